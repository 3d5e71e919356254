/*
 * Tracks one feed video's playback for analytics. setup sets the id, progress and mute flag, and a
 * measured duration is reported when playback stops or completes. onStop and onComplete compute
 * the duration with updateElapsedTime, move the state to STATE_STOP and pass the bean to
 * FeedAnalyticsReporter; onPausePlay only records values. setState keeps the previous state in
 * lastState, which onComplete reads to decide whether to report.
 */
package app.analytics.community;

import android.text.TextUtils;

public class FeedAnalyticsBean {

    private String videoId;
    //0:未开始 1.播放 -1.暂停 -2.结束
    private int state;
    /**
     * Holds the state from before the latest setState call; no other code writes it.
     */
    private int lastState;
    private long elapsedTime;// 本次播放时长
    private long currentTime;  //播放进度
    private boolean isMute;// 是否是静音播放
    private int completeState;// 是否完整播放的
    private String sourcePage;// 来源页面
    private String contentSource;// 内容来源
    private String actionType;// 事件类型
    private boolean autoPlay;// 是否是自动播放
    public static final int STATE_INIT = 0;
    //暂停
    public static final int STATE_PAUSE = -1;
    //停止
    public static final int STATE_STOP = -2;
    //开始播放
    public static final int STATE_PLAY = 1;


    public void onComplete(long elapsedTime) {
        //暂停后已停止或尚未开始时不上报
        if (getState() == STATE_STOP && getLastState() == STATE_PAUSE) {
            return;
        }
        if (getState() == STATE_INIT) {
            return;
        }
        // The duration uses the old progress before currentTime is reset to 0 below, so the order
        // of these calls matters.
        updateElapsedTime(elapsedTime);
        setState(STATE_STOP);
        setCompleteState(1);
        FeedAnalyticsReporter.getInstance().reportPause(FeedAnalyticsBean.this);
        setCurrentTime(0);
    }

    public String getActionType() {
        return actionType;
    }

    public int getState() {
        return state;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getCompleteState() {
        return completeState;
    }

    public int getLastState() {
        return lastState;
    }

    public String getContentSource() {
        return contentSource;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setup(String videoId, long currentTime, boolean isMute, String contentSource, String sourcePage) {
        setVideoId(String.valueOf(videoId));
        setContentSource(contentSource);
        setMute(isMute);
        setCurrentTime(currentTime);
        // Each setup sets the action type to "8", which overwrites any earlier setActionType call.
        setActionType("8");
        // An empty or null source page keeps whatever value the bean already holds, so a reused
        // bean can carry the previous page.
        if (!TextUtils.isEmpty(sourcePage)) {
            setSourcePage(sourcePage);
        }
    }

    public boolean isMute() {
        return isMute;
    }

    public void onStop(long elapsedTime) {
        updateElapsedTime(elapsedTime);
        setState(STATE_STOP);
        FeedAnalyticsReporter.getInstance().reportStop(FeedAnalyticsBean.this);
    }

    public void onPausePlay(long elapsedTime, boolean isMute) {
        updateElapsedTime(elapsedTime);
        setMute(isMute);
        // Pausing records duration and mute state but sends no report; a later onStop or
        // onComplete sends it.
        setState(STATE_PAUSE);
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setState(int state) {
        this.lastState = this.state;
        this.state = state;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setCompleteState(int completeState) {
        this.completeState = completeState;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    @Override
    public String toString() {
        return "WhiteFeedAnalyticsBean{" +
                "curVideoId='" + videoId + '\'' +
                ", curState=" + state +
                ", lastState=" + lastState +
                ", nowTime=" + elapsedTime +
                ", curTime=" + currentTime +
                ", hasComplete=" + completeState +
                ", actType='" + actionType + '\'' +
                ", sourcePage='" + sourcePage + '\'' +
                '}';
    }

    public void updateElapsedTime(long elapsedTime) {
        // Zero means a reset: both progress and duration become 0.
        if (elapsedTime == 0) {
            setCurrentTime(0);
            this.elapsedTime = 0;
        } else {
            // The duration is the given position minus the stored start progress. For example,
            // 8000 with currentTime 3000 gives 5000. currentTime itself is not moved, so repeated
            // calls keep measuring from the same start.
            this.elapsedTime = elapsedTime - currentTime;
        }
    }
}
