package com.solrino.person.mywork;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;

public class WorkPlayViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    public TextView titleView;
    public ImageView lockView;
    public ImageView vipView;
    public TextView funcView;

    public WorkPlayViewHolder(Context context,@NonNull View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        titleView = itemView.findViewById(R.id.tv_drama_play_title);
        lockView = itemView.findViewById(R.id.iv_drama_play_lock);
        vipView = itemView.findViewById(R.id.iv_drama_play_vip);
        funcView = itemView.findViewById(R.id.tv_func);
    }

    /**
     * Nothing is bound if either argument is null. The VIP badge shows only when both drama and
     * set are VIP-free, and then the lock is left untouched. Otherwise the lock shows only for a
     * paid drama that was not bought or exchanged.
     */
    public void bind(DataRadioDramaSet setItem, DataRadioDrama radioDrama) {
        if (setItem == null) {
            return;
        }
        if (radioDrama == null) {
            return;
        }
        if (radioDrama.isVipFree() && setItem.isVipFree()) {
            vipView.setVisibility(View.VISIBLE);
            return;
        } else {
            vipView.setVisibility(View.GONE);
        }

        lockView.setVisibility((radioDrama.isPayRadioDrama() && !radioDrama.isBuyOrExchange()) ? View.VISIBLE : View.GONE);
    }
}
