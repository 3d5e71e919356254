package com.solrino.collect.login.area;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.area.DataAreaContainer;

import java.util.List;

/**
 * 区号选择view
 */
public interface AreaCodeView extends BaseView {
    /**
     * 展示区号数据
     */
    void showAreaContainers(List<DataAreaContainer> areaCodeRespList);

    /**
     * 显示空View
     * @param visible 是否显示
     */
    void showEmptyState(boolean visible);
}
