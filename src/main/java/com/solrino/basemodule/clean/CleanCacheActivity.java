/*
 * Shows how much storage the app's caches use and lets the user clear each kind. initContentView
 * builds one row per cache kind enabled by feature flags, reads device storage figures through
 * StatFs and seeds the statistics map. Each onResume asks the presenter, on the thread pool, to
 * measure the sizes again. The presenter answers through the CleanCacheView callbacks, which
 * update row sizes or the usage header and add values to statParams, sending the whole map each
 * time. Each cleaning button passes the presenter whether its row's size differs from "0B".
 */
package com.solrino.basemodule.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.threadpool.ThreadPool;

import novel.config.FeatureFlags;
import app.jump.JumpServiceHub;
import logging.Logger2;
import res.R;
import skin.support.SkinResourceHelper;
import skin.support.res.SkinCompatResources;

import java.util.HashMap;
import java.util.Map;

public class CleanCacheActivity extends BaseMVPActivity<CleanCachePresenter> implements CleanCacheView {
    private final static String LOG_TAG = "CLEAN_CACHE";

    /**
     * These constants are SparseArray keys. SparseArray keeps its keys in ascending order, so rows
     * are built in the order data, lottie, play, download.
     */
    public static final int TYPE_DATA = 0;
    public static final int TYPE_LOTTIE = 1;
    public static final int TYPE_PLAY = 2;
    public static final int TYPE_DOWNLOAD = 4;
    public static final int TYPE_OTHER = 5;

    private ProgressBar progressBar;
    private TextView totalSizeText;
    private TextView occupyText;
    private LinearLayout container;
    private TitleBar titleBar;
    /**
     * Rows keyed by type. Only the data row is always present; the others depend on feature flags.
     */
    private final SparseArray<CleanItem> items = new SparseArray<CleanItem>(6);
    private Map<String, String> statParams;
    /**
     * Device storage size in bytes, read in initContentView and used as the divisor in
     * showStorageUsage.
     */
    private long totalBytes;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CleanCacheActivity.class));
    }

    @Override
    public void onDataCacheSize(double dataCacheSize) {
        // statParams collects every key. Each callback resends the whole map with earlier values.
        // The map is created in initContentView, which must run before these callbacks.
        statParams.put("dc", CleanCachePresenter.toStatValue(dataCacheSize));
        getPresenter().reportStats(statParams);
    }

    @Override
    public void showStorageUsage(double storageUsageSize) {
        totalSizeText.setText(CleanCachePresenter.toDisplaySize(storageUsageSize));
        totalSizeText.setTextSize(40);
        // Percentage of total storage, truncated. totalBytes comes from initContentView. Example: 512 MB
        // of 64 GiB = 0.78 -> 0, so the "less than 1" text is shown and the bar is held at 1.
        int progressOfStorageUsed = (int)(storageUsageSize * 100 / totalBytes);
        if (progressOfStorageUsed < 1) {
            occupyText.setText(String.format(getString(R.string.clean_cache_occupy), getString(R.string.clean_cache_not_1)));
            progressOfStorageUsed = 1;
        } else {
            occupyText.setText(String.format(getString(R.string.clean_cache_occupy), progressOfStorageUsed + "%"));
        }
        progressBar.setProgress(progressOfStorageUsed);
        statParams.put("aus", CleanCachePresenter.toStatValue(storageUsageSize));
        getPresenter().reportStats(statParams);
    }

    @Override
    public void onLottieCacheSize(double lottieCacheSize) {
        // The lottie row exists only when FeatureFlags.sForceUpdate is set. Without it, this size
        // is neither shown nor reported.
        CleanItem item = items.get(TYPE_LOTTIE);
        if (item != null) {
            item.setSize(CleanCachePresenter.toDisplaySize(lottieCacheSize));
            statParams.put("glr", CleanCachePresenter.toStatValue(lottieCacheSize));
            getPresenter().reportStats(statParams);
        }
    }

    @Override
    public void onDataItemSize(double size) {
        // Only updates the row; this value is not added to the statistics.
        CleanItem item = items.get(TYPE_DATA);
        if (item != null) {
            item.setSize(CleanCachePresenter.toDisplaySize(size));
        }
    }

    @Override
    public void onPlayCacheSize(double playCacheSize) {
        // Reported even when no play row is shown.
        statParams.put("pc", CleanCachePresenter.toStatValue(playCacheSize));
        getPresenter().reportStats(statParams);
    }

    @Override
    public void onDownloadCacheSize(double downloadCacheSize) {
        statParams.put("dr", CleanCachePresenter.toStatValue(downloadCacheSize));
        getPresenter().reportStats(statParams);
    }

    @Override
    public void onPlayDataSize(double length) {
        statParams.put("pdcs", CleanCachePresenter.toStatValue(length));
        getPresenter().reportStats(statParams);
    }

    @Override
    protected CleanCachePresenter createPresenter() {
        return new CleanCachePresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clean_cache);
        container = (LinearLayout) findViewById(R.id.root);
        SkinResourceHelper.setImageOrBackground(container, R.color.color_background);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(SkinCompatResources.getColor(this, R.color.color_background));
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        totalSizeText = (TextView) findViewById(R.id.kila_size_tv);
        occupyText = (TextView) findViewById(R.id.take_space);

        final String deleteStr = getString(R.string.clean_cache);
        items.put(TYPE_DATA, new CleanItem(getString(R.string.clean_cache_data),
                getString(R.string.clean_cache_content_data), deleteStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanItem item = items.get(TYPE_DATA);
                if (item != null) {
                    // Before any size arrives, getSize is null, which does not equal "0B", so the
                    // button still passes true.
                    presenter.cleanData(!TextUtils.equals(item.getSize(), "0B"));
                }
            }
        }));

        if (FeatureFlags.sForceUpdate) {
            items.put(TYPE_LOTTIE, new CleanItem(getString(R.string.clean_cache_lottie),
                    getString(R.string.clean_cache_content_lottie), deleteStr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CleanItem item = items.get(TYPE_LOTTIE);
                    if (item != null) {
                        presenter.cleanLottie(!TextUtils.equals(item.getSize(), "0B"));
                    }
                }
            }));
        }
        if (FeatureFlags.sEnableUpdate) {
            items.put(TYPE_PLAY, new CleanItem(getString(R.string.clean_cache_play),
                    getString(R.string.clean_cache_content_play), deleteStr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CleanItem item = items.get(TYPE_PLAY);
                    if (item != null) {
                        presenter.cleanPlay(!TextUtils.equals(item.getSize(), "0B"));
                    }
                }
            }));
        }
        if (FeatureFlags.sOfflineMode) {
            // This row shows the manage label and opens the download manager instead of cleaning.
            items.put(TYPE_DOWNLOAD, new CleanItem(getString(R.string.clean_cache_download),
                    getString(R.string.clean_cache_content_download), getString(R.string.clean_cache_manage), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceHub.getInstance().getPersonJumpService().openDownloadManager(CleanCacheActivity.this);
                }
            }));
        }

        // Thirty-two buckets hold 24 entries at the default load factor, which is twice the twelve
        // keys this class sets.
        statParams = new HashMap<String, String>(32);

        int size = items.size();
        for (int i = 0; i < size; i++) {
            CleanItem item = items.valueAt(i);
            View itemView = getLayoutInflater().inflate(R.layout.layout_clean_cache_item, container, false);
            TextView clean_tv = itemView.findViewById(R.id.clean_tv);
            clean_tv.setText(item.actionText);
            clean_tv.setOnClickListener(item.clickListener);
            TextView title_tv = itemView.findViewById(R.id.title_tv);
            title_tv.setText(item.title);
            // The size view is bound before showReadingState, so the row shows the reading text
            // until the presenter sends a size.
            CleanItem.bindSizeView(item, (TextView) itemView.findViewById(R.id.size_tv));
            item.showReadingState();
            TextView content_tv = itemView.findViewById(R.id.content_tv);
            content_tv.setText(item.description);
            View line = itemView.findViewById(R.id.line);
            // The first row hides its divider line, so no separator sits above it.
            if (i == 0 ) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            container.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Figures are for the volume behind the external storage directory, multiplied out from
        // block counts. For example, 15,625,000 blocks of 4096 bytes give 64,000,000,000 bytes.
        StatFs systemStorage = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockCount, blockSize, availableBlocks,
                freeBlocks, availableBytes, freeBytes;
        blockCount = systemStorage.getBlockCountLong();
        blockSize = systemStorage.getBlockSizeLong();
        availableBlocks = systemStorage.getAvailableBlocksLong();
        freeBlocks = systemStorage.getFreeBlocksLong();
        totalBytes = blockCount * blockSize;
        availableBytes = availableBlocks * blockSize;
        freeBytes = blockSize * freeBlocks;

        Logger2.log(LOG_TAG, "readSystemStorage: total = " + totalBytes + " / " + "available = " + availableBytes + " / " +  freeBytes);
        progressBar.setMax(100);
        // Secondary progress is the percentage that is not available. The available share is
        // truncated and then subtracted from 100, so 40 of 64 GB available gives 62.5, truncated
        // to 62, and a secondary value of 38.
        int secondaryProgress = 100 - (int) (availableBytes * 100.0F / totalBytes);
        Logger2.log(LOG_TAG, "secondaryProgress = : " + secondaryProgress);
        progressBar.setSecondaryProgress(secondaryProgress);
        // The primary bar starts at 1 until showStorageUsage sets the app's own share.
        progressBar.setProgress(1);

        // These device values go into the map before any callback sends it, so every report
        // carries them.
        statParams.put("dts", CleanCachePresenter.toStatValue(totalBytes));
        statParams.put("das", CleanCachePresenter.toStatValue(availableBytes));
        statParams.put("dus", CleanCachePresenter.toStatValue(totalBytes - availableBytes));

        CacheCleaner.prepare();
    }

    @Override
    public void onPlayItemSize(double playItemSize) {
        // The play row exists only when FeatureFlags.sEnableUpdate is set. Without it, this size
        // is neither shown nor stored.
        CleanItem item = items.get(TYPE_PLAY);
        if (item != null) {
            item.setSize(CleanCachePresenter.toDisplaySize(playItemSize));
            statParams.put("rr", CleanCachePresenter.toStatValue(playItemSize));
            getPresenter().reportStats(statParams);
        }
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        // The null checks cover a theme refresh that runs before initContentView has looked up
        // these views.
        if(titleBar != null) {
            titleBar.setBackgroundColor(SkinCompatResources.getColor(this, R.color.color_background));
        }
        if(container != null) {
            SkinResourceHelper.setImageOrBackground(container, R.color.color_background);
        }
    }

    @Override
    public void onLottieResourceSize(double length) {
        statParams.put("glrs", CleanCachePresenter.toStatValue(length));
        getPresenter().reportStats(statParams);
    }

    @Override
    public void onLottieDataSize(double length) {
        statParams.put("lds", CleanCachePresenter.toStatValue(length));
        getPresenter().reportStats(statParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sizes are measured again on every resume, off the main thread, so they change after the
        // user returns from another screen. The reading text is only set when rows are built, so
        // on later resumes the old sizes stay until new ones arrive.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                presenter.refreshSizes(true);
            }
        });
    }

    @Override
    public boolean allowEdgeSwipe() {
        return true;
    }

    /**
     * Holds a row's texts and its action. The size view is attached after inflation, so setSize
     * and showReadingState only touch the view once bindSizeView has run.
     */
    static class CleanItem {
        public String title;
        public String size;
        public String description;
        public String actionText;
        public View.OnClickListener clickListener;

        private TextView sizeView;

        public CleanItem(String title, String description, String actionText, View.OnClickListener clickListener) {
            this.title = title;
            this.description = description;
            this.actionText = actionText;
            this.clickListener = clickListener;
        }

        static void bindSizeView(CleanItem item, TextView view) {
            item.sizeView = view;
        }

        public void showReadingState() {
            if (sizeView != null) {
                sizeView.setText(R.string.clean_cache_reading);
            }
        }

        public String getSize() {
            return size;
        }

        /**
         * The stored string is what the row's click handler compares with "0B".
         */
        public void setSize(String size) {
            this.size = size;
            if (sizeView != null) {
                sizeView.setText(size);
            }
        }
    }

    @Override
    public void onDownloadItemSize(double downloadItemSize) {
        // Only shown when FeatureFlags.sOfflineMode has added the download row; this value is not
        // reported.
        CleanItem item = items.get(TYPE_DOWNLOAD);
        if (item != null) {
            item.setSize(CleanCachePresenter.toDisplaySize(downloadItemSize));
        }
    }

    @Override
    public String getStatisticsPage() {
        return "delete_cache";
    }
}
