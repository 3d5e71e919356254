package com.solrino.im.bean;

/**
 * One history request of a chat page and the kind of answer it got. Request types: 1 the first
 * page, 2 older messages before versionCode, 4 a resync that replaces the list. Response types: 2
 * newly received messages, 3 an older page (appended without a full refresh).
 */
public class IMInteractiveParams {
    private final int requestType;
    private final String tag;
    private final long versionCode;
    private final IMSessionType sessionType;
    private int responseType;

    public IMInteractiveParams(int requestType, String tag, long versionCode, IMSessionType sessionType) {
        this.requestType = requestType;
        this.tag = tag;
        this.versionCode = versionCode;
        this.sessionType = sessionType;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getTag() {
        return tag;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public IMSessionType getSessionType() {
        return sessionType;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }
}
