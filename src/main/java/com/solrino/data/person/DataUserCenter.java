package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataUserCenter implements BaseData {
    private String anchorCenterResp;
    private String creatorCenterResp;
    private boolean newAnchorCenter;
    private DataAnchorEntrance mainAnchor;

    public String getAnchorCenterResp() {
        return anchorCenterResp;
    }

    public void setAnchorCenterResp(String anchorCenterResp) {
        this.anchorCenterResp = anchorCenterResp;
    }

    public String getCreatorCenterResp() {
        return creatorCenterResp;
    }

    public void setCreatorCenterResp(String creatorCenterResp) {
        this.creatorCenterResp = creatorCenterResp;
    }

    public boolean isNewAnchorCenter() {
        return newAnchorCenter;
    }

    public void setNewAnchorCenter(boolean newAnchorCenter) {
        this.newAnchorCenter = newAnchorCenter;
    }

    public DataAnchorEntrance getMainAnchor() {
        return mainAnchor;
    }

    public void setMainAnchor(DataAnchorEntrance mainAnchor) {
        this.mainAnchor = mainAnchor;
    }
}
