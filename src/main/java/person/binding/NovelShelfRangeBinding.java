/*
 * Binds the shelf range screen, a ConstraintLayout holding a title bar, three image views and
 * three text views named for all, fans and only, a background image, two plain views and a
 * constraint Group. The inflate methods create the root from the layout resource and hand it to
 * bind, which resolves all eleven children by id in a fixed order. Only if every lookup succeeds
 * is the root cast and the binding built; otherwise a NullPointerException names the first id not
 * found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

/**
 * View binding for the layout person_activity_novel_shelf_range.
 */
public final class NovelShelfRangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgShelfRange;

    /**
     * A ConstraintLayout Group is itself a view, so it is found by id like the other children; it
     * applies its own visibility to the views it references.
     */
    @NonNull
    public final Group groupAll;

    @NonNull
    public final AppCompatImageView ivAllShelfRange;

    @NonNull
    public final AppCompatImageView ivFansShelfRange;

    @NonNull
    public final AppCompatImageView ivOnlyShelfRange;

    /**
     * Fetched as plain View, so the lookup for this id accepts whatever view class the layout
     * uses.
     */
    @NonNull
    public final View line1ShelfRange;

    @NonNull
    public final View line2ShelfRange;

    @NonNull
    public final TitleBar shelfRangeTitle;

    @NonNull
    public final AppCompatTextView tvAllShelfRange;

    @NonNull
    public final AppCompatTextView tvFansShelfRange;

    @NonNull
    public final AppCompatTextView tvOnlyShelfRange;

    private NovelShelfRangeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView bgShelfRange, @NonNull Group groupAll,
            @NonNull AppCompatImageView ivAllShelfRange,
            @NonNull AppCompatImageView ivFansShelfRange,
            @NonNull AppCompatImageView ivOnlyShelfRange, @NonNull View line1ShelfRange,
            @NonNull View line2ShelfRange, @NonNull TitleBar shelfRangeTitle,
            @NonNull AppCompatTextView tvAllShelfRange,
            @NonNull AppCompatTextView tvFansShelfRange,
            @NonNull AppCompatTextView tvOnlyShelfRange) {
        this.rootView = rootView;
        this.bgShelfRange = bgShelfRange;
        this.groupAll = groupAll;
        this.ivAllShelfRange = ivAllShelfRange;
        this.ivFansShelfRange = ivFansShelfRange;
        this.ivOnlyShelfRange = ivOnlyShelfRange;
        this.line1ShelfRange = line1ShelfRange;
        this.line2ShelfRange = line2ShelfRange;
        this.shelfRangeTitle = shelfRangeTitle;
        this.tvAllShelfRange = tvAllShelfRange;
        this.tvFansShelfRange = tvFansShelfRange;
        this.tvOnlyShelfRange = tvOnlyShelfRange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelShelfRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given it only supplies layout parameters during inflation; attaching is
     * done by addView and then needs a non-null parent.
     */
    @NonNull
    public static NovelShelfRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                R.layout.person_activity_novel_shelf_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelShelfRangeBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept in id.
        int id;
        missingId: {
            // Lookups follow this order, so if both group_all and shelf_range_title are absent,
            // the error names group_all, the earlier one.
            id = R.id.bg_shelf_range;
            // findChildViewById is generic and casts to the declared type. A view with this id of
            // another class therefore fails with ClassCastException at the assignment rather than
            // giving the missing-view message.
            AppCompatImageView bgShelfRange = ViewBindings.findChildViewById(rootView, id);
            if (bgShelfRange == null) {
                break missingId;
            }

            id = R.id.group_all;
            Group groupAll = ViewBindings.findChildViewById(rootView, id);
            if (groupAll == null) {
                break missingId;
            }

            id = R.id.iv_all_shelf_range;
            AppCompatImageView ivAllShelfRange = ViewBindings.findChildViewById(rootView, id);
            if (ivAllShelfRange == null) {
                break missingId;
            }

            id = R.id.iv_fans_shelf_range;
            AppCompatImageView ivFansShelfRange = ViewBindings.findChildViewById(rootView, id);
            if (ivFansShelfRange == null) {
                break missingId;
            }

            id = R.id.iv_only_shelf_range;
            AppCompatImageView ivOnlyShelfRange = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlyShelfRange == null) {
                break missingId;
            }

            id = R.id.line1_shelf_range;
            View line1ShelfRange = ViewBindings.findChildViewById(rootView, id);
            if (line1ShelfRange == null) {
                break missingId;
            }

            id = R.id.line2_shelf_range;
            View line2ShelfRange = ViewBindings.findChildViewById(rootView, id);
            if (line2ShelfRange == null) {
                break missingId;
            }

            // The title bar is checked near the end, so a missing title is reported only when
            // every earlier view was found.
            id = R.id.shelf_range_title;
            TitleBar shelfRangeTitle = ViewBindings.findChildViewById(rootView, id);
            if (shelfRangeTitle == null) {
                break missingId;
            }

            id = R.id.tv_all_shelf_range;
            AppCompatTextView tvAllShelfRange = ViewBindings.findChildViewById(rootView, id);
            if (tvAllShelfRange == null) {
                break missingId;
            }

            id = R.id.tv_fans_shelf_range;
            AppCompatTextView tvFansShelfRange = ViewBindings.findChildViewById(rootView, id);
            if (tvFansShelfRange == null) {
                break missingId;
            }

            id = R.id.tv_only_shelf_range;
            AppCompatTextView tvOnlyShelfRange = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlyShelfRange == null) {
                break missingId;
            }

            // The root is cast only here, after all eleven lookups, so a root of another type
            // causes ClassCastException only when every child is present.
            return new NovelShelfRangeBinding((ConstraintLayout) rootView, bgShelfRange, groupAll,
                    ivAllShelfRange, ivFansShelfRange, ivOnlyShelfRange, line1ShelfRange,
                    line2ShelfRange, shelfRangeTitle, tvAllShelfRange, tvFansShelfRange,
                    tvOnlyShelfRange);
        }
        // getResourceName renders id as its full package:type/entry resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
