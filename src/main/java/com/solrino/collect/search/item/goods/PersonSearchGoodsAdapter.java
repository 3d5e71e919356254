/*
 * Feeds search results into alternating left and right PersonSearchGoodsItemView cells, with a
 * non-animated "no more" footer. Cells are created with the seckill tag enabled. Binding happens
 * in bindItemClickListeners, which reads each DataSearchResp and hands its goods, the stored
 * search word and module type, and the result's biz type to the cell. setSearchWord and
 * setModuleType only store values, so call them before items bind for the values to reach the
 * cells.
 */
package com.solrino.collect.search.item.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.search.data.DataSearchResp;

public class PersonSearchGoodsAdapter extends BaseListAdapter<DataSearchResp> {
    private String searchWord;
    private String moduleType;

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    @Override
    protected int getNoMoreLayoutRes() {
        return AppResources.LayoutRes.item_nomore_footer_2;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                             int viewType) {

        // Every cell gets showSeckillTag set to true once, at creation, so seckill goods in this
        // list show their tag whenever they carry seckill info.
        PersonSearchGoodsItemView itemView = new PersonSearchGoodsItemView(inflater.getContext());
        itemView.setShowSeckillTag(true);
        return new BaseViewHolder(itemView);
    }

    @Override
    protected int getNoMoreDescRes() {
        return AppResources.StringRes.footer_no_more;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // The superclass handling runs first. The early return on a null item then leaves the
        // cell's previous binding untouched.
        super.bindItemClickListeners(holder, adapterPosition, position);
        DataSearchResp searchData = getItem(adapterPosition);
        if (null == searchData) {
            return;
        }
        View itemView = holder.itemView;
        if (itemView instanceof PersonSearchGoodsItemView) {
            // Even positions count as the left column: position 0 or 2 gives isLeft true and
            // position 3 gives false. This decides which side of the cell gets the wider padding.
            boolean isLeft = (position & 1) == 0;
            ((PersonSearchGoodsItemView) itemView).setData(searchData.getGoodsResp(), searchWord, isLeft,
                    moduleType, null, String.valueOf(searchData.getBizType()));
        }
    }

    /**
     * Only stored here; cells read it at their next bind, so set it before the list binds or
     * rebinds.
     */
    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }
}
