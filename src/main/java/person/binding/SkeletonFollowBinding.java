/*
 * Binds the follow skeleton layout, a ConstraintLayout root with one required child view. The
 * inflate overloads build the layout, optionally add it to a parent, and pass the root to bind.
 * Bind returns a binding only when that child is found and throws otherwise.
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

import com.solrino.person.R;

public final class SkeletonFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.skeleton_layout_common_live_lane and typed only as View, so any element type
     * in the layout satisfies the lookup.
     */
    @NonNull
    public final View liveLaneView;

    private SkeletonFollowBinding(@NonNull ConstraintLayout rootView, @NonNull View liveLaneView) {
        this.rootView = rootView;
        this.liveLaneView = liveLaneView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to the check below, so the
        // inflater returns the root itself.
        View root = inflater.inflate(R.layout.person_skeleton_layout_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonFollowBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a failure always reports skeleton_layout_common_live_lane.
        missingId: {
            id = R.id.skeleton_layout_common_live_lane;
            View liveLaneView = ViewBindings.findChildViewById(rootView, id);
            if (liveLaneView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new SkeletonFollowBinding((ConstraintLayout) rootView, liveLaneView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
