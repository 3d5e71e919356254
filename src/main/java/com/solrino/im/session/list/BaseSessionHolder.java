package com.solrino.im.session.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.im.DataMessage;

/**
 * A row of the session list; a tap or a long press goes to the list's ItemActionListener.
 */
public abstract class BaseSessionHolder extends RecyclerView.ViewHolder {

    protected ItemActionListener listener;

    public BaseSessionHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public abstract void bindData(DataMessage message, int position);

    public interface ItemActionListener {
        /** The row was tapped: open the session. */
        void onMessageClick(DataMessage message, int position);

        /** The row was long pressed: its menu (pin, delete) at anchor. */
        void onMessageLongClick(View anchor, DataMessage message, int position);
    }
}
