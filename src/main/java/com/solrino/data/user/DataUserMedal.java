/*
 * Describes one medal as received. position is the only field with a setter, so callers can move a
 * medal's display slot on the object they hold while every other field stays read-only.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A medal: its picture, name, when it was got and where the user shows it.
 */
public class DataUserMedal implements BaseData {
    private long id;
    private String name;
    private String desc;
    private String img;
    private long acceptTime;
    private boolean isOwner;
    private int position;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public int getPosition() {
        return position;
    }

    /**
     * This only assigns the field on this object; the class itself stores the new position nowhere
     * else.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
