/*
 * Shows one topic as a clickable row: it inflates the given layout into itself and displays the
 * topic's title and icon. setData stores the DataPartyInfo that both click actions read. Until
 * setData has received non-null data, a click neither navigates nor sends an event. The analytics
 * event's name and parameters depend on whether the view was built with DEFAULT_LAYOUT_RES.
 * createView builds the view with layout params in one step.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrino.common.analytics.Analytics
import com.solrino.data.party.DataPartyInfo
import com.solrino.data.recommend.ReportModuleInfo
import app.jump.JumpServiceHub
import listener.ViewClickListener
import res.R
import skin.support.widget.SkinCompatConstraintLayout

/**
 * layoutRes comes after the defaulted parameters and has no default, so Kotlin callers pass it by
 * name, as createView does.
 */
class RecommendTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var layoutRes: Int
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private var titleView: TextView? = null
    private var iconView: ImageView? = null

    private var partyInfo: DataPartyInfo? = null

    var moduleInfo: ReportModuleInfo? = null

    init {
        initViews()
    }

    private fun initViews() {
        skin.support.a_2.a(context, this)
        // Runs inside the constructor, so the layout inflated is the one passed at construction.
        // Assigning layoutRes later changes only the result of isDefaultLayout.
        LayoutInflater.from(context).inflate(layoutRes, this, true)
        iconView = this.findViewById(R.id.iv_icon)
        titleView = this.findViewById(R.id.tv_title)
        // On each click, navigation runs first and then the analytics event is sent.
        setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                navigateToParty()
                sendClickEvent()
            }
        })
    }

    private fun navigateToParty() {
        // Uses the stored party's id and groupId. When no party has been set, the block is
        // skipped.
        partyInfo?.run {
            JumpServiceHub.getInstance().getRouter().jumpToVideoCover(context, id, groupId)
        }
    }

    private fun isDefaultLayout() = layoutRes == DEFAULT_LAYOUT_RES

    private fun sendClickEvent() {
        if (partyInfo == null) return
        // A missing group id becomes 0, and only a positive group id is added to the params.
        val groupId = partyInfo?.groupId ?: 0
        // The default layout sends "community_topic_click" with topic, group and module fields.
        // Any other layout sends "click_group_topic" with only topic_id and click_type.
        if (isDefaultLayout()) {
            val map = HashMap<String, String>(2).apply {
                put("topic", partyInfo?.id.toString())
                if (groupId > 0) {
                    put("group", groupId.toString())
                }
            }
            val extMap = HashMap<String, String>(8).apply {
                // With no moduleInfo, an empty extra map is still attached to the event.
                moduleInfo?.also {
                    put("module_name", it.moduleName)
                    put("module_index", it.moduleIndex.toString())
                    put("module_id", it.moduleId.toString())
                    put("module_type", it.moduleType.toString())
                }
            }
            Analytics.getInstance().createEvent(
                context,
                "consume",
                "community_topic_click"
            )
                .setType("1")
                .setParams(map)
                .setExtraParams(extMap)
                .send()
        } else {
            val map = HashMap<String, String>(2).apply {
                put("topic_id", partyInfo?.id.toString())
                put("click_type", "topic")
            }
            Analytics.getInstance().createEvent(context, "consume", "click_group_topic")
                .setType("1").setParams(map).send()
        }
    }

    /**
     * 设置部落数据
     */
    fun setData(data: DataPartyInfo?, moduleInfo: ReportModuleInfo? = null) {
        // Assigned before the null check, so every call replaces the module info. The default
        // argument clears it.
        this.moduleInfo = moduleInfo
        if (data == null) {
            // Hiding the view leaves partyInfo at its previous value, so that value is still what
            // a click would use.
            visibility = GONE
            return
        }
        visibility = VISIBLE
        partyInfo = data
        // An active topic gets the active icon and a title run through the tv_party_tag format
        // string. Any other topic shows its raw title with the topic icon.
        if (data.isInActiveTopic) {
            iconView?.setImageResource(R.drawable.dynamic_icon_active_big)
            titleView?.apply {
                text = String.format(
                    context.getString(R.string.tv_party_tag),
                    data.title
                )
            }
        } else {
            titleView?.text = data.title
            iconView?.setImageResource(R.drawable.dynamic_icon_topic_big)
        }
    }

    companion object {

        /**
         * Serves both as createView's default layout and as the value that selects the click
         * event's shape.
         */
        val DEFAULT_LAYOUT_RES: Int = R.layout.dynamic_view_topic

        fun createView(
            context: Context,
            layoutRes: Int = DEFAULT_LAYOUT_RES,
            width: Int = ViewGroup.LayoutParams.MATCH_PARENT,

            height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        ): RecommendTopicView {
            return RecommendTopicView(context, layoutRes = layoutRes).apply {
                this.layoutParams = ViewGroup.LayoutParams(width, height)
                // Setting layoutRes after construction does not re-inflate. Here it receives the
                // same value the view was built with.
                this.layoutRes = layoutRes
            }
        }
    }
}
