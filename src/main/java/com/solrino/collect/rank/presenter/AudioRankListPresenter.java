package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

import drama.view.RankBaseView;

/**
 * 声音/视频排行榜容器 presenter：各子榜单页自己请求数据，容器页不请求
 */
public class AudioRankListPresenter extends BaseMvpLifecycle<RankBaseView> {
}
