/*
 * Shows a welfare redemption screen. On setup it binds its views and asks ReceiveWelfarePresenter
 * for the collect status, and the presenter answers through the WelfareView callbacks.
 * showWelfareInfo sizes the cover image, sets the tips text and picks the button state from
 * collect_status, while a failed query swaps the content for the empty view. Tapping the enabled
 * button sends the trimmed redeem code to the presenter. Success opens
 * ReceiveWelfareSuccessDialog, whose go-home action finishes this activity, and the login-needed
 * error opens the bind-phone dialog, after which the status is queried again.
 */
package com.belvazo.novels.user.welfare

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.R
import com.belvazo.novels.network.data.DataReceiveWelfareInfo
import com.belvazo.novels.network.data.DataReceiveWelfareSuccess
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.login.bind.BindPhoneHelper
import bind.BindPhoneCallback
import click.ViewClickListener

@Route(path = "/ch/receive_welfare")
class ReceiveWelfareActivity : BaseMVPActivity<ReceiveWelfarePresenter>(), WelfareView {

    companion object {
        fun launch(context: Context?) {
            ARouter.getInstance()
                .build("/ch/receive_welfare")
                .navigation()
        }
    }

    /**
     * Holds the loaded content; hideLoading hides it and showWelfareInfo makes it visible again.
     */
    private var parentView: View? = null
    private var emptyViewStub: ViewStub? = null
    /**
     * Stays null until the stub is first inflated; hideLoading keeps the inflated view here so
     * later calls can reuse it.
     */
    private var emptyView: View? = null
    private var coverImage: AppCompatImageView? = null
    private var redeemCodeEdit: AppCompatEditText? = null
    private var receiveButton: AppCompatTextView? = null
    private var descView: AppCompatTextView? = null

    /**
     * Attached only while collect_status is 1. A blank or whitespace-only code shows a toast and
     * sends no request; otherwise the keyboard is hidden and the code goes to the presenter.
     */
    private val receiveClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            val id = v?.id ?: return
            if (id == R.id.btn_receive) {
                val code = redeemCodeEdit?.text?.trim()?.toString()
                if (code.isNullOrEmpty()) {
                    showToastRes(R.string.receive_welfare_code_empty)
                    return
                }
                DensityUtils.hideSoftInput(this@ReceiveWelfareActivity)
                presenter?.receiveWelfare(code)
            }
        }
    }

    override fun createPresenter() = ReceiveWelfarePresenter()

    override fun createViewCallback(): BaseView = this

    /**
     * Views must be bound before the status query, because the presenter's callbacks write into
     * these fields.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_receive_welfare)
        initView()
        loadCollectStatus()
    }

    private fun initView() {
        parentView = findViewById(R.id.parent_view)
        coverImage = findViewById(R.id.iv_cover)
        redeemCodeEdit = findViewById(R.id.edt_redeem_code)
        receiveButton = findViewById(R.id.btn_receive)
        emptyViewStub = findViewById(R.id.empty_view)
        descView = findViewById(R.id.tv_desc)
        descView?.setTextIsSelectable(true)
    }

    private fun loadCollectStatus() {
        presenter?.queryCollectStatus()
    }

    /**
     * Called when the status query fails or is unsuccessful: it hides the content and shows the
     * empty view instead.
     */
    override fun hideLoading() {
        // The emptyView check prevents a second inflate, which would fail because a ViewStub
        // removes itself from the hierarchy on its first inflate.
        if (emptyViewStub != null && emptyView == null) {
            emptyView = emptyViewStub?.inflate()
        }
        parentView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    override fun showReceiveError() {
        // After a successful bind the status is queried again so the button is rebuilt; a failed
        // bind leaves the screen as it is.
        BindPhoneHelper.showBindDialogDefault(this, trackingPageName, object : BindPhoneCallback() {
            override fun onSuccess() {
                presenter?.queryCollectStatus()
            }

            override fun onFailure() {}
        })
    }

    override fun showWelfareInfo(dataReceiveWelfareInfo: DataReceiveWelfareInfo?) {
        // Null data returns before parentView is made visible, so the screen stays as it was.
        if (dataReceiveWelfareInfo == null) {
            return
        }
        parentView?.visibility = View.VISIBLE
        dataReceiveWelfareInfo.main_view?.let { mainViewInfo ->
            val options = ImageOptions.create().placeholder(R.drawable.bg_placeholder_200_200)
            // Both dimensions must be positive to avoid dividing by zero; otherwise a fixed
            // 375x217 size is requested and the layout params are left untouched.
            if (mainViewInfo.width > 0 && mainViewInfo.height > 0) {
                val screenWidth = DensityUtils.getScreenWidth(this).toFloat()
                // This is the height that keeps the aspect ratio at full screen width. For
                // example, a 1080 px screen and a 750x434 image give 1080*434/750 = 624.96,
                // truncated to 624 px.
                val scaleFactor = screenWidth * 1.0f * mainViewInfo.height / mainViewInfo.width
                if (scaleFactor > 0) {
                    val params = coverImage?.layoutParams
                    if (params != null) {
                        // -1 is MATCH_PARENT, so the view spans the full width that the height was
                        // computed for.
                        params.width = -1
                        params.height = scaleFactor.toInt()
                    }
                    options.setSizePx(screenWidth.toInt(), scaleFactor.toInt())
                }
            } else {
                options.setSize(375, 217)
            }
            ImageLoader2.getInstance().loadImage(coverImage, mainViewInfo.url, options)
        }
        updateReceiveButton(dataReceiveWelfareInfo.collect_status)
        descView?.text = dataReceiveWelfareInfo.tips_text
    }

    // 1: can receive, 2: not eligible, 3: already received
    private fun updateReceiveButton(status: Int) {
        // Any status other than 1, 2 or 3 matches no branch and leaves the button and the edit
        // text as they were.
        when (status) {
            1 -> {
                receiveButton?.setTextColor(getColor(R.color.white))
                redeemCodeEdit?.visibility = View.VISIBLE
                receiveButton?.text = getString(R.string.go_receive)
                receiveButton?.setOnClickListener(receiveClickListener)
            }
            2 -> {
                redeemCodeEdit?.visibility = View.GONE
                receiveButton?.setTextColor(getColor(R.color.color_3327292B))
                receiveButton?.text = getString(R.string.receive_welfare_mismatch)
                receiveButton?.setBackgroundResource(R.drawable.reader_shape_f5f5f5_c28)
                receiveButton?.setOnClickListener(null)
            }
            3 -> {
                redeemCodeEdit?.visibility = View.GONE
                receiveButton?.setTextColor(getColor(R.color.white))
                receiveButton?.text = getString(R.string.have_receive)
                receiveButton?.setBackgroundResource(R.drawable.reader_shape_667bc2fa_c28)
                receiveButton?.setOnClickListener(null)
            }
        }
    }

    /**
     * Null data or a missing collect_success_img shows nothing and keeps the screen open.
     */
    override fun showWelfareReceived(dataReceiveWelfareSuccess: DataReceiveWelfareSuccess?) {
        if (dataReceiveWelfareSuccess != null) {
            dataReceiveWelfareSuccess.collect_success_img?.let { imageInfo ->
                val dialog = ReceiveWelfareSuccessDialog.newInstance(imageInfo)
                dialog.listener = object :
                    ReceiveWelfareSuccessDialog.OnCloseDialogListener {
                    override fun onCloseDialog() {
                        finish()
                    }
                }
                dialog.showDialog(supportFragmentManager)
            }
        }
    }
}
