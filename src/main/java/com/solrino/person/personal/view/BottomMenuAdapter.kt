/*
 * Binds tab entries to menu rows that show a title, an icon, an arrow and a red-dot flag.
 * updateItems replaces the whole data set through setData and turns null into an empty list.
 * onBindViewHolder reads each item, and for the entry with id 2 it also checks the stored new-user
 * task state through hasUnfinishedNewUserTask.
 */
package com.solrino.person.personal.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.shared.AppContextHolder
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.SpUtils
import com.solrino.data.home.tab.DataTabList
import com.solrino.person.FeatureFlags
import com.solrino.person.R
import com.solrino.sharedbox.utils.ClientStatusChecker

class BottomMenuAdapter : BaseRecyclerAdapter<DataTabList>() {

    /**
     * One options object is shared by every icon: 30×30 with a white placeholder and error image.
     */
    val imageOptions: ImageOptions = ImageOptions.create().resize(30, 30).placeHolderAndError(R.color.color_white)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_person_bottom_menu, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is BaseViewHolder) {
            getItem(position)?.apply {
                // When either client status check passes, the tint is cleared before the arrow
                // image is swapped, so the drawable shows its own colours.
                if (ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802()) {
                    holder.findView<ImageView?>(R.id.icon_arrow_right)?.apply {
                        setImageTintList(null)
                        setImageResource(R.drawable.person_icon_arrow_user_info)
                    }
                }
                holder.findView<TextView>(R.id.tv_title)?.apply {
                    text = name
                }
                ImageLoader2.getInstance().display(
                    holder.findView<ImageView>(R.id.iv_icon),
                    picUrl,
                    imageOptions
                )
                if (id == 2) {
                    // The result is written back into the item, so once the flag is true it stays
                    // true on later binds of that item.
                    isShowRedPoint = isShowRedPoint || hasUnfinishedNewUserTask()
                }
                // Both branches set the visibility because holders are reused; otherwise a flag
                // could stay visible from an earlier item.
                if (isShowRedPoint) {
                    holder.findView<ImageView?>(R.id.iv_flag)?.apply {
                        visibility = View.VISIBLE
                    }
                } else {
                    holder.findView<ImageView?>(R.id.iv_flag)?.apply {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun hasUnfinishedNewUserTask(): Boolean {
        if (FeatureFlags.newUserTaskDisabled) {
            return false
        }
        // Both keys end with the account's uid, so each account keeps its own values; missing keys
        // read as 0 and false.
        val taskReceiveNum = SpUtils.get(
            AppContextHolder.instance.context,
            "new_user_task_num${ServiceLocator.instance.accountService.getUid()}", 0
        ) as Int
        val whetherCompleted = SpUtils.get(
            AppContextHolder.instance.context,
            "sp_key_whether_the_new_user_task_has_been_completed${ServiceLocator.instance.accountService.getUid()}", false
        ) as Boolean
        // The red dot shows only when at least one task was received and the tasks are not marked
        // completed.
        return !whetherCompleted && taskReceiveNum > 0
    }

    fun updateItems(mineTabList: List<DataTabList>?) {
        mineTabList?.let {
            this.setData(it)
        } ?: kotlin.run {
            this.setData(emptyList())
        }
    }
}
