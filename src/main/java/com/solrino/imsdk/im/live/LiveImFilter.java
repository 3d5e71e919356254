package com.solrino.imsdk.im.live;

/**
 * Hears the live room's events that ChatRoomManager passes on: the event type, its content (JSON
 * or a room id), the request id and the code.
 */
public interface LiveImFilter {
    void dispatch(int type, String content, String reqId, int code);
}
