package com.solrino.basemodule.clean;

import android.os.Handler;
import android.os.Looper;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.threadpool.ThreadPool;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.R;

/**
 * Measures the folders of the clean-cache page off the main thread and clears them on request;
 * every size goes to the page on the main thread.
 */
public class CleanCachePresenter extends BaseMvpLifecycle<CleanCacheView> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Bytes as the page shows them, "0B" for nothing.
     */
    public static String toDisplaySize(double bytes) {
        return DensityUtils.formatSize((long) bytes);
    }

    /**
     * Bytes as the statistics report them, in whole bytes.
     */
    public static String toStatValue(double bytes) {
        return String.valueOf(Math.round(bytes));
    }

    public void reportStats(Map<String, String> params) {
        Analytics.getInstance().newEvent(getAttachedContext(), "default", "clean_cache_size")
                .setParams(new HashMap<>(params)).report();
    }

    /**
     * Reads every size; with storage true also the total the app takes up. Runs on the calling
     * thread, so call it off the main thread.
     */
    public void refreshSizes(boolean storage) {
        List<File> dataDirs = CacheCleaner.dataDirs();
        final long data = CacheCleaner.sizeOf(dataDirs, CacheCleaner.playDir());
        final long lottie = CacheCleaner.sizeOf(CacheCleaner.lottieDir());
        final long play = CacheCleaner.sizeOf(CacheCleaner.playDir());
        final long download = CacheCleaner.sizeOf(CacheCleaner.downloadDir());
        final long total = data + lottie + play + download;
        mainHandler.post(() -> {
            if (isViewModelEmpty()) {
                return;
            }
            CleanCacheView view = getViewModel();
            view.onDataItemSize(data);
            view.onDataCacheSize(data);
            view.onLottieCacheSize(lottie);
            view.onLottieDataSize(lottie);
            view.onLottieResourceSize(lottie);
            view.onPlayItemSize(play);
            view.onPlayCacheSize(play);
            view.onPlayDataSize(play);
            view.onDownloadItemSize(download);
            view.onDownloadCacheSize(download);
            if (storage) {
                view.showStorageUsage(total);
            }
        });
    }

    /**
     * Clears the data caches (hasData false: there is nothing to clear, which is only said).
     */
    public void cleanData(boolean hasData) {
        clean(hasData, () -> CacheCleaner.clear(CacheCleaner.dataDirs(), CacheCleaner.playDir()));
    }

    public void cleanLottie(boolean hasData) {
        clean(hasData, () -> CacheCleaner.clearChildren(CacheCleaner.lottieDir()));
    }

    public void cleanPlay(boolean hasData) {
        clean(hasData, () -> CacheCleaner.clearChildren(CacheCleaner.playDir()));
    }

    private void clean(boolean hasData, Runnable clear) {
        if (!hasData) {
            if (!isViewModelEmpty()) {
                getViewModel().showToastRes(R.string.clean_cache_nothing);
            }
            return;
        }
        ThreadPool.getInstance().execute(() -> {
            clear.run();
            refreshSizes(true);
            mainHandler.post(() -> {
                if (!isViewModelEmpty()) {
                    getViewModel().showToastRes(R.string.clean_cache_done);
                }
            });
        });
    }
}
