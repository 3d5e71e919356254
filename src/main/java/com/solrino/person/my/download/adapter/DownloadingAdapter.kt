/*
 * Shows the rows of a download cursor as list items, each with a title decoded from stored JSON, a
 * status line and a progress bar, and keeps per-row check marks for a multi-select mode. bindView
 * reads the row at the cursor's current position, caches a DataDownloadingItem for that position
 * in items, and picks the look from the download status; bindTitle chooses how to decode the JSON
 * from the type column. checkedStates is indexed by cursor position and shared by
 * setSelectModeAndReset, toggleChecked, toggleSelectAll and bindView. swapCursor carries check
 * marks over to a new cursor by matching `_id` values, and taps on a row's delete icon are passed
 * to onItemClickListener with that row's position.
 */
package com.solrino.person.my.download.adapter

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R2
import com.solrino.person.my.helper.DownloadActionHelper
import com.solrino.person.network.data.DataDownloadingItem
import listener.ViewClickListener
import logging.Logger2

/**
 * 下载中Adapter
 */
class DownloadingAdapter(
    val context: Context,
    c: Cursor,
    autoRequery: Boolean
) :
    CursorAdapter(context, c, autoRequery) {

    /**
     * Chooses whether rows show the choose icon or the delete icon, and changes the text shown for
     * paused rows.
     */
    var selectMode = false

    /**
     * 用于存储索引对应的数据库id
     */
    var items: SparseArray<DataDownloadingItem> = SparseArray()

    /**
     * 用户选择状态，和Cursor的position保持一致
     */
    var checkedStates: Array<Boolean?>? = null

    /**
     * Called with the cursor position of the row whose delete icon was tapped; while null, taps do
     * nothing.
     */
    var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * Entering select mode replaces checkedStates with a fresh all-false array sized to the
     * current count, so earlier checks are dropped. Leaving it keeps the old array, which bindView
     * still reads to pick the choose icon's image. Every visible row is then rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectModeAndReset(selectMode: Boolean) {
        this.selectMode = selectMode
        if (selectMode) {
            val count = count
            val checkedStates = Array<Boolean?>(count) { _ ->
                false
            }
            this.checkedStates = checkedStates
        }
        notifyDataSetChanged()
    }

    /**
     * Inflates with a null parent, so layout params on the layout's root are not applied. The
     * child views are cached in a ViewHolder on the view's tag so that bindView does not have to
     * look them up on each bind.
     */
    @SuppressLint("InflateParams")
    override fun newView(context: Context?, cursor: Cursor?, group: ViewGroup?): View? {
        val view: View =
            LayoutInflater.from(context).inflate(R2.Layout2.person_item_downloading, null)
        val viewHolder = ViewHolder()
        viewHolder.titleView = view.findViewById(R2.Id.tv_title)
        viewHolder.progressBar = view.findViewById(R2.Id.progress_bar)
        viewHolder.statusView = view.findViewById(R2.Id.tv_status)
        viewHolder.speedView = view.findViewById(R2.Id.tv_speed)
        viewHolder.deleteView = view.findViewById(R2.Id.iv_delete)
        viewHolder.chooseView = view.findViewById(R2.Id.iv_choose)
        view.tag = viewHolder
        return view
    }

    override fun bindView(view: View?, context: Context?, cursor: Cursor?) {
        if (cursor == null) {
            return
        }

        val tag = view?.tag

        // A view without a ViewHolder tag is left exactly as it was.
        if (tag == null || tag !is ViewHolder) {
            return
        }
        // Any failure in here is logged and stops binding the row, leaving the rest of the view as
        // it was last bound. Examples are a column index of -1 from a missing column, a
        // non-numeric type in bindTitle's toInt, or a position past the end of checkedStates.
        try {
            val position = cursor.position
            val downloadingId = cursor.getInt(cursor.getColumnIndex("_id"))
            val downloadingStatus = cursor.getInt(cursor.getColumnIndex("status"))
            val downloadingType = cursor.getString(cursor.getColumnIndex("extra_data_4"))
            //extraJson this json string is radio or live obj
            val extraJson = cursor.getString(cursor.getColumnIndex("extra_data_json"))
            val resStatus = cursor.getString(cursor.getColumnIndex("extra_data_2"))

            val item = DataDownloadingItem()
            item.dbId = downloadingId
            item.dbType = downloadingType
            item.dbStatus = downloadingStatus
            item.resStatus = resStatus

            // Keyed by cursor position and overwritten on every bind, so only positions bound so
            // far have an entry.
            this.items.put(position, item)

            bindTitle(tag.titleView, downloadingType, extraJson, item)

            when (downloadingStatus) {
                DownloadManager.STATUS_RUNNING -> {
                    val downloadingCurrent =
                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val downloadingTotal =
                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val downloadingSpeed =
                        cursor.getLong(cursor.getColumnIndex("current_speed"))

                    // A running download with no bytes received yet looks the same as a pending
                    // one.
                    if (downloadingCurrent <= 0) {
                        bindWaitingState(tag)
                    } else {
                        tag.progressBar?.visibility = View.VISIBLE
                        tag.speedView?.visibility = View.VISIBLE
                        tag.statusView?.setTextColor(
                            ResourceUtils2.getColor(
                                R2.ColorRes.color_text_2nd
                            )
                        )
                        tag.statusView?.text =
                            context?.resources?.getString(
                                R2.StringRes.person_downloading_item_running_tips,
                                DownloadActionHelper.formatSize(downloadingCurrent),
                                DownloadActionHelper.formatSize(downloadingTotal)
                            )

                        tag.speedView?.text =
                            context?.resources?.getString(
                                R2.StringRes.person_downloading_item_download_speed,
                                DownloadActionHelper.formatSize(downloadingSpeed)
                            )

                        bindProgress(tag.progressBar, downloadingCurrent, downloadingTotal)
                    }
                }
                DownloadManager.STATUS_PAUSED -> {
                    tag.progressBar?.visibility = View.GONE
                    tag.speedView?.visibility = View.GONE
                    tag.statusView?.setTextColor(
                        ResourceUtils2.getColor(
                            R2.ColorRes.color_text_2nd
                        )
                    )
                    // In select mode a paused row reads as not started rather than paused.
                    tag.statusView?.text =
                        if (selectMode)
                            ResourceUtils2.getString(R2.StringRes.person_download_not_started)
                        else
                            ResourceUtils2.getString(R2.StringRes.person_downloading_item_pause)
                }
                DownloadManager.STATUS_FAILED -> {
                    tag.progressBar?.visibility = View.GONE
                    tag.speedView?.visibility = View.GONE
                    tag.statusView?.setTextColor(
                        ResourceUtils2.getColor(
                            R2.ColorRes.color_FF8383
                        )
                    )
                    tag.statusView?.text =
                        ResourceUtils2.getString(R2.StringRes.person_downloading_item_failure)
                }
                DownloadManager.STATUS_PENDING -> {
                    bindWaitingState(tag)
                }
            }
            if (selectMode) {
                tag.chooseView?.visibility = View.VISIBLE
                tag.deleteView?.visibility = View.GONE
            } else {
                tag.chooseView?.visibility = View.GONE
                tag.deleteView?.visibility = View.VISIBLE
            }
            // A null checkedStates shows every row with the unchecked circle.
            if (this.checkedStates?.get(position) == true) {
                tag.chooseView?.setImageResource(R2.DrawableRes.person_icon_download_hook)
            } else {
                tag.chooseView?.setImageResource(R2.DrawableRes.person_icon_download_circle)
            }
            // A new listener is set on each bind and captures this row's position, replacing the
            // one left by the row this view showed before.
            tag.deleteView?.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    this@DownloadingAdapter.onItemClickListener?.invoke(position)
                }
            })
        } catch (e: Exception) {
            Logger2.log(TAG, "bindView cursor exception , e = $e")
        }
    }

    private fun bindWaitingState(holder: ViewHolder) {
        holder.progressBar?.visibility = View.GONE
        holder.speedView?.visibility = View.GONE
        holder.statusView?.setTextColor(
            ResourceUtils2.getColor(
                R2.ColorRes.color_text_2nd
            )
        )
        holder.statusView?.text =
            ResourceUtils2.getString(R2.StringRes.down_page_status_waiting)
    }

    /**
     * ProgressBar takes Int values, so total and current are shifted right by the same amount
     * until total fits in an Int, which keeps their ratio. Example: total 6,000,000,000 needs
     * shift 2, giving max 1,500,000,000; current 3,000,000,000 becomes 750,000,000, which is half.
     * A total of zero or less is not shifted.
     */
    private fun bindProgress(bar: ProgressBar?, current: Long, total: Long) {
        if (bar == null) return
        var shift = 0
        while ((total shr shift) > Int.MAX_VALUE) shift++
        bar.max = (total shr shift).toInt()
        bar.progress = (current shr shift).toInt()
    }

    private fun bindTitle(
        titleView: TextView?,
        type: String?,
        json: String?,
        item: DataDownloadingItem?
    ) {
        // Returns without touching the text, so a recycled view keeps its earlier title.
        if (titleView == null || type == null || json == null) {
            return
        }
        var title: String? = null
        // A non-numeric type throws here and is caught in bindView. An unrecognised number leaves
        // title null, which clears the text.
        when (type.toInt()) {
            TYPE_ROOM -> {
                val roomInfo = JsonUtils.fromJson(
                    json,
                    DataLiveRoomInfo::class.java
                ) as DataLiveRoomInfo?
                title = roomInfo?.title

                // Only the room type stores the decoded object on the item. The radio types set
                // only contentId.
                item?.roomInfo = roomInfo
                item?.contentId = roomInfo?.roomId ?: 0L
            }

            TYPE_RADIO_DRAMA, TYPE_RADIO_DRAMA_SET, TYPE_RADIO_SET_ALT -> {
                val dataRadioDramaSet = JsonUtils.fromJson(
                    json,
                    DataRadioDramaSet::class.java
                ) as DataRadioDramaSet?
                if (type.toInt() == TYPE_RADIO_DRAMA) {
                    // Type 1 joins the drama title and the set title with a space and uses the
                    // drama id. Types 2 and 3 use the set title and the set id.
                    title =
                        dataRadioDramaSet?.radioDramaResp?.title + " " + dataRadioDramaSet?.setTitle
                    item?.contentId = dataRadioDramaSet?.radioDramaResp?.radioDramaId ?: 0L
                } else {
                    title = dataRadioDramaSet?.setTitle
                    item?.contentId = dataRadioDramaSet?.setId ?: 0L
                }
            }

            else -> {
            }
        }

        titleView.text = title
    }

    /**
     * Does nothing while checkedStates is null. A null entry counts as unchecked, so toggling it
     * makes it true. A position outside the array throws.
     */
    fun toggleChecked(position: Int) {

        val checked = checkedStates?: return

        checked[position] = !(checked[position]?: false)
        this.notifyDataSetChanged()
    }

    /**
     * The last row gets bottom padding equal to the mini player's playerHeight. Every other row is
     * reset to zero because views are reused across positions.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view = super.getView(position, convertView, parent)
        if (view != null) {
            if (position == this.count - 1) {
                view.setPadding(0, 0, 0, MiniPlayerManager.getInstance().playerHeight)
            } else {
                view.setPadding(0, 0, 0, 0)
            }
        }
        return view
    }

    /**
     * Has to run before super.swapCursor, because oldItemId reads the adapter's current cursor,
     * which is still the old one here. Example: old rows 0 and 2 are checked with ids 15 and 22,
     * and the new cursor's ids are [22, 30], giving checkedStates [true, false]. The array is
     * replaced even outside select mode, and a null cursor leaves it empty.
     */
    override fun swapCursor(newCursor: Cursor?): Cursor? {

        val oldCheckedIds = mutableListOf<Int>()
        this.checkedStates?.forEachIndexed { index, b ->
            if (b == true) {
                oldItemId(index)?.let {
                    oldCheckedIds.add(it)
                }
            }
        }
        val checkCount = newCursor?.count ?: 0
        checkedStates = Array<Boolean?>(checkCount) { _ ->
            false
        }
        for (index in 0 until checkCount) {
            val newItemId = cursorItemId(newCursor, index)
            if (newItemId!== null && oldCheckedIds.contains(newItemId)) {
                checkedStates?.set(index, true)
            }
        }

        return super.swapCursor(newCursor)
    }

    /**
     * Moves the adapter's current cursor to the position. It returns null when there is no cursor,
     * when the position is at or past count, or on any exception. Unlike cursorItemId it does not
     * check the result of moveToPosition.
     */
    private fun oldItemId(position: Int): Int? {
        try {
            cursor?.let { c ->
                if (c.count <= position) {
                    return null
                }
                c.moveToPosition(position)
                return c.getInt(cursor.getColumnIndex("_id"))
            }
        } catch (e: Exception) {
            Logger2.log(TAG, "getOldItemDataId cursor exception , e= $e")
        }
        return null
    }

    /**
     * Same lookup as oldItemId but on the given cursor, and it returns null when the move fails.
     */
    private fun cursorItemId(cursor: Cursor?, position: Int): Int? {
        try {
            cursor?.let { c ->
                if (c.count <= position) {
                    return null
                }
                if (!c.moveToPosition(position)) {
                    return null
                }
                return c.getInt(c.getColumnIndex("_id"))
            }
        } catch (e: Exception) {
            Logger2.log(TAG, "getNewItemDataId cursor exception , e= $e")
        }
        return null
    }

    /**
     * Clears every check if the array is fully picked, otherwise sets them all. A null entry is
     * not false, so it does not stop the array from counting as fully picked. An empty array
     * counts as picked, and then nothing changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelectAll() {

        val checked = checkedStates?: return

        // all picked when no entry is explicitly false
        val allIsPicked = checked.firstOrNull {
            it == false
        } == null
        if (allIsPicked) {
            checked.forEachIndexed { index, _ ->
                checked[index] = false
            }
        } else {
            checked.forEachIndexed { index, _ ->
                checked[index] = true
            }
        }
        this.notifyDataSetChanged()
    }

    private class ViewHolder {
        var titleView: TextView? = null
        var progressBar: ProgressBar? = null
        var statusView: TextView? = null
        var speedView: TextView? = null
        var deleteView: ImageView? = null
        var chooseView: ImageView? = null
    }

    companion object {
        const val TAG = "DownloadingAdapter"

        /**
         * Matched against the integer value of the row's extra_data_4 string in bindTitle.
         */
        private const val TYPE_ROOM = 0
        private const val TYPE_RADIO_DRAMA = 1
        private const val TYPE_RADIO_DRAMA_SET = 2
        private const val TYPE_RADIO_SET_ALT = 3
    }
}
