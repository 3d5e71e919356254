/*
 * Shows one user's gift catalog: a carousel of category tabs, a two-column grid of small gift
 * cards, and a big-card overlay that opens and closes with animations. createContentView reads the
 * uid and host flag, binds views and asks CatalogPresenter for the catalog, and the presenter
 * answers through the CatalogView callbacks, chiefly bindPrinoLia and bindBigCard. Every catalog
 * request carries the current uid, selectedTabId, sortType and awakeChoice, so changing a tab,
 * sort order or awake filter updates that field and reloads the list. Tapping a small card stores
 * it in selectedSmallCard and requests its big card, and bindBigCard then plays the open animation
 * starting from that stored view. EventBus events and touches forwarded by the host PrinoLiaView
 * adjust awake progress and collapse the sort panel.
 */
package com.solrino.person.prinolia.catalog

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.app.AppStringUtils
import com.solrino.collect.prinolia.GiftBigCardView
import com.solrino.data.gift.awake.DataGiftWake
import com.solrino.data.gift.awake.DataGiftWakeCondition
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaBigCard
import com.solrino.data.gift.wall.DataPrinoLiaCard
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.person.R
import com.solrino.person.prinolia.PrinoLiaGuideDialog
import com.solrino.person.prinolia.PrinoLiaView
import com.solrino.person.prinolia.util.AnimationHelper
import com.solrino.person.prinolia.view.GiftSmallCardView
import com.solrino.person.prinolia.view.PrinoLiaAwakeView
import com.solrino.person.prinolia.view.PrinoLiaSortView
import com.solrino.person.prinolia.view.PrinoLiaUserInfoView
import com.solrino.person.prinolia.view.reel.ReelContainer
import com.solrino.person.prinolia.view.reel.ReelLayout
import com.solrino.ui.layoutmanager.GalleryLayoutManager
import com.solrino.ui.recycleview.GalleryScrollListener
import event.GiftBigCardEvent
import java.util.HashMap
import log.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listener.TouchListener

/**
 * Serves as the presenter's CatalogView and receives carousel selections, sort-tab taps, reel
 * close callbacks, view clicks and touch events that the host activity forwards.
 */
class CatalogFragment :
    BaseMVPFragment<CatalogPresenter>(),
    CatalogView,
    GalleryLayoutManager.OnItemSelectedListener,
    PrinoLiaSortView.OnTabItemClickListener,
    ReelLayout.CloseFinishCallback,
    View.OnClickListener,
    TouchListener {

    companion object {
        private const val TAG = "CatalogFragment"

        /**
         * Argument key for the user id, written by createFragment and read back in readArguments.
         */
        const val UID_KEY = "BUNDLE_ARGS_UID"

        const val IS_HOST_KEY = "BUNDLE_IS_HOST"

        /**
         * create the fragment instance
         * @param uid 用户 id
         * @param isHost 当前是否是本人页面
         */
        @JvmStatic
        fun createFragment(uid: Long, isHost: Boolean): CatalogFragment {
            // Arguments go into data, which readArguments reads when the content view is created;
            // a missing bundle falls back to uid 0 and a non-host page.
            val fragment = CatalogFragment()
            val args = Bundle()
            args.putBoolean(IS_HOST_KEY, isHost)
            args.putLong(UID_KEY, uid)
            fragment.data = args
            return fragment
        }
    }

    /**
     * Passes the card to the big card view with awake controls enabled only on the host's own
     * page, then builds a fresh AnimationHelper on every call.
     */
    override fun bindBigCard(card: DataPrinoLiaBigCard?) {
        bigCard?.let { view ->
            view.setAwakeEnabled(isHost).setData(card)

            setupAnimator()

            // The rotated background is loaded at the big card's own size with a placeholder; a
            // null card or picture leaves the background unchanged.
            card?.getRotateBgPic()?.let { picture ->
                val options = ImageOptions.create().resize(view.getViewWidth(), view.getViewHeight())
                    .placeholder(R.drawable.base_bg_gift_big_card_reverse)
                ImageLoader2.getInstance().load(rotateBackground, picture.maxPicUrl, options)
            }
        }
        // The open animation starts from the small card tapped last in the grid, which stays null
        // if the tapped item was not a GiftSmallCardView.
        animationHelper?.startOpenAnimation(selectedSmallCard)
        presenter?.reportShowEvent(context, mapOf("fromType" to "3"))
    }

    private var reelLayout: RelativeLayout? = null

    /**
     * Consumed once in onResume: it is reset to false there, then the catalog is requested again.
     */
    internal var needsRefresh = false

    /**
     * Index chosen in the awake view, sent with every catalog request.
     */
    private var awakeChoice = 0

    private var rootView: FrameLayout? = null
    private var rotateLayout: RelativeLayout? = null
    private var smallRotateCard: GiftSmallCardView? = null
    internal var bigCard: GiftBigCardView? = null
    private var rotateBackground: ImageView? = null

    /**
     * 卡片位移动画所在 layout
     */
    private var translateLayout: RelativeLayout? = null
    private var smallTranslateCard: GiftSmallCardView? = null
    private var lottieView: LottieAnimationView? = null
    private var shadowLayout: RelativeLayout? = null
    internal var animationHelper: AnimationHelper? = null
    /**
     * Set to true by the EventBus handler on card-refresh and awake-display events.
     */
    internal var awakeChanged = false

    /** 首次打开收藏页的引导提示 */
    private var guideDialog: PrinoLiaGuideDialog? = null

    /**
     * 当前用户
     */
    private var uid = 0L

    /**
     * 是否是本人的页面
     */
    private var isHost = false

    /**
     * 上次选择的排序
     */
    private var sortType = 0

    /**
     * temp save tabId
     */
    private var selectedTabId = 0L

    /**
     * gift wall
     */
    private var prinoLia: DataPrinoLia? = null

    /**
     * empty view
     */
    private var emptyView: View? = null

    /**
     * swipe target
     */
    private var swipeTarget: View? = null

    /**
     * user info view
     */
    private var userInfoView: PrinoLiaUserInfoView? = null

    /**
     * arc recycler
     */
    private var arcRecycler: RecyclerView? = null

    /**
     * Created lazily and attached to arcRecycler in setupTabs, which also makes this fragment its
     * item-selection listener.
     */
    private val galleryLayoutManager by lazy { GalleryLayoutManager(0) }

    private var tabAdapter: TabAdapter? = null

    /**
     * Index into the real tab list after the modulo in onItemSelected, used to tell a tap on the
     * current tab from a tap on another one.
     */
    private var currentTabIndex = 0

    private var sortView: PrinoLiaSortView? = null

    private var awakeView: PrinoLiaAwakeView? = null

    private val cardAdapter by lazy { GiftCatalogAdapter() }

    private var cardRecycler: RecyclerView? = null

    /**
     * The host context when it implements PrinoLiaView; otherwise null, and every call made
     * through it does nothing.
     */
    private val parentListener: PrinoLiaView? by lazy { context as? PrinoLiaView }

    internal var selectedSmallCard: GiftSmallCardView? = null

    private var reelContainer: ReelContainer? = null

    /**
     * One handler shared by the big card click listener and each AnimationHelper built in
     * setupAnimator.
     */
    private val eventHandler: CatalogGiftCardListener by lazy { CatalogGiftCardListener(this) }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.person_fragment_gift_catalog, container, false)
        // Arguments must be read before requestCatalog, because the request sends uid; views must
        // be bound before the presenter's callbacks can fill them.
        readArguments()
        bindViews(rootView)
        requestCatalog()
        return rootView
    }

    /**
     * 请求图鉴
     */
    internal fun requestCatalog() {
        // selectedTabId is 0 until onItemSelected stores a tab id.
        presenter?.requestCatalogData(trackingPageName, uid, selectedTabId, sortType, awakeChoice)
    }

    /**
     * setup tabs
     */
    private fun setupTabs(tabs: List<DataPrinoLiaTab>) {
        arcRecycler?.let { recycler ->
            recycler.addOnScrollListener(GalleryScrollListener())
            // The item count given is tabs.size times 1000000, and onItemSelected maps each
            // position back with position % size; for example, position 2000003 with 5 tabs gives
            // tab index 3.
            galleryLayoutManager.attach(recycler, tabs.size * 1000000)
            galleryLayoutManager.setOnItemSelectedListener(this)

            val adapter = TabAdapter()
            adapter.setData(tabs)
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemLongClick(v: View?, position: Int) {
                    // ignore
                }

                override fun onItemClick(v: View?, position: Int) {
                    // A tap on the tab already selected opens the reel for it; a tap on any other
                    // tab only scrolls the carousel, and the selection then arrives through
                    // onItemSelected.
                    if (currentTabIndex == position) {
                        showReel(v, tabAdapter?.getItem(position))
                    } else {
                        galleryLayoutManager.scrollToView(recycler, v)
                    }
                }
            })
            recycler.adapter = adapter
            tabAdapter = adapter
        }
    }

    override fun onItemSelected(recyclerView: RecyclerView?, view: View?, position: Int) {
        val adapter = tabAdapter ?: return
        val list = adapter.getDataList()
        // Returns early when there is no adapter or no tabs, which also keeps the modulo below
        // from dividing by zero.
        if (list.isNullOrEmpty()) {
            return
        }

        val size = list.size
        val index = position % size

        // Kotlin's % keeps the sign of its left operand, so a negative position gives a negative
        // index, which this check rejects.
        if (index in 0 until size) {
            currentTabIndex = index
            val tab = list.getOrNull(index)
            tab?.let {
                val tabId = it.id
                // A tab id of 0 is ignored, and so is the tab already loaded; selectedTabId is
                // stored only after the page background changes and the new card list is
                // requested.
                if (tabId != 0L && selectedTabId != tabId) {
                    parentListener?.setPageUrl(0, it.backgroundPicUrl)
                    // change card list data.
                    presenter?.requestCatalogData(
                        trackingPageName,
                        uid,
                        tabId,
                        sortType,
                        awakeChoice
                    )
                    selectedTabId = tabId
                }
            }
        }
    }

    override fun updateEmptyState() {
        val tabs = tabAdapter?.getDataList()
        // Emptiness is judged by the tab list, not the card list, and no adapter yet also counts
        // as empty.
        val isVisible = tabs.isNullOrEmpty()
        emptyView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        swipeTarget?.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    override fun resetBigCard() {
        bigCard?.dismissWakeConfirm()
    }

    /**
     * Called from bindBigCard, so the helper holds the views bound in bindViews and is rebuilt for
     * each big card.
     */
    private fun setupAnimator() {
        animationHelper = AnimationHelper.builder(context)
            .setRootView(rootView)
            .setBigCardView(bigCard)
            .setRotateSmallCard(smallRotateCard)
            .setTranslateLayout(translateLayout)
            .setTranslateSmallCard(smallTranslateCard)
            .setRotateLayout(rotateLayout)
            .setShadowLayout(shadowLayout)
            .setLottieView(lottieView)
            .setRotateBackground(rotateBackground)
            .build()

        animationHelper?.setGiftCardListener(eventHandler)
        animationHelper?.setAnimatorListener(object : BaseAnimatorListener() {
            // While an animation runs, the parent is told to stop scrolling, and scrolling comes
            // back when it ends.
            override fun onStart(animation: Animator?) {
                parentListener?.setScrollable(false, false)
            }

            override fun onEnd(animation: Animator?) {
                parentListener?.setScrollable(true, true)
            }

        })
    }

    private fun setupCardList() {
        cardRecycler?.let { recycler ->
            recycler.layoutManager = GridLayoutManager(recycler.context, 2)

            cardAdapter.setItemClickListener(object : OnItemClickListener {
                override fun onItemClick(v: View?, position: Int) {
                    // Only a GiftSmallCardView is stored as the animation origin, and a tap on any
                    // other view keeps the previous one.
                    if (v is GiftSmallCardView) {
                        selectedSmallCard = v
                    }
                    val card = cardAdapter.getItem(position)
                    card?.let {
                        // Both animation cards get the tapped card's data before the big-card
                        // request goes out, so the open animation shows the right card.
                        updateSmallCards(card)
                        presenter?.requestBigCard(trackingPageName, card.goodsId, uid)
                    }
                }

                override fun onItemLongClick(v: View?, position: Int) {
                    // no op
                }
            })

            recycler.adapter = cardAdapter
            recycler.addItemDecoration(CatalogItemDecoration(recycler))
        }
    }

    override fun showEmpty() {
        // Clears only the card grid; the empty view is switched in updateEmptyState from the tab
        // list.
        cardAdapter.clearData()
    }

    override fun updateWakeCondition(updateCard: Boolean, condition: DataGiftWakeCondition?) {
        condition?.let {
            // true refreshes the wake card already shown, false only stores the new condition; a
            // null condition does nothing.
            if (updateCard) {
                bigCard?.updateWakeCard(it)
            } else {
                bigCard?.setGiftWakeCondition(it)
            }
        }
    }

    override fun showWakeResult(wake: DataGiftWake?) {
        bigCard?.onWakeSuccess(wake)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // A tap on the dimmed shadow closes the big card, unless its wake has succeeded, and
            // then the tap is only logged.
            R.id.layout_shadow -> {
                bigCard?.let {
                    if (it.isWakeSucceeded()) {
                        Logger2.log(TAG, "wake anim running...")
                        return
                    }
                }
                animationHelper?.startCloseAnimation()
            }

            R.id.layout_reel -> {
                // This fragment is the container's CloseFinishCallback, set in bindViews.
                reelContainer?.let { container ->
                    if (container.isOpen()) {
                        container.close()
                    }
                }
            }
        }
    }

    /**
     * Receives touches from the host once attachToParent has registered it, and onDestroy removes
     * it.
     */
    override fun onDispatchTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Tests against the sort view's first child when it has one, otherwise against the
                // sort view itself; with no sort view it returns.
                val view = sortView?.getChildAt(0) ?: sortView ?: return
                // On finger release, a touch outside both the sort panel and the awake view
                // collapses the sort panel.
                if (!DensityUtils.isTouchInView(view, event.x.toInt(), event.y.toInt()) &&
                    !DensityUtils.isTouchInView(awakeView, event.x.toInt(), event.y.toInt())) {
                    sortView?.collapsePanel()
                }
            }

            else -> {
                // do nothing.
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The animation helper gets the new context, and every tab is rebound so the carousel
        // items pick up the changed configuration.
        animationHelper?.onConfigurationChanged(context)
        tabAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in attachToParent.
        parentListener?.removeTouchListener(this)
        userInfoView?.refreshHeader()
        bigCard?.releaseData()
        animationHelper?.release()
        // Cleared so later callbacks that use it through ?. do nothing.
        animationHelper = null
    }

    /**
     * Delivered on the main thread; registration depends on shouldRegisterEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(giftBigCardEvent: GiftBigCardEvent?) {
        giftBigCardEvent?.let { event ->
            when (event.eventType) {
                GiftBigCardEvent.TYPE_CARD_REFRESH -> {
                    userInfoView?.let {
                        // Adds one to the local awakeCount and redraws the progress only when both
                        // the user info view and catalog data exist, but awakeChanged is set
                        // either way.
                        prinoLia?.let { value ->
                            value.awakeCount += 1
                            it.setAwakeProgress(value)
                        }
                    }
                    awakeChanged = true
                }
                GiftBigCardEvent.TYPE_AWAKE_DISPLAY -> {
                    awakeChanged = true
                }
            }
            // Every event, whatever its type, is then passed to the big card.
            bigCard?.onRefreshEvent(event.eventType, event.eventValue)
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            requestCatalog()
        }
        presenter?.onPageResume()
    }

    private fun setupAwakeListener() {
        awakeView?.setOnAwakeClickListener(object : PrinoLiaAwakeView.OnAwakeClickListener {

            override fun onAwakeChanged(index: Int) {
                awakeChoice = index
                requestCatalog()
                // Index 1 is reported as "1", and any other index as "2".
                var choosevalue = "2"
                if (index == 1) {
                    choosevalue = "1"
                }
                val map = HashMap<String, String>(2)
                map["chooseonlyawake"] = choosevalue

                presenter.reportClickEvent(context, map, "catalog_onlyawake_click")
            }
        })

    }

    private fun updateSmallCards(card: DataPrinoLiaCard?) {
        smallRotateCard?.setData(card)
        smallTranslateCard?.setData(card)
    }

    private fun showGuideDialog(fragmentLayout: FrameLayout) {
        // get flag from sp.
        val show = (SpUtils.get(fragmentLayout.context, "showPrinoLiaGuideDialog", true) as? Boolean) ?: true
        if (show) {
            if (isAdded) {
                SpUtils.put(context, "showPrinoLiaGuideDialog", false)
                guideDialog = PrinoLiaGuideDialog(fragmentLayout.context, R.style.gift_wall_guide_dialog)
                guideDialog?.show()
            }
        }
    }

    override fun playGuideDialog() {
        // host's page.
        if (!isHost) {
            return
        }
        rootView?.let {
            val view = it
            // Shown 500 ms later, posted on the root layout.
            it.postDelayed({
                showGuideDialog(view)
            }, 500)
        }
    }

    override fun dismissGuideDialog() {
        guideDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            // The reference is dropped whether or not the dialog was showing.
            guideDialog = null
        }
    }

    override fun bindPrinoLia(prinoLia: DataPrinoLia?) {
        this.prinoLia = prinoLia
        // Null data clears the grid and skips tabs, rules and user info.
        if (prinoLia == null) {
            showEmpty()
            return
        }

        prinoLia.ruleList?.takeIf { it.isNotEmpty() }?.let {
            parentListener?.setTabRules(0, it)
        }

        // With a non-empty tab list, the first tab's background is set, the user info is filled,
        // the carousel is rebuilt and the guide is queued; cards are shown last in every non-null
        // case.
        prinoLia.classificationList?.takeIf { it.isNotEmpty() }?.let { list ->
            parentListener?.setPageUrl(0, list.getOrNull(0)?.backgroundPicUrl)
            userInfoView?.setData(trackingPageName, prinoLia)
            setupTabs(list)

            playGuideDialog()
        }

        showCards(prinoLia.giftCardRespList)
    }

    private fun showCards(cards: List<DataPrinoLiaCard>?) {
        // A null or empty list clears the grid instead of setting it.
        if (cards.isNullOrEmpty()) {
            showEmpty()
        } else {
            cardAdapter.setDataList(cards)
        }
    }

    override fun getPageName(): String {
        return "giftmap_homepage"
    }

    internal fun catalogPresenter(): CatalogPresenter? = presenter

    override fun createPresenter(): CatalogPresenter {
        return CatalogPresenter()
    }

    override fun createViewCallback(): CatalogFragment {
        return this
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    override fun onTabItemClick(selectPosition: Int) {
        // The sort panel's position is used directly as sortType and kept for later requests.
        sortType = selectPosition
        // request catalog
        presenter?.requestCatalogData(
            trackingPageName,
            uid,
            selectedTabId,
            selectPosition,
            awakeChoice)
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        // The skeleton placeholder covers swipeTarget with its own layout.
        return SkeletonConfig.Builder()
            .bind(swipeTarget)
            .load(R.layout.person_skeleton_gift_wall_fragment)
            .build()
    }

    private fun attachToParent() {
        // Depends on swipeTarget, which bindViews sets before calling this.
        scheduleTopInset()
        parentListener?.addTouchListener(this)
    }

    /**
     * read arguments
     */
    private fun readArguments() {
        // Without a bundle, uid is 0 and isHost is false.
        uid = data?.getLong(UID_KEY) ?: 0
        isHost = data?.getBoolean(IS_HOST_KEY) ?: false
    }

    /**
     * schedule top inset
     */
    private fun scheduleTopInset() {
        val swipeTarget = this.swipeTarget ?: return
        // Posted to the view's message queue, so the inset is applied after the current view setup
        // returns.
        swipeTarget.post {
            applyTopInset(swipeTarget)
        }
    }

    /**
     * apply top inset
     */
    private fun applyTopInset(target: View) {
        val height = parentListener?.getNavHeight() ?: return
        // The inset is skipped without a host or when the nav height is zero or less.
        if (height <= 0) {
            return
        }

        // Adds the nav height to the existing top padding; for example, padding 8 with height 56.0
        // becomes 64, and a second call would add it again.
        target.setPadding(target.paddingStart,
            target.paddingTop + height.toInt(),
            target.paddingEnd,
            target.paddingBottom)
    }

    /**
     * bind views
     */
    private fun bindViews(rootView: View) {
        // Views are looked up before setupCardList, attachToParent and the awake listener, since
        // each of those uses fields set here.
        swipeTarget = rootView.findViewById(R.id.swipe_target)
        emptyView = rootView.findViewById(R.id.empty_view)
        val tvTip = rootView.findViewById<TextView?>(R.id.empty_tv)
        tvTip?.text = getString(R.string.person_gift_wall_empty_view_tip)
        userInfoView = rootView.findViewById(R.id.view_user_info)
        arcRecycler = rootView.findViewById(R.id.arc_recycler)
        sortView = rootView.findViewById(R.id.view_sort)
        awakeView = rootView.findViewById(R.id.view_awake)
        sortView?.setOnTabItemClickListener(this)
        rotateLayout = rootView.findViewById(R.id.layout_rotate_view)
        bigCard = rootView.findViewById(R.id.view_big_card_rotate)
        bigCard?.setOnClickListener(this)
        bigCard?.setOnGiftBigCardClickListener(eventHandler)

        // 封面背景图片
        rotateBackground = rootView.findViewById(R.id.view_rotatecard_background)
        smallRotateCard = rootView.findViewById(R.id.view_small_card_rotate)
        translateLayout = rootView.findViewById(R.id.layout_translate_view)
        smallTranslateCard = rootView.findViewById(R.id.view_small_card_translate)
        lottieView = rootView.findViewById(R.id.view_lottie)
        shadowLayout = rootView.findViewById(R.id.layout_shadow)
        shadowLayout?.setOnClickListener(this)

        // 收藏分页翻转动效控件
        reelLayout = rootView.findViewById(R.id.layout_reel)
        reelLayout?.setOnClickListener(this)
        reelContainer = rootView.findViewById(R.id.reel_container)
        reelContainer?.setCloseFinishCallback(this)
        // rootView holds the layout_rootView child rather than the inflated root, and animations
        // and reel placement measure against it.
        this.rootView = rootView.findViewById(R.id.layout_rootView)
        cardRecycler = rootView.findViewById(R.id.card_recycler)
        setupCardList()
        attachToParent()

        // 唤醒功能的监听事件
        setupAwakeListener()

    }

    private fun showReel(v: View?, tab: DataPrinoLiaTab?) {
        // Without a tapped view, a tab, the root layout or the container, nothing opens.
        v ?: return

        tab?.let { tab ->
            rootView?.let { root ->
                reelContainer?.let { container ->
                    val location = IntArray(2)
                    v.getLocationOnScreen(location)
                    val rootLocation = IntArray(2)
                    root.getLocationOnScreen(rootLocation)

                    container.setDesc(tab.desc)
                    // The tab name goes through AppStringUtils.truncate with 4 before it becomes
                    // the title.
                    container.setTitle(AppStringUtils.truncate(tab.name, 4))

                    val iconMedal = v.findViewById<ImageView?>(R.id.iv_icon_medal)
                    val leftBg = v.findViewById<ImageView?>(R.id.iv_bg_left)
                    val rightBg = v.findViewById<ImageView?>(R.id.iv_bg_right)

                    container.setMedalDrawable(iconMedal?.drawable)
                    container.setIconUrl(tab.iconUrl)
                    container.setRightBgDrawable(rightBg?.drawable)
                    container.setLeftBgDrawable(leftBg?.drawable)

                    // The frame set follows the tab's lit state.
                    val item = if (tab.isLightStatus) tab.lightFrame else tab.unLightFrame
                    container.setRightFrameUrl(item?.rightPicUrl)
                    container.setLeftFrameUrl(item?.leftPicUrl)

                    val listLocation = location[1]
                    val rootLocationY = rootLocation[1]
                    // Screen positions are converted to root-relative Y, then 19 dp is subtracted;
                    // for example, a tab at 600 px under a root at 100 px, with 19 dp equal to 57
                    // px, gives 443.
                    container.y = ((listLocation - rootLocationY) -
                            DensityUtils.dp2px(container.context, 19f)).toFloat()

                    // The tab adapter is told before the reel becomes visible and opens.
                    tabAdapter?.onReelOpen()

                    container.visibility = View.VISIBLE
                    reelLayout?.visibility = View.VISIBLE
                    container.open()
                }
            }
        }
    }

    /**
     * Reverses showReel's visibility changes and tells the tab adapter that the reel has closed.
     */
    override fun hideReel() {
        reelContainer?.visibility = View.GONE
        reelLayout?.visibility = View.GONE
        tabAdapter?.onReelClose()
    }
}
