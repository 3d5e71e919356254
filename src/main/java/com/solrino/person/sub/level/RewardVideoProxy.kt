/*
 * Loads and shows one rewarded video ad through AdManager, with a 10 second wait limit. show
 * either attaches an ad that is already loaded, or reports loading, starts a load if none is
 * running, and starts one-second ticks. The main-thread handler adds 1000 ms per tick to uuid.
 * Once the sum reaches INTERVAL_MS with no ad ready, it reports a failure and resets. Ad callbacks
 * stop the ticks and report through the RewardCallback set by setCallback. reset destroys the ad
 * and clears all state.
 */
package com.solrino.person.sub.level

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.data.adv.DataAdBean
import com.solrino.sharedbox.ad.core.AdCallback
import com.solrino.sharedbox.ad.core.AdManager
import com.solrino.sharedbox.ad.core.AdParams
import com.solrino.sharedbox.ad.core.AdSlotType
import com.solrino.sharedbox.ad.core.AdView
import com.solrino.sharedbox.ad.core.LoadMode
import com.solrino.sharedbox.ad.core.data.AdResult
import logging.Logger2

class RewardVideoProxy {

    companion object {
        private const val TAG = "RewardVideoProxy"
        const val INTERVAL_MS = 10000L
        const val STATE_IDLE = 0
        const val STATE_SHOWING = 1
        const val MSG_TICK = 1
    }

    private var ad: AdView? = null
    /**
     * Milliseconds spent waiting, not an identifier. It starts from STATE_IDLE, which is 0.
     */
    private var uuid: Int = STATE_IDLE
    private var rewardType: Int = 0
    private var loading: Boolean = false
    /**
     * true means an ad has loaded and can be attached. Whether a reward was granted arrives
     * separately through onReward.
     */
    private var rewarded: Boolean? = false
    private var callback: RewardCallback? = null

    // Ticks once a second; gives up waiting for the ad after INTERVAL_MS
    val handler: LeakSafeHandler = LeakSafeHandler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            MSG_TICK -> {
                // Ten ticks bring this to 10000, which is not below INTERVAL_MS, so the timeout
                // fires about 10 s after show.
                uuid += 1000
                if (uuid < INTERVAL_MS)
                    scheduleTick()
                else if (rewarded == false) {
                    callback?.onLoadingChanged(false, true)
                    reset()
                }
            }
            else -> {}
        }
        false
    })
    private fun removeTimerMessages() {
        // The null token removes every pending tick and any other message on this handler.
        handler.removeCallbacksAndMessages(null)
    }
    private fun scheduleTick() {
        handler.sendMessageDelayed(Message.obtain().apply { what = MSG_TICK }, 1000)
    }
    private fun showAdInternal(){
        ad?.attachToContainer(null, null)
    }
    fun reset() {
        uuid = STATE_IDLE
        loading = false
        rewarded = false
        ad?.destroy()
        ad = null
        removeTimerMessages()
    }
    fun preloadAd(activity: BaseActivity, adv: DataAdBean, rewType: Int, uid: Long) {
        // Drops any earlier ad and clears pending ticks. This is why show schedules its tick only
        // after calling this.
        reset()
        val code = adv.code
        // With no code, nothing loads. Ticks started by show still run, so the caller sees the
        // timeout failure after 10 s.
        if (code.isNullOrEmpty()) return
        rewardType = rewType

        val builder = AdParams.AdParamsBuilder().setAdType(AdSlotType.REWARD_VIDEO)
            .setLoadType(LoadMode.LOAD)
            .setRewardAmount(adv.rewardCount ?: 0)
            .setRewardName(adv.rewardName)
            .setAdCodeId(code)
            .setMediaExtra(adv.extra ?: "")
            .setUid(uid.toString())

        // A new ad view is created whenever none is held.
        if (ad == null) {
            ad = AdManager.createAd(activity, activity, AdSlotType.REWARD_VIDEO)
        }
        loading = true
        Logger2.d(TAG, "preloadThirdAdv: $builder")
        ad?.load(builder.build(), object : AdCallback(activity, adv) {
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                bundle: Bundle?
            ) {
                super.onRewardVerify(rewardVerify, rewardAmount, bundle)
                callback?.onReward(rewardVerify, rewardAmount, bundle)
            }
            override fun onAdLoadFail(code: Int, s: String?) {
                super.onAdLoadFail(code, s)
                loading = false
                removeTimerMessages()
                callback?.onLoadingChanged(false, false)
            }
            override fun onAdLoadSuccess(list: List<AdResult>?) {
                super.onAdLoadSuccess(list)
                Logger2.d(TAG, "onAdLoaded: show")
                rewarded = true
                loading = false
                removeTimerMessages()
                // Type 1 shows as soon as the ad loads. Other types keep it ready, and a later
                // show attaches it directly.
                if(rewardType == 1) {
                    callback?.onLoadingChanged(false, false)
                    ad?.attachToContainer(null, null)
                }
            }
            override fun onAdClosed(result: AdResult?, integer: Int?) {
                super.onAdClosed(result, integer)
                // The next show has to load again. The closed ad view is kept until reset.
                rewarded = false
                callback?.onClose()
                Logger2.d(TAG, "onAdClosed")
            }
            override fun onAdRenderFail(
                result: AdResult?,
                code: Int,
                s: String?
            ) {
                super.onAdRenderFail(result, code, s)
                Logger2.d(TAG, "onAdRenderFailed")
                loading = false
                rewarded = false
                removeTimerMessages()
                callback?.onLoadingChanged(false, false)
            }
        })
    }

    fun setCallback(callback: RewardCallback) {
        this.callback = callback
    }
    
    fun show(activity: BaseActivity, adv: DataAdBean, rewType: Int, uid: Long) {
        if(rewarded == true) {
            showAdInternal()
            return
        }
        rewardType = rewType
        callback?.onLoadingChanged(true, false)
        // If a load is already running, only the loading state and timer start here, and that
        // load's callbacks finish the flow.
        if (!loading) {
            preloadAd(activity, adv, rewType, uid)
        }
        scheduleTick()
    }

    interface RewardCallback {
        /**
         * fail is true only from the timeout. loadOrShow is true only when show starts waiting.
         */
        fun onLoadingChanged(loadOrShow: Boolean, fail: Boolean)
        fun onClose()
        fun onReward(verified: Boolean, code: Int, extras: Bundle?)
    }
}
