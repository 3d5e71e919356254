/*
 * Shows one toolbar drawn by one of two generated layout bindings, "normal" or "read", and lets
 * callers switch between them at run time. Factory.inflate stores the inflater and parent, then
 * forces setTheme on the default theme so a layout exists from the start. Each later setTheme
 * clears the parent, inflates the chosen layout into it and passes the old and new theme names to
 * every registered ToggleCallback.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.floating.ToggleCallback

/**
 * Only Factory.inflate creates instances, so setTheme has always run once before any accessor is
 * read.
 */
class PersonalCenterToolBarThemeComposeBinding private constructor(): ViewBinding {
    private var inflater: LayoutInflater? = null
    private var parent: ViewGroup? = null
    private var enabled: Boolean? = null
    private var normalBinding: LayoutPersonalCenterToolbarBinding? = null
	private var readBinding: PersonalCenterToolbarBinding? = null
	/**
	 * Always a name from themes, because setTheme rejects any other name before assigning it; it
	 * starts as "normal".
	 */
	private var theme: String = "normal"
    private val listeners = mutableListOf<ToggleCallback<in String, in String, Unit>>()

    companion object Factory {
        fun inflate(layoutInflater: LayoutInflater, group: ViewGroup? = null, enabled: Boolean = false): PersonalCenterToolBarThemeComposeBinding {
            val binding = PersonalCenterToolBarThemeComposeBinding()
            binding.parent = group
            binding.inflater = layoutInflater
            binding.enabled = enabled
            // Force is needed here because theme already equals the argument, so the early return
            // would otherwise skip inflation. The listener list is still empty, so no callback
            // sees this first call.
            binding.setTheme(binding.theme, true)
            return binding
        }
    }

	/**
	 * This is null when the active theme's layout was never inflated, for example when inflate got
	 * no parent.
	 */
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

    /**
     * Searches only the active layout, so an id that exists only in the other theme's layout gives
     * null.
     */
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
	 * Each accessor from here on pairs one view from the normal binding with one from the read
	 * binding. It returns the view for the current theme, or null while that theme's binding has
	 * not been inflated.
	 */
	val backgroundImage: com.google.android.material.imageview.ShapeableImageView? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.ivPersonalAvatar
			"read" -> this.readBinding?.avatarImage
			else -> null
        }
    }

	val backButton: androidx.appcompat.widget.AppCompatImageView? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.ivScanPersonalCenter
			"read" -> this.readBinding?.scanIcon
			else -> null
        }
    }

	val shareButton: androidx.appcompat.widget.AppCompatImageView? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.ivSearchPersonalCenter
			"read" -> this.readBinding?.searchIcon
			else -> null
        }
    }

	val moreButton: androidx.appcompat.widget.AppCompatImageView? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.ivServicePersonalCenter
			"read" -> this.readBinding?.serviceIcon
			else -> null
        }
    }

	val messageButton: androidx.appcompat.widget.AppCompatImageView? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.ivSettingPersonalCenter
			"read" -> this.readBinding?.settingIcon
			else -> null
        }
    }

	val container: android.widget.LinearLayout? get() {
        return when (theme) {
			"normal" -> this.normalBinding?.llPersonalTopAvatar
			"read" -> this.readBinding?.topAvatarLayout
			else -> null
        }
    }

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
        // For example, setTheme("read") while theme is "read" returns at once. setTheme("read",
        // true) re-inflates and notifies with ("read", "read").
        if (previous == theme && !force) return
        if (!themes.contains(theme)) {
            throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${themes}")
        }
        this.theme = theme
        val inflater = this.inflater
        if (inflater != null) {
            // With no parent the method returns here after theme has already changed. themeName
            // then reports the new theme although nothing was inflated and no listener was told.
            val parent = this.parent ?: return
            // Removes every child of the parent, not only the previous toolbar, so the parent
            // should hold nothing else.
            parent?.removeAllViews()
            when (this.theme) {
				"normal" -> this.normalBinding = LayoutPersonalCenterToolbarBinding.inflate(inflater!!, parent!!)
				"read" -> this.readBinding = PersonalCenterToolbarBinding.inflate(inflater!!, parent!!)
				else -> throw NullPointerException("not found binding")
            }
            // On the forced call from inflate, previous equals theme. Listeners must not be added
            // or removed inside invoke, because the list is being iterated.
            for (listener in listeners) {
                listener.invoke(previous, theme)
            }
        }
    }
}
