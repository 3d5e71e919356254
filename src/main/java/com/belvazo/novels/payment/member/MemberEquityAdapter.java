package com.belvazo.novels.payment.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvazo.novels.R;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.data.user.DataPrivilegeInfo;

/**
 * The member benefits: an icon and its name in each cell.
 */
public class MemberEquityAdapter extends BaseListAdapter<DataPrivilegeInfo> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new EquityHolder(inflater.inflate(R.layout.payment_item_equity, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPos) {
        super.bindItemClickListeners(holder, position, dataPos);
        DataPrivilegeInfo item = getItem(dataPos);
        if (item != null && holder instanceof EquityHolder) {
            EquityHolder equity = (EquityHolder) holder;
            equity.tvEquity.setText(item.getPrivilegeText());
            ImageLoader2.getInstance().display(equity.ivEquity, item.getIconUrl());
        }
    }

    static class EquityHolder extends RecyclerView.ViewHolder {
        final ImageView ivEquity;
        final TextView tvEquity;

        EquityHolder(View itemView) {
            super(itemView);
            ivEquity = itemView.findViewById(R.id.iv_equity);
            tvEquity = itemView.findViewById(R.id.tv_equity);
        }
    }
}
