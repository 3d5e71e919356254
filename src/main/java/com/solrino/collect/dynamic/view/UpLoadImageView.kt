/*
 * Shows one picked image in a box sized from the image's own width and height, with a progress
 * overlay while a local image is still uploading. setImage checks the ImgInfo, stores it in
 * dataImage, toggles the overlay through updateUploadState, then sizes and loads the picture in
 * loadScaledImage. While an upload is pending, the view registers itself with CommentSendManager
 * under the ImgInfo's hashCode and receives onRangeChanged updates. That registration is removed
 * when another image replaces it, when the image is no longer pending, or when the view leaves the
 * window. Tapping the image opens a one-image preview.
 */
package com.solrino.collect.dynamic.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppResources
import app.jump.JumpServiceHub
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.comment.utils.CommentSendManager
import com.solrino.collect.comment.utils.TimeRangeListener
import com.solrino.data.publish.ImgInfo
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.ext.dpIntToPx
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show

class UpLoadImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),TimeRangeListener {

    /**
     * Upper bounds in pixels for the box computed in loadScaledImage.
     */
    private val maxWidth = dpIntToPx(140)

    private val maxHeight = dpIntToPx(110)
    var imgCommentPic: ImageFilterView? = null
    var shadeImage: ImageFilterView? = null
    var progress: ProgressBar? = null
    var tvProgress: TextView? = null
    /**
     * The image on show. Its hashCode is the key of the progress registration, so the same object
     * must be used to unregister.
     */
    var dataImage: ImgInfo? = null
    /**
     * Passed as the last argument of the preview jump in onImageClick.
     */
    var publishName: String = ""

    init {
        LayoutInflater.from(context).inflate(
            AppResources.LayoutRes.dynamic_layout_upload_image_view,
            this,
            true
        )
        bindViews()

    }

    /**
     * The overlay and listener are active only for a local image whose upload is not yet complete.
     */
    private fun updateUploadState(data: ImgInfo){
        if (data.isLocalImg&&!data.isUploadFull) {
            shadeImage?.show()
            progress?.show()
            tvProgress.show()
            CommentSendManager.setProgressListener(data.hashCode(),this)
        } else {
            CommentSendManager.removeProgressListener(data.hashCode())
            shadeImage?.setGone()
            progress?.setGone()
            tvProgress.setGone()
        }
    }
    fun bindViews() {
        imgCommentPic = findViewById(AppResources.IdRes.img_comment_pic)
        shadeImage = findViewById(AppResources.IdRes.shade_image)
        progress = findViewById(AppResources.IdRes.progressCircle)
        tvProgress = findViewById(AppResources.IdRes.tv_progress)
        imgCommentPic?.setOnClickListener { v -> onImageClick(this,v) }
    }

    /**
     * Keeps the aspect ratio and only shrinks the box, never enlarges it. At density 3 (max
     * 420x330px), a 1000x1000 image gets height 330 and width 330, while a 100x100 image stays
     * 100x100.
     */
    private fun loadScaledImage(url: String, width: Int, height: Int) {
        val originalWidth = width.toFloat()
        val originalHeight = height.toFloat()
        // setImage already rejects a zero height, so the fallback of 1.0 only matters for direct
        // calls.
        val aspectRatio = if (height != 0) originalWidth / originalHeight else 1.0f

        var newWidth = originalWidth
        var newHeight = originalHeight

        // 按宽高比把尺寸限制在最大宽高内
        when {
            // Very wide images get a fixed box of maxWidth by maxWidth/1.33. CENTER_CROP trims the
            // sides.
            aspectRatio > MAX_ASPECT_RATIO -> {
                newWidth = maxWidth.toFloat()
                newHeight = newWidth / MAX_ASPECT_RATIO
            }
            // Very tall images get maxHeight by maxHeight*0.75. A ratio of exactly 0.75 goes to
            // the else branch instead.
            aspectRatio < MIN_ASPECT_RATIO -> {
                newHeight = maxHeight.toFloat()
                newWidth = newHeight * MIN_ASPECT_RATIO
            }
            else -> {
                if (newHeight > maxHeight) {
                    newHeight = maxHeight.toFloat()
                    newWidth = newHeight * aspectRatio
                }

                // Runs after the height clamp, so an image too wide and too tall ends up within
                // both bounds.
                if (newWidth > maxWidth) {
                    newWidth = maxWidth.toFloat()
                    newHeight =  if(aspectRatio > 0) newWidth / aspectRatio else newHeight
                }
            }
        }
        // Existing layout params are reused so that fields set by the parent are kept. Only width
        // and height are overwritten.
        val layoutParams = this.layoutParams ?: ConstraintLayout.LayoutParams(
            newWidth.toInt(),
            newHeight.toInt()
        )
        layoutParams.width = newWidth.toInt()
        layoutParams.height = newHeight.toInt()
        this.layoutParams = layoutParams
        imgCommentPic?.scaleType= ImageView.ScaleType.CENTER_CROP
        // 按计算出的尺寸加载图片
        ImageLoader2.getInstance().load(
            imgCommentPic,
            url,
            ImageOptions.create()
                .width(newWidth.toInt())
                .height(newHeight.toInt())
                .placeholder(AppResources.DrawableRes.bg_placeholder_375_375)
        )
    }

    /**
     * Percent uses integer division: current 512 of total 2048 gives 25%. Reaching the total, or a
     * zero total, hides the overlay instead.
     */
    @SuppressLint("SetTextI18n")
    override fun onRangeChanged(current: Long, total: Long) {
        if (current < total&&total!=0L) {
            val progressNum = current * 100 / total
            tvProgress?.text = "$progressNum%"
            progress?.setProgress(progressNum.toInt())
        }else{
            shadeImage?.setGone()
            progress?.setGone()
            tvProgress.setGone()
        }
    }

    /**
     * Unregisters so that CommentSendManager stops calling a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dataImage?.let {
            CommentSendManager.removeProgressListener(it.hashCode())
        }
    }

    /**
     * Returns silently on a null image, missing url or zero dimension, keeping whatever was shown
     * before.
     */
    fun setImage(dataImg:ImgInfo?){
        if(dataImg==null)return
        val url = dataImg.url ?:return
        val width = dataImg.width
        val height = dataImg.height
        if(width == 0||height==0)return
        // The comparison uses equals. An equal ImgInfo keeps its registration, and
        // updateUploadState registers it again.
        if (dataImage!=null&&dataImg!=dataImage){
            CommentSendManager.removeProgressListener(dataImage?.hashCode() ?:0)
        }
        dataImage = dataImg
        this.show()
        updateUploadState(dataImg)
        loadScaledImage(url, width, height)
    }

    /**
     * Previews only this image at index 0. A null url becomes an empty string.
     */
    private fun onImageClick(uploadImageView: UpLoadImageView, v: View?) {
        val data = uploadImageView.dataImage?:return

        JumpServiceHub.getInstance().appJumpService.jumpToImagePreview(uploadImageView.context,
            arrayListOf(ImagePreviewData(data.url ?: "", data.width, data.height)),0,uploadImageView.publishName
        )
    }
    /**
     * The allowed ratio band runs from 3:4 to about 4:3. Ratios outside it get the fixed boxes in
     * loadScaledImage.
     */
    companion object{
        const val MIN_ASPECT_RATIO = 3f / 4f
        const val MAX_ASPECT_RATIO = 1.33f
    }
}
