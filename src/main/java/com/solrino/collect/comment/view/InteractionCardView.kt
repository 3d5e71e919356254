/*
 * Shows an interaction card made of an icon, a background picture and a zero-padded number, filled
 * from the card part of a DataLogin. setData decides what is visible. The whole view hides when
 * there is no login, no card or a goodsId of zero or below. Otherwise the icon row and the number
 * row are shown or hidden separately. The last card accepted is kept in cardData, so the click
 * listener set up in initView can open its scheme and then report a click event carrying the host
 * flag that setData computed.
 */
package com.solrino.collect.comment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppResources
import app.core.ServiceLocator
import app.router.UxRouter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.data.user.DataCardResp
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.route.font.IFontService

class InteractionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Filled once by initView from the inflated layout, and always used through safe calls.
     */
    private var iconView: AppCompatImageView? = null
    private var iconBgView: AppCompatImageView? = null
    private var numberView: AppCompatTextView? = null
    /**
     * Last card accepted by setData and read by the click listener, so a click before any accepted
     * card does nothing.
     */
    private var cardData: DataCardResp? = null
    /**
     * Sent as is_host "1" or "0" in the click report.
     */
    private var isHost: Boolean = false
    /**
     * Icon height in pixels for 28dp, set in init after initView has already run.
     */
    private var iconSize = 0
    /**
     * Pads the number to six digits, so 42 becomes "000042", while longer numbers print in full.
     */
    private val numberFormat = "%06d"

    init {
        initView()
        iconSize = DensityUtils.dp(28)
    }

    private fun initView() {
        val root = LayoutInflater.from(context)
            .inflate(AppResources.LayoutRes.comment_layout_interaction_card_view, this, true)
        iconView = root.findViewById(AppResources.IdRes.iv_icon_interaction)
        iconBgView = root.findViewById(AppResources.IdRes.iv_bg_interaction)
        numberView = root.findViewById(AppResources.IdRes.tv_num_interaction)
        // A click without card data or with an empty scheme neither jumps nor reports, and the
        // report is sent only after the jump call.
        setOnClickListener {
            cardData?.let { data ->
                if (data.scheme.isNullOrEmpty()) return@let
                JumpUtils.jump(context, data.scheme)
                reportClick()
            }
        }
    }

    private fun reportClick() {
        val params = HashMap<String, String>(2).apply {
            put("is_host", if (isHost) "1" else "0")
        }
        Analytics.getInstance()
            .event(context, "default", "Interactive_cards_click")
            .param("1")
            .params(params)
            .report()
    }

    fun setData(login: DataLogin?) {
        val cardResp = login?.cardResp
        if (login == null || cardResp == null) {
            visibility = GONE
            return
        }
        // A card whose goodsId is zero or below is treated as absent and hides the view.
        if (cardResp.goodsId <= 0) {
            visibility = GONE
            return
        }
        cardData = cardResp
        // The card is shown on the signed-in user's own profile
        val accountService = ServiceLocator.getInstance()?.getAccountService()
        isHost = accountService != null && login.id == accountService.expireTime
        visibility = VISIBLE
        val icon = cardResp.icon
        if (!icon.isNullOrEmpty()) {
            // Fixed height, width follows the icon's aspect ratio when known
            val width = if (cardResp.iconWidth > 0 && cardResp.iconHeight > 0) {
                (cardResp.iconWidth.toFloat() / cardResp.iconHeight * iconSize).toInt()
            } else {
                iconSize
            }
            // The cast needs the icon view to carry ConstraintLayout params from this layout.
            val p = iconView?.layoutParams as LayoutParams
            p.width = width
            p.height = iconSize
            iconView?.layoutParams = p

            // The image is requested at the same size the view was just laid out to.
            ImageLoader2.getInstance().display(
                iconView,
                icon,
                ImageOptions.getInstance().size(width, iconSize).build()
            )
            iconView?.visibility = VISIBLE
        } else {
            iconView?.visibility = GONE
        }
        // A number of zero or below hides both the number and its background picture and clears
        // the text.
        if (cardResp.number > 0) {
            val iFontService = UxRouter.getInstance()
                .getProviderByPath("/collect/font") as IFontService?

            val font = iFontService?.loadTypefaceSafe(context, "PuHuiTiMedium")

            // When the font service or the typeface is unavailable, the number keeps its current
            // typeface.
            if (font != null) {
                numberView?.typeface = font
            }
            // The card's colour string is parsed, with white used when parsing gives no colour.
            numberView?.setTextColor(DensityUtils.parseColor(cardResp.color, Color.WHITE))
            val numString = String.format(numberFormat, cardResp.number)
            // The padded digits are placed into the base_number string format.
            numberView?.let { view ->
                view.text =
                    String.format(context.getString(AppResources.StringRes.base_number), numString)
            }
            ImageLoader2.getInstance().display(iconBgView, cardResp.iconBgPic, ImageOptions.getInstance().round(22).build())
            numberView?.visibility = VISIBLE
            iconBgView?.visibility = VISIBLE
        } else {
            numberView?.text = ""
            numberView?.visibility = GONE
            iconBgView?.visibility = GONE
        }
    }
}
