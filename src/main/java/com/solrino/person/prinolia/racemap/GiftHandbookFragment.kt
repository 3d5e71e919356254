/*
 * Shows a user's gift catalog as a two-column card grid under a header that holds tier or progress
 * info, sort tabs and an awake filter. Tapping a small card opens a big-card overlay through an
 * animation helper. Arguments give the uid, host flag, selected type id and login user. Each load
 * sends the current uid, type id, sort position and awake state to the presenter, which answers
 * through the view callbacks such as onPrinoLia, bindBigCard and onWakeCondition. onStart reloads,
 * and so do sort tab clicks, the awake toggle and setCurrentTab, while touches outside the
 * expanded sort panel collapse it.
 */
package com.solrino.person.prinolia.racemap

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.prinolia.GiftBigCardView
import com.solrino.data.gift.awake.DataGiftWake
import com.solrino.data.gift.awake.DataGiftWakeCondition
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaBigCard
import com.solrino.data.gift.wall.DataPrinoLiaCard
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.prinolia.catalog.GiftCatalogAdapter
import com.solrino.person.prinolia.util.AnimationHelper
import com.solrino.person.prinolia.view.GiftSmallCardView
import com.solrino.person.prinolia.view.PrinoLiaAwakeView
import com.solrino.person.prinolia.view.PrinoLiaSortView
import com.solrino.sharedbox.ext.removeFragment
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.person.giftatlas.GiftAtlasView
import com.solrino.sharedbox.person.giftatlas.GiftRaceAnimManager
import com.solrino.sharedbox.person.giftatlas.GiftAtlasDelegatesKt
import com.solrino.sharedbox.person.view.GiftArcHeaderView
import com.solrino.sharedbox.person.view.GiftRaceProgressInfoView
import com.solrino.sharedbox.person.view.GiftRaceTierProgressView
import app.core.ServiceLocator
import g8.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.GiftBigCardEvent

/**
 * Acts as the presenter's view, the sort tab listener, the click listener for the big card and
 * shadow layer, and a GiftAtlasView page.
 */
class GiftHandbookFragment : BaseMVPFragment<GiftHandbookPresenter>(), GiftHandbookView,
    PrinoLiaSortView.OnTabItemClickListener,
    View.OnClickListener, GiftAtlasView {
    private var rootView: ViewGroup? = null
    private var emptyView: View? = null
    private var headerView: View? = null
    private var tierProgressView: GiftRaceTierProgressView? = null
    private var progressInfoView: GiftRaceProgressInfoView? = null
    private var rotateLayout: RelativeLayout? = null
    private var translateLayout: RelativeLayout? = null
    private var shadowLayout: RelativeLayout? = null
    private var arcHeaderView: GiftArcHeaderView? = null
    internal var bigCardView: GiftBigCardView? = null
    private var rotateBackgroundView: ImageView? = null
    private var rotateSmallCard: GiftSmallCardView? = null
    private var translateCard: GiftSmallCardView? = null
    internal var selectedCard: GiftSmallCardView? = null
    private var lottieView: LottieAnimationView? = null
    private var cardRecycler: RecyclerView? = null
    private var allContentView: View? = null
    private var sortView: PrinoLiaSortView? = null
    private var awakeView: PrinoLiaAwakeView? = null
    internal var awakeHelper: AnimationHelper? = null
    var atlasPanel: WallCallback? = null
    var overlayView: View? = null
    /**
     * Set to true by the big-card event handler for card-refresh and awake-display events.
     */
    internal var needsRefresh = false
    /**
     * Index of the last clicked sort tab, sent with every load.
     */
    private var sortPosition = 0
    /**
     * Zero means no type is chosen yet, so readArguments and bindTab may fill it; setCurrentTab
     * overwrites it in every case.
     */
    private var selectedTypeId = 0L
    /**
     * When true, the next onResume clears it and reloads the catalog once.
     */
    internal var homepageResumeHandled = false
    private var prinoLia: DataPrinoLia? = null
    /**
     * Last state reported by the awake view, sent with every load.
     */
    private var awakeState = 0
    private var uid = 0L
    private var isHost = false
    private var loginUser: DataLogin? = null
    private var currentTab: DataPrinoLiaTab? = null

    private val adapter by lazy { GiftCatalogAdapter(true) }
    /**
     * One listener instance is shared by the big card view and every awake helper built in
     * initAwakeHelper.
     */
    private val cardListener by lazy { GiftHandbookCardListener(this) }

    internal fun handbookPresenter(): GiftHandbookPresenter? = presenter

    /**
     * With no parent fragment, removes this fragment. A DialogFragment parent is dismissed
     * allowing state loss, and any other parent is removed.
     */
    private fun dismissHost() {
        if (parentFragment == null) {
            fragmentManager.removeFragment(this)
        } else {
            val parent = parentFragment
            if (parent is DialogFragment) {
                parent.dismissAllowingStateLoss()
            } else {
                fragmentManager.removeFragment(parentFragment)
            }
        }
    }

    /**
     * Uses the typed getSerializable on API 33 and later, and a cast on older versions. The result
     * is null when there is no bundle or the value is not a DataLogin.
     */
    private fun readLoginArg() {
        loginUser = data?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_USER, DataLogin::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(ARG_USER) as? DataLogin
            }
        }
    }

    /**
     * The host flag decides whether the big card allows waking. A new awake helper is built for
     * every big card, and the rotate background is loaded at the card view's size. The open
     * animation then starts from selectedCard, which the grid's item click set.
     */
    override fun bindBigCard(data: DataPrinoLiaBigCard?) {
        bigCardView?.apply {
            setAwakeEnabled(isHost).setData(data)
            initAwakeHelper()
            data?.rotateBgPic?.let {
                val options = ImageOptions.builder()
                    .size(viewWidth, viewHeight)
                    .placeholder(R.drawable.base_bg_gift_big_card_reverse)
                ImageLoader2.getInstance().load(rotateBackgroundView, it.maxPicUrl, options)
            }
        }
        awakeHelper?.startOpenAnimation(selectedCard)
        presenter?.trackGiftCardShow(context, hashMapOf<String, String>("fromType" to "3"))
    }

    /**
     * Needs the views found in initViews. Whatever overlay attachOverlayView supplied at build
     * time is captured.
     */
    private fun initAwakeHelper() {
        awakeHelper = AnimationHelper.builder(context)
            .setRootView(rootView)
            .setBigCardView(bigCardView)
            .setRotateSmallCard(rotateSmallCard)
            .setTranslateLayout(translateLayout)
            .setTranslateSmallCard(translateCard)
            .setRotateLayout(rotateLayout)
            .setShadowLayout(shadowLayout)
            .setOverlay(overlayView)
            .setLottieView(lottieView)
            .setRotateBackground(rotateBackgroundView)
            .build()
            .also { it.setGiftCardListener(cardListener) }
    }

    /**
     * The header view must be inflated before this runs, because it is added to the adapter as its
     * header; initViews keeps that order.
     */
    private fun initCardRecycler() {
        cardRecycler?.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@GiftHandbookFragment.adapter.apply {
                setItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        // Remembers the tapped cell so the big-card open animation can start from
                        // it.
                        if (view is GiftSmallCardView) {
                            selectedCard = view
                        }
                        // Fills both animated small cards with the tapped item, then asks the
                        // presenter for the big card of that goods id.
                        this@GiftHandbookFragment.adapter.getItem(position)?.let {
                            bindCard(it)
                            presenter?.loadBigCard(trackingPageName, it.goodsId, uid)
                        }
                    }

                    override fun onItemLongClick(view: View?, position: Int) {}
                })
                addHeaderView(headerView)
            }
            addItemDecoration(GiftHandbookItemDecoration(this))
        }
    }

    /**
     * Runs on every onStart. The uid and type id come from the arguments only while they are still
     * zero, so values from setCurrentTab or bindTab survive. The host flag is re-read each time.
     */
    private fun readArguments() {
        if (uid == 0L) {
            uid = data?.getLong(ARG_UID) ?: 0L
        }
        isHost = data?.getBoolean(ARG_IS_HOST) ?: false
        if (isTypeIdUnset()) {
            selectedTypeId = data?.getLong(ARG_SELECTED_TYPE_ID) ?: 0L
        }
        loadPrinoLia()
    }

    private fun initHeaderView() {
        // Inflated without a parent because the adapter places it as the grid header.
        headerView = LayoutInflater.from(context)?.inflate(R.layout.person_handbook_head_view, null)
        tierProgressView = headerView?.findViewById(R.id.race_tier_progress)
        progressInfoView = headerView?.findViewById(R.id.race_gift_progress_info)
        sortView = headerView?.findViewById(R.id.view_sort)
        sortView?.setOnTabItemClickListener(this)
        awakeView = headerView?.findViewById(R.id.view_awake)
        tierProgressView?.setRaceTierProgressCallback(object : GiftRaceTierProgressView.RaceTierProgressCallback {
            override fun onQueryClick() {
                prinoLia?.globalRaceTierInfo?.let { raceTierInfo ->
                    GiftRaceTierNoteDialog.newInstance(raceTierInfo).show(childFragmentManager)
                }
            }
        })
        // Applies a tab that bindTab delivered before the header existed. With no tab yet, nothing
        // happens.
        bindTabData(currentTab)
    }

    private fun initViews(view: View) {
        emptyView = view.findViewById(R.id.empty_view)
        view.findViewById<TextView?>(R.id.empty_tv)?.text =
            getString(R.string.person_gift_wall_empty_view_tip)
        rootView = view.findViewById(R.id.layout_rootView)
        // Arc header clicks come back to this fragment's onClick.
        arcHeaderView = view.findViewById<GiftArcHeaderView?>(R.id.view_arc_header)?.apply {
            clickCallback = this@GiftHandbookFragment
        }
        rotateLayout = view.findViewById(R.id.layout_rotate_view)
        bigCardView = view.findViewById<GiftBigCardView?>(R.id.view_big_card_rotate)?.apply {
            setOnClickListener(this@GiftHandbookFragment)
            setOnGiftBigCardClickListener(cardListener)
        }
        rotateBackgroundView = view.findViewById(R.id.view_rotatecard_background)
        rotateSmallCard = view.findViewById(R.id.view_small_card_rotate)
        translateLayout = view.findViewById(R.id.layout_translate_view)
        translateCard = view.findViewById(R.id.view_small_card_translate)
        lottieView = view.findViewById(R.id.view_lottie)
        shadowLayout = view.findViewById<RelativeLayout?>(R.id.layout_shadow)?.apply {
            setOnClickListener(this@GiftHandbookFragment)
        }
        cardRecycler = view.findViewById(R.id.card_recycler)
        allContentView = view.findViewById<View?>(R.id.all_content)?.apply {
            // Returns false, so touches still reach the content underneath; the listener only
            // collapses an open sort panel.
            setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    event?.run { handleTouch(this) }
                    return false
                }
            })
        }
        // Header first, then the grid that adds it, then the awake listener, which needs the
        // header's awake view.
        initHeaderView()
        initCardRecycler()
        bindAwakeView()
    }

    private fun isTypeIdUnset(): Boolean {
        return selectedTypeId == 0L
    }

    /**
     * 判断坐标 (x,y) 是否落在 View 的范围内，坐标相对于内容根布局
     *
     * @param view 目标 View
     * @param x 坐标
     * @param y 坐标
     */
    private fun isPointInside(view: View?, x: Int, y: Int): Boolean {
        view ?: return false
        val rect = Rect()
        view.getDrawingRect(rect)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val rootLocation = IntArray(2)
        allContentView?.getLocationInWindow(rootLocation)
        // Only y is made relative to the content root; x stays in window coordinates. For example,
        // a view at window (20, 300) with the root at y 100 gives top 200.
        location[1] = location[1] - rootLocation[1]
        rect.left = location[0]
        rect.top = location[1]
        // getDrawingRect starts at the view's scroll offset. For an unscrolled 200 by 50 view at
        // (20, 200), the rectangle becomes (20, 200, 220, 250).
        rect.right += rect.left
        rect.bottom += rect.top
        return rect.contains(x, y)
    }

    internal fun loadPrinoLia() {
        // Sends every current filter value, so any single change reloads with the others kept.
        presenter?.loadPrinoLia(trackingPageName, uid, selectedTypeId, sortPosition, awakeState)
    }

    private fun showCards(list: List<DataPrinoLiaCard>?) {
        // A null or empty list clears the grid through resetCards.
        if (list.isNullOrEmpty()) {
            resetCards()
            return
        }
        // Jumps to the top before replacing the data so a new filter starts at the first row.
        cardRecycler?.scrollToPosition(0)
        adapter.setDataList(list)
    }

    private fun bindAwakeView() {
        awakeView?.setOnAwakeClickListener(object : PrinoLiaAwakeView.OnAwakeClickListener {
            override fun onAwakeChanged(state: Int) {
                awakeState = state
                loadPrinoLia()
                // The tracking value is "1" for state 1 and "2" for every other state.
                val isSelect = if (state == 1) "1" else "2"
                val attach = HashMap<String, String>(2)
                attach["chooseonlyawake"] = isSelect
                presenter.trackEvent(context, attach, "catalog_onlyawake_click")
            }
        })
    }

    /**
     * Both the rotating and the translating small card show the tapped card's data during the
     * big-card animation.
     */
    private fun bindCard(card: DataPrinoLiaCard) {
        rotateSmallCard?.setData(card)
        translateCard?.setData(card)
    }

    override fun setSelectedTabId(typeId: Long) {
        atlasPanel?.scrollToTab(typeId)
    }

    fun attachOverlayView(view: View?) {
        overlayView = view
    }

    /**
     * Only stores the wall. It feeds the tier note dialog, the progress info view and page
     * tracking, but nothing is redrawn here.
     */
    fun bindPrinoLia(wall: DataPrinoLia?) {
        prinoLia = wall
    }

    override fun getPageName(): String {
        return "giftmap_racepage"
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // readLoginArg has to run before initViews, because bindTabData passes loginUser to the
        // arc header.
        val view = layoutInflater.inflate(R.layout.person_fragment_gift_handbook, container, false)
        readLoginArg()
        initViews(view)
        return view
    }

    override fun onWakeCondition(isRefresh: Boolean, condition: DataGiftWakeCondition?) {
        condition ?: return
        // A refresh updates the card already shown; otherwise the condition is set fresh.
        if (isRefresh) {
            bigCardView?.updateWakeCard(condition)
        } else {
            bigCardView?.setGiftWakeCondition(condition)
        }
    }

    /**
     * tm is compared with MIN_LOAD_DELAY in milliseconds. A null wall clears the grid and shows
     * the empty view.
     */
    override fun onPrinoLia(data: DataPrinoLia?, tm: Long) {
        data ?: run {
            resetCards(true)
            return
        }
        // Shows the cards no earlier than MIN_LOAD_DELAY after loading started
        if (tm < MIN_LOAD_DELAY) {
            (MIN_LOAD_DELAY - tm).also { decelay ->
                view?.postDelayed({
                    showCards(data.giftCardRespList)
                    val list = data.giftCardRespList
                    // The empty view appears when the list is null or empty and hides otherwise.
                    setEmptyVisibility(list == null || list.isEmpty())
                }, decelay)
            }
        } else {
            showCards(data.giftCardRespList)
            val list = data.giftCardRespList
            setEmptyVisibility(list == null || list.isEmpty())
        }
    }

    override fun dismissWakeConfirm() {
        bigCardView?.dismissWakeConfirm()
    }

    override fun onWakeSuccess(wake: DataGiftWake?) {
        bigCardView?.onWakeSuccess(wake)
    }

    override fun getTabTitle(): String {
        return "GiftHandbookFragment"
    }

    override fun refreshTabs() {
        // Asks the atlas panel to dismiss itself.
        atlasPanel?.dismiss()
    }

    override fun createPresenter(): GiftHandbookPresenter {
        return GiftHandbookPresenter()
    }

    /**
     * The type id is taken only when none is set yet, but the tab itself is always replaced and
     * redrawn.
     */
    override fun bindTab(typeId: Long, item: DataPrinoLiaTab) {
        if (isTypeIdUnset()) {
            selectedTypeId = typeId
        }
        currentTab = item
        bindTabData(item)
    }

    private fun bindTabData(tab: DataPrinoLiaTab?) {
        tab ?: return
        // All-race tabs and tabs without tier config show the progress info view with a fade-in.
        // Other tabs show the tier progress view, and only one of the two stays visible.
        if (tab.isAllRaceType || tab.currRaceTierInfo?.raceTierConfig.isNullOrEmpty()) {
            tierProgressView?.visibility = View.GONE
            progressInfoView?.run {
                setData(tab, prinoLia)
                show()
                GiftRaceAnimManager.fadeInViews(arrayOf(this))
            }
        } else {
            progressInfoView?.visibility = View.GONE
            tierProgressView?.apply {
                setData(tab, 150L)
                show()
            }
        }
        // The arc header gets the tab name and the login user in both cases.
        arcHeaderView?.setData(tab.name, loginUser)
    }

    override fun createViewCallback(): GiftHandbookFragment {
        return this
    }

    /**
     * Binds to cardRecycler, which initViews has already set when content is created.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(cardRecycler)
            .load(R.layout.person_skeleton_gift_handbook_fragment)
            .build()
    }

    override fun shouldRegisterEventBus(): Boolean = true

    override fun setCurrentTab(uid: Long?, typeId: Long) {
        // A null uid keeps the current one. The type id is always replaced, and the catalog is
        // reloaded at once.
        uid?.let { this.uid = it }
        selectedTypeId = typeId
        loadPrinoLia()
    }

    fun handleTouch(event: MotionEvent) {
        val sort = sortView ?: return
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Collapses only when the panel is expanded and the touch falls outside its sort view,
        // using the coordinates that isPointInside expects.
        if (sort.isExpanded && !isPointInside(sort.getSortView(), x, y)) {
            sort.collapsePanel()
        }
    }

    override fun isEmptyState(): Boolean = true

    override fun isLoadingMore(): Boolean = true

    /**
     * Moves the arc header by setting its top margin. Assigning the layout params back makes the
     * change take effect.
     */
    override fun setScrollOffset(offset: Float) {
        (arcHeaderView?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            topMargin = offset.toInt()
            arcHeaderView?.layoutParams = this
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ach_layout -> {
                dismissHost()
                // The rank dialog uses the parent's fragment manager, read after dismissHost has
                // run.
                ServiceLocator.getInstance().getGiftModuleService()
                    .showRankDialog(parentFragment?.fragmentManager, uid, 0L)
                presenter?.trackAchievementIconClickRace(uid)
            }
            R.id.layout_shadow -> {
                // While a wake success is being shown, shadow taps only log; otherwise they close
                // the big card.
                if (bigCardView?.isWakeSucceeded == true) {
                    Logger2.log("GiftHandbookFragment", "wake anim running...")
                } else {
                    awakeHelper?.startCloseAnimation()
                }
            }
        }
    }

    /**
     * Releases the big card and the awake helper, and clears the helper so no later call reaches a
     * released one.
     */
    override fun onDestroy() {
        super.onDestroy()
        bigCardView?.releaseData()
        awakeHelper?.release()
        awakeHelper = null
    }

    override fun setEmptyVisibility(visible: Boolean?) {
        // A null value counts as visible; only false hides the view.
        emptyView?.visibility = if (visible != false) View.VISIBLE else View.GONE
    }

    override fun resetCards(shouldShowEmpty: Boolean) {
        // Clearing always happens; the empty view is shown only when asked and is never hidden
        // here.
        adapter.clearData()
        if (shouldShowEmpty) {
            setEmptyVisibility(visible = true)
        }
    }

    override fun getScrollListener(): RecyclerView.OnScrollListener? = GiftAtlasDelegatesKt.getScrollListenerImpl(this)

    override fun onTabItemClick(index: Int) {
        // Stores the tab index and reloads with it.
        sortPosition = index
        loadPrinoLia()
    }

    /**
     * Both refresh and awake-display events mark the catalog as needing a refresh. Every non-null
     * event is passed on to the big card with its type and value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GiftBigCardEvent?) {
        event ?: return
        if (event.eventType == GiftBigCardEvent.TYPE_CARD_REFRESH) {
            needsRefresh = true
        } else if (event.eventType == GiftBigCardEvent.TYPE_AWAKE_DISPLAY) {
            needsRefresh = true
        }
        bigCardView?.onRefreshEvent(event.eventType, event.eventValue)
    }

    override fun onResume() {
        super.onResume()
        // Reloads only once per flag being set, because the flag is cleared first.
        if (homepageResumeHandled) {
            homepageResumeHandled = false
            loadPrinoLia()
        }
    }

    override fun onStart() {
        super.onStart()
        // Reads the arguments, which also starts a load, before tracking; on the first start
        // prinoLia may still be null.
        readArguments()
        presenter?.trackRacePageShow(selectedTypeId, uid, prinoLia)
    }

    companion object {
        const val ARG_IS_HOST = "BUNDLE_IS_HOST"

        const val ARG_UID = "BUNDLE_ARGS_UID"

        const val ARG_SELECTED_TYPE_ID = "BUNDLE_SELECTED_TYPE_ID"

        private const val ARG_USER = "BUNDLE_ARGS_USER"

        /**
         * Shortest time in milliseconds before cards appear after a load started.
         */
        private const val MIN_LOAD_DELAY = 400L

        const val TAG = "GiftHandbookFragment"

        @JvmStatic
        fun newInstance(uid: Long, isHost: Boolean, selectedTypeId: Long, loginUser: DataLogin? = null): GiftHandbookFragment {
            return GiftHandbookFragment().apply {
                data = Bundle().apply {
                    putBoolean(ARG_IS_HOST, isHost)
                    putLong(ARG_UID, uid)
                    putLong(ARG_SELECTED_TYPE_ID, selectedTypeId)
                    loginUser?.let {
                        putSerializable(ARG_USER, it)
                    }
                }
            }
        }
    }
}
