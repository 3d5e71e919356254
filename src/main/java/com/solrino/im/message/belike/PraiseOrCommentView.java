/*
 * Callbacks the praise and comment presenter calls to push the accumulated list, toggle the empty
 * state and paging, and end loading.
 */
package com.solrino.im.message.belike;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessage;

import java.util.List;

/**
 * 赞、评论消息 view
 */

public interface PraiseOrCommentView extends BaseView {

    void showMessages(List<DataPiaPraiseOrCommentMessage> messages);

    void showNoMoreMessage();

    void showEmptyView(boolean show);

    void setLoadMoreEnabled(boolean enabled);

    void stopLoading();
}
