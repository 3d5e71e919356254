package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * user/simulator/device/report 的返回；没有调用方读取其 data。
 */
public final class ResponseReportDeviceInfo extends BaseResponse<Object> {
}
