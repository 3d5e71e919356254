package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataMemberPrivilegeList;

/**
 * personal/member/partition 的返回
 */
public final class ResponseMemberPrivilegeList extends BaseResponse<DataMemberPrivilegeList> {
}
