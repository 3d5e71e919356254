/*
 * Fixes BaseResponse's payload type to DataPublishActivityList and adds no members.
 */
package network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.publish.data.DataPublishActivityList;

public final class DataPublishActivityListResponse extends BaseResponse<DataPublishActivityList> {
}
