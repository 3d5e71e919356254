/*
 * Fixes BaseResponse's type parameter to DataRankTabList in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.network.data.DataRankTabList;

public final class RankTabListResponse extends BaseResponse<DataRankTabList> {
}
