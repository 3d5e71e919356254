package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * user/push/switcher/set 的返回
 */
public final class PushSwitchStateResponse extends BaseResponse<DataPushSwitchState> {
}
