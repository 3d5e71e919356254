/*
 * Ties ad views to a lifecycle owner and destroys them all when that owner is destroyed. bindAd
 * moves to the UI thread, where the per-owner list and its destroy observer are created.
 */
package com.solrino.sharedbox.ad.core

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

object AdLifecycleManager {

    /**
     * Weak keys let a finished owner be collected even while its entry remains.
     */
    private val boundAds = WeakHashMap<LifecycleOwner, MutableList<AdView>>()

    fun bindAd(
        lifecycleOwner: LifecycleOwner,
        activity: Activity,
        ad: AdView,
    ) {
        activity.runOnUiThread {
            bindAdOnUi(lifecycleOwner, ad)
        }
    }

    private fun bindAdOnUi(
        lifecycleOwner: LifecycleOwner,
        ad: AdView,
    ) {
        var adList = boundAds[lifecycleOwner]
        if (adList == null) {
            adList = mutableListOf()
            // The observer is added only on the first bind per owner, so destroy walks the whole
            // list once.
            boundAds[lifecycleOwner] = adList
            // owner 销毁时释放其绑定的全部广告
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    unbindAds(owner)
                }
            })
        }
        adList.add(ad)
    }

    private fun unbindAds(lifecycleOwner: LifecycleOwner) {
        // Removing the entry first means a later bind for the same owner starts a fresh list.
        val adList = boundAds.remove(lifecycleOwner)

        adList?.let { adView ->
            adView.forEach { it.destroy() }
        }
    }
}
