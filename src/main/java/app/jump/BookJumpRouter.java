/*
 * Router contract for book screens: category, shelf, detail, reader, chapter and share. Every
 * argument is annotated nullable.
 */
package app.jump;

import android.content.Context;

import com.solrino.data.read.Book;

import org.jetbrains.annotations.Nullable;

import share.UriHandler;

public interface BookJumpRouter extends UriHandler {
    public void jumpToBookCategory(@Nullable Context context, @Nullable Integer eq, @Nullable String anchor);
    public void jumpToBookShelf(@Nullable Context context, @Nullable Long book);
    public void jumpToBookDetail(@Nullable Context context, @Nullable Long bookId);

    /** The book's detail page. */
    default void jumpToBook(@Nullable Context context, @Nullable Book book) {
        // A null book still makes the call, passing a null id to jumpToBookDetail, so
        // implementations must handle a null bookId.
        jumpToBookDetail(context, book == null ? null : book.getId());
    }
    public void jumpToBookReader(@Nullable Context context, @Nullable Book book);
    public void jumpToBookChapter(@Nullable Context context, @Nullable Long bookId, @Nullable Long chapterId);
    public void jumpToBookShare(@Nullable Context context, @Nullable Book book);
}
