package com.solrino.data.decor.skin;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The mini player look of a skin.
 */
public class SkinMiniPlayerConfigData implements BaseData {
    private long resourceId;

    /** The local path of the player's background image. */
    private String backgroundImage;
    /** The logo's frames (local image paths) while asleep, playing a radio or a live room, and
     * between those states. */
    private List<String> logoSleep;
    private List<String> logoPlayingRadio;
    private List<String> logoPlayingLive;
    private List<String> logoSleepToPlayingRadio;
    private List<String> logoPlayingToSleepRadio;
    private List<String> logoSleepToPlayingLive;
    private List<String> logoPlayingToSleepLive;

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public List<String> getLogoSleep() {
        return logoSleep;
    }

    public List<String> getLogoPlayingRadio() {
        return logoPlayingRadio;
    }

    public List<String> getLogoPlayingLive() {
        return logoPlayingLive;
    }

    public List<String> getLogoSleepToPlayingRadio() {
        return logoSleepToPlayingRadio;
    }

    public List<String> getLogoPlayingToSleepRadio() {
        return logoPlayingToSleepRadio;
    }

    public List<String> getLogoSleepToPlayingLive() {
        return logoSleepToPlayingLive;
    }

    public List<String> getLogoPlayingToSleepLive() {
        return logoPlayingToSleepLive;
    }
}
