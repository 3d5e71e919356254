package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;

/**
 * personal/member/partition/window 的返回
 */
public final class ResponseRadioAndPrivilege extends BaseResponse<DataRadioAndPrivilegeList> {
}
