/*
 * Binds the views of the person_widget_coordinate resource: a head container, a tab layout and a
 * ViewPager under a coordinator layout root. inflateAndAttach inflates the layout, optionally
 * attaches it, and then calls bind. bind casts the root before any lookup, and then requires all
 * three children by id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.person.R;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class WidgetCoordinateBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final UxinSimpleCoordinatorLayout rootView;

	@androidx.annotation.NonNull
	public final UxinSimpleCoordinatorLayout coordinator;

	@androidx.annotation.NonNull
	public final RelativeLayout headContainer;

	@androidx.annotation.NonNull
	public final KilaTabLayout hoverContainer;

	@androidx.annotation.NonNull
	public final ViewPager mainContainer;

	private WidgetCoordinateBinding(
		@androidx.annotation.NonNull UxinSimpleCoordinatorLayout rootView,
		@androidx.annotation.NonNull UxinSimpleCoordinatorLayout coordinator,
		@androidx.annotation.NonNull RelativeLayout headContainer,
		@androidx.annotation.NonNull KilaTabLayout hoverContainer,
		@androidx.annotation.NonNull ViewPager mainContainer
	) {
		this.rootView = rootView;
		this.coordinator = coordinator;
		this.headContainer = headContainer;
		this.hoverContainer = hoverContainer;
		this.mainContainer = mainContainer;
	}

	@Override
	@androidx.annotation.NonNull
	public UxinSimpleCoordinatorLayout getRoot() {
	    return rootView;
	}

	@androidx.annotation.NonNull
	public static WidgetCoordinateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
	    // Calls inflateAndAttach with a null parent and attach off, so no parent supplies layout
	    // params.
	    return inflateAndAttach(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static WidgetCoordinateBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
				@androidx.annotation.Nullable ViewGroup parent,
				boolean attachToParent) {
	    // With attach off, the parent only supplies layout params. Passing attachToParent true
	    // with a null parent throws in addView.
	    View root = inflater.inflate(R.layout.person_widget_coordinate, parent, false);
	    if (attachToParent) {
	        parent.addView(root);
	    }
	    return WidgetCoordinateBinding.bind(root);
	}

	@androidx.annotation.NonNull
	public static WidgetCoordinateBinding bind(@androidx.annotation.NonNull View rootView) {
		// The root view is itself the coordinator layout.
		UxinSimpleCoordinatorLayout coordinator = (UxinSimpleCoordinatorLayout) rootView;

		// A missing view leaves the block with its id kept for the error below.
		int id;
		missingId: {
			id = R.id.headContainer;
			// The lookups start only after the root cast has succeeded. A wrong root type
			// therefore throws ClassCastException before any child is checked, and never reaches
			// the missing-view error.
			RelativeLayout headContainer = ViewBindings.findChildViewById(rootView, id);
			if (headContainer == null) {
				break missingId;
			}

			id = R.id.hoverContainer;
			// The field is named hoverContainer but typed KilaTabLayout. The view with this id
			// must be of that class or the assignment throws.
			KilaTabLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
			if (hoverContainer == null) {
				break missingId;
			}

			id = R.id.mainContainer;
			ViewPager mainContainer = ViewBindings.findChildViewById(rootView, id);
			if (mainContainer == null) {
				break missingId;
			}

			return new WidgetCoordinateBinding(
				(UxinSimpleCoordinatorLayout) rootView,
				coordinator,
				headContainer,
				hoverContainer,
				mainContainer
			);
		}
		// id holds the first of the three ids whose lookup returned null, and the message names
		// that resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
