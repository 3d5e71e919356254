/*
 * Shows the user that will receive a shell-exchange gift, in one of three modes taken from
 * ShellExchangeSelectUserTopView: the logged-in account, a fan picked from a paged list, or a user
 * found by typed search. Each mode keeps its own DataLogin slot, so switching modes through
 * setSelectType shows that mode's stored user again. The host supplies data through updateUser and
 * onFansLoaded and receives requests through UserSelectCallback. showUserInfo reports whether a
 * user is showing, and updateFuncArea and updateInputAndFuncVisibility set the input box, hint,
 * arrow and buttons from the current mode and stored data.
 */
package com.solrino.collect.shell.exchange

import listener.ViewClickListener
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
import app.config.AppResources
import app.core.ServiceLocator
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.KeyboardUtils
import com.solrino.basemodule.adapter.UxLinearLayoutManager
import com.solrino.data.guard.DataFansBean
import com.solrino.live.network.entity.data.DataLogin

/**
 * 贝壳兑换礼物-选择用户信息View的控件逻辑
 */
class ShellExchangeSelectUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Host hook; it is null during init, so the first setSelectType call reports nothing.
     */
    var callback: UserSelectCallback? = null


    //userInfo View
    private var userInfoLayout: LinearLayout? = null
    private var avatarView: ImageView? = null
    private var nicknameView: TextView? = null
    private var sendView: TextView? = null

    //func View
    private var funcArea: LinearLayout? = null
    private var selectArrow: ImageView? = null
    private var inputEdit: EditText? = null
    private var hintView: TextView? = null
    private var bt_search: Button? = null
    private var bt_clear: Button? = null

    //扩展列表
    private var toggleArea: View? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null

    //扩展粉丝列表
    private var fansAdapter: SelectUserAdapter? = null
    /**
     * Guards initList so the adapter and swipe listeners are built once, on the first expand.
     */
    private var listInitialized = false

    //用户数据存储
    private var inputUserResp: DataLogin? = null
    private var fansUserResp: DataLogin? = null
    /**
     * Read when the view is built; setSelectType in init shows this user right away because this
     * initializer runs before the init block.
     */
    private var accountResp: DataLogin? = ServiceLocator.getInstance().accountService.account

    //ui - 选中用户type
    private var selectType = ShellExchangeSelectUserTopView.TYPE_THIS_ACCOUNT

    //ui - 粉丝列表是否展开
    private var isExpand = false

    //数据 - 选中用户item的index
    private var selectedIndex = RecyclerView.NO_POSITION

    /**
     * Next fan page to request; 0 means nothing requested yet, and onFansLoaded raises it after
     * each result.
     */
    private var page = 0

    /**
     * Declared above init so it exists before initListener attaches it.
     */
    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            v?.id?.let {
                when (it) {
                    AppResources.IdRes.bt_search -> {
                        // The host runs the lookup and should answer through updateUser while the
                        // input mode is active.
                        callback?.getUserInfo(this@ShellExchangeSelectUserInfoView.inputEdit?.text.toString())
                        KeyboardUtils.hideKeyboard(context, inputEdit)
                    }

                    AppResources.IdRes.bt_clear -> {
                        // Clearing drops the searched user and shows the empty input state, so the
                        // search button returns in place of clear.
                        inputEdit?.setText("")
                        inputUserResp = null
                        showUserInfo(null)
                        updateFuncArea(selectType)
                    }
                }
            }
        }
    }


    init {
        val view =
            LayoutInflater.from(context).inflate(AppResources.LayoutRes.shell_dialog_exchange_select_user, this, true)
        // Views must be bound before listeners are attached and before setSelectType changes their
        // visibility.
        initView(view)
        initListener()
        orientation = VERTICAL
        setSelectType(selectType)
    }


    /**
     * Passing null hides the user card and tells the host no user is selected; either way the
     * input and hint rows follow.
     */
    private fun showUserInfo(user: DataLogin?) {
        if (user == null) {
            userInfoLayout?.visibility = View.GONE
            callback?.onUserSelectionChanged(false)
            updateInputAndFuncVisibility(false)
        } else {
            userInfoLayout?.visibility = View.VISIBLE
            callback?.onUserSelectionChanged(true)
            avatarView?.let {
                ImageLoader.getInstance().display(it, user.headPortraitUrl,
                    ImageOptions.create()
                        .size(24)
                        .placeholder(AppResources.DrawableRes.pic_me_avatar))
            }
            nicknameView?.text = user.nickname
            updateInputAndFuncVisibility(true)
        }
    }

    /**
     * Only forwards to the host; results come back through onFansLoaded.
     */
    private fun requestFansList(page: Int) {
        callback?.onPageRequested(page)
    }

    private fun initListener() {

        bt_search?.setOnClickListener(clickListener)
        bt_clear?.setOnClickListener(clickListener)
        toggleArea?.setOnClickListener(clickListener)
        // Keeps the search button disabled for an empty box, e.g. after the clear button empties
        // it.
        inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 搜索按钮只在输入框有内容时可用
                bt_search?.let { it.isEnabled = s != null && s.isNotEmpty() }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

        })
    }

    private fun initView(view: View) {
        // Clicks on the root view only act in follow-user mode, where each click flips the fan
        // list open or closed.
        rootView?.setOnClickListener {
            onRootClick(it)
        }

        sendView = view.findViewById(AppResources.IdRes.tv_send)
        avatarView = view.findViewById(AppResources.IdRes.iv_avatar)
        nicknameView = view.findViewById(AppResources.IdRes.tv_user_name)
        userInfoLayout = view.findViewById(AppResources.IdRes.ll_user_info)

        inputEdit = view.findViewById(AppResources.IdRes.et_input)
        hintView = view.findViewById(AppResources.IdRes.tv_hint)
        selectArrow = view.findViewById(AppResources.IdRes.iv_select_arrow)
        bt_search = view.findViewById(AppResources.IdRes.bt_search)
        bt_clear = view.findViewById(AppResources.IdRes.bt_clear)
        funcArea = view.findViewById(AppResources.IdRes.ll_func_area)

        swipeLayout = view.findViewById(AppResources.IdRes.swipe_to_load_layout)
        recyclerView = view.findViewById(AppResources.IdRes.swipe_target)

    }

    private fun onRootClick(view: View) {
        when (selectType) {
            ShellExchangeSelectUserTopView.TYPE_FOLLOW_USER -> {
                isExpand = !isExpand
                setListVisible(isExpand)
            }
        }
    }

    /**
     * Sets the right-hand controls for a mode. In follow mode the arrow points up while the list
     * is visible and down otherwise, so call this after changing list visibility.
     */
    private fun updateFuncArea(type: Int) {

        when (type) {
            ShellExchangeSelectUserTopView.TYPE_THIS_ACCOUNT -> {
                funcArea?.visibility = View.GONE
            }

            ShellExchangeSelectUserTopView.TYPE_FOLLOW_USER -> {
                funcArea?.visibility = View.VISIBLE
                selectArrow?.apply {
                    visibility = View.VISIBLE
                    setImageResource(
                        if (swipeLayout?.visibility == View.VISIBLE) AppResources.DrawableRes.shell_exchange_select_up
                        else AppResources.DrawableRes.shell_exchange_select_down
                    )
                }
                //关注用户是右侧不展示搜索和清空按钮，都展示选择箭头图标（已选中后再打开列表可进行更改）
                bt_search?.visibility = View.GONE
                bt_clear?.visibility = View.GONE

            }

            ShellExchangeSelectUserTopView.TYPE_INPUT_USER -> {
                funcArea?.visibility = View.VISIBLE
                selectArrow?.visibility = View.GONE

                //根据是否已有输入用户信息切换搜索和清空按钮
                if (inputUserResp == null) {
                    bt_search?.visibility = View.VISIBLE
                    bt_clear?.visibility = View.GONE
                } else {
                    bt_search?.let {
                        it.visibility = View.GONE
                        //判断输入框的长度是否为0，enable状态取反
                        it.isEnabled = !(this@ShellExchangeSelectUserInfoView.inputEdit?.text?.length == 0)
                    }
                    bt_clear?.visibility = View.VISIBLE
                }
            }

            else -> funcArea?.visibility = View.GONE
        }
    }

    /**
     * A shown user hides both the input box and the hint in every mode; otherwise the mode
     * decides, with the hint showing only in follow mode.
     */
    private fun updateInputAndFuncVisibility(isShowingUser: Boolean) {

        if (isShowingUser) {
            // 用户信息优先：即使在输入用户模式下输入过搜索，显示搜索结果的用户信息，并隐藏输入框
            inputEdit?.visibility = View.GONE
            hintView?.visibility = View.GONE

        } else {
            when (selectType) {
                ShellExchangeSelectUserTopView.TYPE_THIS_ACCOUNT -> {
                    inputEdit?.visibility = View.GONE
                    hintView?.visibility = View.GONE
                }

                ShellExchangeSelectUserTopView.TYPE_FOLLOW_USER -> {
                    inputEdit?.visibility = View.GONE
                    hintView?.visibility = View.VISIBLE
                }

                ShellExchangeSelectUserTopView.TYPE_INPUT_USER -> {
                    inputEdit?.visibility = View.VISIBLE
                    hintView?.visibility = View.GONE
                }

                else -> {
                    inputEdit?.visibility = View.GONE
                    hintView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Opening scrolls to the last picked fan, builds the list on first use and fetches page 1 when
     * nothing has been requested yet or the adapter holds no items. Closing only hides it; both
     * paths refresh the arrow.
     */
    private fun setListVisible(visible: Boolean) {
        if (visible) {

            if (selectedIndex >= 0) {
                recyclerView?.smoothScrollToPosition(selectedIndex)
            }
            initList()

            swipeLayout?.let {
                if (it.visibility != View.VISIBLE) {
                    swipeLayout?.visibility = View.VISIBLE
                }
            }

            if (page == 0 || fansAdapter?.dataList?.size == 0) {
                page = 1
                requestFansList(page)
            }
        } else {
            swipeLayout?.visibility = View.GONE
        }
        updateFuncArea(selectType)
    }

    private fun initList() {
        if (listInitialized) {
            return
        }

        // Load-more starts off and onFansLoaded turns it on; refresh stays off. Load-more asks for
        // the current page, which onFansLoaded has already advanced.
        swipeLayout?.apply {
            isLoadMoreEnabled = false
            isRefreshEnabled = false
            setOnLoadMoreListener {
                requestFansList(page)
            }
        }

        listInitialized = true

        val adapter = SelectUserAdapter(context)
        adapter.setItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                view: View?,
                position: Int,
            ) {
                // Picking a fan stores that user in the follow slot and closes the list before the
                // card is shown.
                fansUserResp = (adapter.dataList[position] as DataFansBean).user
                // The adapter uses this uid to mark the chosen row; a missing user gives 0.
                adapter.selectedUserId = fansUserResp?.uid ?: 0L // 设置选中的 uid
                hideList()

                val lastIndex = selectedIndex
                selectedIndex = position

                showUserInfo(fansUserResp)
                updateFuncArea(selectType)

                adapter.notifyItemChanged(position)
                // Both the new and the old row are redrawn so only one shows as selected; nothing
                // is redrawn for the old row on the first pick.
                if (lastIndex != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(lastIndex)
                }

            }

            override fun onItemLongClick(view: View?,p: Int) {

            }
        })
        fansAdapter = adapter

        recyclerView?.let {
            it.layoutManager = UxLinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    /**
     * Stores the user in the slot of the current mode only, e.g. a search result that arrives
     * after a switch to follow mode goes into the fan slot. Null clears that slot and hides the
     * card.
     */
    fun updateUser(user: DataLogin?) {
        when (selectType) {
            ShellExchangeSelectUserTopView.TYPE_THIS_ACCOUNT -> {
                accountResp = user
            }

            ShellExchangeSelectUserTopView.TYPE_FOLLOW_USER -> {
                fansUserResp = user
            }

            ShellExchangeSelectUserTopView.TYPE_INPUT_USER -> {
                inputUserResp = user
                updateFuncArea(selectType)
            }
        }

        showUserInfo(user)
    }

    /**
     * Returns the stored user for the current mode, or null for an unknown mode or an empty slot.
     */
    fun getCurrentUserResp(): DataLogin? {
        var currentUser: DataLogin? = null
        when (selectType) {
            ShellExchangeSelectUserTopView.TYPE_THIS_ACCOUNT -> {
                currentUser = accountResp
            }

            ShellExchangeSelectUserTopView.TYPE_FOLLOW_USER -> {
                currentUser = fansUserResp
            }

            ShellExchangeSelectUserTopView.TYPE_INPUT_USER -> {
                currentUser = inputUserResp
            }
        }
        return currentUser
    }

    /**
     * Gets the answer to a page request. A full page of at least 20 items allows another
     * load-more, and 15 or null turns it off. Page 1 replaces the items and later pages append.
     * The page counter goes up even for null, so after page 1 loads the next request is page 2.
     */
    fun onFansLoaded(list: ArrayList<DataFansBean>?) {
        swipeLayout?.apply {
            if (isLoadingMore) {
                isLoadingMore = false
            }
            isLoadMoreEnabled = !list.isNullOrEmpty() && list.size >= 20
        }
        if (list != null) {
            if (page == 1) {
                fansAdapter?.setDataList(list);
            } else {
                fansAdapter?.addAllItems(list)
            }
        }
        page++
    }

    /**
     * Resets the expanded flag so the next root click opens the list again.
     */
    fun hideList() {
        isExpand = false
        swipeLayout?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * The list closes before the mode changes, then the new mode's stored user and controls are
     * shown; an unknown type shows no user.
     */
    fun setSelectType(type: Int) {
        hideList()
        selectType = type
        when (type) {
            ShellExchangeSelectUserTopView.TYPE_THIS_ACCOUNT -> {
                showUserInfo(accountResp)
            }

            ShellExchangeSelectUserTopView.TYPE_FOLLOW_USER -> {
                showUserInfo(fansUserResp)
            }

            ShellExchangeSelectUserTopView.TYPE_INPUT_USER -> {
                showUserInfo(inputUserResp)
            }

            else -> showUserInfo(null)
        }
        updateFuncArea(type)
        
    }


    /**
     * Host side: hasUser follows each showUserInfo call, page starts at 1, and userInfo is the raw
     * text from the input box.
     */
    interface UserSelectCallback {
        fun onUserSelectionChanged(hasUser: Boolean)
        fun onPageRequested(page: Int)
        fun getUserInfo(userInfo: String)
    }
}
