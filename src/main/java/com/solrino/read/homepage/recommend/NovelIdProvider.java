/*
 * Supplies a novel id as a primitive long, so it is never null.
 */
package com.solrino.read.homepage.recommend;

public interface NovelIdProvider {
    long getNovelId();
}
