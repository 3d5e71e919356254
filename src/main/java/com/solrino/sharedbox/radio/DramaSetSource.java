package com.solrino.sharedbox.radio;

import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

import event.PlaybackState;

/**
 * 剧集数据源接口
 */
public interface DramaSetSource {

    /**
     * 列表设置
     *
     * @param set 章节列表
     */
    void setSetList(@org.jetbrains.annotations.Nullable List<DataRadioDramaSet> set);

    /**
     * 是否还有更多
     *
     * @return false 已经加载完毕
     */
    boolean hasMore();

    /**
     * 通知剧集外观状态变化
     *
     * @param isSelect      是否选中
     * @param dataSingleSet 被选中的条目
     */
    void updateSetState(boolean isSelect, @org.jetbrains.annotations.Nullable DataRadioDramaSet dataSingleSet);

    /**
     * 判断两个剧集列表是否相同
     */
    boolean isSameSetList(@org.jetbrains.annotations.Nullable List<DataRadioDramaSet> sample, @org.jetbrains.annotations.Nullable List<DataRadioDramaSet> petri);

    /**
     * 剧集可播放状态
     *
     * @param set 实体
     * @return 是否可播放
     */
    boolean isSetPlayable(@org.jetbrains.annotations.Nullable DataRadioDramaSet set);

    /**
     * 播放状态
     */
    @org.jetbrains.annotations.Nullable
    PlaybackState getPlaybackState();

    /**
     * 全部剧集 id 集合
     */
    @org.jetbrains.annotations.Nullable
    List<Long> getSetIds();
}
