/*
 * Shows recommended novels as cover cards in a three-column grid and handles taps on them. The
 * constructor works out cover size from screen width and registers the adapter as its own
 * child-click listener. Binding fills the cover, the dub badge, the author, the view count and the
 * title. A tap on the author opens their profile. A tap on the card opens the novel detail with
 * the search keyword and reports an analytics event carrying the novel id.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources.DrawableRes;
import app.config.AppResources.IdRes;
import app.config.AppResources.LayoutRes;
import app.config2.DeepLinks;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

import app.jump.JumpServiceHub;

public class NovelRecommendAdapter extends BaseListAdapter<DataNovelDetailWithUserInfo> implements
        OnItemChildClickListener {

    private int itemWidth;
    private int itemHeight;
    private Context context;
    private String keyword;
    /**
     * Width-to-height ratio below 1, so each cover is taller than it is wide.
     */
    private final float ratio = 0.714f;

    public NovelRecommendAdapter(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
        // 44dp is taken from the screen width, then the rest is split across three columns. For
        // example, on a 1080px screen at density 3, 44dp is 132px, so width = (1080-132)/3 = 316px
        // and height = (int)(316/0.714) = 442px.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 44)) / 3;
        itemHeight = (int) (itemWidth / ratio);
        setChildClickListener(this);
    }


    @Override
    public void onItemChildClick(BaseListAdapter adapter, View view, int position) {
        if(context == null) {
            return;
        }
        DataNovelDetailWithUserInfo itemData = getItem(position);
        if(itemData == null) {
            return;
        }
        int viewId = view.getId();
        // The author id and the card id are the two registered in onCreateItemViewHolder; a tap on
        // any other view is ignored.
        if(viewId == IdRes.tv_recommend_author) {
            DataLogin userResp = itemData.getUserResp();
            if (userResp != null) {
                JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(userResp.getUid()));
            }
        } else if(viewId == IdRes.ll_search_item) {
            // The whole item is passed along with the keyword the adapter was built with.
            JumpServiceHub.getInstance().getNovelJumpService().openNovelDetail(context,
                    keyword,
                    itemData);

            // Analytics parameters: the novel id under novel, reported as a click on the search
            // page.
            HashMap<String, String> map = new HashMap<>(2);
            map.put("novel", String.valueOf(itemData.getNovelId()));
            AnalyticsHelper.reportEvent("consume",
                    "click_search_recommend_novel",
                    "1",
                    map,
                    "search",
                    AnalyticsHelper.getSourcePageId(context));
        }
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        DataNovelDetailWithUserInfo itemData = getItem(position);
        if (itemData == null) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        View coverLayout = viewHolder.findView(IdRes.recommend_cover_layout);
        coverLayout.getLayoutParams().width = itemWidth;
        coverLayout.getLayoutParams().height = itemHeight;

        View dubIconView = viewHolder.findView(IdRes.icon_voice_sign);
        long dubCount = itemData.getNovelDubCount();
        // The dub badge shows only when the novel has at least one dub; it is hidden again for
        // rows recycled from dubbed items.
        dubIconView.setVisibility(dubCount > 0 ? View.VISIBLE:View.GONE);
        // The layout is shared with the radio adapter, which uses this symbol container; novels
        // always hide it.
        viewHolder.hideView(IdRes.fl_avg_novel_symbol_container);
        // 封面图
        ImageView iconView = (ImageView) viewHolder.findView(IdRes.iv_recommend_cover);
        // The image is loaded at the computed cover size, with a placeholder shown until it
        // arrives.
        ImageLoader2.getInstance().loadImage(iconView, itemData.getCoverPicUrl(), ImageOptions.create()
                .resize(itemWidth, itemHeight)
                .placeholder(DrawableRes.bg_placeholder_94_53));

        DataLogin userInfo = itemData.getUserResp();
        // A missing user hides the author view instead of leaving text from a recycled row.
        if(userInfo != null) {
            viewHolder.setTextOrHide(IdRes.tv_recommend_author, userInfo.getNickname());
        } else {
            viewHolder.hideView(IdRes.tv_recommend_author);
        }
        // setTextOrHide returns the holder, so the view count and title calls are chained.
        viewHolder.setTextOrHide(IdRes.tv_recommend_looker_num,
                        NumberFormatUtils.formatCountFallback(itemData.getTotalViewCount()))
                .setTextOrHide(IdRes.tv_recommend_title, itemData.getTitle());

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // The context given to the constructor is replaced with the RecyclerView's context, so
        // taps use the context of the view hosting the list.
        context = parent.getContext();
        View itemView = inflater.inflate(viewType, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(itemView, this);
        baseViewHolder.setOnClickListeners(IdRes.ll_search_item, IdRes.tv_recommend_author);
        return baseViewHolder;
    }

    @Override
    protected int getContentItemViewType(int position) {
        return LayoutRes.item_search_recommend_novel_radio;
    }
}
