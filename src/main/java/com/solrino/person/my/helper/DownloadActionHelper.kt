/*
 * Holds companion-object helpers for a downloads screen: it gates actions on storage permission,
 * runs a two-step delete flow, styles text spans, opens playback for a downloaded episode and
 * formats byte sizes. The delete flow goes from showDeleteMenu to showDeleteConfirmDialog and then
 * to deleteDownloads, passing the same finish lambda along. That lambda runs only from the
 * deleteSelected completion callback. The Activity is passed as a SoftReference and is re-read at
 * each step; when it has been cleared, that step silently does nothing.
 */
package com.solrino.person.my.helper

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.store.PermissionCallback
import com.solrino.base.utils.store.StoragePaths
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.storage.StorageChecker
import com.solrino.collect.dbdownload.DownOptBean
import com.solrino.common.utils.DialogUtils
import com.solrino.common.view.LiveDialog
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.person.down.DownloadFileHelper
import app.jump.JumpServiceHub
import logging.Logger2
import java.lang.ref.SoftReference
import java.text.DecimalFormat

class DownloadActionHelper {

    companion object {
        fun checkStoragePermission(context: Context?, access: String?, callback: ((Boolean) -> Unit)?) {
            // A null or non-Activity context returns without invoking the callback, so the caller
            // gets no answer at all.
            if (context !is Activity) return
            // For local files, only granted() is overridden, so this branch reports only true. The
            // false passed in the else branch means the access is not local, not that permission
            // was denied.
            if (StorageChecker.isLocalFile(access)) {
                StoragePaths.getInstance().requestStoragePermission(
                    SoftReference(context),
                    true, object : PermissionCallback() {
                        override fun granted() {
                            callback?.invoke(true)
                        }
                    }
                )
            } else {
                callback?.invoke(false)
            }
        }

        /**
         * 取消下载任务 & 删除本地缓存（下载库对应item 、下载zip 及 解压后的文件路径等）
         */
        private fun deleteDownloads(downInfoList: List<DownOptBean?>?, finish: () -> Unit) {
            // An empty or null list skips deleteSelected, so finish is never invoked in that case.
            if (!downInfoList.isNullOrEmpty()) {
                DownloadFileHelper.getInstance().deleteSelected(downInfoList) { finish.invoke() }
            }
        }

        /**
         * 控制目标item 对应的Menu按钮事件
         * @param activity 当前页面
         * @param downOptBeanList 需要删除的目标选项
         * @param finish 删除结束时间监听
         */
        fun showDeleteMenu(activity: SoftReference<out Activity?>?, downOptBeanList: List<DownOptBean?>?, finish: () -> Unit) {
            if (activity != null) {
                val currentActivity = activity.get()
                if (currentActivity != null) {
                    val downPopMenu = LiveDialog(currentActivity)
                    val deleteStr = ResourceUtils2.getString(R.string.delete)
                    // The menu holds a single item, and the handler treats view id 0 as that
                    // delete entry.
                    downPopMenu.addSimpleItems(arrayOf(deleteStr)) { view ->
                        if (view != null) {
                            when (view.id) {
                                0 -> {
                                    // The same SoftReference is handed on, so the confirm dialog
                                    // re-checks whether the Activity is still alive.
                                    showDeleteConfirmDialog(activity, downOptBeanList, finish)
                                    downPopMenu.dismiss()
                                }
                                else -> {}
                            }
                        }
                    }
                    downPopMenu.setCancelButton(ResourceUtils2.getString(R.string.cancel)
                    ) { downPopMenu.dismiss() }
                    DialogUtils.applyStyle(downPopMenu)
                    downPopMenu.showDialog(true)
                }
            }
        }

        /**
         * 显示删除对话框（本地下载数据库、下载任务、下载目录中删除）
         * @param activity 当前页面
         * @param downOptBeanList 被删除集合
         * @param finish 结果监听函数
         */
        fun showDeleteConfirmDialog(activity: SoftReference<out Activity?>?, downOptBeanList: List<DownOptBean?>?, finish: () -> Unit) {
            if (activity != null) {
                val context = activity.get()
                if (context != null) {
                    val dialog = CommonUseDialog(context)
                    dialog.hideTitleView()
                    dialog.setMessge(
                        context.resources?.getString(R.string.person_download_delete_tips)
                    )
                    // The clicked view is ignored, and deletion plus the finish callback happen
                    // only through deleteDownloads.
                    dialog.setConfirmClickListener { v: View? -> deleteDownloads(downOptBeanList, finish) }
                    dialog.show()
                }
            }
        }

        /**
         * Here start and end are character offsets with end exclusive, and the size is in dp
         * because the dip flag is true. For example, text "Total 12" with start 6 and end 8
         * recolors and resizes "12". Offsets outside the text make setSpan throw
         * IndexOutOfBoundsException.
         */
        fun highlightText(text: String?, textSizeDp: Int, colorId: Int, start: Int, end: Int): SpannableString? {
            if (text == null) {
                return null
            }
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                ForegroundColorSpan(ResourceUtils2.getColor(colorId)),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(textSizeDp, true), start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        /**
         * 本地下载单集条目点击->直接播放
         * @param context 页面信息
         * @param isDrama 是否为广播
         * @param dramaSet 当前目标单集
         */
        fun playDownloadedSet(context: Context?, isDrama: Boolean, dramaSet: DataRadioDramaSet?) {
            if (context == null || dramaSet == null) return
            Logger2.i("jumpToRadioPlayFromMyDownload path = " + dramaSet.setAudioUrl)
            // 先校验zip是否还存在
            val hasZipFile = DownloadFileHelper.getInstance().hasZipFile(
                isDrama, dramaSet.setId
            )
            if (hasZipFile) {
                // This only logs; the leftover zip still sends control into the else branch below.
                Logger2.e(
                    "MyDownloadFragment", "The compressed file still exists. The last " +
                            "decompression was not completed. id = " + dramaSet.setId
                )
            }
            // 无压缩包 且下载已完成
            if (!hasZipFile && DownloadFileHelper.getInstance().isDownloadComplete(
                    isDrama, dramaSet.setId
                )
            ) {
                // Playback opens only when no zip remains and the download is reported complete.
                // Both checks are keyed by isDrama and setId.
                JumpServiceHub.getInstance().radioJumpService
                    .jumpToRadioProgram(context, dramaSet.setId, dramaSet.radioDramaId)
            } else {
                // In this branch, a true result from unzipIfExists gives the waiting-to-unzip
                // toast, and false gives the deleted-file toast.
                val waitUnzip = DownloadFileHelper.getInstance().unzipIfExists(
                    isDrama, dramaSet.setId, dramaSet.isHiddenPath
                )
                // 提示 待解压嗅探播放 | 文件已删除
                if (waitUnzip) {
                    val toastString = context.resources?.getString(R.string.waiting_unzip_download)
                    ToastUtils.showLong(toastString)
                } else {
                    val toastString = context.resources?.getString(R.string.be_delete_download)
                    ToastUtils.showLong(toastString)
                }
            }
        }

        /**
         * Thresholds use powers of 1024, and "#.#" keeps at most one decimal and drops a trailing
         * zero. For example, 1023 gives "1023B", 1536 gives "1.5KB" and 1048576 gives "1M".
         * Negative sizes fall into the byte branch, and the decimal separator follows the default
         * locale.
         */
        fun formatSize(size: Long): String {
            val decimalFormat = DecimalFormat("#.#")
            return when {
                size < 1024 -> {
                    "${size}B"
                }
                size < 1024 * 1024 -> {
                    "${decimalFormat.format(size.toDouble() / 1024)}KB"
                }
                size < 1024 * 1024 * 1024 -> {
                    "${decimalFormat.format(size.toDouble() / (1024 * 1024))}M"
                }
                else -> {
                    "${decimalFormat.format(size.toDouble() / (1024 * 1024 * 1024))}GB"
                }
            }
        }
    }
}
