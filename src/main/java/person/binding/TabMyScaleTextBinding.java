/*
 * Binds the one required child of the tab_my_scale_text resource, a TextView with the framework id
 * text1, under a LinearLayout root. inflateAndAttach inflates and optionally attaches the root,
 * then passes it to bind, which throws if the child is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TabMyScaleTextBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final LinearLayout rootView;

	@androidx.annotation.NonNull
	public final TextView titleText;

	private TabMyScaleTextBinding(
		@androidx.annotation.NonNull LinearLayout rootView,
		@androidx.annotation.NonNull TextView titleText
	) {
		this.rootView = rootView;
		// This field holds the TextView found under the framework id, not an id from this module's
		// R class.
		this.titleText = titleText;
	}

	@Override
	@androidx.annotation.NonNull
	public LinearLayout getRoot() {
	    return rootView;
	}

	@androidx.annotation.NonNull
	public static TabMyScaleTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
	    return inflateAndAttach(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static TabMyScaleTextBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
				@androidx.annotation.Nullable ViewGroup parent,
				boolean attachToParent) {
	    // If attachToParent is true, parent must not be null, or addView throws.
	    View root = inflater.inflate(R.layout.tab_my_scale_text, parent, false);
	    if (attachToParent) {
	        parent.addView(root);
	    }
	    return TabMyScaleTextBinding.bind(root);
	}

	@androidx.annotation.NonNull
	public static TabMyScaleTextBinding bind(@androidx.annotation.NonNull View rootView) {
		// A missing view leaves the block with its id kept for the error below.
		int id;
		missingId: {
			// The id comes from android.R, so the layout must give its text view that framework
			// id. The error message then shows a framework resource name.
			id = android.R.id.text1;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			return new TabMyScaleTextBinding(
				(LinearLayout) rootView,
				titleText
			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
