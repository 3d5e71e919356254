package com.solrino.basemodule.utils;

import app.config.AppResources;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import logging.Logger2;

/**
 * Noble resource util
 */

public class NobleResourceUtils {

    private static final String TAG = "NobleResourceUtil";

    private static final int[] ENTER_RES_IDS = {
            AppResources.DrawableRes.pic_ling_enter,
            AppResources.DrawableRes.pic_guan_enter,
            AppResources.DrawableRes.pic_xian_enter,
            AppResources.DrawableRes.pic_shi_enter,
            AppResources.DrawableRes.pic_shen_enter,
            AppResources.DrawableRes.pic_jun_enter,
            AppResources.DrawableRes.pic_zhu_enter};

    private static final int[] CARD_RES_IDS = {
            AppResources.DrawableRes.pic_ling_card,
            AppResources.DrawableRes.pic_guan_card,
            AppResources.DrawableRes.pic_xian_card,
            AppResources.DrawableRes.pic_shi_card,
            AppResources.DrawableRes.pic_shen_card,
            AppResources.DrawableRes.pic_jun_card,
            AppResources.DrawableRes.pic_zhu_card};

    private static final int[] MEDAL_RES_IDS = {
            AppResources.DrawableRes.pic_ling_medal,
            AppResources.DrawableRes.pic_guan_medal,
            AppResources.DrawableRes.pic_xian_medal,
            AppResources.DrawableRes.pic_shi_medal,
            AppResources.DrawableRes.pic_shen_medal,
            AppResources.DrawableRes.pic_jun_medal,
            AppResources.DrawableRes.pic_zhu_medal};

    /**
     * 获取贵族进场资源
     *
     * @param nobleLevel 用户贵族等级
     * @return 资源id
     */
    public static int getNobleEnterRoomRes(int nobleLevel) {
        int length = ENTER_RES_IDS.length;
        if (nobleLevel <= 0) {
            Logger2.i(TAG, "getNobleEnterRoomRes nobleLevel error, nobleLevel = " + nobleLevel);
            return ENTER_RES_IDS[0];
        } else if (nobleLevel > length) {
            Logger2.i(TAG, "getNobleEnterRoomRes nobleLevel > error, nobleLevel = " + nobleLevel);
            return ENTER_RES_IDS[length - 1];
        } else {
            return ENTER_RES_IDS[nobleLevel - 1];
        }
    }

    /**
     * 获取贵族勋章资源
     *
     * @param nobleLevel 用户贵族等级
     * @return 资源id
     */
    public static int getNobleMedal(int nobleLevel) {
        int length = MEDAL_RES_IDS.length;
        if (nobleLevel <= 0) {
            Logger2.i(TAG, "getNobleMedal nobleLevel error, nobleLevel = " + nobleLevel);
            return MEDAL_RES_IDS[0];
        } else if (nobleLevel > length) {
            Logger2.i(TAG, "getNobleMedal nobleLevel > error, nobleLevel = " + nobleLevel);
            return MEDAL_RES_IDS[length - 1];
        } else {
            return MEDAL_RES_IDS[nobleLevel - 1];
        }
    }

    /**
     * 获取用户卡片边框
     *
     * @param nobleLevel 用户贵族等级
     * @return 资源id
     */
    public static int getUserCardBorder(int nobleLevel) {
        int length = CARD_RES_IDS.length;
        if (nobleLevel <= 0) {
            Logger2.i(TAG, "getUserCardBorder nobleLevel error, nobleLevel = " + nobleLevel);
            return CARD_RES_IDS[0];
        } else if (nobleLevel > length) {
            Logger2.i(TAG, "getUserCardBorder nobleLevel > error, nobleLevel = " + nobleLevel);
            return CARD_RES_IDS[length - 1];
        } else {
            return CARD_RES_IDS[nobleLevel - 1];
        }
    }

    /**
     * 是否支持大动画
     *
     * @param lottieId 大动画资源ID
     * @return 是否支持
     */
    public static boolean isSupportLottie(long lottieId) {
        if (lottieId > 0 && !DeviceUtils.isLowEndDevice()) {
            boolean isExist = LottieDownloadManager.getInstance().isDownloaded(lottieId);
            if (!isExist) {
                Logger2.w(TAG, "isSupportLottie() noble lottie res not exist, download lottieId = " + lottieId);
                LottieDownloadManager.getInstance().download(lottieId, null);
            }
            return isExist;
        } else {
            return false;
        }
    }
}
