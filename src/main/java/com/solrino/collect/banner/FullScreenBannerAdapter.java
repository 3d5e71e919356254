/*
 * Reuses CommonBannerV2Adapter's plan binding, clicks and reporting, changing only the item layout
 * and the image size.
 */
package com.solrino.collect.banner;

import android.content.Context;

import app.config.AppResources;

public class FullScreenBannerAdapter extends CommonBannerV2Adapter {
    public FullScreenBannerAdapter(Context context, String requestPage) {
        super(context, requestPage);
        // The size is given in dp, 317 by 175.
        setBannerWidth(317);
        setBannerHeight(175);
    }

    @Override
    public int getItemLayoutId(int position) {
        return AppResources.LayoutRes.item_layout_full_screen_banner;
    }
}
