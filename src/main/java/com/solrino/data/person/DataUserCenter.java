/*
 * Groups the anchor center, the creator center, a main anchor entry and a flag for the new anchor
 * center. There are no setters, so the references stay null unless filled from outside.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * The anchor and creator centers of the "me" page.
 */
public class DataUserCenter implements BaseData {
    private DataAnchorCenter anchorCenterResp;
    private DataCreatorCenter creatorCenterResp;
    private DataAnchorEntrance mainAnchor;
    private boolean isNewAnchorCenter;

    public DataAnchorCenter getAnchorCenterResp() {
        return anchorCenterResp;
    }

    public DataCreatorCenter getCreatorCenterResp() {
        return creatorCenterResp;
    }

    public DataAnchorEntrance getMainAnchor() {
        return mainAnchor;
    }

    /**
     * Reads the field directly; a missing value leaves it at the boolean default, false.
     */
    public boolean isNewAnchorCenter() {
        return isNewAnchorCenter;
    }
}
