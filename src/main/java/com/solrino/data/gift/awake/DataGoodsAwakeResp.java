/*
 * Holds a gift's awakening state. display is the only field with a setter, so it can change after
 * the object is made while the other fields stay as received.
 */
package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;

/**
 * A gift's awakening: whether it is awoken, its picture and frame, and the style shown.
 */
public class DataGoodsAwakeResp implements BaseData {
    /**
     * These are two independent flags; nothing here ties the awake style to the awoken state.
     */
    private boolean isAwakened;
    private boolean isEnableAwakeStyle;
    private String picUrl;
    private DataPrinoLiaFrame frame;
    private int display;
    private String buttonUrl;

    public boolean isAwakened() {
        return isAwakened;
    }

    public boolean isEnableAwakeStyle() {
        return isEnableAwakeStyle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public DataPrinoLiaFrame getFrame() {
        return frame;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }
}
