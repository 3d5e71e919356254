/*
 * Binds the views of the fragment_my_download resource to fields: a SwipeToLoadLayout, a ListView
 * and two plain views. Inflation goes through inflateAndAttach, which always finishes in bind.
 * bind requires all four children to be present and casts the root to RelativeLayout only after
 * they are found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;

public final class FragmentMyDownloadBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final RelativeLayout rootView;

	@androidx.annotation.NonNull
	public final View loadMoreFooter;

	@androidx.annotation.NonNull
	public final View refreshHeader;

	@androidx.annotation.NonNull
	public final ListView swipeTarget;

	@androidx.annotation.NonNull
	public final SwipeToLoadLayout swipeToLoadLayout;

	private FragmentMyDownloadBinding(
		@androidx.annotation.NonNull RelativeLayout rootView,
		@androidx.annotation.NonNull View loadMoreFooter,
		@androidx.annotation.NonNull View refreshHeader,
		@androidx.annotation.NonNull ListView swipeTarget,
		@androidx.annotation.NonNull SwipeToLoadLayout swipeToLoadLayout
	) {
		this.rootView = rootView;
		this.loadMoreFooter = loadMoreFooter;
		this.refreshHeader = refreshHeader;
		this.swipeTarget = swipeTarget;
		this.swipeToLoadLayout = swipeToLoadLayout;
	}

	@Override
	@androidx.annotation.NonNull
	public RelativeLayout getRoot() {
	    return rootView;
	}

	@androidx.annotation.NonNull
	public static FragmentMyDownloadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
	    // Calls inflateAndAttach with a null parent and attach off, so the root is returned
	    // without a parent.
	    return inflateAndAttach(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static FragmentMyDownloadBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
				@androidx.annotation.Nullable ViewGroup parent,
				boolean attachToParent) {
	    // With attach off, a given parent only supplies layout params. Passing attachToParent true
	    // with a null parent throws in addView.
	    View root = inflater.inflate(R.layout.fragment_my_download, parent, false);
	    if (attachToParent) {
	        parent.addView(root);
	    }
	    return FragmentMyDownloadBinding.bind(root);
	}

	@androidx.annotation.NonNull
	public static FragmentMyDownloadBinding bind(@androidx.annotation.NonNull View rootView) {
		// A missing view leaves the block with its id kept for the error below.
		int id;
		missingId: {
			id = R.id.swipe_load_more_footer;
			// Each lookup uses its own id, and a null result jumps straight to the error with that
			// id still stored.
			View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
			if (loadMoreFooter == null) {
				break missingId;
			}

			id = R.id.swipe_refresh_header;
			View refreshHeader = ViewBindings.findChildViewById(rootView, id);
			if (refreshHeader == null) {
				break missingId;
			}

			id = R.id.swipe_target;
			// The result is cast to ListView at assignment, so a view with this id of another type
			// throws ClassCastException.
			ListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
			if (swipeTarget == null) {
				break missingId;
			}

			id = R.id.swipeToLoadLayout;
			SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
			if (swipeToLoadLayout == null) {
				break missingId;
			}

			return new FragmentMyDownloadBinding(
				(RelativeLayout) rootView,
				loadMoreFooter,
				refreshHeader,
				swipeTarget,
				swipeToLoadLayout
			);
		}
		// This line builds the message from the resource name of the first id whose lookup
		// returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
