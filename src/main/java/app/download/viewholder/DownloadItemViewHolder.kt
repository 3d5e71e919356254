/*
 * Shared holder for download rows: init looks up the common row views by id and wires the more
 * icon to report the adapter position. It keeps the views and image options in fields that
 * subclasses reach through getters, from their own init and from bind. The small badge size
 * depends on ClientStatusChecker.is14, using 14 when it is true and 18 otherwise. A view missing
 * from a layout stays null, so the shown subclasses use safe calls on every getter.
 */
package app.download.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageOptions
import com.solrino.person.R
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import personal.layout.PersonalLayoutHelper

/**
 * 下载条目的通用 ViewHolder
 * 核心职责：管理下载条目中的封面、文字及相关的交互视图（如更多、选择等）
 */
abstract class DownloadItemViewHolder<T>(itemView: View) : BaseDownloadViewHolder<T>(itemView) {

    /**
     * Created per holder instance; subclasses set their own placeholder on it.
     */
    @JvmField
    protected val coverOptions = ImageOptions.create()
        .width(72)
        .height(72)

    /**
     * Small badge images get a fixed height and autoWidth, so their width follows the loaded
     * image.
     */
    @JvmField
    protected val smallCoverOptions = if (ClientStatusChecker.getInstance().is14()) {
        ImageOptions.create().height(14).autoWidth()
    } else {
        ImageOptions.create().height(18).autoWidth()
    }

    /**
     * The same 14 or 18 as smallCoverOptions, converted from dp to pixels; resizeSymbolIcon
     * applies it as the badge height.
     */
    private val iconSize = if (ClientStatusChecker.getInstance().is14()) {
        DensityUtils.dp2px(14)
    } else {
        DensityUtils.dp2px(18)
    }

    /**
     * Selection icon, handed to the base class through getIconView.
     */
    @JvmField
    protected var chooseIcon: ImageView? = null
    @JvmField
    protected var coverIcon: ImageView? = null
    @JvmField
    protected var titleView: TextView? = null
    @JvmField
    protected var subTitleView: TextView? = null
    @JvmField
    protected var arrowIcon: ImageView? = null
    @JvmField
    protected var subTitleLayout: View? = null
    @JvmField
    protected var descView: TextView? = null
    @JvmField
    protected var moreIcon: ImageView? = null
    @JvmField
    protected var coverBadgeIcon: ImageView? = null
    @JvmField
    protected var symbolIcon: ImageView? = null
    @JvmField
    protected var goldCountView: TextView? = null

    /**
     * Each callback receives the row's adapter position; while it is null, a click on the more
     * icon does nothing.
     */
    private var onMoreClickListener: ((Int) -> Unit)? = null
    private var onChooseClickListener: ((Int) -> Unit)? = null

    /**
     * Superclass init runs before any subclass property initializer or init, so subclass bindViews
     * methods can already read these fields.
     */
    init {
        bindViews()
    }

    private fun bindViews() {
        chooseIcon = itemView.findViewById(R.id.iv_choose)
        coverIcon = itemView.findViewById(R.id.iv_work_cover)
        moreIcon = itemView.findViewById(R.id.iv_more)
        titleView = itemView.findViewById(R.id.tv_title)
        subTitleView = itemView.findViewById(R.id.tv_sub_title)
        descView = itemView.findViewById(R.id.tv_desc)
        coverBadgeIcon = itemView.findViewById(R.id.iv_cover_icon)
        symbolIcon = itemView.findViewById(R.id.iv_symbol)
        goldCountView = itemView.findViewById(R.id.tv_gold_count)
        arrowIcon = itemView.findViewById(R.id.iv_sub_arrow)
        subTitleLayout = itemView.findViewById(R.id.cl_sub_title)

        moreIcon?.setOnClickListener {
            // The position is read at click time rather than at bind, so a moved row reports where
            // it is now; it can be RecyclerView.NO_POSITION while the adapter has pending changes.
            onMoreClickListener?.invoke(adapterPosition)
        }

        // Only on the is14 branch does the badge get the helper's top-right-corner layout.
        if (ClientStatusChecker.getInstance().is14()) {
            PersonalLayoutHelper.instance.applyTopRightCorner(symbolIcon)
        }
    }

    fun getSymbolIcon(): ImageView? {
        return symbolIcon
    }

    fun getSmallCoverOptions(): ImageOptions {
        return smallCoverOptions
    }

    fun getCoverOptions(): ImageOptions {
        return coverOptions
    }

    fun getDescView(): TextView? {
        return descView
    }

    fun getGoldCountView(): TextView? {
        return goldCountView
    }

    fun getSubTitleView(): TextView? {
        return subTitleView
    }

    fun getTitleView(): TextView? {
        return titleView
    }

    fun resizeSymbolIcon() {
        // Mutates the existing params in place, so a badge without layout params keeps its size;
        // each shown bind ends with this call.
        symbolIcon?.let {
            val params = it.layoutParams
            if (params != null) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = iconSize
            }
        }
    }

    fun getSubTitleLayout(): View? {
        return subTitleLayout
    }

    fun setSubTitleLayout(subTitleLayout: View?) {
        this.subTitleLayout = subTitleLayout
    }

    fun getOnMoreClickListener(): ((Int) -> Unit)? {
        return onMoreClickListener
    }

    fun setOnMoreClickListener(onMoreClickListener: ((Int) -> Unit)?) {
        this.onMoreClickListener = onMoreClickListener
    }

    fun getOnChooseClickListener(): ((Int) -> Unit)? {
        return onChooseClickListener
    }

    fun setOnChooseClickListener(onChooseClickListener: ((Int) -> Unit)?) {
        this.onChooseClickListener = onChooseClickListener
    }

    override fun getIconView(): ImageView? {
        return chooseIcon
    }

    fun getCoverIcon(): ImageView? {
        return coverIcon
    }

    fun setCoverIcon(coverIcon: ImageView?) {
        this.coverIcon = coverIcon
    }

    fun getCoverBadgeIcon(): ImageView? {
        return coverBadgeIcon
    }

    fun setCoverBadgeIcon(coverBadgeIcon: ImageView?) {
        this.coverBadgeIcon = coverBadgeIcon
    }

    fun getMoreIcon(): ImageView? {
        return moreIcon
    }

    /**
     * Setters replace only the stored reference; the click listener set in init stays on the view
     * found there.
     */
    fun setMoreIcon(moreIcon: ImageView?) {
        this.moreIcon = moreIcon
    }

    fun getArrowIcon(): ImageView? {
        return arrowIcon
    }

    fun setArrowIcon(arrowIcon: ImageView?) {
        this.arrowIcon = arrowIcon
    }

    fun setSymbolIcon(symbolIcon: ImageView?) {
        this.symbolIcon = symbolIcon
    }

    fun setDescView(descView: TextView?) {
        this.descView = descView
    }

    fun setGoldCountView(goldCountView: TextView?) {
        this.goldCountView = goldCountView
    }

    fun setSubTitleView(subTitleView: TextView?) {
        this.subTitleView = subTitleView
    }

    fun setTitleView(titleView: TextView?) {
        this.titleView = titleView
    }

    /**
     * Implementations hide itemView first and show it only once the data and its nested item are
     * present.
     */
    abstract fun bind(data: T?)
}
