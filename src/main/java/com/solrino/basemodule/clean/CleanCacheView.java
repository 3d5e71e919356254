/*
 * Size callbacks from the cache presenter to the cleaning screen, each passing a size as a double.
 * In the activity, some fill rows or the usage header, and the rest only feed statistics.
 */
package com.solrino.basemodule.clean;

import com.solrino.base.baseclass.BaseView;

public interface CleanCacheView extends BaseView {
    void onDataItemSize(double dataItemSize);

    void showStorageUsage(double storageUsageSize);

    void onPlayCacheSize(double audioCacheSize);

    void onDownloadCacheSize(double downloadCacheSize);

    void onPlayDataSize(double length);

    void onPlayItemSize(double playItemSize);

    void onDownloadItemSize(double downloadItemSize);

    void onLottieDataSize(double length);

    void onLottieResourceSize(double length);

    void onDataCacheSize(double length);

    void onLottieCacheSize(double length);
}
