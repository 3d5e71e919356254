package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.push.DataPushSwitch;

/**
 * user/push/setting/get 的返回
 */
public final class PushSwitchResponse extends BaseResponse<DataPushSwitch> {
}
