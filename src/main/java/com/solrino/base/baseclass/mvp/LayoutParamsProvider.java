package com.solrino.base.baseclass.mvp;

import android.view.ViewGroup;

/**
 * Gives the layout params its view is added with.
 */
public interface LayoutParamsProvider {
    ViewGroup.LayoutParams createLayoutParams();
}
