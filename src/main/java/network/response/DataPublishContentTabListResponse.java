/*
 * Fixes BaseResponse's payload type to DataPublishContentTabList and adds no members.
 */
package network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.publish.data.DataPublishContentTabList;

public final class DataPublishContentTabListResponse extends BaseResponse<DataPublishContentTabList> {
}
