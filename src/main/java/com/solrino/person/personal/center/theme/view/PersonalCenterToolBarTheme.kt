/*
 * A toolbar layout that inflates a themed binding, adds tag padding when the is14 check passes,
 * and forwards button taps to an Int callback as ToolBarAction ordinals. setData shows the
 * container with avatar and nickname for a non-null login, or hides it for null. setToolBarAlpha
 * fades only the container, and setToolBarScanShow toggles backButton visibility.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import click.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R2
import com.solrino.person.helper.ThemeVariantHelper
import transform.RoundedCornerType
import person.binding.PersonalCenterToolBarThemeComposeBinding
import personal.layout.PersonalLayoutHelper
import com.solrino.sharedbox.utils.ClientStatusChecker

class PersonalCenterToolBarTheme @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    private var binding: PersonalCenterToolBarThemeComposeBinding? = null

    /**
     * The avatar is rounded on all corners with radius 18.
     */
    private val imageOptions =
        ImageOptions.builder().cornerRadius(18)
            .cornerType(RoundedCornerType.ALL)

    private var clickListener: ((Int) -> Unit)? = null

    /**
     * Maps the tapped view's id to an ordinal: setting 0, service 1, scan 2, search 3. Any other
     * id produces no callback.
     */
    private val clickHandler = object : ViewClickListener() {
        override fun onViewClick(v: View) {
            when (v.id) {
                R2.IdRes.iv_setting_personal_center -> clickListener?.invoke(ToolBarAction.Setting.ordinal)
                R2.IdRes.iv_service_personal_center -> clickListener?.invoke(ToolBarAction.MyCustomerService.ordinal)
                R2.IdRes.iv_scan_personal_center -> clickListener?.invoke(ToolBarAction.ScanCode.ordinal)
                R2.IdRes.iv_search_personal_center -> clickListener?.invoke(ToolBarAction.Search.ordinal)
            }
        }
    }

    companion object {
        const val TAG = "PersonalCenterToolBar"

        /**
         * Callers receive ordinal numbers, so reordering these entries changes the integers they
         * get.
         */
        enum class ToolBarAction {
            Setting,
            MyCustomerService,
            ScanCode,
            Search
        }
    }

    init {
        binding = PersonalCenterToolBarThemeComposeBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // The theme variant is read once, at inflation.
        binding?.setTheme(ThemeVariantHelper.getThemeVariant())
        // Tag padding is applied only when is14 is true, and only once, in init.
        if (ClientStatusChecker.getInstance().is14()) {
            PersonalLayoutHelper.instance
                .applyTagPadding(
                    binding?.backgroundImage,
                    binding?.titleView,
                    binding?.messageButton,
                    binding?.moreButton,
                    binding?.shareButton,
                    binding?.container
                )
        }
        // Runs after inflation, because the listeners attach to views from the binding.
        bindClickListeners()
    }

    /**
     * All four buttons share clickHandler, which dispatches by view id.
     */
    private fun bindClickListeners() {
        binding?.apply {
            messageButton?.setOnClickListener(clickHandler)
            moreButton?.setOnClickListener(clickHandler)
            backButton?.setOnClickListener(clickHandler)
            shareButton?.setOnClickListener(clickHandler)
        }
    }

    fun setClickListener(listener: (Int) -> Unit) {
        clickListener = listener
    }

    /**
     * A null login hides the whole container rather than clearing its fields.
     */
    fun setData(dataLogin: DataLogin?) {
        dataLogin?.also {
            binding?.container?.visibility = View.VISIBLE
            ImageLoader2.getInstance().display(
                binding?.backgroundImage,
                it.headPortraitUrl,
                imageOptions
            )
            binding?.titleView?.text = it.nickname
            Log.d("Harlow", "setData: " + it.nickname)
        } ?: run {
            Log.d("Harlow", "setData: 1111")
            binding?.container?.visibility = View.GONE
        }
    }

    /**
     * Only the container's alpha changes, not the toolbar's own.
     */
    fun setToolBarAlpha(alpha: Float) {
        binding?.container?.alpha = alpha
    }

    fun setToolBarScanShow(isShow: Boolean) {
        binding?.backButton?.visibility = if (isShow) VISIBLE else GONE
    }

}
