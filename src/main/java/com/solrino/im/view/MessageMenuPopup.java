/*
 * Pops up a two-item menu for a session row and hands the chosen action back with the session and
 * position that were bound last. The caller binds a session with bindMessage and then calls
 * showAt. Each item closes the popup before it calls the MessageMenuListener, reading the fields
 * as they stand at the moment of the tap.
 */
package com.solrino.im.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrino.data.im.DataMessage;

import res.R;

/**
 * A session's long-press menu: pin (or unpin) and delete.
 */
public class MessageMenuPopup extends PopupWindow {

    private final TextView topView;
    private DataMessage message;
    private int position;

    public MessageMenuPopup(Context context, MessageMenuListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.im_popup_message_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background lets a touch outside close the focusable popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View root = getContentView();
        topView = root.findViewById(R.id.tv_menu_top);
        topView.setOnClickListener(v -> {
            dismiss();
            listener.onSetTop(message, position);
        });
        root.findViewById(R.id.tv_menu_delete).setOnClickListener(v -> {
            dismiss();
            listener.onDelete(message, position);
        });
    }

    public void bindMessage(DataMessage message, int position) {
        this.message = message;
        this.position = position;
        // The top item swaps its label: unpin for a pinned session, pin for any other.
        topView.setText(message.isTop() ? R.string.im_session_menu_untop : R.string.im_session_menu_top);
    }

    public void showAt(View anchor) {
        // The offset is half the anchor's size, so the menu's corner sits at the row's centre; a
        // 1080×200 row gives (540, -100).
        showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight() / 2);
    }

    public interface MessageMenuListener {
        void onSetTop(DataMessage message, int position);

        void onDelete(DataMessage message, int position);
    }
}
