/*
 * Fetches downloadable resource lists for several type codes by calling CommentApi.fetchDataFiles
 * once per node of a linked CheckTask chain built in the constructor. startCheck sets the url on
 * the head and runs the chain. Each response, success or error, moves on to the next node and
 * copies the url forward. The last node clears checking and calls the callback. Non-empty lists
 * are stored in resultsByType by type and passed to CheckTipPopup for download on ThreadPool under
 * syncLock. enqueueCheck adds an extra type-50 node, and checkOnce makes one request without
 * chaining.
 */
package com.solrino.sharedbox.lottie.download;

import android.util.SparseArray;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.threadpool.ThreadPool;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.file.DataFileResourceList;
import com.solrino.response.ResponseDataFileResource;
import com.solrino.sharedbox.lottie.download.logic.LottieTypeSource;

import java.util.List;

import app.api.CommentApi;
import g8.Logger2;
import jf.ClientInfo;

public class LottieCheckManager {

    private static final String TAG = "LottieCheckManager";

    /**
     * Holds the latest non-empty list for each type code; 6 is only the initial capacity. A
     * successful fetch replaces the entry for its type, and this class never removes entries.
     */
    private final SparseArray<List<DataFileResource>> resultsByType = new SparseArray<>(6);

    protected static final String TYPE_FIRST = LottieTypeSource.getTypeFirst();
    protected static final String TYPE_SECOND = LottieTypeSource.getTypeSecond();
    protected static final String TYPE_THIRD = LottieTypeSource.getTypeThird();
    protected static final String TYPE_FOURTH = LottieTypeSource.getTypeFourth();
    protected static final String TYPE_FIFTH = LottieTypeSource.getTypeFifth();
    protected static final String TYPE_SIXTH = LottieTypeSource.getTypeSixth();
    protected static final String TYPE_SEVENTH = LottieTypeSource.getTypeSeventh();

    /**
     * Set by startCheck and cleared when the last node responds. While set, a second startCheck is
     * dropped and enqueueCheck appends instead of requesting.
     */
    private boolean checking = false;
    private final Object syncLock = new Object();

    /**
     * Fixed start of the chain: startCheck always begins here, and enqueueCheck walks from here to
     * find the tail.
     */
    private final CheckTask headTask;

    /**
     * The chain runs 41 → 46 → 49 → 7 → 47. The 46 node is left out when DeviceUtils reports mp4
     * unsupported, giving 41 → 49 → 7 → 47.
     */
    public LottieCheckManager() {
        CheckTask taskSeventh = new CheckTask(TYPE_SEVENTH, 41, 0);

        CheckTask taskFourth = null;
        if (!DeviceUtils.isMp4Unsupported()) {
            taskFourth = new CheckTask(TYPE_FOURTH, 46, 0);
        }

        CheckTask taskSecond = new CheckTask(TYPE_SECOND, 49, 0);
        CheckTask taskFirst = new CheckTask(TYPE_FIRST, 7, 0);
        CheckTask taskFifth = new CheckTask(TYPE_FIFTH, 47, 0);


        headTask = taskSeventh;

        if (taskFourth != null) {
            headTask.next = taskFourth;
            taskFourth.next = taskSecond;
        } else {
            headTask.next = taskSecond;
        }

        taskSecond.next = taskFirst;
        taskFirst.next = taskFifth;
        taskFifth.next = null;
    }

    private void requestCheck(CheckTask task, CheckCallback callback) {
        int type = task.type;
        CommentApi api = CommentApi.getInstance();
        api.fetchDataFiles(task.url, type, ClientInfo.INSTANCE.getChannel(), new BaseResponseObserver<ResponseDataFileResource>() {

            @Override
            public void onErrorResult(Throwable e) {
                // A failed request does not stop the chain; the next task runs, inheriting the url
                // unless it is an enqueued task with its own.
                CheckTask next = task.next;
                if (next != null) {
                    // An enqueued type-50 node keeps its own url and is unlinked from this node
                    // before it runs, so later startCheck passes do not repeat it.
                    if (next.type == 50) {
                        task.next = null;
                    } else {
                        next.url = task.url;
                    }
                    requestCheck(next, callback);
                } else {
                    // The end of the chain also ends the pass when the last request fails, so the
                    // callback still fires.
                    checking = false;
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }

            @Override
            public void onSuccess(ResponseDataFileResource result) {
                if (result != null && result.getData() != null) {
                    DataFileResourceList data = result.getData();
                    if (data != null && data.getData() != null && data.getData().size() > 0) {
                        List<DataFileResource> list = data.getData();
                        // 存入数组
                        resultsByType.put(type, list);
                        // 在线程池中处理下载
                        try {
                            ThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // syncLock makes startDownload calls from successive nodes run
                                    // one at a time.
                                    synchronized (syncLock) {
                                        CheckTipPopup.getInstance().startDownload(list,
                                                task);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Covers a failure to submit to the pool; the chain still moves on
                            // below.
                            Logger2.error(TAG,
                                    "check download task, Catch : " + e.getMessage());
                        }
                    } else {
                        Logger2.error(TAG, "check download list is null");
                    }
                }
                // Reached for null, empty and non-empty results alike, so a missing list never
                // stops the chain.
                CheckTask next = task.next;
                if (next != null) {
                    if (next.type == 50) {
                        task.next = null;
                    } else {
                        next.url = task.url;
                    }
                    requestCheck(next, callback);
                } else {
                    checking = false;
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }
        });
    }

    /**
     * 追加校验任务，正在校验时排到队尾
     */
    protected void enqueueCheck(String url) {
        // A new node on each call; type 50 tells requestCheck to keep this node's url and unlink
        // it after it runs.
        CheckTask enqueueTask = new CheckTask(TYPE_SIXTH, 50, 0);
        enqueueTask.url = url;
        // With no chain running, the node runs alone with a null callback. Having no next node,
        // its response clears checking.
        if (checking) {
            // 放进队列
            CheckTask current = headTask;
            // Appending after the current tail lets the running chain reach it. For example,
            // during a five-node pass the new node becomes the sixth.
            while (current.next != null) {
                current = current.next;
            }
            current.next = enqueueTask;
        } else {
            // 请求接口，开始查询
            requestCheck(enqueueTask, null);
        }
    }

    /**
     * 开始校验
     */
    protected void startCheck(String url, CheckCallback callback) {
        // Only one pass at a time: a second call while checking is logged and dropped, and its
        // callback is never called.
        if (checking) {
            Logger2.error(TAG, "isChecking true");
            return;
        }
        checking = true;
        // Only the head gets the url; requestCheck copies it down the chain one node at a time.
        headTask.url = url;
        requestCheck(headTask, callback);
    }

    protected SparseArray<List<DataFileResource>> getResultsMap() {
        return resultsByType;
    }

    protected List<DataFileResource> getResults(int type) {
        return resultsByType.get(type);
    }

    /**
     * Results for type 7; null until that type has had a non-empty fetch.
     */
    protected List<DataFileResource> getPrimaryResults() {
        return resultsByType.get(7);
    }

    /**
     * Results for type 49, with the same null-until-fetched rule.
     */
    protected List<DataFileResource> getSecondaryResults() {
        return resultsByType.get(49);
    }

    /**
     * A single request that leaves checking, the chain and downloads untouched. The callback fires
     * only for a non-empty success, so errors and empty lists give no signal.
     */
    public void checkOnce(CheckTask task, CheckCallback callback) {
        int type = task.type;

        CommentApi api = CommentApi.getInstance();
        api.fetchDataFiles(task.url, type, ClientInfo.INSTANCE.getChannel(), new BaseResponseObserver<ResponseDataFileResource>() {

            @Override
            public void onErrorResult(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseDataFileResource result) {
                if (result != null && result.getData() != null) {
                    DataFileResourceList data = result.getData();
                    if (data != null && data.getData() != null && data.getData().size() > 0) {
                        List<DataFileResource> list = data.getData();
                        // 存入数组
                        resultsByType.put(type, list);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } else {
                        Logger2.error(TAG, "check download list is null");
                    }
                }
            }
        });
    }

    /**
     * Overwrites any stored list for the type, whether it came from a fetch or an earlier call.
     */
    protected void putResults(int type, List<DataFileResource> list) {
        resultsByType.put(type, list);
    }
}
