/*
 * Wraps a skeleton placeholder item whose root is itself the only view. There are no children to
 * look up.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class NobleSkeletonItemBinding implements ViewBinding {
    @NonNull
    private final SkeletonRectView rootView;

    @NonNull
    public static NobleSkeletonItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is rejected explicitly with an
        // exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any view that is not a SkeletonRectView throws ClassCastException here.
        return new NobleSkeletonItemBinding((SkeletonRectView) rootView);
    }

    @NonNull
    public static NobleSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleSkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at the addView call.
        View root = inflater.inflate(R.layout.person_skeleton_item_noble_opened, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private NobleSkeletonItemBinding(@NonNull SkeletonRectView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public SkeletonRectView getRoot() {
        return rootView;
    }
}
