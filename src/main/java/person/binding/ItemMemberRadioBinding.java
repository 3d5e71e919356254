/*
 * Resolves the three required children of a member radio item (two ShapeableImageViews and a title
 * TextView) under a ConstraintLayout root. Both inflate overloads lead to bind. bind either
 * returns a binding holding all three views or throws, naming the first id it could not find.
 * getRoot gives back the root that was passed to bind.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemMemberRadioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivRankBg;

    @NonNull
    public final ShapeableImageView ivSymbol;

    @NonNull
    public final TextView tvItemTitle;

    @NonNull
    public static ItemMemberRadioBinding bind(@NonNull View rootView) {
        // Holds the last id tried, so after a failed lookup it names the missing child.
        int id;
        // Order is iv_rank_bg, iv_symbol, then tv_item_title. For example, if iv_symbol is
        // missing, id is R.id.iv_symbol when the break is reached, and tv_item_title is not looked
        // up.
        missingId: {
            id = R.id.iv_rank_bg;
            ShapeableImageView ivRankBg = ViewBindings.findChildViewById(rootView, id);
            if (ivRankBg != null) {
                id = R.id.iv_symbol;
                ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
                if (ivSymbol != null) {
                    id = R.id.tv_item_title;
                    TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvItemTitle != null) {
                        // The root must be a ConstraintLayout. Any other type throws
                        // ClassCastException here.
                        return new ItemMemberRadioBinding((ConstraintLayout) rootView, ivRankBg,
                            ivSymbol, tvItemTitle);
                    }
                }
            }
            break missingId;
        }
        // getResourceName produces the package:type/entry form used in the message. It throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMemberRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout params from the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberRadioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true, the non-null parent receives the view
        // below.
        View root = inflater.inflate(R.layout.item_member_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemMemberRadioBinding(@NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView ivRankBg, @NonNull ShapeableImageView ivSymbol,
        @NonNull TextView tvItemTitle) {
        this.rootView = rootView;
        this.ivRankBg = ivRankBg;
        this.ivSymbol = ivSymbol;
        this.tvItemTitle = tvItemTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
