package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.darkmode.DataDarkMode;

/**
 * dark/mode/resource/getByAppIdAndPlatform 的返回
 */
public final class ResponseDarkModeResp extends BaseResponse<DataDarkMode> {
}
