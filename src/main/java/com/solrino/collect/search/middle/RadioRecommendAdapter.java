/*
 * Shows recommended radio dramas as square cover cards in a three-column grid and handles taps on
 * them. The constructor works out one cell size and builds image options once, and these are
 * reused on every bind. Binding shows an album label for biz type 106 and hides it otherwise. A
 * tap on the author opens their profile. A tap on the card opens the drama detail and reports an
 * analytics event whose name and key depend on the biz type.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources.DrawableRes;
import app.config.AppResources.IdRes;
import app.config.AppResources.LayoutRes;
import app.config.AppResources.StringRes;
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
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

import app.jump.JumpServiceHub;

public class RadioRecommendAdapter extends BaseListAdapter<DataRadioDrama> implements
        OnItemChildClickListener {
    /**
     * Used as both width and height, so covers are square.
     */
    private int itemSize;
    private Context context;
    private ImageOptions options;

    public RadioRecommendAdapter(Context context) {
        this.context = context;
        // The same three-column split as the novel adapter: on a 1080px screen at density 3,
        // (1080-132)/3 = 316px per side.
        itemSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 44)) / 3;
        // Built once, because the size and placeholder are the same for every item.
        options = ImageOptions.create().placeholder(DrawableRes.bg_placeholder_94_53).resize(itemSize, itemSize);
        setChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseListAdapter adapter, View view, int position) {
        if (context == null) {
            return;
        }
        DataRadioDrama itemData = getItem(position);
        if (itemData == null) {
            return;
        }
        int viewId = view.getId();
        // Only the author id and the card id registered in onCreateItemViewHolder are handled.
        if (viewId == IdRes.tv_recommend_author) {
            DataLogin userInfo = itemData.getOwnerResp();
            if (userInfo != null) {
                JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(userInfo.getUid()));
            }
        } else if (viewId == IdRes.ll_search_item) {
            // The detail page is chosen by drama id together with biz type.
            JumpServiceHub.getInstance().getRadioJumpService().openRadioDetail(context,
                    itemData.getRadioDramaId(),
                    itemData.getBizType());
            HashMap<String, String> map = new HashMap<>(2);
            // Biz type 106 is reported as a radio play with the id under radioplay; every other
            // biz type is reported as a CD with the id under music_cd_id.
            if(itemData.getBizType() == 106) {
                map.put("radioplay", String.valueOf(itemData.getRadioDramaId()));
                AnalyticsHelper.reportEvent("consume",
                        "click_search_recommend_radioplay",
                        "1",
                        map,
                        "search",
                        AnalyticsHelper.getSourcePageId(context));
            } else {
                map.put("music_cd_id", String.valueOf(itemData.getRadioDramaId()));
                AnalyticsHelper.reportEvent("consume",
                        "click_search_recommend_CD",
                        "1",
                        map,
                        "search",
                        AnalyticsHelper.getSourcePageId(context));
            }

        }
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        DataRadioDrama itemData = getItem(position);
        if (itemData == null) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        View coverLayout = viewHolder.findView(IdRes.recommend_cover_layout);
        coverLayout.getLayoutParams().width = itemSize;
        coverLayout.getLayoutParams().height = itemSize;

        ImageView flagView = (ImageView) viewHolder.findView(IdRes.iv_avg_novel_symbol);
        TextView flagNameView = (TextView) viewHolder.findView(IdRes.tv_avg_novel_symbol);

        ImageView iconView = (ImageView) viewHolder.findView(IdRes.iv_recommend_cover);
        // biz type 106 carries the album label
        if (itemData.getBizType() == 106) {
            viewHolder.showView(IdRes.fl_avg_novel_symbol_container);
            flagView.setImageResource(DrawableRes.rank_icon_album_small);
            // The label text comes from the constructor's context, which must still be valid when
            // rows bind.
            flagNameView.setText(context.getResources().getString(StringRes.album));
        } else {
            viewHolder.hideView(IdRes.fl_avg_novel_symbol_container);
        }
        String coverUrl = itemData.getCoverPic();
        // The shared options give the placeholder and the square resize.
        ImageLoader2.getInstance().loadImage(iconView, coverUrl, options);

        DataLogin userInfo = itemData.getOwnerResp();
        // A missing owner hides the author view rather than leaving stale text.
        if (userInfo != null) {
            viewHolder.setTextOrHide(IdRes.tv_recommend_author, userInfo.getNickname());
        } else {
            viewHolder.hideView(IdRes.tv_recommend_author);
        }

        // setTextOrHide returns the holder, so the watch count and title calls are chained.
        viewHolder.setTextOrHide(IdRes.tv_recommend_looker_num,
                        NumberFormatUtils.formatCountFallback(itemData.getWatchCount()))
                .setTextOrHide(IdRes.tv_recommend_title, itemData.getTitle());

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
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
