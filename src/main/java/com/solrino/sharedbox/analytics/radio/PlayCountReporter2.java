/*
 * Reports radio drama play counts to the server and keeps the ones that cannot be sent in a local
 * cache for a later batch. reportRadioPlay and reportPlayEvent each wrap a single PlayCountEvent
 * in a ReportPlayCountEvent. When the device is connected they send it online through
 * PlayCountReporter. When it is not, or when the online request fails, they merge the event into
 * the cache. The cache is one JSON map under KEY_PLAY_COUNT_FAILURE, keyed by
 * getRadioDramaSetId(), and every write to it runs under the instance lock. Once the singleton
 * exists, each reconnect sends the whole cache as one offline batch and then subtracts what was
 * sent.
 */
package com.solrino.sharedbox.analytics.radio;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.threadpool.ThreadPool;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.data.PlayCountEvent;
import com.solrino.sharedbox.analytics.data.ReportPlayCountEvent;

import app.shared.AppContextHolder;
import network.NetworkState.NetworkStateInfo;
import network.NetworkUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.NetworkStateListener;

/**
 * 事件统计上报.
 */
public class PlayCountReporter2 {
    /**
     * Created lazily by whichever cache method runs first; saveCachedEvents relies on cacheEvent
     * having set it before the call.
     */
    private Gson gson;
    private static PlayCountReporter2 instance;

    public static final int TYPE_ONLINE = 1;
    public static final int TYPE_OFFLINE = 2;
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_SUCCESS = 1;

    // 在线请求的页面标识
    public static final String ONLINE_PAGE_NAME = "online_page_name";
    // 离线补报的页面标识
    public static final String OFFLINE_PAGE_NAME = "offline_page_name";

    /**
     * Stored value for cached failures: a JSON object from getRadioDramaSetId() to PlayCountEvent,
     * or an empty string when nothing is cached.
     */
    public static final String KEY_PLAY_COUNT_FAILURE = "key_play_count_failure";


    /**
     * The instance is created under the class lock, and the reconnect listener is registered in
     * that same step, so the listener is added only alongside the first instance and never if
     * getInstance is not called.
     */
    public static PlayCountReporter2 getInstance() {
        if (instance == null) {
            synchronized (PlayCountReporter2.class) {
                if (instance == null) {
                    instance = new PlayCountReporter2();
                    // 网络恢复后补报缓存的事件
                    NetworkStateReceiver.addListener(new NetworkStateListener() {
                        @Override
                        public void onNetworkDisconnected() {

                        }

                        @Override
                        public void onNetworkConnected(NetworkStateInfo mCacheInfo) {
                            // Runs the batch on the thread pool instead of the callback thread,
                            // since reading the cache and building the request happen
                            // synchronously inside reportCachedEvents.
                            ThreadPool.getInstance().execute(() -> getInstance().reportCachedEvents(), -1);
                        }
                    });
                }
            }
        }
        return instance;
    }

    /**
     * Reads the cache into a fresh batch without taking the lock and without clearing it, because
     * entries leave the cache only later, in removeReportedEvents. An empty stored string, or a
     * null list from getList, yields a batch with no events.
     */
    private ReportPlayCountEvent loadCachedEvents() {
        ReportPlayCountEvent event = new ReportPlayCountEvent();
        List<PlayCountEvent> list = event.getList();
        String content = (String) SpUtils.get(AppContextHolder.getInstance().getContext(), KEY_PLAY_COUNT_FAILURE, "");
        if (gson == null) {
            gson = new Gson();
        }
        if (!TextUtils.isEmpty(content)) {
            Type objectType = new TypeToken<Map<Long, PlayCountEvent>>() {
            }.getType();
            HashMap<Long, PlayCountEvent> cacheMap = gson.fromJson(content, objectType);
            if (cacheMap != null && cacheMap.size() > 0) {
                for (Map.Entry<Long, PlayCountEvent> entry : cacheMap.entrySet()) {
                    if (list != null) {
                        list.add(entry.getValue());
                    }
                }
            }
        }
        return event;
    }

    private void saveCachedEvents(HashMap<Long, PlayCountEvent> cacheMap) {
        if (cacheMap != null) {
            SpUtils.put(AppContextHolder.getInstance().getContext(), KEY_PLAY_COUNT_FAILURE, gson.toJson(cacheMap));
        }
    }

    /**
     * Takes the sent events out of the cache under the lock, keeping any watch counts added
     * since they were loaded.
     */
    private void removeReportedEvents(List<PlayCountEvent> sent) {
        // The lock serialises this read-modify-write with cacheEvent, so a count cached while the
        // batch was in flight is not overwritten.
        synchronized (this) {
            try {
                if (gson == null) {
                    gson = new Gson();
                }
                String content = (String) SpUtils.get(AppContextHolder.getInstance().getContext(), KEY_PLAY_COUNT_FAILURE, "");
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                Type objectType = new TypeToken<Map<Long, PlayCountEvent>>() {
                }.getType();
                HashMap<Long, PlayCountEvent> cacheMap = gson.fromJson(content, objectType);
                // A stored value that parses to null is reset to empty rather than kept.
                if (cacheMap == null) {
                    SpUtils.put(AppContextHolder.getInstance().getContext(), KEY_PLAY_COUNT_FAILURE, "");
                    return;
                }
                // Subtracts per set rather than deleting, so counts added after loading survive. A
                // set cached at 5 and sent with 3 keeps 2; one cached at 3 and sent with 3 gives 0
                // and is removed. Sent sets no longer in the cache are skipped.
                for (PlayCountEvent item : sent) {
                    PlayCountEvent value = cacheMap.get(item.getRadioDramaSetId());
                    if (value != null) {
                        int left = value.getWatchCount() - item.getWatchCount();
                        if (left > 0) {
                            value.setWatchCount(left);
                        } else {
                            cacheMap.remove(item.getRadioDramaSetId());
                        }
                    }
                }
                SpUtils.put(AppContextHolder.getInstance().getContext(), KEY_PLAY_COUNT_FAILURE,
                        cacheMap.isEmpty() ? "" : gson.toJson(cacheMap));
            } catch (JsonSyntaxException e) {
                // Malformed JSON leaves the stored value unchanged, so the same entries are sent
                // again on the next reconnect.
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges one event into the cache under the lock. An existing entry with the same set id gets
     * the new watch count added; otherwise the event itself is stored. For example, a cached count
     * of 2 plus an event with 1 stores 3.
     */
    private void cacheEvent(PlayCountEvent event) {
        if (event == null) {
            return;
        }
        synchronized (this) {
            try {
                if (gson == null) {
                    gson = new Gson();
                }
                String content = (String) SpUtils.get(AppContextHolder.getInstance().getContext(), KEY_PLAY_COUNT_FAILURE, "");
                if (!TextUtils.isEmpty(content)) {
                    Type objectType = new TypeToken<Map<Long, PlayCountEvent>>() {
                    }.getType();
                    HashMap<Long, PlayCountEvent> cacheMap = gson.fromJson(content, objectType);

                    if (cacheMap != null) {
                        long radioDramaSetId = event.getRadioDramaSetId();
                        if (cacheMap.containsKey(radioDramaSetId)) {
                            PlayCountEvent value = cacheMap.get(radioDramaSetId);
                            if (value != null) {
                                int watchCount = value.getWatchCount();
                                value.setWatchCount(watchCount + event.getWatchCount());
                            }
                        } else {
                            cacheMap.put(event.getRadioDramaSetId(), event);
                        }
                        saveCachedEvents(cacheMap);
                    }
                } else {
                    HashMap<Long, PlayCountEvent> cacheMap = new HashMap<>(2);
                    cacheMap.put(event.getRadioDramaSetId(), event);
                    saveCachedEvents(cacheMap);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends all cached events as one offline batch. The sent events are taken out of the cache on a
     * successful response and also on a request error. A response that is not a success keeps the
     * cache for the next reconnect.
     */
    public void reportCachedEvents() {
        ReportPlayCountEvent event = loadCachedEvents();
        event.setOnline(false);
        // No request is made when the cache is empty, so reconnects with nothing cached send no
        // batch.
        if (event.getList() != null && event.getList().size() > 0) {
            PlayCountReporter.Companion.getInstance().reportPlayCount(event, OFFLINE_PAGE_NAME, new BaseResponseObserver<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData response) {
                    if (response != null && response.isSuccess()) {
                        // Passes the same list that was sent, so only the counts in this batch are
                        // subtracted even if more were cached in the meantime.
                        removeReportedEvents(event.getList());
                    }
                }

                @Override
                public void onErrorResult(Throwable throwable) {
                    removeReportedEvents(event.getList());
                }
            });
        }
    }

    /**
     * Builds one event from a played drama set and either sends it at once or caches it. Nothing
     * happens when either argument is null.
     */
    public void reportRadioPlay(DataRadioDramaSet radioDramaSet, RadioJumpExtra radioJumpExtra,
                                         int watch_status, int watchDuration, String page_name) {
        if (radioDramaSet != null && radioJumpExtra != null) {
            ReportPlayCountEvent event = new ReportPlayCountEvent();
            List<PlayCountEvent> list = event.getList();

            long listenId = radioJumpExtra.getListenId();
            int bizType = radioJumpExtra.getBizType();
            // 从extra里取出listenList的bizType
            Map<String, Object> extraParams = radioJumpExtra.getExtraParams();
            // Values in extraParams take precedence. An Integer under extra_key_biz_type replaces
            // the biz type, and a Long above zero under extra_key_listen_id replaces the listen
            // id. Values of other types are ignored.
            if (extraParams != null) {
                Object o = extraParams.get("extra_key_biz_type");
                if (o instanceof Integer) {
                    bizType = (int) o;
                }
                Object o1 = extraParams.get("extra_key_listen_id");
                if (o1 instanceof Long && (long) o1 > 0) {
                    listenId = (long) o1;
                }
            }
            PlayCountEvent playCountEvent;

            // Either the isListenList flag or a biz type equal to LISTEN_LIST selects the listen
            // id, so a biz type from extraParams alone can switch which id is reported.
            if (radioJumpExtra.isListenList() || bizType == BizType.LISTEN_LIST.getCode()) {
                //如果是听单页的，需要上报的是听单id
                playCountEvent = new PlayCountEvent(listenId, radioDramaSet.getSetId(), watch_status, watchDuration);
            } else {
                //否则上报的剧集所属的电台id
                playCountEvent = new PlayCountEvent(radioDramaSet.getRadioDramaId(), radioDramaSet.getSetId(), watch_status, watchDuration);
            }
            playCountEvent.setBizTypeCode(bizType);
            if (list != null) {
                list.add(playCountEvent);
            }
            String pageName;
            if (TextUtils.isEmpty(page_name)) {
                pageName = ONLINE_PAGE_NAME;
            } else {
                pageName = page_name;
            }
            // Connectivity is checked once, at call time; a request that then fails is cached by
            // the error callback in reportPlayCount.
            if (NetworkUtils.isConnected(AppContextHolder.getInstance().getContext())) {
                event.setOnline(true);
                reportPlayCount(event, pageName);
            } else {
                cacheEvent(playCountEvent);
            }
        }

    }


    /**
     * Sends an online batch. A success response needs no follow-up, and a request error caches
     * only the first event, which is the only one the callers in this class put in.
     */
    private void reportPlayCount(ReportPlayCountEvent event, String pageName) {
        if (event == null || event.getList() == null) {
            return;
        }
        PlayCountReporter.Companion.getInstance().reportPlayCount(event, pageName, new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
            }

            @Override
            public void onErrorResult(Throwable throwable) {
                if (event.getList() != null && event.getList().size() >= 1) {
                    cacheEvent(event.getList().get(0));
                }
            }
        });
    }

    /**
     * 上报某一个广播剧的观看状况
     *
     * @param id       广播剧的id
     * @param setId    广播剧的集数id
     * @param type     上报事件的类型
     * @param status   播放状态
     * @param bizType  上报使用的bizType
     * @param pageName 对应的页面名称
     */
    public void reportPlayEvent(long id, int setId, int type, int status, int bizType, String pageName) {
        // Same online-or-cache flow as reportRadioPlay, but the caller supplies the id and biz
        // type directly and there is no extraParams lookup.
        ReportPlayCountEvent event = new ReportPlayCountEvent();
        List<PlayCountEvent> list = event.getList();

        PlayCountEvent playCountEvent = new PlayCountEvent(id, setId, type, status, bizType);
        if (list != null) {
            list.add(playCountEvent);
        }

        // An empty page name falls back to ONLINE_PAGE_NAME, the request-page header value used
        // for live reports.
        if (TextUtils.isEmpty(pageName)) {
            pageName = ONLINE_PAGE_NAME;
        }

        if (NetworkUtils.isConnected(AppContextHolder.getInstance().getContext())) {
            event.setOnline(true);
            reportPlayCount(event, pageName);
        } else {
            cacheEvent(playCountEvent);
        }
    }
}
