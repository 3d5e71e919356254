/*
 * Novel detail view contract: shows the book, its title and comments, plus error and empty states;
 * both comment calls take an int named delCommentId.
 */
package com.solrino.read.detail;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.comment.DataComment;
import com.solrino.data.read.Book;

import org.jetbrains.annotations.Nullable;

public interface NovelDetailView extends BaseView {

    void showBook(@Nullable Book book);

    void showTitle(@Nullable String title);

    void showDetailError();

    void showComment(@Nullable DataComment dataComment, int delCommentId);

    void showCommentCount(int delCommentId);

    void showEmpty();
}
