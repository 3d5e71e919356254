/*
 * Navigation entry points for the reader module. openCategory and openMain reach the main activity
 * through ARouter. Novel, series and chapter opens are forwarded to jump services from
 * JumpServiceHub. One mutable sourceId lives in the companion; it is set by openNovel and
 * openSeries before they jump and read back through getSourceId. The value is shared by every
 * caller, has no locking, and keeps the last id set until it is overwritten.
 */
package app.reader.route

import android.content.Context
import android.content.Intent
import app.jump.JumpServiceHub
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.base.utils.toast.ToastUtils
import reader.R
import reader.ReaderConstants

class ReaderRouter {
    companion object {

        const val MAIN_ACTIVITY_PATH = "/ch/mainactivity"

        const val INTENT_TYPE_KEY = "intent_type"
        const val NOVEL_ID_KEY = "novel_id"
        const val CHAPTER_ID_KEY = "chapter_id"
        /**
         * The value may be null or the default "" passed by openNovel and openSeries.
         */
        private var sourceId: String? = null

        const val TYPE_SINGLE: Int = 1
        const val TYPE_BATCH: Int = 2

        fun getSourceId(): String? {
            return sourceId
        }

        /**
         * Any positive code maps to "503"; zero or negative maps to "500".
         */
        fun getStatusCode(statusCode: Long): String {
            var statusCodeString: String = ""
            statusCodeString = if (statusCode > 0) {
                "503"
            } else {
                "500"
            }
            return statusCodeString
        }

        fun openCategory(id: String?, name: String?) {
            id?.let {
                // A null id skips navigation entirely; a non-numeric id makes toLong throw
                // NumberFormatException.
                val categoryId = id.toLong()
                // The NEW_TASK flag is set because starting an activity outside an activity
                // context requires it, and navigation() is given no context here.
                ARouter.getInstance().build(MAIN_ACTIVITY_PATH)
                    .withInt("defaultPage", ReaderConstants.READER_GO_CATEGORY_INDEX)
                    .withLong("tagId", categoryId)
                    .withString("tagName", name)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            }
        }

        fun openMain() {
            ARouter.getInstance().build(MAIN_ACTIVITY_PATH).navigation()
        }

        fun openNovel(context: Context, id: String? = "") {
            // The id is stored before the jump so the opened screen can read it back through
            // getSourceId.
            setSourceId(id)
            JumpServiceHub.getInstance().personJumpService.jumpToLoginCode(context, 5, true, id, "", "")
        }

        fun openSeries(context: Context, id: String? = "", name: String? = "") {
            // The id is recorded as the source of the membership page that opens.
            setSourceId(id)
            JumpServiceHub.getInstance().appJumpService.jumpToVip(context)
        }

        /**
         * type is forwarded unchanged to jumpToLoginSwitch, and novelId defaults to 0 when
         * omitted.
         */
        fun openChapter(
            context: Context, type: Int,
            novelId: Long = 0, chapterId: Long, isOpenFree: Boolean = false
        ) {
            JumpServiceHub.getInstance().personJumpService.jumpToLoginSwitch(context, novelId, type, false, chapterId, isOpenFree)
        }

        fun setSourceId(sourceId: String?) {
            Companion.sourceId = sourceId
        }

        /**
         * TYPE_SINGLE and TYPE_BATCH each show their own message; any other type shows nothing.
         */
        private fun showNonSupportToast(intentType: Int) {
            when (intentType) {
                TYPE_SINGLE ->
                    ToastUtils.showToast(R.string.reader_nonsupport_vip)

                TYPE_BATCH ->
                    ToastUtils.showToast(R.string.reader_nonsupport_buy)
            }
        }
    }
}
