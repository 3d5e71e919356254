/*
 * Single shared helper for post actions in a feed: the more menu, delete confirmation, the comment
 * input dialog and inserting a new comment into the list. showMoreDialog builds its menu from two
 * facts: whether the post's user uid matches the current account uid, and whether pinning is
 * allowed. Any menu choice passes the clicked view's id to showDeleteConfirm, which calls
 * MoreClickListener to toggle pinning, confirm a delete or report. insertCommentIntoList shows a
 * freshly posted comment on its parent row without reloading the list.
 */
package com.solrino.collect.dynamic.flow

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.utils.DialogUtils
import com.solrino.common.view.LiveDialog
import com.solrino.data.comment.DataComment
import com.solrino.sharedbox.dynamic.InputCommentDialog
import com.solrino.unitydata.TimelineItemResp
import app.core.ServiceLocator
import res.R

class DynamicActionHelper private constructor() {
    companion object {
        /**
         * Created on first access under a lock, so every caller gets the same instance.
         */
        val instance: DynamicActionHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DynamicActionHelper()
        }
    }

    /**
     * stickyTag is the clicked row's view id. With pinning allowed, only 0 triggers onTopToggle
     * and any other value leads to the delete prompt; without pinning, the owner always gets the
     * delete prompt.
     */
    private fun showDeleteConfirm(
        activity: Activity?,
        haveStickyPermission: Boolean,
        stickyTag: Int,
        isCurrentUserLogin: Boolean,
        timeLineItemData: TimelineItemResp?,
        callback: MoreClickListener?,
    ) {
        // 判断是否有删除权限，当前用户只能删除自己的动态
        if (isCurrentUserLogin) {
            // 有置顶权限时第一项为置顶操作
            if (haveStickyPermission && stickyTag == 0) {
                callback?.onTopToggle()
            } else {
                val type = timeLineItemData?.itemType
                var tag = -1
                // Types 4, 12, 13 and 107 pick the R.string.video label, 38 picks img_txt and 37
                // picks audio. A null or other type keeps tag at -1 and uses the generic confirm
                // message.
                if (null != type && 4 == type || null != type && 12 == type || null != type && 13 == type || null != type && 107 == type
                ) {
                    tag = R.string.video
                } else if (null != type && 38 == type) {
                    tag = R.string.img_txt
                } else if (null != type && 37 == type) {
                    tag = R.string.audio
                }
                var resultDeleteMsg: String?
                if (tag < 0) {
                    resultDeleteMsg = ResourceUtils2.getString(R.string.delete_dynamic_msg_confirm)
                } else {
                    // The chosen type label fills both format slots; a missing template leaves the
                    // dialog message null.
                    val deleteMsg = ResourceUtils2.getString(R.string.delete_posts_msg)
                    if (deleteMsg == null) {
                        resultDeleteMsg = null
                    } else {
                        resultDeleteMsg = String.format(
                            deleteMsg,
                            ResourceUtils2.getString(tag),
                            ResourceUtils2.getString(tag)
                        )
                    }
                }
                CommonUseDialog(activity)
                    .setMessge(resultDeleteMsg)
                    .setConfirmClickListener {
                        // onDeleteConfirmed is called only after the user confirms in the dialog.
                        callback?.onDeleteConfirmed()
                    }
                    .hideTitleView()
                    .show()
            }
        } else {
            // For posts that are not the user's own, any menu choice leads to onReport.
            callback?.onReport()
        }
    }

    /**
     * 直接插入评论数据
     * @param comment 将要插入列表第一项的评论数据
     * @param commentParentPosition 评论父级父位置
     * @param adapter 列表的Adapter
     */
    fun insertCommentIntoList(
        dialog: InputCommentDialog?,
        type: Int,
        comment: DataComment?,
        commentParentPosition: Int,
        adapter: DynamicBaseAdapter?,
    ) {
        // The dialog is marked for reset even when nothing is inserted below.
        dialog?.markPendingReset()
        if (adapter == null) {
            return
        }
        val list = adapter.items
        // An empty list or an out-of-range parent position leaves the list untouched.
        if (list.isNullOrEmpty() || commentParentPosition < 0 || commentParentPosition >= list.size) {
            return
        }
        val item = list[commentParentPosition] ?: return
        val commentRespModel = item.dynamicModel
        // Replaces any existing comments with a one-element list holding only the new comment,
        // even when it is null.
        commentRespModel?.commentRespList = ArrayList()
        commentRespModel?.commentRespList?.add(comment)
        // The new count comes from the item's count plus one, so 5 becomes 6.
        commentRespModel?.setCommentCount(item.commentCount + 1)
        adapter.notifyItemChanged(type)
    }

    /**
     * 显示评论的dialog
     * @param activity 弹出dialog的容器
     */
    fun showCommentDialog(
        activity: Activity?,
        replyUserName: String?,
        replyCommentId: Int?,
        listener: InputCommentDialog.CommentSubmitListener?,
    ): InputCommentDialog? {
        // No dialog is created for a destroyed activity, and null is returned.
        if (DeviceUtils.isDestroyed(activity)) {
            return null
        }

        // replyCommentId is passed through as the dialog's bizType.
        val dialog = InputCommentDialog.createFull(
            replyUserName,
            bizType = replyCommentId
        )
        dialog.setCancelableOnOutside(true)
        dialog.setOnSubmitListener(listener)
        (activity as? FragmentActivity)?.let {
            dialog.showDialog(it.supportFragmentManager)
        }

        return dialog
    }

    fun showMoreDialog(
        activity: Activity?,
        isSetTop: Boolean,
        timeLinItemBean: TimelineItemResp?,
        listener: MoreClickListener,
    ) {
        // 判断用户是否是自己
        var isCurrentLogin = false
        // Without a user on the item, isCurrentLogin stays false and the menu offers only report.
        val userResp = timeLinItemBean?.userRespFromChild
        userResp?.let { user ->
            val uid = ServiceLocator.getInstance().accountService.getCurrentUid()
            isCurrentLogin = user.uid == uid
        }
        val dialog = LiveDialog(activity)
        // 点击的是自己的动态
        val items: Array<CharSequence?>?
        if (isCurrentLogin) {
            // When pinning is allowed the owner sees two rows, the pin toggle and then delete. The
            // toggle reads "cancel top" if the post is already pinned. Otherwise delete is the
            // only row.
            items = if (isSetTop) {
                arrayOf(
                    // 界面上部显示的是将要执行的操作(置顶和取消置顶)
                    ResourceUtils2.getString(
                        if (timeLinItemBean != null && timeLinItemBean.isTopDynamic) {
                            R.string.dynamic_cancel_top
                        } else {
                            R.string.dynamic_set_top
                        }
                    ),
                    ResourceUtils2.getString(R.string.video_common_delete)
                )
            } else {
                arrayOf(ResourceUtils2.getString(R.string.video_common_delete))
            }
        } else {
            items = arrayOf(activity?.getString(R.string.report))
        }

        // Every row click goes through showDeleteConfirm and then closes the menu.
        dialog.addSimpleItems(items) { view ->
            showDeleteConfirm(
                activity,
                isSetTop,
                view.id, isCurrentLogin, timeLinItemBean,
                listener
            )
            dialog.dismiss()
        }

        dialog.setCancelButton(ResourceUtils2.getString(R.string.common_cancel)) {
            dialog.dismiss()
        }

        // Called before showDialog so the dialog is prepared before it appears.
        DialogUtils.prepareDialog(dialog)
        dialog.showDialog(true)
    }
}
