/*
 * Shows the teen-mode home screen as a two-column staggered list, which TeenagerHomePresenter
 * fills through showTeenagers and showEmpty. onViewReady reads the app shell's enabled flag once
 * into teenModeEnabled and posts a set of module events. It then builds a header and title bar
 * whose controls depend on that flag. When the flag is set, the bar shows a basic title and a
 * bottom button that opens an exit confirmation. Otherwise the bar offers an explanation screen, a
 * password check for switching modes and a search entry, stops radio playback and asks the
 * presenter for the youth config. Taps on list items open video or radio playback depending on the
 * item type.
 */
package com.solrino.person.youth

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.bus.EventBus
import net.melsatia.RequestInfoProvider
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.CommonSearchView
import com.solrino.collect.youth.YouthModelExplainActivity
import com.solrino.collect.youth.YouthVerifyPassWordActivity
import com.solrino.common.analytics.Analytics
import com.solrino.common.baselist.BaseListMVPActivity
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.FeatureFlags
import com.solrino.person.R2
import com.solrino.person.youth.radio.TeenagerRadioActivity
import com.solrino.person.youth.search.YouthSearchActivity
import com.solrino.person.youth.teenager.TeenagerRadioServiceManager
import com.solrino.sharedbox.utils.DensityUtils
import decoration.BaseItemDecoration
import event.ScrollRefreshEvent
import app.jump.JumpServiceHub
import listener.ViewClickListener
import event.ContentModule
import event.FeedModule
import event.LiveModule
import event.MiniPlayerModule
import event.PageModule
import event.PlaybackModule
import event.SessionModule
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.core.ServiceLocator
import skin.support.SkinResourceHelper
import aldatec.YouthModule

/**
 * Also serves as its own PageStateView, which is why createPageInfo returns this.
 */
class TeenagerHomeActivity : BaseListMVPActivity<TeenagerHomePresenter, TeenagerSquareAdapter>(),
    AldaTecListView {
    private var startIcon: ImageView? = null
    private var titleView: TextView? = null
    private var endIconView: TextView? = null
    private var ageSettingIcon: ImageView? = null
    private var searchView: CommonSearchView? = null
    private var teenModeEnabled: Boolean = false

    companion object {
        /**
         * When the caller implements RequestInfoProvider, its channel is passed on as the
         * "key_source_page" extra; any other context starts the screen without it.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, TeenagerHomeActivity::class.java)
            if (context is RequestInfoProvider) {
                intent.putExtra(
                    "key_source_page",
                    (context as RequestInfoProvider).channel
                )
            }
            context.startActivity(intent)
        }
    }

    override fun createAdapter(): TeenagerSquareAdapter {
        return TeenagerSquareAdapter(this)
    }

    override fun createPresenter(): TeenagerHomePresenter {
        return TeenagerHomePresenter()
    }

    override fun createPageInfo(): PageStateView {
        return this
    }

    override fun getStatisticsPage(): String {
        return "teen_home_page"
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun onFinishCleanup() {
    }


    override fun isTrackingEnabled(): Boolean = true

    override fun shouldHandleTouch(leftX: Long, rightX: Long): Boolean {
        return false
    }

    override fun onBackPressed() {
        // 阻止用户通过系统返回直接离开青少年模式首页
    }


    /**
     * Handled on the main thread because it scrolls the list; it jumps back to the top and calls
     * the presenter's refresh with true, while pull-to-refresh calls it without an argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScrollRefreshEvent) {
        recyclerView?.smoothScrollToPosition(0)
        presenter?.refresh(true)
    }

    override fun onRefresh() {
        presenter?.refresh()
    }

    /**
     * GAP_HANDLING_NONE keeps items in the column they were first placed in, instead of moving
     * them to close gaps between the two columns.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
    }

    /**
     * Paging is delegated to loadModes; the next page arrives through showTeenagers with a type
     * other than 1 and is appended.
     */
    override fun onLoadMore() {
        presenter?.loadModes()
    }

    override fun onViewReady() {
        super.onViewReady()
        // Read before the header is built, because both the search view visibility and
        // setupTitleBar branch on it; it is not re-read later in the shown code.
        teenModeEnabled = ServiceLocator.getInstance().appShellService.isEnabled()
        EventBus.post(YouthModule())
        EventBus.post(LiveModule())
        EventBus.post(PlaybackModule())
        EventBus.post(ContentModule())
        EventBus.post(FeedModule(509))
        EventBus.post(MiniPlayerModule())
        EventBus.post(PageModule())
        EventBus.post(SessionModule())
        // Inflated without a parent and handed to setTopView, which places it above the list.
        val header = LayoutInflater.from(this).inflate(
            R2.Layout2.view_teenager_home_title,
            null
        ).also { topHeader ->
            startIcon = topHeader.findViewById(R2.Id.iv_start_icon)
            titleView = topHeader.findViewById(R2.Id.tv_title)
            endIconView = topHeader.findViewById(R2.Id.iv_end_icon)
            ageSettingIcon = topHeader.findViewById(R2.Id.iv_age_setting)
            searchView = topHeader.findViewById(R2.Id.csv)
            // The search entry is shown only when teenModeEnabled is false.
            searchView?.visibility = if (teenModeEnabled) View.GONE else View.VISIBLE
            searchView?.setOnClickListener(SearchClickListener(this@TeenagerHomeActivity))
        }
        setTopView(header)
        setupTitleBar()
        // All three spacing arguments are seven times DensityUtils.oneDp.
        DensityUtils.oneDp.let {
            BaseItemDecoration(it * 7, it * 7, it * 7)
        }.let {
            recyclerView?.addItemDecoration(it)
        }

        SkinResourceHelper.setBackgroundColor(centerContainer, R2.ColorRes.color_skin_EFF1F2)
        adapter?.setItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Only types 2 and 105 react; every other item type ignores the tap.
                val item = adapter.dataList[position]
                when (item.type) {
                    2 -> JumpServiceHub.getInstance().videoJumpService.jumpToTeenagerMode(
                        this@TeenagerHomeActivity,
                        adapter.getItem(position)
                    )

                    105 -> {
                        // Passes the whole current list together with the tapped position, so the
                        // radio screen can play on from that item.
                        TeenagerRadioServiceManager.getInstance().setPlayList(
                            adapter.dataList,
                            position
                        )
                        TeenagerRadioActivity.launch(this@TeenagerHomeActivity)
                    }
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {}
        })
        // The end icon leads either to the exit confirmation or to the password screen, as decided
        // in onModeSwitchClick.
        endIconView?.setOnClickListener { v: View ->
            onModeSwitchClick(this, v)
        }

    }

    private fun setupTitleBar() {
        if (teenModeEnabled) {
            titleView?.text = ResourceUtils2.getString(R2.StringRes.person_basic_title)
            titleView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            startIcon?.visibility = View.GONE
            ageSettingIcon?.visibility = View.GONE
            val bottomView = LayoutInflater.from(this)
                .inflate(R2.Layout2.person_view_bottom_action, null).apply {
                    findViewById<TextView>(R2.Id.basic_enter_complete)?.setOnClickListener(object :
                        ViewClickListener() {
                        override fun onViewClick(view: View?) {
                            showModeDialog()
                        }
                    })
                }
            // Replaces the default bottom area with a full-width bar 50 dp tall whose button opens
            // the exit confirmation.
            replaceBottomView(
                bottomView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50))
            )
        } else {
            titleView?.setOnClickListener { v: View ->
                onModeExplainClick(
                    this,
                    v
                )
            }
            startIcon?.visibility =
                if (FeatureFlags.showStartIcon) View.VISIBLE else View.GONE
            startIcon?.setOnClickListener { v: View ->
                onStartIconClick(this, v)
            }
            ageSettingIcon?.visibility = View.GONE
            ageSettingIcon?.setOnClickListener { v: View ->
                onAgeIconClick(this, v)
            }
            // Stops radio playback only in this branch; the enabled branch leaves playback as it
            // is.
            val radioServiceManager = ServiceLocator.getInstance().getRadioModuleService()
            radioServiceManager.stopPlayback()
            presenter.fetchYouthConfig()
            presenter?.trackPageShow()
        }
    }

    /**
     * Retry is enabled only when the batch is non-empty. The adapter update runs in either case:
     * type 1 replaces the list, any other type appends. For example, an empty first page with type
     * 1 clears the adapter and disables retry.
     */
    override fun showTeenagers(dataList: List<DataTeenagerMode>, type: Int) {
        dataList.size.let {
            setRetryEnabled(it != 0)
        }.run {
            adapter?.also { adapter ->
                if (type == 1) {
                    adapter.setDataList(dataList)
                } else {
                    adapter.appendData(dataList)
                }
            }
        }
    }

    /**
     * Finishes first, then shows the notice and opens the main feed.
     */
    override fun showEmpty() {
        finish()
        ToastUtils.show(R2.StringRes.youth_model_has_close)
        JumpServiceHub.getInstance().appJumpService.jumpToFeed(this, false, 0, "main_square", 0)
    }

    /**
     * A password check via YouthVerifyPassWordActivity guards the switch when teenModeEnabled is
     * false, and the click is logged with this page's statistics name; when the flag is set, the
     * confirmation dialog is shown instead.
     */
    private fun onModeSwitchClick(activity: TeenagerHomeActivity, view: View) {
        if (activity.teenModeEnabled) {
            activity.showModeDialog()
        } else {
            YouthVerifyPassWordActivity.start(activity)
            Analytics.getInstance()
                .createEvent("default", "click_turn_off_teen_mode")
                .setCurrentPage(statisticsPage)
                .commit()
        }
    }

    private fun onModeExplainClick(activity: TeenagerHomeActivity, view: View) {
        YouthModelExplainActivity.start(activity)
    }

    /**
     * The dialog calls onConfirmExit on confirm.
     */
    private fun showModeDialog() {
        ServiceLocator.getInstance().appShellService.showConfirm(this) { v: View -> onConfirmExit(this, v) }
    }

    private fun onStartIconClick(activity: TeenagerHomeActivity, view: View) {
        JumpServiceHub.getInstance().appShellService.onStop(activity)
    }

    private fun onAgeIconClick(activity: TeenagerHomeActivity, view: View) {
    }


    /**
     * Tells the app shell to start, then closes this screen.
     */
    private fun onConfirmExit(activity: TeenagerHomeActivity, view: View) {
        JumpServiceHub.getInstance().appShellService.onStart(this)
        activity.finish()
    }


    /**
     * The click logic lives in a named ViewClickListener subclass that holds the activity, so the
     * search view can be wired inside the header's also block.
     */
    class SearchClickListener(private val activity: TeenagerHomeActivity) : ViewClickListener() {
        override fun onViewClick(view: View?) {
            YouthSearchActivity.launch(activity)
        }
    }

}
