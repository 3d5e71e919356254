/*
 * Configures the shared banner adapter for the search page with a banner width of 351, a height of
 * 108 and the search banner item layout.
 */
package com.solrino.collect.search.main;

import android.content.Context;

import app.config.AppResources;

import com.solrino.collect.banner.CommonBannerAdapter;

public final class SearchBanner extends CommonBannerAdapter {


    public SearchBanner(Context context, String pageName) {
        super(context, pageName);
        this.bannerWidth = 351;
        setBannerHeight(108);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return AppResources.LayoutRes.search_item_banner;
    }

}
