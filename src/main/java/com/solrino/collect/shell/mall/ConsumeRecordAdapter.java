/*
 * Shows a paged list of shell consume records in a RecyclerView on top of BaseListAdapter, which
 * supplies the footer row. The adapter inflates one row layout per record, and the nested holder
 * fills it with the description, the creation time and the signed, digit-grouped amount. Binding
 * runs from the bindItemClickListeners hook, after the base class's own click wiring for that row.
 */
package com.solrino.collect.shell.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.shell.network.data.DataShellConsumeRecord;

public class ConsumeRecordAdapter extends BaseListAdapter<DataShellConsumeRecord> {

    /**
     * Returning true asks the base adapter to add a footer row; the three getters below give that
     * row its layout, a transparent background and its text.
     */
    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected int getNoMoreLayoutRes() {
        return AppResources.LayoutRes.shell_item_mall_consume_record_footer;
    }

    @Override
    protected int getNoMoreBackgroundColor() {
        return AppResources.Color2.transparent;
    }

    @Override
    protected int getNoMoreDescRes() {
        return AppResources.StringRes.shell_mall_consume_record_footer_desc;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        // Only record rows are filled here; footer rows from the base adapter fail the instanceof
        // check and are left as they are.
        if (holder instanceof ConsumeRecordViewHolder) {
            ((ConsumeRecordViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater,
                                                             @NonNull ViewGroup parent,
                                                             int viewType) {
        View view = inflater.inflate(AppResources.LayoutRes.shell_item_mall_consume_record, parent, false);
        // The holder gets the inflater's context, which is the context the row view was inflated
        // with.
        return new ConsumeRecordViewHolder(inflater.getContext(), view);
    }

    /**
     * Looks up the row's child views once per holder, so rebinding a recycled row needs no further
     * lookups.
     */
    private static class ConsumeRecordViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        private final TextView titleView;
        private final TextView numView;
        private final TextView timeView;
        private final Space spaceView;

        public ConsumeRecordViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(AppResources.IdRes.shell_mall_consume_record_title);
            this.numView = itemView.findViewById(AppResources.IdRes.shell_mall_consume_record_num);
            this.timeView = itemView.findViewById(AppResources.IdRes.shell_mall_consume_record_time);
            this.spaceView = itemView.findViewById(AppResources.IdRes.shell_mall_consume_record_space);
            this.context = context;
        }

        public void bind(DataShellConsumeRecord record) {
            // With a null record, the recycled row keeps whatever text it showed before.
            if (record == null) {
                return;
            }

            // Empty or null text is written as an empty string rather than skipped, so a recycled
            // row never keeps the previous record's title; the time below follows the same rule.
            if (!TextUtils.isEmpty(record.getDesc())) {
                titleView.setText(record.getDesc());
            } else {
                titleView.setText("");
            }

            if (!TextUtils.isEmpty(record.getCreateTime())) {
                timeView.setText(record.getCreateTime());
            } else {
                timeView.setText("");
            }

            // The sign comes from which format string is chosen, not from the number: getNum is
            // digit-grouped by NumberFormatUtils and put into the plus pattern when isPlus is
            // true, otherwise into the minus pattern.
            if (record.isPlus()) {
                numView.setText(String.format(ResourceUtils2.getString(AppResources.StringRes.shell_mall_consume_record_item_plus),
                        NumberFormatUtils.formatGroupedLong(record.getNum())));
            } else {
                numView.setText(String.format(ResourceUtils2.getString(AppResources.StringRes.shell_mall_consume_record_item_minus),
                        NumberFormatUtils.formatGroupedLong(record.getNum())));
            }
        }


    }

}
