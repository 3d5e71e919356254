package com.solrino.sharedbox.radio

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.config2.ResourceIds
import com.solrino.sharedbox.view.FlexibleTextView

/*
 * Description : 节目描述
 */
class RadioDetailDescriptionView(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private var flexibleText: FlexibleTextView? = null
    private var copyrightView: TextView? = null
    private var introduceTagView: TextView? = null
    private var jumpButton: TextView? = null

    init {
        val view: View = LayoutInflater.from(context)
            .inflate(ResourceIds.layout.radio_item_drama_detail_introduce, this)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        flexibleText = view.findViewById(ResourceIds.id.tv_introduce_detail)
        flexibleText?.setMeasureTextSize(15)
        copyrightView = view.findViewById(ResourceIds.id.tv_copyright_info)
        introduceTagView = view.findViewById(ResourceIds.id.tv_introduce_manual_tag)
        jumpButton = view.findViewById(ResourceIds.id.btn_jump)
    }

    fun hideCopyright() {
        copyrightView?.visibility = View.GONE
    }

    fun showCopyright(copyright: String?) {
        copyrightView?.visibility = View.VISIBLE
        copyrightView?.text = copyright
    }

    fun showIntroduceTag(tag: String?) {
        // A null tag changes nothing, so a tag shown by an earlier call stays visible.
        if (tag != null) {
            introduceTagView?.visibility = View.VISIBLE
            introduceTagView?.text = tag
        }
    }

    /**
     * Only sets the listener; setBtnJumpVisibility decides whether the button shows.
     */
    fun setBtnJumpClick(l: OnClickListener?) {
        jumpButton?.setOnClickListener(l)
    }

    fun setBtnJumpVisibility(jumpDeeplink: String?) {
        // Shown only for a non-null, non-empty deeplink; otherwise it is removed from layout.
        jumpButton?.visibility = if (!jumpDeeplink.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun setOnFolderClick(onFolderClick: FlexibleTextView.OnFolderClickListener) {
        flexibleText?.setOnFolderClick(onFolderClick)
    }

    fun setSourceText(source: String?, switchZero: Boolean = false) {
        // A null source is ignored and the previous text is kept; switchZero is passed through
        // unchanged.
        if (source != null) {
            flexibleText?.setSourceText(source, switchZero)
        }
    }

    fun setTextTypeface(typeface: Typeface?) {
        // Delegates with the NORMAL style.
        setTextTypeface(typeface, Typeface.NORMAL)
    }

    fun setSourceText(source: String?) {
        if (source != null) {
            flexibleText?.setSourceText(source)
        }
    }

    fun setTextTypeface(typeface: Typeface?, style: Int) {
        // The same typeface and style go to both the display setter and the measure setter so the
        // two match; a null typeface changes neither.
        if (typeface != null) {
            flexibleText?.setTypeface(typeface, style)
            flexibleText?.setMeasureTextTypeface(typeface, style)
        }
    }
}
