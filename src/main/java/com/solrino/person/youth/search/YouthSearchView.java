package com.solrino.person.youth.search;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.teenager.DataTeenagerMode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 青少年搜索页面View接口
 */
public interface YouthSearchView extends BaseView {
    /**
     * 显示搜索结果
     */
    void showSearchResults(@NotNull List<DataTeenagerMode> list, int pageCount);
    
    /**
     * 隐藏loading状态
     */
    void hideLoading();
}
