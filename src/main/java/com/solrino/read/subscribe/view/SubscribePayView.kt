/*
 * Shows the amount to pay, a second reference price, the user's balance and a confirm button for a
 * subscription purchase. setData works out which of the original and member prices is charged,
 * using the discount flag and the account's VIP status. It stores that amount and whether the
 * balance covers it. A tap on confirm then calls memberCallback with the balance and amount when
 * funds are short, and subscribeCallback otherwise. The notice text calls noticeCallback. Child
 * views are looked up once in init, and setData can be called again to refresh them.
 */
package com.solrino.read.subscribe.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import click.ViewClickListener
import app.core.ServiceLocator
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.network.data.DataBatchSubscriptions
import com.solrino.sharedbox.utils.ClientStatusChecker
import res.R2

class SubscribePayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The amount charged as set by the last setData call, passed on to memberCallback.
     */
    private var payAmount: Long = 0L
    private var realPayText: TextView? = null
    private var otherPriceTitle: TextView? = null
    private var otherPriceText: TextView? = null
    private var otherPriceGroup: Group? = null
    private var balanceIcon: ImageView? = null
    private var noticeIcon: ImageView? = null
    private var noticeText: TextView? = null
    private var payConfirmButton: TextView? = null
    private var balanceCountText: TextView? = null

    /**
     * True when balance is below payAmount. It decides both the button label and which callback
     * the button fires.
     */
    private var balanceInsufficient: Boolean = false
    private var balance: Long = 0L

    var subscribeCallback: (() -> Unit)? = null
    /**
     * Receives the balance first and payAmount second.
     */
    var memberCallback: ((Long, Long) -> Unit)? = null
    var noticeCallback: (() -> Unit)? = null

    /**
     * One listener serves both clickable views and dispatches by view id.
     */
    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R2.id.tv_subscribe_notice -> {
                    noticeCallback?.invoke()
                }
                R2.id.tv_pay_confirm -> {
                    if (balanceInsufficient) {
                        memberCallback?.invoke(balance, payAmount)
                    } else {
                        subscribeCallback?.invoke()
                    }
                }
            }
        }
    }

    /**
     * Inflation must come first, because the listeners are attached to views found while
     * inflating.
     */
    init {
        inflateViews()
        bindClickListeners()
    }

    private fun inflateViews() {
        View.inflate(context, R2.layout.reader_layout_subscribe_pay, this)

        realPayText = findViewById(R2.id.tv_real_pay)
        otherPriceTitle = findViewById(R2.id.tv_other_price_title)
        otherPriceText = findViewById(R2.id.tv_other_price)
        otherPriceGroup = findViewById(R2.id.group_other_price)
        balanceIcon = findViewById(R2.id.iv_balance_icon)
        noticeIcon = findViewById(R2.id.img_subscribe_notice)
        noticeText = findViewById(R2.id.tv_subscribe_notice)
        payConfirmButton = findViewById(R2.id.tv_pay_confirm)
        balanceCountText = findViewById(R2.id.tv_balance_count)
    }

    private fun bindClickListeners() {
        noticeText?.setOnClickListener(clickListener)
        payConfirmButton?.setOnClickListener(clickListener)
    }

    /**
     * 设置章节数据
     *
     * @param originalPrice 章节原价（非会员价格）
     * @param memberPrice 会员价格
     * @param batchData 批量订阅数据
     * @param userCanBuy 用户是否可以购买
     * @param hasDiscount 是否获得折扣
     */
    fun setData(
        originalPrice: Long,
        memberPrice: Long,
        batchData: DataBatchSubscriptions?,
        userCanBuy: Boolean = true,
        hasDiscount: Boolean = false
    ) {
        // Null data hides the view and leaves balance, payAmount and balanceInsufficient as they
        // were.
        if (batchData == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        balance = batchData.balance
        // Reset to visible on every call, since the equal-price branch hides it and would
        // otherwise stay hidden.
        otherPriceGroup?.visibility = View.VISIBLE

        // Example: original 50 and member 50 charge 50 with no second price; a balance of 30 is
        // then insufficient.
        if (originalPrice == memberPrice) {
            // Same price: hide the other price.
            otherPriceGroup?.visibility = View.GONE
            realPayText?.text = originalPrice.toString()
            payAmount = originalPrice

            balanceInsufficient = balance < originalPrice
        } else if (hasDiscount) {
            // Has discount.
            realPayText?.text = memberPrice.toString()
            // With a discount the member price is charged and the original price is shown beside
            // it. Example: original 50, member 40 and balance 45 charge 40, which is enough.
            payAmount = memberPrice

            otherPriceText?.text = originalPrice.toString()
            otherPriceTitle?.text = ResourceUtils2.getString(R2.string.reader_subscribe_pay_purchase)

            balanceInsufficient = balance < memberPrice
        } else {
            // Without a discount the original price is always charged. The account only chooses
            // the label for the member price shown beside it.
            val account = ServiceLocator.getInstance().getAccountService().getAccount()
            // A null account is treated as non-VIP.
            if (account == null || !account.isVipUser()) {
                // 非体验会员
                realPayText?.text = originalPrice.toString()
                payAmount = originalPrice

                otherPriceText?.text = memberPrice.toString()
                otherPriceTitle?.text = ResourceUtils2.getString(R2.string.reader_book_vip)

                balanceInsufficient = balance < originalPrice
            } else {
                // 体验会员
                realPayText?.text = originalPrice.toString()
                payAmount = originalPrice

                otherPriceText?.text = memberPrice.toString()
                otherPriceTitle?.text = ResourceUtils2.getString(R2.string.reader_book_real_vip)

                balanceInsufficient = balance < originalPrice
            }
        }

        // The button stays enabled when the balance is short, because it then leads to
        // memberCallback. Only userCanBuy disables it.
        payConfirmButton?.text =
            ResourceUtils2.getString(if (balanceInsufficient) R2.string.reader_subscribe_balance_less else R2.string.reader_subscribe_confirm)

        // 根据 userCanBuy 启用或禁用支付按钮
        if (!userCanBuy) {
            // Both branches set enabled and alpha, so a view that was disabled earlier is restored
            // on the next call.
            payConfirmButton?.let { button ->
                button.isEnabled = false
                button.alpha = 0.4f
            }
        } else {
            payConfirmButton?.let { button ->
                button.isEnabled = true
                button.alpha = 1f
            }
        }

        balanceCountText?.text = balance.toString()
        // The notice appears only when the data's switch is on and the client status check passes.
        // In every other case both the icon and the text are hidden.
        if (batchData.isInformationSwitch()) {
            if (ClientStatusChecker.getInstance().is801()) {
                noticeIcon?.visibility = View.VISIBLE
                noticeText?.visibility = View.VISIBLE
            } else {
                noticeIcon?.visibility = View.GONE
                noticeText?.visibility = View.GONE
            }
        } else {
            noticeIcon?.visibility = View.GONE
            noticeText?.visibility = View.GONE
        }
    }
}
