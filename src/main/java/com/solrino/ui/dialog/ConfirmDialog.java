package com.solrino.ui.dialog;

import android.content.Context;
import android.widget.CheckBox;

import com.solrino.base.baseclass.view.CommonUseDialog;

/**
 * A confirm dialog whose message can carry a "don't ask again" check box; the confirm listener
 * hears whether it was ticked.
 */
public class ConfirmDialog extends CommonUseDialog {

    public interface OnConfirmListener {
        void onConfirm(ConfirmDialog dialog, boolean remember);
    }

    private CheckBox reminderBox;
    private int contentTextSize;
    private OnConfirmListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
        setConfirmClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(this, reminderBox != null && reminderBox.isChecked());
            }
        });
    }

    @Override
    public ConfirmDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public ConfirmDialog setContent(String content) {
        setMessge(content);
        return this;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    /** In sp. */
    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        setMessageSize(contentTextSize);
    }

    public ConfirmDialog setContentTextColor(int color) {
        setTextColor(color);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        setCancelBtnText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        setConfirmBtnText(text);
        return this;
    }

    /**
     * The common dialog has one button style, so the style asked for changes nothing.
     */
    public ConfirmDialog setButtonStyle(int style) {
        return this;
    }

    /** Shows the check box under the message, with this text. */
    public ConfirmDialog setReminderText(int textRes) {
        if (reminderBox == null) {
            reminderBox = new CheckBox(getContext());
            centerContainer.addView(reminderBox);
            centerContainer.setVisibility(android.view.View.VISIBLE);
        }
        reminderBox.setText(textRes);
        return this;
    }

    public ConfirmDialog setReminderChecked(boolean checked) {
        if (reminderBox != null) {
            reminderBox.setChecked(checked);
        }
        return this;
    }

    public ConfirmDialog setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }
}
