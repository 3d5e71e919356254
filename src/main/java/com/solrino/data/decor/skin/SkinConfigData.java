package com.solrino.data.decor.skin;

import com.solrino.base.network.BaseData;

/**
 * The parts a skin styles: the mini player, the navigation bar and the tab bar.
 */
public class SkinConfigData implements BaseData {
    private SkinMiniPlayerConfigData miniPlayer;
    private SkinNavigationConfigData navigation;
    private SkinTabBarConfigData tabBar;

    public SkinMiniPlayerConfigData getMiniPlayer() {
        return miniPlayer;
    }

    public SkinNavigationConfigData getNavigation() {
        return navigation;
    }

    public SkinTabBarConfigData getTabBar() {
        return tabBar;
    }

    /** Directory of the skin's images, with a trailing separator; set from where it was unpacked. */
    private String imageRootDir;

    public String getImageRootDir() {
        return imageRootDir;
    }

    public void setImageRootDir(String imageRootDir) {
        this.imageRootDir = imageRootDir;
    }
}
