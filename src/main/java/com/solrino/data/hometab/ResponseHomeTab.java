package com.solrino.data.hometab;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply with its Object part.
 */
public class ResponseHomeTab extends BaseResponse<Object> {
}
