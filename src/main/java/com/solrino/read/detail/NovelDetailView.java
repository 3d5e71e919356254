package com.solrino.read.detail;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.comment.DataComment;
import com.solrino.data.read.Book;

import oj.e_2;

public interface NovelDetailView extends BaseView {

    void showBook(@e_2 Book book);

    void showTitle(@e_2 String title);

    void showDetailError();

    /**
     * showComment and showCommentCount both take delCommentId; showEmpty and showDetailError are
     * separate states.
     */
    void showComment(@e_2 DataComment dataComment, int delCommentId);

    void showCommentCount(int delCommentId);

    void showEmpty();
}
