/*
 * Shows the teenager-mode home list, with AldaTecPresenter supplying pages and
 * YouthRecommendAdapter drawing them through the list base class. onViewReady prepares the time
 * task, asks for the configuration, builds the title bar and then starts the first page through
 * onRefresh. Pull-to-refresh restarts at page 1 and load-more asks for the next page. The
 * presenter reports back through onRecommendLoaded, where the first-page flag chooses between
 * replacing and appending rows, and through onAldaTecClosed, which ends the page. All title-bar
 * taps go to one listener that dispatches by view id.
 */
package com.belvazo.novels.youth

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.R
import com.belvazo.novels.app.AppInitializer
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.youth.YouthModelExplainActivity
import com.solrino.collect.youth.YouthVerifyPassWordActivity
import com.solrino.common.baselist.BaseListMVPActivity
import com.solrino.read.homepage.network.data.DataRecommend
import app.jump.JumpServiceHub
import listener.ViewClickListener

@Route(path = "/ch/teenager_home")
class TeenagerModeHomeActivity : BaseListMVPActivity<AldaTecPresenter, YouthRecommendAdapter>(),
    TeenagerModeView {
    /**
     * Both values are in dp and are turned into pixels with dip2px wherever they are used.
     */
    val margin = 12
    val padding = 4
    override fun createAdapter(): YouthRecommendAdapter = YouthRecommendAdapter()

    override fun createPresenter(): AldaTecPresenter = AldaTecPresenter()

    /**
     * Adds a service icon on the left, an exit label on the right and a question-mark icon beside
     * the centred title, hiding the back text. Each view gets the id that clickListener switches
     * on.
     */
    private fun initTitleBar() {
        titleBar?.backTextView?.visibility = View.GONE
        val customView = ImageView(this)
        val layoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParam.marginStart = DensityUtils.dip2px(margin)
        customView.layoutParams = layoutParam
        titleBar?.setCustomLeftView(customView)
        customView.id = R.id.youth_custom_service
        customView.setImageResource(R.drawable.youth_icon_service_customer)
        // clickListener is a property initialised when the activity is built, so it is already set
        // when onViewReady calls this method.
        customView.setOnClickListener(clickListener)
        val exitView = TextView(this)
        exitView.text = ResourceUtils2.getString(R.string.youth_home_exit)
        titleBar.setCustomRightView(exitView)
        exitView.id = R.id.youth_exit
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginEnd = DensityUtils.dip2px(margin)
        exitView.layoutParams = layoutParams
        exitView.setOnClickListener(clickListener)
        titleBar.titleTextView?.text = ResourceUtils2.getString(R.string.youth_title)
        val titleBarParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleBarParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1)
        titleBar.titleTextView?.layoutParams = titleBarParams
        val questionMark = ImageView(this)
        val questionMarkParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The icon is placed relative to R.id.tv_title, so the title view must carry that id for
        // it to sit beside the title.
        questionMarkParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_title)
        questionMarkParams.addRule(RelativeLayout.CENTER_VERTICAL, 1)
        val quesPadding = DensityUtils.dip2px(padding)
        questionMark.setPadding(quesPadding, quesPadding, quesPadding, quesPadding)
        // The question mark goes straight into bgLayout instead of a custom slot, so the left and
        // right custom views are untouched.
        titleBar.bgLayout.addView(questionMark, questionMarkParams)
        questionMark.id = R.id.youth_question_mark
        questionMark.setImageResource(R.drawable.icon_question)
        questionMark.setOnClickListener(clickListener)
    }

    /**
     * loadConfiguration may call onAldaTecClosed and finish this page when the server reports
     * youth mode off, while the first content page is still loading.
     */
    override fun onViewReady() {
        super.onViewReady()
        AppInitializer.getInstance().prepareTimeTask()
        presenter.loadConfiguration()
        initTitleBar()
        // Both the configuration request and the first content request are now in flight, and
        // their responses can come back in either order.
        onRefresh()
    }

    override fun createPageInfo(): PageStateView = this

    /**
     * On the first page, data replaces the list; a null or empty result hides the list and shows
     * the loading state. On later pages, data is appended; a null or empty result turns off
     * further paging and retry. Example: page 1 with 10 items calls setDataList, and an empty page
     * 3 calls setHasMore(false).
     */
    override fun onRecommendLoaded(result: List<DataRecommend>?, fromFirst: Boolean) {
        if (fromFirst) {
            if (result != null && result.isNotEmpty()) {
                setLoadingVisible(false)
                recyclerView.visibility = View.VISIBLE
                adapter.setDataList(result)
            } else {
                setLoadingVisible(true)
                recyclerView.visibility = View.GONE
            }
        } else {
            if (result != null && result.isNotEmpty()) {
                adapter.addAllItems(result)
            } else {
                adapter.setHasMore(false)
                setRetryEnabled(false)
            }
        }
    }

    val clickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            when (view?.id) {
                R.id.youth_question_mark -> {
                    YouthModelExplainActivity.start(this@TeenagerModeHomeActivity)
                }
                R.id.youth_exit -> {
                    YouthVerifyPassWordActivity.start(this@TeenagerModeHomeActivity)
                }
                R.id.youth_custom_service -> {
                    // The service tap passes this activity to appShellService.onStop; no other
                    // page is opened from here.
                    JumpServiceHub.getInstance().appShellService.onStop(this@TeenagerModeHomeActivity)
                }
            }
        }
    }

    companion object {
        fun launch(context: Context) {
            // The path string must match the @Route value on this class for navigation to reach
            // this page.
            ARouter.getInstance().build("/ch/teenager_home").navigation()
        }
    }

    // Back navigation is disabled on this page
    override fun onBackPressed() {
    }

    /**
     * The first load comes from onRefresh in onViewReady instead of on start.
     */
    override fun shouldRefreshOnStart(): Boolean = false

    override fun onRefresh() {
        // Brings pageIndex back to 1, which makes the response replace the list.
        presenter.resetAndLoad()
    }

    override fun onLoadMore() {
        // Requests whatever pageIndex the last successful page left; it is ignored while another
        // load is pending.
        presenter.loadContent()
    }

    /**
     * The skeleton covers centerContainer until the presenter calls hideSkeletonScreen on a
     * response.
     */
    override fun createSkeletonConfig(): SkeletonConfig =
        SkeletonConfig.Builder()
            .bind(centerContainer)
            .load(R.layout.skeleton_layout_teenager_model_home)
            .build()

    override fun onFinishCleanup() {
    }

    override fun onAldaTecClosed() {
        // finish only asks for the page to close; the toast and appShellService.onStart still run
        // during this call.
        finish()
        ToastUtils.showToast(R.string.youth_model_has_close)
        JumpServiceHub.getInstance().appShellService.onStart(this)
    }
}
