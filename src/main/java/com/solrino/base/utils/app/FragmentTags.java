package com.solrino.base.utils.app;

/**
 * Tags under which FragmentPagerAdapter adds its fragments, so a fragment restored by the manager
 * can be found again.
 */
public class FragmentTags {

    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
