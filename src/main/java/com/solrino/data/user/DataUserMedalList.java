/*
 * Wraps a user's medals in one list field. The getter returns the field as stored, which is null
 * when it was never set.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * A user's medals.
 */
public class DataUserMedalList implements BaseData {
    private List<DataUserMedal> userMedalInfoRespList;

    public List<DataUserMedal> getUserMedalInfoRespList() {
        return userMedalInfoRespList;
    }
}
