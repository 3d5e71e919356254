/*
 * Shows one shared floating view across the app's activities; FloatingController holds it and
 * builds it from layoutId only when it has no view yet. Chained setters store the layout,
 * position, blacklist and listener, and the drag and edge flags are also pushed to the current
 * view if one exists. attach places the view in the given activity and registers this object for
 * lifecycle events. After that, each started activity outside the blacklist receives the view and
 * each stopped one releases it. detach removes the view and ends that tracking, and setLayoutId
 * must run before the view is first built to take effect.
 */
package skin.support.ui_module.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

object FloatingManager : Application.ActivityLifecycleCallbacks {
    private var layoutId: Int = 0

    private var layoutParams: FrameLayout.LayoutParams = createDefaultLayoutParams()

    /**
     * Matched by exact runtime class, so a subclass of a listed activity still gets the view;
     * addBlackList only appends and keeps duplicates.
     */
    private val blackList = mutableListOf<Class<*>>()

    var isDraggable: Boolean =true
        private set

    var isAutoMoveToEdge: Boolean = true
        private set

    private var application: Application? = null

    private var callback: FloatingListener? = null

    private var showListener: ((FloatingMagnetView) -> Unit)? = null

    private var hideListener: ((FloatingMagnetView) -> Unit)? = null



    fun setApplication(application: Application): FloatingManager {
        this.application = application
        return this
    }

    fun setLayoutId(layoutId: Int): FloatingManager {
        this.layoutId = layoutId
        return this
    }

    fun setLayoutParams(params: FrameLayout.LayoutParams): FloatingManager {
        this.layoutParams = params
        return this
    }

    fun addBlackList(blackList: List<Class<*>>): FloatingManager {
        this.blackList.addAll(blackList)
        return this
    }

    fun setCallback(callback: FloatingListener): FloatingManager {
        this.callback = callback
        return this
    }

    fun setDraggable(draggable: Boolean): FloatingManager {
        isDraggable = draggable
        // With no view yet only the flag changes; attachFloatingView applies it on the next
        // attach.
        FloatingController.get().view?.setDraggable(draggable)
        return this
    }

    fun setAutoMoveToEdge(autoMoveToEdge: Boolean): FloatingManager {
        isAutoMoveToEdge = autoMoveToEdge
        FloatingController.get().view?.setAutoMoveToEdge(autoMoveToEdge)
        return this
    }

    @JvmStatic
    fun getCallback(): FloatingListener? {
        return callback
    }

    private fun createDefaultLayoutParams(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.BOTTOM or Gravity.END
        // Gives margins of left 0, top and right copied from the fresh params (0 for new params)
        // and bottom 500 pixels, so the view sits at the bottom end, 500 px above the bottom edge.
        params.setMargins(0, params.topMargin, params.rightMargin, 500)
        return params
    }

    private fun attachFloatingView(activity: Activity) {
        val controller = FloatingController.get()
        if (controller.view == null) {
            controller.setView(EnFloatingView(activity, layoutId))
        }
        // Layout params and the draggable state are reapplied on every attach, so later setter
        // changes reach the view when the next activity starts.
        controller.setLayoutParams(layoutParams)
        controller.attach(activity)
        controller.setDraggable(isDraggable)
        controller.setListener(ActivityAttachCallback(activity))
    }

    /**
     * 在目标Activity中添加悬浮视图
     */
    fun attach(activity: AppCompatActivity) {
        attachFloatingView(activity)
        // Unregistering first keeps repeated attach calls from leaving this object registered more
        // than once.
        activity.application.unregisterActivityLifecycleCallbacks(this)
        activity.application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 在目标Activity中移除悬浮视图
     */
    fun detach(activity: AppCompatActivity) {
        FloatingController.get().remove()
        FloatingController.get().detach(activity)
        activity.application.unregisterActivityLifecycleCallbacks(this)
    }

    private fun isInBlackList(activity: Activity): Boolean {
        return blackList.contains(activity::class.java)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        // When moving between activities, Android starts the new one before stopping the old, so
        // this attach runs before the old activity's detach in onActivityStopped.
        if (isInBlackList(activity)) return
        attachFloatingView(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {
        if (isInBlackList(activity)) return
    }

    override fun onActivityStopped(activity: Activity) {
        if (isInBlackList(activity)) return
        FloatingController.get().detach(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    interface FloatingListener {
        fun onFloatingViewAttached(view: View, activity: Activity)
        fun onFloatingViewDetached(view: View)
    }
}
