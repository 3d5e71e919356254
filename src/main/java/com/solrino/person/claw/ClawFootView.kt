/*
 * Image view that, when built, gets the claw foot drawable as a background through the skin helper
 * and uses center-crop scaling.
 */
package com.solrino.person.claw

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.solrino.person.R2
import skin.support.SkinResourceHelper

class ClawFootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        applyBackground()
    }

    private fun applyBackground() {
        SkinResourceHelper.setBackgroundResource(this, R2.DrawableRes.person_icon_claw_foot)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

}
