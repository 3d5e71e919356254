package com.solrino.data.common;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.file.DataFileResourceList;

/**
 * The server's reply with a list of downloadable resources.
 */
public class ResponseDataFileResourceUnion extends BaseResponse<DataFileResourceList> {
}
