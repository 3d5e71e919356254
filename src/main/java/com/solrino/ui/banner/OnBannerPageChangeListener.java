package com.solrino.ui.banner;

/**
 * Page callbacks of a BannerView. Positions are indexes into the banner's data, not pager pages.
 */
public interface OnBannerPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
