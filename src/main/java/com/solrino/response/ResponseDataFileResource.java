package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.file.DataFileResourceList;

/**
 * pendant/file/resource/list 的返回
 */
public final class ResponseDataFileResource extends BaseResponse<DataFileResourceList> {
}
