/*
 * Shows mixed radio search results in which each item's getItemType picks its row view. Type 106
 * becomes a PersonSearchAlbumItem and every other type becomes a PersonSearchAudioItem. The page
 * name reaches audio rows when they are created. The keyword and source id come from setters and
 * are read only when a row binds, together with the item's drama or drama-set data. The footer
 * behaves as in the single-type radio adapter.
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
import com.solrino.collect.search.item.PersonSearchAudioItem;
import com.solrino.sharedbox.utils.ClientStatusChecker;

public class SearchRadioMixedAdapter extends BaseListAdapter<DataSearchResp> {

    private String mKeyword;
    private String mPageName;
    /**
     * Null until setSourceId is called; it is passed to rows at bind time, not at creation.
     */
    private String mSourceId;

    public SearchRadioMixedAdapter(String pageName) {
        this.mPageName = pageName;
    }

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    @Override
    protected int getNoMoreBackgroundColor() {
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
        // The view type is the item type from getContentItemViewType. For example, type 62 reaches
        // the last branch and gets an audio view with the page name set, the same as 109.
        if (viewType == 106) {
            return new BaseViewHolder(new PersonSearchAlbumItem(parent.getContext()));
        } else if (viewType == 109) {
            PersonSearchAudioItem mixedDramaSetItem =
                    new PersonSearchAudioItem(parent.getContext());
            mixedDramaSetItem.setPageName(mPageName);
            return new BaseViewHolder(mixedDramaSetItem);
        } else {
            PersonSearchAudioItem mixedDramaItem = new PersonSearchAudioItem(parent.getContext());
            mixedDramaItem.setPageName(mPageName);
            return new BaseViewHolder(mixedDramaItem);
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        DataSearchResp data = getItem(position);
        // A null item reports type 0, which falls into the default audio-view branch above;
        // bindItemClickListeners then returns before binding it.
        if (data == null) {
            return 0;
        }
        return data.getItemType();
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        DataSearchResp item = getItem(position);
        if (item == null) {
            return;
        }
        // The casts hold because the view type was taken from the same getItemType. An item of
        // type 106 gets the album view with drama data only, while 109 or 62 gets the audio view
        // with both set and drama data. Any other type gets an audio view that setData is never
        // called on here.
        if (item.getItemType() == 106) {
            ((PersonSearchAlbumItem) ((BaseViewHolder) holder).itemView).setData(item.getRadioDramaResp(), mKeyword, mSourceId, item.getBizType(), null, "search_result_content_click");
        } else if (item.getItemType() == 109 || item.getItemType() == 62) {
            ((PersonSearchAudioItem) ((BaseViewHolder) holder).itemView).setData(item.getRadioDramaSetResp(), item.getRadioDramaResp(), mKeyword, mSourceId, item.getBizType(), null, "search_result_content_click");
        }
    }

    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    /**
     * Call this before rows bind; rows that are already bound keep the previous value until they
     * rebind.
     */
    public void setSourceId(String sourceId) {
        this.mSourceId = sourceId;
    }
}
