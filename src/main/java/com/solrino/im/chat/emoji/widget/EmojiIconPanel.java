/*
 * Builds, in code, a vertical emoji panel: a seven-column grid in a vertical scroll that takes the
 * height left over, above a bottom bar holding horizontally scrolling tab labels and a delete key.
 * setTabs makes one label per tab and shows the first tab. A tapped label calls showTab, which
 * shades that label and rebuilds the grid from its tab's items. Taps on a cell or on delete go to
 * the listener held by the base class, read at tap time, so it can be set before or after the
 * tabs.
 */
package com.solrino.im.chat.emoji.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrino.im.emoji.entity.EmojiEntity;
import com.solrino.im.emoji.entity.EmojiItem;
import com.solrino.im.emoji.entity.EmojiTab;
import com.solrino.im.emoji.entity.EmoticonEntity;

import java.util.List;

/**
 * Emoji panel: a grid of the chosen tab's items above a row of tab labels and the delete key.
 */
public class EmojiIconPanel extends EmojiIconPanelBase {
    /**
     * Items fill rows of seven from left to right; a tab of 16 items takes three rows, and the
     * last row holds two.
     */
    private static final int COLUMNS = 7;
    private final GridLayout grid;
    private final LinearLayout tabRow;
    /**
     * Kept so that showTab can look up a tab's items by its label's index; it stays null until
     * setTabs runs.
     */
    private List<EmojiTab> tabs;

    public EmojiIconPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        scroll.addView(grid);
        // Height 0 with weight 1 makes the grid's scroll take whatever height the bottom bar
        // leaves.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabRow = new LinearLayout(context);
        tabScroll.addView(tabRow);
        LinearLayout bottom = new LinearLayout(context);
        // The tab strip likewise takes the bar's width less the delete key's.
        bottom.addView(tabScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setText("\u232B");
        delete.setGravity(Gravity.CENTER);
        delete.setPadding(dp(12), dp(8), dp(12), dp(8));
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClicked();
            }
        });
        bottom.addView(delete);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Converts dp to pixels and drops the fraction: at density 2.75, dp(12) gives 33 and dp(6)
        // gives 16.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the tabs' labels; the first tab's items show until another label is tapped.
     */
    public void setTabs(List<EmojiTab> tabs) {
        this.tabs = tabs;
        // Clears the labels from an earlier call, so label indices match the new list.
        tabRow.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            EmojiTab tab = tabs.get(i);
            View label;
            if (tab.getLabelResId() != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(tab.getLabelResId());
                label = icon;
            } else {
                TextView title = new TextView(getContext());
                title.setText(tab.getTitle());
                label = title;
            }
            label.setPadding(dp(12), dp(8), dp(12), dp(8));
            // A copy of i for the lambda, which can only capture an effectively final variable.
            final int index = i;
            label.setOnClickListener(v -> showTab(index));
            tabRow.addView(label);
        }
        // With no tabs, the grid keeps whatever it showed before.
        if (!tabs.isEmpty()) {
            showTab(0);
        }
    }

    private void showTab(int index) {
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            // Only the label at index gets the shade; every other label is reset to transparent.
            tabRow.getChildAt(i).setBackgroundColor(i == index ? Color.parseColor("#1A000000") : Color.TRANSPARENT);
        }
        grid.removeAllViews();
        for (final EmojiItem item : tabs.get(index).getItems()) {
            TextView cell = new TextView(getContext());
            cell.setText(item instanceof EmojiEntity ? ((EmojiEntity) item).getEmojiText()
                    : ((EmoticonEntity) item).getEmojiText());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(dp(6), dp(6), dp(6), dp(6));
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onExpressionClicked(item);
                }
            });
            grid.addView(cell);
        }
    }
}
