package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.user.UserHonorResp;
import java.util.List;

/**
 * One page of the user's honours, with the rules and how many may show.
 */
public class DataHonorList implements BaseData {
    private List<String> honorRule;
    private int limitNum;
    private int displayNum;
    private List<UserHonorResp> userHonorRespList;

    public List<String> getHonorRule() {
        return honorRule;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getDisplayNum() {
        return displayNum;
    }

    public List<UserHonorResp> getUserHonorRespList() {
        return userHonorRespList;
    }
}
