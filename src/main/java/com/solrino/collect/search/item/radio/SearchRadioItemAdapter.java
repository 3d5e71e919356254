/*
 * Shows radio search results as a list in which every row is a PersonSearchRadioItemView. The page
 * name is fixed at construction and the keyword comes from setKeyword; both are handed to each row
 * when it binds. A non-animated "no more" footer is always shown, and its background turns
 * transparent when the is14 client check holds.
 */
package com.solrino.collect.search.item.radio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.sharedbox.utils.ClientStatusChecker;

public class SearchRadioItemAdapter extends BaseListAdapter<DataSearchResp> {

    /**
     * Null until setKeyword is called and read only at bind time, so rows already on screen keep
     * the old keyword until they are rebound.
     */
    private String mKeyword;
    private String mPageName;

    public SearchRadioItemAdapter(String pageName) {
        this.mPageName = pageName;
    }

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    @Override
    protected int getNoMoreBackgroundColor() {
        // Under the is14 check the footer background is transparent; otherwise the base adapter's
        // colour is used.
        if (ClientStatusChecker.getInstance().is14()) {
            return AppResources.Color2.transparent;
        } else {
            return super.getNoMoreBackgroundColor();
        }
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
        // Every view type gets this same view, and the fixed event name passed here goes to each
        // row.
        PersonSearchRadioItemView itemView = new PersonSearchRadioItemView(parent.getContext(), "search_result_content_click");
        return new BaseViewHolder(itemView);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The base click wiring runs before the data is set. A null item returns early without
        // calling setData, so the recycled view is left as it was.
        super.bindItemClickListeners(holder, position, viewType);
        DataSearchResp item = getItem(position);
        if (item == null) {
            return;
        }
        ((PersonSearchRadioItemView) holder.itemView).setData(item.getRadioDramaResp(), mKeyword, mPageName, item.getBizType(), null);
    }

    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

}
