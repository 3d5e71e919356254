/*
 * Keeps a per-position selection flag array beside the list data so download items can be picked
 * while edit mode is on. switchEditMode creates a fresh all-false array, toggleItem and
 * toggleSelectAll change it, and the bind overrides read it to show the selection icon. When new
 * data arrives in edit mode, setDataList carries selections over by item id, using the two
 * abstract id lookups. addAllItems grows the array instead, so appended items follow an
 * all-selected state.
 */
package com.solrino.person.my.download.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.download.viewholder.BaseDownloadViewHolder
import com.solrino.base.baseclass.mvp.BaseListAdapter

/**
 * 通用的下载管理Adapter，集成全选和编辑功能, 需要实现 getItemIdFromList 和 getItemIdAt 方法来处理选中状态
 *
 * @param T 数据类型，可以是任意类型，但建议使用唯一标识符来区分不同的数据项
 */
abstract class AbsEditModeAdapter<T> : BaseListAdapter<T>() {

    // 选中状态管理
    var selectionStates: Array<Boolean?>? = null
    /**
     * Controls whether view holders show the selection icon; changing it alone does not rebind
     * rows, so switchEditMode pairs it with a full refresh.
     */
    var isEditMode = false

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, classId: Int, position: Int) {
        super.bindItemClickListeners(holder, classId, position)
        (holder as? BaseDownloadViewHolder<*>)?.apply {
            setIconVisible(isEditMode)
            setSelectedIcon(isItemSelected(position))
        }
    }

    override fun bindItemWithPayloads(holder: RecyclerView.ViewHolder?, classId: Int, position: Int, payloads: MutableList<Any>) {
        if (holder is BaseDownloadViewHolder<*>) {
            // A Boolean first payload comes from toggleItem, so only the icon is refreshed instead
            // of rebinding the whole row.
            val isPayloads = !payloads.isNullOrEmpty() && payloads[0] is Boolean
            if (isPayloads) {
                holder.setSelectedIcon(isItemSelected(position))
            } else {
                super.bindItemWithPayloads(holder, classId, position, payloads)
            }
        }
    }

    /**
     * Outside edit mode, selectionStates is left untouched.
     */
    override fun setDataList(data: MutableList<T>?) {
        if (isEditMode.not()) {
            super.setDataList(data)
        } else {
            // 保存当前选中状态
            val selectedIds = ArrayList<Long>()
            // This reads ids from the old list, so it must run before super.setDataList replaces it.
            selectionStates?.forEachIndexed { index, selected ->
                if (selected == true) getItemIdAt(index)?.let { selectedIds.add(it) }
            }

            // 重新初始化选中状态
            selectionStates = Array(data?.size ?: 0) { false }
            // Selection is matched by id, not position: if ids 5 and 7 were selected and the new
            // list holds ids 7 and 9, the states become [true, false].
            selectionStates?.let { states ->
                for (i in states.indices) {
                    if (selectedIds.contains(getItemIdFromList(data, i))) {
                        states[i] = true
                    }
                }
            }
            super.setDataList(data)
        }
    }

    override fun addAllItems(listData: MutableList<T>) {
        // 检查是否所有现有项目都被选中
        val allSelected = selectionStates?.all { it != false } ?: true
        val oldSize = selectionStates?.size ?: 0
        // copyOf pads with nulls, which the loop below replaces; if the array is null it stays
        // null and the loop does nothing.
        selectionStates = selectionStates?.copyOf(itemCount + listData.size)
        // 为新添加的项目设置选中状态：如果所有现有项目都被选中，新项目也选中
        for (i in oldSize until (selectionStates?.size ?: 0)) {
            // With 3 existing items all true and 2 appended, indices 3 and 4 become true; one
            // false entry makes them false.
            selectionStates?.set(i, allSelected)
        }
        super.addAllItems(listData)
    }

    abstract fun getItemIdFromList(data: List<T>?, position: Int): Long?

    // 检查指定位置的项目是否被选中
    private fun isItemSelected(position: Int): Boolean {
        // Positions past the array, or a missing array, read as unselected.
        return if (position < (selectionStates?.size ?: 0)) {
            selectionStates?.get(position) ?: false
        } else {
            false
        }
    }

    abstract fun getItemIdAt(position: Int): Long?

    /**
     * 切换编辑模式并处理选中状态
     */
    @SuppressLint("NotifyDataSetChanged")
    fun switchEditMode(isEdit: Boolean) {
        isEditMode = isEdit
        if (isEditMode) {
            // Entering edit mode always starts with nothing selected; leaving it only hides the
            // icons.
            selectionStates = Array(itemCount) { false }
        }
        notifyDataSetChanged()
    }

    /**
     * 切换指定位置的选中状态
     */
    fun toggleItem(position: Int) {
        // Does nothing while no selection array exists.
        selectionStates?.let { states ->
            states[position] = !(states[position] ?: false)
            notifyItemChanged(position, states[position])
        }
    }

    /**
     * 全选/取消全选切换
     */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelectAll() {
        selectionStates?.let { states ->
            val shouldSelectAll = states.any { it == false }
            for (i in states.indices) {
                states[i] = shouldSelectAll
            }
            notifyDataSetChanged()
        }
    }

}
