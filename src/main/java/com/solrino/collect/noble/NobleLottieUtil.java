/*
 * Requests downloads of up to three animation resources for a noble entry. The single static
 * method does nothing on a restricted device, or when the opened info or its DataNoble is missing.
 * Otherwise it reads the card, enter and picture ids from the DataNoble. It asks the shared
 * LottieDownloadManager to fetch each id that is set and not yet downloaded, logging each request
 * under TAG.
 */
package com.solrino.collect.noble;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.noble.DataNobleOpenedInfo;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 爵位开通相关公共工具方法
 */
public final class NobleLottieUtil {

    @NotNull
    public static final String TAG = "NobleUtilExt";

    /**
     * 预下载爵位相关动画
     *
     * @param nobleOpenedInfo 爵位开通信息
     */
    public static void prefetchLottieRes(@Nullable final DataNobleOpenedInfo nobleOpenedInfo) {
        // 部分设备跳过预下载
        if (DeviceUtils.isRestrictedDevice()) {
            // This check comes before the null checks, so a restricted device returns even when
            // valid info is passed.
            return;
        }
        if (nobleOpenedInfo == null) {
            return;
        }
        DataNoble dataNoble = nobleOpenedInfo.getNobleResp();
        // Without a DataNoble there are no ids to read, so the method stops.
        if (dataNoble == null) {
            return;
        }
        // 爵位名片动画
        long cardGiftId = dataNoble.getCardLottieId();
        // An id of zero or below counts as unset and is skipped. An id already downloaded is not
        // requested again. The callback passed is null, so nothing is notified when the download
        // finishes or fails.
        if (cardGiftId > 0 && !LottieDownloadManager.getInstance().isDownloaded(cardGiftId)) {
            Logger2.log(TAG, "noble card lottie res not exist, download lottieId = " + cardGiftId);
            LottieDownloadManager.getInstance().download(cardGiftId, null);
        }
        // 爵位进场动画
        long enterGiftId = dataNoble.getEnterLottieId();
        // Same rule as the card id: only a positive id that is not yet downloaded is fetched.
        if (enterGiftId > 0 && !LottieDownloadManager.getInstance().isDownloaded(enterGiftId)) {
            Logger2.log(TAG, "noble enter lottie res not exist, download lottieId = " + enterGiftId);
            LottieDownloadManager.getInstance().download(enterGiftId, null);
        }

        // 爵位图墙Lottie
        long photoGiftId = dataNoble.getPicLottieId();
        // Same rule again; the three checks are independent, so any mix of set and unset ids
        // works.
        if (photoGiftId > 0 && !LottieDownloadManager.getInstance().isDownloaded(photoGiftId)) {
            Logger2.log(TAG, "noble pic lottie res not exist, download lottieId = " + photoGiftId);
            LottieDownloadManager.getInstance().download(photoGiftId, null);
        }
    }
}
