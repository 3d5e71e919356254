/*
 * A horizontal row whose child 0 is always the notice TextView, followed by one TextView per
 * receiver, so child i + 1 shows users[i]. setData rebuilds the row and picks the first receiver.
 * A tap moves selectedIndex, recolours the row and tells the listener the uid and then the user.
 * getCurrentSelectedNickName reads the same index back.
 */
package com.solrino.collect.giftpanel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * The receivers a gift can go to, in a row; the first is picked until the user taps another.
 * The notice before them ("send to") shows only when asked.
 */
public class ReGiftListView extends LinearLayout {

    private final TextView noticeText;
    private final List<DataLogin> users = new ArrayList<>();
    /**
     * Index into users, or -1 while the list is empty. Its view is child selectedIndex + 1,
     * because the notice comes first.
     */
    private int selectedIndex = -1;
    private String cover;
    private OnReceiverItemClickListener receiverItemClickListener;

    public ReGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        noticeText = new TextView(context);
        noticeText.setText(com.belvazo.novels.R.string.regift_receiver_notice);
        noticeText.setTextColor(Color.LTGRAY);
        addView(noticeText);
    }

    public void setShowReceiverNotice(boolean show) {
        noticeText.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnReceiverItemClickListener(OnReceiverItemClickListener listener) {
        this.receiverItemClickListener = listener;
    }

    /**
     * Shows the receivers and picks the first. cover is the picture of the receiver the panel was
     * opened for.
     */
    public void setData(List<DataLogin> giftUsers, String cover) {
        this.cover = cover;
        users.clear();
        // users holds its own copy, so later changes to the caller's list do not reach the row.
        users.addAll(giftUsers);
        // Removes every receiver view but keeps the notice at index 0. When the notice is the only
        // child, this removes nothing.
        removeViews(1, getChildCount() - 1);
        selectedIndex = users.isEmpty() ? -1 : 0;
        // 8dp in pixels, for example 24px at density 3.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < users.size(); i++) {
            final DataLogin user = users.get(i);
            // index and user are captured per item, so each click picks its own receiver.
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(user.getNickname());
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    markSelected();
                    if (receiverItemClickListener != null) {
                        receiverItemClickListener.onItemIdClick(user.getUid());
                        receiverItemClickListener.onItemClick(user);
                    }
                }
            });
            addView(item);
        }
        // Marks the first receiver as picked straight away, without calling the listener.
        markSelected();
    }

    private void markSelected() {
        // Starts at 1 to skip the notice. Child i shows users[i - 1] in red when picked and in
        // white otherwise.
        for (int i = 1; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i - 1 == selectedIndex ? 0xFFFF5C5C : Color.WHITE);
        }
    }

    /**
     * The picked receiver's nickname, empty while there is none.
     */
    public CharSequence getCurrentSelectedNickName() {
        if (selectedIndex < 0 || selectedIndex >= users.size() || users.get(selectedIndex).getNickname() == null) {
            return "";
        }
        return users.get(selectedIndex).getNickname();
    }

    public interface OnReceiverItemClickListener {

        void onItemIdClick(long id);

        void onItemClick(DataLogin data);
    }
}
