/*
 * Shows a bottom summary bar for the map: the user's avatar and nickname, a top achievement card,
 * and three counter lines built as styled text spans. The init block inflates the layout, looks up
 * every child view and sends clicks from the three counters and the achievement card to one shared
 * listener. That listener forwards each click to the public clickCallback. setData fills all the
 * views from a single DataPrinoLia and can be called again to refresh them.
 */
package com.solrino.person.prinolia.view

import a8.ViewClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.utils.SpanUtils
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.person.R
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.person.view.AchievementCardView
import kotlin.jvm.JvmOverloads

class RaceBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val separator = "/"

    /**
     * Shared by all four clickable views. clickCallback is read at click time, so a callback set
     * after construction still works. While it is null, clicks do nothing.
     */
    private val clickHandler = object : ViewClickListener() {
        override fun onViewClick(v: View) {
            clickCallback?.onClick(v)
        }
    }

    private var lightText: TextView? = null
    private var awakeText: TextView? = null
    private var fullAwakeText: TextView? = null

    private var achievementView: AchievementCardView? = null
    private var avatarView: AvatarImageView? = null
    private var nicknameView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_race_map_bottom_view, this, true)
        lightText = findViewById(R.id.tv_light)
        awakeText = findViewById(R.id.tv_awake)
        fullAwakeText = findViewById(R.id.tv_full_awake)
        achievementView = findViewById(R.id.ach_layout)
        avatarView = findViewById(R.id.iv_avatar)
        nicknameView = findViewById(R.id.tv_nickname)

        lightText?.setOnClickListener(clickHandler)
        awakeText?.setOnClickListener(clickHandler)
        fullAwakeText?.setOnClickListener(clickHandler)
        achievementView?.setOnClickListener(clickHandler)
    }

    fun setData(data: DataPrinoLia) {
        val user = data.userResp
        // When userResp is null, the avatar and nickname keep whatever an earlier call set.
        if (user != null) {
            avatarView?.setData(user)
            nicknameView?.text = user.nickname ?: ""
        }

        val topAchievementIcon = data.albumTaskResp?.albumAchievementInfo?.topAchievementIcon
        // The card is filled and shown even when the icon path resolves to null.
        achievementView?.setData(topAchievementIcon)
        achievementView?.let { it.show() }

        // Each counter line is built as label, space, count, space, "/", space, total. The colour,
        // size and bold calls follow the count append. With lightCount 3 and totalCount 10, the
        // line reads label, 3 / 10.
        lightText?.let { tv ->
            SpanUtils.with(tv).append(ResourceUtils2.getString(R.string.base_gift_light_up)).appendSpace(10)
                .append(data.lightCount.toString()).setForegroundColor(ResourceUtils2.getColor(R.color.color_FFF7DF)).setFontSize(13, true)
                .setBold().appendSpace(6)
                .append(separator).appendSpace(2).append(data.totalCount.toString()).create()
            tv.show()
        }

        // Same layout as the light line, but it pairs awakeCount with awakeAllCount.
        awakeText?.let { tv ->
            SpanUtils.with(tv).append(ResourceUtils2.getString(R.string.base_gift_awaken)).appendSpace(10)
                .append(data.awakeCount.toString()).setForegroundColor(ResourceUtils2.getColor(R.color.color_FFF7DF)).setFontSize(13, true)
                .setBold().appendSpace(6)
                .append(separator).appendSpace(2).append(data.awakeAllCount.toString()).create()
            tv.show()
        }

        // Uses an image label instead of a string, and compares levelReachCount against totalCount
        // rather than awakeAllCount.
        fullAwakeText?.let { tv ->
            SpanUtils.with(tv).appendImage(R.drawable.base_icon_gift_level_label_room, 3).appendSpace(10)
                .append(data.levelReachCount.toString()).setForegroundColor(ResourceUtils2.getColor(R.color.color_FFF7DF)).setFontSize(13, true)
                .setBold().appendSpace(6)
                .append(separator).appendSpace(2).append(data.totalCount.toString()).create()
            tv.show()
        }
    }
    /**
     * Receives the clicked view from any of the four clickable children.
     */
    var clickCallback: OnClickListener? = null
}
