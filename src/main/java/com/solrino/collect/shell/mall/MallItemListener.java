/*
 * Callback for mall item rows, reporting selection changes and clicks on the gift card icon.
 */
package com.solrino.collect.shell.mall;

import com.solrino.collect.shell.network.data.DataShellMall;

public interface MallItemListener {
    /**
     * 道具选中状态
     */
    void onItemSelected(int position, DataShellMall model);

    /**
     * 收益卡点击事件
     */
    void onGiftCardClick(long giftCardId);
}
