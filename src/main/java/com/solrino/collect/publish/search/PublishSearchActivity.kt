/*
 * Runs the search screen of the publish flow. A caller launches it for a result through one of the
 * companion start methods. The screen reads the extras into fields, asks the presenter for filter
 * tabs, and hands back a picked work, topic, goods list or POI list through setResult before
 * finishing. All child screens (filter chooser, history, suggestions, results) share the fl_select
 * container: history, suggestions and results are stacked with add, while the chooser goes in with
 * replace. The text watcher, the focus listener and the two title buttons decide which child is
 * shown, and they coordinate through titleState, leftBtnMode and isFirstFocus. isFirstFocus has to
 * be set to true before the input is cleared in code, so that the watcher returns before showing
 * history or suggestions again.
 */
package com.solrino.collect.publish.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.melsatia.RequestInfoProvider
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.utils.KeyboardUtils
import com.solrino.collect.publish.data.DataPublishActivityTab
import com.solrino.collect.publish.data.DataPublishContentSubTab
import com.solrino.collect.publish.data.DataPublishContentTab
import com.solrino.collect.publish.search.associative.PublishSearchAssociativeFragment
import com.solrino.collect.publish.search.choose.PublishChooseView
import com.solrino.collect.publish.search.choose.PublishSearchMultiFragment
import com.solrino.collect.publish.search.choose.PublishSearchSingleFragment
import com.solrino.collect.publish.search.history.PublishSearchHistoryFragment
import com.solrino.collect.publish.search.result.PublishSearchResultFragment
import com.solrino.common.analytics.Analytics
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.unitydata.DataGoodsProductResp
import listener.ViewClickListener
import logger.Logger2
import res.R
import skin.support.SkinResourceHelper

/** 发布页搜索界面. */
class PublishSearchActivity : BaseMVPActivity<PublishSearchPresenter>(), PublishSearchView, TextView.OnEditorActionListener {

    /**
     * Start methods write the KEY_* extras under REQUEST_CODE_SEARCH, and the return methods write
     * the RESULT_KEY_* extras, with RESULT_KEY_TYPE telling which payload the result intent
     * carries.
     */
    companion object {
        const val TAG = "PublishSearchActivity"

        /** 发起跳转的请求码 */
        const val REQUEST_CODE_SEARCH = 1002

        /** 搜索内容类型：作品 */
        const val CONTENT_TYPE_WORK = 1

        /** 搜索内容类型：话题 */
        const val CONTENT_TYPE_TOPIC = 2

        /**
         * With this content type, initIntentData loads content tabs in SEARCH_MODE_MULTI. In
         * searchKeyword, every non-topic type other than CONTENT_TYPE_WORK also searches in multi
         * mode.
         */
        const val CONTENT_TYPE_ACTIVITY_TAB = 3

        /** 搜索结果类型：作品 */
        const val RESULT_TYPE_WORK = 1

        /** 搜索结果类型：商品 */
        const val RESULT_TYPE_GOODS = 2

        /** 搜索结果类型：话题 */
        const val RESULT_TYPE_TOPIC = 3

        /** 搜索结果类型：Poi */
        const val RESULT_TYPE_POI = 4

        /** 标题内容类型：取消 */
        const val STATE_CANCEL = 0

        /** 标题内容类型：搜索 */
        const val STATE_SEARCH = 1

        /** 左侧按钮模式：不可点击 */
        const val LEFT_BTN_NOT_CLICK = 0

        /** 左侧按钮模式：可点击 */
        const val LEFT_BTN_CLICKABLE = 1

        /** 请求类型：默认加载 */
        const val REQUEST_TYPE_DEFAULT = 1

        /** 请求类型：搜索 */
        const val REQUEST_TYPE_SEARCH = 2

        /**
         * Passed to loadContentTabs only for CONTENT_TYPE_WORK. The multi mode below is used for
         * the other non-topic content types.
         */
        const val SEARCH_MODE_SINGLE = 1

        const val SEARCH_MODE_MULTI = 2

        /**
         * Read in initIntentData. Of these keys, startSearchActivity writes only content type,
         * hint, group ID, selected goods, the topic-jump flag and selected POIs.
         */
        const val KEY_CONTENT_TYPE = "content_type"

        const val KEY_HINT_TEXT = "hint_text"

        const val KEY_GROUP_ID = "group_id"

        const val KEY_SELECT_GOODS_LIST = "select_goods_list"

        const val KEY_TAB_ID = "tab_id"

        const val KEY_SUB_TAB_ID = "sub_tab_id"

        const val KEY_SUB_TAB_MODE = "sub_tab_mode"

        const val KEY_KEY_WORDS = "key_words"

        const val KEY_SEARCH_TYPE = "search_type"

        const val KEY_CURRENT_TAB_ID = "current_tab_id"

        const val KEY_IS_JUMP_TOPIC_DETAILS = "is_jump_topic_details"

        const val KEY_SELECT_POI_LIST = "select_poi_list"

        /** 搜索结果类型的KEY */
        const val RESULT_KEY_TYPE = "result_key_type"

        /** 搜索结果作品ID的KEY */
        const val RESULT_KEY_WORK_ID = "result_key_work_id"

        /** 搜索结果作品标题的KEY */
        const val RESULT_KEY_WORK_TITLE = "result_key_work_title"

        const val RESULT_KEY_WORK_COVER = "result_key_work_cover"

        const val RESULT_KEY_WORK_BIZ_TYPE = "result_key_work_biz_type"

        const val RESULT_KEY_TOPIC_ID = "result_key_topic_id"

        /** 搜索结果话题类型的KEY */
        const val RESULT_KEY_TOPIC_TYPE = "result_key_topic_type"

        /** 搜索结果话题标题的KEY */
        const val RESULT_KEY_TOPIC_TITLE = "result_key_topic_title"

        /**
         * The goods and POI lists are ArrayLists, so putExtra stores them through its Serializable
         * overload, and the caller reads them back the same way.
         */
        const val RESULT_KEY_GOODS_LIST = "result_key_goods_list"

        const val RESULT_KEY_POI_LIST = "result_key_poi_list"

        /**
         * Same string as the event name passed literally to Analytics in initContentView.
         * PAGE_BIND_CONTENT matches what getStatisticsPage returns.
         */
        const val EVENT_BIND_CONTENT_SHOW = "bind_content_show"

        const val PAGE_BIND_CONTENT = "bind_content"

        const val KEY_NOT_EDITABLE = "not_editable"

        /**
         * Shared by the three public start methods. Each nullable argument is written only when
         * non-null, so a missing value falls back to initIntentData's defaults: group ID 0,
         * CONTENT_TYPE_WORK and a topic-jump flag of false.
         */
        private fun startSearchActivity(
            context: Context?,
            groupId: Int?,
            contentType: Int?,
            hintText: String?,
            selectGoodsList: ArrayList<DataGoodsProductResp>?,
            isJumpTopicDetails: Boolean?,
            selectPoiList: ArrayList<DataPOISimpleResp>?
        ) {
            // A null context builds no intent and launches nothing.
            context?.let {
                val intent = Intent(it, PublishSearchActivity::class.java)
                // When the launching context provides request info, its channel is forwarded under
                // "key_source_page".
                if (context is RequestInfoProvider) {
                    intent.putExtra(
                        "key_source_page",
                        (context as RequestInfoProvider).channel
                    )
                }
                if (contentType != null) {
                    intent.putExtra(KEY_CONTENT_TYPE, contentType)
                }
                if (hintText != null) {
                    intent.putExtra(KEY_HINT_TEXT, hintText)
                }
                if (groupId != null) {
                    intent.putExtra(KEY_GROUP_ID, groupId)
                }
                if (selectGoodsList != null) {
                    intent.putExtra(
                        KEY_SELECT_GOODS_LIST, selectGoodsList
                    )
                }
                if (isJumpTopicDetails != null) {
                    intent.putExtra(KEY_IS_JUMP_TOPIC_DETAILS, isJumpTopicDetails)
                }
                if (selectPoiList != null) {
                    intent.putExtra(
                        KEY_SELECT_POI_LIST, selectPoiList
                    )
                }
                // Only an Activity can start for a result. For any other context the intent is
                // built but never started, so the result path needs an Activity caller.
                if (it is Activity) {
                    it.startActivityForResult(intent, REQUEST_CODE_SEARCH)
                }
            }
        }

        /** 跳转搜索页，携带已选商品 */
        fun startForGoods(
            context: Context?,
            groupId: Int?,
            contentType: Int?,
            hintText: String?,
            selectGoodsList: ArrayList<DataGoodsProductResp>?
        ) {
            // Goods launch: the topic-jump flag is always false and no POI list is sent.
            startSearchActivity(
                context,
                groupId,
                contentType,
                hintText,
                selectGoodsList,
                false,
                null
            )
        }

        /** 地址搜索 */
        fun startForPoi(
            context: Context?,
            groupId: Int?,
            contentType: Int?,
            hintText: String?,
            selectPoiList: ArrayList<DataPOISimpleResp>?
        ) {
            // POI launch: no goods list and a topic-jump flag of false.
            startSearchActivity(
                context,
                groupId,
                contentType,
                hintText,
                null,
                false,
                selectPoiList
            )
        }

        /** 话题跳转 */
        fun startForTopicDetails(
            context: Context?,
            groupId: Int?,
            contentType: Int?,
            hintText: String?,
            isJumpTopicDetails: Boolean?
        ) {
            // Topic launch: no goods or POIs. A null flag is left out of the intent and is read
            // back as false.
            startSearchActivity(
                context,
                groupId,
                contentType,
                hintText,
                null,
                isJumpTopicDetails,
                null
            )
        }
    }

    /** 标题内容类型：默认 */
    private var titleState = 0

    /** 左侧按钮的模式（点击可用，不可用） */
    private var leftBtnMode = 0

    /** 已选中的商品数据 */
    var selectGoodsList: ArrayList<DataGoodsProductResp>? = null

    /** 已选中的poi数据 */
    var selectPoiList: ArrayList<DataPOISimpleResp>? = null

    var searchSubmitted = false

    /** 集团ID */
    private var groupId: Int? = null

    /** 内容类型；1：作品，2、话题 */
    private var contentType: Int? = null

    /** 是否第一次获取焦点 */
    private var isFirstFocus = true

    /** 是否跳转话题详情 */
    var jumpTopicDetails: Boolean? = false

    /** 骨架图容器 */
    private var fllSkeletonContainer: FrameLayout? = null

    /** 空布局 */
    private var emptyView: View? = null

    /** 主布局 */
    private var rootView: ConstraintLayout? = null

    /** 取消按钮 */
    private var ivCancel: ImageView? = null

    /** 搜素按钮 */
    private var tvSearch: TextView? = null

    /** 搜索输入框 */
    private var etSearchInput: EditText? = null

    /** 返回按钮 */
    private var ivBack: ImageView? = null

    /** 筛选类型（单选，多选），搜索关联词，搜索历史，搜索内容 */
    private var flSelectContainer: FrameLayout? = null

    /** 筛选view */
    private var chooseFragment: PublishChooseView? = null

    /** 搜索关联词界面 */
    private var associativeFragment: PublishSearchAssociativeFragment? = null

    /** 搜索历史界面 */
    private var historyFragment: PublishSearchHistoryFragment? = null

    /** 搜索内容界面 */
    private var resultFragment: PublishSearchResultFragment? = null

    /**
     * The back and cancel icons both go to onLeftBtnClick. The search text goes to
     * onRightBtnClick, which acts as cancel or search depending on titleState.
     */
    var clickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.tv_search -> {
                    onRightBtnClick()
                }
                R.id.iv_back,
                R.id.iv_cancel -> {
                    onLeftBtnClick()
                }
            }
        }
    }

    /**
     * Called as the view's hideLoading. Here it only hides the empty view.
     */
    override fun hideLoading() {
        emptyView?.visibility = View.GONE
    }

    /**
     * Chooses the skeleton layout from contentType: the topic layout only for CONTENT_TYPE_TOPIC,
     * and the work layout for every other value, including null.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(fllSkeletonContainer)
            .load(
                if (contentType == CONTENT_TYPE_TOPIC) {
                    R.layout.publish_skeleton_publish_search_topic
                } else {
                    R.layout.publish_skeleton_publish_search_work
                }
            )
            .build()
    }

    override fun createPresenter(): PublishSearchPresenter {
        return PublishSearchPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun getStatisticsPage(): String {
        return "bind_content"
    }

    /**
     * initView must run first, because initListener and initIntentData use the views it finds.
     * initIntentData runs last, so the hint and title are written to real views and the tab load
     * starts only once the listeners are attached.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_search_publish_content_layout)

        initView()
        initListener()
        initIntentData()

        // The event name is the same string as EVENT_BIND_CONTENT_SHOW and is logged once per
        // content-view setup.
        Analytics.getInstance()
            .createEvent(this, "default", "bind_content_show")
            .setType("7")
            .commit()
    }

    override fun applySkin() {
        super.applySkin()
        // The input's text color is set in code rather than through the skin resources, so it is
        // reapplied here after every skin change.
        etSearchInput?.setTextColor(SkinResourceHelper.getColor(R.color.color_text))
    }

    override fun onResume() {
        super.onResume()

        // Calls hideLoading on the current chooser on each resume. Before any tabs have arrived,
        // chooseFragment is null and nothing happens.
        refreshChooseFragment()
    }

    /** 初始化控件 */
    private fun initView() {
        rootView = findViewById(R.id.root_view)
        ivCancel = findViewById(R.id.iv_cancel)
        tvSearch = findViewById(R.id.tv_search)
        etSearchInput = findViewById(R.id.et_search_input)
        ivBack = findViewById(R.id.iv_back)
        flSelectContainer = findViewById(R.id.fl_select)
        emptyView = findViewById(R.id.empty_view)
        // The empty view's text is set once here. It becomes visible through setRefreshing when a
        // non-search tab list comes back empty.
        emptyView?.findViewById<TextView>(R.id.empty_tv)?.text =
            getString(R.string.search_empty_des)
        etSearchInput?.setTextColor(SkinResourceHelper.getColor(R.color.color_text))
        fllSkeletonContainer = findViewById(R.id.skeleton_container)
    }

    /** 初始化监听事件 */
    private fun initListener() {
        tvSearch?.setOnClickListener(clickListener)
        ivBack?.setOnClickListener(clickListener)
        ivCancel?.setOnClickListener(clickListener)
        etSearchInput?.setOnEditorActionListener(this)
        // Calls onSearchEditClick only on the first focus gain after isFirstFocus was last set
        // true. searchKeyword and the right-button reset set it true again, so the next tap on the
        // input reopens history or suggestions.
        etSearchInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && isFirstFocus) {
                isFirstFocus = false
                onSearchEditClick()
            }
        }
        etSearchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Non-empty text shows suggestions, switches the title to search and makes the left
            // button clickable. Example: typing "a" after the screen opens adds the suggestion
            // fragment and shows the cancel icon. Empty text hides the cancel icon and, unless
            // returning early, shows history (non-topic) or suggestions (topic) with the title set
            // to cancel.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().trim().isEmpty()) {
                    ivCancel?.visibility = View.GONE
                    // 如果是 hint 转换过来的默认时，不进行刷新
                    if (isFirstFocus) return

                    if (contentType != CONTENT_TYPE_TOPIC) {
                        showHistoryFragment()
                    } else {
                        showAssociativeFragment()
                    }
                    applySearchButtonState(STATE_CANCEL)
                } else {
                    showAssociativeFragment()
                    ivCancel?.visibility = View.VISIBLE

                    applySearchButtonState(STATE_SEARCH)
                    setLeftBtnMode(LEFT_BTN_CLICKABLE)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /** 设置输入状态显示文字 */
    private fun applySearchButtonState(state: Int) {
        // The value is stored first. Values other than the two STATE_* constants update the field
        // but leave the button text and color unchanged.
        titleState = state
        if (titleState == STATE_CANCEL) {
            tvSearch?.text = getString(R.string.publish_cancel)
            tvSearch?.setTextColor(SkinResourceHelper.getColor(R.color.color_text))
        } else if (titleState == STATE_SEARCH) {
            tvSearch?.text = getString(R.string.publish_search)
            tvSearch?.setTextColor(getColor(R.color.app_main_color))
        }
    }

    /** 取消按钮 */
    private fun onLeftBtnClick() {
        // leftBtnMode starts at LEFT_BTN_NOT_CLICK. It becomes clickable only when the watcher
        // sees non-empty text, so the icon does nothing before the user types.
        if (leftBtnMode == LEFT_BTN_NOT_CLICK) {
            Logger2.info(TAG, "onLeftBtnClick leftBtnMode == NOT_CLICK return")
            return
        }

        // Clearing the text fires the watcher. Because isFirstFocus is usually false here, the
        // watcher re-adds history (non-topic) or suggestions (topic) and sets the title to cancel
        // before the removals below run. For topics, the suggestion screen added this way is
        // removed on the next step.
        etSearchInput?.text = null

        // 移除搜索结果
        removeResultFragment()

        // 移除联想词
        removeAssociativeFragment()

        // 修改左侧按钮的行为
        setLeftBtnMode(LEFT_BTN_NOT_CLICK)

        // 重新刷新默认
        resetChooseFragment()
        // 刷新展示界面
        refreshChooseFragment()
    }

    /**
     * In cancel state, each tap closes one layer: the result screen together with suggestions
     * (topic) or history, then resets the input. Only a tap with nothing left to close finishes
     * the activity. Example: with non-topic history open, the first tap removes it and resets, and
     * the second tap finishes.
     */
    private fun onRightBtnClick() {
        // 标题模式：取消
        if (titleState == STATE_CANCEL) {
            // 移除搜索结果
            removeResultFragment()

            // 是否移除搜索关联
            if (removeAssociativeFragment()) {
                // 话题搜索状态下，关联移除后重置输入框
                if (contentType == CONTENT_TYPE_TOPIC) {
                    // isFirstFocus is set before the text is cleared so the watcher returns early.
                    // clearFocus lets the next tap on the input trigger onSearchEditClick again.
                    isFirstFocus = true
                    KeyboardUtils.hideSoftInput(this@PublishSearchActivity, etSearchInput)
                    setLeftBtnMode(LEFT_BTN_NOT_CLICK)
                    etSearchInput?.text = null
                    etSearchInput?.clearFocus()
                    Logger2.info(
                        TAG,
                        "onRightBtnClick contentType == TOPIC removeSearchAssociativeFragment return"
                    )
                    return
                }
            }

            // 是否移除搜索历史
            if (removeHistoryFragment()) {
                isFirstFocus = true
                KeyboardUtils.hideSoftInput(this@PublishSearchActivity, etSearchInput)
                setLeftBtnMode(LEFT_BTN_NOT_CLICK)
                etSearchInput?.text = null
                etSearchInput?.clearFocus()

                // 重新刷新默认
                resetChooseFragment()
                // 刷新展示界面
                refreshChooseFragment()
                Logger2.info(TAG, "onRightBtnClick removeSearchHistoryFragment return")
                return
            }

            // 退出界面
            finish()
        } else {
            // In search state, the trimmed input is searched. searchKeyword shows a toast instead
            // when it is empty.
            val text = etSearchInput?.text?.toString()?.trim()
            searchKeyword(text)
        }
    }

    /** 点击输入框弹出键盘 */
    private fun onSearchEditClick() {
        // 弹出键盘
        KeyboardUtils.showSoftInput(this@PublishSearchActivity, etSearchInput)
        // The first time, this adds history (non-topic) or suggestions (topic) and stops. When
        // that screen already exists, an attached result screen is removed instead and the title
        // switches to search.
        if (contentType != CONTENT_TYPE_TOPIC) {
            // 内容搜索，没有历史界面时，展示历史
            if (historyFragment == null) {
                showHistoryFragment()
                Logger2.info(TAG, "onSearchEditClick showSearchHistoryFragment return")
                return
            }
        } else {
            // 话题搜索，没有联想词时，展示联想词界面
            if (associativeFragment == null) {
                showAssociativeFragment()
                Logger2.info(TAG, "onSearchEditClick showSearchAssociativeFragment return")
                return
            }
        }

        // 展示联想词或者历史时，如果 searchResultFragment 不为空则移除展示
        if (resultFragment != null && resultFragment!!.isAdded) {
            // Removing the results uncovers the history or suggestion screen stacked beneath them
            // in fl_select.
            removeResultFragment()
            applySearchButtonState(STATE_SEARCH)
            Logger2.info(TAG, "onSearchEditClick removeSearchResultFragment")
        }
    }

    /** 刷新选择筛选View */
    private fun resetChooseFragment() {
        // Calls showLoading on the chooser. refreshChooseFragment calls hideLoading, and
        // onLeftBtnClick and onRightBtnClick call the two back to back.
        chooseFragment?.showLoading()
    }

    /** 处理意图 */
    private fun initIntentData() {
        val intent: Intent? = intent
        // Missing extras default to group ID 0 and CONTENT_TYPE_WORK.
        groupId = intent?.getIntExtra(KEY_GROUP_ID, 0)
        contentType = intent?.getIntExtra(KEY_CONTENT_TYPE, CONTENT_TYPE_WORK)
        val hint = intent?.getStringExtra(KEY_HINT_TEXT) ?: ""
        // as? leaves selectGoodsList null when the extra is absent or not an ArrayList.
        selectGoodsList = intent?.getSerializableExtra(KEY_SELECT_GOODS_LIST) as? ArrayList<DataGoodsProductResp>
        jumpTopicDetails = intent?.getBooleanExtra(KEY_IS_JUMP_TOPIC_DETAILS, false)
        // Only DataPOISimpleResp elements are kept. Example: a list of three with one foreign
        // element yields two entries, while a list with no matching element leaves selectPoiList
        // null.
        val intentSelectPoi = intent?.getSerializableExtra(KEY_SELECT_POI_LIST)
        if (intentSelectPoi is ArrayList<*>) {
            val data = ArrayList<DataPOISimpleResp>()
            for (o in intentSelectPoi) {
                if (o is DataPOISimpleResp) {
                    data.add(o)
                }
            }
            if (data.isNotEmpty()) {
                selectPoiList = ArrayList(data)
            }
        }

        etSearchInput?.hint =
            String.format(
                getString(R.string.publish_search_hint_header),
                hint
            )

        // 设置标题状态
        applySearchButtonState(STATE_CANCEL)

        Logger2.info(TAG, "contentType : $contentType")
        // Initial load: work gives single-mode content tabs, the activity-tab type gives
        // multi-mode content tabs, and topic loads activity tabs. Any other contentType loads
        // nothing.
        when (contentType) {
            CONTENT_TYPE_WORK -> {
                getPresenter()?.loadContentTabs(
                    groupId,
                    REQUEST_TYPE_DEFAULT,
                    SEARCH_MODE_SINGLE
                )
            }
            CONTENT_TYPE_ACTIVITY_TAB -> {
                getPresenter()?.loadContentTabs(
                    groupId,
                    REQUEST_TYPE_DEFAULT,
                    SEARCH_MODE_MULTI
                )
            }
            CONTENT_TYPE_TOPIC -> {
                getPresenter()?.loadActivityTabs(groupId)
            }
        }
    }

    /** 移除搜索关联 */
    private fun removeAssociativeFragment(): Boolean {
        // The commit is synchronous, so isAdded is false right after. The field is nulled so the
        // next show creates a fresh instance. It returns true only when something was actually
        // removed, which onRightBtnClick uses to close one layer per tap.
        if (associativeFragment != null && associativeFragment!!.isAdded) {
            supportFragmentManager.beginTransaction().apply {
                this.remove(associativeFragment!!)
                commitNowAllowingStateLoss()
            }
            associativeFragment = null
            return true
        }
        return false
    }

    /** 移除搜索历史 */
    private fun removeHistoryFragment(): Boolean {
        // Same rule as removeAssociativeFragment. A null historyFragment also makes
        // showResultFragment skip results for non-topic searches unless suggestions exist.
        if (historyFragment != null && historyFragment!!.isAdded) {
            supportFragmentManager.beginTransaction().apply {
                this.remove(historyFragment!!)
                commitNowAllowingStateLoss()
            }
            historyFragment = null
            return true
        }
        return false
    }

    /** 移除搜索内容 */
    private fun removeResultFragment(): Boolean {
        // Same rule as the other remove methods. Nulling the field lets the next search build a
        // result fragment with the new keyword.
        if (resultFragment != null && resultFragment!!.isAdded) {
            supportFragmentManager.beginTransaction().apply {
                this.remove(resultFragment!!)
                commitNowAllowingStateLoss()
            }
            resultFragment = null
            return true
        }
        return false
    }

    /** 展示搜索关联 */
    private fun showAssociativeFragment() {
        // The instance is reused while the field is non-null. add stacks it over whatever
        // fl_select already holds rather than replacing it.
        if (associativeFragment == null) {
            associativeFragment = PublishSearchAssociativeFragment()
        }

        if (associativeFragment != null) {
            if (!associativeFragment!!.isAdded) {
                supportFragmentManager.beginTransaction().apply {
                    this.add(
                        R.id.fl_select,
                        associativeFragment!!
                    )
                    commitNowAllowingStateLoss()
                }
            }
        }
    }

    // ============== 搜索操作 ==============

    /** 展示搜索历史 */
    private fun showHistoryFragment() {
        // The history screen is created with the current contentType and then added on top of
        // fl_select, the same way as the suggestion screen.
        if (historyFragment == null) {
            historyFragment =
                PublishSearchHistoryFragment.newInstance(contentType)
        }

        if (historyFragment != null) {
            if (!historyFragment!!.isAdded) {
                supportFragmentManager.beginTransaction().apply {
                    this.add(
                        R.id.fl_select,
                        historyFragment!!
                    )
                    commitNowAllowingStateLoss()
                }
            }
        }
    }

    /** 设置左侧按钮模式 */
    private fun setLeftBtnMode(mode: Int) {
        leftBtnMode = mode
        if (mode == LEFT_BTN_NOT_CLICK) {
            ivBack?.setImageResource(R.drawable.icon_search_publish)
        } else if (mode == LEFT_BTN_CLICKABLE) {
            ivBack?.setImageResource(R.drawable.icon_search_publish_back)
        }
    }

    /** 回显筛选子 tab */
    private fun refreshChooseFragment() {
        chooseFragment?.hideLoading()
    }

    /**
     * 展示搜索条件的tabs
     *
     * @param tabs 搜索条件
     *
     * @param isSearch 是否为搜索结果
     */
    override fun showContentTabs(
        tabs: List<DataPublishContentTab>?,
        tabId: Int?,
        isSearch: Boolean?
    ) {
        // An empty or null list goes to setRefreshing(isSearch): a search shows an empty result
        // screen, and a default load shows the empty view.
        if (tabs.isNullOrEmpty()) {
            setRefreshing(isSearch)

            return
        }
        // Search responses go to the result screen along with the chooser's selected count, which
        // is null if no chooser exists.
        if (isSearch == true) {
            showResultFragment(tabs, chooseFragment?.selectedCount)
            return
        }

        // More than one tab gets the multi chooser with every tab, and exactly one gets the single
        // chooser with that tab's sub tabs. replace removes every fragment currently added to
        // fl_select, including stacked history, suggestions or results. Their fields keep the
        // instances, but isAdded turns false.
        if (tabs.size > 1) {
            val filterSearch =
                PublishSearchMultiFragment
                    .newInstance(tabId)

            filterSearch.setTabList(tabs)

            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fl_select,
                    filterSearch
                )
                commitNowAllowingStateLoss()
            }
            // Kept so onResume, the reset paths and later searches can reach the current chooser
            // and its selectedCount.
            chooseFragment = filterSearch
        } else {
            val tab = tabs[0]

            val filterSingle =
                PublishSearchSingleFragment
                    .newInstance(
                        1,
                        tabId,
                        0, tab.id
                    )
            filterSingle.setSubTabs(tab.subTabList)

            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fl_select,
                    filterSingle
                )
                commitNowAllowingStateLoss()
            }
            chooseFragment = filterSingle
        }
    }

    /**
     * 展示活动入口的多级菜单
     *
     * @param tabs 活动分类
     */
    override fun showActivityTabs(tabs: List<DataPublishActivityTab>?, tabId: Int?) {
        // An empty or null list always shows the empty view, because false is passed regardless of
        // search state.
        if (tabs.isNullOrEmpty()) {
            // 无数据时展示空布局
            setRefreshing(false)

            return
        }
        val fragment =
            PublishSearchSingleFragment
                .newInstance(
                    2,
                    tabId
                )

        // Each activity tab becomes one sub tab in the same order, with type as subId and name as
        // subName. Example: three activity tabs give a single chooser with three sub tabs.
        val subTabs = ArrayList<DataPublishContentSubTab>()
        for (i in tabs.indices) {
            val dataSubTab = DataPublishContentSubTab()
            dataSubTab.subId = tabs[i].type
            dataSubTab.subName = tabs[i].name
            subTabs.add(dataSubTab)
        }

        fragment.setSubTabs(subTabs)

        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fl_select,
                fragment
            )
            commitNowAllowingStateLoss()
        }
        chooseFragment = fragment
    }

    /** 搜索关键词，拉取内容 */
    fun searchKeyword(keyWord: String?) {
        // 收起键盘
        KeyboardUtils.hideSoftInput(this@PublishSearchActivity, etSearchInput)

        // The keyboard is hidden before this check, so an empty search still closes it.
        if (keyWord.isNullOrEmpty()) {
            // 提示用户输入内容
            showToast(getString(R.string.please_input_search_content))
            return
        }
        // isFirstFocus is set before setText. setText still fires the watcher with non-empty text,
        // which switches the title to search, so the title is put back to cancel after setText,
        // not before.
        isFirstFocus = true
        etSearchInput?.setText(keyWord)
        etSearchInput?.setSelection(keyWord.length)
        etSearchInput?.clearFocus()
        applySearchButtonState(STATE_CANCEL)
        // Non-topic: the keyword is recorded only if the history screen exists, and content tabs
        // are reloaded as a search, in single mode only for CONTENT_TYPE_WORK.
        if (contentType != CONTENT_TYPE_TOPIC) {
            // 记录搜索历史
            historyFragment?.addHistoryKeyword(keyWord)

            // 获取内容 tab
            getPresenter()
                ?.loadContentTabs(
                    groupId,
                    REQUEST_TYPE_SEARCH,
                    if (contentType == CONTENT_TYPE_WORK) {
                        SEARCH_MODE_SINGLE
                    } else {
                        SEARCH_MODE_MULTI
                    }
                )
        } else {
            // 话题跳转到话题数据结果展示界面
            val tabList = ArrayList<DataPublishContentTab>()
            // Topic searches make no request. One made-up tab with id 1 and a selected count of 0
            // goes straight to the result screen.
            val tab = DataPublishContentTab()
            tab.id = 1
            tab.name = ""
            tabList.add(tab)

            showResultFragment(tabList, 0)
        }
    }

    /**
     * 跳转结果展示界面
     *
     * @param tabList
     *
     * @param selectedCount
     */
    private fun showResultFragment(tabList: List<DataPublishContentTab>?, selectedCount: Int?) {
        // 当联想界面和历史界面都为空时，不展示结果
        if (associativeFragment == null &&
            historyFragment == null
        ) {
            Logger2.info(TAG, "showSearchResultFragment AssociativeFragment && HistoryFragment == null return")
            return
        }

        // The result fragment is built once from the input's trimmed text. Later calls only
        // replace its tabs, so it keeps the keyword it was created with until it is removed and
        // nulled.
        if (resultFragment == null) {
            resultFragment =
                PublishSearchResultFragment
                    .newInstance(
                        contentType, etSearchInput?.text.toString().trim(),

                        selectedCount, groupId
                    )
        }

        resultFragment?.tabs = tabList

        // It is added only if not already attached, stacking on top of the history or suggestion
        // screen in fl_select.
        if (resultFragment != null && !resultFragment!!.isAdded) {
            supportFragmentManager.beginTransaction().apply {
                this.add(
                    R.id.fl_select,
                    resultFragment!!
                )
                commitNowAllowingStateLoss()
            }
        }
    }

    // ============== 回调 ==============

    /** 返回选中的作品 */
    fun returnWorkResult(
        workId: Long?,
        bizType: Int?,
        cover: String?,
        title: String?
    ) {
        // Every return method sets RESULT_OK and finishes. RESULT_KEY_TYPE tells the caller which
        // of the payload keys to read.
        val returnIntent = Intent()
        returnIntent.putExtra(RESULT_KEY_WORK_ID, workId)
        returnIntent.putExtra(RESULT_KEY_WORK_BIZ_TYPE, bizType)

        returnIntent.putExtra(RESULT_KEY_WORK_COVER, cover)
        returnIntent.putExtra(RESULT_KEY_WORK_TITLE, title)
        returnIntent.putExtra(RESULT_KEY_TYPE, RESULT_TYPE_WORK)

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * 返回选中的话题
     *
     * @param topicId
     *
     * @param topicTitle
     *
     * @param type
     */
    fun returnTopicResult(topicId: Long?, topicTitle: String?, type: Int?) {
        // Topic result: ID, title and type, tagged RESULT_TYPE_TOPIC.
        val returnIntent = Intent()
        returnIntent.putExtra(RESULT_KEY_TOPIC_ID, topicId)
        returnIntent.putExtra(RESULT_KEY_TOPIC_TITLE, topicTitle)
        returnIntent.putExtra(RESULT_KEY_TOPIC_TYPE, type)
        returnIntent.putExtra(RESULT_KEY_TYPE, RESULT_TYPE_TOPIC)

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /** 返回选中的商品 */
    fun returnGoodsResult(goodsList: ArrayList<DataGoodsProductResp>?) {
        // Goods result: the list passed in, along with a fixed biz type.
        val returnIntent = Intent()
        returnIntent.putExtra(RESULT_KEY_GOODS_LIST, goodsList)
        returnIntent.putExtra(RESULT_KEY_WORK_BIZ_TYPE, 118)
        returnIntent.putExtra(RESULT_KEY_TYPE, RESULT_TYPE_GOODS)

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /** 返回选中的地址 */
    fun returnPoiResult(poiList: ArrayList<DataPOISimpleResp>?) {
        // POI result: the list passed in, tagged RESULT_TYPE_POI.
        val returnIntent = Intent()
        returnIntent.putExtra(RESULT_KEY_POI_LIST, poiList)
        returnIntent.putExtra(RESULT_KEY_TYPE, RESULT_TYPE_POI)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * true shows the result screen with an empty tab list, still subject to showResultFragment's
     * history and suggestion check. false or null shows the empty view.
     */
    override fun setRefreshing(refresh: Boolean?) {
        if (refresh == true) {
            val tabList = ArrayList<DataPublishContentTab>()
            showResultFragment(tabList, chooseFragment?.selectedCount)
        } else {
            emptyView?.visibility = View.VISIBLE
        }
    }

    /** 监听回车按钮 */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 点击虚拟键盘搜索按钮时响应
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The trim removes every character up to and including space. The method returns true
            // for every action ID, so each editor action counts as handled, not only search.
            searchKeyword(etSearchInput?.text.toString().trim { it <= ' ' })
        }
        return true
    }
}
