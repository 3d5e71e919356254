/*
 * A constraint layout that hosts an auto-playing ad banner for the claw screen. It inflates its
 * layout, wires an exposure reporter as the banner's page-change listener and a ClawBanner
 * adapter, both tagged "my_cat_claw". The host calls onShow and onHide to switch reporting and
 * autoplay together, and setData shows or hides the banner from the ad plans.
 */
package com.solrino.person.claw

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.collect.banner.BannerExposureReporter
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.person.R2
import com.solrino.ui.banner.BannerView
import logging.Logger2

class ClawBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs,
    defStyleAttr
) {
    companion object {
        const val TAG = "ClawItemBannerView"
    }
    private var bannerView: BannerView<DataAdvertPlan>? = null
    private var adapter: ClawBanner? = null
    private var bannerTracker: BannerExposureReporter<*>? = null

    init {
        initView()
    }

    private fun initView() {
        inflate(getContext(), R2.Layout2.person_claw_banner_view, this)
        bannerView = findViewById(R2.Id.banner_view)
        // Registered as a page-change listener, so page switches reach the exposure reporter.
        val tracker = BannerExposureReporter(getContext(), bannerView, "my_cat_claw")
        bannerTracker = tracker
        bannerView?.addPageChangeListener(tracker)
        val bannerAdapter = ClawBanner(getContext(), "my_cat_claw")
        adapter = bannerAdapter
        bannerView?.adapter = bannerAdapter
    }

    fun onShow() {
        bannerTracker?.setReportEnabled(true)
        // Autoplay starts only if setData left the banner visible.
        startBannerIfVisible()
    }

    fun onHide() {
        bannerTracker?.setReportEnabled(false)
        stopBanner()
    }

    fun startBannerIfVisible() {
        // A banner hidden by setData never starts autoplay here.
        if (bannerView != null && bannerView?.visibility == VISIBLE) {
            bannerView?.startAutoPlay()
        }
    }

    fun stopBanner() {
        bannerView?.stopAutoPlay()
    }

    fun setData(info: ClawInfo?) {
        // A null info, null list or empty list, such as size 0, takes the else branch.
        if (info?.adPlans != null && (info.adPlans?.size ?: 0) > 0) {
            bannerView?.visibility = VISIBLE
            // Autoplay is not started here; the host starts it through onShow or
            // startBannerIfVisible.
            bannerView?.setBannerData(info.adPlans)
        } else {
            Logger2.log(TAG, "banner data is null , hide bannerView")
            // Autoplay is stopped before hiding, so a hidden banner does not keep paging.
            stopBanner()
            bannerView?.visibility = GONE
        }
    }
}
