/*
 * Shows two wheels in one LiveDialog and reports both settled row indexes together on save. Each
 * wheel keeps its own index field in step through a SelectionListener that overrides only
 * onWheelSelected. Save dismisses the dialog and reads both fields at that moment. Callers set the
 * listener and colours before showPicker; cancel or a tap outside closes without reporting.
 */
package com.solrino.person.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solrino.common.view.LiveDialog;
import com.solrino.person.R;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;
import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

import java.util.List;

/**
 * A dialog with two wheels side by side (a title is made of one word from each); save hands both
 * indexes to the listener.
 */
public class TitleOptionPicker {

    public interface OnTitleSelectedListener {
        void onSelected(int index1, int index2);
    }

    private final LiveDialog dialog;
    private final WheelCrossPicker firstPicker;
    private final WheelCrossPicker secondPicker;
    /**
     * Settled row of each wheel; each starts at its clamped constructor index, so an untouched
     * wheel reports that value.
     */
    private int index1;
    private int index2;
    private OnTitleSelectedListener listener;

    public TitleOptionPicker(Context context, int index1, int index2, List<String> column1,
                             List<String> column2, int visibleCount) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.person_dialog_title_option_picker, null);
        // An index of -1 (no current title) starts that wheel at its first word.
        this.index1 = Math.max(index1, 0);
        this.index2 = Math.max(index2, 0);
        firstPicker = contentView.findViewById(R.id.fp_first);
        secondPicker = contentView.findViewById(R.id.fp_second);
        // Both wheels get the same visibleCount, while their data lists are set independently.
        firstPicker.setItemCount(visibleCount);
        firstPicker.setData(column1);
        firstPicker.setItemIndex(this.index1);
        // The first wheel writes only index1 and the second only index2, so moving one wheel never
        // changes the other's value. For example, rolling the second wheel to row 4 leaves index1
        // at its start value, and save reports (index1, 4).
        firstPicker.setOnWheelChangeListener(new SelectionListener() {
            @Override
            public void onWheelSelected(int index, String data) {
                TitleOptionPicker.this.index1 = index;
            }
        });
        secondPicker.setItemCount(visibleCount);
        secondPicker.setData(column2);
        secondPicker.setItemIndex(this.index2);
        secondPicker.setOnWheelChangeListener(new SelectionListener() {
            @Override
            public void onWheelSelected(int index, String data) {
                TitleOptionPicker.this.index2 = index;
            }
        });

        dialog = new LiveDialog(context);
        contentView.findViewById(R.id.tv_double_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_double_picker_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting; without a listener, save is just a close.
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(TitleOptionPicker.this.index1, TitleOptionPicker.this.index2);
                }
            }
        });
        dialog.clearCustomViews();
        dialog.addCustomView(contentView);
        dialog.setCanceledOnTouchOutside(true);
    }

    /** Colour of the first wheel. */
    public void setTextColor(int color) {
        firstPicker.setTextColor(color);
        firstPicker.setCurrentTextColor(color);
    }

    /** Colour of the second wheel. */
    public void setSecondaryTextColor(int color) {
        secondPicker.setTextColor(color);
        secondPicker.setCurrentTextColor(color);
    }

    public void setListener(OnTitleSelectedListener listener) {
        this.listener = listener;
    }

    public void showPicker() {
        dialog.show();
    }

    /**
     * Holds the empty scroll callbacks shared by both wheel listeners, so each subclass supplies
     * only onWheelSelected.
     */
    private abstract static class SelectionListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }
}
