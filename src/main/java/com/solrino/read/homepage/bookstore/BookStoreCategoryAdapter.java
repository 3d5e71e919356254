/*
 * Binds book-store categories as tappable tags. Each item's own selected flag drives its style in
 * bindView, while selectedPosition remembers which index was last selected; a tap clears the old
 * flag, then either selects the tapped item or, if it was already selected, clears the selection,
 * and reports the result to the listener. notifyDataSetChanged after each change rebinds every
 * view so styles follow the flags.
 */
package com.solrino.read.homepage.bookstore;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.utils.ResourceUtils2;
import com.solrino.read.homepage.network.data.DataBookCategory;
import com.solrino.ui.taglist.TagAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import listener.ViewClickListener;

import org.jetbrains.annotations.Nullable;

import res.R;

/**
 * 书城分类适配器
 */
public final class BookStoreCategoryAdapter extends TagAdapter<DataBookCategory> {

    /**
     * Receives the tapped category's id and title, or null and an empty string when a tap clears
     * the selection.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(@Nullable Long categoryId, @Nullable String title);
    }

    /**
     * Index of the selected item, or null when none; compared in the tap handler to tell selecting
     * from deselecting.
     */
    private @Nullable Integer selectedPosition;
    private @Nullable OnCategorySelectedListener listener;

    /**
     * Resets the item flags and selectedPosition, so a later tap on any position selects it.
     */
    public void clearSelection() {
        for (int i = 0; i < dataList.size(); i++) {
            DataBookCategory category = dataList.get(i);
            category.setSelected(false);
        }
        selectedPosition = null;
        notifyDataSetChanged();
    }

    public @Nullable Integer getSelectedPosition() {
        return selectedPosition;
    }

    public @Nullable OnCategorySelectedListener getListener() {
        return listener;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.layout_book_store_header_category;
    }

    @Override
    public void bindView(final int position, int viewType, @Nullable View convertView, @Nullable final DataBookCategory item) {
        // With a null convertView there is no title view, no style and no click handler, since
        // every later step checks for null.
        TextView titleView = convertView != null ? (TextView) convertView.findViewById(R.id.title) : null;
        if (!TextUtils.isEmpty(item != null ? item.getTitle() : null)) {
            if (titleView != null) {
                titleView.setText(item != null ? item.getTitle() : null);
            }
        } else {
            // Clearing to an empty string keeps a reused view from showing a previous item's
            // title.
            if (titleView != null) {
                titleView.setText("");
            }
        }

        // Style follows the item's flag, not selectedPosition, so the two must be kept in step.
        if (item != null && item.isSelected()) {
            applySelectedStyle(titleView);
        } else {
            applyNormalStyle(titleView);
        }

        if (convertView != null) {
            convertView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Deselect the previously selected item if it is still in range
                    Integer previousPosition = getSelectedPosition();
                    if (previousPosition != null) {
                        int previous = previousPosition.intValue();
                        List<DataBookCategory> list = getDataList();
                        if (list != null) {
                            IntRange indices = CollectionsKt.getIndices(list);
                            if (indices != null && indices.contains(previous)) {
                                DataBookCategory category = dataList.get(previous);
                                if (category != null) {
                                    category.setSelected(false);
                                }
                            }
                        }
                    }

                    // Example: selection at 2, tap 5 marks item 5, stores 5 and reports its id and
                    // title; tapping 5 again finds its flag already cleared above, stores null and
                    // reports null with an empty string.
                    if (selectedPosition == null || position != selectedPosition.intValue()) {
                        dataList.get(position).setSelected(true);
                        BookStoreCategoryAdapter.this.setSelectedPosition(position);
                        if (listener != null) {
                            // Id and title come from the item captured at bind time for this
                            // position.
                            listener.onCategorySelected(
                                    item != null ? item.getCategory_id() : null,
                                    item != null ? item.getTitle() : null);
                        }
                    } else {
                        BookStoreCategoryAdapter.this.setSelectedPosition(null);
                        OnCategorySelectedListener listener = BookStoreCategoryAdapter.this.listener;
                        if (listener != null) {
                            listener.onCategorySelected(null, "");
                        }
                    }

                    // Rebinding redraws every tag so the cleared and newly set flags show at once.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setSelectedPosition(@Nullable Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(@Nullable OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Ids are positions, so an id names a slot, not a category.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Selected look: its own background drawable, text colour resource and bold type; each call
     * skips a null view.
     */
    private void applySelectedStyle(TextView textView) {
        if (textView != null) textView.setBackgroundResource(R.drawable.read_rect_0ad4df_c18);
        if (textView != null) textView.setTextColor(ResourceUtils2.getColor(R.color.color_FFFFFF));
        if (textView != null) textView.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Normal look mirrors the selected one with the other drawable, colour and normal weight.
     */
    private void applyNormalStyle(TextView textView) {
        if (textView != null) textView.setBackgroundResource(R.drawable.read_rect_f2f2f3_c18);
        if (textView != null) textView.setTextColor(ResourceUtils2.getColor(R.color.color_27292B));
        if (textView != null) textView.setTypeface(null, Typeface.NORMAL);
    }
}
