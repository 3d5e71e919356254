/*
 * Shows place search results, with every row a SearchListPlaceItemView. Each row is bound with the
 * item's place data, the keyword, the source id and the business type, which is converted to a
 * string. A non-animated "no more" footer is always shown on the base adapter's background colour.
 */
package com.solrino.collect.search.item.shops;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.search.data.DataSearchResp;

public class SearchShopAdapter extends BaseListAdapter<DataSearchResp> {

    private String keyword;
    private String sourceId;

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    @Override
    protected int getNoMoreDescRes() {
        return AppResources.StringRes.footer_no_more;
    }

    @Override
    protected int getNoMoreLayoutRes() {
        return AppResources.LayoutRes.item_nomore_footer_2;
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(
            LayoutInflater inflater, @NonNull final ViewGroup parent, int viewType) {
        // All view types share this one view, built from the inflater's context.
        SearchListPlaceItemView view = new SearchListPlaceItemView(inflater.getContext());
        return new BaseViewHolder(view);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        DataSearchResp item = getItem(position);
        if (item == null) {
            return;
        }
        // The instanceof check keeps the cast from failing on any other holder. The second
        // argument is always true for this adapter.
        if (holder.itemView instanceof SearchListPlaceItemView) {
            ((SearchListPlaceItemView) holder.itemView).setData(item.getPoiResp(), true, keyword, sourceId, null, String.valueOf(item.getBizType()));
        }
    }

    /**
     * The keyword is read at bind time, so rows that are already bound keep the old value until
     * they rebind.
     */
    public void setKeyword(String mKeyword) {
        this.keyword = mKeyword;
    }

    /**
     * Also null until set and read only when a row binds.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
