/*
 * View contract for the chat request screen; the presenter calls onRequestSuccess only after the
 * request call succeeds.
 */
package com.solrino.im.chat;

import com.solrino.base.baseclass.BaseView;

public interface ChatRequestView extends BaseView {

    void onRequestSuccess();

}
