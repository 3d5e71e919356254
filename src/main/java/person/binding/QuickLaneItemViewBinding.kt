/*
 * Keeps two prebuilt view trees for one quick-lane item, a "normal" and a "read" variant, and
 * exposes whichever matches the current theme string. setTheme checks the name, swaps the attached
 * root inside the stored container at the same child index, then calls every listener with the old
 * and new theme. Each accessor reads the theme field on every call, so a view fetched before a
 * switch may belong to the detached tree.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

class QuickLaneItemViewBinding private constructor(
) : ViewBinding {
    companion object {

        fun create(
            layoutInflater: LayoutInflater,
            container: ViewGroup? = null,
            enabled: Boolean = false
        ): QuickLaneItemViewBinding {
            // Both layouts are inflated here; only the current theme's tree is attached when
            // enabled. setTheme swaps the attached tree and never inflates again.
            val viewHolder = QuickLaneItemViewBinding()
            viewHolder.container = container;
            viewHolder.inflater = layoutInflater;
            viewHolder.enabled = enabled;
            viewHolder.normalBinding =
                LayoutPersonlQuickLaneItemBinding.inflate(layoutInflater, container, false)
            viewHolder.readBinding =
                PersonQuickLaneItemBinding.inflate(layoutInflater, container, false)
            // Because theme starts as "normal", this attaches the normal root. With enabled false
            // nothing is added here, and setTheme never swaps views either.
            if (enabled) viewHolder.layout?.let { container?.addView(it) }
            return viewHolder
        }
    }

    private var normalBinding: LayoutPersonlQuickLaneItemBinding? = null
    private var readBinding: PersonQuickLaneItemBinding? = null
    /**
     * Always one of the names in themes, because setTheme throws before assigning anything else,
     * so the else branches in the getters are not reached.
     */
    private var theme = "normal"
    /**
     * Called in insertion order with (oldTheme, newTheme). removeListener drops the first equal
     * entry, so the same lambda reference must be passed.
     */
    private val listeners = mutableListOf<(String, String) -> Unit>()
    private var container: ViewGroup? = null
    private var inflater: LayoutInflater? = null
    private var enabled: Boolean? = null

    override fun getRoot(): View {
        // Throws only when the current theme's binding is absent, but create fills both bindings.
        return layout ?: throw NullPointerException("rootView is null")
    }

    val themes: List<String>
        get() {
            return listOf(
                "normal",
                "read",
            )
        }

    fun getTheme(): String {
        return theme
    }

    fun findView(id: Int): View? {
        if (theme == "normal") return normalBinding?.root?.findViewById(id)
        if (theme == "read") return readBinding?.root?.findViewById(id)
        return null
    }

    /**
     * T is erased, so this cast is unchecked: a wrong T fails with ClassCastException where the
     * caller uses the result, not here.
     */
    fun <T : View> findTypeView(id: Int): T? {
        return findView(id) as T?
    }

    fun setTheme(theme: String, forceUpdate: Boolean = false) {
        // With forceUpdate and an unchanged theme, oldLayout and newLayout are the same view, so
        // nothing moves but listeners still fire.
        if (this.theme != theme || forceUpdate) {
            if (!themes.contains(theme)) {
                throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${themes}")
            }
            val oldTheme = this.theme
            val oldLayout = layout
            this.theme = theme
            val newLayout = layout
            val parent = container
            // The swap needs enabled true, a container, both roots and the old root still being a
            // child. If the old root sits at index 2, it is removed and the new root is inserted
            // at 2, which keeps sibling order. If any check fails, the theme still changes and
            // listeners are still notified.
            if (enabled == true && parent != null && oldLayout != null && newLayout != null && oldLayout !== newLayout) {
                val index = parent.indexOfChild(oldLayout)
                if (index >= 0) {
                    parent.removeViewAt(index)
                    parent.addView(newLayout, index)
                }
            }
            listeners.forEach {
                it(oldTheme, this.theme)
            }
        }
    }

    /**
     * 绑定监听
     */
    fun addListener(listener: (String, String) -> Unit): Unit = run {
        listeners.add(listener)
    }

    /**
     * 解绑监听
     */
    fun removeListener(listener: (String, String) -> Unit): Unit = run {
        listeners.remove(listener)
    }

    /**
     * 清空解绑
     */
    fun clearListeners() {
        listeners.clear()
    }

    val layout: View?
        get() {
            return when (theme) {
                "normal" -> normalBinding?.root
                "read" -> readBinding?.root
                else -> throw NullPointerException("rootView is null")
            }
        }

    /**
     * This accessor and the other normal-only ones return null under "read", so callers must
     * null-check after a theme change.
     */
    val normalTitle: TextView?
        get() {
            return when (theme) {
                "normal" -> normalBinding?.count
                "read" -> null
                else -> null
            }
        }

    val normalAvatar: ShapeableImageView?
        get() {
            return when (theme) {
                "normal" -> normalBinding?.laneBg
                "read" -> null
                else -> null
            }
        }

    val normalThumbnail: ShapeableImageView?
        get() {
            return when (theme) {
                "normal" -> normalBinding?.laneCoverBg
                "read" -> null
                else -> null
            }
        }

    val normalBanner: ShapeableImageView?
        get() {
            return when (theme) {
                "normal" -> normalBinding?.laneCoverLabel
                "read" -> null
                else -> null
            }
        }

    val normalFooter: View?
        get() {
            return when (theme) {
                "normal" -> normalBinding?.item
                "read" -> null
                else -> null
            }
        }

    val readImageView: AppCompatImageView?
        get() {
            return when (theme) {
                "normal" -> null
                "read" -> readBinding?.ivIcon
                else -> null
            }
        }

    /**
     * Unlike the other accessors this resolves in both themes, to the normal title or to the read
     * tvTitle.
     */
    val readTitleView: TextView?
        get() {
            return when (theme) {
                "normal" -> normalBinding?.title
                "read" -> readBinding?.tvTitle
                else -> null
            }
        }
}
