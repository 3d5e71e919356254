/*
 * Shows either a member prompt or a price bar for a book that is neither free nor already bought,
 * and reports a buy-click analytics event. setData hides the view for null, free or bought books.
 * Otherwise it shows the price bar when the book needs purchase, or the member prompt when it does
 * not. The price bar lives in a ViewStub that updatePriceViews inflates the first time it is
 * needed, then fills from the stored settleInfo. Clicks on every registered view go through one
 * throttled listener, which always tracks the click and calls bookBuyCallback only for the
 * right-hand member area.
 */
package com.solrino.read.detail.view

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.ThrottledClickListener
import com.solrino.common.analytics.Analytics
import com.solrino.data.read.DataBookSettleInfo
import com.solrino.read.analysis.ReaderParamKeys
import reader.R
import java.util.LinkedHashMap

class ReadVipActionView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {

    private var openDescView: TextView? = null
    private var priceStub: ViewStub? = null

    // 价格栏
    private var priceLayout: View? = null
    private var vipOpenLeftView: TextView? = null
    private var buyPriceView: TextView? = null
    private var priceView: TextView? = null
    private var priceTitleView: TextView? = null
    private var vipRightView: View? = null
    private var vipPriceView: TextView? = null

    private var settleInfo: DataBookSettleInfo? = null
    var bookBuyCallback: (() -> Unit)? = null

    var chapterId = 0L
    private var bookId = 0L

    init {
        initViews()
    }

    private fun updatePriceViews() {
        // priceLayout doubles as the inflated flag, since a ViewStub can inflate only once, so the
        // lookups and listener setup run only on the first call.
        if (priceLayout == null) {
            priceLayout = priceStub?.inflate()
            vipOpenLeftView = findViewById(R.id.tv_book_vip_open_left)
            buyPriceView = findViewById(R.id.tv_book_buy_price)
            priceView = findViewById(R.id.tv_book_price)
            priceTitleView = findViewById(R.id.tv_book_price_title)
            vipRightView = findViewById(R.id.view_book_vip_right)
            vipPriceView = findViewById(R.id.tv_book_vip_price)
            vipOpenLeftView?.setOnClickListener(clickListener)
            vipRightView?.setOnClickListener(clickListener)
        }
        settleInfo?.let { book ->
            vipOpenLeftView?.text = book.vip_open_desc
            // Optional price parts are hidden first, so each branch below shows only its own and a
            // re-bind never leaves parts from the previous state visible.
            priceView?.visibility = View.GONE
            priceTitleView?.visibility = View.GONE
            vipPriceView?.visibility = View.GONE
            // Prices are compared as strings; when they match there is no discount to show, so
            // only the balance line appears, with that price.
            if (TextUtils.equals(book.novel_purchase_price, book.novel_purchase_vip_price)) {
                buyPriceView?.text = String.format(
                    ResourceUtils2.getString(R.string.reader_balance),
                    book.novel_purchase_vip_price
                )
            } else if (LoginInfoManager.getInstance().dataLogin?.isKVipUser == true) {
                // A member whose member price differs sees the normal price struck through next to
                // its title, and the balance line shows the member price.
                priceView?.visibility = View.VISIBLE
                priceTitleView?.visibility = View.VISIBLE
                priceView?.text = book.novel_purchase_price
                // Assigning paintFlags replaces earlier flags, so anti-aliasing is set again along
                // with the strike-through.
                priceView?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                buyPriceView?.text =
                    String.format(
                        ResourceUtils2.getString(R.string.reader_balance),
                        book.novel_purchase_vip_price
                    )
            } else {
                // A non-member sees the member price as a separate hint, while the balance line
                // keeps the normal price.
                vipPriceView?.visibility = View.VISIBLE
                vipPriceView?.text =
                    String.format(
                        ResourceUtils2.getString(R.string.reader_vip_price),
                        book.novel_purchase_vip_price
                    )
                buyPriceView?.text =
                    String.format(
                        ResourceUtils2.getString(R.string.reader_balance),
                        book.novel_purchase_price
                    )
            }
        }
    }


    /**
     * One listener serves the two price-bar views and, in prompt mode, the whole view; throttling
     * drops taps that come too fast, and every click that passes is tracked.
     */
    private var clickListener =
        object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                when (v?.id) {
                    R.id.view_book_vip_right -> {
                        bookBuyCallback?.invoke()
                        trackBuyClick()
                    }
                    else -> trackBuyClick()
                }
            }
        }

    private fun initViews() {
        inflate(context, R.layout.reader_layout_vip_action, this)
        openDescView = findViewById(R.id.tv_book_vip_open_desc)
        priceStub = findViewById(R.id.stub_vip_price)
    }

    fun trackBuyClick() {
        val map: MutableMap<String, String> = LinkedHashMap()
        // bookId comes from the latest setData and chapterId from whoever sets it; both are 0
        // until set.
        map[ReaderParamKeys.getNovelId()] = bookId.toString()
        map[ReaderParamKeys.getChapterId()] = chapterId.toString()
        Analytics.getInstance()
            .track(context, "action_topic", "member_buy_click")
            .value("1")
            .extras(map)
            .report()

    }

    fun setData(settle: DataBookSettleInfo?, bookId: Long) {
        this.bookId = bookId
        // Hidden up front so every early return below leaves the view gone; bookId is recorded
        // even then.
        visibility = View.GONE
        settle ?: return
        if (settle.bookIsFree()) return
        if (settle.bookIsBuy()) return
        this.settleInfo = settle
        visibility = View.VISIBLE
        layoutParams
        setBackgroundResource(R.drawable.reader_bg_open_vip)

        // 章节购买价格,显示购买价格，否者显示开通会员引导
        if (settle.bookNeedBuy()) {
            openDescView?.visibility = View.GONE
            // On the first call priceLayout is still null, so this affects only a bar inflated
            // earlier; updatePriceViews inflates it on first need.
            priceLayout?.visibility = View.VISIBLE
            updatePriceViews()
        } else {
            openDescView?.visibility = View.VISIBLE
            // Hides a price bar left from an earlier purchase-mode bind when switching to the
            // prompt.
            priceLayout?.visibility = View.GONE
            openDescView?.text = settle.vip_open_desc
            setOnClickListener(clickListener)
        }
    }
}
