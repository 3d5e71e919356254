/*
 * Shows a dismissible membership renewal card built from a recommendation's tooltip data. The card
 * starts GONE and stays hidden until setData finds a tooltip marked to show. setData then fills
 * the title, text, colors and images, reveals the card and reports a show event. subscribeCode is
 * shared state: setData derives it from the tooltip type, and both the tracking event and the card
 * click pass it on. Clicks on the whole card and on the close icon go to the one listener set by
 * setOpenVipCardClickListener.
 */
package com.solrino.read.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.analytics.Analytics
import com.solrino.data.radio.DataTooltipResp
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.sharedbox.utils.DensityUtils
import app.core.ServiceLocator
import logging.Logger2
import reader.R
import skin.support.widget.SkinCompatConstraintLayout
import java.util.HashMap

class RecommendOpenVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val logTag = "RecommendOpenVipView"


    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var renewalImage: ImageView? = null
    private var closeImage: ImageView? = null
    private var bgImage: ImageView? = null
    private var openVipCardClickListener: OpenVipCardClickListener? = null
    private var dataRecommend: DataRecommend? = null
    /**
     * This is the value used before setData runs or when the type is unmapped, so a card click
     * before any data sends it.
     */
    private var subscribeCode = "507"

    // Maps the tooltip type to the subscene code used for tracking and card clicks
    private fun mapTypeToCode(type: Int?): String {
        // For example, type 2 gives "504", type 3 gives "505", and null or any other type gives
        // "507".
        return when (type) {
            2 -> "504"
            3 -> "505"
            else -> "507"
        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.reader_layout_renewal_vip, this, true)

        // The card is full width with 12dp margins on each side, and setBg subtracts the same 24dp
        // when it sizes the background image.
        val layoutParam = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val margin = DensityUtils.dip2px(12)
        layoutParam.marginStart = margin
        layoutParam.marginEnd = margin
        this.layoutParams = layoutParam

        visibility = GONE

        bgImage = findViewById(R.id.iv_bg)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        renewalImage = findViewById(R.id.iv_renewal)
        closeImage = findViewById(R.id.iv_close)
        closeImage?.setOnClickListener(this)
        // The click reads subscribeCode when it happens, so it always sends the value from the
        // latest successful setData.
        setOnClickListener {
            openVipCardClickListener?.onCardClick(subscribeCode)
        }
    }

    private fun trackShow(type: Int?) {
        val params = HashMap<String, String>(8)
        params[ReaderParamKeys.subscene] = subscribeCode
        // uid and member_type are added only when an account exists; otherwise the event carries
        // only the subscene.
        ServiceLocator.getInstance().getAccountService().getAccount()?.apply {
            params["uid"] = uidStr
            params["member_type"] = memberType.toString()
        }
        Analytics.getInstance().event(context, "consume", "index_continue_subscribe_show")
            .eventType("3")
            .params(params).report()
    }

    private fun setBg(data: DataTooltipResp?) {
        if (data == null) {
            return
        }
        // The background is requested at the card's width, which is the screen width minus the
        // 24dp of side margins, and at a fixed height of 68dp.
        val screenWidth = DensityUtils.screenWidth - DensityUtils.dip2px(24)
        val screenHeight = DensityUtils.dip2px(68)

        bgImage?.let {
            ImageLoader2.getInstance().load(it, data.backPicUrl,
                ImageOptions.create().size(screenWidth, screenHeight))
        }

        renewalImage?.let {
            ImageLoader2.getInstance().load(renewalImage, data.buttonPicUrl,
                ImageOptions.create().placeholder(R.color.reader_color_FEDA9F).sizeDp(84, 54))
        }
    }

    /**
     * Applies the visibility to the card and to each direct child, so the children match the card.
     */
    private fun setViewsVisibility(visibility:Int) {
        setVisibility(visibility)
        val childCount = childCount
        if (childCount <= 0) {
            return
        }
        for(i in 0 until childCount) {
            getChildAt(i).setVisibility(visibility)
        }
    }

    override fun onClick(v: View) {
        // Without a listener the close icon does nothing, and this method never hides the card
        // itself.
        if (openVipCardClickListener == null) {
            return
        }
        val id = v.id
        if (id == R.id.iv_close) {
            openVipCardClickListener?.onCloseClick(dataRecommend)
        }
    }

    fun setData(recommend: DataRecommend?) {
        // A missing recommendation or tooltip, or a tooltip with isShow false, hides the card and
        // keeps the stored recommendation and subscribeCode from earlier calls.
        if (recommend?.dataTooltipResp == null) {
            setViewsVisibility(GONE)
            return
        }
        val dataTooltipResp = recommend.dataTooltipResp
        dataTooltipResp?.let {
            if (!it.isShow){
                setViewsVisibility(GONE)
                return
            }
        }

        this.dataRecommend = recommend
        val data = recommend.dataTooltipResp
        // This must be set before trackShow runs, because trackShow reads subscribeCode and not
        // its type argument.
        subscribeCode = mapTypeToCode(data?.type)
        titleView?.setTextColor(DensityUtils.parseColor(data?.titleColor))
        contentView?.setTextColor(DensityUtils.parseColor(data?.textColor))
        titleView?.text = data?.title
        contentView?.text = data?.text
        setBg(data)
        setViewsVisibility(VISIBLE)
        trackShow(data?.type)
        Logger2.info(logTag, "open vip tip is visible")

    }



    fun setOpenVipCardClickListener(listener: OpenVipCardClickListener?) {
        openVipCardClickListener = listener

    }

    interface OpenVipCardClickListener {

        fun onCloseClick(dataRecommend: DataRecommend?)

        fun onCardClick(subscribeCode: String)
    }

}
