/*
 * Wraps the level-center item layout, whose root is a LinearLayout holding two image views and two
 * text views. Both inflate overloads go through the three-argument one, which inflates the layout,
 * attaches it if asked, and hands the root to bind. bind resolves every child by id and throws if
 * any is absent, so all fields are non-null once the binding is constructed.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutLevelCenterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLevelCenterItem;

    @NonNull
    public final ImageView ivLevelCenterItemArrow;

    @NonNull
    public final TextView tvLevelCenterItem;

    @NonNull
    public final TextView tvLevelCenterItemDes;

    private LayoutLevelCenterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevelCenterItem,
            @NonNull ImageView ivLevelCenterItemArrow, @NonNull TextView tvLevelCenterItem,
            @NonNull TextView tvLevelCenterItemDes) {
        this.rootView = rootView;
        this.ivLevelCenterItem = ivLevelCenterItem;
        this.ivLevelCenterItemArrow = ivLevelCenterItemArrow;
        this.tvLevelCenterItem = tvLevelCenterItem;
        this.tvLevelCenterItemDes = tvLevelCenterItemDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLevelCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLevelCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the root gets layout params suited to it; attaching happens
        // separately below, so the inflated root, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.layout_level_center_item, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLevelCenterItemBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup stores its id first, and the first null result leaves the block. For
        // example, a missing iv_level_center_item_arrow stops the search before either text view
        // is tried, and its resource name goes into the exception message.
        missingId: {
            id = R.id.iv_level_center_item;
            ImageView ivLevelCenterItem = ViewBindings.findChildViewById(rootView, id);
            if (ivLevelCenterItem == null) {
                break missingId;
            }

            id = R.id.iv_level_center_item_arrow;
            ImageView ivLevelCenterItemArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivLevelCenterItemArrow == null) {
                break missingId;
            }

            id = R.id.tv_level_center_item;
            TextView tvLevelCenterItem = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelCenterItem == null) {
                break missingId;
            }

            id = R.id.tv_level_center_item_des;
            TextView tvLevelCenterItemDes = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelCenterItemDes == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new LayoutLevelCenterItemBinding((LinearLayout) rootView, ivLevelCenterItem, ivLevelCenterItemArrow, tvLevelCenterItem, tvLevelCenterItemDes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
