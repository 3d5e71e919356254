package com.solrino.collect.search.correlation;

/**
 * @Description 搜索结果界面 view 层
 *
 */
public interface SearchCorrelationView {

    /**
     * Paired with hideLoading.
     */
    void showLoading();

    void hideLoading();

    /**
     * 设置关键词
     *
     * @param keyword 关键词
     */
    void showKeyword(String keyword);

    /**
     * 展示提示
     *
     * @param tip 提示内容
     */
    void showTip(String tip);

    /**
     * 展示 toast
     *
     * @param toast toast 内容
     */
    void showToast(String toast);

    /**
     * 获取关键词
     *
     * @return 关键词
     */
    String getKeyword();

    /** The suggestion list started to be dragged by a finger. */
    void onListDragging();

    /** The "search people" hint was tapped; source tells where from. */
    void onPersonSearchClick(String source);

    /** A suggestion was opened; its word goes into the search history. */
    void onWordClick(String word);

    /** A suggested word was chosen; the host searches it. */
    void onWordBarSelected(String word);

    /** The suggestions were shown to the reader. */
    void onCorrelationExposure();
}
