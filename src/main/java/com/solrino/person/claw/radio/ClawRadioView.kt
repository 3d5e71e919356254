/*
 * Shows one claw radio entry, with cover, title, number and an optional mark image, and opens the
 * radio detail page when the cover or title is tapped. setData fills the children inflated in
 * initViews, and the click listener reads the same radioData field, so a tap acts on the last
 * bound item.
 */
package com.solrino.person.claw.radio

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.jump.JumpServiceHub
import click.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.person.R2
import com.solrino.person.claw.data.DataClawRadio
import com.solrino.sharedbox.utils.DensityUtils
import kotlin.jvm.JvmOverloads

class ClawRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var markImageOptions: ImageOptions? = null

    private var radioData: DataClawRadio? = null
    private var coverSize = 0

    private var coverView: ImageView? = null
    private var symbolView: ImageView? = null
    private var titleView: TextView? = null
    private var numberView: TextView? = null

    /**
     * Taps are ignored when no data is bound or its status is not ok; otherwise dramaId and
     * bizType go into the radio detail jump.
     */
    private var jumpListener: ViewClickListener? = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            val currentRadio = radioData
            if (currentRadio == null || !currentRadio.isStatusOk()) {
                return
            }
            val jump = DataRadioDetailJump.Builder().radioDramaId(radioData?.dramaId)
                .bizType(radioData?.bizType)
                .build()
            JumpServiceHub.getInstance().radioJumpService.jumpToRadioDetailPage(this@ClawRadioView.context, jump)
        }
    }

    /**
     * Example: on a 1080 px screen at density 3 the 44dp margin is 132 px, so each cover is (1080
     * - 132) / 3 = 316 px square.
     */
    init {
        // Cover edge: screen width minus 44dp, split into three
        coverSize = (com.solrino.base.utils.DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(44)) / 3
        initViews()
    }

    private fun initViews() {
        markImageOptions = ImageOptions.defaults().centerCrop()
        inflate(context, R2.layout2.person_claw_radio_view, this)
        coverView = findViewById(R2.id.iv_cover)
        titleView = findViewById(R2.id.tv_title)
        numberView = findViewById(R2.id.tv_number)
        symbolView = findViewById(R2.id.iv_symbol)
        coverView?.setOnClickListener(jumpListener)
        titleView?.setOnClickListener(jumpListener)
    }

    fun setData(data: DataClawRadio?) {
        // Rebinding equal data is skipped, so a recycled row that shows the same item does no
        // reload.
        if (data == radioData) {
            return
        }
        radioData = data

        // Null data hides the whole view rather than showing empty fields.
        if (radioData == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        titleView?.text = radioData?.radioDramaName
        numberView?.text = radioData?.num?.toString()

        // Only entries with an ok status load the remote cover, sized as a coverSize square; the
        // others show the placeholder resource.
        if (radioData?.isStatusOk() == true) {
            val coverOptions = ImageOptions.defaults().overrideSize(coverSize, coverSize)
                .placeholder(R2.drawable.bg_placeholder_94_53)
            ImageLoader2.instance().display(coverView, radioData?.coverPic, coverOptions)
        } else {
            ImageLoader2.instance().displayResource(coverView, R2.drawable.bg_placeholder_94_53)
        }

        val url = radioData?.markUrl
        // The mark image shows only for a non-empty markUrl and is hidden otherwise, so a recycled
        // view drops any earlier mark.
        if (!TextUtils.isEmpty(url)) {
            symbolView?.visibility = View.VISIBLE
            ImageLoader2.instance().display(symbolView, url, markImageOptions)
        } else {
            symbolView?.visibility = View.GONE
        }
    }
}
