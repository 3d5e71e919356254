/*
 * Fixes BaseResponse's type parameter to Book in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.read.Book;

public final class BookResponse extends BaseResponse<Book> {
}
