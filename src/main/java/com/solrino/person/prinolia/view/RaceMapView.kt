/*
 * Lays out a map made of section views, scaled to the screen width from JSON size and position
 * configs, with whale, ship and cloud animations on top. setData reads the global config to get
 * the map's design size. It then rebuilds one MapSectionView per tab, plus an extra global entry,
 * sizing and placing each one in proportion and caching it by id in sections. Finally
 * applyScreenMargins widens the view and starts the decoration animatorSet. zoomToView and
 * restoreView scale and move the whole view around its top-left pivot, pausing or resuming that
 * set and toggling section fades. The lifecycle overrides cancel the set on detach, restart it on
 * attach and rebuild everything on a configuration change.
 */
package com.solrino.person.prinolia.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Path
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.person.R
import com.solrino.person.prinolia.racemap.data.DataMapUIConfig
import g8.Logger2
import kotlin.jvm.JvmOverloads
import mapclick.MapClickListener

class RaceMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /** 动画持续时间 */
    private val ANIM_DURATION = 400L
    /**
     * Loop length of the whale path and fade, in milliseconds.
     */
    private val WHALE_DURATION = 6000L
    /**
     * Loop length of the cloud drift and fade, in milliseconds.
     */
    private val CLOUD_DURATION = 8000L

    /** 地图数据 */
    private var data: DataPrinoLia? = null

    /** 设置-点击监听 */
    var mapClickListener: MapClickListener? = null

    /** 动画集合 */
    private var animatorSet: AnimatorSet? = null

    /** 动画差值器 */
    private val interpolator = AccelerateDecelerateInterpolator()

    /**
     * Sets the state shown before any data arrives: a dimmed sea and hidden decorations.
     * applyScreenMargins later raises the alpha to 1.
     */
    private fun resetSeaBackground() {
        seaBgView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.person_gift_race_sea_bg))
        seaBgView?.alpha = 0.3f
        animGroup?.visibility = GONE
    }

    /**
     * The layoutParams cast needs margin params from the parent. The ratio 68/375 pushes the view
     * past both screen edges. On a 1080 px screen that is 1080 × 68 / 375 = 195.84, truncated to
     * 195, so each margin becomes -195.
     */
    private fun applyScreenMargins() {
        val lp = layoutParams as MarginLayoutParams
        val ratio = 1f / 375 * 68
        val margin = -(DensityUtils.getScreenWidth(context) * ratio).toInt()
        lp.rightMargin = margin
        lp.leftMargin = margin
        seaBgView?.alpha = 1f
        // Runs on every setData call; startAnimations cancels any earlier animatorSet.
        startAnimations()
    }

    /** Section容器 */
    private var mapContainer: FrameLayout? = null

    /** 海面背景 */
    private var seaBgView: ImageView? = null

    /** 鲸鱼 */
    private var whaleView: ImageView? = null

    /** 海船 */
    private var shipView: ImageView? = null

    /** 上云 */
    private var cloudTopView: ImageView? = null

    /** 下云 */
    private var cloudBottomView: ImageView? = null

    /** 动画组 */
    private var animGroup: Group? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_race_map_layout, this, true)
        mapContainer = findViewById(R.id.fl_map)
        seaBgView = findViewById(R.id.iv_sea_bg)
        whaleView = findViewById(R.id.iv_anim_whale)
        shipView = findViewById(R.id.iv_anim_ship)
        cloudTopView = findViewById(R.id.iv_cloud_top)
        cloudBottomView = findViewById(R.id.iv_cloud_bottom)
        animGroup = findViewById(R.id.anim_group)

        // The top-left pivot lets zoomToView compute its translations from the origin. At scale 2,
        // a point at x becomes 2x before translation.
        pivotX = 0f
        pivotY = 0f
        resetSeaBackground()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startAnimations() {
        animGroup?.visibility = VISIBLE
        // start() runs inside mapContainer.post so that the container and its image views have
        // been measured. Before layout their widths are 0 and every path collapses to the origin.
        val o = object : Any() {
            @SuppressLint("Recycle")
            fun start() {
                val containerWidth = mapContainer?.width ?: 0

                // 鲸鱼动画
                val whaleStartX = containerWidth * 0.9f
                val whaleStartY = containerWidth * 0.12f
                val whalePath = Path()
                whalePath.moveTo(whaleStartX, whaleStartY)
                val wFactor = 0.3f
                val whaleEndX = whaleStartX + (whaleView?.width ?: 0) * wFactor
                val whaleEndY = whaleStartY + (whaleView?.height ?: 0) * wFactor
                whalePath.lineTo(whaleEndX, whaleEndY)
                // Drives setX and setY along the path, so the coordinates are absolute positions
                // in the parent, not translations.
                val whaleXY = ObjectAnimator.ofFloat(whaleView, "X", "Y", whalePath)
                whaleXY.repeatCount = ObjectAnimator.INFINITE
                whaleXY.duration = WHALE_DURATION
                // Runs with the same duration as the path, so the whale fades in and back out on
                // every pass.
                val whaleAlpha = ObjectAnimator.ofFloat(whaleView, "alpha", 0f, 1f, 0f)
                whaleAlpha.duration = WHALE_DURATION
                whaleAlpha.repeatCount = ObjectAnimator.INFINITE

                // 船动画
                val controlFactor = 0.09f
                val shipbottom = shipView?.bottom ?: 0
                // The quadratic control point sits 9% of the container width below the ship's
                // bottom, which bends the route downward in the middle.
                val control = containerWidth * controlFactor + shipbottom
                // The ship starts one ship-width left of the container and ends at the container's
                // right edge, so it enters and leaves out of view.
                val shipStartX = (mapContainer?.x ?: 0f) - (shipView?.width ?: 0)
                val shipStartY = (shipbottom / 6.0f) * 5
                val shipEndX = (mapContainer?.x ?: 0f) + containerWidth
                val shipPath = Path()
                val x = 2f
                shipPath.moveTo(shipStartX, shipStartY)
                shipPath.quadTo(
                    (shipStartX + shipEndX) / x,
                    control,
                    shipEndX,
                    shipStartY + (shipbottom - shipStartY) / x
                )
                val bitmapLeftShip =
                    ContextCompat.getDrawable(context, R.drawable.person_gift_map_left_ship)
                val bitmapRightShip =
                    ContextCompat.getDrawable(context, R.drawable.person_gift_map_right_ship)
                val shipXY = ObjectAnimator.ofFloat(shipView, "X", "Y", shipPath)
                // Picks the sprite from the animation fraction: the left-facing image at the start
                // of each loop and the right-facing image around the halfway point.
                shipXY.addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedFraction
                    if (value <= 0.01f) {
                        shipView?.setImageDrawable(bitmapLeftShip)
                    } else if (0.5f <= value && value < 0.51f) {
                        shipView?.setImageDrawable(bitmapRightShip)
                    }
                }
                shipXY.repeatCount = ObjectAnimator.INFINITE
                // One crossing takes 50 s on tablets and 40 s elsewhere.
                shipXY.duration = (if (DeviceUtils.isTablet(context)) 50L else 40L) * 1000L

                // 云朵动画
                val cloudStartX = -containerWidth * 0.06f * 1.2f
                val cloudEndX =  containerWidth * 0.06f
                val cloudTopX =
                    ObjectAnimator.ofFloat(cloudTopView, "translationX", cloudStartX, cloudEndX)
                cloudTopX.duration = CLOUD_DURATION
                cloudTopX.repeatCount = ObjectAnimator.INFINITE

                val cloudTopAlpha =
                    ObjectAnimator.ofFloat(cloudTopView, "alpha", 0f, 1f, 0f)
                cloudTopAlpha.duration = CLOUD_DURATION
                cloudTopAlpha.repeatCount = ObjectAnimator.INFINITE

                // 播放动画
                animatorSet?.cancel()
                animatorSet = AnimatorSet()
                animatorSet?.playTogether(whaleXY, whaleAlpha, shipXY, cloudTopX, cloudTopAlpha)
                animatorSet?.start()
            }
        }
        mapContainer?.post { o.start() }
        // Runs right away, before the posted start, and sets the top cloud's width to 20% of the
        // screen width.
        cloudTopView?.layoutParams?.let { it.width = (DensityUtils.getScreenWidth(context) * 0.2f).toInt() }
    }

    /** 通过id拿到对应的地图块 */
    private val sections = LongSparseArray<MapSectionView>()
    /**
     * Returns null for ids with no placed section, including tabs skipped for a missing or
     * zero-sized config.
     */
    fun getSection(id: Long): View? = sections[id]

    /**
     * 回退到原来尺寸和位置
     */
    fun restoreView() {
        // Reverses zoomToView. It animates back to scale 1 with no translation, resumes the paused
        // decorations and turns off section fading.
        animate()
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .setInterpolator(interpolator)
            .setDuration(ANIM_DURATION).start()
        animatorSet?.resume()
        animGroup?.visibility = VISIBLE
        for (i in 0 until sections.size()) {
            sections.valueAt(i)?.setFadeAnimation(false)
        }
    }

    /**
     * RaceMap地图缩放到view所在的位置
     *
     * @param v 需要用到中心点坐标的View
     * @param centerYOffset 地图块y坐标偏移
     */
    fun zoomToView(v: View?, centerYOffset: Float) {
        val width = this@RaceMapView.width.toFloat()
        val scale: Float
        val transX: Float
        val transY: Float
        // This is the horizontal center of the view, not a scale factor.
        val scaleX = width / 2f
        // For a section, scale 2 puts its horizontal center at the view's center and its top at
        // centerYOffset. Example: width 1000, section x 300 and width 200, container x 0. Then cX
        // is 400, transX is 500 - 800 = -300, and 400 × 2 - 300 = 500.
        if (v is MapSectionView) {
            scale = 2f
            val cX = (mapContainer?.x ?: 0f) + (v.x + (v.width / 2f))
            val cY = (mapContainer?.y ?: 0f) + (mapContainer?.top ?: 0) + v.y
            transX = scaleX - cX * scale
            transY = 0f - cY * scale + centerYOffset
        } else {
            scale = 1f
            val w = (v?.width ?: 0) / 2f
            val h = (v?.height ?: 0)
            transX = scaleX - w
            transY = 0f - h / 2f
        }
        val animX = ObjectAnimator.ofFloat(this, SCALE_X, scale)
        val animY = ObjectAnimator.ofFloat(this, SCALE_Y, scale)
        val translationX = ObjectAnimator.ofFloat(this, TRANSLATION_X, transX)
        val translationY = ObjectAnimator.ofFloat(this, TRANSLATION_Y, transY)
        val set = AnimatorSet()
        set.playTogether(animX, animY, translationX, translationY)
        set.duration = ANIM_DURATION
        set.setInterpolator(interpolator)
        set.start()
        // The set is paused rather than cancelled, so restoreView can resume it.
        // onAttachedToWindow also re-pauses it while the group is hidden.
        animatorSet?.pause()
        animGroup?.visibility = GONE
        for (i in 0 until sections.size()) {
            sections.valueAt(i)?.setFadeAnimation(true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After onDetachedFromWindow cancels the set, isStarted is false, so reattaching restarts
        // the loops. If the map is still zoomed, they are paused again immediately.
        if (animatorSet?.isStarted == false) {
            animatorSet?.start()
            if (animGroup?.visibility != VISIBLE) animatorSet?.pause()
        }
    }

    override fun onDetachedFromWindow() {
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    public override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Cancels first, then rebuilds from the stored data, because the screen width that every
        // size is derived from may have changed.
        this@RaceMapView.animatorSet?.cancel()
        setData(data)
    }

    /**
     * 设置数据展示
     */
    fun setData(data: DataPrinoLia?) {
        // Stored before the early returns, so a later configuration change retries even when this
        // call draws nothing.
        this.data = data
        val list = data?.classificationList ?: return
        val global = data.globalRaceTierInfo ?: return
        // Takes the map's design size from the global config. If either side is zero or the config
        // fails to parse, nothing is drawn and the old sections remain.
        val config = JsonUtils.fromJson(global.uiConfig, DataMapUIConfig::class.java)
        // 地图真实大小
        val w = (config?.width ?: 0).toFloat()
        val h = (config?.height ?: 0).toFloat()
        // 地图不存在时不显示
        if (w == 0f || h == 0f) {
            Logger2.log(
                TAG,
                "map width or height is zero , w:" + config?.width + " h:" + config?.height
            )
            return
        }
        // 增加一个用于展示全局信息的place
        val globalResult = DataPrinoLiaTab()
        globalResult.name = global.name
        globalResult.id = -1000L /** 随便设一个id */
        globalResult.currRaceTierInfo = global.originRacePlace
        val lists = list.toMutableList()
        lists.add(globalResult)
        // 清空地图块
        this.mapContainer?.removeAllViews()
        sections.clear()
        // 地图屏幕大小
        val screenWidth = DensityUtils.getScreenWidth(context)
        // Keeps the design aspect ratio. For example, a 750 × 1500 map on a 1080 px screen gets a
        // height of 2160.
        val screenHeight = (screenWidth / (w / h)).toInt()
        // 布置需要展示的地图块
        val mapLayoutParams = mapContainer?.layoutParams as ViewGroup.LayoutParams
        mapLayoutParams.width = screenWidth
        mapLayoutParams.height = screenHeight
        // One params object is reused across the loop, but each addView receives a copy, so later
        // size changes do not affect sections already added.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        for (tab in lists) {
            val place = tab?.currRaceTierInfo
            val sectionConfig = place?.uiConfigJson
            if (sectionConfig.isNullOrEmpty()) continue
            val sectionUiConfig =
                JsonUtils.fromJson(sectionConfig, DataMapUIConfig::class.java) ?: continue
            if (sectionUiConfig.width == 0 || sectionUiConfig.height == 0) {
                Logger2.log(
                    TAG,
                    "race width or height is zero , w:" + sectionUiConfig.width + " h:" + sectionUiConfig.height
                )
                continue
            }
            // 创建race section
            val raceSection = MapSectionView(context)
            // section实际大小，需要适应地图大小
            val sectionWidth = ((sectionUiConfig.width / w) * screenWidth).toInt()
            val sectionHeight =
                (sectionWidth / (sectionUiConfig.width.toFloat() / sectionUiConfig.height)).toInt()
            layoutParams.width = sectionWidth
            layoutParams.height = sectionHeight
            // The z value from the config decides which section draws on top where sections
            // overlap.
            raceSection.z = sectionUiConfig.z.toFloat()
            this.mapContainer?.addView(raceSection, ViewGroup.LayoutParams(layoutParams))
            // 设置位置
            raceSection.x = (sectionUiConfig.x / w) * screenWidth
            raceSection.y = (sectionUiConfig.y / h) * screenHeight
            // 设置数据/监听器/缓存
            raceSection.setData(tab, sectionUiConfig, sectionWidth)
            // Reads the listener at this moment. Changing mapClickListener later only reaches
            // sections built by a later setData.
            raceSection.setMapClickListener(this@RaceMapView.mapClickListener)
            // If two tabs share an id, the later one replaces the earlier one in the cache, but
            // both views stay in the container.
            sections.put(tab.id, raceSection)
        }
        // 添加大小边距
        applyScreenMargins()
    }

    companion object {
        private const val TAG: String = "RaceMapView"
    }
}
