/*
 * Fixes BaseResponse's type parameter to DataRankBookList in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.network.data.DataRankBookList;

public final class RankBookListResponse extends BaseResponse<DataRankBookList> {
}
