package com.solrino.im.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.chat.DataChatMsgContent;

import res.R;

/**
 * A chat message's long-press menu: copy a text message's text. It shows above the message, but
 * not over the title bar (top, in window px).
 */
public class MessagePopupWindow extends PopupWindow {

    /** Told when the menu closed after its action, so the chat page may take input again. */
    public interface MessageActionListener {
        default void onInputReady() {
        }
    }

    private final Context context;
    private final int top;
    private final MessageActionListener listener;
    private final TextView copyView;
    private DataChatMsgContent message;
    /** Whether the chat allows withdrawing own messages (the configuration's withdraw switch). */
    private boolean withdrawEnabled;

    public MessagePopupWindow(Context context, int top, MessageActionListener listener) {
        super(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.top = top;
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        copyView = (TextView) getContentView();
        int padding = DensityUtils.dip2px(context, 10);
        copyView.setPadding(padding, padding, padding, padding);
        copyView.setBackgroundColor(0xCC000000);
        copyView.setTextColor(Color.WHITE);
        copyView.setText(R.string.im_message_list_copy_txt);
        copyView.setOnClickListener(v -> {
            copy();
            dismiss();
            if (this.listener != null) {
                this.listener.onInputReady();
            }
        });
    }

    public void setGuideEnabled(boolean enabled) {
        withdrawEnabled = enabled;
    }

    public void setPopupEnabled(boolean enabled) {
        withdrawEnabled = enabled;
    }

    /** Shows the menu for message; only a text message has something to copy. */
    public void show(View anchor, DataChatMsgContent message, boolean isSelf) {
        if (message == null || message.getTxtData() == null) {
            return;
        }
        this.message = message;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int y = Math.max(top, location[1] - DensityUtils.dip2px(context, 44));
        showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], y);
    }

    private void copy() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && message != null && message.getTxtData() != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("chat", message.getTxtData().getContent()));
        }
    }
}
