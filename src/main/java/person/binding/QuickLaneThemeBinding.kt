/*
 * Manages one quick-lane section that can render as a "normal" or "read" layout inside a stored
 * container. Unlike the item binding, it inflates on demand: every accepted setTheme clears the
 * container, inflates a fresh binding for the chosen theme and notifies listeners with the old and
 * new theme. create runs that path once with forceUpdate, so the first inflation happens before
 * any caller can register a listener.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.person.personal.center.theme.view.LaneIndicatorView

class QuickLaneThemeBinding private constructor(
) : ViewBinding {
    companion object {

        fun create(
            layoutInflater: LayoutInflater,
            container: ViewGroup? = null,
            enabled: Boolean = false
        ): QuickLaneThemeBinding {
            val viewHolder = QuickLaneThemeBinding()
            viewHolder.container = container;
            viewHolder.inflater = layoutInflater;
            viewHolder.enabled = enabled;
            // inflates the layout of the current theme into the container
            viewHolder.setTheme(viewHolder.theme, true)
            return viewHolder
        }
    }

    private var normalBinding: LayoutPersonQuickLaneBinding? = null
    /**
     * Each field keeps its last inflated binding. After a switch away, that root has been removed
     * from the container, but layout and the accessors ignore it because they branch on theme.
     */
    private var readBinding: QuickLaneReadBinding? = null
    private var theme = "normal"
    private val listeners = mutableListOf<(String, String) -> Unit>()

    private var container: ViewGroup? = null
    private var inflater: LayoutInflater? = null
    private var enabled: Boolean? = null

    override fun getRoot(): View {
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

    fun <T : View> findTypeView(id: Int): T? {
        return findView(id) as T?
    }

    fun setTheme(theme: String, forceUpdate: Boolean = false) {
        if (this.theme != theme || forceUpdate) {
            if (!themes.contains(theme)) {
                throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${themes}")
            }
            val oldTheme = this.theme
            this.theme = theme
            // With no inflater or container, the new theme is stored but nothing is inflated and
            // listeners are not called. layout then stays null for a theme that was never
            // inflated, and getRoot throws.
            if (inflater == null) return
            if (container == null) return
            container!!.apply {
                // Removes every child, not only the previous root, so the container must hold
                // nothing else.
                this.removeAllViews()
            }
            when (this.theme) {
                "normal" -> {
                    // Replaces any earlier normal binding, so forceUpdate on the same theme yields
                    // new view instances and leaves earlier references stale.
                    normalBinding = LayoutPersonQuickLaneBinding.inflate(inflater!!, container!!)
                }
                "read" -> {
                    readBinding = QuickLaneReadBinding.inflate(inflater!!, container!!)
                }
                else -> {
                    throw NullPointerException("not found binding")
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

    val recyclerView: UxinRecyclerView?
        get() {
            return when (theme) {
                "normal" -> normalBinding?.recyclerView
                "read" -> readBinding?.recyclerView
                else -> null
            }
        }

    /**
     * Only the read layout has this view, so under "normal" this returns null.
     */
    val readIndicatorView: LaneIndicatorView?
        get() {
            return when (theme) {
                "read" -> readBinding?.indicatorView
                else -> null
            }

        }
}
