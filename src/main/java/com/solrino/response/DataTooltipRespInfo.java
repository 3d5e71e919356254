/*
 * Wraps one DataTooltipResp; the getter returns the stored object itself, or null until the field
 * is set.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataTooltipResp;

/**
 * 开通会员提示
 */
public class DataTooltipRespInfo implements BaseData {

    private DataTooltipResp tooltipResp;

    public DataTooltipResp getTooltipResp() {
        return tooltipResp;
    }
}
