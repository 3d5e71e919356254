package com.solrino.collect.giftpanel;

/**
 * How the gift pages are laid out: gifts a page and the drawables of the page indicator.
 */
public final class GiftPageConfig {

    public static final int PAGE_SIZE = 8;
    public static final int COLUMNS = 4;

    private static int indicatorNormal;
    private static int indicatorSelected;

    private GiftPageConfig() {
    }

    public static void setIndicatorNormal(int drawable) {
        indicatorNormal = drawable;
    }

    public static void setIndicatorSelected(int drawable) {
        indicatorSelected = drawable;
    }

    static int getIndicatorNormal() {
        return indicatorNormal;
    }

    static int getIndicatorSelected() {
        return indicatorSelected;
    }
}
