package com.solrino.base.baseclass.swipetoloadlayout;

/**
 * A header or footer of SwipeToLoadLayout, told each step of a swipe: prepare when it starts,
 * move with the offset in px, release when the finger lifts, complete when the load ends and reset
 * when it is back in place.
 */
public interface SwipeChildView {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
