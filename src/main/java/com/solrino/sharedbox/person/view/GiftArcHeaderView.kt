/*
 * Builds the header of the arc wall: a title in a special font, the user's avatar and nickname, an
 * achievement card and an optional rule icon. setData fills all of these and shows the header. The
 * achievement icon prefers the official data and falls back to the user's own achievement info. A
 * tap on the rule icon opens the stored rule URL through JumpUtils, and a tap on the achievement
 * card is forwarded to clickCallback.
 */
package com.solrino.sharedbox.person.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.common.utils.JumpUtils
import com.solrino.data.gift.wall.DataAlbumAchievementInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.expandTouchArea
import com.solrino.sharedbox.ext.setVisibleOrGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.route.font.IFontService
import listener.ViewClickListener
import resource.R
import app.router.UxRouter

/**
 * 弧形墙顶部标题和个人信息
 */
class GiftArcHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : ConstraintLayout(context, attrs, defStyleAttr) , View.OnClickListener{

    private var titleView: TextView? = null
    private var ruleIcon: ImageView? = null

    private var avatarView: AvatarImageView? = null
    private var nicknameView: TextView? = null
    private var achievementView: AchievementCardView? = null

    /**
     * Read at click time, so it may be set or replaced at any point after construction; while it
     * is null, taps on the achievement card do nothing.
     */
    var clickCallback: View.OnClickListener? = null
    private val achievementClickListener = ClickCallbackForwarder()

    private var ruleUrl: String? = null

    private inner class ClickCallbackForwarder() : ViewClickListener() {
        override fun onViewClick(v: View?) {
            clickCallback?.onClick(v)
        }
    }

    init {
        inflate(context, R.layout.person_gift_arc_header_view, this)
        titleView = findViewById(R.id.tv_gift_type_title)
        // Applies the font only if the title view exists; the typeface is null when no font
        // provider is found.
        if(titleView != null) {
            val fontService = UxRouter.getInstance().getProviderByPath("/collect/font") as IFontService?
            titleView!!.typeface = fontService?.loadTypefaceSafe(context, "jiuzhouzhenshu")
        }
        ruleIcon = findViewById(R.id.iv_title_rule)
        ruleIcon?.setOnClickListener(this)
        avatarView = findViewById(R.id.iv_avatar)
        nicknameView = findViewById(R.id.tv_nickname)
        achievementView = findViewById(R.id.ach_layout)
        achievementView?.setOnClickListener(achievementClickListener)
    }

    override fun onClick(v: View?) {
        // Only the rule icon is registered with this listener; it jumps to the URL stored by the
        // most recent setData.
        if(v?.id == R.id.iv_title_rule){
            JumpUtils.jump(v.context,ruleUrl)
        }
    }

    @JvmOverloads
    fun setData(
        title: String?,
        userInfo: DataLogin? = null,
        officialData: DataAlbumAchievementInfo? = null,
        url: String? = null,
    ) {
        titleView?.text = title?: ""
        avatarView?.setData(userInfo)
        nicknameView?.text = userInfo?.nickname?: ""

        // An official icon wins even when the user has one, the user's icon is used only when the
        // official one is null, and if both are null the card falls back to its text title.
        val achievementUrl = officialData?.topAchievementIcon ?: userInfo?.albumAchievementInfo?.topAchievementIcon
        achievementView?.setData(achievementUrl)

        ruleUrl = url
        // The icon is hidden for a null or empty URL, so a jump is only offered when there is a
        // target.
        ruleIcon.setVisibleOrGone(!this.ruleUrl.isNullOrEmpty())

        show()

        ruleIcon?.expandTouchArea()
    }
}
