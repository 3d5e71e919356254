/*
 * Uploads the pictures of image comments to OSS one at a time from a shared queue, then sends each
 * comment to the server once its last picture has an OSS URL; text comments go to the server at
 * once. sendComment is the entry point: an image comment adds one queue entry per picture, and the
 * OssUploader callbacks act on the queue head, replacing local paths with OSS URLs. The queue and
 * isSendingImageComment let only one upload or image send run at a time. onSendSuccess and
 * onUploadFailed clear the flag and restart uploading from the new head. Listeners registered by
 * key are told when a comment is queued, sent or failed.
 */
package com.solrino.collect.comment.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api.CommentApi
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.toast.ToastUtils
import network.NetworkUtils
import com.solrino.data.comment.DataComment
import com.solrino.data.publish.ImgInfo
import com.solrino.response.ResponseCommentInfo
import com.solrino.sharedbox.oss.OssUploader
import logging.Logger2
import me.nereo.multi_image_selector.image.Image
import resources.R
import app.core.ServiceLocator

/**
 * A singleton, so the queue, the flag and both listener maps are shared by every caller.
 */
object CommentSendManager {
    private const val TAG = "CommentSendManager"
    /**
     * These are passed to the API as commentType, and the callback uses them to choose between the
     * text and image paths.
     */
    private const val TYPE_TEXT = 1
    private const val TYPE_IMAGE = 5

    // 上传队列
    private val uploadQueue = ArrayList<DataImageUpload>()

    // 图片评论是否正在请求服务端发送
    private var isSendingImageComment = false

    // 评论进度监听
    private val progressListeners = mutableMapOf<Int, TimeRangeListener>()

    // 评论发送监听
    private val listeners = mutableMapOf<Int, CommentListener>()

    // 上传队列最大数量
    private const val MAX_QUEUE_SIZE = 10

    // oss上传
    private val ossUploader = OssUploader().also {
        // One listener serves every upload, and each callback acts on whatever entry is at the
        // head of uploadQueue, so the head must stay the image being uploaded until it finishes.
        it.setUploadListener(object : OssUploader.OssUploadListener {
            override fun onProgress(currentSize: Long, totalSize: Long) {
                Logger2.log(TAG, "onOssUploadProgress current = $currentSize , total = $totalSize")
                // Progress goes to the listener stored under the head image's hashCode; if no
                // listener is stored there, nothing happens.
                peekFirstUpload()?.let {
                    runOnMainThread {
                        progressListeners[it.imageInfo.hashCode()]?.onRangeChanged(currentSize, totalSize)
                    }
                }
            }

            override fun onSuccess(ossUrl: String?) {
                val currentUpload = peekFirstUpload()
                currentUpload?.let {
                    // A null or empty URL is treated as a failure, which drops every queued image
                    // of the same comment.
                    if (ossUrl.isNullOrEmpty()) {
                        onUploadFailed(it.pageHashCode, it.commentWritePram?.firstLevelCommentId, it)
                        Logger2.log(TAG, "onOssUploadSuccess ossUrl isNullOrEmpty return")
                        return
                    }
                    // oss上传成功,清除当前
                    removeCurrentData(it)
                    // 更换为oss的url
                    it.comment.picList[it.position].url = ossUrl
                    // Example: a 3-image comment has entries at positions 0, 1 and 2 with
                    // imageListSize 3; only position 2 starts the server send, and by then picList
                    // holds OSS URLs for all three.
                    if (it.position == it.imageListSize - 1) {
                        Logger2.log(TAG, "onOssUploadSuccess queryServerSendComment")
                        // oss上传完成，开始发送评论
                        doSendComment(
                            TYPE_IMAGE,
                            it.commentWritePram,
                            it.comment.content,
                            it.comment.picList,
                            it.requestPage,
                            it.pageHashCode,
                            it
                        )
                    } else {
                        Logger2.log(TAG, "onOssUploadSuccess uploadNext")
                        // Otherwise the new head, which is this comment's next picture, is
                        // uploaded next.
                        uploadNextImage(it.comment.picList)
                    }
                }
            }

            override fun onFailed(message: String?) {
                Logger2.log(TAG, "onOssUploadFailed $message")
                ToastUtils.show(ResourceUtils2.getString(R.string.oss_upload_fail))
                // A failure affects the head entry's whole comment through onUploadFailed.
                val currentUpload = peekFirstUpload()
                currentUpload?.let {
                    onUploadFailed(it.pageHashCode, it.commentWritePram?.firstLevelCommentId, it)
                }
            }
        })
    }

    // CommentSendManager 运行到主线程
    private val mainHandler = Handler(Looper.getMainLooper())
    private fun runOnMainThread(action: () -> Unit) {
        // On the main thread the action runs at once, in order with the caller; from any other
        // thread it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }

    // 创建评论数据
    private fun createDataComment(commentId: Long, content: String?, imageList: List<Image>?): DataComment = DataComment().apply {
        userInfo = ServiceLocator.getInstance().accountService.getAccount()
        // 评论时间
        createTime = System.currentTimeMillis()
        // 当前为本地数据，区分是网络数据还是本地数据
        isLocalData = true
        // 设置评论id
        this.commentId = commentId
        // 设置评论内容
        this.content = content
        // 当图片文件列表不为空时，设置图片列表
        picList = imageList?.map { image ->
            ImgInfo().apply {
                // url starts as the local file path, and the OSS success handler overwrites it at
                // this index.
                url = image.path
                width = image.width
                height = image.height
                isLocalImg = true
            }
        }
    }

    // 生成评论id
    private fun generateCommentId(): Long = "${System.currentTimeMillis()}${(100000..999999).random()}".toLong()

    // 查看队列首位的数据
    private fun peekFirstUpload(): DataImageUpload? = uploadQueue.firstOrNull()

    // 处理图片评论发送
    private fun sendImageComment(content: String?, imageList: List<Image>?, params: DataCommentWrite?, requestPage: String?, context: Context, key: Int) {
        // 如果图片为空，直接返回
        if (imageList.isNullOrEmpty()) {
            Logger2.log(TAG, "handleImgCommentSend imageList isNullOrEmpty return")
            return
        }
        // 检查等级限制
        if (checkLevelLimit(context)) {
            Logger2.log(TAG, "handleImgCommentSend isLessThanLevelLimit return")
            return
        }
        // MAX_QUEUE_SIZE counts queued images, not comments, and is checked before adding: with 9
        // entries, a 3-image comment is still accepted and the queue reaches 12, while at 10
        // entries any new comment is refused with a toast.
        val uploadQueueSize = uploadQueue.size
        if (uploadQueueSize >= MAX_QUEUE_SIZE) {
            ToastUtils.show(ResourceUtils2.getString(R.string.comment_send_first))
            Logger2.log(TAG, "handleImgCommentSend uploadQueueSize >= MAX_QUEUE_SIZE return")
            return
        }
        // 生成评论id
        val commentId = generateCommentId()
        // 是否是空队列
        val isEmptyQueue = uploadQueue.isEmpty()
        // 构造评论数据
        val dataComment = createDataComment(commentId, content, imageList)
        // The comment id is the current millisecond time followed by six random digits (13 + 6 =
        // 19 digits, which still fits in a Long); isSameComment matches queue entries by this id.
        val picList = dataComment.picList
        if (picList != null) {
            // 添加到上传队列
            picList.forEachIndexed { index, imgInfo ->
                uploadQueue.add(DataImageUpload(key, imgInfo, index, picList.size, requestPage, dataComment, params))
            }
            Logger2.log(TAG, "handleImgCommentSend addQueueSuccess size = ${uploadQueue.size}")
            // 通知外部图片队列已加入
            listeners[key]?.onCommentDeleted(dataComment, params?.firstLevelCommentId)
            // 当队列为空时，上传第一张照片
            if (isEmptyQueue && !isSendingImageComment) {
                // isEmptyQueue was taken before adding. If other entries were queued, or an image
                // send is running, the new entries wait until onSendSuccess or onUploadFailed
                // calls uploadNextImage.
                Logger2.log(TAG, "handleImgCommentSend startUploadImageList")
                ossUploader.setRequestPage(requestPage)
                ossUploader.upload(picList[0].url, 13)
            }
        }
    }

    /**
     * Text comments skip the queue and isSendingImageComment; the request goes out at once with no
     * image list.
     */
    private fun sendTextComment(content: String?, params: DataCommentWrite?, requestPage: String?, context: Context, key: Int) {
        // 文本评论为空时给toast提示
        val contentTrim = content?.trim()
        // Emptiness is judged on the trimmed text, but the untrimmed content is what gets sent.
        if (contentTrim.isNullOrEmpty()) {
            ToastUtils.show(ResourceUtils2.getString(R.string.base_comment_cannot_empty))
            Logger2.log(TAG, "handleTxtCommentSend text is empty return")
            return
        }
        // 检查等级限制
        if (checkLevelLimit(context)) {
            Logger2.log(TAG, "handleTxtCommentSend isLessThanLevelLimit return")
            return
        }
        // 通知服务端即刻评论
        doSendComment(TYPE_TEXT, params, content, null, requestPage, key, null)
    }

    // 等级低于限制时处理并返回true
    private fun checkLevelLimit(context: Context): Boolean {
        val accountService = ServiceLocator.getInstance().accountService
        val account = accountService.getAccount()
        return if (account != null) {
            val level = account.level
            // Example: a non-teenager account at level 3 with getFollowCount() returning 5 is
            // logged out and the send is dropped; level 0 or a teenager account always passes.
            if (!accountService.isTeenager() && level > 0 && account.level < accountService.getFollowCount()) {
                accountService.logoutAndClear(context)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    // 请求服务端发送评论
    private fun doSendComment(
        commentType: Int,
        params: DataCommentWrite?,
        content: String?,
        imgInfoList: List<ImgInfo>?,
        requestPage: String?,
        key: Int,
        dataUpload: DataImageUpload?
    ) {
        params?.let {
            // The flag is set only for image sends and stops new comments from starting uploads
            // until a callback clears it; when params is null, no request and no callback are
            // made.
            if (dataUpload != null) isSendingImageComment = true
            // imgInfoList is null for text comments; for images it is serialized with the OSS URLs
            // in place.
            CommentApi.getInstance().sendComment(
                commentType,
                it.rootId,
                it.rootType,
                it.rootSubId,
                it.parentId,
                it.parentType,
                null,
                content,
                it.danmakuTime,
                it.firstLevelCommentId,
                it.parentUid,
                it.contentUid,
                it.isContentUserComment,
                it.contentCreateTime,
                JsonUtils.toJson(imgInfoList),
                requestPage,
                CommentSendCallback(commentType, key, it, dataUpload)
            )
        }
    }

    /**
     * This always removes index 0, not dataUpload itself, so dataUpload must be the queue head; it
     * also marks the image isUploadFull and drops its progress listener.
     */
    private fun removeCurrentData(dataUpload: DataImageUpload) {
        if (uploadQueue.isEmpty()) {
            Logger2.log(TAG, "removeCurrentData uploadQueue.isEmpty return")
            return
        }
        uploadQueue.removeAt(0)
        removeProgressListener(dataUpload.imageInfo.hashCode())
        dataUpload.imageInfo.isUploadFull = true
        Logger2.log(TAG, "removeCurrentData uploadQueueSize = ${uploadQueue.size}")
    }

    /**
     * 发送评论
     *
     * @param content 评论内容
     * @param imageList 评论图片
     * @param params 评论参数
     * @param requestPage 请求页面
     * @param context 上下文
     * @param key 监听器key
     */
    fun sendComment(
        content: String?,
        imageList: List<Image>?,
        params: DataCommentWrite?,
        requestPage: String?,
        context: Context?,
        key: Int,
    ) {
        // A null context returns without any toast or listener call.
        context ?: return
        // 如果网络不可用，提示发送失败
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.show(ResourceUtils2.getString(R.string.network_error_occurred))
            return
        }
        // A non-empty image list makes this an image comment even when there is text; the text is
        // sent with it.
        val commentType = if (!imageList.isNullOrEmpty()) TYPE_IMAGE else TYPE_TEXT
        Logger2.log(TAG, "sendComment type = $commentType")

        if (commentType == TYPE_IMAGE) {
            sendImageComment(content, imageList, params, requestPage, context, key)
        } else {
            sendTextComment(content, params, requestPage, context, key)
        }
    }

    // 提交评论失败
    private fun onUploadFailed(key: Int, firstLevelCommentId: Long?, dataUpload: DataImageUpload) {
        // 通知外部评论发送失败
        runOnMainThread {
            // Failure reaches the listener's onCommentLiked on the main thread.
            notifyUploadFailed(key, dataUpload, firstLevelCommentId)
        }
        // 清除队列
        uploadQueue.removeAll { isSameComment(dataUpload, it) }
        // Removing every entry with the same commentId drops the comment's remaining pictures.
        // When the failure came from the server callback, those entries were already removed, so
        // nothing is removed. Clearing the flag and calling uploadNextImage(null) moves on to the
        // next comment.
        removeProgressListener(dataUpload.imageInfo.hashCode())
        isSendingImageComment = false
        uploadNextImage(null)
    }

    private fun isSameComment(dataUpload: DataImageUpload, it: DataImageUpload): Boolean = it.comment.commentId == dataUpload.comment.commentId

    private fun notifyUploadFailed(key: Int, dataUpload: DataImageUpload, firstLevelCommentId: Long?) {
        listeners[key]?.onCommentLiked(dataUpload.comment, firstLevelCommentId)
    }

    // 提交评论成功
    private fun onSendSuccess(serverComment: DataComment, firstLevelCommentId: Long?, key: Int, dataUpload: DataImageUpload) {
        runOnMainThread {
            notifySendSuccess(key, dataUpload, serverComment, firstLevelCommentId)
        }
        // Clearing the flag before uploadNextImage lets the next queued comment start uploading.
        isSendingImageComment = false
        uploadNextImage(null)
    }

    private fun notifySendSuccess(key: Int, dataUpload: DataImageUpload, serverComment: DataComment, firstLevelCommentId: Long?) {
        // onReplyDeleted receives both the local comment and the server's comment, so the caller
        // can swap one for the other.
        listeners[key]?.onReplyDeleted(dataUpload.comment, serverComment, firstLevelCommentId)
    }

    // 上传下一张图片
    private fun uploadNextImage(imageInfoList: List<ImgInfo>?) {
        if (uploadQueue.isEmpty()) {
            Logger2.log(TAG, "uploadNext uploadQueue.isEmpty return")
            return
        }
        val firstUpload = peekFirstUpload()
        firstUpload?.let {
            // A non-empty list replaces the head comment's picList; from the OSS success handler
            // it is that same comment's list, and null leaves picList as it is.
            if (!imageInfoList.isNullOrEmpty()) {
                it.comment.picList = imageInfoList
            }
            ossUploader.setRequestPage(it.requestPage)
            // The head image's url is still its local path here.
            ossUploader.upload(it.imageInfo.url, 13)
        }
    }

    /**
     * 设置评论监听器
     *
     * @param key 监听器key
     * @param listener 评论监听器
     */
    fun setListener(key: Int, listener: CommentListener) {
        // One listener per key; calling this again with the same key replaces the earlier
        // listener.
        listeners[key] = listener
    }

    /**
     * 设置评论进度监听
     *
     * @param key 监听器key
     * @param listener 进度监听器
     */
    fun setProgressListener(key: Int, listener: TimeRangeListener) {
        // The OSS progress handler looks keys up by an ImgInfo hashCode.
        progressListeners[key] = listener
    }

    fun removeListener(key: Int) {
        listeners.remove(key)
    }

    /**
     * Also called internally when an image finishes uploading or fails.
     */
    fun removeProgressListener(key: Int) {
        progressListeners.remove(key)
    }

    /**
     * Handles the result of one server request, holding its type, listener key and params, and for
     * image comments the queue entry whose comment was sent.
     */
    private class CommentSendCallback(
        private val commentType: Int,
        private val listenerKey: Int,
        private val params: DataCommentWrite,
        private val dataUpload: DataImageUpload?
    ) : BaseResponseObserver<ResponseCommentInfo>() {
        /**
         * Only image comments react to errors; a text comment error reaches no listener here.
         */
        override fun onErrorResult(throwable: Throwable) {
            if (commentType == TYPE_IMAGE) {
                dataUpload?.let { onUploadFailed(it.pageHashCode, it.commentWritePram?.firstLevelCommentId, it) }
            }
        }

        override fun onSuccess(responseInfo: ResponseCommentInfo?) {
            // Success is notified only when the response reports success and carries data; an
            // image comment otherwise fails.
            if (responseInfo?.isSuccess == true && responseInfo.data != null) {
                // Text success calls onCommentReported directly, not through runOnMainThread.
                if (commentType == TYPE_TEXT) {
                    // 通知外部评论发送成功
                    listeners[listenerKey]?.onCommentReported(responseInfo.data, params.firstLevelCommentId)
                } else if (commentType == TYPE_IMAGE && dataUpload != null) {
                    // The response data is cast to DataComment before onSendSuccess.
                    onSendSuccess(responseInfo.data as DataComment, params.firstLevelCommentId, listenerKey, dataUpload)
                }
            } else if (commentType == TYPE_IMAGE) {
                dataUpload?.let { onUploadFailed(it.pageHashCode, it.commentWritePram?.firstLevelCommentId, it) }
            }
        }
    }
}
