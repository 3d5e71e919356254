/*
 * Base view for two-column feed cards, holding child view references that subclasses assign, plus
 * the bound item, its position and a card width taken from the screen. bindClickListeners wires
 * the lottery icon, live badge, whole-card tap and long press to viewClickListener.
 * setBottomClickCallback and setOnViewClickListener route bottom-view taps through the same
 * listener. The handlers read timelineItemResp and position when the event fires, so rebinding
 * needs no rewiring. Child views must be assigned before the wiring methods run, because safe
 * calls skip any view that is still null.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import listener.ViewClickListener
import res.R
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.utils.DensityUtils
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.unitydata.TimelineItemResp

/**
 * 瀑布流中双列布局封面卡片的基础视图。
 */
open class DoubleDynamicBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var dynamicLiveView: DynamicLiveView? = null
    var bottomViewUser: DoubleDynamicBottomView? = null
    var viewClickListener: FlowItemListener? = null

    var timelineItemResp: TimelineItemResp? = null
    var position = 0

    /**
     * This is only a starting value; init replaces it right away.
     */
    var itemWidth = 200f

    var imageWidth = 0F
    var imageHeight = 0F

    var ivDynamicCover: ShapeableImageView? = null
    var ivDynamicLottery: ImageView? = null

    init {
        // 双列卡片宽度：屏幕宽度减去三段 12dp 间距后取一半
        val parentWidth = DensityUtils.getScreenWidth(context) - 3 * DensityUtils.dp2px(context, 12f)
        // For example, a 1080px screen at density 3 makes 12dp equal 36px, so (1080 - 108) / 2 =
        // 486px.
        itemWidth = 0.5f * parentWidth
    }

    open fun bindClickListeners() {
        ivDynamicLottery?.setOnClickListener(
            object : ViewClickListener() {
                override fun onViewClick(view: View) {
                    // A lottery icon tap opens the detail rather than counting as a card click.
                    viewClickListener?.onDetailClick(view, timelineItemResp)
                }
            }
        )
        dynamicLiveView?.setOnClickListener(
            object : ViewClickListener() {
                override fun onViewClick(view: View) {
                    // The live badge passes the position before the item, while the card click
                    // passes it after.
                    viewClickListener?.onLivingClick(view, position, timelineItemResp)
                }
            }
        )
        setOnClickListener(
            object : ViewClickListener() {
                override fun onViewClick(view: View) {
                    viewClickListener?.onItemCardClick(view, timelineItemResp, position)
                }
            }
        )
        // The long-click listener is a property, created during construction, so it exists
        // whenever this method is called after the constructor.
        setOnLongClickListener(longClickListener)
    }

    private val longClickListener = View.OnLongClickListener { view ->
        viewClickListener?.onItemLongClick(view, timelineItemResp)
        // Returning true consumes the long press, so the card's click does not fire as well.
        true
    }

    fun setBottomClickCallback() {
        // A tap on the bottom area reports as a card click on this view, with the item and
        // position current at that moment.
        bottomViewUser?.itemClickCallback = {
            viewClickListener?.onItemCardClick(this, timelineItemResp, position)
        }
    }

    open fun updateLotteryIcon(code: Int?) {
        // Codes 1 and 2 show different icons; null or any other code hides the icon.
        when (code) {
            1 -> {
                ivDynamicLottery?.visibility = View.VISIBLE
                ivDynamicLottery?.setImageResource(R.drawable.base_icon_lottery_wait_big)
            }
            2 -> {
                ivDynamicLottery?.visibility = View.VISIBLE
                ivDynamicLottery?.setImageResource(R.drawable.base_icon_lottery_complete_big)
            }
            else -> {
                ivDynamicLottery?.visibility = View.GONE
            }
        }
    }

    open fun updateLiveVisibility(resp: TimelineItemResp?) {
        // A null anywhere in the chain counts as not live and hides the badge.
        val isVideoLive = resp?.dynamicModel?.userResp?.roomResp?.isLiving ?: false
        if (isVideoLive) {
            dynamicLiveView?.show()
        } else {
            dynamicLiveView?.setGone()
        }
    }

    fun setOnViewClickListener(listener: FlowItemListener?) {
        viewClickListener = listener
        // The listener reaches bottomViewUser only if it is already assigned; assigning
        // bottomViewUser later does not pick it up.
        bottomViewUser?.clickListener = listener
    }
}
