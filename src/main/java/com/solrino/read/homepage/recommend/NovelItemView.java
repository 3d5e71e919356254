/*
 * One getter gives the shown novel's id as a primitive long, so never null.
 */
package com.solrino.read.homepage.recommend;

/**
 * 展示一本小说的列表项，曝光统计按它读取小说 id
 */
public interface NovelItemView {
    long getNovelId();
}
