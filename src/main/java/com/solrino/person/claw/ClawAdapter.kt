/*
 * Shows the my-claw page's rows from a list of ClawInfo. getItemViewType picks a row kind from the
 * field an info carries, onCreateViewHolder inflates the matching view, and onBindViewHolder binds
 * by that view's class. One foot row always follows the data. The adapter keeps the last header
 * view and every banner view it inflates, so setClawNum and the page's onStart, onStop and release
 * calls reach them outside binding. Taps from exp, tips and task rows go to the one listener set
 * with setOnTaskClickListener.
 */
package com.solrino.person.claw

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.person.claw.data.DataClawTask
import person.binding.ClawBannerItemBinding
import person.binding.ClawHeaderBinding
import person.binding.ClawTipsItemBinding
import person.binding.PersonItemClawExpBinding
import person.binding.PersonItemClawFootBinding
import person.binding.PersonItemClawTaskBinding
import person.binding.PersonItemClawTitleBinding

/**
 * The rows of the my-claw page: each ClawInfo shows as a header (count), banner (ad plans), title
 * or task row (sign/fox, exp, tips by task type); a foot closes the list.
 */
class ClawAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_BANNER = 1
        const val TYPE_TITLE = 2
        const val TYPE_TASK = 3
        const val TYPE_EXP = 4
        const val TYPE_TIPS = 5
        const val TYPE_FOOT = 6
    }

    interface OnTaskClickListener {
        fun onSignClick()

        fun onReceiveClick()

        fun onTaskClick()

        /**
         * Has an empty default, so listeners need not implement it; task rows map it to
         * onReceiveClick.
         */
        fun onConfirm() {}
    }

    private val items = ArrayList<ClawInfo>()
    private var listener: OnTaskClickListener? = null
    /**
     * Null until setClawNum is called; while it is null, binding leaves the header's count as
     * setData set it.
     */
    private var clawNum: Int? = null
    private var headerView: ClawHeaderView? = null
    /**
     * Grows with each banner holder created and is emptied only by release.
     */
    private val bannerViews = ArrayList<ClawBannerView>()

    fun setOnTaskClickListener(listener: OnTaskClickListener?) {
        this.listener = listener
    }

    /**
     * A null list leaves only the foot row.
     */
    fun setDataList(list: List<ClawInfo>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Kept so that a header bound later shows it too, and pushed at once to a header already
     * shown.
     */
    fun setClawNum(num: Int?) {
        clawNum = num
        headerView?.updateCount(num)
    }

    fun onStart() {
        headerView?.resumeAnimation()
        for (view in bannerViews) {
            view.onShow()
        }
    }

    fun onStop() {
        headerView?.pauseAnimation()
        for (view in bannerViews) {
            view.onHide()
        }
    }

    fun release() {
        headerView?.cancelAnimation()
        for (view in bannerViews) {
            view.stopBanner()
        }
        bannerViews.clear()
    }

    /**
     * One extra position for the foot, so an empty list still has one row.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int {
        if (position >= items.size) {
            return TYPE_FOOT
        }
        val info = items[position]
        val task = info.task
        return when {
            // Checked before adPlans and title, so an info with a task is a task-kind row whatever
            // else it holds. Exp and feed tasks get their own views; other task types get the
            // plain task view.
            task != null -> when (task.type) {
                DataClawTask.TYPE_EXP -> TYPE_EXP
                DataClawTask.TYPE_FEED -> TYPE_TIPS
                else -> TYPE_TASK
            }
            info.adPlans != null -> TYPE_BANNER
            info.title != null -> TYPE_TITLE
            else -> TYPE_HEADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = when (viewType) {
            TYPE_HEADER -> ClawHeaderBinding.inflate(inflater, parent, false).header.also { headerView = it }
            TYPE_BANNER -> ClawBannerItemBinding.inflate(inflater, parent, false).banner.also { bannerViews.add(it) }
            TYPE_TITLE -> PersonItemClawTitleBinding.inflate(inflater, parent, false).titleView
            TYPE_EXP -> PersonItemClawExpBinding.inflate(inflater, parent, false).clawExpView
            TYPE_TIPS -> ClawTipsItemBinding.inflate(inflater, parent, false).clawTips
            TYPE_TASK -> PersonItemClawTaskBinding.inflate(inflater, parent, false).taskView
            else -> PersonItemClawFootBinding.inflate(inflater, parent, false).clawFoot
        }
        return BaseViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The foot position has no ClawInfo, so info is null there.
        val info = if (position < items.size) items[position] else null
        when (val view = holder.itemView) {
            is ClawHeaderView -> {
                view.setData(info)
                if (clawNum != null) {
                    view.updateCount(clawNum)
                }
            }
            is ClawBannerView -> {
                view.setData(info)
                view.startBannerIfVisible()
            }
            is ClawTitleView -> view.setData(info)
            is ClawExpView -> {
                // Set before setData. These rows keep the listener as it is now, so a later
                // setOnTaskClickListener reaches them only once they are rebound.
                view.mOnTaskClickListener = listener
                view.setData(info)
            }
            is ClawTipsView -> {
                view.mOnTaskClickListener = listener
                view.setData(info)
            }
            is ClawTaskView -> {
                // The sign task's tap opens the sign dialog; the fox task's confirm receives the claw.
                view.mOnTaskClickListener = object : OnTaskClickListener {
                    // Reads the adapter's listener on each tap, so task rows follow a listener set
                    // after they were bound.
                    override fun onSignClick() {
                        listener?.onSignClick()
                    }

                    override fun onReceiveClick() {
                        listener?.onReceiveClick()
                    }

                    override fun onTaskClick() {
                        listener?.onSignClick()
                    }

                    override fun onConfirm() {
                        listener?.onReceiveClick()
                    }
                }
                view.setData(info)
            }
        }
    }
}
