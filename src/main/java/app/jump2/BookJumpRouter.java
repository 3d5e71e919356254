/*
 * Implements the book routing interface on top of BaseJumpRouter's URI defaults. All six jump
 * methods have empty bodies. A call returns at once, reads neither the context nor the Book or id
 * arguments, and accepts null for any of them without a check.
 */
package app.jump2;

import android.content.Context;

import com.solrino.data.read.Book;

import org.jetbrains.annotations.Nullable;
/**
 * 小说模块路由
 */
public final class BookJumpRouter extends BaseJumpRouter implements app.jump.BookJumpRouter {

    @Override
    public void jumpToBookDetail(@Nullable Context context, @Nullable Long bookId) {
    }

    @Override
    public void jumpToBookReader(@Nullable Context context, @Nullable Book book) {
    }

    @Override
    public void jumpToBookCategory(@Nullable Context context, @Nullable Integer bookId, @Nullable String nextOrder) {
    }

    @Override
    public void jumpToBookChapter(@Nullable Context context, @Nullable Long bookId, @Nullable Long dataType) {
    }

    @Override
    public void jumpToBookShelf(@Nullable Context context, @Nullable Long bookId) {
    }

    @Override
    public void jumpToBookShare(@Nullable Context context, @Nullable Book book) {
    }
}
