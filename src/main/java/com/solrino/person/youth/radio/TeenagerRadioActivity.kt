/*
 * Runs the teen radio player screen: on creation it binds the shared service manager and hands it
 * this screen's presenter, so playback state comes back through the TeenagerView callbacks. Those
 * callbacks (showCurrentItem, setPlaying, showError, showErrorDialog) fill in the cover, title,
 * play button and seek bar. Clicks and seek gestures go the other way, into the presenter. Seek
 * bar progress uses the same unit as the presenter's total time and is formatted by
 * DurationFormatter for the time labels. Destroying the screen unbinds and stops the play service,
 * so playback does not outlive it.
 */
package com.solrino.person.youth.radio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.basemodule.view.ZoomSeekBar
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R
import com.solrino.person.youth.teenager.TeenagerRadioPresenter
import com.solrino.person.youth.teenager.TeenagerRadioServiceManager
import com.solrino.person.youth.teenager.TeenagerView
import com.solrino.ui.image.PlayImageView
import util.time.DurationFormatter

/**
 * 青少年广播播放界面
 */
class TeenagerRadioActivity : BaseMVPActivity<TeenagerRadioPresenter>(),
    TeenagerView,
    SeekBar.OnSeekBarChangeListener {

    private var ivBack: ImageView? = null
    private var ivNext: ImageView? = null
    private var ivPrevious: ImageView? = null
    private var ivDisc: ImageView? = null
    private var ivRadioBg: ImageView? = null
    private var seekBar: ZoomSeekBar? = null

    private var tvRadioTitle: TextView? = null
    private var tvCurrentPlayTime: TextView? = null
    private var tvTotalTime: TextView? = null
    private var ivPlay: PlayImageView? = null

    companion object {

        const val EXTRA_RADIO_LIST = "RADIO_LIST"
        const val EXTRA_RADIO_POSITION = "RADIO_POSITION"

        /**
         * Starts the screen with a bare intent and attaches no extras.
         */
        fun launch(context: Context) {
            val intent = Intent(context, TeenagerRadioActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): TeenagerRadioPresenter {
        return TeenagerRadioPresenter()
    }

    override fun shouldHandleTouch(
        first: Long,
        second: Long
    ): Boolean {
        return false
    }

    override fun isImmersiveEnabled(): Boolean {
        return false
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    /**
     * Closes the screen; overridePendingTransition is called right after finish so this slide-out
     * pair replaces the default exit animation.
     */
    override fun showLoading() {
        finish()
        overridePendingTransition(
            R.anim.slide_bottom_scale_in,
            R.anim.slide_bottom_accelerate_decelerate_out
        )
    }

    /**
     * Resets the bar for a new total: progress drops to 0 before max is set to total, and the
     * current-time label shows zero while the total label takes the caller's text.
     */
    override fun showError(total: Int, totalTime: String?) {
        seekBar?.progress = 0
        seekBar?.max = total
        tvCurrentPlayTime?.text = "00:00:00"
        tvTotalTime?.text = totalTime
    }

    /**
     * Both images load the same background URL: a sharp 254x254 disc and a blurred 160x240
     * backdrop, each with its own placeholder until the load finishes.
     */
    override fun showCurrentItem(currentItem: DataTeenagerMode) {
        ImageLoader2.getInstance().display(
            ivDisc,
            currentItem.background,
            ImageOptions.create().resize(
                254,
                254
            ).placeholder(R.drawable.radio_kl_icon_radio_player_page_placeholder)
        )
        ImageLoader2.getInstance().display(
            ivRadioBg,
            currentItem.background,
            ImageOptions.create().resize(
                160,
                240
            ).blur().placeholder(R.color.color_f4f4f4)
        )
        tvRadioTitle?.text = currentItem.title
    }

    override fun setFavorite(isFavorite: Boolean) {
        setPlaying(isFavorite)
    }

    /**
     * True shows the stop icon and false the play icon; animateToResource receives the state
     * together with the icon.
     */
    override fun setPlaying(isPlaying: Boolean) {
        val resId = if (isPlaying) {
            R.drawable.radio_kl_icon_radio_player_page_stop
        } else {
            R.drawable.radio_kl_icon_radio_player_page_play
        }

        ivPlay?.animateToResource(isPlaying, resId)
    }

    /**
     * The layout must be set before initView looks up views, and the presenter is handed to the
     * service manager before clicks are wired or the show event is reported.
     */
    override fun initContentView(intent: Bundle?) {
        setContentView(R.layout.teenager_radio_play_activity_layout)
        TeenagerRadioServiceManager.getInstance().bindService(this)
        TeenagerRadioServiceManager.getInstance().setPresenter(presenter)
        initView()
        presenter?.reportPlaybackShow()
    }

    private fun initView() {
        ivBack = findViewById(R.id.iv_back)
        ivNext = findViewById(R.id.iv_next)
        ivPrevious = findViewById(R.id.iv_previous)
        ivDisc = findViewById(R.id.iv_disc)
        ivRadioBg = findViewById(R.id.iv_radio_bg)
        seekBar = findViewById(R.id.seekBar)

        tvRadioTitle = findViewById(R.id.tv_radio_title)
        tvCurrentPlayTime = findViewById(R.id.tv_current_play_time)
        tvTotalTime = findViewById(R.id.tv_total_time)
        ivPlay = findViewById(R.id.iv_play)

        edgeManager.applyStatusBarMargin(ivBack)
        edgeManager.applyNavigationBarMargin(ivPlay)

        presenter.let { presenter ->
            ivPlay?.setOnClickListener {
                // The branch is chosen from the presenter's state at click time, so one button
                // both pauses and starts.
                if (presenter.isPlaying()) {
                    presenter.pausePlayback()
                } else {
                    presenter.startPlayback()
                }
            }
            ivNext?.setOnClickListener {
                presenter.togglePlayback()
            }
            ivPrevious?.setOnClickListener {
                presenter.resumePlayback()
            }
            seekBar?.setOnSeekBarChangeListener(this)
        }

        ivBack?.setOnClickListener {
            finish()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Runs for user drags and for programmatic progress changes, so the label follows both; it
     * formats the bar's own progress, which equals the progress argument.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        tvCurrentPlayTime?.text = DurationFormatter.formatLongDuration(seekBar?.progress?.toLong()?: 0L)
    }

    /**
     * Seeking is sent only when the drag ends, giving the presenter one request per gesture; a
     * null bar seeks to 0.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        presenter?.seekToClamped(seekBar?.progress ?: 0)
    }

    /**
     * Clamps the incoming position to the presenter's total. With a total of 300000 and an input
     * of 310000, the bar and label both use 300000. A total of 0 forces progress 0 with a
     * zero-time label.
     */
    override fun showErrorDialog(totalTime: Int, totalTimeText: String?) {
        var maxTime = totalTime
        var timeText = totalTimeText
        val originMaxTime = presenter.getTotalTime()
        if (originMaxTime <= 0) {
            maxTime = 0
            timeText = DurationFormatter.formatLongDuration(0)
        }
        if (maxTime > originMaxTime) {
            timeText = DurationFormatter.formatLongDuration(originMaxTime.toLong())
            maxTime = originMaxTime
        }
        tvCurrentPlayTime?.text = timeText
        seekBar?.progress = maxTime
    }

    /**
     * Unbinds before stopping the service, and calls super last so the manager still sees a live
     * activity.
     */
    override fun onDestroy() {
        TeenagerRadioServiceManager.getInstance().unbindService(this)
        TeenagerRadioServiceManager.getInstance().stopPlayService()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, not only the first start.
        TeenagerRadioServiceManager.getInstance().playNext()
    }

    override fun onFinishCleanup() {
    }
}
