/*
 * Shows a row of shortcut tiles whose layout and sizing depend on the theme variant string from
 * ThemeVariantHelper, checked for "normal" and "read". The init block builds the RecyclerView
 * once. It sets a horizontal LinearLayoutManager, adds item spacing only for "normal", and
 * attaches a page indicator. setData hides the whole view for an empty list, shows the indicator
 * above four items and hands the list to LaneAdapter. In the "read" variant LaneAdapter swaps in a
 * grid for one to four items, and its useGridLayout flag decides each item's width at bind time.
 * Clicks reach the caller through LaneItemClickListener, which maps a position back to the
 * DataShortcut the adapter holds.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvi.BindingViewHolder
import com.solrino.base.baseclass.mvi.ItemClickListener
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.data.person.DataShortcut
import com.solrino.person.R
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.ClientStatusChecker
import person.binding.QuickLaneItemViewBinding
import person.binding.QuickLaneThemeBinding
import decoration.BaseItemDecoration
import personal.layout.PersonalLayoutHelper
import app.core.ServiceLocator

/**
 * 快捷通道实现
 */
class PersonalQuickLaneViewTheme @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0,
) : ConstraintLayout(context, attrs, defStyleAttr ?: 0) {

    private var binding: QuickLaneThemeBinding =
        QuickLaneThemeBinding.create(LayoutInflater.from(context), this)
    /**
     * Nullable in type but assigned in init, so setData, setupItemListener and
     * LaneItemClickListener reach it on any constructed instance.
     */
    private var adapter: LaneAdapter?

    init {
        // The variant is read once here; a later change of variant does not redo the decoration,
        // background or layout manager chosen below.
        val variant = ThemeVariantHelper.getThemeVariant()
        val isNormalStyle = variant == "normal"
        val itemDecoration: BaseItemDecoration?
        val layoutManager: LinearLayoutManager

        if (isNormalStyle) {
            itemDecoration = BaseItemDecoration(
                DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0
            )
            layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
        } else {
            itemDecoration = null
            // Variants other than "normal" get a background drawable and no spacing decoration;
            // both branches still scroll horizontally.
            binding.root.setBackgroundResource(R.drawable.rect_ffffff_c12)
            layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
        }
        adapter = LaneAdapter()
        binding.recyclerView?.run {
            this.layoutManager = layoutManager
            itemDecoration?.let { addItemDecoration(it) }
            isNestedScrollingEnabled = false
            // Inside run the unqualified adapter is the RecyclerView's own property, so the label
            // is needed to read the outer view's LaneAdapter.
            adapter = this@PersonalQuickLaneViewTheme.adapter

            (binding.readIndicatorView as? LaneIndicatorView)?.apply {
                // The indicator is wired only when the layout provides a LaneIndicatorView; any
                // other view type is left unattached.
                attachRecyclerView(this@run)
            }
        }
    }

    fun setData(data: List<DataShortcut>?) {
        // Null and empty lists both collapse the view to GONE and leave the adapter's previous
        // items in place.
        if (data.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        binding.run {
            // Five shortcuts show the indicator and four hide it, which matches the "read"
            // variant's switch from grid to scrolling row above four items.
            if (data.size > 4) {
                readIndicatorView.show()
            } else {
                readIndicatorView.setGone()
            }
        }
        adapter?.setData(data)
    }

    fun setupItemListener(listener: ItemClickListener) {
        // Each call replaces the adapter's listener; the wrapper adds the tapped item, looked up
        // by position, to the view and position.
        adapter?.setOnItemClickListener(LaneItemClickListener(listener, this))
    }


    /**
     * 列表Adapter
     */
    inner class LaneAdapter : BaseRecyclerAdapter<Any?>() {

        /**
         * Three columns by default and four in the "read" variant; it is used only to divide the
         * screen width for itemWidth.
         */
        var spanCount = 3
        private var itemWidth = 0
        private var itemHeight = 0

        private var placeholderOptions : ImageOptions
        private var coverOptions: ImageOptions? = null
        private var smallCoverOptions: ImageOptions? = null

        init {
            // With 3 px per dp on a 1080 px screen, (1080 − 150) / 3 gives an itemWidth of 310 px,
            // and itemHeight is derived from that width through DensityUtils.scale.
            itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(50)) / spanCount
            itemHeight = DensityUtils.scale(107f / 62f, itemWidth).toInt()

            // Built before the "read" override below, so banner and read-image loads keep the
            // three-column height even after itemHeight changes.
            placeholderOptions = ImageOptions.create()
                .size(itemHeight, itemHeight)
                .centerCrop()
                .placeholder(R.drawable.person_icon_lane_cover_label_default)

            val variant = ThemeVariantHelper.getThemeVariant()
            if (variant == "read") {
                spanCount = 4
                // Same example: (1080 − 72) / 4 gives 252 px, with a 24 dp margin instead of 50
                // dp.
                itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 24f)) / spanCount
                itemHeight = DensityUtils.scale(87f / 92f, itemWidth).toInt()
            }
            coverOptions = ImageOptions.create()
                .size(itemHeight, itemHeight)
                .centerCrop()
                .placeholder(R.color.color_EFEFEF)
            // The blurred thumbnail loads at a third of the final itemHeight, rounded down by
            // integer division.
            smallCoverOptions = ImageOptions.create()
                .size(itemHeight / 3, itemHeight / 3)
                .centerCrop().blur()
                .placeholder(R.color.color_EFEFEF)
        }

        /**
         * Set only by setData in the "read" variant; elsewhere it stays false, so items keep the
         * fixed itemWidth.
         */
        private var useGridLayout: Boolean = false

        /**
         * These values serve both as list sizes to match and as grid span counts.
         */
        val SPAN_SIZE_ONE = 1
        val SPAN_SIZE_TWO = 2
        val SPAN_SIZE_THREE =3
        val SPAN_SIZE_FOUR = 4


        override fun setData(list: List<Any?>?) {
            val size = list?.size ?: 0
            if (ThemeVariantHelper.getThemeVariant() == "read") {
                // One, two or four items use a four-span grid, three items a three-span grid, and
                // zero or more than four a horizontal row. Two items, for example, fill two of
                // four columns. GridLayoutManager extends LinearLayoutManager, so every branch
                // fits the declared type.
                val layoutManager : LinearLayoutManager = when (size) {
                    SPAN_SIZE_ONE -> {
                        useGridLayout = true
                        GridLayoutManager(context, SPAN_SIZE_FOUR)
                    }

                    SPAN_SIZE_TWO -> {
                        useGridLayout = true
                        GridLayoutManager(context, SPAN_SIZE_FOUR)
                    }

                    SPAN_SIZE_THREE -> {
                        useGridLayout = true
                        GridLayoutManager(context, SPAN_SIZE_THREE)
                    }

                    SPAN_SIZE_FOUR -> {
                        useGridLayout = true
                        GridLayoutManager(context, SPAN_SIZE_FOUR)
                    }

                    else -> {
                        useGridLayout = false
                        LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
                    }
                }

                // binding here is the outer view's QuickLaneThemeBinding; in this variant every
                // setData call replaces the manager set in init.
                binding.recyclerView?.layoutManager = layoutManager

            }
            // Runs after the manager and flag are updated, so any binding that follows uses the
            // new layout and width rule.
            super.setData(list)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var binding = QuickLaneItemViewBinding.create(LayoutInflater.from(parent.context),
                parent, false
            )
            // The variant string is given to the item binding once, when the holder is created,
            // not on each bind.
            binding.setTheme(ThemeVariantHelper.getThemeVariant())
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Holders that do not carry a QuickLaneItemViewBinding are left untouched.
            var binding: QuickLaneItemViewBinding =
                (holder as? BindingViewHolder)?.binding as? QuickLaneItemViewBinding ?: return

            // 调整参数
            var layoutParams = RecyclerView.LayoutParams(if(useGridLayout) RecyclerView.LayoutParams.MATCH_PARENT else itemWidth, itemHeight)
            // Width is MATCH_PARENT in a grid so each item fills its span, otherwise itemWidth;
            // height is always itemHeight. "read" applies these params to the item root, and
            // variants other than "normal" and "read" are not resized.
            if (ThemeVariantHelper.getThemeVariant() == "normal") {
                binding.normalFooter?.let {
                    // the footer sits in the item's ConstraintLayout: it keeps that layout's params, sized
                    it.setLayoutParams(it.layoutParams.apply { width = layoutParams.width; height = layoutParams.height })
                }
            } else if(ThemeVariantHelper.getThemeVariant() == "read"){
                binding.root.setLayoutParams(layoutParams)
            }
            // 是否14适配
            if (ClientStatusChecker.getInstance().is14()) {
                PersonalLayoutHelper.instance.applyCornerStyles(
                    binding.normalFooter,
                    binding.normalAvatar,
                    binding.normalThumbnail,
                    binding.normalBanner
                )
            }
            // Items must be DataShortcut or null, since any other type makes this cast throw. A
            // null item leaves the recycled views showing their previous content.
            val data = getItem(position) as DataShortcut?
            data?.run {
                // For id 2 the count and picture come from the person module service and are
                // written into the list item itself, so later binds and clicks see them. If the
                // service returns null, the item keeps its own values.
                if (id == 2) {
                    val iDataShortCard = ServiceLocator.getInstance()
                        .personModuleService.getShortcut(binding.root.getContext())
                    if (null != iDataShortCard) {
                        count = iDataShortCard.count
                        picUrl = iDataShortCard.picUrl
                    }
                }

                // A null or empty picUrl falls back to two default drawables; otherwise one URL
                // feeds both the cover and its blurred small copy.
                if (TextUtils.isEmpty(picUrl)) {
                    binding.normalAvatar?.setImageResource(R.drawable.person_icon_lane_bg_default)
                    binding.normalThumbnail?.setImageResource(R.drawable.person_icon_lane_cover_bg_default)
                } else {
                    ImageLoader2.getInstance()
                        .load(binding.normalAvatar, picUrl, coverOptions)
                    ImageLoader2.getInstance()
                        .load(binding.normalThumbnail, picUrl, smallCoverOptions)
                }
                ImageLoader2.getInstance()
                    .load(binding.normalBanner, iconUrl, placeholderOptions)

                // Only ids 2, 3 and 4 show a count in the title; for id 2 it may be the count just
                // taken from the service.
                when (id) {
                    2, 3, 4 -> {
                        binding.normalTitle?.let {
                            it.visibility = View.VISIBLE
                            it.text = NumberFormatUtils.formatCountCapped999(count.toLong())
                        }
                    }
                    else -> {
                        binding.normalTitle?.visibility = View.GONE
                    }
                }
                // The read image and title are filled on every bind regardless of variant, as are
                // the normal views above.
                ImageLoader2.getInstance().load(binding.readImageView, iconUrl, placeholderOptions)
                (binding.readTitleView as? TextView)?.let {
                    it.text = name
                }
            }
        }
    }
    
    /**
     * Nested rather than inner, so it holds the view explicitly to reach its private adapter when
     * a click happens.
     */
    class LaneItemClickListener(private val listener: ItemClickListener, private val theme: PersonalQuickLaneViewTheme): OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            // The item is looked up at click time, so it reflects the current list and any id 2
            // updates made while binding; the cast throws if that item is not a DataShortcut.
            listener.onItemClick(view, position, theme.adapter?.getItem(position) as DataShortcut?)
        }

        override fun onItemLongClick(view: View?, position: Int) {

        }

    }
}
