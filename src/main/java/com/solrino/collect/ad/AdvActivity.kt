/*
 * Full-screen ad screen. With a DataAdvertPlan extra, a plan whose screenInteraction is 10 is sent
 * to the splash jump service and the activity finishes; any other plan is shown in an AdFragment
 * inside the root frame. With no plan, an AdResult cached in AdCache is shown in a
 * SplashContainerView with a countdown, and the activity finishes when no result is cached. If the
 * activity stops while an ad is flagged as shown, the container is hidden and released, and the
 * next onResume reports event 3 and finishes. onDestroy clears the shared AdCache entries and the
 * adShown flag.
 */
package com.solrino.collect.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.edge.applyNavigationBarPadding
import com.solrino.base.utils.ScreenUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.ad.utils.AdCache
import com.solrino.collect.ad.utils.AdPlanUtils
import com.solrino.collect.ad.utils.AdvActivityHelper
import com.solrino.collect.ad.view.SplashContainerView
import com.solrino.collect.login.guide.LoginGuideManager
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.ad.core.data.AdResult
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.utils.DensityUtils
import app.config.AppResources
import app.jump.JumpServiceHub
import app.shared.AppConfig

class AdvActivity : BaseActivity() {
    private var rootLayout: FrameLayout? = null
    private var advPlan: DataAdvertPlan? = null
    private var finishOnResume = false
    private var splashContainer: SplashContainerView? = null
    private var splashFromBackground = false
    override fun onFinishCleanup() {

    }

    override fun isImmersiveEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutRes.activity_adv)
        rootLayout = findViewById(AppResources.IdRes.fl)
        initRootLayout(rootLayout)
        handleIntent()
    }

    /** The ad ends above the navigation bar (AdvActivityHelper sizes it so), so the root pads for it. */
    private fun initRootLayout(root: FrameLayout?) {
        root?.applyNavigationBarPadding()
    }

    private fun handleIntent() {
        val intent = intent
        if (null != intent) {
            // start() always sets this to true; other launches without the extra read false.
            splashFromBackground = intent.getBooleanExtra("splash_from_background", false)
            val serializableExtra = intent.getSerializableExtra(EXTRA_ADV)
            // A missing extra or one of another type leaves advPlan null, which leads to the
            // cached-result branch below.
            advPlan = if (serializableExtra is DataAdvertPlan) {
                serializableExtra
            } else {
                null
            }
        }
        advPlan?.let { plan ->
            if (AppConfig.isNeedResizeDensity()
                && !DeviceUtils.isTablet(this)
                && !ScreenUtils.hasNotch(this)
            ) {
                // The screen density is changed only when the app config asks for it and the
                // device is neither a tablet nor notched.
                applyScreenDensity(this, application)
            }
            LoginGuideManager.getInstance().startupGuideEnabled = false
            AdPlanUtils.setPlanId(plan.id)
            if (plan.screenInteraction == 10) {
                AdPlanUtils.toSplashData(plan)?.let {
                    JumpServiceHub.getInstance().appJumpService.jumpToSplash(this, it)
                }
                // The activity finishes even when toSplashData returns null, so nothing is shown
                // in that case.
                finish()
            } else {
                AdFragment.newInstance(plan, splashFromBackground, "").let {
                    supportFragmentManager.beginTransaction().replace(AppResources.IdRes.fl, it).commit()
                }
                val info = plan.localDataAdvertInfo
                // A white background is set only when the plan has ad info whose type is not 3;
                // otherwise the layout's own background stays.
                if (info != null && 3 != info.type) {
                    rootLayout?.setBackgroundResource(AppResources.Color2.white)
                }
            }
        } ?: run {
            if (null != AdCache.getAdResult()) {
                showAdResult(AdCache.getAdResult())
            } else {
                finish()
            }
        }
    }

    fun showAdResult(adResult: AdResult?) {
        // Both the result and its view are needed; if either is null, the activity just finishes.
        if (null != adResult && null != adResult.view) {
            if (null == splashContainer) {
                splashContainer = SplashContainerView(this)
            }
            adResult.view?.let { splashContainer?.addAdView(it) }
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            rootLayout?.addView(splashContainer, lp)
            splashContainer?.setBannerHeight(DensityUtils.dpToPx(100).toFloat())
            // Any jump from the container reports the container's type code to AdvActivityHelper
            // and closes the activity.
            splashContainer?.setOnJumpListener(object : SplashContainerView.JumpListener {
                override fun onJump(type: Int) {
                    AdvActivityHelper.reportAdEvent(this@AdvActivity, type)
                    finish()
                }
            })
            splashContainer?.startCountdown(5)
            rootLayout?.setBackgroundResource(AppResources.Color2.white)
        } else {
            finish()
        }
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun isCustomDensityNeeded(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is cleared here, so a later launch without a plan finishes at once unless a
        // new result has been cached.
        AdCache.setAdResult(null)
        AdCache.getAdView()?.destroy()
        AdCache.setAdView(null)
        splashContainer?.release()
        AdvActivityHelper.adShown = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so the user cannot leave the ad with it; other keys get
            // the default handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        splashContainer?.let { container ->
            if (finishOnResume) {
                finishOnResume = false
                // The finish is posted to the container so that it runs after this resume pass has
                // completed.
                container.post { finishAfterSplash(this@AdvActivity) }
            }
        }
    }

    private fun finishAfterSplash(activity: AdvActivity) {
        AdvActivityHelper.reportAdEvent(activity, 3)
        finish()
    }

    override fun onStop() {
        super.onStop()
        // This runs only for the cached-result path with the adShown flag set. The ad is torn down
        // now, and finishOnResume makes the return to the activity close it.
        if (null != splashContainer && AdvActivityHelper.adShown) {
            rootLayout?.setBackgroundResource(AppResources.Color2.color_transparent)
            finishOnResume = true
            splashContainer?.setGone()
            splashContainer?.release()
        }
    }

    companion object {
        const val LOG_TAG = "Android_AdvActivity"
        private const val TAG = "AdvActivity"
        private const val EXTRA_ADV = "adv"

        /**
         * A null advData is allowed and leads to the cached AdResult path. FLAG_ACTIVITY_NEW_TASK
         * is needed because Android requires it when an activity is started from a context that is
         * not an Activity.
         */
        fun start(context: Context, advData: DataAdvertPlan?) {
            val intent = Intent(context, AdvActivity::class.java)
            if (context !is Activity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_ADV, advData)
            intent.putExtra("splash_from_background", true)
            context.startActivity(intent)
        }
    }
}
