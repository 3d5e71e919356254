package com.solrino.person.setting.push.data;

import com.solrino.base.network.BaseResponse;

/**
 * user/anchor/notification/settings 的返回
 */
public final class ResponseAnchorPushSetting extends BaseResponse<DataAnchorSwitchList> {
}
