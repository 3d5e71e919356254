/*
 * Binds the views of the person_layout_tab_hover_title resource to fields: a ConstraintLayout
 * Group, an arrow image and three text views. inflateAndAttach inflates the layout, optionally
 * attaches it, and always passes the root to bind. bind finds the five children by id in a fixed
 * order, and the first one it cannot find ends the call with an exception.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TabHoverTitleBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final ConstraintLayout rootView;

	@androidx.annotation.NonNull
	public final Group group;

	@androidx.annotation.NonNull
	public final AppCompatImageView arrowIcon;

	@androidx.annotation.NonNull
	public final AppCompatTextView tvAll;

	@androidx.annotation.NonNull
	public final TextView tvCount;

	@androidx.annotation.NonNull
	public final TextView tvTabName;

	private TabHoverTitleBinding(
		@androidx.annotation.NonNull ConstraintLayout rootView,
		@androidx.annotation.NonNull Group group,
		@androidx.annotation.NonNull AppCompatImageView arrowIcon,
		@androidx.annotation.NonNull AppCompatTextView tvAll,
		@androidx.annotation.NonNull TextView tvCount,
		@androidx.annotation.NonNull TextView tvTabName
	) {
		this.rootView = rootView;
		this.group = group;
		this.arrowIcon = arrowIcon;
		this.tvAll = tvAll;
		this.tvCount = tvCount;
		this.tvTabName = tvTabName;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
	    return rootView;
	}

	@androidx.annotation.NonNull
	public static TabHoverTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
	    // Calls inflateAndAttach with a null parent and no attach, so the root is returned
	    // detached.
	    return inflateAndAttach(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static TabHoverTitleBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
				@androidx.annotation.Nullable ViewGroup parent,
				boolean attachToParent) {
	    // Attach is always off here, so the root is added at most once, by the addView below. That
	    // call requires a non-null parent whenever attachToParent is true.
	    View root = inflater.inflate(R.layout.person_layout_tab_hover_title, parent, false);
	    if (attachToParent) {
	        parent.addView(root);
	    }
	    return TabHoverTitleBinding.bind(root);
	}

	@androidx.annotation.NonNull
	public static TabHoverTitleBinding bind(@androidx.annotation.NonNull View rootView) {
		// A missing view leaves the block with its id kept for the error below.
		int id;
		missingId: {
			id = R.id.group_all;
			// Starts the chain of checks. Each check stores its id first, so a break always leaves
			// the matching id for the error.
			Group group = ViewBindings.findChildViewById(rootView, id);
			if (group == null) {
				break missingId;
			}

			id = R.id.iv_arrow;
			AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
			if (arrowIcon == null) {
				break missingId;
			}

			id = R.id.tv_all;
			// The declared type is AppCompatTextView while tvCount and tvTabName are plain
			// TextView. Each view must match its own declared type or its assignment throws.
			AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
			if (tvAll == null) {
				break missingId;
			}

			id = R.id.tv_count;
			TextView tvCount = ViewBindings.findChildViewById(rootView, id);
			if (tvCount == null) {
				break missingId;
			}

			id = R.id.tv_tab_name;
			TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
			if (tvTabName == null) {
				break missingId;
			}

			return new TabHoverTitleBinding(
				(ConstraintLayout) rootView,
				group,
				arrowIcon,
				tvAll,
				tvCount,
				tvTabName
			);
		}
		// This line is reached only by a break. It turns the stored id into a resource name for
		// the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
