package com.solrino.person.purchase;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 已购列表
 */
public interface PurchaseListView extends PageStateView {

    /**
     * 弹出支付弹窗
     *
     * @param position position
     */
    void showPayDialog(int position);

    /**
     * 显示更多数据
     * @param list list
     */
    void appendBuyList(List<TimelineItemResp> list);

    /**
     * 显示TAB
     *
     * @param tabList    tabList
     * @param totalCount totalCount
     */
    void showTabs(List<DataTabResp> tabList, long totalCount);

}
