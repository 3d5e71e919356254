/*
 * A presenter typed to a plain BaseView that adds nothing to BaseMvpLifecycle.
 */
package com.solrino.read.subscribe.notice;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

public final class SubscribeNoticePresenter extends BaseMvpLifecycle<BaseView> {
}
