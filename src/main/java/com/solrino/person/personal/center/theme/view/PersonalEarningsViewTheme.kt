/*
 * A themed earnings panel showing a gold total, a diamond count and an optional activity badge,
 * with recharge and diamond tap callbacks. init inflates the binding, applies the theme variant
 * and a white rounded background for read style, and wires guideView to recharge and iconView to
 * diamond. setData fills the numbers from the model or shows hyphen placeholders.
 * updateQuestionVisibility separately toggles redBeanGroup from the account configuration.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import click.ViewClickListener
import app.core.ServiceLocator
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.login.visitor.ThrottledClickListener
import com.solrino.data.user.DataStaticUserInfo
import com.solrino.person.R2
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.person.utils.PersonPermissionHelper
import com.solrino.sharedbox.utils.ClientStatusChecker
import person.binding.EarningsViewThemeBinding
import personal.layout.PersonalLayoutHelper

class PersonalEarningsViewTheme @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {



    private var rechargeClickListener: (() -> Unit)? = null
    private var diamondClickListener: (() -> Unit)? = null

    private var binding: EarningsViewThemeBinding? = null


    init {
        binding = EarningsViewThemeBinding.inflate(LayoutInflater.from(context), this)
        binding?.setTheme(ThemeVariantHelper.getThemeVariant())
        // This background is set only in read style; otherwise the layout's own background stays.
        if (PersonPermissionHelper.isReadStyle()) {
            setBackgroundResource(R2.DrawableRes.rect_ffffff_c12)
        }
        // Both click handlers read their callback at tap time, so the setters may be called after
        // construction.
        binding?.guideView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                rechargeClickListener?.invoke()
            }
        })
        binding?.iconView?.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                diamondClickListener?.invoke()
            }
        })
    }

    fun updateQuestionVisibility() {
        val configuration = ServiceLocator.getInstance().getAccountService().getConfiguration()
        // The group is hidden only when a configuration exists with the question switch off; a
        // null configuration keeps it visible.
        if (configuration != null && !configuration.isQuestionSwitch) {
            binding?.redBeanGroup?.visibility = GONE
        } else {
            binding?.redBeanGroup?.visibility = VISIBLE
        }
    }

    fun setData(model: DataStaticUserInfo?, isShowQuestionSwitch: Boolean) {
        if (ClientStatusChecker.getInstance().is14()) {
            // On is14 the labels are looked up by id and restyled on every setData call.
            val amountWidthLabel = findViewById<View>(R2.IdRes.tv_red_bean_charge) as TextView
            val diamondLabel = findViewById<View>(R2.IdRes.view_line)
            PersonalLayoutHelper.instance
                .styleLabelView(amountWidthLabel, diamondLabel)
        }
        // The panel becomes visible on every call, even with a null model.
        visibility = View.VISIBLE

        // Real values show only when isShowQuestionSwitch is false and a model exists; e.g. true
        // with a model still shows hyphens.
        if (!isShowQuestionSwitch && model != null) {
            binding?.currencyText?.apply {
                // Passing the current typeface keeps its family and adds bold; the placeholder
                // branch resets it to normal with no family.
                setTypeface(typeface, Typeface.BOLD)
                text = NumberFormatUtils.formatGroupedLong(model.totalGold)
            }
            // The same totalGold value is formatted into both currencyText and amountView.
            binding?.amountView?.text = NumberFormatUtils.formatGroupedLong(model.totalGold)
            val diamondNumberStr =
                NumberFormatUtils.formatCountLocaleUnit(model.diamondNumber)
            binding?.diamondCountText?.text = diamondNumberStr
            val goldActivityIcon = model.goldActivityIcon
            // A null or empty icon URL hides the badge; otherwise it loads at 60 by 20.
            if (!TextUtils.isEmpty(goldActivityIcon)) {
                binding?.leftFlagImage?.visibility = View.VISIBLE
                ImageLoader2.getInstance().display(
                    binding?.leftFlagImage,
                    goldActivityIcon,
                    ImageOptions.builder().size(60, 20)
                )
            } else {
                binding?.leftFlagImage?.visibility = View.GONE
            }
        } else {
            binding?.currencyText?.apply {
                text = ResourceUtils2.getString(R2.StringRes.person_hyphen)
                setTypeface(null, Typeface.NORMAL)
            }
            // This branch leaves leftFlagImage as it was, so a badge from an earlier call keeps
            // its visibility.
            binding?.amountView?.text = ResourceUtils2.getString(R2.StringRes.person_hyphen)
            binding?.diamondCountText?.text = ResourceUtils2.getString(R2.StringRes.person_hyphen)
        }

    }

    /**
     * Stored for the iconView click handler set in init.
     */
    fun setDiamondClickListener(diamondClickListener: () -> Unit) {
        this.diamondClickListener = diamondClickListener
    }

    /**
     * Stored for the guideView click handler set in init.
     */
    fun setRechargeClickListener(rechargeClickListener: () -> Unit) {
        this.rechargeClickListener = rechargeClickListener
    }

}
