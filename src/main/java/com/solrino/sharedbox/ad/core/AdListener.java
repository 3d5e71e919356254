/*
 * Callback contract through which an ad loader reports each stage of a request: load success or
 * failure, render start, success and failure, show, click, dislike, close, dismiss and reward
 * verification. Most callbacks receive the AdResult they concern. The nested DefaultImpls class
 * offers static forwarders to AdListenerDefaults, for implementers that ignore some stages.
 */
package com.solrino.sharedbox.ad.core;

import android.os.Bundle;

import com.solrino.sharedbox.ad.core.data.AdResult;

import java.util.List;

import org.jetbrains.annotations.Nullable;
/**
 * 穿山甲广告请求结果监听接口。
 * 部分回调的默认空实现见 {@link AdListenerDefaults}。
 */
public interface AdListener {

    /** 加载成功，返回可展示的广告结果列表 */
    void onAdLoadSuccess(@Nullable List<AdResult> result);

    /** 加载失败 */
    void onAdLoadFail(int code, @Nullable String message);

    /** 开始渲染广告 */
    void onAdRenderStart();

    /** 渲染成功 */
    void onAdRenderSuccess(@Nullable AdResult adResult);

    /** 渲染失败 */
    void onAdRenderFail(@Nullable AdResult adResult, int code, @Nullable String message);

    /** 广告曝光 */
    void onAdShow(@Nullable AdResult adResult);

    /** 广告点击 */
    void onAdClick(@Nullable AdResult adResult);

    /** 广告消失 */
    void onAdDismissed();

    /** 广告开始 */
    void onAdStart();

    /** 选择不喜欢 */
    void onAdDislikeSelect(@Nullable AdResult adResult);

    /** 携带文本信息的广告回调 */
    void onAdError(@Nullable AdResult adResult, @Nullable String message);

    /** 广告关闭（可能携带关闭类型） */
    void onAdClosed(@Nullable AdResult adResult, @Nullable Integer closeType);

    /** 激励视频/奖励广告奖励验证结果 */
    void onRewardVerify(boolean verify, int rewardAmount, @Nullable Bundle extras);
    /**
     * Static helpers that take the listener as their first argument; the four deprecated ones each
     * forward to an empty body in AdListenerDefaults, so calling them leaves the listener
     * untouched.
     */
    final class DefaultImpls {
        /**
         * Unlike the others, this helper reaches the listener: it ends in listener.onAdClosed,
         * passing null for closeType when mask has the value-2 bit set, and it throws if handler
         * is non-null.
         */
        public static void onAdClosed(AdListener listener, AdResult adResult, Integer closeType, int mask, Object handler) {
            AdListenerDefaults.onAdClosed$default(listener, adResult, closeType, mask, handler);
        }

        @Deprecated
        public static void onRewardVerify(@org.jetbrains.annotations.NotNull AdListener listener, boolean verify, int rewardAmount, @Nullable Bundle extras) {
            AdListenerDefaults.onRewardVerify$default(listener, verify, rewardAmount, extras);
        }

        @Deprecated
        public static void onAdStart(@org.jetbrains.annotations.NotNull AdListener listener) {
            AdListenerDefaults.onAdStart$default(listener);
        }

        @Deprecated
        public static void onAdDismissed(@org.jetbrains.annotations.NotNull AdListener listener) {
            AdListenerDefaults.onAdDismiss$default(listener);
        }

        @Deprecated
        public static void onAdRenderStart(@org.jetbrains.annotations.NotNull AdListener listener) {
            AdListenerDefaults.onAdExpose$default(listener);
        }
    }
}
