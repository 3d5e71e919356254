package com.solrino.sharedbox.lottie.download;

import android.util.SparseArray;

import com.solrino.data.file.DataFileResource;

import java.util.List;

/**
 * Keeps the file resources (lottie animations) that a server list named for each type, and queues
 * each of them for download with LottieDownloadManager.
 */
public class CheckTipPopup {

    private static final CheckTipPopup INSTANCE = new CheckTipPopup();

    private final SparseArray<List<DataFileResource>> resourcesByType = new SparseArray<>();

    public static CheckTipPopup getInstance() {
        return INSTANCE;
    }

    public synchronized void saveResources(int type, List<DataFileResource> resources) {
        if (resources == null) {
            return;
        }
        resourcesByType.put(type, resources);
        for (DataFileResource resource : resources) {
            if (resource != null) {
                LottieDownloadManager.getInstance().download(resource.getId(), null);
            }
        }
    }
}
