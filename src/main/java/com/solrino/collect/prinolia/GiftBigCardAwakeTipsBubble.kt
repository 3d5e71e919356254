/*
 * Inflates a tip bubble with HTML-styled text from a string resource, a close button that forwards
 * taps to an externally set callback, and an arrow that can be moved sideways; the callback is
 * cleared on detach.
 */
package com.solrino.collect.prinolia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import collect.R

class GiftBigCardAwakeTipsBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private var tipsText: TextView? = null
    private var closeButton: ImageView? = null
    private var arrowImage: ImageView? = null

    var callback: (() -> Unit)? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_gift_big_card_awake_tips_bubble, this, true)
        // Set after the superclass reads its attributes, so this fixed id replaces any id given in
        // XML.
        id = R.id.view_gift_awakening_tip
        tipsText = findViewById(R.id.tv_tips_text)
        closeButton = findViewById(R.id.btn_close)
        arrowImage = findViewById(R.id.iv_arrow)
        tipsText?.text = HtmlCompat.fromHtml(
            context.getString(R.string.gift_wall_awake_tips_text),
            63
        )
        // Reads callback at tap time, so a callback set after construction still fires; a tap does
        // nothing while it is null.
        closeButton?.setOnClickListener {
            callback?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A bubble attached again needs a new callback.
        callback = null
    }

    fun setLocation(x: Float) {
        // Sets the arrow's left edge in pixels within its parent, not its center.
        arrowImage?.x = x
    }
}
