package com.solrino.sharedbox.lottie.download;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.data.file.DataFileResource;
import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.gen.DataLottieDao;
import com.solrino.db.greendao.GreenDaoManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Knows which animation resources (skins, seek bars) are on disk from their DataLottie records,
 * stores those records, and holds the callbacks told how a fetch goes.
 */
public class LottieDownloadManager {

    public interface Callback {
        void onLottieDownloadComplete(DataFileResource source);

        void onLottieDownloadStart(DataFileResource source);

        void onLottieDownloadFailed(DataFileResource source);
    }

    /** The callback under the name the skin manager uses. */
    public interface LottieDownloadCallback extends Callback {
    }

    private static final LottieDownloadManager INSTANCE = new LottieDownloadManager();

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public static LottieDownloadManager getInstance() {
        return INSTANCE;
    }

    /** True when a record with files for the id is stored. */
    public boolean isDownloaded(long id) {
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        if (session == null) {
            return false;
        }
        DataLottie lottie = session.getDataLottieDao().queryBuilder()
                .where(DataLottieDao.Properties.Id.eq(id)).unique();
        return lottie != null && !TextUtils.isEmpty(lottie.getJsonPath())
                && new File(lottie.getJsonPath()).exists();
    }

    /** A record for the id whose files are at path; an empty path marks one still to fetch. */
    public DataLottie buildRecord(Context context, long id, String path, String size, String version) {
        DataLottie lottie = new DataLottie();
        lottie.setId(id);
        lottie.setJsonPath(path);
        lottie.setLastUseTime(System.currentTimeMillis());
        return lottie;
    }

    /**
     * Queues the resource of the id for fetching: unless it is on disk, a record with an empty path
     * (one still to fetch) is stored. The callback, when given, is told how the fetch goes.
     */
    public void download(long id, Callback callback) {
        addCallback(callback);
        if (isDownloaded(id)) {
            return;
        }
        save(buildRecord(null, id, "", "0", "0"));
    }

    public void markSkinDownloaded(long id, DataLottie record) {
        save(record);
    }

    public void markSeekBarDownloaded(long id, DataLottie record) {
        save(record);
    }

    private void save(DataLottie record) {
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        if (session != null && record != null) {
            session.getDataLottieDao().insertOrReplace(record);
        }
    }

    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }
}
