package com.solrino.collect.rank.gift;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

/**
 * 礼物榜弹窗 presenter：榜单由弹窗里的 GiftRankMainFragment 请求，弹窗本身不请求
 */
public class GiftRankPresenter extends BaseMvpLifecycle<BaseView> {
}
