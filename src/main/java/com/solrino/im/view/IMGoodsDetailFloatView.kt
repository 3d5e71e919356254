/*
 * Shows a floating card for the first goods item of a shop message, with its picture, name and
 * formatted price, plus close and send buttons. init inflates the layout into the view itself,
 * looks up the children and sets the card's own id, so one shared click listener can route card,
 * close and send taps by id. setData must run before use: it stores the callback and hides the
 * card when there is no first item, otherwise it binds the item. Send calls onSend then dismiss,
 * close only dismisses, and tapping the card opens the shop's schema URL or H5 URL.
 */
package com.solrino.im.view

import listener.ViewClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bus.EventBus
import app.resources.ResIds
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.utils.JumpUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.data.chat.DataChatShopContent
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import events.GoodsDetailEvent

class IMGoodsDetailFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var headImage : ImageView
    private lateinit var closeButton: ImageView
    private lateinit var goodsNameView: TextView
    private lateinit var priceView: TextView
    private lateinit var sendButton: TextView
    private var callback : GoodsDetailCallback? = null
    /**
     * Only set when setData finds an item; when the card is hidden it keeps its previous value.
     */
    var shopContent: DataChatShopContent? = null
    private val priceSeparator = "."

    /**
     * One listener for all three views, chosen by view id; the card's id is the one assigned in
     * init.
     */
    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            when (view?.id) {
                ResIds.id.iv_close -> {
                    dismissCallback()
                }


                ResIds.id.tv_send -> {
                    // onSend runs before dismiss, so the callback can still use the shown content
                    // while sending.
                    callback?.onSend()
                    dismissCallback()
                }

                ResIds.id.im_goods_float_view -> {
                    // When is11() is true, GoodsDetailEvent is posted before jumping to the schema
                    // URL; otherwise the H5 URL is opened with no event.
                    if (ClientStatusChecker.getInstance().is11()) {
                        EventBus.post(GoodsDetailEvent())
                        JumpUtils.jump(
                            context,
                            shopContent?.getShopSchemaUrl()
                        )
                    } else {
                        JumpUtils.jump(
                            context,
                            shopContent?.getShopH5Url()
                        )
                    }
                }
            }
        }
    }

    init {
        // Attaching to this view puts the layout's children directly inside this ConstraintLayout.
        LayoutInflater.from(context).inflate(ResIds.layout.im_layout_im_goods_detail_float_view, this, true)
        // Without this id, card taps would match no branch of the click listener.
        id = ResIds.id.im_goods_float_view
        // 0.5dp of padding on every side keeps the children inset inside the background drawable.
        DensityUtils.dp2px(0.5f).let {
            setPadding(it,it,it,it)
        }

        setBackgroundResource(ResIds.drawable.im_rect_ffffff_cdcdcd_c8)

        // Lookups must follow inflation; reading these lateinit fields before init finishes would
        // throw.
        headImage = findViewById(ResIds.id.iv_head)
        closeButton = findViewById(ResIds.id.iv_close)
        goodsNameView = findViewById(ResIds.id.tv_goods_name)
        priceView = findViewById(ResIds.id.tv_price)
        sendButton = findViewById(ResIds.id.tv_send)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        setOnClickListener(clickListener)
        closeButton.setOnClickListener(clickListener)
        sendButton.setOnClickListener(clickListener)
    }

    fun dismissCallback() {
        callback?.dismiss()
    }

    fun setData(
        chatShopContent: DataChatShopContent?,
        callback: GoodsDetailCallback
    ) {
        // Stored before the empty check, so dismissCallback still reaches the callback when the
        // card is hidden.
        this.callback = callback
        val dataBoxContents = chatShopContent?.getGoodsContentList()
        val item = dataBoxContents?.getOrNull(0)
        // A null list or an empty one hides the card and skips all binding.
        if (dataBoxContents == null || item == null) {
            visibility = GONE
            return
        }

        shopContent = chatShopContent
        visibility = VISIBLE

        ImageLoader2.getInstance()
            .loadImage(
                headImage,
                item.goodsPic,
                ImageOptions
                    .create()
                    .resize(88, 88)
                    .algorithmTypeImage(2)
                    .placeholderImageId(ResIds.drawable.bg_placeholder_94_94)
            )

        goodsNameView.text = item.name

        val integerPart :String
        val decimalPart :String

        // "12.50" splits into "12" and "50"; "12." gives an empty decimal part, so no separator is
        // shown; "99" has no separator and becomes the integer part alone.
        if (item.price?.contains(priceSeparator) == true) {
            val priceList = item.price?.split(priceSeparator)!!
            integerPart = priceList[0]
            decimalPart = priceList[1]
        } else {
            integerPart = item.price ?: ""
            decimalPart = ""
        }

        // The currency unit comes first at 12, then a 2dp space, the integer part at 16 and any
        // decimal part at 13. Each setFontSize follows the segment it styles.
        priceView.text = SpanUtils()
            .append(ResourceUtils2.getString(ResIds.string.im_good_price_unit))
            .setFontSize(12, true)
            .appendSpace(com.solrino.base.utils.DensityUtils.dp2px(2))
            .append(integerPart)
            .setFontSize(16, true)
            .apply {
                // A price with no decimal part shows neither the separator nor a decimal segment.
                if (decimalPart.isNotEmpty()) {
                    append(priceSeparator)
                    append(decimalPart)
                    setFontSize(13, true)
                }
            }
            .create()
    }

    /**
     * The view calls dismiss after close, or onSend then dismiss after send; hiding the card is
     * left to the implementer.
     */
    interface GoodsDetailCallback {
        fun onSend()

        fun dismiss()
    }

}
