/*
 * Lets a view report each size change, with its new and old width and height, to a registered
 * listener.
 */
package com.solrino.ui.view;

import android.view.View;

/**
 * 提供为组件提供onSizeChanged监听
 */
public interface SizeChangedNotifier {

    void setOnSizeChangedListener(OnSizeChangedListener l);

    public interface OnSizeChangedListener {
        public void onSizeChanged(View v, int w, int h, int oldw, int oldh);
    }
}
