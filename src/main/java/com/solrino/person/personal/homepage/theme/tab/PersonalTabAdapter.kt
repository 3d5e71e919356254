/*
 * Turns a list of DataPersonalTabCompose items into the rows of a personal-page list. Each item's
 * itemType, returned from getContentItemViewType, picks the row that onCreateItemViewHolder
 * builds: tab title, divider, book card, spacer, "all loaded" footer or empty-state view. Only
 * title and book rows hold data, and they are filled from bindItemClickListeners, which reads
 * dataList at dataPosition. Book rows wrap a ReaderBookItemView that carries a BookWorkView. Both
 * row kinds send taps to the TabClickListener given to the adapter, passing the item they were
 * last bound to.
 */
package com.solrino.person.personal.homepage.theme.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import person.binding.TabHoverTitleBinding
import click.ViewClickListener
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R
import com.solrino.person.personal.homepage.theme.view.BookWorkView
import com.solrino.person.personal.homepage.theme.view.ReaderBookItemView
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.DensityUtils
import app.message.constants.MessageTypes

/**
 * The one TabClickListener passed here is shared by every title row and book row this adapter
 * creates.
 */
class PersonalTabAdapter(
    private val tabClickListener: TabClickListener
) : BaseListAdapter<DataPersonalTabCompose>() {

    /**
     * Row data is bound in this hook, after the base class has run. Book and title holders receive
     * dataList[dataPosition], while the safe casts turn the call into a no-op for spacer, divider,
     * footer and empty rows.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(holder, position, dataPosition)
        (holder as? BookItemViewHolder)?.bind(dataList[dataPosition])
        (holder as? TabTitleViewHolder)?.bind(dataList[dataPosition])
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // These type numbers must match the itemType values carried by DataPersonalTabCompose. Any
        // type not listed falls to the else branch and gets a bare View with no content.
        return when (viewType) {
            // tab title
            0 -> {
                val binding = TabHoverTitleBinding.inflateAndAttach(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TabTitleViewHolder(binding = binding, listener = this@PersonalTabAdapter.tabClickListener)
            }

            // book item
            2 -> {
                BookItemViewHolder(
                    context = parent.context,
                    bookItemView = ReaderBookItemView(parent.context)
                        .apply {
                            // These FrameLayout params, with the same MATCH_PARENT and
                            // WRAP_CONTENT sizes, replace the ones ReaderBookItemView assigns in
                            // its own init.
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        },
                    listener = tabClickListener
                )
            }

            // blank spacer
            3 -> {
                BaseViewHolder(
                    View(parent.context).apply {
                        // The spacer is a plain view 50dp tall with no background.
                        layoutParams =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50))
                    }
                )
            }

            // empty view with icon
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.person_profile_item_empty_view, parent, false)
                // The safe calls skip a step when the inflated layout has no view with that id.
                view.findViewById<TextView>(R.id.empty_tv)?.let { emptyTv ->
                    emptyTv.text = ResourceUtils2.getString(R.string.person_reader_empty_tips)
                    // setTextSize with a bare float uses sp units, so the tip text is 15sp.
                    emptyTv.setTextSize(15f)

                    (emptyTv.layoutParams as? LinearLayout.LayoutParams)?.also {
                        it.topMargin = com.solrino.base.utils.DensityUtils.dp2px(6)
                    }
                }
                view.findViewById<ImageView>(R.id.empty_icon)?.let { emptyIv ->
                    emptyIv.setImageResource(R.drawable.person_icon_profile_tab_empty)
                }
                BaseViewHolder(view)
            }

            // "all loaded" footer
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_nomore_footer, parent, false)
                // setPadding replaces all four sides of the layout's padding, giving 40dp top and
                // bottom and zero at the left and right.
                view.setPadding(0, DensityUtils.dp2px(40), 0, DensityUtils.dp2px(40))
                view.findViewById<TextView>(R.id.tv_nomore_des).setText(R.string.person_profile_load_all_data)
                BaseViewHolder(view)
            }

            // divider
            1 -> {
                BaseViewHolder(
                    View(parent.context).apply {
                        // The divider is a full-width strip 5dp tall, tinted with color_F4F6FB.
                        layoutParams =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(5))
                        setBackgroundColor(ResourceUtils2.getColor(R.color.color_F4F6FB))
                    }
                )
            }

            else -> {
                BaseViewHolder(View(parent.context))
            }
        }
    }

    class BookItemViewHolder(
        context: Context,
        private val bookItemView: ReaderBookItemView,
        private val listener: TabClickListener?
    ) : RecyclerView.ViewHolder(bookItemView) {

        /**
         * Holds the last item given to bind, which may be null. The click handler reports this
         * value instead of the object the card sends.
         */
        private var data: DataPersonalTabCompose? = null

        init {
            // Each holder builds one BookWorkView and keeps it for its whole life; bind reaches it
            // again through getDifferentView.
            bookItemView.setDifferentView(BookWorkView(context))
            bookItemView.setOnItemClickListener(object : MessageTypes {
                // The card calls this with type 8 and its Book only after its own setData has
                // installed a tap handler. The type and value are not used; the tap is reported as
                // the bound wrapper item.
                override fun onMessage(type: Int, value: Any?) {
                    handleItemClick(type, value)
                }

            })
        }

        private fun handleItemClick(type: Int, data: Any?) {
            listener?.onBookClicked(data = this@BookItemViewHolder.data)
        }

        fun bind(data: DataPersonalTabCompose?) {
            this.data = data
            // An item without a book hides the card. Calling show on the next bind undoes this
            // when the recycled holder gets an item that has a book.
            if (data?.book == null) {
                bookItemView.setGone()
                return
            }
            bookItemView.show()
            bookItemView.setData(data.book)
            // tab id 5 also shows the author line
            (bookItemView.getDifferentView() as? BookWorkView)?.setData(data.book, data.tabId == 5)
        }
    }

    class TabTitleViewHolder(
        private val binding: TabHoverTitleBinding,
        private val listener: TabClickListener?,
    ) : RecyclerView.ViewHolder(binding.root) {

        private var data: DataPersonalTabCompose? = null

        init {
            // The tap reads data when it happens, so a recycled holder reports the item it
            // currently shows, not the one it showed when it was created.
            binding.tvAll.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    listener?.onTabClicked(data = this@TabTitleViewHolder.data)
                }
            })
        }

        fun bind(data: DataPersonalTabCompose) {
            this.data = data
            binding.tvTabName.text = data.tabName
            // For example, tabCount 0 gives empty count text and the group is hidden. A count of
            // 1200 shows the group, with the text built by formatCompactInt.
            binding.tvCount.text = if (data.tabCount > 0) {
                NumberFormatUtils.formatCompactInt(data.tabCount)
            } else {
                ""
            }
            if (data.tabCount == 0) {
                binding.group.setGone()
            } else {
                binding.group.show()
            }
        }
    }

    /**
     * The position indexes dataList directly, and the itemType returned here selects the branch in
     * onCreateItemViewHolder.
     */
    override fun getContentItemViewType(position: Int): Int {
        return dataList[position].itemType
    }

    /**
     * Both callbacks receive the list's wrapper item rather than a raw Book, and either may
     * receive null.
     */
    interface TabClickListener {
        fun onBookClicked(data: DataPersonalTabCompose?)
        fun onTabClicked(data: DataPersonalTabCompose?)
    }
}
