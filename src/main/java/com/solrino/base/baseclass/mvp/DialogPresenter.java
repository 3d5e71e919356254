package com.solrino.base.baseclass.mvp;

import com.solrino.base.baseclass.BaseView;

/**
 * 只展示内容、不请求数据的弹窗所用的 Presenter
 */
public class DialogPresenter extends BaseMvpLifecycle<BaseView> {
}
