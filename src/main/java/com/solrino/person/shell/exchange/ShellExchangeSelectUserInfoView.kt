/*
 * Shows and tracks which user a shell exchange is aimed at, in one of three modes: the logged-in
 * account, a user picked from a paged fan list, or a user looked up from typed text. Each mode
 * keeps its own DataLogin in a separate field, so switching with setSelectType restores that
 * mode's earlier choice, and getCurrentUserResp returns the one for the active mode. The view asks
 * the host for data through Callback, with onLoadFans for fan pages and getUserInfo for a lookup,
 * and takes results in through addFans and setUserInfo. Every change of the shown user runs
 * through updateUserInfo, which reports presence with onUserStateChanged, and through
 * updateButtons, which sets the arrow and the search or clear buttons.
 */
package com.solrino.person.shell.exchange

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.imageloader.ImageOptions as ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.KeyboardUtils as InputMethodUtils
import com.solrino.basemodule.adapter.UxLinearLayoutManager
import com.solrino.data.guard.DataFansBean
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.shell.exchange.ShellExchangeSelectUserTopView.Companion.TYPE_FOLLOW_USER
import com.solrino.person.shell.exchange.ShellExchangeSelectUserTopView.Companion.TYPE_INPUT_USER
import com.solrino.person.shell.exchange.ShellExchangeSelectUserTopView.Companion.TYPE_THIS_ACCOUNT
import app.core.ServiceLocator
import com.solrino.collect.shell.exchange.SelectUserAdapter as ShellExchangeFollowUserAdapter
import listener.ViewClickListener
import kotlin.jvm.JvmOverloads

class ShellExchangeSelectUserInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var followUser: DataLogin? = null
    /**
     * Read from the account service once, at construction. Later changes reach this field only
     * through setUserInfo while in own-account mode.
     */
    private var thisAccount: DataLogin? = ServiceLocator.getInstance().accountService.account
    private var inputUser: DataLogin? = null
    /**
     * Starts in own-account mode. Init applies it through setSelectType so the header matches
     * before any tab is chosen.
     */
    private var selectType = TYPE_THIS_ACCOUNT

    var callback: Callback? = null

    /**
     * Tracks whether the fan list was opened by a root click. onRootClick toggles it and hideList
     * clears it.
     */
    private var isShowUserList = false
    /**
     * Adapter row of the follow user last picked, or -1 when none. It is used to scroll back to
     * that row and to redraw the old row when the pick changes.
     */
    private var selectPosition = -1
    /**
     * Next fan page to request. 0 means nothing has been asked for yet. The first opening of the
     * list sets it to 1, and addFans adds one after each page, so once page 1 arrives a load-more
     * asks for page 2.
     */
    private var pageIndex = 0

    //用户关注列表
    private var adapter: ShellExchangeFollowUserAdapter? = null

    /**
     * Guards initRecycle so the adapter, layout manager and load-more listener are set up only
     * once, on the first opening of the list.
     */
    private var initList = false

    //关注用户列表
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null

    //顶部用户展示区域
    private var llUserInfo: LinearLayout? = null
    private var etInput: EditText? = null
    private var tvHint: TextView? = null
    private var ivSelectArrow: ImageView? = null

    //维护功能区域的按钮
    private var btSearch: Button? = null
    private var btClear: Button? = null
    private var llFunArea: LinearLayout? = null


    private var clickArea: View? = null
    private var tvSend: TextView? = null
    private var ivAvatar: ImageView? = null
    private var tvUserName: TextView? = null

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.bt_search -> {
                    // The typed text goes to the host as it is. The TextWatcher disables this
                    // button whenever the field becomes empty.
                    callback?.getUserInfo(etInput?.text.toString())
                    InputMethodUtils.hideKeyboard(context, etInput)
                }

                R.id.bt_clear -> {
                    // Clearing drops the looked-up user, hides the user row and reports that no
                    // user is shown. updateButtons then brings back the search button, because
                    // inputUser is now null.
                    etInput?.setText("")
                    inputUser = null
                    updateUserInfo(null);
                    updateButtons(selectType)
                }

                else -> {}
            }
        }
    }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.shell_dialog_exchange_select_user, this, true)
        bindViews(view)
        bindListeners()
        orientation = VERTICAL
        setSelectType(selectType)
    }

    private fun bindViews(view: View) {
        // Clicks on the root view toggle the fan list. onRootClick ignores them outside follow
        // mode.
        rootView?.setOnClickListener {
            onRootClick()
        }



        tvSend = view.findViewById(R.id.tv_send)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvUserName = view.findViewById(R.id.tv_user_name)

        llUserInfo = view.findViewById(R.id.ll_user_info)
        etInput = view.findViewById(R.id.et_input)
        tvHint = view.findViewById(R.id.tv_hint)
        ivSelectArrow = view.findViewById(R.id.iv_select_arrow)

        btSearch = view.findViewById(R.id.bt_search)
        btClear = view.findViewById(R.id.bt_clear)
        llFunArea = view.findViewById(R.id.ll_func_area)
        swipeToLoadLayout = view.findViewById(R.id.swipe_to_load_layout)
        recyclerView = view.findViewById(R.id.swipe_target)

    }

    private fun onRootClick() {
        if (selectType == TYPE_FOLLOW_USER) {
            isShowUserList = !isShowUserList
            setListVisible(isShowUserList)
        }
    }


    /**
     * Opening scrolls to the last picked row, builds the list on first use and shows it. It
     * requests page 1 when no page was asked for yet or the adapter holds no rows. Closing only
     * hides the list. updateButtons runs in both cases, so the arrow points up while the list is
     * shown and down otherwise.
     */
    private fun setListVisible(showList: Boolean) {
        if (showList) {
            if (selectPosition >= 0) {
                recyclerView?.smoothScrollToPosition(selectPosition)
            }
            initRecycle()
            if (swipeToLoadLayout != null && swipeToLoadLayout?.visibility != VISIBLE) {
                swipeToLoadLayout?.visibility = VISIBLE
            }
            if (pageIndex == 0 || adapter?.dataList?.size == 0) {
                pageIndex = 1
                callback?.onLoadFans(pageIndex)
            }
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout?.visibility = GONE
            }
        }
        updateButtons(selectType)
    }

    private fun initRecycle() {
        if (!initList) {
            initList = true

            if (swipeToLoadLayout != null) {
                // Load-more stays off until addFans sees a full page, and pull-to-refresh is
                // turned off.
                swipeToLoadLayout?.setLoadMoreEnabled(false)
                swipeToLoadLayout?.setRefreshEnabled(false)
                swipeToLoadLayout?.setOnLoadMoreListener {
                    onLoadMore()
                }
            }

            val followUserAdapter = ShellExchangeFollowUserAdapter(context)
            followUserAdapter.setItemClickListener(object : OnItemClickListener {
                override fun onItemClick(v: View?, position: Int) {
                    // The clicked row is cast to DataFansBean and its user becomes the follow
                    // choice. selectedUserId gets that user's uid, or 0 when the row has no user,
                    // so the adapter can mark the chosen row.
                    followUser = (followUserAdapter.dataList[position] as DataFansBean).user
                    followUserAdapter.selectedUserId = followUser?.uid ?: 0L
                    // The list is hidden before updateButtons runs, so the arrow is drawn pointing
                    // down.
                    hideList()
                    val current = selectPosition

                    selectPosition = position;
                    updateUserInfo(followUser)
                    updateButtons(selectType)

                    // Both the new row and the previous one are redrawn, so the selection mark
                    // moves. A previous value of -1 means there was no earlier row to redraw.
                    followUserAdapter.notifyItemChanged(position)
                    if (current >= 0) {
                        followUserAdapter.notifyItemChanged(current)
                    }
                }

                override fun onItemLongClick(v: View?, position: Int) {

                }

            })

            adapter = followUserAdapter
            recyclerView?.let {
                it.layoutManager = UxLinearLayoutManager(context)
                it.adapter = adapter

            }
        }
    }

    private fun bindListeners() {
        btSearch?.setOnClickListener(clickListener)
        btClear?.setOnClickListener(clickListener)
        clickArea?.setOnClickListener(clickListener)
        // Search is enabled only while the field holds text.
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                btSearch?.setEnabled(s != null && s.isNotEmpty())
            }

        })
    }

    /**
     * Shows the controls for the given mode. Own-account mode shows none, follow mode shows the
     * open/close arrow, and input mode shows the search button until a user is found, then the
     * clear button. Any unknown value hides the area, as in own-account mode.
     */
    private fun updateButtons(selectType: Int) {

        when (selectType) {
            TYPE_THIS_ACCOUNT -> {
                llFunArea?.visibility = GONE
            }

            TYPE_FOLLOW_USER -> {
                llFunArea?.visibility = VISIBLE
                ivSelectArrow?.apply {
                    visibility = VISIBLE
                    setImageResource(
                        if (swipeToLoadLayout != null && swipeToLoadLayout?.visibility == VISIBLE)
                            R.drawable.shell_exchange_select_up
                        else
                            R.drawable.shell_exchange_select_down
                    )
                }
                btSearch?.visibility = GONE
                btClear?.visibility = GONE
            }

            TYPE_INPUT_USER -> {
                llFunArea?.visibility = VISIBLE
                ivSelectArrow?.visibility = GONE
                if (inputUser == null) {
                    btSearch?.visibility = VISIBLE
                    btClear?.visibility = GONE
                } else {
                    btSearch?.apply {
                        visibility = GONE
                        // The button is hidden here, but its enabled state still follows the
                        // field, so it is ready when clearing brings it back.
                        isEnabled = etInput?.text?.length != 0
                    }
                    btClear?.visibility = VISIBLE
                }
            }

            else -> {
                llFunArea?.visibility = GONE
            }
        }
    }

    /**
     * isShow means a user is being displayed, and then both the input field and the hint are
     * hidden. With no user, follow mode shows the hint, input mode shows the field, and the other
     * modes show neither.
     */
    private fun updateInputVisibility(isShow: Boolean) {
        if (isShow) {
            etInput?.visibility = GONE
            tvHint?.visibility = GONE
        } else {
            when (selectType) {
                TYPE_THIS_ACCOUNT -> {
                    etInput?.visibility = GONE
                    tvHint?.visibility = GONE
                }

                TYPE_FOLLOW_USER -> {
                    etInput?.visibility = GONE
                    tvHint?.visibility = VISIBLE

                }

                TYPE_INPUT_USER -> {
                    etInput?.visibility = VISIBLE
                    tvHint?.visibility = GONE

                }

                else -> {
                    etInput?.visibility = GONE
                    tvHint?.visibility = GONE
                }
            }
        }
    }

    /**
     * A null user hides the user row and reports false to the host. Otherwise the avatar and
     * nickname are filled in and true is reported. In both cases the input area is updated to
     * match.
     */
    private fun updateUserInfo(dataLogin: DataLogin?) {
        if (dataLogin == null) {
            llUserInfo?.visibility = GONE
            callback?.onUserStateChanged(false)
            updateInputVisibility(false)
        } else {
            llUserInfo?.visibility = VISIBLE
            callback?.onUserStateChanged(true)
            ivAvatar?.let {
                ImageLoader.getInstance().displayImage(
                    it,
                    dataLogin.headPortraitUrl,
                    ImageLoadOptions.create().size(24).placeholder(R.drawable.pic_me_avatar)
                )
            }
            tvUserName?.setText(dataLogin.nickname)
            updateInputVisibility(true)
        }
    }

    /**
     * Returns the stored user for the active mode. It returns null for an unknown mode or when
     * that mode has no user yet.
     */
    fun getCurrentUserResp(): DataLogin? {
        return when (selectType) {
            TYPE_THIS_ACCOUNT -> thisAccount
            TYPE_FOLLOW_USER -> followUser
            TYPE_INPUT_USER -> inputUser
            else -> null
        }
    }


    //加载更多
    private fun onLoadMore() {
        // Asks for pageIndex, which addFans has already moved past the last page received.
        callback?.onLoadFans(pageIndex)
    }

    /**
     * A page counts as the first when pageIndex is 1, and it replaces the list; later pages are
     * appended. pageIndex goes up by one even for a null page, so the next request asks for the
     * following page. Nothing is stored while the list has never been opened, because the adapter
     * is still null until then.
     */
    fun addFans(dataFansBeans: ArrayList<DataFansBean>?) {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout?.isLoadingMore() == true) {
                swipeToLoadLayout?.setLoadingMore(false)
            }
            // A null or empty page turns load-more off. So does a page with fewer than 20 items.
            val loadMoreEnabled = if (dataFansBeans != null) {
                (dataFansBeans.isNotEmpty()) and (dataFansBeans.size >= 20)
            } else {
                false
            }
            swipeToLoadLayout?.setLoadMoreEnabled(loadMoreEnabled)
        }
        dataFansBeans?.let {
            val adapte = adapter
            if (adapte != null) {
                if (pageIndex == 1) {
                    adapte.setDataList(it)
                } else {
                    adapte.addAllItems(it)
                }
            }
        }
        pageIndex++
    }

    /**
     * Closes the list without touching the buttons. Callers that need the arrow updated call
     * updateButtons afterwards.
     */
    fun hideList() {
        isShowUserList = false
        if (swipeToLoadLayout != null && (swipeToLoadLayout?.visibility == VISIBLE)) {

            swipeToLoadLayout?.setVisibility(GONE)
        }
    }

    /**
     * The list is closed first, so a list opened in follow mode does not stay open after a switch.
     * Then the mode's saved user is shown and the buttons are redrawn.
     */
    fun setSelectType(selectType: Int) {
        hideList()
        this.selectType = selectType
        when (selectType) {
            TYPE_THIS_ACCOUNT -> {
                updateUserInfo(thisAccount)
            }

            TYPE_FOLLOW_USER -> {
                updateUserInfo(followUser)
            }

            TYPE_INPUT_USER -> {
                updateUserInfo(inputUser)
            }

            else -> updateUserInfo(null)
        }

        updateButtons(selectType)


    }

    /**
     * Stores the user under the active mode, replacing the earlier one, and shows it; null clears
     * that mode's user. In input mode the buttons are redrawn first, since updateButtons chooses
     * between search and clear from inputUser. An unknown mode stores nothing but still updates
     * the display.
     */
    fun setUserInfo(dataLogin: DataLogin?) {
        when (selectType) {
            TYPE_THIS_ACCOUNT -> {
                thisAccount = dataLogin
            }

            TYPE_FOLLOW_USER -> {
                followUser = dataLogin

            }

            TYPE_INPUT_USER -> {
                inputUser = dataLogin
                updateButtons(selectType)
            }

            else -> {

            }
        }
        updateUserInfo(dataLogin)

    }


    /**
     * Implemented by the host. onUserStateChanged reports whether a user is shown, getUserInfo
     * passes the typed text for a lookup, and onLoadFans asks for a fan page counted from 1.
     */
    interface Callback {
        fun onUserStateChanged(hasUser: Boolean);
        fun getUserInfo(userId: String)
        fun onLoadFans(pageIndex: Int)
    }


}
