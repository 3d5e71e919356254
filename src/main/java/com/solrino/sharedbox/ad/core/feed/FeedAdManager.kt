/*
 * Inserts feed ads into a RecyclerView's item list as new pages arrive. attachAdapter must run
 * first to bind the adapter and list, and onAdDataUpdated picks the active ad configuration.
 * insertAds then keeps the configured positions that fall inside the new page, counted among
 * non-ad items, and asks an AdView loader for ads. The inner callback turns the loaded view into
 * an item via createItem and shifts its index past ads already in the list. If an ad fails, its
 * row is found through the view hierarchy and removed; release drops the adapter and list.
 */
package com.solrino.sharedbox.ad.core.feed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.utils.DensityUtils
import com.solrino.data.adv.DataAdBean
import com.solrino.data.adv.DataAdResp
import com.solrino.data.adv.IAdBean
import com.solrino.sharedbox.ad.core.AdCallback
import com.solrino.sharedbox.ad.core.AdManager
import com.solrino.sharedbox.ad.core.AdParams
import com.solrino.sharedbox.ad.core.AdPxSize
import com.solrino.sharedbox.ad.core.AdSlotType
import com.solrino.sharedbox.ad.core.AdView
import com.solrino.sharedbox.ad.core.FeedAdResizer
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisInfo
import com.solrino.sharedbox.ad.core.data.AdResult
import log.Logger2
import java.lang.ref.WeakReference

abstract class FeedAdManager<T> {

    companion object {
        const val TAG = "FeedAdManager"
        private const val DEFAULT_COUNT: Int = 1
    }

    /**
     * Public and read at each load, so a change applies only to later requests.
     */
    var analysisInfo: AdAnalysisInfo? = null
    /**
     * Width used for the ad request size and the resizer; starts as the screen width until
     * updateScreenScale replaces it.
     */
    private var screenScale: Float
    var insertPosition: Int? = null
    /**
     * Active ad configuration; while null, insertAds returns without loading.
     */
    private var currentAdBean: DataAdBean? = null
    /**
     * Weak, so the manager does not keep the context alive.
     */
    private var contextRef: WeakReference<Context>? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: AdFeedAdapter<T>? = null
    private var adLoader: AdView? = null

    abstract fun createItem(resultView: View): T

    init {
        screenScale = DensityUtils.getScreenWidth().toFloat()
    }

    fun attachAdapter(
        context: Context?,
        adapter: AdFeedAdapter<T>?,
        recyclerView: RecyclerView?
    ) {
        if (adapter == null || recyclerView == null) return
        // Re-attaching the same adapter keeps the earlier context and list.
        if (this.adapter == adapter) return
        this.contextRef = WeakReference(context)
        this.adapter = adapter
        this.recyclerView = recyclerView
    }

    fun onAdDataUpdated(data: DataAdResp?) {
        data?.checkSwitchFindAdCode()?.let {
            // Only a changed ad code replaces the config and calls show on the current loader; the
            // same code leaves both untouched.
            if (!TextUtils.equals(it.code, currentAdBean?.code)) {
                currentAdBean = it
                adLoader?.show()
            }
        } ?: run {
            // No data or no matching code clears the config, which stops later insertAds calls
            // early.
            currentAdBean = null
            adLoader?.show()
        }
        Logger2.log(TAG, "relative insert position: ${currentAdBean?.insertPositions}")
    }

    fun release() {
        // After release, insert and remove callbacks find no adapter or list and change nothing.
        adLoader?.destroy()
        recyclerView = null
        adapter = null
        contextRef = null
    }

    fun insertAds(
        lifeOwner: LifecycleOwner,
        context: Context?,
        isRefresh: Boolean = false,
        oldList: MutableList<T>?,
        newList: List<T>?,
        listener: AdFeedListener? = null
    ) {
        if (newList.isNullOrEmpty()) return
        context ?: return
        val absoluteSize = oldList?.size ?: 0
        // Positions are counted among non-ad items, so ads already inserted do not shift the page
        // window.
        val withoutAdSize = oldList?.filterNot {
            if (it is IAdBean) {
                it.isAd()
            } else false
        }?.size ?: 0
        val nextSize = withoutAdSize + newList.size
        // Example: 10 old items with 2 ads give withoutAdSize 8; a page of 10 new items gives
        // nextSize 18, so only configured positions 9 to 18 are requested now.
        val insertPerPage = currentAdBean
            ?.insertPositions
            ?.filter { it in (withoutAdSize + 1)..nextSize }
        Logger2.log(TAG, "insertPerPage:$insertPerPage absoluteSize:$absoluteSize  withoutAdSize:$withoutAdSize nextSize:$nextSize")
        if (insertPerPage.isNullOrEmpty()) return
        loadAd(
            lifeOwner = lifeOwner,
            context = context,
            adBean = currentAdBean ?: return,
            positions = insertPerPage,
            listener = listener
        )
    }

    fun updateScreenScale(screenScale: Int) {
        this.screenScale = screenScale.toFloat()
    }

    private fun loadAd(
        lifeOwner: LifecycleOwner,
        context: Context?,
        adBean: DataAdBean,
        positions: List<Int>,
        listener: AdFeedListener?
    ) {
        // A missing ad code ends loadAd before any loader is made; each request asks for one ad
        // with height 0 and carries the page's positions as a queue.
        val params = AdParams.AdParamsBuilder()
            .setAdType(AdSlotType.FEED_AD)
            .setAdCodeId(adBean.code ?: return)
            .setPxSize(AdPxSize(screenScale, 0f))
            .setAdCount(DEFAULT_COUNT)
            .setInsertPositionQueue(positions.toMutableList())
            .build()
        // A loader is created when none exists or its ecpm differs from AdManager.getAdCount();
        // otherwise the previous one is reused.
        if (adLoader == null || adLoader?.ecpm != AdManager.getAdCount()) {
            adLoader = AdManager.createAd(lifeOwner, context, AdSlotType.FEED_AD)
        }
        // The callback gets the context passed in, for resizing, and the attached weak context,
        // for the base AdCallback.
        adLoader?.load(
            params,
            FeedAdLoadListener(adBean, context, listener, getContext(), analysisInfo)
        )
    }

    /**
     * Inner so it can reach the manager's adapter, list and screenScale.
     */
    private inner class FeedAdLoadListener(
        adBean: DataAdBean,
        private val hostContext: Context?,
        private val feedListener: AdFeedListener?,
        context: Context?,
        analysisInfo: AdAnalysisInfo?
    ) : AdCallback(context, adBean, analysisInfo) {

        override fun onAdLoadSuccess(list: List<AdResult>?) {
            super.onAdLoadSuccess(list)
            // Only the first result is used; its insertPosition decides where the item goes.
            list?.getOrNull(0)?.let {
                // The view is resized against screenScale first; the host is passed only when it
                // is a BaseActivity.
                FeedAdResizer.INSTANCE.checkResizeView(screenScale, it, hostContext as? BaseActivity)
                it.insertPosition?.let { position -> insertAdItem(position, it.view, feedListener) }
            }
        }

        override fun onAdError(result: AdResult?, msg: String?) {
            super.onAdError(result, msg)
            // The failed view is detached from its parent even when no list row can be found for
            // it afterwards.
            result?.view?.let { adView ->
                val parent = adView.parent
                (parent as? ViewGroup)?.let {
                    it.removeView(adView)
                    recyclerView?.let { recycler ->
                        val itemView = findRecyclerItemView(it) ?: return
                        // NO_POSITION is -1, which removeAdItem rejects as out of range.
                        val position = recycler.getChildAdapterPosition(itemView)
                        adapter?.let { adapter ->
                            removeAdItem(adapter, position, feedListener)
                            onAdRemoved(result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks up from [view] to the view that is a direct child of the RecyclerView.
     */
    private fun findRecyclerItemView(view: View): View? {
        var itemView = view
        var parent = itemView.parent
        // Stops at the RecyclerView, at a parent that is not a View, or at null; only the first
        // gives an item view.
        while (parent != null && parent !is RecyclerView && parent is View) {
            itemView = parent
            parent = itemView.parent
        }
        return if (parent !is RecyclerView) null else itemView
    }

    /**
     * Called after an ad row was removed because its ad failed.
     */
    open fun onAdRemoved(result: AdResult?) {
    }

    private inline fun noop() {

    }

    private fun removeAdItem(adapter: AdFeedAdapter<T>, position: Int, listener: AdFeedListener?) {
        adapter.getItems()?.let {
            // Adapter positions include headers and the item list does not; example: position 5
            // with 1 header is list index 4.
            val dataIndex = position - adapter.getHeaderCount()
            if (dataIndex < 0 || dataIndex >= it.size) return
            it.removeAt(dataIndex)
            adapter.notifyItemRemoved(position)
            listener?.onAdItemRemoved(dataIndex)
            Logger2.log(TAG, "removeAdItem:position:$position dataIndex:$dataIndex")
        }
    }

    /**
     * Example: items [A, ad, B, C] with relative 2 give offset 1 and absolute 3, so the ad lands
     * before C.
     */
    private fun insertAdItem(relativePosition: Int, adView: View?, listener: AdFeedListener?) {
        if (adView == null) return
        adapter?.let {
            val oldItems = it.getItems() ?: return
            val offset = countAdOffset(relativePosition, oldItems)
            // -1 comes from an empty list, so nothing is inserted before the first page exists.
            if (offset == -1) return
            val absolutePosition = offset + relativePosition
            Logger2.log(TAG, "notifyAdInsert: absolute:$absolutePosition " +
                    "relative:$relativePosition offset:$offset ")
            try {
                // absolutePosition may equal the size, which appends at the end.
                if (absolutePosition in 0..oldItems.size) {
                    val adItem = createItem(adView)
                    // The adapter is notified with the header count added back, since the item
                    // list excludes headers.
                    oldItems.also { items ->
                        items.add(absolutePosition, adItem)
                    }.also { _ ->
                        it.notifyItemInserted(it.getHeaderCount() + absolutePosition)
                        listener?.onAdItemInserted(absolutePosition, adItem)
                    }
                }
            } catch (e: Exception) {
                // Any exception from creating or adding the item is printed and that ad is
                // dropped.
                e.printStackTrace()
            }
        }
    }

    /**
     * Counts the ad items that come before the given position among non-ad items.
     */
    private fun countAdOffset(relativePosition: Int?, oldItems: List<T>?): Int {
        // Counts ads that appear before the (relativePosition+1)-th non-ad item; the loop breaks
        // once that many non-ad items are passed.
        if (relativePosition == null || oldItems.isNullOrEmpty()) return -1
        var offsetCount = 0
        var unAdPosition = 0
        for (item in oldItems) {
            if (unAdPosition <= relativePosition) {
                if (item is IAdBean && item.isAd()) {
                    offsetCount++
                    continue
                }
                unAdPosition++
            } else {
                break
            }
        }
        return offsetCount
    }

    private fun getContext(): Context? {
        // Null after release or once the context has been collected.
        return contextRef?.get()
    }

}
