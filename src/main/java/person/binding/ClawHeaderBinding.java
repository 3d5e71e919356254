/*
 * Wraps one custom header view as a view binding. The inflated layout's root is the header itself,
 * so bind casts the given view instead of searching its children and stores that one object as
 * both root and header. The inflate overloads build the view from the layout and then call bind.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawHeaderView;

/**
 * {@link ViewBinding} wrapper for {@link ClawHeaderView}.
 * <p>
 * 布局根节点即 {@link ClawHeaderView} 本身。
 */
public final class ClawHeaderBinding implements ViewBinding {
    @NonNull
    private final ClawHeaderView root;

    @NonNull
    public final ClawHeaderView header;

    private ClawHeaderBinding(@NonNull ClawHeaderView root, @NonNull ClawHeaderView header) {
        this.root = root;
        this.header = header;
    }

    @NonNull
    @Override
    public ClawHeaderView getRoot() {
        return root;
    }

    @NonNull
    public static ClawHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout root is not a ClawHeaderView. No id lookup
        // happens, so this binding has no missing-view error.
        ClawHeaderView view = (ClawHeaderView) rootView;
        return new ClawHeaderBinding(view, view);
    }

    @NonNull
    public static ClawHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClawHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(
                R.layout.person_item_claw_header,
                parent,
                false
        );
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
