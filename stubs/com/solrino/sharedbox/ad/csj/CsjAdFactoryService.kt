/* Stand-in for the third-party ad SDK's module (the ICsjAdFactoryService that hands AdManager its SDK
 * wrapper and ad view factory; no registry serves it). It reaches no ad network: it fills feed slots
 * (FEED_AD, FEED_AD_SINGLE, DRAW_FEED) from a plain local list of house ads, one plain text view each,
 * and gives no ad view for other slot types. As the SDK does, a load answers on the main thread after
 * a turn to fetch and a turn to render, with the first insert position that the caller asked for. */
package com.solrino.sharedbox.ad.csj

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.solrino.sharedbox.ad.core.AdConfig
import com.solrino.sharedbox.ad.core.AdListener
import com.solrino.sharedbox.ad.core.AdParams
import com.solrino.sharedbox.ad.core.AdSdk
import com.solrino.sharedbox.ad.core.AdSlotType
import com.solrino.sharedbox.ad.core.AdView
import com.solrino.sharedbox.ad.core.AdViewFactory
import com.solrino.sharedbox.ad.core.ICsjAdFactoryService
import com.solrino.sharedbox.ad.core.data.AdResult

class CsjAdFactoryService : ICsjAdFactoryService {

    private val sdk = CsjAdSdk()

    override fun init(context: Context?) {
    }

    override fun getAdLoader(): AdSdk = sdk

    override fun getAdViewFactory(): AdViewFactory = object : AdViewFactory {
        override fun getLoadMode(): Int = AdViewFactory.LOAD_MODE

        override fun createAdView(lifecycleOwner: LifecycleOwner, activityContext: Context?, adSlotType: AdSlotType, loadMode: Int): AdView? =
            if (activityContext != null && adSlotType in FEED_SLOTS) FeedAd(activityContext) else null
    }

    class CsjAdSdk : AdSdk() {
        override fun initialize(context: Context, config: AdConfig) {
            isInitialized = true
            isStarted = true
            notifyListeners()
        }

        override fun updatePosition(from: Int) {
        }
    }

    private class FeedAd(private val context: Context) : AdView {
        private val main = Handler(Looper.getMainLooper())
        private var view: TextView? = null

        override fun load(adParams: AdParams, adListener: AdListener?) {
            val position = adParams.insertPositionQueue?.poll()
            main.post {
                main.post {
                    val ad = TextView(context).apply {
                        text = "Ad · " + HOUSE_ADS[(served++) % HOUSE_ADS.size]
                        setTextColor(Color.DKGRAY)
                        val pad = (12 * context.resources.displayMetrics.density).toInt()
                        setPadding(pad, pad, pad, pad)
                    }
                    view = ad
                    val result = AdResult(requestId = adParams.adCodeId, view = ad, insertPosition = position)
                    ad.setOnClickListener { adListener?.onAdClick(result) }
                    adListener?.onAdLoadSuccess(listOf(result))
                    adListener?.onAdRenderSuccess(result)
                    adListener?.onAdShow(result)
                }
            }
        }

        override fun attachToContainer(container: ViewGroup?, lp: ViewGroup.LayoutParams?) {
            val ad = view ?: return
            (ad.parent as? ViewGroup)?.removeView(ad)
            if (lp != null) container?.addView(ad, lp) else container?.addView(ad)
        }

        override fun show() {
        }

        override fun destroy() {
            main.removeCallbacksAndMessages(null)
            view = null
        }

        override fun getEcpm(): Int? = null

        override fun getSdkType(): String = CsjAdSdk::class.java.name
    }

    private companion object {
        val FEED_SLOTS = setOf(AdSlotType.FEED_AD, AdSlotType.FEED_AD_SINGLE, AdSlotType.DRAW_FEED)
        val HOUSE_ADS = listOf("Read a new chapter every day", "Listen to stories on the go")
        var served = 0
    }
}
