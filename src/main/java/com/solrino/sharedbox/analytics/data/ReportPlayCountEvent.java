package com.solrino.sharedbox.analytics.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a play count report: the plays it carries and whether they are sent online or
 * replayed from the offline cache.
 */
public class ReportPlayCountEvent {
    private boolean online;
    private List<PlayCountEvent> list = new ArrayList<>();

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public List<PlayCountEvent> getList() {
        return list;
    }
}
