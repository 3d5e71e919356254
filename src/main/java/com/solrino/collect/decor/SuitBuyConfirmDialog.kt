/*
 * Shows a modal dialog that asks the user to confirm buying a suit. It displays the suit's name,
 * its price as a gold-coin plural, a preview picture and the account balances, and it notifies a
 * listener on confirmation. Callers go through the companion show, which builds the dialog with
 * the one-argument constructor, sets the listener, binds the data and then shows it. Every
 * constructor runs initViews, so the views are looked up before bindSuitDetail fills them. Both
 * buttons dismiss the dialog, and only the OK button also calls the listener.
 */
package com.solrino.collect.decor

import decor.R
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.data.decor.DataSuitDetailInfo
import app.core.ServiceLocator
import app.time.QuantityStrings

class SuitBuyConfirmDialog : Dialog, View.OnClickListener {

    /**
     * Named Launcher, so Java callers reach it as SuitBuyConfirmDialog.Launcher.show.
     */
    companion object Launcher {
        /**
         * Used as both width and height of the preview image options.
         */
        const val PREVIEW_SIZE = 136

        fun show(
            context: Context,
            suitDetailData: DataSuitDetailInfo,
            onConfirmClickListener: ConfirmClickListener
        ) {
            val dialog = SuitBuyConfirmDialog(context)
            dialog.setConfirmListener(onConfirmClickListener)
            dialog.bindSuitDetail(suitDetailData)
            dialog.show()
        }
    }

    private var coverImage: ImageView? = null
    private var titleView: TextView? = null
    private var priceView: TextView? = null
    private var nobleBeanBalanceView: TextView? = null
    private var redBeanBalanceView: TextView? = null
    private var cancelButton: Button? = null
    private var confirmButton: Button? = null

    private var imageOptions: ImageOptions? = null
    private var suitDetail: DataSuitDetailInfo? = null
    private var confirmListener: ConfirmClickListener? = null

    /**
     * All three constructors are private, and each inflates the layout through initViews.
     */
    private constructor(context: Context) : super(context) {
        initViews(context)
    }

    private constructor(context: Context, theme: Int) : super(context, theme) {
        initViews(context)
    }

    private constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Android requires window features to be requested before content is set, so this call
        // must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.decor_layout_dialog_suit_buy_confirm)

        coverImage = findViewById(R.id.decoration_suite_buy_confirm_content_pic)
        titleView = findViewById(R.id.decoration_suite_buy_confirm_content_title)
        priceView = findViewById(R.id.decoration_suite_buy_confirm_content_price)
        nobleBeanBalanceView = findViewById(R.id.decoration_suite_buy_confirm_noble_red_bean_balance)
        redBeanBalanceView = findViewById(R.id.decoration_suite_buy_confirm_red_bean_balance)
        cancelButton = findViewById(R.id.decoration_suite_buy_confirm_cancel)
        confirmButton = findViewById(R.id.decoration_suite_buy_confirm_ok)

        confirmButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)

        // Built once per dialog, giving a square preview.
        imageOptions = ImageOptions().size(PREVIEW_SIZE, PREVIEW_SIZE)

        // A null window background removes the default dialog frame, so only the layout's own
        // background shows.
        window?.setBackgroundDrawable(null)
    }

    /**
     * The title, price and cover are always bound. The balance views are bound only when an
     * account service exists.
     */
    fun bindSuitDetail(suitDetailData: DataSuitDetailInfo) {
        suitDetail = suitDetailData

        titleView?.text = suitDetailData.name
        val price = suitDetailData.price
        // The plural form is chosen from the raw price, while the number shown is the grouped
        // string from formatGroupedLong.
        priceView?.text = QuantityStrings.quantityStringLong(
            context,
            R.plurals.gold_coin,
            price,
            NumberFormatUtils.formatGroupedLong(price)
        )

        ImageLoader2.getInstance().display(coverImage, suitDetailData.previewIcon, imageOptions)

        val accountService = ServiceLocator.getInstance().getAccountService()
        // With no account service, the method stops here and both balance views keep their layout
        // defaults.
        val nobleBalance = accountService?.coinBalance ?: return

        // The noble line is shown only for a positive noble balance of a user who is not new.
        // Otherwise it is removed from the layout with GONE.
        if (nobleBalance > 0 && !accountService.isNewUser) {
            nobleBeanBalanceView?.visibility = View.VISIBLE
            nobleBeanBalanceView?.text = String.format(
                context.getString(R.string.decor_suit_mall_buy_confirm_noble_red_bean_balance),
                NumberFormatUtils.formatGroupedLong(nobleBalance)
            )
        } else {
            nobleBeanBalanceView?.visibility = View.GONE
        }

        // The total-gain line is filled whenever an account service exists, whatever happened to
        // the noble line.
        val balance = accountService.getTotalGain()
        redBeanBalanceView?.text = String.format(
            context.getString(R.string.decor_suit_mall_buy_confirm_red_bean_balance),
            NumberFormatUtils.formatGroupedLong(balance)
        )
    }

    fun setConfirmListener(listener: ConfirmClickListener?) {
        confirmListener = listener
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches neither branch, so nothing happens.
        when (view?.id) {
            R.id.decoration_suite_buy_confirm_cancel -> {
                dismiss()
            }

            R.id.decoration_suite_buy_confirm_ok -> {
                // The dialog is closed before the listener runs, so any screen the listener opens
                // is not covered by it.
                dismiss()
                confirmListener?.onConfirm()
            }
        }
    }

    /**
     * The callback takes no arguments, so the caller must keep its own reference to the suit being
     * bought.
     */
    interface ConfirmClickListener {
        fun onConfirm()
    }
}
