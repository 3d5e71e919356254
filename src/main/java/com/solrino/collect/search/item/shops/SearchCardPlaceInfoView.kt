/*
 * Fills a place card section from a DataPOISimpleResp: three text lines (type, business area,
 * distance), a row of check-in user avatars with a hint, and a stacked list of ticket and activity
 * items. setData stores the response in itemData, and then each bind step shows or hides its own
 * views. Finally the section hides itself when none of its direct children ended up visible. The
 * bind steps read itemData, so it must be set before they run. The avatar and item lists are
 * cleared before refilling, so repeated setData calls replace entries rather than add to them.
 */
package com.solrino.collect.search.item.shops

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.config.AppResources
import com.solrino.collect.dynamic.view.OverlayView
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.data.poi.DataPoiActivityGoods
import com.solrino.sharedbox.ext.dpIntToPx
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import skin.support.widget.SkinCompatConstraintLayout

/**
 * 编排 POI 卡片内的文字、用户列表、票务与活动三块，无数据的块整块隐藏。
 */
class SearchCardPlaceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * findViewById returns null when the inflated layout lacks the id, and every later access uses
     * ?., so a missing view is simply skipped.
     */
    private var placeTypeView: AppCompatTextView? = null
    private var placeAddressView: AppCompatTextView? = null
    private var distanceView: AppCompatTextView? = null
    private var userListView: OverlayView? = null
    private var checkHintView: AppCompatTextView? = null
    private var ticketActivityLayout: LinearLayout? = null

    /**
     * Public and read by the public setClockInfo, so calling setClockInfo alone renders whatever
     * was last stored here.
     */
    var itemData: DataPOISimpleResp? = null

    /**
     * Converted to pixels once, at construction.
     */
    private val ticketItemSpacing = dpIntToPx(6)
    private val eventItemSpacing = dpIntToPx(10)

    init {
        // Because attachToRoot is true, the layout's views become direct children of this view,
        // and those are what hasNoVisibleChild inspects.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.search_layout_card_place_info, this, true)
        bindViews()
    }

    private fun bindViews() {
        placeTypeView = findViewById(AppResources.IdRes.tv_place_type)
        placeAddressView = findViewById(AppResources.IdRes.tv_place_address)
        distanceView = findViewById(AppResources.IdRes.tv_distance)
        userListView = findViewById(AppResources.IdRes.user_list)
        checkHintView = findViewById(AppResources.IdRes.tv_check_hint)
        ticketActivityLayout = findViewById(AppResources.IdRes.liner_place_ticket_activity)
    }

    /**
     * Checks direct children only, and INVISIBLE counts as not visible, so a layout whose children
     * are all GONE returns true.
     */
    fun hasNoVisibleChild(): Boolean {
        for (i in 0 until childCount) {
            if (getChildAt(i).visibility == View.VISIBLE) return false
        }
        return true
    }

    private fun bindPlaceTexts() {
        // A blank string is treated like null, so "  " hides the type line instead of showing
        // empty text.
        val typeText = itemData?.typeText?.takeIf { it.isNotBlank() }
        if (typeText != null) {
            placeTypeView?.show()
            placeTypeView?.text = typeText
        } else {
            placeTypeView?.setGone()
        }
        val address = itemData?.businessArea?.takeIf { it.isNotBlank() }
        if (address != null) {
            placeAddressView?.show()
            placeAddressView?.text = address
        } else {
            placeAddressView?.setGone()
        }
        val distanceStr = itemData?.distance?.takeIf { it.isNotBlank() }
        if (distanceStr != null) {
            distanceView?.show()
            distanceView?.text = distanceStr
        } else {
            distanceView?.setGone()
        }
    }

    // 打卡用户头像列表，无数据时连同提示一起隐藏
    fun setClockInfo() {
        // An empty list is treated the same as null.
        val clockUsers = itemData?.clockList?.takeIf { it.isNotEmpty() }
        if (clockUsers != null) {
            userListView?.show()
            checkHintView?.show()
            // Old avatars are removed first, so rebinding a recycled card does not stack two
            // users' lists.
            userListView?.removeAllViews()
            clockUsers.forEach {
                // One avatar view is added per user, in list order, built from the user's
                // header_url.
                val view = userListView?.createColorView(it.header_url, Color.WHITE, 1.0f)
                userListView?.addView(view)
            }
        } else {
            userListView?.setGone()
            checkHintView?.setGone()
        }
    }

    // 票券与活动：券字段与活动商品都空时整块隐藏，有数据时逐项添加
    private fun bindActivityGoods() {
        // The block is hidden when both lists are null or empty.
        if (itemData?.couponList.isNullOrEmpty() && itemData?.activityGoodsList.isNullOrEmpty()) {
            ticketActivityLayout?.setGone()
            return
        }
        // Old items are cleared before refilling, for the same reason as the avatar list.
        ticketActivityLayout?.removeAllViews()
        ticketActivityLayout?.show()
        // All coupons are added before any activity goods. For example, 2 coupons and 1 goods give
        // ticket, ticket (6 dp top margin), event (10 dp top margin).
        itemData?.couponList?.forEach { addTicketItem(it) }
        itemData?.activityGoodsList?.forEach { addEventItem(it) }
    }

    fun setData(resp: DataPOISimpleResp?) {
        // A null response returns at once, leaving itemData and visibility as they were.
        resp ?: return

        itemData = resp

        bindPlaceTexts()
        setClockInfo()
        bindActivityGoods()
        // 有可见子节点则显示自身，否则隐藏
        if (hasNoVisibleChild()) {
            setGone()
        } else {
            show()
        }
    }

    private fun addTicketItem(goods: DataPoiActivityGoods) {
        // If building or binding one ticket item throws, the error is printed and that item is not
        // added; later items still are.
        try {
            val ticketItem = SearchPlaceTicketItemView(context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            // Only the first child in the container gets no top margin, so the spacing falls
            // between items and never above the first one.
            if ((ticketActivityLayout?.childCount ?: 0) > 0) {
                params.topMargin = ticketItemSpacing
            }
            ticketItem.setData(goods)
            ticketActivityLayout?.addView(ticketItem, params)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun addEventItem(goods: DataPoiActivityGoods) {
        val eventItem = SearchPlaceEventItemView(context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The count includes ticket items already added, so the first event after any tickets
        // still gets the 10 dp margin.
        if ((ticketActivityLayout?.childCount ?: 0) > 0) {
            params.topMargin = eventItemSpacing
        }
        eventItem.setData(goods)
        ticketActivityLayout?.addView(eventItem, params)
    }
}
