package com.solrino.data.decor.seekbar;

import com.solrino.base.network.BaseData;

/**
 * The seek bar look of a skin.
 */
public class SeekBarConfigData implements BaseData {

    /** Directory of the skin's images, with a trailing separator; set from where it was unpacked. */
    private String imageRootDir;

    public String getImageRootDir() {
        return imageRootDir;
    }

    public void setImageRootDir(String imageRootDir) {
        this.imageRootDir = imageRootDir;
    }
}
