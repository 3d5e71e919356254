package com.solrino.ui.tablayout;

import android.view.View;

/**
 * 根据view获得指定index的接口
 * 外部需要传入进来以便获得配合viewpager
 */
public interface ViewIndexProvider {
    /**
     * 获得view在viewpager adapter中的index
     *
     * @param view the view to get its index
     * @return The index for the view
     */
    int getViewIndex(@org.jetbrains.annotations.Nullable View view);
}
