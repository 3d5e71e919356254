/*
 * Reads the serialized ad plan from the arguments that newInstance fills, puts the plan's creative
 * image into the splash container and starts its five-second countdown, then hands the plan to the
 * second-level view. Both exits finish the host activity: the splash container's jump listener
 * does so after reporting the event, and openAdvert does so after releasing the splash container
 * and opening the advert page. onDestroyView releases both views.
 */
package com.solrino.collect.ad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.callback.PlaybackControl
import app.config.AppResources
import app.jump.JumpServiceHub
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.collect.ad.utils.AdvActivityHelper
import com.solrino.collect.ad.view.AdContainerLevelTwo
import com.solrino.collect.ad.view.SplashContainerView
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.utils.DensityUtils

/**
 * Shows a server ad plan inside AdvActivity: the plan's creative with the skip countdown, and the
 * second-level interaction view that the plan's screenInteraction picks. A skip or the end of the
 * countdown closes the screen; a tap, swipe or shake on the interaction view opens the advert.
 */
class AdFragment : Fragment() {

    /**
     * Both views stay null when the plan is missing, so every use of them goes through a safe
     * call.
     */
    private var splashContainer: SplashContainerView? = null
    private var levelTwo: AdContainerLevelTwo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AppResources.LayoutRes.ad_fragment_ad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one of another type, finishes the activity, and the return inside
        // run leaves onViewCreated itself, so no view is set up.
        val plan = arguments?.getSerializable(ARG_PLAN) as? DataAdvertPlan ?: run {
            activity?.finish()
            return
        }
        splashContainer = view.findViewById(AppResources.IdRes.ad_splash_container)
        levelTwo = view.findViewById(AppResources.IdRes.ad_level_two)
        val image = ImageView(requireContext()).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        ImageLoader2.get().load(image, plan.localDataAdvertInfo?.url)
        splashContainer?.addAdView(image)
        // SplashContainerView.DEFAULT_SIZE is in dp, so it is turned into pixels before it sets
        // the banner height.
        splashContainer?.setBannerHeight(DensityUtils.dpToPx(SplashContainerView.DEFAULT_SIZE).toFloat())
        splashContainer?.setOnJumpListener(object : SplashContainerView.JumpListener {
            override fun onJump(type: Int) {
                // The type that the container reports goes unchanged to the ad event report.
                AdvActivityHelper.reportAdEvent(requireContext(), type)
                activity?.finish()
            }
        })
        splashContainer?.startCountdown(COUNTDOWN_SECONDS)
        // Only seekTo, setVolume and setProgress open the advert; the other PlaybackControl calls
        // do nothing.
        levelTwo?.setClickCallback(object : PlaybackControl {
            override fun stop() {}
            override fun seekTo(timeMillis: Int) = openAdvert(plan)
            override fun release() {}
            override fun setSize(width: Int, height: Int) {}
            override fun setVolume(volume: Int) = openAdvert(plan)
            override fun setMuted(muted: Boolean) {}
            override fun setProgress(progress: Int) = openAdvert(plan)
        })
        levelTwo?.setData(plan)
    }

    private fun openAdvert(plan: DataAdvertPlan) {
        // A detached fragment has no activity, so nothing opens.
        val activity = activity ?: return
        splashContainer?.release()
        JumpServiceHub.getInstance().appJumpService.jumpToAdvert(activity, plan.localDataAdvertInfo)
        activity.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        splashContainer?.release()
        levelTwo?.resetAdView()
    }

    companion object {
        private const val ARG_PLAN = "plan"
        private const val ARG_FROM_BACKGROUND = "splash_from_background"
        private const val ARG_PAGE_NAME = "page_name"
        private const val COUNTDOWN_SECONDS = 5

        /**
         * The plan must be Serializable to travel in the bundle; onViewCreated reads it back under
         * ARG_PLAN.
         */
        fun newInstance(plan: DataAdvertPlan, splashFromBackground: Boolean, pageName: String): AdFragment {
            return AdFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PLAN, plan)
                    putBoolean(ARG_FROM_BACKGROUND, splashFromBackground)
                    putString(ARG_PAGE_NAME, pageName)
                }
            }
        }
    }
}
