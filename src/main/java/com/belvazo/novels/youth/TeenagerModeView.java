package com.belvazo.novels.youth;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.read.homepage.network.data.DataRecommend;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Describe：青少年模式view
 */

public interface TeenagerModeView extends PageStateView {

    /**
     * 荐书列表展示
     *
     * @param result 书籍列表数据
     * @param fromFirst 是否第一页
     */
    void onRecommendLoaded(@Nullable List<DataRecommend> result, boolean fromFirst);

    /**
     * 服务端已关闭青少年模式
     *
     */
    void onAldaTecClosed();
}
