/*
 * Fixes BaseResponse's payload type to DataSelectGroupTabList and adds no members.
 */
package network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.publish.data.DataSelectGroupTabList;

public final class DataSelectGroupTabListResponse extends BaseResponse<DataSelectGroupTabList> {
}
