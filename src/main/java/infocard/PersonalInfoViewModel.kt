/*
 * Card state lives in one lazily created store, which starts from a default PersonalInfoState.
 * updateUserInfo rebuilds most of that state from a loaded user, and the smaller methods each
 * change one or two flags. If bindLoadingContainer runs before updateUserInfo, each update also
 * clears the page's loading flag. The two click handlers open links through JumpUtils. The shop
 * click reads the user stored by the last update, so it needs that update to have run first.
 */
package infocard

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.solrino.base.baseclass.mvi.BaseMVIViewModel
import com.solrino.base.baseclass.mvi.extension.lazyContainer
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateSource
import com.solrino.base.baseclass.mvi.internal.UiStateStore
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.common.utils.JumpUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.person.DataOpenMemberText
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.live.network.entity.data.DataLogin
import personalinfo.GuardSealInfo
import personalinfo.LiveGuideData
import personalinfo.LoginHolder
import personalinfo.PersonalInfoState
import personalinfo.SmallShopInfo

/**
 * State of the user info card on the mine tab and the profile page. The page hands it the user it
 * loaded; the card observes [uiStateSource] and reports its own taps back here.
 */
class PersonalInfoViewModel : ViewModel() {

    companion object {
        /** An introduction longer than this many lines is folded behind an arrow. */
        private const val FOLD_LINES = 2
    }

    /**
     * The store is created the first time it is used. From then on it changes only through
     * updateState calls made in this class.
     */
    private val container: UiStateStore<PersonalInfoState, IUIEvent> by lazyContainer(PersonalInfoState())

    /**
     * Gives the card the same store, typed as a source it can only observe.
     */
    val uiStateSource: UiStateSource<PersonalInfoState, IUIEvent> get() = container

    /** The page name the card's follow requests are sent under. */
    var requestPageName: String? = null
        private set

    /**
     * While this is null, updateUserInfo leaves the page's loading state alone.
     */
    private var loadingContainer: UiStateStore<BaseMVIViewModel.UiState, IUIEvent>? = null

    /**
     * Holds the user from the last update and is null before the first one or after a null user.
     * onSmallShopClick reads it.
     */
    private var user: DataLogin? = null

    fun bindLoadingContainer(holder: UiStateStore<BaseMVIViewModel.UiState, IUIEvent>?) {
        loadingContainer = holder
    }

    /**
     * Fills the card from a loaded user, which the card always shows. A null user shows the
     * logged-out card (the login entry and placeholder counts) where isVisible asks for it.
     */
    fun updateUserInfo(
        userResp: DataLogin?,
        isHost: Boolean,
        pageName: String?,
        isVisible: Boolean,
        communicateResp: DataPersonalCommunicateResp?,
        liveCard: DataLiveRoomInfo?,
        openMemberTextResp: DataOpenMemberText?,
        context: Context?,
    ) {
        requestPageName = pageName
        user = userResp
        // The loading flag is cleared before the null check, so it is cleared even when no user
        // came back.
        loadingContainer?.updateState { copy(loadState = BaseMVIViewModel.UiState.LoadingState(isLoading = false)) }
        if (userResp == null) {
            // This replaces the whole state rather than copying it, so an earlier name, counts and
            // fold state are dropped.
            container.updateState { PersonalInfoState(viewVisible = isVisible, showLoginState = true) }
            return
        }
        val statistic = userResp.statisticInfo
        // The host always sees the nickname. A visitor sees the remark name unless it is empty,
        // for example remarkName "" falls back to the nickname.
        val name = if (isHost || TextUtils.isEmpty(userResp.remarkName)) userResp.nickname else userResp.remarkName
        val musicIdentity = musicIdentity(userResp)
        val introduction = userResp.introduction
        val sealActivity = userResp.passerActivityResp
        val showSeal = sealActivity != null && !TextUtils.isEmpty(sealActivity.url)
        // The seal and the shop never show together. If both a seal url and a shop link are set,
        // only the seal shows.
        val showShop = !showSeal && userResp.userBrandStationResp != null &&
            !TextUtils.isEmpty(userResp.userBrandStationResp.link)
        // The room from communicateResp wins over liveCard. If both are null, isLiving is false.
        val room = communicateResp?.roomResp ?: liveCard
        container.updateState {
            // copy keeps every field not named below from the earlier state, such as the red point
            // and the fold state. When statistic is null, each count also keeps its previous
            // value.
            copy(
                userResp = LoginHolder(userResp),
                viewVisible = true,
                showLoginState = false,
                userName = name,
                showUserArrow = isHost,
                showFollowState = !isHost,
                isFollowed = userResp.isFollowed,
                isLiving = room?.isLiving == true,
                roomInfo = room,
                showGuardSeal = GuardSealInfo(showSeal, sealActivity),
                showSmallShop = SmallShopInfo(showShop),
                isVip = userResp.isVipUser,
                vipInfo = userResp.vipInfo,
                musicIdentity = musicIdentity,
                showMusicIdentity = !TextUtils.isEmpty(musicIdentity),
                showDramaMasterIdentity = userResp.isDramaMaster,
                showIntroduction = !TextUtils.isEmpty(introduction),
                introduction = introduction,
                ipLocation = userResp.ipLocation,
                showIpLocation = !TextUtils.isEmpty(userResp.ipLocation),
                followsNum = statistic?.let { NumberFormatUtils.formatCount(it.concernNumber) } ?: followsNum,
                fansNum = statistic?.let { NumberFormatUtils.formatCount(it.followerNumber) } ?: fansNum,
                diamondNum = statistic?.let { NumberFormatUtils.formatGroupedLong(it.diamondNumber) } ?: diamondNum,
                liveGuideData = LiveGuideData(userResp, communicateResp, pageName),
                showRemarkView = !isHost,
                showChatMsg = !isHost,
                showEditorView = isHost,
                showDiamondView = isHost,
                backgroundPicResp = userResp.backgroundPicResp,
                packTagVisible = userResp.backgroundPicResp != null,
            )
        }
    }

    fun setCardRedPoint(show: Boolean) {
        container.updateState { copy(showCardDownRedPoint = show) }
    }

    /** The card measured the introduction; a long one gets the fold arrow and starts folded. */
    fun updateIntroductionLineCount(lineCount: Int) {
        // For example, a lineCount of 3 is foldable and a lineCount of 2 is not.
        val foldable = lineCount > FOLD_LINES
        container.updateState {
            // A fold state that is already set survives a new measurement. A new foldable text
            // starts folded, and a text that cannot fold gets null.
            copy(showInfoFoldArrow = foldable, infoArrowIsFold = if (foldable) infoArrowIsFold ?: true else null)
        }
    }

    fun toggleIntroductionFold() {
        container.updateState {
            // A null fold state means there is no arrow, so the state is returned unchanged.
            val fold = infoArrowIsFold ?: return@updateState this
            copy(infoArrowIsFold = !fold)
        }
    }

    fun onGuardSealClick(context: Context?, sealInfo: GuardSealInfo?) {
        val url = sealInfo?.guardSealActivity?.url
        // A null or empty url does nothing.
        if (!TextUtils.isEmpty(url)) {
            JumpUtils.jump(context, url)
        }
    }

    fun onSmallShopClick(context: Context?, info: SmallShopInfo?) {
        // The link comes from the stored user, not from info. info only has to say that the shop
        // is shown.
        val link = user?.userBrandStationResp?.link
        if (info?.isShow == true && !TextUtils.isEmpty(link)) {
            JumpUtils.jump(context, link)
        }
    }

    /** The level name, then the musician identities, as the old card showed them. */
    private fun musicIdentity(user: DataLogin): String? {
        val musician = user.radioDramaMusicianResp ?: return null
        // Without both the musician data and a level, this returns null and the identity is
        // hidden.
        val level = user.identifyLevelResp ?: return null
        val names = musician.identityNameList?.filter { !TextUtils.isEmpty(it) }.orEmpty()
        val levelName = level.name ?: ""
        // For example, level "A" with names ["x", "y"] gives "A x · y", and with no names it gives
        // "A". A null level name with no names gives "", which hides the identity.
        return if (names.isEmpty()) levelName else levelName + " " + names.joinToString(" · ")
    }
}
