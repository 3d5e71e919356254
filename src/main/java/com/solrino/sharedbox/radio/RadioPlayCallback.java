package com.solrino.sharedbox.radio;

/**
 * 播放时对剧集相关事件的回调
 */
public interface RadioPlayCallback {

    /**
     * 剧集选择状态 回调
     *
     * @param index 选择索引
     */
    void onSetSelectedIndex(int index);

    /**
     * 播放进度回调
     */
    void onProgressReport(long dramaId, long setId, int progress, long startPos, long finishPos, long duration, int finishState);

    /**
     * 切换剧集
     *
     * @param dramaHolder 播放剧集
     */
    void onDramaChanged(@org.jetbrains.annotations.Nullable RadioDramaHolder dramaHolder);

    /**
     * 播放时剧集流转状态
     *
     * @param state 流转状态
     */
    void onPlayStateChanged(int state);
}
