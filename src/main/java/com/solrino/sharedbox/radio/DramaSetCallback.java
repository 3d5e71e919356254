package com.solrino.sharedbox.radio;

import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

/**
 * Receives loaded episode pages, with a has-more flag, and changes in the selected episode.
 */
public interface DramaSetCallback {

    /**
     * 剧集列表加载回调
     *
     * @param hasMore 是否更多
     * @param sets    数据
     */
    void onSetsLoaded(boolean hasMore, @org.jetbrains.annotations.Nullable List<DataRadioDramaSet> sets);


    /**
     * 选择变化回调 条目状态变化
     *
     * @param set 数据
     */
    void onSetSelected(@org.jetbrains.annotations.Nullable DataRadioDramaSet set);

}
