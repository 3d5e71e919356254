/*
 * Shows a personal-centre row of shortcut entries and hides itself when there are none. Its inner
 * ShortcutAdapter replaces the RecyclerView's layout manager on every setItems call according to
 * the item count, giving a horizontal list with fixed-width cells or a grid with span-filling
 * cells, and binds each item's icon and name. The LaneIndicatorView is bound to the same
 * RecyclerView in init and is shown only when more than four items are set. Item clicks reach the
 * caller through ShortcutClickListener, which adds the clicked DataShortcut looked up from the
 * adapter.
 */
package com.solrino.person.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvi.BindingViewHolder
import com.solrino.base.baseclass.mvi.ItemClickListener as ItemClickCallback
import com.solrino.base.baseclass.mvp.OnItemClickListener as OnRecyclerItemClickListener
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ScreenUtils
import com.solrino.data.person.DataShortcut
import com.solrino.person.R
import app.core.ServiceLocator
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import databinding.QuickLaneBinding
import databinding.ShortcutItemBinding

/**
 *
 * 个人中心快捷入口视图
 */
class MQuickLaneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int? = 0
) : ConstraintLayout(context, attrs, defStyle ?: 0),
    QuickLaneContract {

    /**
     * The two-argument inflate attaches the inflated layout to this view as its parent.
     */
    private var binding: QuickLaneBinding = QuickLaneBinding.inflate(LayoutInflater.from(context), this)
    private var adapter: ShortcutAdapter? = null

    init {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ShortcutAdapter()
        binding.rvQuickLane.layoutManager = layoutManager
        binding.rvQuickLane.isNestedScrollingEnabled = false
        binding.rvQuickLane.adapter = adapter
        // The indicator is bound once; later layout manager swaps in setItems keep the same
        // RecyclerView and adapter, and grid managers still pass the indicator's
        // LinearLayoutManager check.
        binding.laneIndicator.attachRecyclerView(binding.rvQuickLane)
        binding.root.setBackgroundResource(R.drawable.rect_ffffff_c12)
    }

    override fun setData(list: List<DataShortcut>?) {
        // A null or empty list hides the whole view and leaves the adapter's previous items in
        // place.
        if (list == null || list.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // UI 逻辑判断 (控制滚动条显隐)
        if (list.size > 4) {
            binding.laneIndicator.show()
        } else {
            binding.laneIndicator.setGone()
        }
        adapter?.setItems(list)
    }

    override fun setupItemListener(obj: ItemClickCallback) {
        adapter?.setOnItemClickListener(ShortcutClickListener(obj, this))
    }

    inner class ShortcutAdapter : BaseRecyclerAdapter<DataShortcut>() {

        /**
         * Set in setItems before the base class receives the list, and read in onBindViewHolder to
         * choose the cell width.
         */
        private var isGridLayoutMode = false
        val maxSpan = 4
        val oneSpan = 1
        val twoSpan = 2
        val threeSpan = 3
        val fourSpan = 4

        /**
         * A quarter of the screen width after removing 24dp; for example, a 1080 px screen at 3x
         * density gives (1080 - 72) / 4 = 252 px.
         */
        private var itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(24)) / maxSpan
        /**
         * About 0.946 of the width, so 252 px wide cells are 238 px tall; also used as the square
         * target size for the icon image.
         */
        private var itemHeight = (0.9456522f * itemWidth).toInt()

        private val imageOptions = ImageOptions.create()
            .setTargetSize(itemHeight, itemHeight)
            .centerCrop()
            .placeholder(R.drawable.person_icon_lane_cover_label_default)

        override fun setItems(list: List<DataShortcut>?) {
            val size = list?.size ?: 0

            // 1、2、4 个按 4 列网格，3 个按 3 列网格，其余横向滚动
            val layoutManager = when (size) {
                // Two items still get four columns, which leaves two empty cells; 0 items or 5 or
                // more fall to the horizontal list.
                oneSpan, twoSpan, fourSpan -> {
                    isGridLayoutMode = true
                    GridLayoutManager(context, fourSpan)
                }
                threeSpan -> {
                    isGridLayoutMode = true
                    GridLayoutManager(context, threeSpan)
                }
                else -> {
                    isGridLayoutMode = false
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }
            }
            // A new layout manager is created on every call, even when the count selects the same
            // kind as before.
            binding.rvQuickLane.layoutManager = layoutManager
            super.setItems(list)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            // Holders with any other binding type get no sizing and no data.
            val binding = (holder as? BindingViewHolder)?.binding as? ShortcutItemBinding ?: return
            // Grid cells fill their span width, while list cells get the fixed quarter-screen
            // width so that extra items extend sideways.
            val widthParam = if (isGridLayoutMode) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                itemWidth
            }

            // Sizing happens before the item lookup, so a cell is sized even when getItem returns
            // null.
            val layoutParams = RecyclerView.LayoutParams(widthParam, itemHeight)
            binding.root.layoutParams = layoutParams

            val item = getItem(position) ?: return

            // For id 2, count and picUrl are taken from personModuleService when it returns a
            // shortcut; they are written into the list item itself, so the values stay in the
            // adapter's data.
            if (item.id == 2) {
                ServiceLocator.getInstance().personModuleService.getShortcut(binding.root.context)?.let {
                    item.count = it.count
                    item.picUrl = it.picUrl
                }
            }

            ImageLoader.getInstance().displayImage(binding.ivIcon, item.iconUrl, imageOptions)
            binding.tvName.text = item.name
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder(
                ShortcutItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
    class ShortcutClickListener(private val listener: ItemClickCallback, private val quickLane: MQuickLaneView) :
        OnRecyclerItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            // The item is looked up again when the click happens and may be null if that position
            // has no item.
            listener.onItemClick(view,position, quickLane.adapter?.getItem(position))
        }
        /**
         * Long clicks are ignored.
         */
        override fun onItemLongClick(view: View?, position: Int) {}
    }

}
