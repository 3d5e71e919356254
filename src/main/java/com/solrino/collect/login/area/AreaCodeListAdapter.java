/*
 * Binds area-code rows to a RecyclerView, formatting each code through a string resource and
 * sending the tapped row's code to an OnAreaCodeSelectListener. Every content row uses one layout,
 * and the layout's resource id also serves as the row's view type. The listener is read when a tap
 * happens, so calling setListener after binding still takes effect.
 */
package com.solrino.collect.login.area;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import config.R;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.area.DataAreaCode;

import listener.ViewClickListener;

public class AreaCodeListAdapter extends BaseListAdapter<DataAreaCode> {

    private OnAreaCodeSelectListener listener;
    /**
     * The layout id is returned from getContentItemViewType, which makes the view type and the
     * inflated layout the same value. This keeps the content type distinct from any other layout
     * id the base adapter uses.
     */
    private final int layoutId = R.layout.item_area_code_layout;

    public void setListener(OnAreaCodeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    protected int getContentItemViewType(int position) {
        return layoutId;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int headerCount) {
        super.bindItemClickListeners(holder, position, headerCount);
        if(holder instanceof ItemViewHolder) {
            // A null item leaves the recycled row's old text and click listener in place.
            DataAreaCode dataAreaCode = getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if(dataAreaCode != null) {
                itemViewHolder.country.setText(dataAreaCode.getName());
                // The code is inserted into the search_area_code format string, resolved from the
                // row's own context. The exact shape of the text therefore comes from the current
                // resources.
                itemViewHolder.areaCode.setText(String.format(itemViewHolder.areaCode.getContext()
                                .getString(R.string.search_area_code),
                        dataAreaCode.getCode()));

                // A new listener is set on every bind. A recycled row replaces its previous
                // handler, and the captured item is always the row's current one.
                itemViewHolder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if(listener != null) {
                            listener.onAreaCodeSelected(dataAreaCode.getCode());
                        }
                    }
                });
            }
        }

    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView country;
        private TextView areaCode;

        public ItemViewHolder(View itemView) {
            super(itemView);
            country = (TextView) itemView.findViewById(R.id.tv_country);
            areaCode = (TextView) itemView.findViewById(R.id.tv_area_code);
        }
    }
}
