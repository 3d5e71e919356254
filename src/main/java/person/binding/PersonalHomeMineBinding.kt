/*
 * Wraps two bindings of one screen, one for the "normal" theme and one for "read". inflate creates
 * both bindings up front, and currentTheme decides which binding every accessor reads from.
 * setTheme checks the name against getSupportedThemes, stores it, and then notifies the listeners
 * with the old and new names. An accessor returns null when the current theme's layout has no
 * matching view.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme
import com.solrino.person.personal.view.PersonalCenterNestedScrollView
import com.solrino.person.personal.view.PersonalListContainer

class PersonalHomeMineBinding private constructor() : ViewBinding {

    private var layoutInflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var loaded: Boolean? = null
    private var normalBinding: FragmentMineBinding? = null
    private var readBinding: PersonalHomeMineBinding2? = null
    /**
     * Starts as "read", so until setTheme is called every accessor resolves against readBinding.
     */
    private var currentTheme = "read"
    /**
     * Each listener receives (old theme, new theme), and setTheme calls the listeners in the order
     * they were added.
     */
    private val themeListeners = mutableListOf<(String, String) -> Unit>()

    /**
     * remove drops only the first equal entry, so a block added twice stays registered once.
     */
    fun removeThemeListener(block: (String, String) -> Unit) {
        themeListeners.remove(block)
    }

    /**
     * Does nothing when theme equals currentTheme unless force is true; from "read",
     * setTheme("read", true) calls each listener with ("read", "read"). An unsupported name throws
     * before any state changes.
     */
    fun setTheme(theme: String, force: Boolean = false) {
        val old = currentTheme
        if (old != theme || force) {
            if (theme !in getSupportedThemes()) {
                throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getSupportedThemes()}")
            }
            currentTheme = theme
            // Listeners run after currentTheme is updated, so accessors called inside a listener
            // already resolve to the new layout.
            themeListeners.forEach { listener -> listener(old, theme) }
        }
    }

    /** Shows the layout of the given theme variant; the same as setTheme. */
    fun setupLayout(themeVariant: String) {
        setTheme(themeVariant)
    }

    fun addThemeListener(block: (String, String) -> Unit) {
        themeListeners.add(block)
    }

    fun clearThemeListeners() {
        themeListeners.clear()
    }

    /**
     * Delegates to getRootView and throws when the current theme's binding is null.
     */
    override fun getRoot(): View {
        return getRootView() ?: throw NullPointerException("rootView is null")
    }

    /**
     * Searches only the current theme's view tree, so a view that exists only in the other layout
     * returns null.
     */
    fun findViewGeneric(id: Int): View? {
        return if (currentTheme == "normal") {
            normalBinding?.root?.findViewById(id)
        } else if (currentTheme == "read") {
            readBinding?.root?.findViewById(id)
        } else {
            null
        }
    }

    fun <T : View> findViewTyped(id: Int): T? {
        return findViewGeneric(id) as? T
    }

    /**
     * In the read layout the scrolling view is bodyLayout.
     */
    fun getScrollView(): PersonalCenterNestedScrollView? {
        return if (currentTheme == "normal") {
            normalBinding?.scrollView
        } else if (currentTheme == "read") {
            readBinding?.bodyLayout
        } else {
            return null
        }
    }

    /**
     * Only the normal layout supplies this view; under "read" the result is always null.
     */
    fun getConstraintLayout(): ConstraintLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.layout
        } else if (currentTheme == "read") {
            null
        } else {
            return null
        }
    }

    fun getFrameLayout(): FrameLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.headView
        } else if (currentTheme == "read") {
            readBinding?.headView
        } else {
            return null
        }
    }

    /**
     * This icon and the three after it map to the normal layout's personalBg, personalBgBlur,
     * personalBgMask and personalBgMaskMw views, and all four are null under "read".
     */
    val backIcon: AppCompatImageView?
        get() {
            return if (currentTheme == "normal") {
                normalBinding?.personalBg
            } else if (currentTheme == "read") {
                null
            } else {
                return null
            }
        }

    val shareIcon: AppCompatImageView?
        get() {
            return if (currentTheme == "normal") {
                normalBinding?.personalBgBlur
            } else if (currentTheme == "read") {
                null
            } else {
                return null
            }
        }

    val messageIcon: AppCompatImageView?
        get() {
            return if (currentTheme == "normal") {
                normalBinding?.personalBgMask
            } else if (currentTheme == "read") {
                null
            } else {
                return null
            }
        }

    val settingsIcon: AppCompatImageView?
        get() {
            return if (currentTheme == "normal") {
                normalBinding?.personalBgMaskMw
            } else if (currentTheme == "read") {
                null
            } else {
                return null
            }
        }

    /**
     * Only the read layout has this nested binding; under "normal" the result is null.
     */
    val readFooter: PersonBgHomeBinding?
        get() {
            return if (currentTheme == "normal") {
                null
            } else if (currentTheme == "read") {
                readBinding?.layoutBg
            } else {
                return null
            }
        }

    val listContainer: PersonalListContainer?
        get() {
            return if (currentTheme == "normal") {
                normalBinding?.listContainer
            } else if (currentTheme == "read") {
                readBinding?.listContainer
            } else {
                return null
            }
        }

    /**
     * Returns the normal layout's personDecorBlackMask; the read layout has no counterpart.
     */
    fun getEmptyView(): View? {
        return if (currentTheme == "normal") {
            normalBinding?.personDecorBlackMask
        } else if (currentTheme == "read") {
            null
        } else {
            return null
        }
    }

    val toolBarTheme: PersonalCenterToolBarTheme?
        get() {
            return if (currentTheme == "normal") {
                normalBinding?.personalToolBar
            } else if (currentTheme == "read") {
                readBinding?.personalToolBar
            } else {
                return null
            }
        }

    /**
     * Unlike the other accessors, an unknown theme throws here instead of returning null; because
     * currentTheme only changes through setTheme, that branch can only be reached if
     * getSupportedThemes and these branches disagree.
     */
    fun getRootView(): View? {
        return if (currentTheme == "normal") {
            normalBinding?.root
        } else if (currentTheme == "read") {
            readBinding?.root
        } else {
            throw NullPointerException("rootView is null")
        }
    }

    /**
     * Exposes each layout's scrollContent as a plain ViewBinding, so callers get one type for both
     * themes.
     */
    val bottomBinding: ViewBinding?
        get() {
            return if (currentTheme == "normal") {
                normalBinding?.scrollContent
            } else if (currentTheme == "read") {
                readBinding?.scrollContent
            } else {
                return null
            }
        }

    /**
     * Both layouts provide a skeletonContainer, so this is non-null under either theme once the
     * wrapper has been inflated.
     */
    val maskLayout: FrameLayout?
        get() {
            return if (currentTheme == "normal") {
                normalBinding?.skeletonContainer
            } else if (currentTheme == "read") {
                readBinding?.skeletonContainer
            } else {
                return null
            }
        }

    /**
     * setTheme validates against this list. A name added here also needs a branch in every
     * accessor, or those accessors return null for it and getRootView throws.
     */
    fun getSupportedThemes(): List<String> {
        return listOf(
            "normal",
            "read",
        )
    }

    fun getTheme(): String {
        return currentTheme
    }

    /**
     * Only the normal layout has this stub.
     */
    val stub: ViewStub?
        get() {
            if (currentTheme == "normal") {
                return normalBinding?.vsBoyfriend
            } else if (currentTheme == "read") {
                return null
            } else {
                return null
            }
        }

    companion object {
        /**
         * Builds both theme bindings eagerly, so switching themes with setTheme needs no further
         * inflation; the new wrapper keeps the "read" theme until setTheme is called.
         */
        fun inflate(
            layoutInflater: LayoutInflater,
            container: ViewGroup? = null,
            loaded: Boolean = false,
        ): PersonalHomeMineBinding {
            val personalHomeMineBindingWrapper = PersonalHomeMineBinding()
            personalHomeMineBindingWrapper.container = container
            personalHomeMineBindingWrapper.layoutInflater = layoutInflater
            personalHomeMineBindingWrapper.loaded = loaded
            personalHomeMineBindingWrapper.normalBinding =
                FragmentMineBinding.inflate(layoutInflater, container, loaded)
            personalHomeMineBindingWrapper.readBinding =
                PersonalHomeMineBinding2.inflateAndAttach(layoutInflater, container, loaded)
            return personalHomeMineBindingWrapper
        }
    }
}
