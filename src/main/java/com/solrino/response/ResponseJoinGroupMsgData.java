package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataJoinGroupMsg;

/**
 * userrelation/follow, group/member/change 的返回
 */
public final class ResponseJoinGroupMsgData extends BaseResponse<DataJoinGroupMsg> {
}
