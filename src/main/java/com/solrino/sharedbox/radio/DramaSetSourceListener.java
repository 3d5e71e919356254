package com.solrino.sharedbox.radio;

/**
 * 剧集 数据源变化监听
 */
public interface DramaSetSourceListener {

    /**
     * 数据源变化通知
     */
    void bindDataSource(@org.jetbrains.annotations.NotNull DramaSetSource source);

    /**
     * 刷新列表
     */
    void refresh();
}
