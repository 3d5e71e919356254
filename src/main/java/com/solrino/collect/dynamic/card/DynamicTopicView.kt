/*
 * Shows the topic or activity attached to a timeline item as a text label with an icon, and opens
 * its page on click. setData reads groupActivityResp from the item's dynamicModel to pick the
 * visibility, text and icon. The click handler instead takes groupActivityResp from videoResp or
 * imgTxtResp, depending on the item type. It opens either the topic page or the activity page,
 * then reports a "topic_click" analytics event with the topic and group ids.
 */
package com.solrino.collect.dynamic.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solrino.common.analytics.Analytics
import com.solrino.data.party.DataPartyInfo
import com.solrino.unitydata.TimelineItemResp
import java.util.HashMap
import app.jump.JumpServiceHub
import listener.ViewClickListener
import res.R
import skin.support.widget.SkinCompatTextView

class DynamicTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinCompatTextView(context, attrs, defStyleAttr) {
    /**
     * The last item passed to setData; the click handler uses it, and setData compares against it
     * to skip rebinding the same item.
     */
    private var timelineItem: TimelineItemResp? = null

    init {
        setupClickListener()
    }

    private fun setupClickListener() {
        includeFontPadding = false
        setOnClickListener(object : ViewClickListener() {
            override fun onSingleClick(v: View?) {
                val item = timelineItem ?: return
                // Video items read the activity from videoResp and all other items from
                // imgTxtResp, not from dynamicModel as setData does.
                val groupActivityResp = if (item.isItemTypeVideo) {
                    item.videoResp?.groupActivityResp
                } else {
                    item.imgTxtResp?.groupActivityResp
                }
                if (groupActivityResp == null) {
                    return
                }
                if (groupActivityResp.isNormalTopic) {
                    JumpServiceHub.getInstance().groupJumpService.jumpToTopicPage(
                        context,
                        groupActivityResp.id,
                        groupActivityResp.groupId
                    )
                } else {
                    JumpServiceHub.getInstance().groupJumpService.jumpToActivityPage(
                        context,
                        groupActivityResp.id,
                        groupActivityResp.groupId
                    )
                }
                // Reported after the jump, for both topic and activity pages.
                reportTopicClick(groupActivityResp)
            }
        })
    }

    private fun reportTopicClick(topicInfo: DataPartyInfo) {
        val eventMap: MutableMap<String, String> = HashMap(3)
        eventMap["topic"] = topicInfo.id.toString()
        eventMap["group"] = topicInfo.groupId.toString()
        Analytics.create().setEvent(context, "consume", "topic_click")
            .setType("1").setParams(eventMap).commit()
    }

    fun setData(timelineItem: TimelineItemResp?) {
        if (timelineItem == null) {
            visibility = GONE
            // Cleared so that the next non-null item is always bound, even if it equals the old
            // one.
            this.timelineItem = null
            return
        }

        // An equal item leaves the text, icon and visibility exactly as they were.
        if (timelineItem == this.timelineItem) {
            return
        }
        this.timelineItem = timelineItem

        val dynamicModel = timelineItem.dynamicModel
        val groupActivityResp = dynamicModel?.groupActivityResp
        // The item is already stored, so a later call with the same item also stays hidden.
        if (groupActivityResp == null) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        // Active topics show the title inside the formatted party string with the active icon; all
        // others show the plain title with the topic icon.
        if (groupActivityResp.isInActiveTopic) {
            text = String.format(
                context.getString(R.string.tv_party_tag),
                groupActivityResp.title
            )
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dynamic_icon_active_small, 0, 0, 0)
        } else {
            text = groupActivityResp.title
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dynamic_icon_topic_small, 0, 0, 0)
        }
    }
}
