package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

import drama.view.DramaBaseView;

/**
 * 信息流榜单容器 presenter：各子榜单页自己请求数据，容器页不请求
 */
public class RadioFeedRankPresenter extends BaseMvpLifecycle<DramaBaseView> {
}
