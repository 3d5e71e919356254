/*
 * Fixes BaseResponse's payload type to DataTopicList and adds no members.
 */
package network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.party.DataTopicList;

public final class DataTopicListResponse extends BaseResponse<DataTopicList> {
}
