package com.solrino.data.common;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply with its Object part.
 */
public class ResponseDataFileResourceUnion extends BaseResponse<Object> {
}
