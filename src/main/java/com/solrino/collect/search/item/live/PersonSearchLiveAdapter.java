/*
 * Backs a search-result list of live rooms, where each row is a PersonSearchLiveView and a footer
 * shows a "no more" message once loading ends. Rows are bound in bindItemClickListeners, which
 * passes the row's item, the fixed sourceKey, the current searchWord and the item's biz type into
 * the view. setSearchWord can be called at any time, but a new word only shows in rows bound after
 * the call.
 */
package com.solrino.collect.search.item.live;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.search.data.DataSearchResp;

import res.R;

/**
 * 搜索直播适配器
 */
public class PersonSearchLiveAdapter extends BaseListAdapter<DataSearchResp> {

    /**
     * Fixed when the adapter is built and handed unchanged to every row as its jump source.
     */
    private final String sourceKey;
    /**
     * Null until setSearchWord is called, and null is passed through to the view as the highlight
     * keyword.
     */
    private String searchWord;

    public PersonSearchLiveAdapter(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    @Override
    protected int getNoMoreLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The superclass handling runs first, even for positions whose item is null.
        super.bindItemClickListeners(holder, position, viewType);
        DataSearchResp data = getItem(position);
        // A null item leaves the recycled row as it was and does not bind it.
        if (data == null) {
            return;
        }
        ((PersonSearchLiveView) holder.itemView).bindData(getItem(position), sourceKey, searchWord, "search_result_content_click", null, String.valueOf(data.getBizType()));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(new PersonSearchLiveView(parent.getContext()));
    }


    @Override
    protected int getNoMoreDescRes() {
        return R.string.footer_no_more;
    }

    /**
     * Does not rebind rows already on screen.
     */
    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}
