/*
 * Shows a section of PrinoLiaItem entries, and setData picks one of three states. The whole view
 * can be hidden, the view can be shown with its content area hidden when there are no items, or
 * the content can be shown with the given background and a refreshed list. Taps on the root run
 * the callback from setAreaClickListener, which does nothing until one is set.
 */
package com.solrino.person.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import click.BaseClickListener
import com.solrino.person.mine.adapters.PrinoLiaContract
import databinding.PersonalGiftWallBinding
import prinolia.PrinoLiaItem

class PersonalPrinoLiaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PrinoLiaContract {
    
    /**
     * The default empty lambda lets a tap arrive before a listener is set without needing a null
     * check.
     */
    private var areaClickListener: () -> Unit = {}
    /**
     * This property is declared above the init block, so it is initialised before
     * initClickListener uses it.
     */
    private val binding = PersonalGiftWallBinding.inflate(LayoutInflater.from(context), this)
    init {
        initClickListener()
    }
    
    override fun setData(
        showLayout: Boolean,
        itemList: List<PrinoLiaItem>?,
        backgroundDrawableRes: Int
    ) {
        if (!showLayout) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // For example, showLayout true with an empty list makes the view visible but hides its
        // content, and backgroundDrawableRes is not applied in that case.
        if (itemList.isNullOrEmpty()) {
            binding.contentLayout.visibility = View.GONE
            return
        }
        binding.contentLayout.visibility = View.VISIBLE
        binding.backgroundView.setBackgroundResource(backgroundDrawableRes)
        // The items are handed to giftList first and refresh is called afterwards, so the list
        // redraws using the new data.
        binding.giftList.setData(itemList)
        binding.giftList.refresh()
    }
    
    private fun initClickListener() {
        binding.root.setOnClickListener(object : BaseClickListener() {
            override fun onClickView(v: View) {
                areaClickListener.invoke()
            }
        })
    }
    
    override fun setAreaClickListener(listener: () -> Unit) {
        areaClickListener = listener
    }
}
