/*
 * Fixes BaseResponse's type parameter to DataChapterList in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.network.data.DataChapterList;

public final class ChapterListResponse extends BaseResponse<DataChapterList> {
}
