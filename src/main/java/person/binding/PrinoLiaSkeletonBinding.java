/*
 * Binds the gift wall skeleton layout, a ConstraintLayout root holding two SkeletonRectView
 * children. The inflate methods create the root from the layout resource and pass it to bind. bind
 * finds srv_tab_1, then srv_tab_2, and builds the binding only when both exist. Otherwise it
 * throws a NullPointerException naming the missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

/**
 * View binding for the layout person_skeleton_gift_wall_activity.
 */
public final class PrinoLiaSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView srvTab1;

    @NonNull
    public final SkeletonRectView srvTab2;

    private PrinoLiaSkeletonBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView srvTab1, @NonNull SkeletonRectView srvTab2) {
        this.rootView = rootView;
        this.srvTab1 = srvTab1;
        this.srvTab2 = srvTab2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrinoLiaSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinoLiaSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout parameters; attaching is done by
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.person_skeleton_gift_wall_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrinoLiaSkeletonBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept in id.
        int id;
        missingId: {
            // If srv_tab_1 is missing the search stops at once, so a layout missing both tabs
            // reports only srv_tab_1.
            id = R.id.srv_tab_1;
            SkeletonRectView srvTab1 = ViewBindings.findChildViewById(rootView, id);
            if (srvTab1 == null) {
                break missingId;
            }

            id = R.id.srv_tab_2;
            SkeletonRectView srvTab2 = ViewBindings.findChildViewById(rootView, id);
            if (srvTab2 == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root that is not a
            // ConstraintLayout then fails with ClassCastException.
            return new PrinoLiaSkeletonBinding((ConstraintLayout) rootView, srvTab1, srvTab2);
        }
        // Reached only by a break, with id still set to the tab that was not found;
        // getResourceName gives its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
