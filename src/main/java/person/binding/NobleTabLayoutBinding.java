/*
 * Binds a skeleton tab layout whose root is itself a SkeletonRecyclerView and which exposes no
 * child views. Both inflate paths end in bind, which only checks and casts the root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

/**
 * View binding for the layout person_skeleton_layout_noble_center_tablayout.
 */
public final class NobleTabLayoutBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    private NobleTabLayoutBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static NobleTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                R.layout.person_skeleton_layout_noble_center_tablayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleTabLayoutBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView. A root of any other type fails at the
        // cast below with ClassCastException, since there are no children to look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NobleTabLayoutBinding((SkeletonRecyclerView) rootView);
    }
}
