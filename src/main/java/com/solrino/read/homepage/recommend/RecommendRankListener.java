/*
 * Two callbacks with no arguments and no result that a rank card calls.
 */
package com.solrino.read.homepage.recommend;

/**
 * 排行榜卡片的回调：切换榜单时上报曝光，榜单没有更多数据时通知
 */
public interface RecommendRankListener {
    void report();

    void onNoMoreData();
}
