package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataMemberNoblePrivilege;

/**
 * personal/homepage/noble/privilege/query 的返回
 */
public final class ResponseMemberNoblePrivilege extends BaseResponse<DataMemberNoblePrivilege> {
}
