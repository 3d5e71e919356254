/*
 * Supplies a recommend position as a boxed Integer, which may be null.
 */
package com.solrino.read.homepage.recommend;

import org.jetbrains.annotations.Nullable;

public interface RecommendPositionProvider {
    @Nullable
    Integer getRecommendPosition();
}
