/*
 * Shows a member promotion banner built from batch subscription data, and a tap anywhere on it
 * calls memberCallback. setData hides the view first. It shows the view only when the data, its
 * promotion info and the open flag are all present, then fills in the icon, description and
 * optional button text.
 */
package com.solrino.read.subscribe.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.login.visitor.ThrottledClickListener
import com.solrino.read.network.data.DataBatchSubscriptions
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import res.R2

class SubscribeVipGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var vipIcon: ImageView? = null
    private var vipDescText: TextView? = null
    private var vipJumpText: TextView? = null

    var memberCallback: (() -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R2.layout.reader_layout_subscribe_vip_guide, this)
        vipIcon = findViewById(R2.id.iv_vip_icon)
        vipDescText = findViewById(R2.id.tv_vip_desc)
        vipJumpText = findViewById(R2.id.tv_vip_jump)

        // The listener sits on the whole view rather than on one child, so any tap inside it
        // counts.
        setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                memberCallback?.invoke()
            }
        })
    }

    fun setData(subscriptions: DataBatchSubscriptions?) {
        // Hiding first means every early return below leaves the view hidden, even after an
        // earlier call showed it.
        visibility = View.GONE
        subscriptions ?: return
        subscriptions.member_promotion_info ?: run {
            return
        }
        if (!subscriptions.isMemberPromotionOpen()) {
            return
        }
        visibility = View.VISIBLE
        subscriptions.member_promotion_info?.let { memberPromotionInfo ->
            ImageLoader2.getInstance()
                .loadImage(vipIcon, memberPromotionInfo.icon,
                    ImageOptions.create().setSize(19, 19).setPlaceholder(R2.drawable.reader_icon_vip))

            vipDescText?.text = memberPromotionInfo.description

            // Null or empty button text hides the jump label. Otherwise the label is shown and its
            // text replaced, so no text from an earlier call remains.
            if (TextUtils.isEmpty(memberPromotionInfo.button)) {
                vipJumpText?.setGone()
            } else {
                vipJumpText?.show()
                vipJumpText?.text = memberPromotionInfo.button
            }
        }
    }
}
