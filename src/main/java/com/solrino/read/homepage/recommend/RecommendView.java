/*
 * Page-state view contract for the recommend tab. It shows recommend items, ad slots and a
 * tooltip, and hasMore reports whether more items can be loaded. Every list or response pushed to
 * it may be null.
 */
package com.solrino.read.homepage.recommend;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.read.homepage.network.data.DataRecommend;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface RecommendView extends PageStateView {
    /**
     * 展示推荐内容列表。
     */
    void showRecommends(@Nullable List<DataRecommend> recommends, boolean append);

    /**
     * 展示广告位数据。
     */
    void showAds(@Nullable List<? extends DataAdv> advs);

    /**
     * 展示气泡提示。
     */
    void showTooltip(@Nullable DataTooltipResp resp);

    /**
     * 是否还有更多数据。
     */
    boolean hasMore();
}
