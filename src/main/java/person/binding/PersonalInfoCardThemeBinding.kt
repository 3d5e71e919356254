/*
 * Wraps two view bindings for the personal info card, a "normal" layout and a "read" layout,
 * behind one ViewBinding whose accessors follow whichever theme is active. Factory.inflate stores
 * the inflater and optional container and applies "normal" at once. Each later applyTheme call
 * empties the container, inflates the chosen layout into it, and then passes the old and new theme
 * names to the registered listeners. Every view property and findChildView reads only the binding
 * for the current theme, and returns null when that layout has no matching view or nothing was
 * inflated.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.solrino.collect.decor.view.PackTagView
import com.solrino.person.personal.view.PersonalInfoCardInteractiveBannerView
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout

/**
 * 个人信息卡片主题多主题View绑定器，支持多套主题快速绑定转换。
 *
 * @constructor 禁止直接实例化，请使用 [Factory.inflate] 创建对象
 */
class PersonalInfoCardThemeBinding private constructor() : ViewBinding {
    /**
     * 正常Theme - 主题.
     */
    private var normalBinding: PersonalInfoCardBinding? = null

    /**
     * 阅读Theme - 主题.
     */
    private var readBinding: PersonInfoCardBinding? = null

    /**
     * Always one of getThemes(): inflate sets "normal", and applyTheme only stores names that pass
     * its require check.
     */
    private var theme: String = "normal"

    /**
     * Theme - 主题变更监听器
     */
    private val themeListeners: MutableList<(String, String) -> Unit> = mutableListOf()

    /**
     * 持有容器View - 用于创建Binding对象
     */
    private var container: ViewGroup? = null

    /**
     * 持有LayoutInflater - 用于创建Binding对象
     */
    private var inflater: LayoutInflater? = null

    /**
     * 创建时传入的标志位，仅保存，不参与布局加载
     */
    private var visibleFlag: Boolean? = null

    /**
     * This [ViewBinding]必须持有个人信息卡片的一级布局View.
     */
    override fun getRoot(): View = rootView ?: throw NullPointerException("rootView is null")

    /**
     * ThemeBinding对象工厂类，用于创建ThemeBinding对象。
     */
    companion object Factory {

        /**
         * 创建ThemeBinding对象
         * @param layoutInflater LayoutInflater
         * @param container Container
         * @param visibleFlag 保存的标志位，不参与布局加载
         * @return [PersonalInfoCardThemeBinding]
         */
        fun inflate(layoutInflater: LayoutInflater, container: ViewGroup? = null, visibleFlag: Boolean = false) =
            PersonalInfoCardThemeBinding().apply {
                // A null container is kept as is, and applyTheme then never inflates anything, so
                // every view accessor returns null and getRoot throws.
                this.container = container
                this.inflater = layoutInflater
                this.visibleFlag = visibleFlag
                // force is required here because theme already starts as "normal", so without it
                // the early return in applyTheme would skip inflation. The listener list is still
                // empty at this point, so no callback fires during creation.
                applyTheme("normal", force = true)
            }
    }

    /**
     * 添加Theme变更监听器
     */
    fun addThemeListener(listener: (String, String) -> Unit) {
        // Listeners are appended in order and duplicates are kept, so a function added twice is
        // called twice per theme change.
        themeListeners.add(listener)
    }

    /**
     * 清空主题变更监听器
     */
    fun clearThemeListeners() {
        themeListeners.clear()
    }

    /**
     * 移除主题变更监听器
     */
    fun removeThemeListener(listener: (String, String) -> Unit) {
        // MutableList.remove drops only the first element equal to the argument, so the same
        // function instance that was added must be passed; a second copy added earlier stays
        // registered.
        themeListeners.remove(listener)
    }

    /**
     * 应用Theme - 主题：
     * 1. theme有效则加载对应的Binding对象
     * 2. theme无效则抛出IllegalArgumentException异常
     *
     * @param theme theme值
     * @param force 为true时即使主题未变也重新加载
     */
    fun applyTheme(theme: String, force: Boolean = false) {
        // Example: with theme "read", applyTheme("read") returns here with no reinflation and no
        // callbacks, while applyTheme("read", force = true) reinflates and notifies listeners with
        // ("read", "read").
        if (this.theme == theme && !force) {
            return
        }
        // Captured before the assignment below so listeners receive the previous name rather than
        // the new one.
        val currentTheme = this.theme
        // The check runs before any state changes, so an unsupported name throws
        // IllegalArgumentException and leaves the theme and the views as they were.
        require(getThemes().contains(theme)) { "当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getThemes()}" }
        // The name is stored before inflation, so if inflating the layout throws, getTheme already
        // reports the new theme while the container has already been emptied.
        this.theme = theme
        // Copied into locals because mutable properties cannot be smart-cast to non-null inside
        // the check below.
        val layoutInflater = inflater
        val viewContainer = container

        // Both values exist only when inflate received a container. Otherwise the card has no
        // views, and the theme name is the only thing that changes.
        if (layoutInflater != null && viewContainer != null) {
            // Clearing first keeps only one theme's views in the container; the other binding
            // field keeps its old object, but no accessor reads it while a different theme is
            // active.
            viewContainer.removeAllViews()
            when (this.theme) {
                "normal" -> {
                    normalBinding = run { PersonalInfoCardBinding.inflate(layoutInflater!!, viewContainer!!) }
                }

                "read" -> {
                    // Each switch creates a fresh binding, so switching away and back inflates a
                    // new layout instead of reusing the earlier views.
                    readBinding = run { PersonInfoCardBinding.inflate(layoutInflater!!, viewContainer!!) }
                }

                else -> throw NullPointerException("not found binding")
            }
            // Listeners run synchronously in the order they were added, after the new views exist,
            // so they can read the accessors for the new theme. Adding or removing a listener from
            // inside a callback changes the list during forEach and makes the iteration throw.
            themeListeners.forEach {
                it(currentTheme, this.theme)
            }
        }
    }

    /**
     * 获取当前主题。
     */
    fun getTheme(): String = theme

    /**
     * 获取当前主题下支持的所有主题值列表。
     */
    fun getThemes(): List<String> = listOf("normal", "read")

    /**
     * Each accessor below follows the same pattern: the when picks the binding for the current
     * theme, ?. gives null if that binding was never inflated, and a theme whose layout lacks the
     * view returns a literal null. The else branch is never reached, because theme always holds a
     * supported name. This one is clDiamond under normal, not the binding's root, and null under
     * read.
     */
    val rootLayout: ConstraintLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.clDiamond
            "read" -> null
            else -> null
        }
    val headerLayout: ConstraintLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.clFans
            "read" -> readBinding?.clFans
            else -> null
        }
    /**
     * Present in both layouts as clFollows, so this is null only when no binding was inflated.
     */
    val bodyLayout: ConstraintLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.clFollows
            "read" -> readBinding?.clFollows
            else -> null
        }
    /**
     * The read layout's counterpart block, clPraised; it is null under normal.
     */
    val readFooterLayout: ConstraintLayout?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.clPraised
            else -> null
        }
    val footerGroup: Group?
        get() = when (theme) {
            "normal" -> normalBinding?.diamondGroup
            "read" -> null
            else -> null
        }
    val contentLayout: FrameLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.flLivingContainer
            "read" -> null
            else -> null
        }
    val spacer: Space?
        get() = when (theme) {
            "normal" -> normalBinding?.`guideLine`
            "read" -> null
            else -> null
        }
    /**
     * Reads the bgCard field of either layout, while backgroundView below reads divFans.
     */
    val dividerView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.`bgCard`
            "read" -> readBinding?.`bgCard`
            else -> null
        }
    val backgroundView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.divFans
            "read" -> readBinding?.divFans
            else -> null
        }
    val shadowView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.divFollow
            "read" -> null
            else -> null
        }
    /**
     * Returns editorTv, the same view editorView returns.
     */
    val titleView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`editorTv`
            "read" -> readBinding?.`editorTv`
            else -> null
        }
    val titleTextView: AppCompatTextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvNameDramaMaster`
            "read" -> readBinding?.`tvNameDramaMaster`
            else -> null
        }
    val verifyTextView: AppCompatTextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvMusicInfo`
            "read" -> readBinding?.`tvMusicInfo`
            else -> null
        }
    val bannerView: PersonalInfoCardInteractiveBannerView?
        get() = when (theme) {
            "normal" -> normalBinding?.`liveGuide`
            "read" -> null
            else -> null
        }
    val statusView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvUserName`
            "read" -> readBinding?.`tvUserName`
            else -> null
        }
    val nameView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvCardDown`
            "read" -> readBinding?.`tvCardDown`
            else -> null
        }
    val ageView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvClickLogin`
            "read" -> readBinding?.`tvClickLogin`
            else -> null
        }
    /**
     * Exists only in the normal layout, so code that sets it must handle null under read.
     */
    val genderIcon: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.`ivRemarks`
            "read" -> null
            else -> null
        }
    val followIcon: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.`ivMemberDesc`
            "read" -> readBinding?.`ivMemberDesc`
            else -> null
        }
    val badgeImage: AppCompatImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.`ivDramaMaster`
            "read" -> readBinding?.`ivDramaMaster`
            else -> null
        }
    val avatarBadge: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.`ivEditorRedPoint`
            "read" -> readBinding?.`ivEditorRedPoint`
            else -> null
        }
    val onlineIcon: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.`ivLivingCover`
            "read" -> null
            else -> null
        }
    val iconImage: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.`ivCardDownRedPoint`
            "read" -> readBinding?.`ivCardDownRedPoint`
            else -> null
        }
    val locationView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvDiamond`
            "read" -> null
            else -> null
        }
    val signatureView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvDiamondNum`
            "read" -> null
            else -> null
        }
    val followCountView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvFans`
            "read" -> readBinding?.`tvFans`
            else -> null
        }
    val fansCountView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvFansNum`
            "read" -> readBinding?.`tvFansNum`
            else -> null
        }
    val likeCountView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvFollow`
            "read" -> readBinding?.`tvFollow`
            else -> null
        }
    val moreTextView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvPersonalMsg`
            "read" -> null
            else -> null
        }
    /**
     * Both branches return null, so this accessor is null in every theme; readInfoTextView and
     * extraBarrier behave the same way.
     */
    val subtitleView: AppCompatTextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> null
            else -> null
        }
    val readInfoTextView: AppCompatTextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> null
            else -> null
        }
    val attentionButton: AttentionButton?
        get() = when (theme) {
            "normal" -> normalBinding?.`btnFollow`
            "read" -> readBinding?.`btnFollow`
            else -> null
        }
    val descriptionView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvFollowsNum`
            "read" -> readBinding?.`tvFollowsNum`
            else -> null
        }
    val editHintView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.`tvMemberDesc`
            "read" -> readBinding?.`tvMemberDesc`
            else -> null
        }
    /**
     * The two layouts name this field differently, avatar in normal and avatarView in read, so the
     * branches cannot share one field name.
     */
    val avatarView: AvatarImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.`avatar`
            "read" -> readBinding?.`avatarView`
            else -> null
        }
    val tagGroup: Group?
        get() = when (theme) {
            "normal" -> normalBinding?.`memberDescGroup`
            "read" -> readBinding?.`memberDescGroup`
            else -> null
        }
    /**
     * levelLayout from either layout; identificationLayout returns the same view.
     */
    val userIdentificationLayout: ScrollUserIdentificationInfoLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.`levelLayout`
            "read" -> readBinding?.`levelLayout`
            else -> null
        }
    val vipIcon: AppCompatImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.`ivMusicIcon`
            "read" -> readBinding?.`ivMusicIcon`
            else -> null
        }
    val readShadowView: View?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`divPraised`
            else -> null
        }
    val genderIconImage: AppCompatImageView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`ivWriter`
            else -> null
        }
    val packTagView: PackTagView?
        get() = when (theme) {
            "normal" -> normalBinding?.`packTag`
            "read" -> null
            else -> null
        }
    /**
     * Every Barrier accessor and both Guideline accessors are null under normal, because only the
     * read layout supplies them.
     */
    val topBarrier: Barrier?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`barrierDrama`
            else -> null
        }
    /**
     * startGuideline reads guideCardEnd, while endGuideline reads guideCardStart.
     */
    val startGuideline: Guideline?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`guideCardEnd`
            else -> null
        }
    val bottomGroup: Group?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`groupWriter`
            else -> null
        }
    val endGuideline: Guideline?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`guideCardStart`
            else -> null
        }
    val readMoreTextView: TextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`tvPraised`
            else -> null
        }
    val vipIconView: AppCompatImageView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`ivArrowInfoFold`
            else -> null
        }
    val readDividerView: View?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`headBgView`
            else -> null
        }
    val leadBarrier: Barrier?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`barrierUserInfo`
            else -> null
        }
    /**
     * groupDramaMaster exists in both layouts, unlike most of the read-only groups around it.
     */
    val extraGroup: Group?
        get() = when (theme) {
            "normal" -> normalBinding?.`groupDramaMaster`
            "read" -> readBinding?.`groupDramaMaster`
            else -> null
        }
    val middleBarrier: Barrier?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`barrierHeader`
            else -> null
        }
    val readSubtitleView: TextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`tvPraisedNum`
            else -> null
        }
    val trailBarrier: Barrier?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`barrierWriter`
            else -> null
        }
    val extraBarrier: Barrier?
        get() = when (theme) {
            "normal" -> null
            "read" -> null
            else -> null
        }
    val readTagGroup: Group?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`praisedGroup`
            else -> null
        }
    val readNicknameView: AppCompatTextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`tvIntroduction`
            else -> null
        }
    /**
     * Still null when the active binding was never inflated; getRoot turns that null into a
     * NullPointerException, so callers of getRoot need a card created with a container.
     */
    val rootView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.`root`
            "read" -> readBinding?.`root`
            else -> throw NullPointerException("rootView is null")
        }
    val endBarrier: Barrier?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`barrierMember`
            else -> null
        }
    val bottomBarrier: Barrier?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.`barrierFollowFansPraised`
            else -> null
        }

    // The views below carry the names PersonalInfoCardViewTheme reads them by.
    val editorView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.editorTv
            "read" -> readBinding?.editorTv
            else -> null
        }
    /**
     * Same view as userIdentificationLayout; several accessors in this block return views that
     * earlier accessors already return.
     */
    val identificationLayout: ScrollUserIdentificationInfoLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.levelLayout
            "read" -> readBinding?.levelLayout
            else -> null
        }
    /**
     * ivArrowInfoFold, the same view vipIconView returns under read.
     */
    val readIconImage: AppCompatImageView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.ivArrowInfoFold
            else -> null
        }
    /**
     * tvClickLogin, identical to ageView.
     */
    val loginTextView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvClickLogin
            "read" -> readBinding?.tvClickLogin
            else -> null
        }
    /**
     * clFollows, identical to bodyLayout, and fansLayout matches headerLayout.
     */
    val followLayout: ConstraintLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.clFollows
            "read" -> readBinding?.clFollows
            else -> null
        }
    /**
     * tvFollow, the view likeCountView also returns; fansTitleView likewise matches
     * followCountView.
     */
    val followTitleView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvFollow
            "read" -> readBinding?.tvFollow
            else -> null
        }
    val fansLayout: ConstraintLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.clFans
            "read" -> readBinding?.clFans
            else -> null
        }
    val fansTitleView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvFans
            "read" -> readBinding?.tvFans
            else -> null
        }
    /**
     * clPraised, matching readFooterLayout, and praiseTitleView matches readMoreTextView.
     */
    val praiseLayout: ConstraintLayout?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.clPraised
            else -> null
        }
    val praiseTitleView: TextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.tvPraised
            else -> null
        }
    /**
     * Under normal the diamond accessors match rootLayout, locationView, signatureView and
     * footerGroup; they are null under read.
     */
    val diamondLayout: ConstraintLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.clDiamond
            "read" -> null
            else -> null
        }
    val diamondTitleView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvDiamond
            "read" -> null
            else -> null
        }
    val diamondCountView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvDiamondNum
            "read" -> null
            else -> null
        }
    val diamondGroup: Group?
        get() = when (theme) {
            "normal" -> normalBinding?.diamondGroup
            "read" -> null
            else -> null
        }
    /**
     * tvIpLocation appears only here, read layout only.
     */
    val readBioView: AppCompatTextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.tvIpLocation
            else -> null
        }
    /**
     * tvNameWriter appears only here, read layout only.
     */
    val readTitleTextView: AppCompatTextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.tvNameWriter
            else -> null
        }
    /**
     * flLivingContainer and ivLivingCover, the same views contentLayout and onlineIcon return,
     * present only under normal.
     */
    val livingLayout: FrameLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.flLivingContainer
            "read" -> null
            else -> null
        }
    val livingStatusView: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivLivingCover
            "read" -> null
            else -> null
        }

    /**
     * The cast to T is unchecked and erased, so a wrong T does not fail here; a ClassCastException
     * appears where the caller uses the result as its concrete type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findChild(viewId: Int): T = findChildView(viewId) as T

    /**
     * Searches with findViewById from the active binding's root, which checks the root and its
     * descendants. The result is null when no layout was inflated or when the id is absent from
     * the current theme's layout.
     */
    fun findChildView(viewId: Int): View? = when (theme) {
        "normal" -> normalBinding?.root?.findViewById(viewId)
        "read" -> readBinding?.root?.findViewById(viewId)
        else -> null
    }
}
