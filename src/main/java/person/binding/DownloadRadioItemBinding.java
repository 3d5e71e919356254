/*
 * Wraps one inflated download radio row and hands out typed references to its root and seven child
 * views. Either inflate method builds the row from the layout resource and passes the new root to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all of
 * them are found. If any lookup fails, it throws a NullPointerException naming the first missing
 * id, so a caller gets either a complete binding or an exception.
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

/**
 * View binding for the layout person_item_download_radio.
 */
public final class DownloadRadioItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind casts the root itself into this field rather than looking up a
     * child.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivChoose;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSymbol;

    @NonNull
    public final ShapeableImageView ivWorkCover;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitleName;

    private DownloadRadioItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull ImageView ivArrow,
            @NonNull ImageView ivChoose, @NonNull ImageView ivMore, @NonNull ImageView ivSymbol,
            @NonNull ShapeableImageView ivWorkCover, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitleName) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivArrow = ivArrow;
        this.ivChoose = ivChoose;
        this.ivMore = ivMore;
        this.ivSymbol = ivSymbol;
        this.ivWorkCover = ivWorkCover;
        this.tvSubTitle = tvSubTitle;
        this.tvTitleName = tvTitleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false even when a parent is given, so the parent only
     * supplies layout parameters for the root. Adding is left to the explicit addView, and passing
     * attachToParent true with a null parent fails there with a NullPointerException.
     */
    @NonNull
    public static DownloadRadioItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_item_download_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadRadioItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept in id.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException instead of the missing-view message.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Each id is stored before its lookup so that a break leaves id naming the absent
            // view. Because the checks run in this order, when several views are absent only the
            // first of them here is reported.
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_choose;
            ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivChoose == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_symbol;
            ImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
            if (ivSymbol == null) {
                break missingId;
            }

            id = R.id.iv_work_cover;
            ShapeableImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
            if (ivWorkCover == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            return new DownloadRadioItemBinding((ConstraintLayout) rootView, layout, ivArrow,
                    ivChoose, ivMore, ivSymbol, ivWorkCover, tvSubTitle, tvTitleName);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // control reaches here only by a break, since success returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
