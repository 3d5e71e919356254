/*
 * Response wrapper typed with DataPublishDynamicGroup as its data; it declares no members.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public final class ResponsePublishDynamicGroup extends BaseResponse<DataPublishDynamicGroup> {
}
