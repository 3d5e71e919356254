/*
 * Renders the personal-center user info card as a ConstraintLayout that inflates a themed binding,
 * sends taps on its child views to one UserProfileAction callback, and mirrors a
 * PersonalInfoViewModel's PersonalInfoState into those views. Setting viewModel calls
 * bindPersonalViewModel, which registers one observer per state property through collectState.
 * lifecycleOwner must already be assigned at that moment, or nothing is bound. Most setters ignore
 * a null value and leave the view as it was, while plain text setters write null straight into the
 * view. The guard seal and small shop images are created lazily, placed beside moreTextView, and
 * detached again when their info is missing or hidden.
 */
package com.solrino.person.personal.center.theme.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import click.ViewClickListener
import com.solrino.base.baseclass.mvi.extension.StateObserver
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.person.DataBackgroundPicResp
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.ext.setVisibleOrGone
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.level.LevelTextView
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import person.binding.PersonalInfoCardThemeBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import personal.layout.PersonalLayoutHelper
import page.source.LoginActionHandler
import log.Logger2
import personalinfo.FollowAction
import personalinfo.GuardSealInfo
import personalinfo.LiveGuideData
import personalinfo.LoginHolder
import personalinfo.PersonalInfoState
import infocard.PersonalInfoViewModel
import personalinfo.SmallShopInfo
import personalinfo.UserProfileAction
import textview.bindTextView

/**
 * 个人中心用户信息卡片的样式皮肤
 */
class PersonalInfoCardViewTheme @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr),
    AttentionButton.FollowCallback,
    LoginActionHandler,
    AttentionButton.ClickCallback {

    /**
     * FOLD_MAX_LINES and UNFOLD_MAX_LINES are the maxLines values setFoldArrow gives
     * readNicknameView; Int.MAX_VALUE acts as no line limit.
     */
    companion object {
        private val TAG: String = PersonalInfoCardViewTheme::class.java.simpleName
        const val FOLD_MAX_LINES = 2
        const val UNFOLD_MAX_LINES = Int.MAX_VALUE
    }

    /**
     * One listener shared by most tappable views, built in initClickListener; it is null until
     * then, so bindClicks must run after it, as applyCardAvatarClicks arranges.
     */
    private var clickListener: ViewClickListener? = null

    /**
     * Assigned once in init and read by every setter; many of its views are nullable, so each
     * access is guarded with a safe call.
     */
    var mBinding: PersonalInfoCardThemeBinding

    /**
     * 守护印章相关布局
     */
    private var guardSealView: ImageView? = null
    /**
     * Receives every UserProfileAction the click listener produces; taps are dropped while it is
     * unset, and setClickInfoCardListener replaces any earlier receiver.
     */
    private var clickInfoCardListener: ((UserProfileAction) -> Unit)? = null
    /**
     * Each assignment runs bindPersonalViewModel, which returns early while lifecycleOwner is
     * null, so lifecycleOwner has to be set before this property.
     */
    var viewModel: PersonalInfoViewModel? = null
        set(value) {
            field = value
            bindPersonalViewModel()
        }
    /**
     * Scope for state collection in bindPersonalViewModel and collectFlow; both do nothing while
     * it is null.
     */
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Receives FollowClick from onFollowClick and FollowResult from onFollowCompleted, each with
     * the follow flag reported by AttentionButton.
     */
    private var followToggleCallback: ((FollowAction, Boolean) -> Unit)? = null
    /**
     * Called by onUnfollowed with the window position of the first LevelTextView inside
     * identificationLayout, or with null when there is none.
     */
    private var levelClickListener: ((IntArray?) -> Unit)? = null
    /**
     * guardSealParams and smallShopParams are built once each at 88x28 dp, anchored to the start
     * side of moreTextView with a 10 dp gap, and reused on every later re-add.
     */
    private var guardSealParams: ConstraintLayout.LayoutParams? = null
    /**
     * Created lazily by initSelectSmallShopView; removeSmallShop only detaches it, so the same
     * instance and its click listener are reused.
     */
    private var smallShopView: ImageView? = null
    private var smallShopParams: ConstraintLayout.LayoutParams? = null

    /**
     * 弹窗容器
     */
    private var dialog: Dialog? = null

    /**
     * Kept so observeLiving can stop the animation when living turns false and
     * onDetachedFromWindow can stop it and drop the reference.
     */
    private var animationDrawable: AnimationDrawable? = null

    /**
     * Written by setFollowToast together with forwarding the flag to attentionButton.
     */
    private var followToastEnabled = false

    init {
        // Inflates with this layout as parent and applies the current theme variant before any
        // click wiring reads the binding.
        mBinding = PersonalInfoCardThemeBinding.inflate(
            LayoutInflater.from(context), this
        ).also { binding ->
            binding.applyTheme(ThemeVariantHelper.getThemeVariant())
        }
        // Must come after mBinding is assigned, because it lays out and attaches listeners to the
        // binding's views.
        applyCardAvatarClicks(mContext)
    }

    /**
     * Depth-first search that returns the first LevelTextView at or below view, visiting children
     * in index order; it returns null for a null view or for a leaf of any other type.
     */
    private fun getLevelTextView(view: View?): LevelTextView? {
        if (view == null) return null
        if (view is LevelTextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val tv = getLevelTextView(view.getChildAt(i))
                if (tv != null) return tv
            }
        }
        return null
    }

    /**
     * Counts the lines the text would take at readNicknameView's width and reports the count to
     * viewModel.updateIntroductionLineCount; for null or empty text nothing is reported, so the
     * earlier count stays.
     */
    private fun measureNickname(nickname: String?) {
        if (nickname.isNullOrEmpty()) return
        // The helper is never attached to a window; it only provides a layout whose lineCount can
        // be read.
        val helper = AppCompatTextView(context)
        // Posted to a later UI pass, so readNicknameView has a chance to be laid out and have a
        // real width before it is copied.
        mBinding.readNicknameView?.post {
            // 用同样的宽度和样式离屏测量简介的行数
            mBinding.readNicknameView?.let { view ->
                helper.setWidth(view.width)
                helper.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
                // Fixed at 13 sp, the unit of the textSize setter, instead of being copied from
                // the view, so the count tracks the view only while both sizes agree.
                helper.textSize = 13.0f
                helper.typeface = view.typeface
                helper.setText(nickname, TextView.BufferType.SPANNABLE)
                // A raw pixel width used as a MeasureSpec has mode UNSPECIFIED, but wrapping is
                // still bound by the width fixed through setWidth; a height spec of 0 is also
                // UNSPECIFIED, so every line is laid out and counted.
                helper.measure(view.width, 0)
                viewModel?.updateIntroductionLineCount(helper.lineCount)
            }
        }
    }

    /**
     * 用户信息卡片点击事件
     */
    private fun initClickListener() {
        // Maps the tapped view to a UserProfileAction by identity against the binding's views; the
        // first matching branch wins, and a view that is not listed produces no action.
        clickListener = object : ViewClickListener() {
            override fun onViewClick(v: View) {
                when (v) {
                    // Name, status and divider all open the user profile.
                    mBinding.nameView, mBinding.statusView, mBinding.dividerView -> {
                        clickInfoCardListener?.invoke(UserProfileAction.OpenUserProfile)
                    }

                    mBinding.avatarView -> {
                        clickInfoCardListener?.invoke(UserProfileAction.HeadClick)
                    }

                    mBinding.praiseLayout, mBinding.praiseTitleView, mBinding.readSubtitleView -> {
                        // 点赞
                        clickInfoCardListener?.invoke(UserProfileAction.ToPraised)
                    }

                    mBinding.followLayout, mBinding.followTitleView, mBinding.descriptionView -> {
                        // 关注
                        clickInfoCardListener?.invoke(UserProfileAction.ToFollowPage)
                    }

                    mBinding.fansLayout, mBinding.fansTitleView, mBinding.fansCountView -> {
                        // 粉丝
                        clickInfoCardListener?.invoke(UserProfileAction.ToFansPage)
                    }

                    // Both views are shown and hidden together by setDividerVisible, and both lead
                    // to the login page.
                    mBinding.loginTextView, mBinding.readFooterLayout -> {
                        // 登录
                        clickInfoCardListener?.invoke(UserProfileAction.ToLoginPage)
                    }
                    mBinding.editorView -> {
                        clickInfoCardListener?.invoke(UserProfileAction.EditUserInfo)
                    }
                    mBinding.moreTextView -> {
                        clickInfoCardListener?.invoke(UserProfileAction.ToPersonalMsg)
                    }
                    // genderIcon taps request editing of the remark name.
                    mBinding.genderIcon -> {
                        clickInfoCardListener?.invoke(UserProfileAction.ToEditUserRemarkName)
                    }

                    mBinding.diamondLayout, mBinding.diamondTitleView, mBinding.diamondCountView -> {
                        // 钻石
                        clickInfoCardListener?.invoke(UserProfileAction.ToDiamondPage)
                    }

                    mBinding.editorView -> {
                        clickInfoCardListener?.invoke(UserProfileAction.ToEditorPage)
                    }
                }
            }
        }
    }


    private fun applyCardAvatarClicks(context: Context) {
        // Only when ClientStatusChecker reports is14 does statusView get bindTextView styling and
        // PersonalLayoutHelper lay out the card views; statusView is cast to TextView without a
        // safe cast here, so it must be a TextView in that case.
        if (ClientStatusChecker.getInstance().is14()) {
            (mBinding.statusView as TextView).bindTextView(
                getContext(),
                true, null
            )
            val binding = mBinding
            PersonalLayoutHelper.instance.layoutUserCard(
                binding.dividerView,
                binding.nameView,
                binding.attentionButton,
                binding.editorView,
                mBinding.statusView as TextView,
                binding.avatarView,
                binding.followTitleView,
                binding.descriptionView,
                binding.fansTitleView,
                binding.fansCountView,
                binding.avatarBadge,
                binding.iconImage,
                binding.identificationLayout
            )
        }

        // initClickListener must run before bindClicks, which attaches the listener it creates.
        initClickListener()
        bindClicks()
    }

    /**
     * Attaches the shared clickListener to each tappable view; attentionButton and
     * identificationLayout report to this view through its own callback interfaces instead, and
     * readIconImage has its own handler.
     */
    private fun bindClicks() {
        val binding = mBinding
        binding.dividerView?.setOnClickListener(clickListener)
        binding.statusView?.setOnClickListener(clickListener)
        binding.nameView?.setOnClickListener(clickListener)
        binding.avatarView?.setOnClickListener(clickListener)
        binding.attentionButton?.setClickCallback(this)
        binding.praiseLayout?.setOnClickListener(clickListener)
        binding.readSubtitleView?.setOnClickListener(clickListener)
        binding.praiseTitleView?.setOnClickListener(clickListener)
        binding.identificationLayout?.setOnUserIdentificationClickListener(this)
        binding.followLayout?.setOnClickListener(clickListener)
        binding.followTitleView?.setOnClickListener(clickListener)
        binding.descriptionView?.setOnClickListener(clickListener)
        binding.fansLayout?.setOnClickListener(clickListener)
        binding.fansTitleView?.setOnClickListener(clickListener)
        binding.fansCountView?.setOnClickListener(clickListener)
        binding.loginTextView?.setOnClickListener(clickListener)
        binding.editorView?.setOnClickListener(clickListener)
        binding.moreTextView?.setOnClickListener(clickListener)
        binding.genderIcon?.setOnClickListener(clickListener)
        binding.diamondLayout?.setOnClickListener(clickListener)
        binding.diamondTitleView?.setOnClickListener(clickListener)
        binding.diamondCountView?.setOnClickListener(clickListener)
        binding.readFooterLayout?.setOnClickListener(clickListener)
        binding.editorView?.setOnClickListener(clickListener)
        // The fold arrow asks the view model to flip the fold state; the result comes back through
        // infoArrowIsFold and is applied by setFoldArrow.
        binding.readIconImage?.setOnClickListener {
            onLevelClick(it)
        }
        binding.attentionButton?.setClickCallback(this)
    }

    fun setClickInfoCardListener(listener: (UserProfileAction) -> Unit) {
        this.clickInfoCardListener = listener
    }

    /**
     * 移除小店
     */
    fun removeSmallShop() {
        (smallShopView?.parent as? ViewGroup)?.removeView(smallShopView)
    }

    /**
     * 关注按钮点击回调监听
     */
    override fun onFollowClick(view: AttentionButton, isFollow: Boolean) {
        // Forwards the tap as FollowAction.FollowClick together with the flag AttentionButton
        // passes.
        followToggleCallback?.invoke(FollowAction.FollowClick, isFollow)
    }

    override fun onFollowed(uid: Long) {

    }

    /**
     * Looks up the first LevelTextView under identificationLayout and hands its position to
     * levelClickListener; the uid argument is not used.
     */
    override fun onUnfollowed(uid: Long) {
        var location: IntArray? = null
        val levelView = getLevelTextView(mBinding.identificationLayout)
        if (levelView != null) {
            // getLocationInWindow fills index 0 with x and index 1 with y, relative to the window.
            location = IntArray(2)
            levelView.getLocationInWindow(location)
        }
        levelClickListener?.invoke(location)
    }

    /**
     * Stores the callback that both onFollowClick and onFollowCompleted invoke.
     */
    fun setFallowCallBack(callBack: (FollowAction, Boolean) -> Unit) {
        this.followToggleCallback = callBack
    }

    fun setLevelClickListener(listener: (IntArray?) -> Unit) {
        this.levelClickListener = listener
    }

    /**
     * Launches collection in the owner's lifecycleScope, which is cancelled when that lifecycle is
     * destroyed; it does nothing while lifecycleOwner is null.
     */
    private fun <T> collectFlow(flow: Flow<T>, action: (T) -> Unit) {
        val owner = lifecycleOwner ?: return
        owner.lifecycleScope.launch {
            flow.collect { action(it) }
        }
    }

    /**
     * Returns without binding if lifecycleOwner, viewModel or its uiState is missing.
     */
    private fun bindPersonalViewModel() {
        val owner = lifecycleOwner ?: return
        val uiState = viewModel?.uiStateSource?.uiState ?: return

        // Inside the collectState block, each observeOne pairs one PersonalInfoState property with
        // the setter that applies it; the bind*Collectors extensions add further pairs in the same
        // scope.
        uiState.collectState(owner) {

            // 通用绑定
            observeOne(PersonalInfoState::viewVisible) { setFollowVisible(it) }
            // Property and setter names often differ: viewVisible shows or hides this whole card,
            // showLoginState toggles loginTextView and readFooterLayout, and userName is written
            // into statusView.
            observeOne(PersonalInfoState::showLoginState) { setDividerVisible(it) }
            observeOne(PersonalInfoState::showUserArrow) { setNameVisibility(it) }
            observeOne(PersonalInfoState::sexBorderVisible) { setSexBorder(it) }
            observeOne(PersonalInfoState::userResp) { setUserResp(it) }
            observeOne(PersonalInfoState::userName) { setStatusText(it) }
            observeOne(PersonalInfoState::showMusicIdentity) { setIconVisible(it) }
            observeOne(PersonalInfoState::showWriterIntro) { setTagGroupVisible(it) }
            observeOne(PersonalInfoState::writerIntro) { setEditHintText(it) }
            observeOne(PersonalInfoState::isVip) { setVipVisible(it) }

            // musicIdentity fills verifyTextView, dramaMasterIdentity fills titleTextView,
            // writerInfo fills readTitleTextView, introduction fills readNicknameView and triggers
            // a line count, and ipLocation fills readBioView.
            observeOne(PersonalInfoState::musicIdentity) { setNameText(it) }
            observeOne(PersonalInfoState::showDramaMasterIdentity) { setExtraGroup(it) }
            observeOne(PersonalInfoState::dramaMasterIdentity) { setTitleText(it) }
            observeOne(PersonalInfoState::showWriterIdentity) { setTitleVisible(it) }
            observeOne(PersonalInfoState::writerInfo) { setReadTitleText(it) }
            observeOne(PersonalInfoState::showIntroduction) { setReadTitleVisible(it) }
            observeOne(PersonalInfoState::introduction) { setNicknameText(it) }
            observeOne(PersonalInfoState::showIpLocation) { setReadBioVisible(it) }
            observeOne(PersonalInfoState::ipLocation) { setReadBioText(it) }
            observeOne(PersonalInfoState::showInfoFoldArrow) { setReadIconVisible(it) }
            observeOne(PersonalInfoState::infoArrowIsFold) { setFoldArrow(it) }
            // Follow, fan and praise counts arrive as strings and are written unchanged.
            observeOne(PersonalInfoState::followsNum) { setDescriptionText(it) }
            observeOne(PersonalInfoState::fansNum) { setFansText(it) }
            observeOne(PersonalInfoState::showPraised) { setReadTagVisible(it) }
            observeOne(PersonalInfoState::praisedNum) { setReadSubtitleText(it) }
            observeOne(PersonalInfoState::showFollowState) { setAttentionVisible(it) }
            observeOne(PersonalInfoState::isFollowed) { setFollowed(it) }
            observeOne(PersonalInfoState::showCardBg) { setDividerBackground(it) }
            // profileViewAdapter is taken as a Boolean; only false changes the layout.
            observeOne(PersonalInfoState::profileViewAdapter) { setLayoutMode(it) }
            observeOne(PersonalInfoState::showCardDownRedPoint) { setAvatarBadgeVisible(it) }
            observeOne(PersonalInfoState::showEditorView) { setEditVisible(it) }
            observeOne(PersonalInfoState::showChatMsg) { setMoreVisible(it) }
            observeOne(PersonalInfoState::showRemarkView) { setGenderIconVisible(it) }
            observeOne(PersonalInfoState::liveGuideData) { setBannerData(it) }
            bindCollectors()
            bindTitleCollectors()
            bindSmallShopCollectors()
            bindLiveCollectors()
            bindNoDataCollectors()
        }
    }

    private fun StateObserver<PersonalInfoState>.bindCollectors() {
        observeOne(PersonalInfoState::showDiamondView) { setDiamondVisible(it) }
        observeOne(PersonalInfoState::diamondNum) { setDiamondCountText(it) }
    }

    private fun StateObserver<PersonalInfoState>.bindNoDataCollectors() {
        observeOne(PersonalInfoState::packTagVisible) { setPackTagVisible(it) }
        observeOne(PersonalInfoState::backgroundPicResp) { setBackgroundPic(it) }
    }

    private fun setPackTagVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.packTagView?.let { it.setVisibleOrGone(visible) }
        }
    }

    /**
     * A null pic leaves packTagView as it is; a number that is null or not a valid Long is passed
     * as 0, so "42" gives 42 while "12a" gives 0.
     */
    private fun setBackgroundPic(pic: DataBackgroundPicResp?) {
        if (pic == null) return
        mBinding.packTagView?.setData(
            pic.packId,
            pic.icon,
            pic.iconBgPic,
            pic.iconWidth,
            pic.iconHeight,
            pic.packName,
            pic.number?.toLongOrNull() ?: 0L,
            pic.scheme
        )
    }

    private fun StateObserver<PersonalInfoState>.bindLiveCollectors() {
        observeOne(PersonalInfoState::isLiving) { observeLiving(it) }
    }

    private fun StateObserver<PersonalInfoState>.bindTitleCollectors() {
        observeOne(PersonalInfoState::showGuardSeal) { initGuardSealView(it) }
    }

    private fun StateObserver<PersonalInfoState>.bindSmallShopCollectors() {
        observeOne(PersonalInfoState::showSmallShop) { initSelectSmallShopView(it) }
    }

    private fun setDiamondVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.diamondGroup?.let { it.setVisibleOrGone(visible) }
        }
    }

    private fun setDiamondCountText(text: String?) {
        mBinding.diamondCountView?.text = text
    }

    private fun setAttentionVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.attentionButton?.let { it.setVisibleOrGone(visible) }
        }
    }

    private fun setFollowed(followed: Boolean?) {
        if (followed != null) {
            mBinding.attentionButton?.setFollowed(followed)
        }
    }

    /**
     * Applies the showCardBg resource as dividerView's background; null keeps the current
     * background.
     */
    private fun setDividerBackground(resId: Int?) {
        if (resId != null) {
            mBinding.dividerView?.setBackgroundResource(resId)
        }
    }

    /**
     * Only false changes anything: endGuideline moves to 4 dp from the start, the nickname view
     * gets a 22 dp top margin and a 3 dp gone margin, and the avatar a 20 dp top margin. A later
     * true does not restore the inflated values.
     */
    private fun setLayoutMode(pendant: Boolean?) {
        val usePendant = pendant ?: return
        if (usePendant) return
        mBinding.endGuideline?.setGuidelineBegin(DensityUtils.dpToPx(4))
        mBinding.endGuideline?.setGuidelineEnd(0)
        (mBinding.readNicknameView?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            goneTopMargin = DensityUtils.dpToPx(3)
            topMargin = DensityUtils.dpToPx(22)
        }
        (mBinding.avatarView?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topMargin = DensityUtils.dpToPx(20)
        }
    }

    private fun setAvatarBadgeVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.avatarBadge.setVisibleOrGone(visible)
        }
    }

    /**
     * When shown, statusView is re-anchored to end at editor_tv with a 12 dp end margin; hiding
     * the editor later leaves that constraint in place.
     */
    private fun setEditVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.editorView?.let { it.setVisibleOrGone(visible) }
            if (visible) {
                (mBinding.statusView?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    endToStart = R.id.editor_tv
                    marginEnd = DensityUtils.dpToPx(12)
                }
            }
        }
    }

    private fun setMoreVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.moreTextView?.let { it.setVisibleOrGone(visible) }
        }
    }

    private fun setGenderIconVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.genderIcon?.let { it.setVisibleOrGone(visible) }
        }
    }

    /**
     * A null data passes null for all three banner fields.
     */
    private fun setBannerData(data: LiveGuideData?) {
        mBinding.bannerView?.setData(
            data?.primaryData, data?.secondaryData, data?.extraData
        )
    }

    /**
     * Shows or hides this whole card view rather than a child view.
     */
    private fun setFollowVisible(visible: Boolean?) {
        if (visible != null) {
            this.setVisibleOrGone(visible)
        }
    }

    private fun setDividerVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.loginTextView?.let { it.setVisibleOrGone(visible) }
            mBinding.readFooterLayout?.let { it.setVisibleOrGone(visible) }
        }
    }

    private fun setNameVisibility(visible: Boolean?) {
        if (visible != null) {
            mBinding.nameView?.let { it.setVisibleOrGone(visible) }
        }
    }

    private fun setSexBorder(border: Boolean?) {
        // avatarView is only changed when it is an AvatarImageView.
        if (border != null) {
            (mBinding.avatarView as? AvatarImageView)?.setSexBorderVisible(border)
        }
    }

    /**
     * Takes holder.user to fill the avatar and identification row and binds the follow button to
     * that uid, passing this view; a null holder or user leaves all of them untouched.
     */
    private fun setUserResp(holder: LoginHolder?) {
        val resp = holder?.user ?: return
        mBinding.avatarView?.setData(resp)
        mBinding.identificationLayout?.setIsNeedShowVip(resp)
        mBinding.identificationLayout?.bindData(resp, false)
        mBinding.attentionButton?.bindFollow(resp.uid, this)
    }

    private fun setStatusText(text: String?) {
        (mBinding.statusView as? TextView)?.text = text
    }

    private fun setIconVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.iconImage?.let { it.setVisibleOrGone(visible) }
        }
    }

    private fun setTagGroupVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.tagGroup?.let { it.setVisibleOrGone(visible) }
        }
    }

    /**
     * Empty text is ignored and leaves the earlier hint and margin; setLayoutMode also writes this
     * gone margin as 3 dp, and whichever runs later keeps its value.
     */
    private fun setEditHintText(text: String?) {
        if (text.isNullOrEmpty()) return
        mBinding.editHintView?.text = text
        (mBinding.readNicknameView?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            goneTopMargin = DensityUtils.dpToPx(6)
        }
    }

    /**
     * vipIcon and verifyTextView share the isVip visibility.
     */
    private fun setVipVisible(visible: Boolean?) {
        if (visible != null) {
            mBinding.vipIcon?.let { it.setVisibleOrGone(visible) }
            mBinding.verifyTextView?.let { it.setVisibleOrGone(visible) }
        }
    }

    private fun setExtraGroup(exists: Boolean?) {
        if (exists != null) {
            mBinding.extraGroup?.let { it.setVisibleOrGone(exists) }
        }
    }

    private fun setTitleVisible(show: Boolean?) {
        if (show != null) {
            mBinding.bottomGroup?.let { it.setVisibleOrGone(show) }
        }
    }

    private fun setTitleText(text: String?) {
        mBinding.titleTextView?.text = text
    }

    private fun setReadTitleText(text: String?) {
        mBinding.readTitleTextView?.text = text
    }

    private fun setReadTitleVisible(show: Boolean?) {
        if (show != null) {
            mBinding.readNicknameView?.let { it.setVisibleOrGone(show) }
        }
    }

    private fun setNicknameText(text: String?) {
        mBinding.readNicknameView?.text = text
        measureNickname(text)
    }

    private fun setReadBioVisible(show: Boolean?) {
        if (show != null) {
            mBinding.readBioView?.let { it.setVisibleOrGone(show) }
        }
    }

    private fun setReadBioText(text: String?) {
        mBinding.readBioView?.text = text
    }

    /**
     * Folded limits readNicknameView to 2 lines and shows the down arrow; unfolded lifts the limit
     * and shows the up arrow.
     */
    private fun setFoldArrow(isFold: Boolean?) {
        if (isFold == null) return
        mBinding.readNicknameView?.maxLines = if (isFold) {
            FOLD_MAX_LINES
        } else {
            UNFOLD_MAX_LINES
        }
        mBinding.readIconImage?.setImageResource(
            if (isFold) {
                R.drawable.person_icon_fold_arrow_down
            } else {
                R.drawable.person_icon_fold_arrow_up
            }
        )
    }

    private fun setNameText(text: String?) {
        mBinding.verifyTextView?.text = text
    }

    private fun setReadIconVisible(show: Boolean?) {
        if (show != null) {
            mBinding.readIconImage?.let { it.setVisibleOrGone(show) }
        }
    }

    private fun setDescriptionText(text: String?) {
        mBinding.descriptionView?.text = text
    }

    private fun setFansText(text: String?) {
        mBinding.fansCountView?.text = text
    }

    private fun setReadTagVisible(show: Boolean?) {
        if (show != null) {
            mBinding.readTagGroup?.let { it.setVisibleOrGone(show) }
        }
    }

    private fun setReadSubtitleText(text: String?) {
        mBinding.readSubtitleView?.text = text
    }

    /**
     * A true value sets the animated background on livingStatusView and starts it, reloading the
     * drawable on each true; false stops the last animation but keeps it for onDetachedFromWindow.
     */
    private fun observeLiving(living: Boolean?) {
        if (living == null) return
        mBinding.livingLayout.setVisibleOrGone(living)
        if (living) {
            mBinding.livingStatusView?.setBackgroundResource(R.drawable.living_status_anim)
            // The safe cast yields null if the background is not an AnimationDrawable, and then
            // nothing starts.
            animationDrawable = mBinding.livingStatusView?.background as? AnimationDrawable
            animationDrawable?.start()
        } else {
            animationDrawable?.stop()
        }

    }

    /**
     * The view argument is not used; the fold state lives in the view model.
     */
    private fun onLevelClick(view: View?) {
        viewModel?.toggleIntroductionFold()
    }

    /**
     * A null or hidden seal hides and detaches the view and logs; a missing moreTextView stops
     * before anything is added. Otherwise the view and its params are created once, detached and
     * re-added, and personalPic is loaded into it.
     */
    private fun initGuardSealView(sealInfo: GuardSealInfo?) {
        guardSealView?.let { it.setVisibleOrGone(sealInfo != null && sealInfo.isShow) }

        if (sealInfo == null || !sealInfo.isShow) {
            removeGuardSealView()
            Logger2.info(TAG, "initGuardSealView: ${sealInfo?.isShow}")
            return
        }

        if (mBinding.moreTextView == null) {
            Logger2.info(TAG, "initGuardSealView: tvPersonalMsg is null")
            return
        }

        if (guardSealView == null) {
            guardSealView = ImageView(mContext)
            // The listener is set only when the view is created, so it keeps the sealInfo from
            // that first call.
            guardSealView?.setOnClickListener {
                viewModel?.onGuardSealClick(mContext, sealInfo)
            }
        }

        if (guardSealParams == null) {
            val width = DensityUtils.dpToPx(88)
            val height = DensityUtils.dpToPx(28)
            guardSealParams = ConstraintLayout.LayoutParams(width, height).apply {
                // If moreTextView has no view, return@apply leaves only the 88x28 dp size set,
                // with no constraints.
                val pmId = mBinding.moreTextView?.id ?: return@apply
                topToTop = pmId
                bottomToBottom = pmId
                endToStart = pmId
                marginEnd = DensityUtils.dpToPx(10)
            }
        }

        // Detaching first keeps addView from throwing on repeat calls, since a view that already
        // has a parent cannot be added again.
        removeGuardSealView()
        addView(guardSealView, guardSealParams)

        ImageLoader2.getInstance().displayImage(
            guardSealView,
            sealInfo.guardSealActivity?.personalPic,
            ImageOptions().resize(88, 28)
        )
    }

    /**
     * Follows the same steps as initGuardSealView, except that the view gets a fixed background
     * resource and no image is loaded.
     */
    private fun initSelectSmallShopView(info: SmallShopInfo?) {
        smallShopView?.let { it.setVisibleOrGone(info != null && info.isShow) }
        if (info == null || !info.isShow) {
            removeSmallShop()
            Logger2.info(TAG, "initSelectSmallShopView: $info")
            return
        }

        if (mBinding.moreTextView == null) {
            Logger2.info(TAG, "initSelectSmallShopView: tvPersonalMsg is null")
            return
        }

        if (smallShopView == null) {
            smallShopView = ImageView(mContext)
            smallShopView?.setBackgroundResource(R.drawable.person_select_small_shop_bg)
            smallShopView?.setOnClickListener {
                viewModel?.onSmallShopClick(mContext, info)
            }
        }

        if (smallShopParams == null) {
            val width = DensityUtils.dpToPx(88)
            val height = DensityUtils.dpToPx(28)
            smallShopParams = ConstraintLayout.LayoutParams(width, height).apply {
                val pmId = mBinding.moreTextView?.id ?: return@apply
                topToTop = pmId
                bottomToBottom = pmId
                endToStart = pmId
                marginEnd = DensityUtils.dpToPx(10)
            }
        }

        removeSmallShop()
        addView(smallShopView, smallShopParams)
    }

    private fun removeGuardSealView() {
        (guardSealView?.parent as? ViewGroup)?.removeView(guardSealView)
    }

    /**
     * Returns the view model's page name, or the literal "empty" while there is no view model or
     * no name.
     */
    override fun getRequestPage(): String {
        return viewModel?.requestPageName ?: "empty"
    }

    /**
     * isError is ignored; only the follow state is forwarded as FollowResult.
     */
    override fun onFollowCompleted(isFollow: Boolean, isError: Boolean) {
        followToggleCallback?.invoke(FollowAction.FollowResult, isFollow)
    }

    override fun onFollowError(isError: Boolean) { }

    /**
     * Sets the button state directly, outside the state flow; a later isFollowed value from the
     * view model overrides it.
     */
    fun setFollowedState(followed: Boolean) {
        mBinding.attentionButton?.setFollowed(followed)
    }

    override fun onLoginCancel() { }

    override fun onLoginSuccess(context: Context?, login: DataLogin?) { }

    /**
     * Stops a running living animation and drops it when the card leaves the window; observeLiving
     * creates it again on the next true value.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationDrawable?.takeIf { it.isRunning }?.stop()
        animationDrawable = null
    }

    fun setFollowToast(toast: Boolean) {
        this.followToastEnabled = toast
        mBinding.attentionButton?.setFollowToast(toast)
    }

}
