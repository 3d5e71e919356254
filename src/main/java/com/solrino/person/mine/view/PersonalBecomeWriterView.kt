/*
 * Shows a personal-centre entry whose icon and title come from a DataTabList, and passes its link
 * URL to a callback set by the caller when tapped. setData fills the views and stores the link,
 * and the click handler reads that stored link later.
 */
package com.solrino.person.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.home.tab.DataTabList
import com.solrino.person.R
import com.solrino.person.mine.adapters.BecomeWriterContract
import com.solrino.sharedbox.ext.setVisibleOrGone
import databinding.WriterEntryBinding

/**
 *
 * 个人中心作家入口视图
 */
class PersonalBecomeWriterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    BecomeWriterContract {
    private var binding: WriterEntryBinding? = null
    private var linkUrl: String?=null
    private var avatarOptions: ImageOptions? = ImageOptions.create().setSize(40, 40)
    private var onClickCallback: ((String)-> Unit)? =null


    init {
        binding = WriterEntryBinding.inflate(LayoutInflater.from(context),this)
        binding?.root?.setOnClickListener {
            handleClick(it)
        }
        setBackgroundResource(R.drawable.rect_skin_ffffff_c9)
    }

    override fun setData(visible: Boolean, dataTabList: DataTabList?) {
        // Visibility is applied first, so a null dataTabList still shows or hides the view but
        // keeps the previous icon, title and link.
        this.setVisibleOrGone(visible)
        if (dataTabList == null) return
        ImageLoader.getInstance().displayImage(binding?.ivIcon, dataTabList.picUrl, avatarOptions)
        binding?.tvTitle?.text= dataTabList.name
        linkUrl= dataTabList.linkUrl
    }

    private fun handleClick(view: View) {
        // Before any setData with data, or when linkUrl is null, the callback receives an empty
        // string; nothing happens if no callback is set.
        onClickCallback?.invoke(linkUrl.orEmpty())
    }

    override fun setOnClickCallback(block:(String)-> Unit) {
        onClickCallback=block
    }
}
