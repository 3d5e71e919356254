/*
 * Fixes BaseResponse's type parameter to BookChapter in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.page.entities.data.BookChapter;

public final class BookChapterResponse extends BaseResponse<BookChapter> {
}
