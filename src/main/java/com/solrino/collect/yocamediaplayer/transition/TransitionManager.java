package com.solrino.collect.yocamediaplayer.transition;

import android.view.View;

/**
 * Holds the video view and the item data a list page hands on to the full-screen video page it
 * opens, so that page can take over the playing view. Callers clear both before opening a video
 * that should not carry a transition.
 */
public class TransitionManager {

    private static volatile TransitionManager instance;

    private View transitionView;
    private Object transitionData;
    private int position;

    public static TransitionManager getInstance() {
        if (instance == null) {
            synchronized (TransitionManager.class) {
                if (instance == null) {
                    instance = new TransitionManager();
                }
            }
        }
        return instance;
    }

    public void setTransitionView(View view) {
        transitionView = view;
    }

    public View getTransitionView() {
        return transitionView;
    }

    public void setTransitionInfo(Object data, int position) {
        transitionData = data;
        this.position = position;
    }

    public Object getTransitionData() {
        return transitionData;
    }

    public int getPosition() {
        return position;
    }
}
