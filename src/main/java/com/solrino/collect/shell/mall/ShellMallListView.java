package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.shell.network.data.DataShellMall;

import java.util.List;

/**
 * 贝壳商品页面View接口
 */
public interface ShellMallListView extends PageStateView {

    /**
     * 加载成功更新列表
     */
    void onMallListLoaded(List<DataShellMall> datas);
}
