package com.solrino.read.homepage.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import click.ViewClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.base.baseclass.BaseView
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.basemodule.utils.UnreadBadgeHelper
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.utils.JumpUtils
import com.solrino.read.view.LazyLoadFragment
import com.solrino.sharedbox.utils.DensityUtils
import app.config2.DeepLinks
import event.UnreadCountEvent
import app.jump.JumpServiceHub
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R

class RecommendFragment : LazyLoadFragment<RecommendPresenter>(), RecommendMvpView {

    private var publishIcon: ImageView? = null
    private var msgIcon: ImageView? = null

    private var msgCountView: TextView? = null
    private var searchContent: TextView? = null

    private var searchText: String? = null
    private var recommendListFragment: RecommendListFragment? = null

    override fun getStatisticsPage(): String {
        return "index_recommend"
    }

    private fun updateAuditMode(root: View?) {
        val iAudit =
            LoginInfoManager.getInstance().dataConfiguration?.isOpen_audit_mode() ?: false
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun inflateContent(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View =
            inflater?.inflate(R.layout.layout_recommend, container, false) ?: View(context)
        initViews(root)
        return root
    }

    private fun initViews(view: View) {
        publishIcon = view.findViewById(R.id.iv_publish)
        searchContent = view.findViewById(R.id.search_content)
        msgIcon = view.findViewById(R.id.iv_msg)
        msgCountView = view.findViewById<TextView>(R.id.tv_msg_count)
        val searchLayout = view.findViewById<View>(R.id.search_bar_container)

        searchLayout.setOnClickListener(clickListener)
        publishIcon?.setOnClickListener(clickListener)
        msgIcon?.setOnClickListener(clickListener)
        // Applies text passed to setSearchText before the views existed. Null or empty text keeps
        // the layout's default hint.
        searchText?.let {
            if (it.isNotEmpty()) {
                searchContent?.text = it
            }
        }
        updateAuditMode(view)

        searchLayout.applyStatusBarMargin()
    }


    private val clickListener: ViewClickListener = object : ViewClickListener() {
        override fun onClick(_view: View?) {
            when (_view?.id) {
                R.id.search_bar_container -> openSearch()

                // Publishing needs a logged-in user; otherwise the login page opens instead.
                R.id.iv_publish -> {
                    if (LoginInfoManager.getInstance()
                            .isLogin()
                    ) {
                        ARouter.getInstance().build("/ch/audit_publish").navigation()
                    } else {
                        JumpServiceHub.instance.appJumpService.jumpToPermission(activity, true)
                    }
                }

                R.id.iv_msg -> JumpUtils.openUrl(context, DeepLinks.messageCenterUrl())
            }
        }
    }

    private fun openSearch() {
        JumpServiceHub.instance.appJumpService.jumpToSearch(activity, 0)
    }

    /**
     * Any child already tagged "RecommendListFragment" is removed in the same transaction that
     * adds the new one, so repeated loads never stack two lists in content_container.
     */
    override fun loadData() {
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag("RecommendListFragment")
        if (null != fragment) {
            transaction.remove(fragment)
        }
        recommendListFragment = RecommendListFragment.newInstance()
        recommendListFragment?.let {
            transaction.add(R.id.content_container, it, "RecommendListFragment")
            transaction.commit()
        }
    }

    override fun setUserVisible() {
        super.setUserVisible()
        presenter?.trackShow()
    }

    override fun createPresenter(): RecommendPresenter {
        return RecommendPresenter()
    }

    fun refreshAuditMode() {
        updateAuditMode(contentView)
        recommendListFragment?.onBannerIntervalChanged()
    }

    override fun onBackToTop() {
        recommendListFragment?.showEmptyState()
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Sticky subscription: the last posted unread count is delivered as soon as this registers, so
     * the badge is correct even if the event came before the view existed. A null event counts as
     * 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(unreadCountEvent: UnreadCountEvent?) {
        // Counts above 99 get 4dp margins instead of 6dp, leaving room for the wider badge text.
        val margin: Int = DensityUtils.dpToPx(
            if ((unreadCountEvent?.unreadCount ?: 0) > 99) {
                4
            } else {
                6
            }
        )
        msgCountView?.layoutParams
            ?.let {
                // Margins are only changed when the badge sits in a ConstraintLayout. Reassigning
                // layoutParams makes the new margins take effect.
                if (it is ConstraintLayout.LayoutParams) {
                    val layoutParams = msgCountView?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = margin
                    layoutParams.marginEnd = margin
                    msgCountView?.layoutParams = layoutParams
                }
            }

        UnreadBadgeHelper.INSTANCE.bindUnreadCount(msgCountView, unreadCountEvent)
    }

    /**
     * Tracking runs on resume only while the tab is visible; setUserVisible covers the moment the
     * tab becomes visible.
     */
    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            presenter?.trackShow()
        }
    }

    /**
     * May be called before inflation; the value is kept and shown by initViews.
     */
    fun setSearchText(text: String?) {
        searchText = text
        searchText?.let {
            if (it.isNotEmpty()) {
                searchContent?.text = it
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        recommendListFragment?.let {
            it.setBannerPlaying(isVisibleToUser)   // 到当前tab页更新轮播图
        }
    }
}
