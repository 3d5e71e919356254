package app.jump2;

import android.content.Context;

import com.solrino.data.read.Book;

import oj.e_2;

/**
 * 小说模块路由
 */
public final class BookJumpRouter extends BaseJumpRouter implements app.jump.BookJumpRouter {

    /**
     * The boxed ids are never unboxed here, so a null Long or Integer throws no
     * NullPointerException.
     */
    @Override
    public void jumpToBookDetail(@e_2 Context context, @e_2 Long bookId) {
    }

    @Override
    public void jumpToBookReader(@e_2 Context context, @e_2 Book book) {
    }

    @Override
    public void jumpToBookCategory(@e_2 Context context, @e_2 Integer bookId, @e_2 String nextOrder) {
    }

    @Override
    public void jumpToBookChapter(@e_2 Context context, @e_2 Long bookId, @e_2 Long dataType) {
    }

    @Override
    public void jumpToBookShelf(@e_2 Context context, @e_2 Long bookId) {
    }

    @Override
    public void jumpToBookShare(@e_2 Context context, @e_2 Book book) {
    }
}
