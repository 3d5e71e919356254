package com.belvazo.novels.youth;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.read.homepage.network.data.DataRecommend;

import java.util.List;

import oj.e_2;

/**
 * Describe：青少年模式view
 */

public interface TeenagerModeView extends PageStateView {

    /**
     * 荐书列表展示
     *
     * @param datas 书籍列表数据
     * @param reset 是否重置
     */
    void showRecommendations(@e_2 List<DataRecommend> datas, boolean reset);

    /**
     * 推荐书刷新结束
     *
     */
    void onRefreshEnd();
}
