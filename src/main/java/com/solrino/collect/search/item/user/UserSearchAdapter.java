/*
 * Feeds search-result users into PersonSearchUserView rows on top of BaseListAdapter, with a
 * no-more footer. Search context is set through setSearchParams and handed to every full bind.
 * updateFollowState relays follow changes to the list: it marks the matching user and posts a
 * follow payload, so bindItemWithPayloads refreshes only the button instead of rebinding the whole
 * row.
 */
package com.solrino.collect.search.item.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import res.R;

import java.util.List;

public class UserSearchAdapter extends BaseListAdapter<DataSearchResp> {
    private String requestPage;
    // 搜索key，分类，搜索来源
    private String searchType, searchSource, searchWord, searchModule;

    public UserSearchAdapter(String requestPage) {
        super();
        this.requestPage = requestPage;
    }

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    @Override
    protected boolean hasFooter() {
        // The footer is always present and uses the no-more layout and text below, with no footer
        // animation.
        return true;
    }

    @Override
    protected int getNoMoreLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected int getNoMoreDescRes() {
        return R.string.footer_no_more;
    }

    @Override
    protected int getNoMoreBackgroundColor() {
        // When is14 is true the footer background becomes transparent; otherwise the base
        // adapter's color is kept.
        if (ClientStatusChecker.getInstance().is14()) {
            return R.color.transparent;
        }
        return super.getNoMoreBackgroundColor();
    }

    @Override
    protected void bindItemWithPayloads(RecyclerView.ViewHolder holder, int realPosition, int position, List<Object> payloads) {
        // An empty or null payload list means a full bind. A non-empty list is checked only at its
        // first entry, and any payload other than the follow type leaves the row unchanged.
        if (payloads == null || payloads.isEmpty()) {
            bindItemClickListeners(holder, realPosition, position);
        } else {
            if (payloads.get(0) == DynamicEvent.ContentType.ContentTypeFollow) {
                if (holder.itemView instanceof PersonSearchUserView) {
                    ((PersonSearchUserView) holder.itemView).setFollow(dataList.get(position));
                }
            }
        }
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int realPosition, int position) {
        // The base listeners are bound first, then the row is filled with the adapter's search
        // fields, a fixed click event name, no module type and dividers enabled.
        super.bindItemClickListeners(holder, realPosition, position);

        View v = holder.itemView;
        if (v instanceof PersonSearchUserView) {
            ((PersonSearchUserView) v).bindData(getItem(realPosition),
                    requestPage, getItemCount(), realPosition,
                    searchWord, searchType,
                    searchModule, searchSource,
                    "search_result_content_click", null, true);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every row is a fresh PersonSearchUserView, so viewType is not used to pick a layout.
        return new BaseViewHolder(new PersonSearchUserView(parent.getContext()));
    }

    /**
     * Must be called before rows bind, since bindItemClickListeners reads these fields at bind
     * time.
     */
    public void setSearchParams(String searchWord, String searchType, String searchModule, String searchSource) {
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.searchModule = searchModule;
        this.searchSource = searchSource;
    }

    public void setSearchSource(String searchSource) {
        this.searchModule = searchSource;
    }

    /**
     * Updates only the first matching user and then stops. The position passed to
     * notifyItemChanged is offset by the header count, so index 2 with one header refreshes
     * adapter position 3.
     */
    public void updateFollowState(long userId, boolean isFollow) {
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            DataSearchResp data = dataList.get(i);
            if (data == null) continue;
            DataLogin userResp = data.getUserResp();
            if (userResp == null) continue;

            if (userResp.getId() == userId) {
                userResp.setFollowed(isFollow);
                notifyItemChanged(i + getHeaderCount(), DynamicEvent.ContentType.ContentTypeFollow);
                break;
            }
        }
    }
}
