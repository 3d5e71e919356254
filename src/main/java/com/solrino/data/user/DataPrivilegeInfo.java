/*
 * Holds one privilege entry as read-only data. Every field has only a getter, so an instance is
 * filled from outside and callers just read its level, icon, text, link and toast.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A privilege unlocked at a user level.
 */
public class DataPrivilegeInfo implements BaseData {
    private int level;
    private String iconUrl;
    private String privilegeText;
    private String jumpUrl;
    private String toast;

    public int getLevel() {
        return level;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPrivilegeText() {
        return privilegeText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getToast() {
        return toast;
    }
}
