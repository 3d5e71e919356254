package com.solrino.person.personal.center.theme.tab

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import org.robolectric.Shadows.shadowOf

/** The mine tab's shortcut row (the stand-in's user_shortcuts, in their order) as a person taps it. */
object MineShortcuts {

    /** Opens the mine tab, taps the shortcut at position and returns the page that the app started. */
    fun tap(position: Int): Intent {
        val main = ShellTestSupport.openMineTab()
        val lane = { main.findViewById<View>(R.id.personalQuickLaneView)?.findViewById<RecyclerView>(R.id.recyclerView) }
        ShellTestSupport.await { (lane()?.adapter?.itemCount ?: 0) > position }
        lane()!!.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        lane()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return ShellTestSupport.nextStarted()!!
    }
}
