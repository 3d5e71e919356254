/*
 * Wraps two generated title-bar bindings, "normal" and "read", behind one object and swaps which
 * one is shown. Factory.inflate records the inflater and the optional parent, then forces setTheme
 * on the default theme. setTheme clears the parent, inflates the chosen layout into it and passes
 * the old and new names to each registered ToggleCallback. The accessors read whichever binding
 * matches the current theme, so a view obtained before a switch belongs to a layout that is no
 * longer attached.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.floating.ToggleCallback

class UserProfileTitleBarThemeComposeBinding private constructor(): ViewBinding {
    private var inflater: LayoutInflater? = null
    private var parent: ViewGroup? = null
    private var enabled: Boolean? = null
    /**
     * The inactive binding keeps its views after a switch, but removeAllViews has detached them
     * from the parent. Returning to that theme inflates a new binding rather than reusing this
     * one.
     */
    private var normalBinding: UserProfileTitleBarBinding? = null
	private var readBinding: UserProfileTitleBarBinding2? = null
	private var theme: String = "normal"
    private val listeners = mutableListOf<ToggleCallback<in String, in String, Unit>>()

    companion object Factory {
        fun inflate(layoutInflater: LayoutInflater, group: ViewGroup? = null, enabled: Boolean = false): UserProfileTitleBarThemeComposeBinding {
            val binding = UserProfileTitleBarThemeComposeBinding()
            binding.parent = group
            binding.inflater = layoutInflater
            binding.enabled = enabled
            // setTheme builds a detached container when group is null, so getRoot does not throw
            // once this returns. Force gets past the equal-theme early return, and no listener is
            // registered yet.
            binding.setTheme(binding.theme, true)
            return binding
        }
    }

	val currentRoot: View?
		get() {
			return when (theme) {
				"normal" -> normalBinding?.root
				"read" -> readBinding?.root
				else -> throw NullPointerException("rootView is null")
			}
		}
	fun addListener(listener: ToggleCallback<in String, in String, Unit>) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun findViewById(id: Int): View? {
        return when (theme) {
            "normal" -> this.normalBinding?.root?.findViewById(id)
			"read" -> this.readBinding?.root?.findViewById(id)
			else -> null
        }
    }

    override fun getRoot(): View {
        return currentRoot ?: throw NullPointerException("rootView is null")
    }

    fun <T : View> findTypedViewById(id: Int): T? {
        return findViewById(id) as? T?
    }

	/**
	 * Only the normal layout has this view, so it is null under "read" even after inflation, and
	 * callers must handle that case.
	 */
	val followButton: com.solrino.sharedbox.attention.AttentionButton? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.btnFollow
			"read" -> null
			else -> null
        }
    }

	/**
	 * From here on, each accessor picks one view from the normal binding or the read binding by
	 * the current theme. It returns null only when that binding has not been created.
	 */
	val backButton: androidx.appcompat.widget.AppCompatImageView? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.ivBackUserProfile
			"read" -> this.readBinding?.backImage
			else -> null
        }
    }

	val shareButton: androidx.appcompat.widget.AppCompatImageView? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.ivMoreUserProfile
			"read" -> this.readBinding?.moreImage
			else -> null
        }
    }

	val avatarImage: com.google.android.material.imageview.ShapeableImageView? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.ivPersonalAvatar
			"read" -> this.readBinding?.avatarImage
			else -> null
        }
    }

	val messageButton: androidx.appcompat.widget.AppCompatImageView? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.ivShareUserProfile
			"read" -> this.readBinding?.shareImage
			else -> null
        }
    }

	val container: View? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.llPersonalTopAvatar
			"read" -> this.readBinding?.topAvatarLayout
			else -> null
        }
    }

	/**
	 * setTheme checks names against this list. A new theme also needs a branch in setTheme's when,
	 * or that else branch throws.
	 */
	val themes: List<String> get() {
        return listOf("normal", "read")
    }

	val themeName: String get() {
        return theme
    }

	val titleView: androidx.appcompat.widget.AppCompatTextView? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.tvPersonalNickname
			"read" -> this.readBinding?.nicknameText
			else -> null
        }
    }
	fun removeListener(listener: ToggleCallback<in String, in String, Unit>) {
        listeners.remove(listener)
    }

    // Inflates the layout of the given theme into the parent and notifies listeners with (old theme, new theme)
    fun setTheme(theme: String, force: Boolean = false) {
        val previous = this.theme
        // For example, setTheme("normal") right after inflate does nothing, because the name is
        // unchanged and force is false.
        if (previous == theme && !force) return
        if (!themes.contains(theme)) {
            throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${themes}")
        }
        // This is assigned even when there is no inflater. themeName then reports a
        // theme with no views.
        this.theme = theme
        val inflater = this.inflater
        if (inflater != null) {
            // When there is no parent, a detached container is created and kept as the parent.
            val parent = this.parent ?: ConstraintLayout(inflater.context).also { this.parent = it }
            // Removes every child of the parent, so a group passed to inflate should hold only
            // this title bar.
            parent?.removeAllViews()
            when (this.theme) {
				"normal" -> this.normalBinding = UserProfileTitleBarBinding.inflate(inflater!!, parent!!)
				"read" -> this.readBinding = UserProfileTitleBarBinding2.inflate(inflater!!, parent!!)
				else -> throw NullPointerException("not found binding")
            }
            // Receives (previous, new). Both are "normal" on the initial forced call. Changing
            // listeners inside invoke would break this iteration.
            for (listener in listeners) {
                listener.invoke(previous, theme)
            }
        }
    }
}
