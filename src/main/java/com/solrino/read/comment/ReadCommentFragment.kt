/*
 * Builds the comment list fragment and wires its views to a ReadCommentListFragment presenter.
 * newInstance() packs the ids, type, create time, last chapter id and style into arguments. The
 * presenter later reads these arguments through parseArguments(). setupRecyclerView() hands the
 * layout's views to the base class before its own setup runs, then adjusts the placeholder, the
 * chapter description, the empty-view height and the total count according to the presenter's
 * style.
 */
package com.solrino.read.comment

import android.view.View
import comment.presenter.StyleCommentView
import com.solrino.collect.comment.common.fragment.CommonCommentFragment
import com.solrino.collect.comment.common.presenter.CommentPresenter
import com.solrino.collect.comment.common.presenter.StyleCommentPresenter
import app.core.ServiceLocator
import reader.R2

/** 基类 [CommonCommentFragment] 持有列表；此处装配 [ReadCommentListFragment] 作为 Presenter */
class ReadCommentFragment : CommonCommentFragment() {

    companion object Factory {

        const val TAG = "ReadCommentFragment"

        /**
         * Every null input becomes 0. The create-time and last-chapter keys are the presenter's
         * own constants, so its parseArguments() finds them under the same names.
         */
        fun newInstance(
            rootId: Long?,
            rootSubId: Long?,
            type: Int?,
            authorUid: Long?,
            createTime: Long? = 0,
            lastChapterId: Long? = 0,
            styleType: Int? = 0,
        ): ReadCommentFragment {
            val fragment = ReadCommentFragment()
            val arguments = CommentPresenter.newArguments(
                rootId ?: 0,
                rootSubId ?: 0,
                authorUid ?: 0,
                1,
                type ?: 0
            )

            arguments.putLong(ReadCommentListFragment.KEY_CREATE_TIME, createTime ?: 0)
            arguments.putLong(ReadCommentListFragment.KEY_LAST_CHAPTER_ID, lastChapterId ?: 0)
            arguments.putInt("style_type", styleType ?: 0)

            fragment.arguments = arguments
            return fragment
        }
    }

    private var newCommentView: View? = null   // 新评论入口


    override fun getLayoutId(): Int {
        return R2.layout.reader_fragment_detail_comment
    }

    /**
     * Despite its name, ReadCommentListFragment is the presenter for this fragment, not a child
     * fragment.
     */
    override fun createPresenter(): StyleCommentPresenter<StyleCommentView> {
        return ReadCommentListFragment()
    }

    /**
     * The base-class view fields must be assigned before super.setupRecyclerView(), which works
     * with them.
     */
    override fun setupRecyclerView(view: View?) {
        placeholderView = view?.findViewById(R2.id.ll_comment_edit_container)
        newCommentView = view?.findViewById(R2.id.tv_new_comment)
        swipeLayout = view?.findViewById(R2.id.swipeToLoadLayout)
        recyclerView = view?.findViewById(R2.id.swipe_target)
        super.setupRecyclerView(view)

        // In default style, the edit placeholder is shown only when the presenter's authorUid
        // equals the signed-in account's uid, and hidden otherwise. In other styles its visibility
        // is left unchanged.
        if (presenter?.isDefaultStyle() == true) {
            var authorUid = (presenter as? CommentPresenter<*>)?.authorUid
            var book: Boolean = authorUid == ServiceLocator.getInstance().getAccountService()
                .getAccount()?.uid

            placeholderView?.visibility = if (book) View.VISIBLE else View.GONE
        }

        adapter?.setShowChapterDesc(presenter?.isStyleB() == true)
        // The empty view is 600 in default style and 500 in every other style.
        var height: Int = 500
        var b: Boolean = presenter?.isDefaultStyle() == true
        if (b) {
            height = 600
        }
        adapter?.setEmptyViewHeight(height)
        adapter?.setShowTotalCount(true)
    }

    override fun setupListeners() {
        super.setupListeners()
        // newCommentView is only set once setupRecyclerView() has run. If the layout lacks
        // tv_new_comment, no listener is attached.
        newCommentView?.setOnClickListener(visitorListener)
    }
}
