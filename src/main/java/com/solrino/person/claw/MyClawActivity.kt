/*
 * Shows the user's claw page, with the list data coming from MyClawPresenter and drawn by
 * ClawAdapter. Taps on sign, receive and task items in the adapter go to the sign dialog or to the
 * presenter. When the presenter reports a successful receive, the activity asks for fresh list
 * data and loads the prop image. It then inflates an overlay from a ViewStub once, fills it, and
 * plays a fade and scale animation. The overlay closes through its close button or any key press,
 * and the title background grows more opaque as the list scrolls.
 */
package com.solrino.person.claw

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import listener.ViewClickListener
import net.melsatia.RequestInfoProvider
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.edge.applyNavigationBarMargin
import com.solrino.base.edge.applyStatusBarPadding
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.person.R
import com.solrino.person.claw.data.DataClawGet
import com.solrino.person.claw.data.DataMyClaw
import com.solrino.person.sign.SignManager
import com.solrino.sharedbox.utils.DensityUtils

class MyClawActivity : BaseMVPActivity<MyClawPresenter>(), ClawView {

    companion object {
        /**
         * 启动我的猫爪页面
         */
        fun start(context: Context) {
            // The source page extra is added only when the caller implements RequestInfoProvider;
            // otherwise the intent carries no source at all.
            val intent = Intent(context, MyClawActivity::class.java)
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.getChannel())
            }
            context.startActivity(intent)
        }
    }

    private var tvTips: TextView? = null
    private var ivBack: ImageView? = null
    private var rvList: UxinRecyclerView? = null
    private var viewTitleBg: View? = null
    private var adapter: ClawAdapter? = null

    private var tvTitle: TextView? = null
    /**
     * These overlay views stay null until initReceiverView inflates the stub, so every use goes
     * through safe calls.
     */
    private var rlReceiverClaw: RelativeLayout? = null
    private var ivReceiverClawAnchor: ImageView? = null
    private var tvReceiverClawNumber: TextView? = null
    private var tvReceiverClawNumberTips: TextView? = null
    private var clAnim: ConstraintLayout? = null
    private var ivCloseAnim: ImageView? = null
    /**
     * Each playGainAnimation call replaces this set, and onDestroy cancels and clears it.
     */
    var animatorSet: AnimatorSet? = null


    fun isFitsSystemWindows(): Boolean = false

    override fun isEdgeSupported(): Boolean = true

    override fun createPresenter(): MyClawPresenter = MyClawPresenter()

    override fun getChannel(): String = "my_cat_claw"

    override fun createViewCallback(): BaseView = this

    override fun initContentView(bundle: Bundle?) {
        setContentView(R.layout.person_activity_my_claw)
        initView()
        // The request is issued after initView so the adapter already exists when showClawInfos or
        // showClawNum deliver results.
        presenter?.requestClawData()
        // 页面曝光埋点
        trackPageShow()
    }

    override fun showClawInfos(onShowNewInfos: ArrayList<ClawInfo>) {
        adapter?.setDataList(onShowNewInfos)
    }

    override fun showClawNum(clawNumber: Int?) {
        adapter?.setClawNum(clawNumber)
    }

    override fun showClawGet(dataClawGet: DataClawGet?) {
        // A null receive result only clears the presenter's requesting flag; there is no list
        // refresh, overlay or animation.
        if (dataClawGet == null) {
            presenter?.setRequesting(false)
            return
        }
        // 刷新列表数据
        presenter?.requestClawData()
        // The callback inflates the overlay before setting any text. A null bitmap leaves the
        // anchor image as it was, and the animation still runs but skips the bubble at its end.
        presenter?.loadPropImage(dataClawGet.propImg) { chatDrawable: Bitmap? ->
            initReceiverView()
            tvReceiverClawNumber?.text = getString(R.string.person_claw_num, dataClawGet.gainNum)
            tvReceiverClawNumberTips?.text = dataClawGet.awardTips
            rlReceiverClaw?.visibility = View.VISIBLE
            if (chatDrawable != null && ivReceiverClawAnchor != null) {
                ivReceiverClawAnchor?.setImageBitmap(chatDrawable)
            }
            playGainAnimation(dataClawGet, chatDrawable)
        }
    }

    @SuppressLint("ObjectAnimatorBinding", "Recycle")
    fun playGainAnimation(getClaw: DataClawGet?, chatDrawable: Bitmap?) {
        // 执行做动画
        val animator1 = ObjectAnimator.ofFloat(rlReceiverClaw, "alpha", 0f, 1f)
        // Timing: the alpha goes 0 to 1 and the scale goes 0 to 1.1 over 300 ms. The scale then
        // settles from 1.1 to 1.0 over 200 ms after a 300 ms delay, so the whole set, started
        // together, lasts 500 ms.
        val animator2 = ObjectAnimator.ofFloat(clAnim, "scaleX", 0f, 1.1f)
        val animator3 = ObjectAnimator.ofFloat(clAnim, "scaleY", 0f, 1.1f)
        animatorSet = AnimatorSet()
        animatorSet?.run {
            animator1.duration = 300L
            animator2.duration = 300
            animator3.duration = 300
            val animator4 = ObjectAnimator.ofFloat(clAnim, "scaleX", 1.1f, 1.0f)
            val animator5 = ObjectAnimator.ofFloat(clAnim, "scaleY", 1.1f, 1.0f)
            animator4.duration = 200
            animator5.duration = 200
            animator4.startDelay = 300
            animator5.startDelay = 300
            this.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The bubble is shown only when both the receive data and the bitmap are
                    // present and animationLevel is above zero. After that, clAnim is moved to the
                    // top of its parent's drawing order.
                    if (getClaw == null || chatDrawable == null) {
                        return
                    }
                    if (getClaw.animationLevel > 0) {
                        ServiceLocator.getInstance().getGiftModuleService()
                            .showBubble(applicationContext,
                                rlReceiverClaw,
                                ivReceiverClawAnchor,
                                chatDrawable,
                                getClaw.animationLevel)
                        clAnim?.bringToFront()
                    }
                }
            })
            this.playTogether(animator1, animator2, animator3, animator4, animator5)
            start()
        }
    }

    /**
     * 页面曝光埋点
     */
    private fun trackPageShow() {
        // This is reported on every initContentView call, right after the first data request is
        // sent.
        Analytics.getInstance().createEvent(this, "default", "my_claw_show")
            .setEventType("7")
            .report()
    }

    /**
     * 猫爪规则点击埋点
     */
    private fun trackRuleClick() {
        Analytics.getInstance().createEvent(this, "default", "click_my_claw_rule")
            .setEventType("1")
            .report()
    }

    private fun initView() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvTips = findViewById(R.id.tv_tips)
        rvList = findViewById(R.id.rv_list)
        viewTitleBg = findViewById(R.id.view_title_bg)

        // The activity draws edge to edge because isEdgeSupported is true, so the title background
        // is padded by the status bar height and the list is kept clear of the navigation bar.
        viewTitleBg?.applyStatusBarPadding()
        rvList?.applyNavigationBarMargin()

        tvTips?.setOnClickListener(clickListener)
        ivBack?.setOnClickListener(clickListener)

        // 初始化列表
        adapter = ClawAdapter()

        adapter?.setOnTaskClickListener(object : ClawAdapter.OnTaskClickListener {
            override fun onSignClick() {
                showCatSignDialog()
            }

            override fun onReceiveClick() {
                presenter?.receiveClaw()
            }

            override fun onTaskClick() {
                presenter?.doTask()
            }

        })
        rvList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvList?.adapter = adapter

        // 标题栏渐变
        val colorDrawable: Drawable? = viewTitleBg?.background
        val maxInt = 255
        // The title background starts fully transparent. This drawable object is the one whose
        // alpha the scroll listener keeps changing.
        colorDrawable?.alpha = 0
        viewTitleBg?.background = colorDrawable
        rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var totalDeltaY = 0
            var offsetY = DensityUtils.dp2px(30)
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                totalDeltaY += dy
                // The opacity grows linearly with the total scroll distance and reaches 255 after
                // 30 dp. For example, if that is 90 px, a total of 45 px gives 45 / 90 * 255 =
                // 127.
                val alpha = (totalDeltaY.toFloat() / offsetY * maxInt).toInt()
                colorDrawable?.alpha = alpha.coerceAtMost(maxInt) // 确保 alpha 不超过 255
                viewTitleBg?.background = colorDrawable
            }
        })

        refreshFirstItem(DeviceUtils.isPortrait(this))
    }

    /**
     * 刷新显示
     */
    private fun refreshFirstItem(isPortrait: Boolean) {
        // Item 0 is rebound only when the linear layout manager reports it as the first visible
        // item. Any other position, or another kind of layout manager, leaves the list untouched.
        val layManager = rvList?.layoutManager as? LinearLayoutManager ?: return
        val firstPosition = layManager.findFirstVisibleItemPosition()
        if (adapter != null && firstPosition == 0) {
            adapter?.notifyItemChanged(0)
        }
    }

    private fun initReceiverView() {
        // A ViewStub can be inflated only once and is replaced by its layout. This guard makes
        // later receives reuse the same overlay views.
        if (rlReceiverClaw != null) {
            return
        }
        rlReceiverClaw = findViewById<ViewStub>(R.id.vs_receiver_claw_anim_layer).inflate() as RelativeLayout?
        ivReceiverClawAnchor = rlReceiverClaw?.findViewById(R.id.iv_receiver_claw_anchor)
        tvReceiverClawNumber = rlReceiverClaw?.findViewById(R.id.tv_receiver_claw_number)
        tvReceiverClawNumberTips = rlReceiverClaw?.findViewById(R.id.tv_receiver_claw_number_tips)
        clAnim = rlReceiverClaw?.findViewById(R.id.cl_anim)
        ivCloseAnim = rlReceiverClaw?.findViewById(R.id.iv_close_anim_layer)

        ivCloseAnim?.setOnClickListener(clickListener)
        // Setting a listener on the overlay root makes it clickable, so taps on its background are
        // consumed instead of reaching the list below. clickListener has no branch for this view's
        // id, so those taps do nothing else.
        rlReceiverClaw?.setOnClickListener(clickListener)
    }

    private val clickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> finish()
                R.id.tv_tips -> {
                    // The rule target comes from the presenter's current data. Before any data has
                    // loaded, pageClaw is null and a null rule is passed to JumpUtils.
                    val pageClaw: DataMyClaw? = presenter?.getMyClaw()
                    JumpUtils.jumpTo(this@MyClawActivity, pageClaw?.getRule())
                    // 埋点
                    trackRuleClick()
                }

                R.id.iv_close_anim_layer -> {
                    // 隐藏接收猫爪的逻辑
                    this@MyClawActivity.hideReceiverView()
                }
            }
        }
    }

    fun hideReceiverView() {
        rlReceiverClaw?.visibility = View.GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the overlay is visible, any key, not only back, hides it and is consumed.
        if (rlReceiverClaw?.visibility == View.VISIBLE) {
            hideReceiverView()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun showCatSignDialog() {
        val signManager = SignManager.getInstance()
        signManager.setSourcePage("my_cat_claw")
        // The list is requested again whenever the sign dialog invokes its callback, whatever
        // value it passes.
        signManager.showSignDialog(this, this, false, 0L) { _ -> presenter?.requestClawData() }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.release()
        // Listeners are removed before the cancel because cancelling an AnimatorSet also fires
        // onAnimationEnd, which would otherwise try to show the bubble on a destroyed activity.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun onStart() {
        super.onStart()
        // The adapter's start and stop follow the activity's own visibility callbacks.
        adapter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        adapter?.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The orientation is read from the new configuration, because the activity handles this
        // change itself instead of being recreated.
        refreshFirstItem(DeviceUtils.isPortraitConfig(newConfig))
    }
}
