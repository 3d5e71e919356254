/*
 * Shows a paged list of reader comments for one novel and chapter, with a sort switch in the title
 * bar, a comment input bar pinned to the bottom and a dimming mask while the soft keyboard is up.
 * The ids and sort type arrive either as fields set by newInstance or as arguments from start, and
 * createPresenter copies them into the presenter. onPostInflate builds the views, then
 * onViewsReady reads the arguments and applies the sort type. Refresh, load-more and like requests
 * go to the presenter, which reports back through onCommentUpdate, onLikeCommentUpdate and
 * publishCommentSuccess.
 */
package com.solrino.read.accesory.comment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import com.solrino.base.baseclass.IListUI
import listener.NoDoubleClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2 as ResUtils
import com.solrino.base.utils.app.AppUtils
import com.solrino.collect.login.auth.AuthUtil
import com.solrino.common.activity.ContainerActivity
import com.solrino.common.baselist.BaseListMVPFragment
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.read.R
import com.solrino.read.accesory.comment.view.CommentSortView
import com.solrino.data.comment.DataComment
import com.solrino.read.view.CircleRefreshHeaderView
import app.jump.JumpServiceHub

class ReaderCommentListFragment : BaseListMVPFragment<ReaderCommentListPresenter,
        ReaderCommentListAdapter>(), IReaderCommentListUI, OnEditorActionListener {
    var novelId: Long? = null
    var chapterId: Long? = null
    var type :Int? =null
    var etComment: EditText? = null
    var tvSend: TextView? = null
    private var sortCommentView: CommentSortView? = null
    private var defaultType: Int? = null

    val PADDING = 2
    val MARGIN_END = 12
    /**
     * A null type falls back to sort type 1, so newInstance(..., null) shows sort 1. The view and
     * the presenter both get the same value.
     */
    private fun setDefaultSortType() {
        val sortType = type ?: 1
        defaultType = sortType
        sortCommentView?.setSortTypeAndUpdateUi(sortType)
        presenter.setSortType(defaultType)
    }

    /**
     * Despite its name, this only reveals the dimming mask and does not open the keyboard; the
     * keyboard listener in initMask calls it when the keyboard appears.
     */
    private fun showKeyboard() {
        val view = rootView.findViewById<View>(R.id.book_comment_top_container_mask)
        view?.visibility = View.VISIBLE
    }

    /**
     * Closes the soft keyboard and removes the mask. It is reached from a mask tap, from the
     * keyboard listener and after a successful publish.
     */
    private fun hideKeyboard() {
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            activity?.window?.decorView?.windowToken, 0
        )
        val view = rootView.findViewById<View>(R.id.book_comment_top_container_mask)
        view?.visibility = View.GONE
    }

    var noDoubleClickListener: NoDoubleClickListener = object :
        NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            // A null view exits early. Views with other ids, such as the input field, which also
            // uses this listener, match no branch and do nothing.
            when (v?.id ?: return) {
                R.id.book_comment_comment_send -> {
                    // Users who are not logged in are sent to the permission screen instead of
                    // publishing.
                    if (LoginInfoManager.getInstance().isLogin()) {
                        sendComment(etComment?.text.toString())
                    } else {
                        JumpServiceHub.instance.appJumpService.jumpToPermission(activity, true)
                    }
                }
                R.id.book_comment_top_container_mask -> {
                    hideKeyboard()
                }
            }
        }
    }


    /**
     * The mask is added before the input bar, so the bar sits above it in the container and stays
     * usable while the list behind it is dimmed.
     */
    private fun initBottomView() {
        val maskView = View(context)
        maskView.visibility = View.GONE
        maskView.id = R.id.book_comment_top_container_mask
        maskView.setBackgroundResource(R.color.reader_color_77000000)
        val lpMask = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        maskView.setOnClickListener(noDoubleClickListener)
        centerContainer.addView(maskView, lpMask)
        val bottomView = LayoutInflater.from(context).inflate(
            R.layout.reader_layout_comment, centerContainer, false
        )
        // The cast depends on centerContainer producing FrameLayout params, because the layout is
        // inflated with it as parent but not attached.
        val bomLp = bottomView.layoutParams as FrameLayout.LayoutParams
        bomLp.gravity = Gravity.BOTTOM
        etComment = bottomView.findViewById(R.id.book_comment_et_comment)
        etComment?.setOnEditorActionListener(this)
        etComment?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The send button is selected only when the trimmed text is not empty, so input of
                // only spaces leaves it unselected.
                tvSend?.let { it.isSelected = !etComment?.text.toString().trim().isEmpty() }
            }
        })
        etComment?.setOnClickListener(noDoubleClickListener)
        tvSend = bottomView.findViewById(R.id.book_comment_comment_send)
        tvSend?.setOnClickListener(noDoubleClickListener)

        centerContainer.addView(bottomView)
        // This view is never added. Its 80dp height only sets the list's bottom padding, so the
        // last items can scroll clear of the input bar.
        val footView = View(context)
        footView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dip2px(80)
        )
        recyclerView.setPadding(0, 0, 0, footView.layoutParams.height)
        // With clipping off, rows still draw inside the padding area while scrolling instead of
        // being cut off at it.
        recyclerView.clipToPadding = false
    }

    private fun initData() {
        // Arguments exist only on the start path. There, getLong yields 0 for a missing key, so
        // the existing field is kept only when there are no arguments at all, as with newInstance.
        this.novelId = arguments?.getLong(NOVEL_ID_KEY) ?: this.novelId
        this.chapterId = arguments?.getLong(CHAPTER_ID_KEY) ?: this.chapterId
        presenter.setChapterId(this.chapterId)
        presenter.setNovelId(this.novelId)
        setDefaultSortType()
    }


    private fun initMask() {
        // Show the mask while the soft keyboard is visible, remove it when hidden
        AppUtils.addKeyboardListener(activity) { keyboardHeight, isShowing ->
            if (isShowing) {
                showKeyboard()
            } else {
                hideKeyboard()
            }
        }
    }

    private fun initTopView() {
        titleBar.visibility = View.VISIBLE
        titleBar.centerTextView.text = ResUtils.getString(R.string.reader_dialog_comment_title)
        sortCommentView =
            context?.let { CommentSortView(it) }
        sortCommentView?.setTvColorNormal(ResUtils.getColor(R.color.reader_color_989A9B))
        sortCommentView?.setTvColorCurrent(ResUtils.getColor(R.color.reader_color_27292B))
        sortCommentView?.setTvSelectBgRes(R.drawable.reader_rect_ffffff_c3)
        sortCommentView?.setBgRes(R.drawable.reader_rect_f5f5f5_corner4)
        sortCommentView?.setPadding(
            DensityUtils.dip2px(PADDING),
            DensityUtils.dip2px(PADDING),
            DensityUtils.dip2px(PADDING),
            DensityUtils.dip2px(PADDING)
        )
        // Picking another sort sets it on the presenter and reloads from the first page through
        // onTypeChanged.
        sortCommentView?.setOnSortChangeListener(object : CommentSortView.OnSortChangeListener {
            override fun onSortChanged(sortType: Int) {
                onTypeChanged(sortType)
            }
        })
        val linearLayout = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearLayout.marginEnd = DensityUtils.dip2px(MARGIN_END)
        sortCommentView?.layoutParams = linearLayout
        // The sort view is null when there is no context, in which case the title bar gets a null
        // custom view.
        titleBar?.setCustomRightView(sortCommentView)
    }

    fun onTypeChanged(type: Int?) {
        presenter.setSortType(type)
        onRefresh()
    }

    private fun sendComment(content: String) {
        // The comment is published only when AuthUtil.showBindPhoneDialog returns true.
        if (AuthUtil.showBindPhoneDialog(activity, trackingPageName, null)) {
            presenter.publishComment(novelId, chapterId, content)
        }
    }

    override fun getMvpView(): IListUI {
        return this
    }

    override fun onLikeCommentUpdate(
        commentData: DataComment?,
        position: Int?
    ) {
        // Only the row at the given position is redrawn. The passed comment is not used, and a
        // null position changes nothing.
        position?.let { adapter.notifyItemChanged(position) }
    }

    override fun publishCommentSuccess(comment: DataComment?) {
        // Reloads the first page so the new comment appears, then clears the input and closes the
        // keyboard and mask.
        presenter?.refreshData()
        etComment?.text?.clear()
        hideKeyboard()
    }

    override fun onPostInflate(container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onPostInflate(container, savedInstanceState)
        setRefreshHeader(CircleRefreshHeaderView(context))
        initTopView()
        initBottomView()
        initMask()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        initData()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The keyboard's send key publishes the current text and consumes the event. Other actions
        // return false, so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendComment((v as EditText).text.toString())
            return true
        }
        return false
    }

    override fun getEmptyIconRes(): Int {
        return R.drawable.base_icon_empty_dynamic
    }

    override fun getEmptyTextRes(): Int {
        return R.string.noting_at_all
    }

    override fun onRefresh() {
        presenter.refreshData()
    }

    override fun onLoadMore() {
        presenter.loadMore()
    }

    override fun createAdapter(): ReaderCommentListAdapter {
        val adapter = ReaderCommentListAdapter()
        // Like taps pass the item and its row index to the presenter, and onLikeCommentUpdate
        // later refreshes that row.
        adapter.setOnLikeClickListener { dataCommentUI, position ->
            presenter.likeComment(dataCommentUI, position)
        }
        return adapter
    }

    override fun onCommentUpdate(
        commentList: ArrayList<DataCommentUI>?,
        selfComment: ArrayList<DataCommentUI>?,
        isFirstPage: Boolean?
    ) {
        // Only a first page with no regular and no own comments hides the list. Empty later pages
        // fall through and add nothing.
        if (isFirstPage == true && (commentList == null || commentList.isEmpty())
            && (selfComment == null || selfComment.isEmpty())
        ) {
            setLoadingVisible(true)
            recyclerView.visibility = View.GONE
            return
        }
        setLoadingVisible(false)
        recyclerView.visibility = View.VISIBLE
        commentList?.let{
            // A first page replaces the adapter's data, while later pages append to it.
            if (isFirstPage == true) {
                adapter.setDataList(it)
            } else {
                adapter.addAllItems(it)
            }
        }
        // Own comments are inserted at the top, followed by a marker item
        if (selfComment != null) {
            // For three own comments, they go to indexes 0, 1 and 2, the marker goes to 3, and
            // regular comments begin at index 4.
            for (i in 0 until selfComment.size) {
                adapter.addItemAt(selfComment[i], i)
            }
            if (selfComment.size > 0) {
                adapter.addItemAt(DataCommentUI(null,true),selfComment.size)
            }
        }


    }



    override fun createPresenter(): ReaderCommentListPresenter {
        // For newInstance these fields are already set. For start they are still null here and are
        // set later in initData.
        return ReaderCommentListPresenter().apply {
            this.setNovelId(novelId)
            this.setChapterId(chapterId)
            this.setSortType(type)
        }
    }

    companion object {
        const val TAG = "ReaderCommentListFragment"
        const val NOVEL_ID_KEY = "novel_id"
        const val CHAPTER_ID_KEY = "chapter_id"
        const val PAGE_SIZE = 20
        /**
         * Two pages of 20 minus 2, which gives 38.
         */
        const val PREVIEW_LIMIT = PAGE_SIZE * 2 - 2

        /**
         * Null ids are left out of the bundle, so initData reads 0 for them.
         */
        fun start(context: Context, novelId: Long?, chapterId: Long?) {
            val bundle = Bundle().apply {
                novelId?.let {
                    putLong(NOVEL_ID_KEY, it)
                }
                chapterId?.let {
                    putLong(CHAPTER_ID_KEY, it)
                }
            }
            // Opens the fragment inside ContainerActivity, with the bundle as its arguments.
            ContainerActivity.launch(context, ReaderCommentListFragment::class.java, bundle)
        }

        fun newInstance(
            novelId: Long?,
            chapterId: Long?,
            defaultType: Int?
        ): ReaderCommentListFragment {
            // Sets the fields directly without arguments, so createPresenter and initData use
            // these values.
            return ReaderCommentListFragment().apply {
                this.novelId = novelId
                this.chapterId = chapterId
                this.type = defaultType
            }
        }
    }

}
