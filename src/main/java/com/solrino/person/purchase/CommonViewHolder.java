package com.solrino.person.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one of the purchase/collection common views as its item view.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }
}
