/*
 * Carries an unread message count, which reads 0 until the field is set.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;

/**
 * 红点：未读消息数
 */
public class DataRedPoint implements BaseData {

    private int unreadMessageNum;

    public int getUnreadMessageNum() {
        return unreadMessageNum;
    }
}
