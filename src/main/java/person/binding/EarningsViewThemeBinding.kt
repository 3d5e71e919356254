/*
 * Wraps two generated view bindings for one earnings area, one per theme, behind a single
 * ViewBinding whose root and view accessors follow whichever theme is active. Factory.inflate
 * stores the inflater and container, then forces the default "normal" theme, so that layout is
 * inflated at once. Each later setTheme call clears the container, inflates the new theme's layout
 * into it, and calls every registered listener with the old and new theme names. Accessors return
 * null for views the active layout does not have.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/**
 * Built only through Factory.inflate, since the constructor is private.
 */
class EarningsViewThemeBinding private constructor() : ViewBinding {
    /**
     * After a switch both bindings can be non-null at once, but every accessor picks by theme, so
     * the inactive theme's binding is never returned.
     */
    private var normalBinding: PersonEarningsBinding? = null
    private var readBinding: EarningsLayoutBinding? = null

    /**
     * Set only by setTheme after its require check, so it always holds a name from themes; it
     * starts as "normal", which is what Factory.inflate forces.
     */
    private var theme: String = "normal"
    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var flag: Boolean? = null

    /**
     * Null while no layout has been inflated for the current theme, for example when the factory
     * was given no container.
     */
    val currentRoot: View?
        get() = when (theme) {
        "normal" -> normalBinding?.root
        "read" -> readBinding?.root
            else -> throw NullPointerException("rootView is null")
        }

    /**
     * Throws instead of returning null, so reading root needs a binding that was created with a
     * container.
     */
    override fun getRoot(): View = currentRoot ?: throw NullPointerException("rootView is null")

    companion object Factory {
        fun inflate(layoutInflater: LayoutInflater, container: ViewGroup? = null, flag: Boolean = false): EarningsViewThemeBinding {
            return EarningsViewThemeBinding().apply {
                this.container = container
                this.inflater = layoutInflater
                this.flag = flag
                // Here theme is the new instance's own field, still "normal", and force makes
                // setTheme inflate even though the name is unchanged.
                setTheme(theme, force = true)
            }
        }
    }


    fun getThemeOf(): String {
        return theme
    }

    fun setTheme(theme: String, force: Boolean = false) {
        // Repeating the active theme does nothing unless forced; forcing re-inflates and notifies
        // listeners with equal old and new names.
        if (this.theme == theme && !force) return
        // Throws IllegalArgumentException before any state changes, so an unsupported name leaves
        // the theme and views as they were.
        require(theme in themes) { "当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${themes}" }
        val oldTheme = this.theme
        this.theme = theme


        // Without both an inflater and a container only the theme name changes: nothing is
        // inflated and no listener is called.
        if (inflater != null && container != null) {
            // Clears the previous theme's views so the container holds only the newly inflated
            // layout.
            container?.removeAllViews()
            when (this.theme) {
                "normal" -> {
                    // A fresh binding is made on every switch to this theme, replacing any earlier
                    // one.
                    normalBinding = PersonEarningsBinding.inflate(inflater!!, container!!)
                }
                "read" -> {
                    readBinding = EarningsLayoutBinding.inflate(inflater!!, container!!)
                }
                else -> throw NullPointerException("not found binding")
            }

            // 通知监听器
            themeListeners.forEach { it(oldTheme, theme) }
        }
    }

    /**
     * Searches only the active theme's root, returning null before inflation or when the id is not
     * in that layout.
     */
    fun findViewById(id: Int): View? {
        return when (theme) {
            "normal" -> normalBinding?.root?.findViewById(id)
            "read" -> readBinding?.root?.findViewById(id)
            else -> null
        }
    }

    /**
     * Returns null wherever findViewById does.
     */
    fun <T : View> findView(id: Int): T? {
        return findViewById(id) as? T
    }

    /**
     * Builds a new list on each read; setTheme checks names against it.
     */
    val themes: List<String>
        get() = listOf("normal", "read")

    /**
     * Listeners run in the order they were added and receive (old theme, new theme).
     */
    private val themeListeners = mutableListOf<(String, String) -> Unit>()

    /**
     * 增加主题切换监听
     * @param listener 回调函数，参数为 (旧主题, 新主题)
     */
    fun addThemeListener(listener: (String, String) -> Unit) {
        themeListeners.add(listener)
    }

    /**
     * 移除主题切换监听
     */
    fun removeThemeListener(listener: (String, String) -> Unit) {
        // Removal matches by equals, so pass the same function object that was given to
        // addThemeListener.
        themeListeners.remove(listener)
    }

    /**
     * 清除所有主题切换监听
     */
    fun clearThemeListeners() {
        themeListeners.clear()
    }


    // === 通用组件访问方法 ===
    val titleView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.myRedBean
            "read" -> null
            else -> null
        }

    /**
     * Like the other accessors, this yields the view only while the theme whose layout has it is
     * active; for example it is null whenever the theme is "read".
     */
    val subtitleView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.redBeanCharge
            "read" -> null
            else -> null
        }

    val amountView: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.redBeanCount
            "read" -> null
            else -> null
        }

    val avatarView: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.diamondIcon
            "read" -> null
            else -> null
        }

    val dividerView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.viewLine
            "read" -> null
            else -> null
        }

    val iconView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.bgRight
            "read" -> null
            else -> null
        }

    /**
     * The only accessor here that returns a view under both themes, taken from the bgLeft view of
     * whichever layout is active.
     */
    val guideView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.bgLeft
            "read" -> readBinding?.bgLeft
            else -> null
        }

    val leftFlagImage: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.leftFlag
            "read" -> null
            else -> null
        }

    val redBeanIconImage: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.redBeanIcon
            "read" -> null
            else -> null
        }

    val rightFlagImage: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.rightFlag
            "read" -> null
            else -> null
        }

    /**
     * Present only in the "read" layout, so null while the theme is "normal".
     */
    val currencyText: TextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.tvCurrency
            else -> null
        }

    val currencyNameText: TextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.tvCurrencyName
            else -> null
        }

    val diamondCountText: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.diamondCount
            "read" -> null
            else -> null
        }

    val myDiamondText: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.myDiamond
            "read" -> null
            else -> null
        }

    val readImage: AppCompatImageView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.ivArrow
            else -> null
        }

    val readIconImage: AppCompatImageView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.ivIcon
            else -> null
        }

    val diamondGroup: Group?
        get() = when (theme) {
            "normal" -> normalBinding?.diamondGroup
            "read" -> null
            else -> null
        }

    val redBeanGroup: Group?
        get() = when (theme) {
            "normal" -> normalBinding?.redBeanGroup
            "read" -> null
            else -> null
        }

    val spacer: Space?
        get() = when (theme) {
            "normal" -> normalBinding?.space
            "read" -> null
            else -> null
        }
}
