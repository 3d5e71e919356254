package com.solrino.collect.shell.mall;

import com.solrino.collect.shell.network.data.DataShellMall;

/**
 * 当前tab下商品选中状态监听
 */
public interface ShellMallSelectListener {

    /**
     * 商品选中回调（传递 Tab ID + 商品信息给父层做缓存和兑换按钮更新）
     *
     * @param tabId 商品所属的 Tab ID
     * @param mall  选中的商品（null 表示取消选中）
     */
    void onSelectMall(long tabId, DataShellMall mall);
}
