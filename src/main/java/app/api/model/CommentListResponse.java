/*
 * Fixes BaseResponse's type parameter to DataCommentList in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.network.data.DataCommentList;

public final class CommentListResponse extends BaseResponse<DataCommentList> {
}
