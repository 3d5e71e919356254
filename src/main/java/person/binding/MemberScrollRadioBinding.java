/*
 * Binds the layout_member_scroll_radio_view layout by inflating it directly into a caller-supplied
 * parent, then finding a recycler and two text views inside that parent. There is no detached
 * inflate overload: the parent itself becomes the binding's root, so getRoot returns the caller's
 * own container.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberScrollRadioBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final RecyclerView rvRadioContainer;

	@NonNull
	public final TextView tvRadioMore;

	@NonNull
	public final TextView tvRadioTitle;

	private MemberScrollRadioBinding(@NonNull View rootView,
			@NonNull RecyclerView rvRadioContainer,
			@NonNull TextView tvRadioMore,
			@NonNull TextView tvRadioTitle) {
		this.rootView = rootView;
		this.rvRadioContainer = rvRadioContainer;
		this.tvRadioMore = tvRadioMore;
		this.tvRadioTitle = tvRadioTitle;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static MemberScrollRadioBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// A null parent fails here with an exception naming "parent", before anything is inflated.
		if (parent == null) {
			throw new NullPointerException("parent");
		}

		// The two-argument inflate with a non-null root attaches the inflated views to parent. Its
		// return value is ignored because the lookups below start from parent.
		inflater.inflate(R.layout.layout_member_scroll_radio_view, parent);
		return bind(parent);
	}

	@NonNull
	public static MemberScrollRadioBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first child view that is missing.
		int id;
		// The recycler is checked first, then the two text views, so with several missing children
		// the earliest in this order is reported.
		missingId: {
			id = R.id.rv_radio_container;
			RecyclerView rvRadioContainer = ViewBindings.findChildViewById(rootView, id);
			if (rvRadioContainer == null) {
				break missingId;
			}

			id = R.id.tv_radio_more;
			TextView tvRadioMore = ViewBindings.findChildViewById(rootView, id);
			if (tvRadioMore == null) {
				break missingId;
			}

			id = R.id.tv_radio_title;
			TextView tvRadioTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvRadioTitle == null) {
				break missingId;
			}

			return new MemberScrollRadioBinding(rootView, rvRadioContainer, tvRadioMore,
					tvRadioTitle);
		}
		// Resolves the failing id to its resource name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
