/*
 * A ConstraintLayout that shows a user's profile header card. Construction inflates the layout,
 * creates its own PersonalInfoCardViewModel and wires the click handlers, but nothing is rendered
 * until lifecycleOwner is assigned. The setter for lifecycleOwner starts one coroutine per
 * view-model StateFlow, and each one pushes values into the bound child views. Taps pass through
 * one debounce listener that maps the tapped view to a PersonalInfoCard.ClickEvent for
 * clickInfoCardListener, and AttentionButton follow events reach followCallback. The description's
 * full line count is measured on a detached copy after layout and reported back to the view model.
 */
package com.solrino.person.mine.view

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.solrino.base.utils.ScreenUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.mine.adapters.PersonalInfoCard
import com.solrino.person.mine.adapters.ProfileHeaderView
import com.solrino.person.mine.viewmodel.PersonalInfoCardViewModel
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.ext.setVisibleOrGone as showOrHide
import com.solrino.base.utils.DensityUtils
import click.DebounceClickListener
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import page.RequestPageProvider
import page.source.LoginActionHandler
import databinding.PersonalInfoCardReadBinding

/**
 * Personal info card that renders the state flows of its view model.
 */
class PersonalInfoCardViewRead @JvmOverloads constructor(
    mContext: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(mContext, attr, defStyle), AttentionButton.ClickCallback, RequestPageProvider,
    AttentionButton.FollowCallback, PersonalInfoCard, LoginActionHandler, ProfileHeaderView {

    /**
     * Assigned by initView from the init block, so it is set before any public method can be
     * called.
     */
    lateinit var mBinding: PersonalInfoCardReadBinding
    private var dialog: Dialog? = null
    /**
     * One shared listener for every tappable child; it picks the event by comparing the tapped
     * view's identity.
     */
    private var clickListener: DebounceClickListener? = null
    /**
     * Written by either setClickInfoCardListener overload, and the later call replaces the earlier
     * one. While it is null, taps are ignored.
     */
    private var clickInfoCardListener: ((PersonalInfoCard.ClickEvent) -> Unit)? = null
    /**
     * Receives follow clicks and follow results relayed from AttentionButton callbacks.
     */
    private var followCallback: ((PersonalInfoCard.FollowEvent, Boolean) -> Unit)? = null
    private lateinit var viewModel: PersonalInfoCardViewModel
    private var animationDrawable: AnimationDrawable? = null
    private var followToast: Boolean = false

    /**
     * Keeps the flag and passes it straight to the attention button, which decides what to do with
     * it.
     */
    fun setFollowToast(followToast: Boolean) {
        this.followToast = followToast
        mBinding.attentionButton.setFollowToast(followToast)
    }

    /**
     * Copies tvDescription's width, padding and typeface onto a detached text view, sets a 13sp
     * size and the full text, measures it and hands its lineCount to the view model.
     */
    private fun measureAndSetText(tv: AppCompatTextView, s1: String?) {
        // tvDescription must already be laid out, otherwise its width is 0; postTextMeasure defers
        // this call for that reason.
        tv.width = mBinding.tvDescription.width
        tv.setPadding(mBinding.tvDescription.paddingLeft,
            mBinding.tvDescription.paddingTop,
            mBinding.tvDescription.paddingRight,
            mBinding.tvDescription.paddingBottom)
        // The float setter is in sp units.
        tv.textSize = 13.0F
        tv.typeface = mBinding.tvDescription.typeface
        tv.setText(s1, TextView.BufferType.SPANNABLE)
        tv.measure(mBinding.tvDescription.width, 0)
        // The detached view has no maxLines, so this is the uncapped count. tvDescription's own
        // lineCount may be capped at COLLAPSED_LINES while folded.
        viewModel.updateDescriptionLineCount(tv.lineCount)
    }

    private fun initView(context: Context) {
        // The two-argument binding inflate adds the layout's views directly into this view as its
        // children.
        mBinding = PersonalInfoCardReadBinding.inflate(LayoutInflater.from(context), this)

        // Only the view model and listeners are created here; observation waits for lifecycleOwner
        // to be set.
        createViewModel()
        createClickListener()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        mBinding.infoCardLayout.setOnClickListener(clickListener)
        mBinding.tvNickname.setOnClickListener(clickListener)
        mBinding.tvProfileEntry.setOnClickListener(clickListener)
        mBinding.avatarView.setOnClickListener(clickListener)
        // Follow taps reach this class through AttentionButton's ClickCallback, not through
        // clickListener.
        mBinding.attentionButton.setClickCallback(this)
        mBinding.praisedLayout.setOnClickListener(clickListener)
        mBinding.tvPraisedCount.setOnClickListener(clickListener)
        mBinding.tvPraisedLabel.setOnClickListener(clickListener)
        mBinding.userIdentificationView.setOnUserIdentificationClickListener(this)
        mBinding.followLayout.setOnClickListener(clickListener)
        mBinding.tvFollowLabel.setOnClickListener(clickListener)
        mBinding.tvFollowCount.setOnClickListener(clickListener)
        mBinding.fansLayout.setOnClickListener(clickListener)
        mBinding.tvFansLabel.setOnClickListener(clickListener)
        mBinding.tvFansCount.setOnClickListener(clickListener)
        mBinding.tvLogin.setOnClickListener(clickListener)
        mBinding.ivLogin.setOnClickListener(clickListener)
        mBinding.editorTv.setOnClickListener(clickListener)
        // The fold arrow bypasses the debounce listener and toggles the fold state directly.
        mBinding.ivFoldArrow.setOnClickListener { v: View ->
            toggleFold(
                v
            )
        }
        mBinding.attentionButton.setClickCallback(this)
    }

    /**
     * Every call launches a fresh set of collectors in the current owner's scope. Assigning an
     * owner twice leaves two sets running while the first scope is still alive, and a null owner
     * launches none.
     */
    private fun observeViewModel() {
        viewModel.cardVisible().collectFlow { visible: Boolean ->
            this.showOrHide(visible)
        }
        viewModel.loginEntryVisible().collectFlow { visible: Boolean ->
            mBinding.tvLogin.showOrHide(visible)
            mBinding.ivLogin.showOrHide(visible)
        }
        viewModel.profileEntryVisible().collectFlow { visible: Boolean ->
            mBinding.tvProfileEntry.showOrHide(visible)
        }
        viewModel.sexBorderVisible().collectFlow { visible ->
            mBinding.avatarView.setSexBorderVisible(visible)
        }
        // If userInfo or its dataLogin is null, the avatar, identification and follow binding keep
        // their previous data.
        viewModel.userInfo().collectFlow { userInfo ->
            userInfo?.dataLogin()?.let { userData ->
                mBinding.avatarView.setData(userData)
                mBinding.userIdentificationView.setIsNeedShowVip(userData)
                mBinding.userIdentificationView.bindData(userData, false)
                // Passes this as the FollowCallback, so follow results arrive at
                // onFollowCompleted.
                mBinding.attentionButton.bindFollow(userData.uid, this)
            }
        }
        viewModel.nickname().collectFlow { name: String ->
            mBinding.tvNickname.text = name
        }
        viewModel.decorationVisible().collectFlow { visible: Boolean ->
            mBinding.ivDecoration.showOrHide(visible)
        }
        viewModel.dividerVisible().collectFlow { visible: Boolean ->
            mBinding.viewDivider.showOrHide(visible)
        }
        // An empty signature leaves the old text and margin in place, and the margin change is
        // never undone later.
        viewModel.signature().collectFlow { signature ->
            if (!signature.isNullOrEmpty()) {
                mBinding.tvSignature.text = signature
                (mBinding.tvDescription.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.goneTopMargin = DensityUtils.dp2px(6)
                }
            }
        }
        viewModel.infoTagVisible().collectFlow { visible: Boolean ->
            mBinding.ivInfoTag.showOrHide(visible)
            mBinding.tvInfoTag.showOrHide(visible)
        }
        viewModel.infoTagText().collectFlow { value ->
            mBinding.tvInfoTag.text = value
        }
        viewModel.extraInfoVisible().collectFlow { visible: Boolean ->
            mBinding.extraInfoLayout.showOrHide(visible)
        }
        viewModel.extraInfoText().collectFlow { value ->
            mBinding.tvExtraInfo.text = value
        }
        viewModel.subInfoVisible().collectFlow { visible: Boolean ->
            mBinding.subInfoLayout.showOrHide(visible)
        }
        viewModel.subInfoText().collectFlow { value ->
            mBinding.tvSubInfo.text = value
        }

        viewModel.descriptionVisible().collectFlow { visible: Boolean ->
            mBinding.tvDescription.showOrHide(visible)
        }
        viewModel.description().collectFlow { value ->
            mBinding.tvDescription.setText(value)
            // The measurement runs only after layout, so the reported line count trails the text
            // update by one frame.
            postTextMeasure(value)
        }
        viewModel.remarkVisible().collectFlow { visible: Boolean ->
            mBinding.tvRemark.showOrHide(visible)
        }
        viewModel.remark().collectFlow { value ->
            mBinding.tvRemark.text = value
        }
        viewModel.foldArrowVisible().collectFlow { visible: Boolean ->
            mBinding.ivFoldArrow.showOrHide(visible)
        }
        viewModel.descriptionFolded().collectFlow { folded: Boolean ->
            mBinding.tvDescription.setMaxLines(if (folded) COLLAPSED_LINES else UNLIMITED_LINES)
            mBinding.ivFoldArrow.setImageResource(if (folded) R.drawable.person_icon_fold_arrow_down else R.drawable.person_icon_fold_arrow_up)
        }
        viewModel.followCount().collectFlow { value ->
            mBinding.tvFollowCount.text = value
        }
        viewModel.fansCount().collectFlow { value ->
            mBinding.tvFansCount.text = value
        }
        viewModel.cornerMarkVisible().collectFlow { visible: Boolean ->
            mBinding.ivCornerMark.showOrHide(visible)
        }
        viewModel.editorVisible().collectFlow { isMine: Boolean ->
            mBinding.editorTv.showOrHide(isMine)
            // When the card is the user's own, the nickname ends at the editor button with a 12dp
            // gap so it cannot run underneath it. A later false does not restore the original
            // constraint.
            if (isMine) {
                (mBinding.tvNickname.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                    lp.endToStart = R.id.editor_tv
                }
                (mBinding.tvNickname.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    marginEnd = ScreenUtils.dp2px(12)
                }
            }
        }
        viewModel.badgeVisible().collectFlow { visible: Boolean ->
            mBinding.ivBadge.showOrHide(visible)
        }
        viewModel.praisedCount().collectFlow { text: String? ->
            mBinding.tvPraisedCount.text = text
        }
        viewModel.attentionVisible().collectFlow { visible: Boolean ->
            mBinding.attentionButton.showOrHide(visible)
        }
        viewModel.followed().collectFlow { isFollowed: Boolean ->
            mBinding.attentionButton.setFollowed(isFollowed)
        }
        viewModel.cardBackground().collectFlow { resId: Int ->
            mBinding.infoCardLayout.setBackgroundResource(resId)
        }
        viewModel.headerVisible().collectFlow { visible: Boolean ->
            if (!visible) {
                mBinding.guideline.setGuidelineBegin(ScreenUtils.dp2px(4))
                mBinding.guideline.setGuidelineEnd(0)
                (mBinding.tvDescription.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                    layoutParams.goneTopMargin = DensityUtils.dp2px(3)
                    layoutParams.topMargin = DensityUtils.dp2px(22)
                }
                (mBinding.avatarView.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                    layoutParams.topMargin = DensityUtils.dp2px(20)
                }
            }
        }
    }

    /**
     * Measures the description off-screen once laid out and reports its line count to the view model.
     */
    fun postTextMeasure(s1: String?) {
        // With null or empty text no measurement is made, so the view model keeps the previous
        // line count.
        if (s1.isNullOrEmpty()) {
            return
        } else {
            // A throwaway view that is never attached, created anew on each call.
            var tv = AppCompatTextView(context)
            // post queues the measurement until after the current layout pass, when tvDescription
            // has a real width.
            mBinding.tvDescription?.post { measureAndSetText(tv, s1) }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onConfigChanged()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running animation and drops the reference so a later attach starts clean.
        animationDrawable?.let {
            if (it.isRunning)
                it.stop()
            animationDrawable = null
        }
    }

    private fun createClickListener() {
        clickListener = object : DebounceClickListener() {
            override fun onDebounceClick(view: View) {
                // For example, a tap on tvNickname falls into this first branch and emits
                // OpenUserProfile. A view matching no branch emits nothing.
                if (view == mBinding.tvProfileEntry || view == mBinding.tvNickname || view == mBinding.infoCardLayout) {
                    clickInfoCardListener?.invoke(PersonalInfoCard.ClickEvent.OpenUserProfile)
                } else if (view == mBinding.avatarView) {
                    clickInfoCardListener?.invoke(PersonalInfoCard.ClickEvent.HeadClick)
                } else if (view == mBinding.praisedLayout || view == mBinding.tvPraisedLabel || view == mBinding.tvPraisedCount) {
                    clickInfoCardListener?.invoke(PersonalInfoCard.ClickEvent.ToPraised)
                } else if (view == mBinding.followLayout || view == mBinding.tvFollowLabel || view == mBinding.tvFollowCount) {
                    clickInfoCardListener?.invoke(PersonalInfoCard.ClickEvent.ToFollowPage)
                } else if (view == mBinding.fansLayout || view == mBinding.tvFansLabel || view == mBinding.tvFansCount) {
                    clickInfoCardListener?.invoke(PersonalInfoCard.ClickEvent.ToFansPage)
                } else if (view == mBinding.tvLogin || view == mBinding.ivLogin) {
                    clickInfoCardListener?.invoke(PersonalInfoCard.ClickEvent.ToLoginPage)
                } else if (view == mBinding.editorTv) {
                    clickInfoCardListener?.invoke(PersonalInfoCard.ClickEvent.ToEditorPage)
                }
            }
        }
    }

    private fun createViewModel() {
        viewModel = PersonalInfoCardViewModel()
    }

    /**
     * Each assignment re-runs observeViewModel, including an assignment of null, which launches
     * nothing.
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            observeViewModel()
        }

    var mContext: Context = mContext
        set(value) {
            field = value
        }

    /**
     * Runs after the property initializers declared above it, so the values initView stores in
     * clickListener and the others are not reset to null. Declarations placed after this block
     * would be initialized after it.
     */
    init {
        initView(mContext)
    }

    /**
     * The view argument is ignored. The visible max lines change only when the descriptionFolded
     * collector sees the new state.
     */
    private fun toggleFold(view: View) {
        viewModel.toggleFold()
    }

    private fun onConfigChanged() {}

    override fun onFollowError(b: Boolean) {}

    override fun onLoginCancel() {}

    override fun onFollowClick(view: AttentionButton, b: Boolean) {
        // Forwards the AttentionButton flag unchanged alongside FollowClick.
        followCallback?.invoke(PersonalInfoCard.FollowEvent.FollowClick, b)
    }

    override fun onFollowCompleted(result: Boolean, success: Boolean) {
        // Forwards result as the Boolean for FollowResult; the success argument is not passed on.
        followCallback?.invoke(PersonalInfoCard.FollowEvent.FollowResult, result)
    }

    override fun onFollowed(uid: Long) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onLoginSuccess(context: Context?, info: DataLogin?) {}

    override fun onUnfollowed(time: Long) {}

    override fun setClickInfoCardListener(clickInfoCardListener: (PersonalInfoCard.ClickEvent) -> Unit) {
        this.clickInfoCardListener = clickInfoCardListener
    }

    /** The mine page's header taps: each card tap as the page names it (the praised count has none). */
    override fun setClickInfoCardListener(listener: ProfileHeaderView.ClickListener) {
        // Replaces any lambda set through the other overload. ToEditorPage is renamed to
        // EditUserInfo for this listener type.
        this.clickInfoCardListener = { event ->
            when (event) {
                PersonalInfoCard.ClickEvent.OpenUserProfile -> listener.onClick(ProfileHeaderView.ClickType.OpenUserProfile)
                PersonalInfoCard.ClickEvent.HeadClick -> listener.onClick(ProfileHeaderView.ClickType.HeadClick)
                PersonalInfoCard.ClickEvent.ToFollowPage -> listener.onClick(ProfileHeaderView.ClickType.ToFollowPage)
                PersonalInfoCard.ClickEvent.ToFansPage -> listener.onClick(ProfileHeaderView.ClickType.ToFansPage)
                PersonalInfoCard.ClickEvent.ToLoginPage -> listener.onClick(ProfileHeaderView.ClickType.ToLoginPage)
                PersonalInfoCard.ClickEvent.ToEditorPage -> listener.onClick(ProfileHeaderView.ClickType.EditUserInfo)
                PersonalInfoCard.ClickEvent.ToPraised -> {}
            }
        }
    }

    override fun setFallowCallBack(followCallback: (PersonalInfoCard.FollowEvent, Boolean) -> Unit) {
        this.followCallback = followCallback
    }

    override fun getViewModel(): PersonalInfoCardViewModel? {
        return viewModel
    }

    /**
     * Delegates entirely to the view model.
     */
    override fun getRequestPage(): String =
        viewModel.requestPage()

    /**
     * Launches in the owner's lifecycleScope and keeps collecting until that scope is cancelled;
     * it is not paused while the owner is stopped. A StateFlow delivers its current value first,
     * so each view gets its present state as soon as collection starts.
     */
    fun <T> StateFlow<T>.collectFlow(block: (T) -> Unit) {
        lifecycleOwner?.lifecycleScope?.launch {
            collect { value ->
                block(value)
            }
        }
    }

    companion object {

        private val TAG = PersonalInfoCardViewRead::class.java.simpleName
        /**
         * Used as maxLines when unfolded, meaning effectively no line cap.
         */
        const val UNLIMITED_LINES = Int.MAX_VALUE
        /**
         * Line cap applied to the description while it is folded.
         */
        const val COLLAPSED_LINES = 2
    }

}
