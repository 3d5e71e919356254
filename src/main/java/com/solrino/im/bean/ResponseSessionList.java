package com.solrino.im.bean;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.im.DataMessage;

import java.util.List;

/**
 * Answer of the session list query: a page of the user's sessions.
 */
public final class ResponseSessionList extends BaseResponse<List<DataMessage>> {
}
