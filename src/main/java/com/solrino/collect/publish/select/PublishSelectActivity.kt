/*
 * Shows a list of publish types and routes the user to the chosen publishing flow. Launcher.start
 * resets PublishState and passes the source channel, fragment tag and finish flag as extras.
 * initContentView fills a PublishTypeAdapter from PublishTypeCatalog and sends taps through
 * PublishTypeClickListener to onPublishTypeClicked. Most types jump straight to another screen and
 * finish. Type 2 instead asks the presenter for a dynamic group, and its result comes back through
 * onTagSelected, which copies the tag and the launch extras into PublishState before opening the
 * party publish screen.
 */
package com.solrino.collect.publish.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SearchEventHelper
import app.bus.EventBus
import net.melsatia.RequestInfoProvider
import app.config.AppResources
import app.core.ServiceLocator
import event.FeedModule
import event.LiveModule
import event.MiniPlayerModule
import event.PlaybackModule
import guard.ActivityGuard
import app.jump.JumpServiceHub
import log.LogUtils as AppLogUtils
import app.publish.PublishTypeCatalog
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.collect.publish.PublishState
import com.solrino.collect.publish.data.DataPublishType
import com.solrino.common.analytics.Analytics
import com.solrino.data.home.tag.DataTag

class PublishSelectActivity : BaseMVPActivity<PublishSelectPresenter>(), PublishSelectView {
    private var closeButton: AppCompatImageView? = null
    private var recyclerView: RecyclerView? = null

    override fun getStatisticsPage(): String {
        return getToken()
    }

    /**
     * Reads the tapped row from the adapter on each click, so it resolves against the current data
     * list. A missing row passes null, which onPublishTypeClicked ignores after its login check.
     */
    private class PublishTypeClickListener(
        private val adapter: PublishTypeAdapter,
        private val activity: PublishSelectActivity
    ) : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            val item = adapter.getItem(position) as DataPublishType?
            activity.onPublishTypeClicked(item?.publishType)
        }

        override fun onItemLongClick(view: View?, position: Int) {}
    }

    private fun registerModules() {
        EventBus.post(MiniPlayerModule())
        EventBus.post(LiveModule())
        EventBus.post(PlaybackModule())
        EventBus.post(FeedModule(510))

        MiniPlayerManager.getInstance().setMiniViewVisible(false)
    }

    private fun finishActivity() {
        finish()
    }

    override fun createPresenter(): PublishSelectPresenter {
        return PublishSelectPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun getChannel(): String {
        return "publish_entrance"
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(AppResources.LayoutRes.activity_publish_select)
        setEdgeRightEnabled(false)
        closeButton = findViewById(AppResources.IdRes.iv_close)
        recyclerView = findViewById(AppResources.IdRes.rv_publish_type)
        closeButton?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                finishActivity()
            }

        })

        recyclerView?.layoutManager = LinearLayoutManager(this)
        val adapter = PublishTypeAdapter()
        adapter.setItemClickListener(PublishTypeClickListener(adapter, this))
        recyclerView?.adapter = adapter
        adapter.setDataList(PublishTypeCatalog.buildPublishTypes())
    }

    /**
     * Called by the presenter after a successful group fetch. It clears the publish service's
     * group first, then stores the tag id and name when a tag was returned; a null tag skips that
     * step. The fragment tag and finish flag come from the launch intent and default to null and
     * false.
     */
    override fun onTagSelected(data: DataTag?) {
        ServiceLocator.getInstance().getPublishService().clearGroup()
        data?.let {
            PublishState.getInstance().setTagFromId(data.id, data.name, 0L)
        }
        val fromFragmentTag = intent?.getStringExtra(EXTRA_FROM_FRAGMENT_TAG)
        val isImmediatelyFinish = intent?.getBooleanExtra(EXTRA_IMMEDIATELY_FINISH, false) ?: false
        PublishState.getInstance().setGroupName(fromFragmentTag)
        PublishState.getInstance().setEnabled(isImmediatelyFinish)
        JumpServiceHub.getInstance().getPartyService().toPublishPartyActivity(this)
        finishActivity()
    }

    /**
     * Visitors are redirected by checkLoginOrRedirect, and nothing else runs. Types 1, 3, 4, 5 and
     * 6 open their target and finish this screen. Type 2 keeps the screen open while the presenter
     * fetches. Any other non-null value just finishes, and a null type does nothing.
     */
    private fun onPublishTypeClicked(type: Int?) {
        if (LoginGuard.getInstance().checkLoginOrRedirect(this)) {
            AppLogUtils.i(TAG, "isVisitor return")
            return
        }
        AppLogUtils.i(TAG, "publishType : $type")
        if (type != null) {
            when (type) {
                1 -> {
                    JumpServiceHub.getInstance().getLiveService().toLiveRoomChecker(this)
                    ServiceLocator.getInstance().getPublishService().clearGroup()
                    trackPublishLiveClick()
                    finishActivity()
                }
                2 -> {
                    // Finishing waits for onTagSelected. An error or unsuccessful response
                    // dismisses loading and leaves this screen open.
                    presenter?.fetchPublishDynamicGroup()
                }
                3 -> {
                    JumpServiceHub.getInstance().getPartyService().toRecordActivity(this)
                    ServiceLocator.getInstance().getPublishService().clearGroup()
                    finishActivity()
                }
                4 -> {
                    // Types 4 and 5 both call selectMedia and differ only in the number passed.
                    ServiceLocator.getInstance().getPublishService().selectMedia(this, 2)
                    finishActivity()
                }
                5 -> {
                    ServiceLocator.getInstance().getPublishService().selectMedia(this, 1)
                    finishActivity()
                }
                6 -> {
                    JumpServiceHub.getInstance().getMapService().toMainActivity()
                    finishActivity()
                    trackFindPoiClick()
                }
                else -> finishActivity()
            }
        }
    }

    private fun trackFindPoiClick() {
        val defaultParam = SearchEventHelper.createParamMap(2)
        Analytics.getInstance()
            .createEvent(this, "default", "findpoi_click")
            .setType("1")
            .setParams(defaultParam)
            .report()
    }

    private fun trackPublishLiveClick() {
        Analytics.getInstance()
            .createEvent(this, "produce", "click_publish_live")
            .report()
    }

    companion object Launcher {
        const val TAG = "PublishSelectActivity"
        const val EXTRA_FROM_FRAGMENT_TAG = "fromFragmentTag"
        const val EXTRA_IMMEDIATELY_FINISH = "is_immediately_finish"

        /**
         * Returns without launching when the context is null or ActivityGuard intercepts.
         * PublishState is reset before the intent is built, ahead of the values onTagSelected
         * later writes into it. The source page extra is added only when the context is a
         * RequestInfoProvider, and a null finish flag is stored as false.
         */
        fun start(
            context: Context?,
            fromFragmentTag: String? = null,
            isImmediatelyFinish: Boolean? = false
        ) {
            context ?: return
            if (ActivityGuard.intercept(context, null)) {
                return
            }
            PublishState.getInstance().reset()

            val intent = Intent(context, PublishSelectActivity::class.java)
            if (context is RequestInfoProvider) {
                intent.putExtra(
                    "key_source_page",
                    (context as RequestInfoProvider).channel
                )
            }
            intent.putExtra(EXTRA_FROM_FRAGMENT_TAG, fromFragmentTag)
            intent.putExtra(EXTRA_IMMEDIATELY_FINISH, isImmediatelyFinish ?: false)
            context.startActivity(intent)
        }
    }
}
