/*
 * Keeps a list of WonderfulPop windows for each Activity and forwards window focus changes only to
 * the pops that are showing. addPop, removePop and clearActivity maintain the map, which keeps
 * each activity referenced until clearActivity runs.
 */
package app.popwindow.manager

import android.app.Activity
import com.solrino.popwindow.view.WonderfulPop

object WonderfulPopManager {

    private val pops: MutableMap<Activity, MutableList<WonderfulPop>> = HashMap()

    fun addPop(activity: Activity, pop: WonderfulPop) {
        // A fresh list is used only when the activity has no entry; adding the same pop twice
        // lists it twice.
        var current: MutableList<WonderfulPop> = ArrayList()
        if (pops.containsKey(activity)) {
            current = pops.get(activity) ?: current
        }
        current.add(pop)
        pops.put(activity, current)
    }

    fun dispatchWindowFocusChanged(activity: Activity?, hasFocus: Boolean) {
        val current = pops[activity]
        if (current == null) {
            return
        }
        for (pop in current) {
            if (pop.isShowing()) {
                pop.onWindowFocusChanged(hasFocus)
            }
        }
    }

    fun clearActivity(activity: Activity) {
        if (pops.containsKey(activity)) {
            pops.remove(activity)
        }
    }

    fun removePop(activity: Activity, easyPop: WonderfulPop) {
        if (pops.containsKey(activity)) {
            val current = pops[activity] ?: return
            val it: MutableIterator<WonderfulPop> = current.iterator()

            // Removes every equal entry, not just the first.
            while (it.hasNext()) {
                if (it.next() == easyPop) {
                    it.remove()
                }
            }
        }
    }
}
