/*
 * Typed network response whose payload is a DataAuthorList.
 */
package com.solrino.read.accesory.author.network.data;

import com.solrino.base.network.BaseResponse;

public final class ResponseDataAuthorList extends BaseResponse<DataAuthorList> {
}
