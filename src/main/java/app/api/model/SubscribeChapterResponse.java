/*
 * Fixes BaseResponse's type parameter to DataSubscribeChapter in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.network.data.DataSubscribeChapter;

public final class SubscribeChapterResponse extends BaseResponse<DataSubscribeChapter> {
}
