/*
 * Fixes BaseResponse to BookChapter, the same payload type as BookChapterResponse.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.page.entities.data.BookChapter;

public final class ChapterResponse extends BaseResponse<BookChapter> {
}
