/*
 * Finds, unpacks and deletes downloaded content on disk, where each content id owns a visible
 * "<id>" folder and a hidden ".<id>" folder under roots that StorageUtils picks from the
 * existsUnZip flag. isDownloadComplete and hasZipFile only test for expected files. unzipIfExists
 * and deleteSelected queue their work on the shared ThreadPool and return at once. deleteSelected
 * renames folders with a "_temp_" suffix before deleting them, and cleanTempFiles deletes entries
 * carrying that suffix under the temp root. One instance, created on the first getInstance call,
 * holds the lazily made Handler that delivers deletion callbacks.
 */
package com.solrino.person.down;

import android.os.Handler;
import android.text.TextUtils;

import app.core.ServiceLocator;
import app.shared.AppContextHolder;
import logging.Logger2;

import com.solrino.base.threadpool.ThreadPool;
import com.solrino.base.utils.encrypt.DigestUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.file.ZipUtils;
import com.solrino.base.utils.store.StoragePaths;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.collect.dbdownload.DownOptBean;
import com.solrino.collect.dbdownload.DownloadDbHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFileHelper {

    /**
     * Log tag used by every Logger2 call in this class.
     */
    public static final String TAG = "DownPersonOptHelper";
    /**
     * Created on the first deleteSelected call with the no-argument constructor, so it is bound to
     * the Looper of that caller's thread and later callbacks run there.
     */
    private Handler handler;

    /**
     * Invoked once per deleteSelected call, after all database records are removed, on the
     * handler's thread.
     */
    public interface FinishCallback {
        void finish();
    }

    public static DownloadFileHelper getInstance() {
        return DownloadFileHelper.SingletonHolder.getInstance();
    }

    /**
     * The instance is built when this holder class is first loaded, which happens on the first
     * getInstance call, and JVM class initialization runs that only once.
     */
    private static class SingletonHolder {
        private static DownloadFileHelper INSTANCE = new DownloadFileHelper();

        static DownloadFileHelper getInstance() {
            return INSTANCE;
        }
    }

    private DownloadFileHelper() {
    }

    /**
     * For content id 42 this gives "<temp root>/42", which deleteDownloadFiles removes together
     * with the zip below.
     */
    private String getTempRoomPath(long contentId) {
        return StorageUtils.getTempRoot() + "/" + contentId;
    }

    /**
     * For id 42: "<temp root>/42/content.zip".
     */
    private String getZipContentPath(long contentId) {
        return StorageUtils.getTempRoot() + "/" + contentId + "/content.zip";
    }

    private String getCachePath(long contentId) {
        return StorageUtils.getCacheRoot() + "/" + contentId;
    }

    /**
     * The dot-prefixed twin of getCachePath, for id 42 "<cache root>/.42".
     */
    private String getHiddenCachePath(long contentId) {
        return StorageUtils.getCacheRoot() + "/." + contentId;
    }

    /**
     * existsUnZip is only forwarded to StorageUtils to choose which radio root is used.
     */
    private String getRadioDir(boolean existsUnZip, long contentId) {
        return StorageUtils.getRadioRoot(existsUnZip) + File.separator + contentId;
    }

    private String getRoomDir(boolean existsUnZip, long contentId) {
        return StorageUtils.getRoomRoot(existsUnZip) + File.separator + contentId;
    }


    /**
     * For id 42: "<room root>/.42".
     */
    private String getHiddenRoomDir(boolean existsUnZip, long contentId) {
        return StorageUtils.getRoomRoot(existsUnZip) + File.separator + "." + contentId;
    }

    /**
     * Checks the hidden layout first: for id 42 it needs "<room root>/.42/42/42.json" plus a file
     * in ".42" named by DigestUtils.digest("42"), and both present returns true at once.
     */
    public boolean isDownloadComplete(boolean existsUnZip, long contentId) {
        String newjsonFilePath = getHiddenRoomDir(existsUnZip, contentId) + "/" + contentId + "/" + contentId + ".json";
        String newmd5FilePath = getHiddenRoomDir(existsUnZip, contentId) + "/" + DigestUtils.digest(String.valueOf(contentId));

        File newjsonFile = new File(newjsonFilePath);
        File newmd5File = new File(newmd5FilePath);
        boolean newJsonFileExists = newjsonFile.exists();
        boolean newMd5FileExists = newmd5File.exists();
        Logger2.log(TAG, "newJsonFileExists = " + newJsonFileExists + ", newMp3FileExists = " + newMd5FileExists);
        if (newJsonFileExists && newMd5FileExists) {

            return true;
        }
        // Fallback to the visible layout: "<room root>/42/42/42.json" must exist together with
        // "42.mp3" or "42.mp4" directly inside "<room root>/42".
        String oldjsonFilePath = getRoomDir(existsUnZip, contentId) + "/" + contentId + "/" + contentId + ".json";
        String oldmp3FilePath = getRoomDir(existsUnZip, contentId) + "/" + contentId + ".mp3";
        String oldmp4FilePath = getRoomDir(existsUnZip, contentId) + "/" + contentId + ".mp4";
        File oldjsonFile = new File(oldjsonFilePath);
        File oldmp3File = new File(oldmp3FilePath);
        File oldmp4File = new File(oldmp4FilePath);
        boolean jsonFileExists = oldjsonFile.exists();
        boolean mp3OrMp4FileExists = oldmp3File.exists() || oldmp4File.exists();
        boolean result = false;
        Logger2.log(TAG, "jsonFileExists = " + jsonFileExists + ", mp3OrMp4FileExists = " + mp3OrMp4FileExists);
        if (jsonFileExists && mp3OrMp4FileExists) {
            result = true;
        }
        return result;
    }

    /**
     * 退出应用删除未下载完的文件
     */
    public void cleanTempFiles() {
        // Only direct children of the temp root are examined. An empty path, a missing folder or a
        // null listing ends quietly without deleting anything.
        final String filePath = StorageUtils.getTempRoot();
        if (!TextUtils.isEmpty(filePath)) {
            final File deleteFolder = new File(filePath);
            if (deleteFolder.exists() && deleteFolder.isDirectory()) {
                File[] files = deleteFolder.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file == null || !file.exists()) {
                            continue;
                        }
                        String name = file.getPath();
                        // The full path is tested, and each match is removed through
                        // FileUtils.deleteFile.
                        if (name.contains("_temp_")) {
                            Logger2.log(TAG, "exit not delete completed file");
                            FileUtils.deleteFile(file);
                        }
                    }
                }
            }
        }
    }

    /**
     * True if "<room root>/42/42.zip" or "<room root>/.42/42.zip" exists for id 42. playRadioDrama
     * treats a zip still present as an extraction that did not finish.
     */
    public boolean hasZipFile(boolean existsUnZip,long setId){
        String oldZipFilePath = getRoomDir(existsUnZip, setId) + "/" + setId + ".zip";
        String newZipFilePath = getHiddenRoomDir(existsUnZip, setId) + "/" + setId + ".zip";

        File oldZipFileObject = new File(oldZipFilePath);
        File newZipFileObject = new File(newZipFilePath);

        return oldZipFileObject.exists() || newZipFileObject.exists();
    }

    /**
     * The hidden zip wins over the visible one. True means extraction was queued, not that it
     * finished. False means neither zip exists.
     */
    public boolean unzipIfExists(boolean existsUnZip, final long setId, final boolean showUnzipProgress) {
        String oldZipFilePath = getRoomDir(existsUnZip, setId) + "/" + setId + ".zip";
        String newZipFilePath = getHiddenRoomDir(existsUnZip, setId) + "/" + setId + ".zip";

        File oldZipFileObject = new File(oldZipFilePath);
        final File newZipFileObject = new File(newZipFilePath);

        if (newZipFileObject.exists()) {
            Logger2.log(TAG, "newZipFile.exists(),try unzip");
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Extracts into the folder holding the zip. If unzip throws, playEpisode
                        // is skipped and the error is only logged.
                        ZipUtils.unzip(newZipFilePath, getHiddenRoomDir(existsUnZip, setId));
                        ServiceLocator.getInstance().getRadioModuleService().playEpisode(newZipFilePath, setId, showUnzipProgress);
                    } catch (Exception e) {
                        Logger2.log(TAG, "newZipFile\uff0cunzip failure,filepath:" + newZipFileObject + "Exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });

            return true;
        }else if (oldZipFileObject.exists()) {
            Logger2.log(TAG, "oldZipFile.exists(),try unzip");
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same steps for the visible layout, extracting into "<room root>/<id>".
                        ZipUtils.unzip(oldZipFilePath, getRoomDir(existsUnZip, setId));
                        ServiceLocator.getInstance().getRadioModuleService().playEpisode(oldZipFilePath, setId, showUnzipProgress);
                    } catch (Exception e) {
                        Logger2.log(TAG, "oldZipFile unzip failure,filepath:" + oldZipFileObject + "Exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });


            return true;
        }
        return false;
    }

    /**
     * Must be called on a thread with a Looper, because the handler is made here on first use. All
     * file work and record deletion run on the ThreadPool.
     */
    public void deleteSelected(final List<DownOptBean> beans, final FinishCallback callback) {
        Logger2.log(TAG, "deleteSelectBeans  = " + beans.toString());
        if (handler == null) {
            handler = new Handler();
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<String> reNames = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {

                    DownOptBean item = beans.get(i);
                    //删除文件夹
                    if ("0".equals(item.getType())) {
                        // For type "0" the radio folder under the first root is renamed to
                        // "<dir>_temp_<millis>". If the rename fails it is deleted directly.
                        String filePath = getRadioDir(false, item.getContentId());
                        String filePath2 = filePath + "_temp_" + System.currentTimeMillis();
                        File file = new File(filePath);
                        // Once the rename succeeds the folder is gone from its original path, so
                        // the callback below can run before the renamed copy is actually deleted.
                        if (FileUtils.renameFile(file, new File(filePath2))) {
                            reNames.add(filePath2);
                        } else {
                            Logger2.log(TAG, "playback rename fail, roomId:" + item.getContentId());
                            FileUtils.deleteFile(new File(filePath));
                        }
                        // The second root, chosen with existsUnZip true, and the matching cached
                        // entry are only touched when storage access has been granted.
                        if (StoragePaths.getInstance().isAccessGranted()) {
                            String hfilePath = getRadioDir(true, item.getContentId());
                            String hfilePath2 = hfilePath + "_temp_" + System.currentTimeMillis();
                            File hfile = new File(hfilePath);
                            if (FileUtils.renameFile(hfile, new File(hfilePath2))) {
                                reNames.add(hfilePath2);
                            } else {
                                Logger2.log(TAG, "playback rename fail, roomId:" + item.getContentId());
                                FileUtils.deleteFile(new File(hfilePath));
                            }
                            deleteCachedFile(item.getContentId());
                        }

                    } else {
                        // Other types delete the visible and hidden room folders directly, with no
                        // rename step.
                        FileUtils.deleteFile(new File(getRoomDir(false, item.getContentId())));
                        FileUtils.deleteFile(new File(getHiddenRoomDir(false, item.getContentId())));
                        if (StoragePaths.getInstance().isAccessGranted()) {
                            FileUtils.deleteFile(new File(getRoomDir(true, item.getContentId())));
                            FileUtils.deleteFile(new File(getHiddenRoomDir(true, item.getContentId())));
                        }
                    }


                    // The record is removed for every item, whatever happened to its files, keyed
                    // by the bean's getId.
                    DownloadDbHelper.getInstance(AppContextHolder.getInstance().getContext()).deleteRecordById(item.getId());

                }
                Logger2.log(TAG, "deleteSelectBeans submit = " + beans.toString());
                if (callback != null) {
                    // Posted 50 ms later on the handler's thread. The deletion of the renamed
                    // folders below may still be running when finish is called.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.finish();
                        }
                    }, 50);
                }
                if (reNames != null && reNames.size() > 0) {
                    for (String filePath2 : reNames) {
                        File file = new File(filePath2);
                        FileUtils.deleteFile(file);
                    }
                }
            }
        });

    }

    /**
     * 删除下载文件
     */
    public void deleteDownloadFiles(String type, long contentId) {
        // Type "0" removes the temp zip and the temp folder. Any other type, including null,
        // removes the visible and hidden cache folders.
        if ("0".equals(type)) {
            FileUtils.deleteFile(new File(getZipContentPath(contentId)));
            FileUtils.deleteFile(new File(getTempRoomPath(contentId)));
        } else {
            FileUtils.deleteFile(new File(getCachePath(contentId)));
            FileUtils.deleteFile(new File(getHiddenCachePath(contentId)));
        }
    }

    /**
     * 删除cache文件夹
     */
    private void deleteCachedFile(long contentId) {
        // Scans the room root chosen with existsUnZip true and deletes the first entry whose name,
        // cut at its last dot, equals the id, then returns.
        final String filePath = StorageUtils.getRoomRoot(true);
        final File deleteFolder = new File(filePath);
        if (deleteFolder.exists() && deleteFolder.isDirectory()) {
            File[] files = deleteFolder.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file1 = files[i];
                String name = (file1.getName());
                // These two marker entries are never deleted.
                if (name.equals(".nomedia") || name.equals(".resdownload")) {
                    continue;
                }

                String newName;
                // For example "42.zip" becomes "42" and matches id 42. ".42" becomes "" and never
                // matches. "42" is kept whole.
                if (name.contains(".")) {
                    newName = name.substring(0, name.lastIndexOf("."));
                } else {
                    newName = name;
                }

                if (String.valueOf(contentId).equals(newName)) {
                    FileUtils.deleteFile(file1);
                    return;
                }
            }
        }
    }
}
