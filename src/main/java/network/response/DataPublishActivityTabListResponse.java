/*
 * Fixes BaseResponse's payload type to DataPublishActivityTabList and adds no members.
 */
package network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.publish.data.DataPublishActivityTabList;

public final class DataPublishActivityTabListResponse extends BaseResponse<DataPublishActivityTabList> {
}
