/*
 * Holds a musician's name, introduction text and a list of identity names. There are no setters,
 * so each getter returns null until the fields are filled from outside.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * A musician's profile on a user's page.
 */
public class DataRadioDramaMusician implements BaseData {
    private String playerName;
    private String playerIntroduction;
    private List<String> identityNameList;

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerIntroduction() {
        return playerIntroduction;
    }

    public List<String> getIdentityNameList() {
        return identityNameList;
    }
}
