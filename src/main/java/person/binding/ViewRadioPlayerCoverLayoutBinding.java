/*
 * Binds the view_radio_player_cover_layout layout, whose ConstraintLayout root holds six children:
 * two texts, three image views and a plain View. The inflate overloads create the tree and pass
 * its root to bind. bind looks up the six children in a fixed nested order and builds the binding
 * only if every one is present. If one is missing, it throws with that child's resource name, so a
 * binding it returns never holds a null field.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ViewRadioPlayerCoverLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters are assigned in a different order from the declaration, but each one goes to its
     * own field. bind, the only caller, passes the root first.
     */
    private ViewRadioPlayerCoverLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iconDesc, @NonNull ImageView ivSymbol, @NonNull ShapeableImageView ivWorkCover, @NonNull ImageView ivWorkMask, @NonNull TextView tvGoldCount, @NonNull View viewMaskBg) {
        this.iconDesc = iconDesc;
        this.ivSymbol = ivSymbol;
        this.ivWorkCover = ivWorkCover;
        this.ivWorkMask = ivWorkMask;
        this.rootView = rootView;
        this.tvGoldCount = tvGoldCount;
        this.viewMaskBg = viewMaskBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final TextView iconDesc;

    @NonNull
    public final ImageView ivSymbol;

    @NonNull
    public final ShapeableImageView ivWorkCover;

    @NonNull
    public final ImageView ivWorkMask;

    @NonNull
    public final TextView tvGoldCount;

    @NonNull
    public final View viewMaskBg;

    @NonNull
    public static ViewRadioPlayerCoverLayoutBinding bind(@NonNull View rootView) {
        // viewId always holds the id of the most recent lookup. When a check fails, the nested
        // blocks end and viewId identifies the missing view for the message below.
        int viewId = R.id.icon_desc;
        TextView iconDesc = ViewBindings.findChildViewById(rootView, viewId);
        if (iconDesc != null) {

            viewId = R.id.iv_symbol;
            ImageView ivSymbol = ViewBindings.findChildViewById(rootView, viewId);
            if (ivSymbol != null) {

                viewId = R.id.iv_work_cover;
                // ShapeableImageView is the Material Components image view. A child with this id
                // but of another type would fail on this assignment with a ClassCastException
                // rather than the null check.
                ShapeableImageView ivWorkCover = ViewBindings.findChildViewById(rootView, viewId);
                if (ivWorkCover != null) {

                    viewId = R.id.iv_work_mask;
                    ImageView ivWorkMask = ViewBindings.findChildViewById(rootView, viewId);
                    if (ivWorkMask != null) {

                        viewId = R.id.tv_gold_count;
                        TextView tvGoldCount = ViewBindings.findChildViewById(rootView, viewId);
                        if (tvGoldCount != null) {

                            viewId = R.id.view_mask_bg;
                            // This child is bound as a plain View, so only base View methods are
                            // available through viewMaskBg.
                            View viewMaskBg = ViewBindings.findChildViewById(rootView, viewId);
                            if (viewMaskBg != null) {

                                // This return is reached only when all six lookups succeed. The
                                // cast requires the inflated root to be a ConstraintLayout.
                                return new ViewRadioPlayerCoverLayoutBinding((ConstraintLayout) rootView,
                                        iconDesc, ivSymbol, ivWorkCover, ivWorkMask, tvGoldCount, viewMaskBg);
                            }
                        }
                    }
                }
            }
        }
        // If, for example, iv_work_cover is missing, the iv_work_mask, tv_gold_count and
        // view_mask_bg lookups never run, so the message names iv_work_cover.
        final String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }

    @NonNull
    public static ViewRadioPlayerCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRadioPlayerCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {

        // The parent supplies layout params only. Attaching here would make inflate return the
        // parent, and bind would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.view_radio_player_cover_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
