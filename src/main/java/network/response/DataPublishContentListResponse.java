/*
 * Fixes BaseResponse's payload type to DataPublishContentList and adds no members.
 */
package network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.publish.data.DataPublishContentList;

public final class DataPublishContentListResponse extends BaseResponse<DataPublishContentList> {
}
