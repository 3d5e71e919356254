/*
 * Lists the selectable mute ranges as single text rows. Each holder wraps the range text view of
 * the item layout, and the text is set from the option's name when the base adapter binds
 * listeners for a position.
 */
package com.solrino.collect.forbid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.live.DataShutupOptionsBean;

/** 禁言范围option列表。 */
public class ShutUpOptionAdapter extends BaseListAdapter<DataShutupOptionsBean> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        View layoutView =
                inflater.inflate(
                        AppResources.LayoutRes.item_shutup_range_list_select,
                        viewGroup,
                        false);
        return new OptionViewHolder(layoutView);
    }

    /**
     * Runs the base binding first, then writes the name; a null item or a holder of another type
     * leaves the row untouched.
     */
    @Override
    protected void bindItemClickListeners(
            RecyclerView.ViewHolder viewHolder, int itemType, int position) {
        super.bindItemClickListeners(viewHolder, itemType, position);
        DataShutupOptionsBean itemBean = getItem(position);
        if (itemBean != null && viewHolder instanceof OptionViewHolder) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) viewHolder;
            optionViewHolder.optionText.setText(itemBean.getSlienceTypeName());
        }
    }

    /**
     * Looks up the text view once, so binding doesn't search the layout each time.
     */
    static class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView optionText;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.optionText =
                    itemView.findViewById(AppResources.IdRes.tv_range_text);
        }
    }
}
