/*
 * Wraps the person_skeleton_item_gifts_collection layout, whose only bound view is its
 * SkeletonRectView root; inflate creates it detached, optionally adds it to a parent, and bind
 * just checks and casts the root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;

public final class GiftsCollectionSkeletonBinding2 implements ViewBinding {
    @NonNull
    private final SkeletonRectView root;

    private GiftsCollectionSkeletonBinding2(@NonNull SkeletonRectView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public SkeletonRectView getRoot() {
        return root;
    }

    @NonNull
    public static GiftsCollectionSkeletonBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftsCollectionSkeletonBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_skeleton_item_gifts_collection, parent, false);
        // Inflation above used attachToRoot false, so the view joins the parent only here; this
        // path needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftsCollectionSkeletonBinding2 bind(@NonNull View rootView) {
        // A null root throws NullPointerException with message rootView; a root of another type
        // throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new GiftsCollectionSkeletonBinding2((SkeletonRectView) rootView);
    }
}
