package com.solrino.ui.layoutmanager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A gallery row: a linear layout manager whose items snap to the centre; the item that comes to
 * rest in the centre is reported to the [OnItemSelectedListener] with its adapter position.
 */
class GalleryLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {

    interface OnItemSelectedListener {
        fun onItemSelected(recyclerView: RecyclerView?, view: View?, position: Int)
    }

    private val snapHelper = LinearSnapHelper()
    private var recyclerView: RecyclerView? = null
    private var listener: OnItemSelectedListener? = null
    private var selectedPosition = RecyclerView.NO_POSITION

    /** Lays the gallery out in recyclerView and starts it at position, centred. */
    fun attach(recyclerView: RecyclerView, position: Int) {
        this.recyclerView = recyclerView
        recyclerView.layoutManager = this
        snapHelper.attachToRecyclerView(recyclerView)
        scrollToPosition(position)
        recyclerView.post { reportCentre() }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    /** Scrolls view smoothly to the centre; it is reported once it rests there. */
    fun scrollToView(recyclerView: RecyclerView, view: View?) {
        view ?: return
        val distance = snapHelper.calculateDistanceToFinalSnap(this, view) ?: return
        recyclerView.smoothScrollBy(distance[0], distance[1])
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            reportCentre()
        }
    }

    private fun reportCentre() {
        val view = snapHelper.findSnapView(this) ?: return
        val position = getPosition(view)
        if (position != selectedPosition) {
            selectedPosition = position
            listener?.onItemSelected(recyclerView, view, position)
        }
    }
}
