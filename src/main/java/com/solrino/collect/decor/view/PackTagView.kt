/*
 * Shows a pack tag: an icon sized from its source aspect ratio, a name, an optional fan count and
 * a background image that may be a nine-patch. Views are bound once in initViews at construction,
 * so every later access goes through the nullable references filled there. setData drives the
 * rest: it hides the view when the id is zero; otherwise it sizes and loads the icon, starts a
 * background download whose callback hands the file to loadBackground for the container, applies a
 * typeface from the routed font service, and sets or clears the click-through.
 */
package com.solrino.collect.decor.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.utils.JumpUtils
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DensityUtils
import java.io.File
import kotlin.math.roundToInt
import app.config.AppResources
import app.router.UxRouter

class PackTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Icon width in dp that setData uses when the source width or height is not positive.
     */
    private val DEFAULT_HEIGHT = 43

    /**
     * Icon height in dp that the source aspect ratio is scaled against to get the icon width.
     */
    private val MAX_HEIGHT = 42

    private var tagImage: ImageView? = null

    private var nameView: TextView? = null

    private var fansView: TextView? = null

    private var container: LinearLayout? = null

    init {
        initViews()
    }

    private fun initViews() {
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search this view's own children.
        val rootView = inflate(context, AppResources.LayoutRes.decor_layout_pack_tag_view, this)
        nameView = rootView.findViewById(AppResources.IdRes.tv_pack_name)
        fansView = rootView.findViewById(AppResources.IdRes.tv_fans_number)
        tagImage = rootView.findViewById(AppResources.IdRes.iv_pack_tag)
        container = rootView.findViewById(AppResources.IdRes.ll_pack_container)
    }

    private fun loadBackground(view: View?, path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        val density = resources.displayMetrics.density
        val options = BitmapFactory.Options()
        // The file is decoded as if drawn for density 320 and scaled to the screen's dpi (density
        // × 160); on a density-3.0 screen the target is 480, so the bitmap is enlarged 1.5×.
        options.inDensity = 320
        options.inTargetDensity = (density * 160).toInt()
        // If decoding fails, the view keeps whatever background it already had.
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return
        val chunk = bitmap.ninePatchChunk
        // The chunk is null unless the file carries compiled nine-patch data, and then the plain
        // bitmap branch is used.
        if (NinePatch.isNinePatchChunk(chunk)) {
            // An empty Rect is passed as padding, so the nine-patch adds no padding of its own.
            val drawable = NinePatchDrawable(view?.resources, bitmap, chunk, Rect(), null)
            view?.background = drawable
        } else {
            view?.background = BitmapDrawable(resources, bitmap)
        }
    }

    /**
     *
     * [packId] 标签id，=0 时隐藏改标签
     * [url] 标签url
     * [imgUrl] 背景图url
     * [width] 原始图宽度
     * [height] 原始图高度
     * [text] 标签文字
     * [fans] 粉丝
     * [jumpUrl] 跳转url
     */
    fun setData(
        packId: Long,
        url: String?,
        imgUrl: String?,
        width: Int,
        height: Int,
        text: String?,
        fans: Long,
        jumpUrl: String?
    ) {
        if (packId == 0L) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // For example, width 200 and height 100 give 42 × 200 / 100 = 84 dp, and width 0 gives 43
        // dp.
        val finalWidth = if (width > 0 && height > 0) {
            (MAX_HEIGHT.toFloat() * width / height).roundToInt()
        } else {
            DEFAULT_HEIGHT
        }
        // finalWidth is in dp and is converted to px here; the image loader below receives the dp
        // value unconverted.
        tagImage?.layoutParams?.width = DensityUtils.dpToPx(finalWidth)
        ImageLoader2.getInstance().displayImage(
            tagImage, url, ImageOptions.create().width(finalWidth)
                .keepAspectRatio()
        )
        // The download finishes asynchronously, so the background may change after setData has
        // returned, including after a later setData call.
        ImageLoader2.getInstance().downloadFile(
            context, imgUrl,
            ImageOptions.create().asFile().listener(object : ImageLoadListener<Any>() {
                override fun onLoadFailed(e: Exception?): Boolean {
                    return super.onLoadFailed(e)
                }

                override fun onResourceReady(resource: Any): Boolean {
                    // Only File results are applied; any other result type is passed to the
                    // default listener handling.
                    if (resource is File) {
                        loadBackground(container, resource.path)
                        return true
                    }
                    return super.onResourceReady(resource)
                }

            })
        )
        nameView?.text = text
        // If no provider is registered at this path, the typeface is null and both text views fall
        // back to the default font.
        val fontService =
            UxRouter.getInstance().getProviderByPath("/collect/font") as IFontService?
        val typeface = fontService?.loadTypefaceSafe(context, "PuHuiTiMedium")
        nameView?.typeface = typeface
        if (fans > 0L) {
            fansView?.typeface = typeface
            fansView?.visibility = View.VISIBLE
            fansView?.text =
                String.format(context.getString(AppResources.StringRes.decor_fans_number), fans)
        } else {
            // The name is set to 15sp only in this branch; the fans branch leaves the name's text
            // size as it was.
            nameView?.textSize = 15f
            fansView?.visibility = View.GONE
        }
        // An empty jumpUrl clears any click listener.
        if (!TextUtils.isEmpty(jumpUrl)) {
            setOnClickListener {
                JumpUtils.jump(context, jumpUrl)
            }
        } else {
            setOnClickListener(null)
            // Clearing the listener does not clear clickability set by an earlier listener, so it
            // is turned off here.
            isClickable = false
        }
    }

}
