/*
 * Response wrapper whose data type argument is DataNotJoinGroupList; it adds no members.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataNotJoinGroupList;

public final class ResponseNotJoinGroupList extends BaseResponse<DataNotJoinGroupList> {
}
