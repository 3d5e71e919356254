/*
 * Wraps a lazily built PopupWindow whose content a subclass supplies through getLayoutId and the
 * creation hooks. Builder-style setters record size, background, animation, gravity, anchor and
 * margins in fields. Setters with a window counterpart also push their value into an existing
 * window, so they work before or after initialize. show builds the window on first use, places it
 * by gravity or at anchor-derived coordinates, then dims the activity; onDismiss restores full
 * alpha. initialize registers the pop with WonderfulPopManager, dismiss removes it, and hide only
 * closes the window.
 */
package com.solrino.popwindow.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.popwindow.manager.WonderfulPopManager
import app.ui.layout.PopupPosition
import com.solrino.popwindow.data.ViewUnCreatedException
import com.solrino.popwindow.data.WonderfulPopGravity

/**
 * Base of the app's pops: a PopupWindow over the activity that holds the subclass layout.
 * Shown with [show] either at [setGravity] in the window, or against the view given to
 * [attachTo]. While showing, the window behind is dimmed to [setBackgroundAlpha].
 */
abstract class WonderfulPop(activity: Activity) : PopupWindow.OnDismissListener {

    /**
     * Nullable with a private setter; show returns early and initialize throws when it is null.
     */
    var activity: Activity? = activity
        private set

    val context: Context = activity

    private var popupWindow: PopupWindow? = null
    private var rootView: View? = null
    private var animationRes = 0
    /**
     * Used only when no anchor is set; ignored once attachTo has been called.
     */
    private var gravity = Gravity.CENTER
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var background: Drawable? = null
    private var backgroundAlpha = DEFAULT_BACKGROUND_ALPHA
    private var anchor: View? = null
    /**
     * Read only when an anchor is set; their codes go to PopupPosition together with the margins.
     */
    private var horizontalGravity = WonderfulPopGravity.CENTER
    private var verticalGravity = WonderfulPopGravity.TO_BELOW
    private var marginWidth = 0
    private var marginHeight = 0

    abstract fun getLayoutId(): Int

    /** Hooks run once the layout is inflated, in this order. */
    open fun onCreateView(view: View?) {}

    open fun onViewCreated(view: View?) {}

    open fun initView(view: View) {}

    open fun onShow() {}

    /** Runs when [refresh] moves a pop that is already showing. */
    open fun onUpdate() {}

    override fun onDismiss() {
        setWindowAlpha(1f)
    }

    open fun onWindowFocusChanged(hasFocus: Boolean) {}

    /** The theme is the pop's enter and exit animation style. */
    fun setTheme(themeRes: Int): WonderfulPop {
        // Stored so that a window built later picks it up; it is applied now if the window already
        // exists.
        animationRes = themeRes
        popupWindow?.animationStyle = themeRes
        return this
    }

    fun setAnimationStyle(styleRes: Int): WonderfulPop = setTheme(styleRes)

    fun setAnimator(styleRes: Int): WonderfulPop = setTheme(styleRes)

    fun setGravity(gravity: Int): WonderfulPop {
        this.gravity = gravity
        return this
    }

    fun setWidth(width: Int): WonderfulPop {
        this.width = width
        popupWindow?.width = width
        return this
    }

    fun setHeight(height: Int): WonderfulPop {
        this.height = height
        popupWindow?.height = height
        return this
    }

    fun setBackground(drawable: Drawable?): WonderfulPop {
        background = drawable
        popupWindow?.setBackgroundDrawable(drawable)
        return this
    }

    /** Alpha of the activity window while the pop shows: 1 keeps it undimmed. */
    fun setBackgroundAlpha(alpha: Float): WonderfulPop {
        backgroundAlpha = alpha
        return this
    }

    fun setAlpha(alpha: Float): WonderfulPop = setBackgroundAlpha(alpha)

    @JvmOverloads
    fun attachTo(
        anchor: View,
        horizontal: WonderfulPopGravity = WonderfulPopGravity.CENTER,
        vertical: WonderfulPopGravity = WonderfulPopGravity.TO_BELOW
    ): WonderfulPop {
        this.anchor = anchor
        horizontalGravity = horizontal
        verticalGravity = vertical
        return this
    }

    fun setMarginWidth(margin: Int): WonderfulPop {
        marginWidth = margin
        return this
    }

    fun setMarginHeight(margin: Int): WonderfulPop {
        marginHeight = margin
        return this
    }

    open fun applyBackground() {
        // Falls back to a transparent drawable, so the window always gets a background; subclasses
        // may override this to set another.
        popupWindow?.setBackgroundDrawable(background ?: ColorDrawable(Color.TRANSPARENT))
    }

    /** Inflates the layout and builds the window once; later calls return at once. */
    fun initialize(): WonderfulPop {
        // A second call does nothing, which lets show call initialize on every showing.
        if (popupWindow != null) {
            return this
        }
        val host = activity ?: throw IllegalStateException(ViewUnCreatedException("activity released"))
        val view = LayoutInflater.from(host).inflate(getLayoutId(), null)
        rootView = view
        // Focusable (last argument true) and outside-touchable, so taps outside close it and
        // onDismiss then restores alpha.
        popupWindow = PopupWindow(view, width, height, true).apply {
            isOutsideTouchable = true
            if (animationRes != 0) {
                animationStyle = animationRes
            }
            setOnDismissListener(this@WonderfulPop)
        }
        applyBackground()
        onCreateView(view)
        onViewCreated(view)
        initView(view)
        // Registers with the manager only after the hooks have run; dismiss does the matching
        // removal.
        WonderfulPopManager.addPop(host, this)
        return this
    }

    fun <T : View?> findViewById(id: Int): T {
        val view = rootView ?: throw IllegalStateException(ViewUnCreatedException("findViewById before initialize"))
        // The cast is unchecked, so T is taken on the caller's word.
        return view.findViewById<View>(id) as T
    }

    fun isShowing(): Boolean = popupWindow?.isShowing == true

    fun show() {
        val host = activity ?: return
        // Nothing shows while the activity is finishing.
        if (host.isFinishing) {
            return
        }
        initialize()
        val window = popupWindow ?: return
        val anchorView = anchor
        if (anchorView != null) {
            val (x, y) = anchorPosition(anchorView)
            // Anchor coordinates are measured from the top-left, so START|TOP is used here instead
            // of the gravity field.
            window.showAtLocation(anchorView.rootView, Gravity.START or Gravity.TOP, x, y)
        } else {
            window.showAtLocation(host.window.decorView, gravity, 0, 0)
        }
        // Dims after showing; the default 0.6 leaves the activity window at 60% opacity until
        // onDismiss sets it back to 1.
        setWindowAlpha(backgroundAlpha)
        onShow()
    }

    fun showPop() = show()

    /** Moves a showing pop back against its anchor after the anchor moved. */
    fun refresh() {
        val window = popupWindow ?: return
        val anchorView = anchor
        if (window.isShowing && anchorView != null) {
            val (x, y) = anchorPosition(anchorView)
            // A width and height of -1 keep the window's current size, so only the position
            // changes.
            window.update(x, y, -1, -1)
        }
        // onUpdate runs even when nothing was moved.
        onUpdate()
    }

    /** Closes the pop but keeps it for another [show]. */
    fun hide() {
        popupWindow?.dismiss()
    }

    /** Closes the pop and lets its activity go. */
    fun dismiss() {
        popupWindow?.dismiss()
        // Both hide and dismiss restore alpha through onDismiss; only dismiss unregisters the pop.
        activity?.let { WonderfulPopManager.removePop(it, this) }
    }

    private fun anchorPosition(anchorView: View): Pair<Int, Int> {
        // Needs initialize to have run; show calls it first, and refresh returns earlier when
        // there is no window.
        val content = rootView!!
        // UNSPECIFIED lets the content report its natural size, which is used when width or height
        // is a layout constant. With width 300 the measured width is ignored; with WRAP_CONTENT
        // (-2) the measured width is used.
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popWidth = if (width > 0) width else content.measuredWidth
        val popHeight = if (height > 0) height else content.measuredHeight
        val x = PopupPosition.calcHorizontalOffset(anchorView, horizontalGravity.code, popWidth, marginWidth)
        val y = PopupPosition.calcVerticalOffset(anchorView, verticalGravity.code, popHeight, marginHeight)
        return x to y
    }

    private fun setWindowAlpha(alpha: Float) {
        val window = activity?.window ?: return
        val params = window.attributes
        params.alpha = alpha
        // Reassigning the attributes is what applies the changed alpha to the window.
        window.attributes = params
    }

    companion object {
        private const val DEFAULT_BACKGROUND_ALPHA = 0.6f
    }
}
