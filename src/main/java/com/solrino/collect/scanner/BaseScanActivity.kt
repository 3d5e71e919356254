/*
 * Hosts a camera scan screen. onCreate inflates the layout, sizes the scan frame and builds a
 * RemoteView, and every lifecycle callback is forwarded to that view. onResume requests camera
 * permission before the view is attached to holderLayout. A decoded result stops the animation and
 * pauses scanning. handleScanResult then either opens a result containing SCAN_PREFIX and
 * finishes, or offers it to handleOtherResult in a subclass. A result nobody handles shows a
 * dialog whose confirm button calls resumeScan and whose cancel button closes the screen.
 */
package com.solrino.collect.scanner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import net.melsatia.RequestInfoProvider
import com.huawei.hms.hmsscankit.RemoteView
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.permission.PermissionManager
import logging.Logger2
import app.config.AppResources

/**
 * 扫码页面基类，封装了相机权限、扫码视图、结果解析等通用逻辑。
 */
abstract class BaseScanActivity : BaseActivity(), View.OnClickListener {

    companion object {

        /** 扫码协议标识 */
        private const val SCAN_PREFIX = "uxin=80570b"

        private const val TAG = "BaseScanActivity"

        // 埋点事件
        const val EVENT_SCAN_COMPLETE = "scan_complete"

        // 扫码类型
        const val TYPE_OTHER = 1

        // 扫码类型：本产品协议
        const val TYPE_OWN = 2

        /**
         * Always launches FullScreenScanActivity. The caller's channel is passed as
         * key_source_page only when the context implements RequestInfoProvider.
         */
        fun start(context: Context) {
            val intent = Intent(context, FullScreenScanActivity::class.java)
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.channel)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Receives remoteView as its only child, and only after camera permission is granted.
     */
    protected var holderLayout: FrameLayout? = null

    protected var remoteView: RemoteView? = null

    protected var fullScreenView: FullScreenScanView? = null

    /** 返回按钮 */
    protected var backButton: ImageView? = null

    /** 是否需要申请相机权限 */
    private var needPermission = true

    /**
     * 处理不含协议标识的扫码结果。
     *
     * @param result 扫码内容
     * @return true 表示子类已处理，false 表示走默认"非本产品"逻辑
     */
    open fun handleOtherResult(result: String): Boolean = false

    /** 恢复连续扫码 */
    open fun resumeScan() {
        // Undoes the scan pause and animation stop that were made when a result arrived.
        remoteView?.resumeContinuouslyScan()
        fullScreenView?.startScanAnimation()
    }

    /**
     * 扫描出的二维码不属于本产品，弹框提示
     */
    open fun showNotOwnTip(msg: String? = null) {
        val dialog = CommonUseDialog(this)
        // A null or blank msg falls back to the default not-ours message.
        msg?.takeIf { !it.isBlank() }?.let { dialog.setMessge(it) }
            ?: dialog.setMessge(AppResources.StringRes.scan_not_our_own_tip_msg)
        dialog.hideTitleView()
            .setCancelBtnText(AppResources.StringRes.scan_back)
            .setConfirmBtnText(AppResources.StringRes.scan_ok)
            .setConfirmBtnBgDrawable(AppResources.DrawableRes.shape_button_bg_circle)
            .setCancelClickListener { _ ->
                finish()
            }
            .setConfirmClickListener { _ ->
                resumeScan()
            }
        // Outside touches do not dismiss the dialog, so the buttons decide between resuming the
        // scan and finishing the activity.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 埋点上报。
     *
     * @param type 扫码类型：[TYPE_OWN] 或 [TYPE_OTHER]
     */
    fun reportScanResult(context: Context?, type: Int) {
        val params = mapOf("type" to type.toString())
        // With a null context nothing is reported.
        context?.let { ctx ->
            Analytics.getInstance()
                .createEvent(ctx, "default", EVENT_SCAN_COMPLETE)
                .setParams(params)
                .setEventType("8")
                .report()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutRes.activity_full_screen_scan)
        fullScreenView = findViewById(AppResources.IdRes.scan_fullscreen_view)
        backButton = findViewById(AppResources.IdRes.scan_iv_back)
        holderLayout = findViewById(AppResources.IdRes.fl_holder)
        backButton?.setOnClickListener(this)
        val w = DensityUtils.getScreenWidth(this)
        val h = DensityUtils.getScreenHeight(this)
        // The square scan area's side equals the screen height, and the area is centred
        // horizontally: with w = 2340 and h = 1080, left = (2340 - 1080) / 2 = 630.
        val scanAreaW = h
        val left = (w - scanAreaW) / 2
        val top = 0
        fullScreenView?.setScanArea(top, left, scanAreaW)
        // Builds remoteView here, so the onStart and onResume that follow can forward to it.
        initScanView(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // needPermission makes the request once per visible period. onStop sets it back to true,
        // so returning from the background asks again.
        if (needPermission) {
            needPermission = false
            requestCameraPermission()
        }
        remoteView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        // 停止时重置，回到前台时重新申请权限
        needPermission = true
        remoteView?.onStop()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            AppResources.IdRes.scan_iv_back -> {
                Analytics.getInstance().createEvent(this, "default", "click_scan_code_return").setEventType("1").report()
                finish()
            }
        }
    }

    private fun requestCameraPermission() {
        // Inside holderLayout's run block, a grant attaches remoteView at full size and a denial
        // finishes the activity. With no holderLayout, neither happens.
        PermissionManager.getInstance().requestPermission(9) { grant ->
            val holderView: ViewGroup? = holderLayout

            holderView?.run {
                if (grant) {
                    //检查是否已经添加view,避免重复
                    if (childCount <= 0) {
                        remoteView?.let {
                            addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                    }
                } else {
                    finish()
                }
            }
        }
    }

    private fun initScanView(savedInstanceState: Bundle?) {
        val remoteViewInner = RemoteView.Builder()
            .setContext(this)
            //设置扫码格式
            .setFormat(8191)
            .build()

        remoteViewInner.setOnResultCallback { result ->
            if (result == null || result.isEmpty() || result[0] == null || result[0].originalValue.isNullOrEmpty()) {
                Logger2.info(TAG, "Scan result is empty")
            } else {
                fullScreenView?.stopScanAnimation()
                // Pausing keeps the same code from being handled again until resumeScan is called.
                remoteViewInner.pauseContinuouslyScan()
                val scanResult = result[0].originalValue
                Logger2.info(TAG, "Scan success: $scanResult")
                handleScanResult(scanResult)
            }
        }
        // The view receives onCreate with the saved state before it is stored for the later
        // lifecycle calls.
        remoteViewInner.onCreate(savedInstanceState)
        remoteView = remoteViewInner
    }

    /**
     * 处理扫码结果。
     * 含 [SCAN_PREFIX] 的结果统一跳转处理，其余交由子类处理，未处理时弹框提示。
     */
    private fun handleScanResult(result: String) {
        // The prefix may appear anywhere in the text, not just at the start.
        if (result.contains(SCAN_PREFIX)) {
            reportScanResult(this, TYPE_OWN)
            JumpUtils.openUri(this, result, false)
            // Own results leave the screen after opening, so scanning is not resumed.
            finish()
        } else {
            if (!handleOtherResult(result)) {
                // Called without a message, so the default tip text is shown.
                showNotOwnTip()
            }
        }
    }
}
