/*
 * Each card part is a private MutableStateFlow exposed read-only through an accessor of the same
 * name. bind writes the user-driven flows. refresh, updateDescriptionLineCount and toggleFold
 * drive the fold state. The other flows keep their initial values unless something else writes
 * them.
 */
package com.solrino.person.mine.viewmodel

import android.content.Context
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.data.user.DataStaticUserInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.mine.adapters.ProfileHeaderView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the older mine page's info card (PersonalInfoCardViewRead): each part of the card is one
 * state flow, filled by bind from the user and folded or unfolded by the card.
 */
class PersonalInfoCardViewModel : ProfileHeaderView.HeaderViewModel {

    /** The user of the card, as the card's avatar, badges and follow button take it. */
    class UserInfo(private val login: DataLogin) {
        /**
         * Returns the wrapped login exactly as given.
         */
        fun dataLogin(): DataLogin = login
    }

    companion object {
        /** Descriptions longer than this many lines fold behind the arrow. */
        private const val FOLD_LINES = 2
    }

    /**
     * bind stores a null page name as an empty string, so requestPage never returns null.
     */
    private var pageName: String = ""

    /**
     * The card starts visible with its header shown and its description folded.
     */
    private val cardVisible = MutableStateFlow(true)
    private val loginEntryVisible = MutableStateFlow(false)
    private val profileEntryVisible = MutableStateFlow(false)
    private val sexBorderVisible = MutableStateFlow(false)
    private val userInfo = MutableStateFlow<UserInfo?>(null)
    private val nickname = MutableStateFlow("")
    private val decorationVisible = MutableStateFlow(false)
    private val dividerVisible = MutableStateFlow(false)
    private val signature = MutableStateFlow<String?>(null)
    private val infoTagVisible = MutableStateFlow(false)
    private val infoTagText = MutableStateFlow<String?>(null)
    private val extraInfoVisible = MutableStateFlow(false)
    private val extraInfoText = MutableStateFlow<String?>(null)
    private val subInfoVisible = MutableStateFlow(false)
    private val subInfoText = MutableStateFlow<String?>(null)
    private val descriptionVisible = MutableStateFlow(false)
    private val description = MutableStateFlow<String?>(null)
    private val remarkVisible = MutableStateFlow(false)
    private val remark = MutableStateFlow<String?>(null)
    private val foldArrowVisible = MutableStateFlow(false)
    private val descriptionFolded = MutableStateFlow(true)
    private val followCount = MutableStateFlow<String?>(null)
    private val fansCount = MutableStateFlow<String?>(null)
    private val cornerMarkVisible = MutableStateFlow(false)
    private val editorVisible = MutableStateFlow(false)
    private val badgeVisible = MutableStateFlow(false)
    private val praisedCount = MutableStateFlow<String?>(null)
    private val attentionVisible = MutableStateFlow(false)
    private val followed = MutableStateFlow(false)
    /**
     * Holds a drawable resource id, defaulting to the card's plain background.
     */
    private val cardBackground = MutableStateFlow(R.drawable.rect_ffffff_c12)
    private val headerVisible = MutableStateFlow(true)

    fun cardVisible(): StateFlow<Boolean> = cardVisible
    fun loginEntryVisible(): StateFlow<Boolean> = loginEntryVisible
    fun profileEntryVisible(): StateFlow<Boolean> = profileEntryVisible
    fun sexBorderVisible(): StateFlow<Boolean> = sexBorderVisible
    fun userInfo(): StateFlow<UserInfo?> = userInfo
    fun nickname(): StateFlow<String> = nickname
    fun decorationVisible(): StateFlow<Boolean> = decorationVisible
    fun dividerVisible(): StateFlow<Boolean> = dividerVisible
    fun signature(): StateFlow<String?> = signature
    fun infoTagVisible(): StateFlow<Boolean> = infoTagVisible
    fun infoTagText(): StateFlow<String?> = infoTagText
    fun extraInfoVisible(): StateFlow<Boolean> = extraInfoVisible
    fun extraInfoText(): StateFlow<String?> = extraInfoText
    fun subInfoVisible(): StateFlow<Boolean> = subInfoVisible
    fun subInfoText(): StateFlow<String?> = subInfoText
    fun descriptionVisible(): StateFlow<Boolean> = descriptionVisible
    fun description(): StateFlow<String?> = description
    fun remarkVisible(): StateFlow<Boolean> = remarkVisible
    fun remark(): StateFlow<String?> = remark
    fun foldArrowVisible(): StateFlow<Boolean> = foldArrowVisible
    fun descriptionFolded(): StateFlow<Boolean> = descriptionFolded
    fun followCount(): StateFlow<String?> = followCount
    fun fansCount(): StateFlow<String?> = fansCount
    fun cornerMarkVisible(): StateFlow<Boolean> = cornerMarkVisible
    fun editorVisible(): StateFlow<Boolean> = editorVisible
    fun badgeVisible(): StateFlow<Boolean> = badgeVisible
    fun praisedCount(): StateFlow<String?> = praisedCount
    fun attentionVisible(): StateFlow<Boolean> = attentionVisible
    fun followed(): StateFlow<Boolean> = followed
    fun cardBackground(): StateFlow<Int> = cardBackground
    fun headerVisible(): StateFlow<Boolean> = headerVisible

    /**
     * Returns the page name from the latest bind, or an empty string before any bind.
     */
    fun requestPage(): String = pageName

    /**
     * Fills the card from the user: a guest (isReplace) sees the login entry instead of the profile
     * entry; the own card shows the editor entry, another user's card the follow button.
     */
    override fun bind(
        user: DataLogin?,
        isReplace: Boolean,
        pageName: String?,
        showHeader: Boolean,
        isSelf: Boolean,
        counts: DataStaticUserInfo?,
        headerInfo: DataPersonalCommunicateResp?,
        context: Context?
    ) {
        // The header and entry flags are set before the null check, so they also apply when there
        // is no user.
        this.pageName = pageName.orEmpty()
        headerVisible.value = showHeader
        loginEntryVisible.value = isReplace
        profileEntryVisible.value = !isReplace
        // With no user, the user-driven flows are cleared and both counts become null. Signature,
        // tags and the fold state stay untouched.
        if (user == null) {
            userInfo.value = null
            nickname.value = ""
            descriptionVisible.value = false
            description.value = null
            remarkVisible.value = false
            remark.value = null
            editorVisible.value = false
            attentionVisible.value = false
            followed.value = false
            followCount.value = null
            fansCount.value = null
            return
        }
        userInfo.value = UserInfo(user)
        // A null nickname shows as an empty string.
        nickname.value = user.nickname.orEmpty()
        val introduction = user.introduction
        // The description shows only when the introduction is non-empty, though the value is
        // stored either way.
        descriptionVisible.value = !introduction.isNullOrEmpty()
        description.value = introduction
        val remarkName = user.remarkName
        // The remark shows only on another user's card and only when it is non-empty.
        remarkVisible.value = !isSelf && !remarkName.isNullOrEmpty()
        remark.value = remarkName
        // The editor shows only on the user's own card outside guest mode. For example, isSelf
        // true with isReplace true keeps it hidden.
        editorVisible.value = isSelf && !isReplace
        // The follow button shows on every card that is not the user's own, guest or not.
        attentionVisible.value = !isSelf
        followed.value = user.isFollowed
        // concernNumber fills the follow count and followerNumber fills the fans count, both
        // formatted. Null counts leave both null.
        followCount.value = counts?.let { NumberFormatUtils.formatCountLocaleUnit(it.concernNumber.toLong()) }
        fansCount.value = counts?.let { NumberFormatUtils.formatCountLocaleUnit(it.followerNumber.toLong()) }
    }

    /** A refresh shows the card again with its description folded. */
    override fun refresh(refresh: Boolean) {
        // refresh(false) changes nothing.
        if (refresh) {
            cardVisible.value = true
            descriptionFolded.value = true
        }
    }

    /** The arrow shows only when the full description is longer than the folded lines. */
    fun updateDescriptionLineCount(lineCount: Int) {
        // With FOLD_LINES at 2, a three-line description shows the arrow and a two-line one does
        // not.
        foldArrowVisible.value = lineCount > FOLD_LINES
    }

    fun toggleFold() {
        // Each call flips the fold; refresh(true) folds it again.
        descriptionFolded.value = !descriptionFolded.value
    }
}
