package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserPrivacySetting;

/**
 * user/privilege/state/query 的返回
 */
public final class ResponseUserPrivacySetting extends BaseResponse<DataUserPrivacySetting> {
}
