/*
 * Fixes BaseResponse's payload type to DataMyGroupList and adds no members.
 */
package network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataMyGroupList;

public final class DataMyGroupListResponse extends BaseResponse<DataMyGroupList> {
}
