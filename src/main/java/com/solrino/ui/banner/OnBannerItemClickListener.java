package com.solrino.ui.banner;

import android.view.View;

/**
 * A tap on a banner item; position is the item's index in the banner's data.
 */
public interface OnBannerItemClickListener<T> {
    void onItemClick(View view, int position, T model);
}
