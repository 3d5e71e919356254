/*
 * Fixes BaseResponse's type parameter to DataBatchChapterContents in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.network.data.DataBatchChapterContents;

public final class ChapterContentsResponse extends BaseResponse<DataBatchChapterContents> {
}
