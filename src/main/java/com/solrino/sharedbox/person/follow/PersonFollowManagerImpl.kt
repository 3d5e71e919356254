/*
 * Base class that sends a followUser request through CommentApi, either at once or after the user
 * confirms in a dialog, and reports loading and results to a FollowView. showCancelFollowDialog
 * resolves a context and a page name and stores the listener. Subclasses decide through
 * shouldShowDialog whether to skip the dialog. The dialog is held only weakly. Results reach the
 * listener field, not the call's own argument, so the most recent caller's listener receives them.
 */
package com.solrino.sharedbox.person.follow

import android.content.Context
import app.api.CommentApi
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.ResponseNoData
import app.core.ServiceLocator
import request.RequestTag
import res.R
import java.lang.ref.WeakReference

/**
 * 类描述：取消关注管理
 *
 */
abstract class PersonFollowManagerImpl {
    /**
     * A weak reference does not keep the dialog, or the context it holds, from being garbage
     * collected.
     */
    private var dialogRef: WeakReference<CommonUseDialog>? = null
    private var listener: FollowView? = null

    companion object {
        const val TAG = "PersonFollowManager"
    }

    /**
     * 出现取关提醒弹窗，弹窗中点击确定后发送取消关注请求；不需要弹窗时直接发送请求
     */
    @JvmOverloads
    fun showCancelFollowDialog(
        currentUserId: Long = ServiceLocator.getInstance().getAccountService().getUid(),
        targetUserId: Long,
        context: Context?= null,
        pageName: String? = null,
        requestTag: RequestTag? = null,
        listener: FollowView? = null) {

        // With no context passed and no top activity available, the call returns silently: no
        // request is sent and the listener is not stored.
        val ctx = context ?: ServiceLocator.getInstance().getCommonExpandService().getTopActivity() ?: return
        // The page name is chosen in this order: the explicit argument, then the tracking name of
        // a BaseView context, then TAG.
        val reqPage = pageName ?: (ctx as? BaseView)?.getTrackingPageName() ?: TAG
        this@PersonFollowManagerImpl.listener = listener

        if (!shouldShowDialog()) {
            runFollowAction(listener, currentUserId, targetUserId, reqPage, requestTag)
            return
        }

        // 避免重复弹窗
        dismissDialog()

        val commonUseDialog = CommonUseDialog(ctx).apply {
            hideTitleView()
            setMessge(R.string.person_cancel_follow_content)
            setCancelBtnText(R.string.cancel)
            setConfirmBtnText(R.string.common_confirm_text)
            setCanceledOnTouchOutside(false)
            // Confirming sends the request. Dismissing the dialog in any way also calls the
            // listener's onDismiss.
            setConfirmClickListener { runFollowAction(listener, currentUserId, targetUserId, reqPage, requestTag) }
            // Dismissal by any path clears the reference if it still points to this dialog, and
            // notifies the listener passed to this call.
            setOnDismissListener {
                if (dialogRef?.get() === this@apply) {
                    dialogRef?.clear()
                    dialogRef = null
                }
                listener?.onDismiss()
            }
            show()
        }

        // The reference is stored only after show(). dismissDialog therefore finds nothing until
        // this point.
        dialogRef = WeakReference(commonUseDialog)
    }

    open fun shouldShowDialog(): Boolean {
        return true
    }

    private fun runFollowAction(listener: FollowView?, currentUserId: Long, targetUserId: Long, pageName: String, requestTag: RequestTag?) {
        listener?.showLoading()
        sendFollowRequest (currentUserId, targetUserId, pageName, requestTag)
    }

    private fun sendFollowRequest (currentUserId: Long, targetUserId: Long, pageName: String, requestTag: RequestTag?) {
        CommentApi.getInstance().followUser(currentUserId, targetUserId, pageName, requestTag, object: BaseResponseObserver<ResponseNoData>() {
            override fun onErrorResult(e: Throwable) {
                listener?.onFollowResult(false, null, e)
            }

            override fun onSuccess(resp: ResponseNoData?) {
                // A null response counts as a failure with a null message.
                val isSuccess = resp?.isSuccess ?: false
                val message = resp?.baseHeader?.msg
                listener?.onFollowResult(isSuccess, message, null)
            }
        })
    }

    /**
     * Does nothing if no dialog is held, the dialog was collected, or it is already hidden. A real
     * dismiss triggers the dismiss listener set above.
     */
    fun dismissDialog() {
        dialogRef?.get()?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }
}
