/*
 * Holds the room id, from-type and manager flag read from the dialog's argument Bundle.
 */
package com.solrino.collect.forbid;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

public class ShutUpPresenter extends BaseMvpLifecycle<ShutUpView> {
    private long roomId;
    private int fromType;
    private boolean manager;

    public long getRoomId() {
        return roomId;
    }

    /**
     * A null Bundle leaves the earlier values, which start as 0, 0 and false.
     */
    public void parseArguments(Bundle arguments) {
        if (arguments != null){
            roomId = arguments.getLong("BUNDLE_ROOM_ID");
            fromType = arguments.getInt("BUNDLE_FROM_TYPE");
            manager = arguments.getBoolean("BUNDLE_IS_MANAGER");
        }
    }

    public int getFromType() {
        return fromType;
    }

    public boolean isManager() {
        return manager;
    }
}
