/*
 * Shows a sign-in confirmation popup built from a popup style: a title, instructions, and up to
 * three reward icons with counts, plus cancel and confirm buttons. onCreate inflates the layout,
 * looks up the views, then applies the style and day count given to the constructor. applyStyle
 * can be called again later to refresh them. Confirm passes the stored day count to
 * confirmListener and closes the dialog. dismiss clears that listener, so it must be set again
 * before the dialog is shown again.
 */
package com.solrino.person.sign

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import click.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.person.R2
import com.solrino.person.network.data.DataSignPopupStyle

class SignRecordDialog2(
    context: Context,
    private var popupStyle: DataSignPopupStyle?,
    private var signDays: Int
) : Dialog(context, R2.style.customDialog) {

    private var titleText: AppCompatTextView? = null
    private var rewardText: AppCompatTextView? = null
    private var giftOneIcon: AppCompatImageView? = null
    private var giftOneText: AppCompatTextView? = null
    private var giftOneGroup: Group? = null
    private var giftTwoIcon: AppCompatImageView? = null
    private var giftTwoText: AppCompatTextView? = null
    private var giftTwoGroup: Group? = null
    private var giftThreeIcon: AppCompatImageView? = null
    private var giftThreeText: AppCompatTextView? = null
    private var giftThreeGroup: Group? = null
    private var tipsText: AppCompatTextView? = null

    private var cancelButton: AppCompatTextView? = null
    private var confirmButton: AppCompatTextView? = null

    /**
     * Cleared on every dismiss, whether by cancel, by confirm or by any other dismiss call.
     */
    var confirmListener: SignConfirmListener? = null

    /**
     * Used for all three gift icons, each drawn with a corner radius of 24.
     */
    private val imageOptions = ImageOptions.builder()
        .cornerRadius(24)
        .build()

    /**
     * bindViews must run before applyStyle, because applyStyle writes to the looked-up views and
     * skips any that are still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R2.layout.person_dialog_sing_record_configuration)
        bindViews()
        applyStyle(popupStyle, signDays)
    }

    private fun bindViews() {
        titleText = findViewById<AppCompatTextView>(R2.id.tv_title_sign_record)
        rewardText = findViewById<AppCompatTextView>(R2.id.tv_reward_sign_record)
        giftOneIcon = findViewById<AppCompatImageView>(R2.id.iv_gift_one_sign_record)
        giftOneText = findViewById<AppCompatTextView>(R2.id.tv_gift_one_sign_record)
        giftTwoIcon = findViewById<AppCompatImageView>(R2.id.iv_gift_two_sign_record)
        giftTwoText = findViewById<AppCompatTextView>(R2.id.tv_gift_two_sign_record)
        giftThreeIcon = findViewById<AppCompatImageView>(R2.id.iv_gift_three_sign_record)
        giftThreeText = findViewById<AppCompatTextView>(R2.id.tv_gift_three_sign_record)
        giftOneGroup = findViewById<Group>(R2.id.group_gift_one_sign_record)
        giftTwoGroup = findViewById<Group>(R2.id.group_gift_two_sign_record)
        giftThreeGroup = findViewById<Group>(R2.id.group_gift_three_sign_record)
        tipsText = findViewById<AppCompatTextView>(R2.id.tv_tips_sign_record)
        cancelButton = findViewById<AppCompatTextView>(R2.id.tv_cancel_sign_record)
        confirmButton = findViewById<AppCompatTextView>(R2.id.tv_confirm_sign_record)

        // clickListener is a property set up when the dialog is constructed, so it already exists
        // here even though it is declared further down.
        cancelButton?.setOnClickListener(clickListener)
        confirmButton?.setOnClickListener(clickListener)
    }

    override fun dismiss() {
        super.dismiss()
        confirmListener = null
    }

    /**
     * Stores both values first. A call made before onCreate therefore changes nothing on screen
     * yet, since the views are still null and every view call uses ?., but onCreate applies the
     * stored values later.
     */
    fun applyStyle(style: DataSignPopupStyle?, fox: Int) {
        signDays = fox
        popupStyle = style
        if (style == null) {
            return
        }
        titleText?.text = style.title
        tipsText?.text = style.instructions
        // A null reward list returns here and leaves the gift groups and reward label as they
        // were.
        val reward = style.reward
        if (reward == null) {
            return
        }
        // An empty list hides all three gift groups and the reward label.
        if (reward.isEmpty()) {
            giftOneGroup?.visibility = View.GONE
            giftTwoGroup?.visibility = View.GONE
            giftThreeGroup?.visibility = View.GONE
            rewardText?.visibility = View.GONE
            return
        }
        rewardText?.visibility = View.VISIBLE

        // Only the first three entries are shown and later ones are ignored; for example, two
        // rewards show groups one and two and hide group three.
        val giftOne = reward[0]
        // The format string receives the reward's num as its only argument.
        giftOneText?.text = String.format(context.getString(R2.string.tv_add_area_code), giftOne.num)
        ImageLoader2.getInstance().display(giftOneIcon, giftOne.icon, imageOptions)
        giftOneGroup?.visibility = View.VISIBLE

        if (reward.size > 1) {
            val giftTwo = reward[1]
            giftTwoText?.text = String.format(context.getString(R2.string.tv_add_area_code), giftTwo.num)
            ImageLoader2.getInstance().display(giftTwoIcon, giftTwo.icon, imageOptions)
            giftTwoGroup?.visibility = View.VISIBLE
        } else {
            giftTwoGroup?.visibility = View.GONE
            giftThreeGroup?.visibility = View.GONE
        }

        if (reward.size > 2) {
            val giftThree = reward[2]
            giftThreeText?.text = String.format(context.getString(R2.string.tv_add_area_code), giftThree.num)
            ImageLoader2.getInstance().display(giftThreeIcon, giftThree.icon, imageOptions)
            giftThreeGroup?.visibility = View.VISIBLE
        } else {
            giftThreeGroup?.visibility = View.GONE
        }
    }


    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R2.id.tv_cancel_sign_record -> {
                    dismiss()
                }

                // onConfirm runs before dismiss because dismiss sets confirmListener to null.
                R2.id.tv_confirm_sign_record -> {
                    confirmListener?.onConfirm(signDays)
                    dismiss()
                }
            }
        }
    }
}
