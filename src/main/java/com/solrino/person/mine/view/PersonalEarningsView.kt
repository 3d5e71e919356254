/*
 * Shows the user's gold total on a card, either formatted from the user info or as a placeholder
 * dash, and passes taps on the card to a recharge callback. The binding is inflated during
 * construction, so setData and the listener setters can be called in any order. A tap before
 * setRechargeClickListener has been called does nothing.
 */
package com.solrino.person.mine.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import click.BaseClickListener
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils2 as StringResources
import com.solrino.data.user.DataStaticUserInfo
import com.solrino.person.R
import com.solrino.person.mine.adapters.EarningsContract
import databinding.PersonalEarningsBinding

class PersonalEarningsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EarningsContract {
    private var diamondClickListener: (() -> Unit)? = null
    private var rechargeClickListener: (() -> Unit)? = null
    private var binding: PersonalEarningsBinding? = null
    
    init {
        // Inflating with this view as the parent attaches the layout's views to this
        // ConstraintLayout instead of adding a separate child container.
        binding = PersonalEarningsBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.rect_ffffff_c12)
        // The field is read when the tap happens, not when the listener is installed, so a
        // callback set later still takes effect.
        binding?.root?.setOnClickListener(object : BaseClickListener() {
            override fun onClickView(view: View?) {
                rechargeClickListener?.invoke()
            }
        })
    }
    
    /**
     * isReplace takes precedence over the data. When it is false, a null dataStaticUserInfo or a
     * null totalGold makes the let yield null, which leaves the amount text empty.
     */
    override fun setData(dataStaticUserInfo: DataStaticUserInfo?, isReplace: Boolean) {
        this.visibility = View.VISIBLE
        if(isReplace) {
            binding?.tvAmount?.text = StringResources.getString(R.string.person_hyphen)
            // The style is reset to normal because the other branch makes this same TextView bold,
            // and the view may be filled again with a different isReplace.
            binding?.tvAmount?.setTypeface(null, Typeface.NORMAL)
        } else {
            binding?.tvAmount?.apply {
                // Passing the current typeface keeps its font family and changes only the style to
                // bold.
                setTypeface(typeface, Typeface.BOLD)
                text = dataStaticUserInfo?.totalGold?.let { NumberFormatUtils.formatGroupedLong(it) }
            }
        }
    }
    
    override fun setDiamondClickListener(listener: () -> Unit) {
        diamondClickListener = listener
    }
    
    override fun setRechargeClickListener(listener: () -> Unit) {
        rechargeClickListener = listener
    }
}
