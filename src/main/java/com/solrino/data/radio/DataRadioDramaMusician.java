package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/**
 * A musician's profile on a user's page.
 */
public class DataRadioDramaMusician implements BaseData {
    private String playerName;
    private String playerIntroduction;

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerIntroduction() {
        return playerIntroduction;
    }
}
