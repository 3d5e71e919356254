/*
 * Switches a member area between two generated layouts, "normal" and "read", behind one
 * ViewBinding. Factory.inflate keeps the inflater and container and forces the "normal" layout in.
 * setTheme then clears the container, inflates the chosen layout and tells each listener the old
 * and new theme. Root and the view accessors read from the binding that matches the current theme
 * and return null for views the active layout lacks.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

class MemberViewThemeBinding private constructor() : ViewBinding {
    /**
     * Kept after a switch away, but only read while theme matches, so views from the inactive
     * layout are not handed out.
     */
    private var normalBinding: MemberGuideBinding? = null
    private var readBinding: ReadOpenVipBinding? = null

    /**
     * Changed only by setTheme after validation, so it always names an entry of themes.
     */
    private var theme: String = "normal"
    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var flag: Boolean? = null

    /**
     * Null until the current theme's layout has been inflated.
     */
    val currentRoot: View?
        get() = when (theme) {
        "normal" -> normalBinding?.root
        "read" -> readBinding?.root
            else -> throw NullPointerException("rootView is null")
        }

    /**
     * Throws when nothing has been inflated, for example after a factory call without a container.
     */
    override fun getRoot(): View = currentRoot ?: throw NullPointerException("rootView is null")

    companion object Factory {
        fun inflate(layoutInflater: LayoutInflater, container: ViewGroup? = null, flag: Boolean = false): MemberViewThemeBinding {
            return MemberViewThemeBinding().apply {
                this.container = container
                this.inflater = layoutInflater
                this.flag = flag
                // theme resolves to the new object's own "normal" value; force lets the call
                // inflate although the name is unchanged.
                setTheme(theme, force = true)
            }
        }
    }


    fun getThemeOf(): String {
        return theme
    }

    fun setTheme(theme: String, force: Boolean = false) {
        // Returns early for the active theme unless forced.
        if (this.theme == theme && !force) return
        // Rejects unknown names with IllegalArgumentException before touching any state.
        require(theme in themes) { "当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${themes}" }
        val oldTheme = this.theme
        this.theme = theme


        // Inflation and listener calls both need the inflater and container; without them only the
        // stored name changes.
        if (inflater != null && container != null) {
            container?.removeAllViews()
            when (this.theme) {
                "normal" -> {
                    normalBinding = MemberGuideBinding.inflate(inflater!!, container!!)
                }
                "read" -> {
                    readBinding = ReadOpenVipBinding.inflate(inflater!!, container!!)
                }
                else -> throw NullPointerException("not found binding")
            }

            // 通知监听器
            themeListeners.forEach { it(oldTheme, theme) }
        }
    }

    /**
     * Looks only in the active layout; null before inflation or when the id is absent.
     */
    fun findViewById(id: Int): View? {
        return when (theme) {
            "normal" -> normalBinding?.root?.findViewById(id)
            "read" -> readBinding?.root?.findViewById(id)
            else -> null
        }
    }

    fun <T : View> findView(id: Int): T? {
        return findViewById(id) as? T
    }

    val themes: List<String>
        get() = listOf("normal", "read")

    /**
     * Called in insertion order with (old theme, new theme).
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
        themeListeners.remove(listener)
    }

    /**
     * 清除所有主题切换监听
     */
    fun clearThemeListeners() {
        themeListeners.clear()
    }


    // === 通用组件访问方法 ===
    val avatarView: ShapeableImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivMemberBg
            "read" -> readBinding?.memberBg
            else -> null
        }

    /**
     * Only the "normal" layout has a guideline, so this is null under "read".
     */
    val guideline: Guideline?
        get() = when (theme) {
            "normal" -> normalBinding?.guideLine
            "read" -> null
            else -> null
        }

    /**
     * Maps to a differently named view in each layout, giving one title accessor for both themes.
     */
    val titleText: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvTitle
            "read" -> readBinding?.title
            else -> null
        }

    val titleDescribeText: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvTitleDescribe
            "read" -> readBinding?.titleDescribe
            else -> null
        }

    /**
     * Exists only in the "read" layout, so null under "normal".
     */
    val readImage: AppCompatImageView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.memberIcon
            else -> null
        }

    val imageView: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivMemberBtn
            "read" -> readBinding?.memberBtn
            else -> null
        }
}
