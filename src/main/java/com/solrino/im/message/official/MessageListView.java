/*
 * Callbacks the presenter uses to drive the list screen: toggling gestures, showing the empty
 * view, ending loading indicators, and pushing the full list along with the number of newly added
 * items.
 */
package com.solrino.im.message.official;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.im.DataOfficalMessageDetail;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * 公众号消息
 */
public interface MessageListView extends BaseView {
    void setRefreshEnabled(boolean refreshEnabled);
    void setLoadMoreEnabled(boolean loadEnable);
    void setEmptyVisible(boolean visible);
    void finishRefreshLoad();
    void notifyAdapterChanged();
    void removeItem(int index);

    void showMessages(DataLogin dataLogin, List<DataOfficalMessageDetail> dataOfficalMessageDetails, int addCount);
}
