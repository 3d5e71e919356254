package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataGiftWakeCondition implements BaseData {
    private List<DataGiftAwakePrivilegeResp> giftAwakePrivilegeResp;
    private String giftCardResp;
    private DataGiftLevelConditionResp giftLevelConditionResp;
    private DataGiftRaceConditionResp giftRaceConditionResp;

    public List<DataGiftAwakePrivilegeResp> getGiftAwakePrivilegeResp() {
        return giftAwakePrivilegeResp;
    }

    public void setGiftAwakePrivilegeResp(List<DataGiftAwakePrivilegeResp> giftAwakePrivilegeResp) {
        this.giftAwakePrivilegeResp = giftAwakePrivilegeResp;
    }

    public String getGiftCardResp() {
        return giftCardResp;
    }

    public void setGiftCardResp(String giftCardResp) {
        this.giftCardResp = giftCardResp;
    }

    public DataGiftLevelConditionResp getGiftLevelConditionResp() {
        return giftLevelConditionResp;
    }

    public void setGiftLevelConditionResp(DataGiftLevelConditionResp giftLevelConditionResp) {
        this.giftLevelConditionResp = giftLevelConditionResp;
    }

    public DataGiftRaceConditionResp getGiftRaceConditionResp() {
        return giftRaceConditionResp;
    }

    public void setGiftRaceConditionResp(DataGiftRaceConditionResp giftRaceConditionResp) {
        this.giftRaceConditionResp = giftRaceConditionResp;
    }
}
