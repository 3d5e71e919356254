package com.solrino.data.person.push;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The user's push switches: interactions, do-not-disturb, anchor alerts and follow letters.
 */
public class DataPushSwitch implements BaseData {
    /**
     * Holds the user's push settings: three int switch codes, several on/off switches wrapped in
     * InteractListBean, a do-not-disturb window and a list of interaction switches. Every field is
     * read-only here, so each reference stays null until it is filled from outside.
     */
    private int followLetterSwitch;
    private int followLetterSwitchLevel;
    private int levelTabSwitch;
    private InteractListBean noTroubleSwitch;
    /**
     * These are boxed Integer, unlike the int fields, so the start and end times can be null;
     * unboxing a null one throws NullPointerException.
     */
    private Integer noTroubleStartTime;
    private Integer noTroubleEndTime;
    private InteractListBean updateSwitch;
    private InteractListBean radioRoomPushSwitch;
    /**
     * Null until filled, not empty, so iterating it unchecked would throw.
     */
    private List<InteractListBean> interactList;

    public int getFollowLetterSwitch() {
        return followLetterSwitch;
    }

    public int getFollowLetterSwitchLevel() {
        return followLetterSwitchLevel;
    }

    public int getLevelTabSwitch() {
        return levelTabSwitch;
    }

    public InteractListBean getNoTroubleSwitch() {
        return noTroubleSwitch;
    }

    public Integer getNoTroubleStartTime() {
        return noTroubleStartTime;
    }

    public Integer getNoTroubleEndTime() {
        return noTroubleEndTime;
    }

    public InteractListBean getUpdateSwitch() {
        return updateSwitch;
    }

    public InteractListBean getRadioRoomPushSwitch() {
        return radioRoomPushSwitch;
    }

    public List<InteractListBean> getInteractList() {
        return interactList;
    }

    /**
     * One switch: whether it is on.
     */
    public static class InteractListBean implements BaseData {
        /**
         * Defaults to false, so a switch read before its data arrives reports off.
         */
        private boolean isStatus;

        public boolean isStatus() {
            return isStatus;
        }
    }
}
