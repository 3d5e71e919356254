/*
 * Presents two inflated profile layouts, a "normal" one and a "read" one, as a single ViewBinding,
 * and a theme string picks which of them is active. The factory inflates both layouts once.
 * setTheme then changes the active name, swaps the attached root inside the parent when attaching
 * was requested, and tells registered listeners the old and new theme. Each getter checks the
 * current theme and returns the matching view from the active layout, or null when that layout has
 * no such view. View references fetched before a theme change still point into the layout that was
 * active then, so callers should fetch them again.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme
import com.solrino.person.personal.homepage.theme.view.UserProfileTitleBarTheme
import com.solrino.person.personal.view.PersonalCoordinatorLayout

class ProfileBinding private constructor(): ViewBinding {
    /**
     * Recorded by create. setTheme reuses the parent and the attach flag to swap the attached root
     * in the same parent.
     */
    private var container: ViewGroup? = null
    private var inflater: LayoutInflater? = null
    private var attachToRoot: Boolean? = null

    private var normalBinding: ActivityUserProfileBinding? = null
    private var readBinding: UserProfileBinding? = null
    /**
     * Each listener is called as (oldTheme, newTheme) in the order it was added. A lambda added
     * twice runs twice, and removeListener drops only its first occurrence, so removal needs the
     * same lambda instance.
     */
    private val listeners = mutableListOf<(String, String) -> Unit>()
    /**
     * A new binding starts on the "read" layout until setTheme("normal") is called.
     */
    private var currentTheme: String = "read"
    val theme: String get() = currentTheme

    companion object Factory {
        /** The same as create with no parent, under the name that view bindings use. */
        fun inflate(layoutInflater: LayoutInflater): ProfileBinding = create(layoutInflater)

        fun create(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup? = null,
            isAttachToRoot: Boolean = false,
        ): ProfileBinding {
            // Both layouts are inflated up front with the same parent. When the attach flag is set,
            // only the active one is attached. Switching theme changes which one is read and
            // attached, and never inflates again.
            return ProfileBinding().apply {
                this.container = viewGroup
                this.inflater = layoutInflater
                this.attachToRoot = isAttachToRoot
                this.normalBinding = ActivityUserProfileBinding.inflate(layoutInflater, viewGroup, false)
                this.readBinding = UserProfileBinding.inflate(layoutInflater, viewGroup, false)
                if (isAttachToRoot) {
                    // Because the theme starts as "read", this attaches the read root. The normal
                    // root stays detached until a theme switch.
                    getCurrentRoot()?.let { viewGroup?.addView(it) }
                }
            }
        }
    }

    fun removeListener(listener: (String, String) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * isReset forces the validation, root swap and listener calls even when the theme name is
     * unchanged.
     */
    fun setTheme(theme: String, isReset: Boolean = false) {
        if (currentTheme != theme || isReset) {
            // Validation runs only on a change or a reset. An unsupported name throws before any
            // state changes, and the exception message lists the supported themes.
            if (!getApplySupportedThemes().contains(theme)) {
                throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getApplySupportedThemes()}")
            }

            val oldTheme: String = currentTheme
            // The old root must be captured before currentTheme changes, because getCurrentRoot
            // reads currentTheme.
            val oldRoot = getCurrentRoot()
            currentTheme = theme
            if (attachToRoot == true) {
                val newRoot = getCurrentRoot()
                val parent = container
                // The swap keeps the root's position among its siblings. If the old root sat at
                // index 2, it is removed and the new root is added at index 2. If the old root was
                // not in the parent (index -1), the new root is appended at the end. On a reset to
                // the same theme both roots are the same view, so nothing is swapped.
                if (parent != null && oldRoot != null && newRoot != null && oldRoot !== newRoot) {
                    val index = parent.indexOfChild(oldRoot)
                    parent.removeView(oldRoot)
                    if (index >= 0) parent.addView(newRoot, index) else parent.addView(newRoot)
                }
            }
            // On a reset with an unchanged theme, listeners receive equal values, for example
            // ("read", "read").
            for (listener in listeners) {
                listener(oldTheme, currentTheme)
            }
        }

    }

    fun addListener(listener: (String, String) -> Unit) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Only the normal layout has a secondary stub, so the read theme yields null.
     */
    fun getViewStubSecondary(): ViewStub? {
        return if (currentTheme == "normal") {
            normalBinding?.stubPromptBar
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }
    fun getViewStubPrimary(): ViewStub? {
        return if (currentTheme == "normal") {
            normalBinding?.stubGuide
        } else if (currentTheme == "read") {
            readBinding?.viewStubGuide
        } else {
            null
        }
    }
    /**
     * This makes ViewBinding's non-null root contract fail with an exception rather than return
     * null.
     */
    override fun getRoot(): View {
        return getCurrentRoot() ?: throw NullPointerException("rootView is null")
    }

    /**
     * The search covers only the active layout's tree. An id that exists only in the other layout
     * returns null.
     */
    fun findView(viewId: Int): View? {
        return if (currentTheme == "normal") {
            normalBinding?.root?.findViewById<View>(viewId)
        } else if (currentTheme == "read") {
            readBinding?.root?.findViewById<View>(viewId)
        } else {
            null
        }
    }

    /**
     * Because of type erasure the cast is unchecked here. Asking for the wrong T fails with a
     * ClassCastException where the caller uses the result, not inside this method.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T? {
        return findView(viewId) as T?
    }

    fun getFrameLayoutTitleBar(): FrameLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.headContainer
        } else if (currentTheme == "read") {
            readBinding?.headContainer
        } else {
            null
        }
    }

    fun getLinearLayoutTabLayout(): LinearLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.hoverContainer
        } else if (currentTheme == "read") {
            readBinding?.hoverContainer
        } else {
            null
        }
    }

    /**
     * The view pager exists only in the normal layout.
     */
    fun getViewPagerTabLayout(): ViewPager2? {
        return if (currentTheme == "normal") {
            normalBinding?.viewPager
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }
    /**
     * The inverse case: only the read layout provides this container, taken from its hoverTopView.
     */
    fun getInfoCardContainer(): View? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.hoverTopView
        } else {
            null
        }
    }
    fun getInfoCardViewTheme(): PersonalInfoCardViewTheme? {
        return if (currentTheme == "normal") {
            normalBinding?.infoCard
        } else if (currentTheme == "read") {
            readBinding?.infoContainer
        } else {
            null
        }
    }
    fun getAppBarContainer(): View? {
        return if (currentTheme == "normal") {
            normalBinding?.mainContainer
        } else if (currentTheme == "read") {
            readBinding?.mainContainer
        } else {
            null
        }
    }
    fun getPersonalCoordinatorLayout(): PersonalCoordinatorLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.coordinatorLayout
        } else if (currentTheme == "read") {
            readBinding?.personCoordinatorLayout
        } else {
            null
        }
    }

    fun getPullRefreshContainer(): FrameLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.pullRefreshContainer
        } else if (currentTheme == "read") {
            readBinding?.pullRefreshContainer
        } else {
            null
        }
    }

    /**
     * Unlike the getters, an unknown theme throws here instead of returning null. Since setTheme
     * rejects unsupported names, currentTheme can only hold "normal" or "read".
     */
    fun getCurrentRoot(): View? {
        return when (currentTheme) {
            "normal" -> normalBinding?.root
            "read" -> readBinding?.root
            else -> throw NullPointerException("rootView is null")
        }
    }

    /**
     * This list is what setTheme validates against. Supporting another theme also needs a branch
     * in getCurrentRoot and in each getter.
     */
    fun getApplySupportedThemes(): List<String> {
        return listOf("normal", "read")
    }

    fun getUXinTabLayoutTabLayout(): UXinTabLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.tabLayout
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    fun getUserProfileTitleBarTheme(): UserProfileTitleBarTheme? {
        return if (currentTheme == "normal") {
            normalBinding?.titleBar
        } else if (currentTheme == "read") {
            readBinding?.titleBar
        } else {
            null
        }
    }

    fun getUserProfileImageView(): AppCompatImageView? {
        return if (currentTheme == "normal") {
            normalBinding?.userProfileBg
        } else if (currentTheme == "read") {
            readBinding?.userProfileBg
        } else {
            null
        }
    }
    /**
     * The two layouts use different names for this view: rootContainer in normal and
     * contentContainer in read.
     */
    fun getContentContainerConstraintLayout(): ConstraintLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.rootContainer
        } else if (currentTheme == "read") {
            readBinding?.contentContainer
        } else {
            null
        }
    }

    /**
     * Returns the normal layout's viewBgMask. The read layout has no counterpart.
     */
    fun getBoundontentContainer(): View? {
        return if (currentTheme == "normal") {
            normalBinding?.viewBgMask
        } else if (currentTheme == "read") {

            null
        } else {
            null
        }
    }

    /**
     * The card divider line exists only in the normal layout.
     */
    fun getViewCardLine(): View? {
        return if (currentTheme == "normal") {
            normalBinding?.viewCardLine
        } else if (currentTheme == "read") {

            null
        } else {
            null
        }
    }

    /**
     * Returns viewMask only for the normal theme. Callers must handle null under the read theme.
     */
    fun getViewMask(): View? {
        return if (currentTheme == "normal") {
            normalBinding?.viewMask
        } else if (currentTheme == "read") {

            null
        } else {
            null
        }
    }
}
