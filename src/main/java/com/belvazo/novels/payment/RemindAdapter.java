package com.belvazo.novels.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvazo.novels.R;
import com.belvazo.novels.payment.network.data.DataReminder;
import com.solrino.base.baseclass.mvp.BaseListAdapter;

/**
 * The reminders under the member and recharge goods, one line each.
 */
public class RemindAdapter extends BaseListAdapter<DataReminder> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new RemindHolder(inflater.inflate(R.layout.payment_item_remind, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPos) {
        super.bindItemClickListeners(holder, position, dataPos);
        DataReminder item = getItem(dataPos);
        if (item != null && holder instanceof RemindHolder) {
            ((RemindHolder) holder).tvRemind.setText(item.getTip_info());
        }
    }

    static class RemindHolder extends RecyclerView.ViewHolder {
        final TextView tvRemind;

        RemindHolder(View itemView) {
            super(itemView);
            tvRemind = itemView.findViewById(R.id.tv_remind);
        }
    }
}
