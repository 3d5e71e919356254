/*
 * Exposes the switch state as a boolean through isType, which reads false unless the field is set.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;

/**
 * 推送开关设置后的状态
 */
public class DataPushSwitchState implements BaseData {

    /**
     * 开关是否打开
     */
    private boolean type;

    public boolean isType() {
        return type;
    }
}
