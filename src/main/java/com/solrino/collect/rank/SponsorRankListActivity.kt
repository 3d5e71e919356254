/*
 * Shows a sponsor ranking for one radio drama: the id comes from the launching intent, the views
 * are set up, and the presenter is asked for the ranking. showSponsor fills the header, moves up
 * to the first three users off the list into a podium header view and gives the rest to the list
 * adapter. The isRequesting flag is shared by requestData and dismissLoading, so overlapping loads
 * and pull-to-refresh calls are dropped until the pending one ends. Taps on the podium or a list
 * row open a user profile; the top area and give button open the drama page or gift panel.
 */
package com.solrino.collect.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ViewClickListener
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.rank.adapter.SponsorRankAdapter
import com.solrino.collect.rank.presenter.SponsorRankPresenter
import com.solrino.collect.rank.view.SponsorRankPodiumView
import com.solrino.common.utils.JumpUtils
import com.solrino.data.radio.DataDramaSponsor
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout
import com.solrino.ui.round.RCImageView
import drama.view.DramaSponsorView
import event.PlaybackState
import app.jump.JumpServiceHub
import kotlin.jvm.JvmStatic
import app.config2.DeepLinks
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R
import net.melsatia.RequestInfoProvider

class SponsorRankListActivity : BaseMVPActivity<SponsorRankPresenter>(), DramaSponsorView, SponsorRankPodiumView.OnRankItemClickListener, OnItemClickListener {

    /**
     * Last data passed to showSponsor; it stays null until the first response, and the click
     * handlers check it, so taps before then do nothing.
     */
    private var sponsor: DataDramaSponsor? = null

    private var rankAdapter: SponsorRankAdapter? = null

    /**
     * Stays 0 when the intent has no id extra.
     */
    private var radioId: Long = 0

    private var coordinatorLayout: UxinSimpleCoordinatorLayout? = null

    private var coverImage: RCImageView? = null

    private var titleView: TextView? = null

    private var topContentView: View? = null

    private var recyclerView: RecyclerView? = null

    private var emptyView: View? = null

    private var emptyTextView: TextView? = null

    private var giveButton: TextView? = null

    private var descriptionView: TextView? = null

    private var podiumView: SponsorRankPodiumView? = null

    /**
     * Set by requestData and cleared only by dismissLoading; while true, any further requestData
     * call returns at once.
     */
    private var isRequesting: Boolean = false

    override fun createPresenter(): SponsorRankPresenter {
        return SponsorRankPresenter()
    }


    override fun getStatisticsPage(): String? {
        return "radio_sponsor_detail"
    }

    override fun isTrackingEnabled(): Boolean {
        return true
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.rank_activity_sponsor_rank)
        // The id must be read before requestData runs, or the request goes out with 0; initView
        // must also come first so the refresh listener and views exist.
        readRadioId()
        initView()
        requestData()
    }

    /**
     * coordinatorLayout is null until initView runs, so this binds a real view only when called
     * after initContentView.
     */
    override fun createSkeletonConfig(): SkeletonConfig? {
        return SkeletonConfig.Builder().bind(coordinatorLayout).load(R.layout.rank_skeleton_layout_sponsorrank).build()
    }

    private fun readRadioId() {
        val intent = intent
        if (intent != null) {
            radioId = intent.getLongExtra(RADIO_ID_EXTRA, 0)
        }
    }

    private fun initView() {
        coverImage = findViewById(R.id.iv_top_cover)
        titleView = findViewById(R.id.tv_title)
        topContentView = findViewById(R.id.view_top_content)
        recyclerView = findViewById(R.id.rv_sponsor_rank_list)
        emptyView = findViewById(R.id.empty_view)
        emptyTextView = findViewById(R.id.empty_tv)
        coordinatorLayout = findViewById<UxinSimpleCoordinatorLayout>(R.id.coordinator_content)
        descriptionView = findViewById(R.id.tv_description)
        giveButton = findViewById(R.id.tv_give)
        emptyTextView?.setText(R.string.radio_feed_rank_empty)
        rankAdapter = SponsorRankAdapter(this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(rankAdapter)
        rankAdapter?.setItemClickListener(this)
        topContentView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // Without a loaded sponsor and drama, the tap is ignored.
                if (sponsor != null && sponsor!!.radioDramaResp != null) {
                    val radioDramaResp: DataRadioDrama? = sponsor?.radioDramaResp
                    val jump: DataRadioDetailJump = DataRadioDetailJump.Builder().radioDramaId(radioDramaResp?.getRadioDramaId()).bizType(radioDramaResp?.getBizType()).build()
                    JumpServiceHub.getInstance().radioJumpService.jumpToRadioDetailPage(this@SponsorRankListActivity, jump)
                }
            }
        })

        giveButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                val radioDramaResp: DataRadioDrama? = sponsor?.radioDramaResp
                if (radioDramaResp != null) {
                    JumpServiceHub.getInstance().radioJumpService.openGiftPanel(this@SponsorRankListActivity, radioDramaResp.getRadioDramaId(), 0)
                }
            }
        })
        // Pull-to-refresh calls requestData again; if a load is still pending the call is dropped,
        // and dismissLoading ends the refresh animation.
        coordinatorLayout!!.setOnRefreshListener { requestData() }
    }

    private fun requestData() {
        // Skip while a request is still in flight
        if (isRequesting) {
            return
        }
        isRequesting = true

        val presenter: SponsorRankPresenter? = getPresenter()
        presenter?.requestSponsorRank(radioId)
    }

    override fun showSponsor(data: DataDramaSponsor) {
        this.sponsor = data
        val dramaResp: DataRadioDrama? = data.radioDramaResp
        val userList: MutableList<DataLogin?>? = data.userResps
        // With no drama, the list and header keep their old state, but the description is still
        // set and the give button is hidden.
        if (dramaResp != null) {
            titleView?.setText(dramaResp.title)
            ImageLoader.getInstance().load(
                coverImage,
                dramaResp.coverPic,
                ImageOptions.create()
                    .placeholder(R.drawable.bg_placeholder_94_53)
                    .resize(44, 44)
            )
            // An empty or missing user list uses the same empty-state view as onRetry.
            if (userList == null || userList.isEmpty()) {
                onRetry()
            } else {
                showRecyclerView()
                if (rankAdapter != null) {
                    // extractTopUsers removes the top users from userList itself, so with 5 users
                    // the podium gets ranks 1 to 3 and the adapter only ranks 4 and 5.
                    bindPodium(extractTopUsers(userList))
                    // The same podiumView instance is passed as the header on every response.
                    rankAdapter?.addHeaderView(podiumView)
                    rankAdapter?.setDataList(userList)
                }
            }
        }
        descriptionView?.setText(sponsor?.giftText)
        giveButton?.setVisibility(if (dramaResp != null && dramaResp.isShowGiftButton) View.VISIBLE else View.GONE)
    }

    // Moves up to the first three users out of the list; they are shown on the podium
    private fun extractTopUsers(userList: MutableList<DataLogin?>): List<DataLogin?> {
        val topUsers: MutableList<DataLogin?> = ArrayList()
        if (userList.isEmpty()) {
            return topUsers
        }
        // With 2 users, count is 2, both move to the podium and userList ends up empty.
        var count: Int = Math.min(userList.size, 3)
        for (i in 0 until count) {
            // Index 0 is used each time because every removal shifts the rest of the list forward.
            topUsers.add(userList.removeAt(0))
        }
        return topUsers
    }

    private fun bindPodium(topUsers: List<DataLogin?>) {
        // Created once on first use and reused for later responses.
        if (podiumView == null) {
            podiumView = SponsorRankPodiumView(this, this)
        }
        // Null entries are dropped, so the podium may show fewer than three users.
        podiumView?.setData(topUsers.filterNotNull())
    }


    override fun onItemClick(view: View?, position: Int) {
        // A null item at this position is ignored.
        val data: DataLogin? = rankAdapter?.getItem(position) as DataLogin?
        if (data != null) {
            openUserProfile(data.getUid())
        }
    }

    override fun onRankItemClick(userId: Long) {
        openUserProfile(userId)
    }

    override fun onItemLongClick(view: View?, position: Int) {
    }

    fun showRecyclerView() {
        recyclerView?.setVisibility(View.VISIBLE)
        emptyView?.setVisibility(View.GONE)
    }

    override fun onRetry() {
        recyclerView?.setVisibility(View.GONE)
        emptyView?.setVisibility(View.VISIBLE)
    }

    /**
     * Returns early when no request is pending, so extra calls change nothing; the refresh is
     * finished only while the activity is still alive.
     */
    override fun dismissLoading() {
        if (!isRequesting) {
            return
        }
        isRequesting = false
        if (coordinatorLayout != null && !isDetached() && !isDestroyedState()) {
            coordinatorLayout!!.finishRefresh()
        }
    }

    private fun openUserProfile(userId: Long) {
        JumpUtils.jumpToUrl(this, DeepLinks.userInfoUrl(userId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PlaybackState?) {
        // Events that arrive while the view is stopped are ignored.
        if (createViewCallback().isStopped()) {
            return
        }
        if (event != null) {
            // Opens the gift panel with the event's position and a last argument of 1, where the
            // give button passes 0.
            JumpServiceHub.getInstance().radioJumpService.openGiftPanel(this, event.position, 1)
        }
    }

    companion object {
        /**
         * Same key is written by start and read by readRadioId.
         */
        private const val RADIO_ID_EXTRA: String = "radioId"

        @JvmStatic
        fun start(context: Context, radioId: Long) {
            val intent: Intent = Intent(context, SponsorRankListActivity::class.java)
            intent.putExtra(RADIO_ID_EXTRA, radioId)
            // Source page and header data are added only when the caller implements
            // RequestInfoProvider; other callers send just the id.
            if (context is RequestInfoProvider) {
                val provider: RequestInfoProvider = context
                intent.putExtra("key_source_page", provider.getChannel())
                intent.putExtra("key_source_data", provider.getHeaders())
            }
            context.startActivity(intent)
        }
    }
}
