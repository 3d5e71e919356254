/*
 * Shows a single-column wheel in a LiveDialog and reports the chosen row index. The constructor
 * inflates the layout, loads the options into the wheel, and wires cancel and save. The wheel's
 * listener keeps selectedIndex in step with each settled row, and save reads it after dismissing.
 * Callers set the listener, and optionally the text colour, before showPicker; without a listener,
 * save only closes the dialog.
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
 * A dialog with one wheel over options; save hands the index on the wheel to the listener.
 */
public class OptionPickerDialog {

    public interface OnOptionSelectedListener {
        void onSelected(int selectedIndex);
    }

    private final LiveDialog dialog;
    private final WheelCrossPicker picker;
    /**
     * Last settled wheel row; it starts at the clamped constructor index, so saving without
     * scrolling returns that index.
     */
    private int selectedIndex;
    private OnOptionSelectedListener listener;

    public OptionPickerDialog(Context context, int selectedIndex, List<String> options, int visibleCount) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.person_dialog_option_picker, null);
        // An index of -1 (no option matches) starts the wheel at the first option.
        this.selectedIndex = Math.max(selectedIndex, 0);
        picker = contentView.findViewById(R.id.wheel_picker);
        picker.setItemCount(visibleCount);
        picker.setData(options);
        picker.setItemIndex(this.selectedIndex);
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }

            // Only this callback matters: each settled row overwrites selectedIndex, so scrolling
            // from row 0 to row 3 leaves 3 for save.
            @Override
            public void onWheelSelected(int index, String data) {
                OptionPickerDialog.this.selectedIndex = index;
            }
        });

        dialog = new LiveDialog(context);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Cancel and outside taps close without reporting; only save hands the index on.
        contentView.findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(OptionPickerDialog.this.selectedIndex);
                }
            }
        });
        dialog.clearCustomViews();
        dialog.addCustomView(contentView);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setTextColor(int color) {
        picker.setTextColor(color);
        // Sets both the normal colour and the current-row colour, so every row shares one colour.
        picker.setCurrentTextColor(color);
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public void showPicker() {
        dialog.show();
    }
}
