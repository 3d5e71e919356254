package com.solrino.read.detail.dialog;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

/**
 * 详情页弹窗 Presenter
 */
public final class DetailDialogPresenter extends BaseMvpLifecycle<BaseView> {
}
