package com.solrino.basemodule.clean;

import android.view.View;
import android.widget.TextView;

import res.R;

/**
 * One row of the clean-cache page: its texts, its action and the size it shows.
 */
class CleanItem {
    final String title;
    final String description;
    final String actionText;
    final View.OnClickListener clickListener;

    private String size;
    private TextView sizeView;

    CleanItem(String title, String description, String actionText, View.OnClickListener clickListener) {
        this.title = title;
        this.description = description;
        this.actionText = actionText;
        this.clickListener = clickListener;
    }

    static void bindSizeView(CleanItem item, TextView sizeView) {
        item.sizeView = sizeView;
    }

    /**
     * Null until the first size arrives.
     */
    String getSize() {
        return size;
    }

    void setSize(String size) {
        this.size = size;
        if (sizeView != null) {
            sizeView.setText(size);
        }
    }

    /**
     * Shows that the size is being read.
     */
    void showReadingState() {
        if (sizeView != null) {
            sizeView.setText(R.string.clean_cache_reading);
        }
    }
}
