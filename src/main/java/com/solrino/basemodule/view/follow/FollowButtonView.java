/*
 * Contract for a follow button that plays a one-shot follow animation and can be rewound.
 */
package com.solrino.basemodule.view.follow;

public interface FollowButtonView {

    void reset();

    void playFollowAnimation();

    boolean isAnimating();
}
