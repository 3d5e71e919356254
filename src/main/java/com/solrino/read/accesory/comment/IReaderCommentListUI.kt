/*
 * Extends IListUI with three comment callbacks: a page of rows with a first-page flag, one comment
 * whose like state changed at a list position, and a newly published comment.
 */
package com.solrino.read.accesory.comment

import com.solrino.base.baseclass.IListUI
import com.solrino.data.comment.DataComment

/** What ReaderCommentListPresenter hands back to ReaderCommentListFragment. */
interface IReaderCommentListUI : IListUI {
    fun onCommentUpdate(commentList: ArrayList<DataCommentUI>?, selfComment: ArrayList<DataCommentUI>?, isFirstPage: Boolean?)

    fun onLikeCommentUpdate(commentData: DataComment?, position: Int?)

    fun publishCommentSuccess(comment: DataComment?)
}
