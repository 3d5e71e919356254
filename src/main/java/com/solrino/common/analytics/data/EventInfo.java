package com.solrino.common.analytics.data;

/**
 * Who sent an analytics event and which event it is: the required part of its content.
 */
public class EventInfo {
    public String uid;
    public String session_id;
    public String event_key;
    public String act_type;
    public String visitor_id;
}
