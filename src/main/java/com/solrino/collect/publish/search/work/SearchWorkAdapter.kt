/*
 * Binds TimelineItemResp search results into work rows with a cover, title, description and album
 * symbol, plus a no-more footer. onCreateItemViewHolder inflates the row and registers clicks on
 * item_view. bindItemClickListeners then branches on item type: single radio or album items read
 * radioDramaResp, while radio or album sets read radioDramaSetResp. Cover width, image size,
 * description and symbol visibility are chosen per branch. Any view a branch does not touch keeps
 * the value from that row's previous binding, including when an item matches no branch at all.
 */
package com.solrino.collect.publish.search.work

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp

class SearchWorkAdapter : BaseListAdapter<TimelineItemResp>() {
    override fun getNoMoreLayoutRes(): Int {
        return AppResources.LayoutRes.item_nomore_footer_2
    }

    override fun hasFooter(): Boolean {
        return true
    }

    override fun getNoMoreDescRes(): Int {
        return AppResources.StringRes.footer_no_more
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int
    ) {
        super.bindItemClickListeners(holder, position, viewType)
        if (holder is BaseViewHolder) {
            val ivCover = (holder as BaseViewHolder).findView<ImageView>(AppResources.IdRes.iv_cover)
            val tvTitle = (holder as BaseViewHolder).findView<TextView>(AppResources.IdRes.tv_title)
            val tvDesc = (holder as BaseViewHolder).findView<TextView>(AppResources.IdRes.tv_desc)
            val ivSymbol = (holder as BaseViewHolder).findView<ImageView>(AppResources.IdRes.iv_album_symbol)
            val item = getItem(position)
            if (item != null && (item.isItemTypeRadio || item.isItemTypeAlbum)) {
                val dataRadioDrama = item.radioDramaResp
                tvTitle.text = dataRadioDrama.title
                // Radio covers are 60dp wide and loaded at 60 by 60. Record covers below are 54dp
                // wide and loaded at 54 by 60.
                if (dataRadioDrama.isRadio) {
                    ivCover.layoutParams.width = DensityUtils.dp2px(60)
                    ImageLoader2.getInstance()
                        .displayImage(
                            ivCover,
                            dataRadioDrama.coverPic,
                            AppResources.DrawableRes.bg_placeholder_94_94,
                            60,
                            60
                        )
                    // The description starts with the base_radio_num_info_one template filled with
                    // the formatted watch count. It then appends up to two non-empty category
                    // label names, each after a space. For example, labels named "A", "" and "B"
                    // add only " A": the second slot is empty and the third is never read.
                    val descTemplate = String.format(
                        ivCover.context.getString(
                            AppResources.StringRes.base_radio_num_info_one
                        ),
                        NumberFormatUtils.formatCount(dataRadioDrama.watchCount)
                    )
                    // A radio item must carry non-null categoryLabels, because the !! throws
                    // otherwise. An empty list falls through to the bare template.
                    val labels = dataRadioDrama.categoryLabels!!
                    if (labels.isNotEmpty()) {
                        val firstLabel = labels.getOrNull(0)?.name
                            ?.takeIf { it.isNotEmpty() }
                        val secondLabel = labels.getOrNull(1)?.name
                            ?.takeIf { it.isNotEmpty() }
                        val builder = StringBuilder()
                        builder.append(descTemplate)
                        firstLabel?.let { builder.append(" ").append(it) }
                        secondLabel?.let { builder.append(" ").append(it) }
                        tvDesc.text = builder.toString()
                    } else {
                        tvDesc.text = descTemplate
                    }
                    // The album symbol shows only for single records; radio rows and sets hide it.
                    ivSymbol?.visibility = View.GONE
                } else if (dataRadioDrama.isRecord) {
                    ivCover.layoutParams.width = DensityUtils.dp2px(54)
                    ImageLoader2.getInstance()
                        .displayImage(
                            ivCover,
                            dataRadioDrama.coverPic,
                            AppResources.DrawableRes.bg_placeholder_94_94,
                            54,
                            60
                        )
                    tvDesc.text = dataRadioDrama.singerName
                    ivSymbol?.visibility = View.VISIBLE
                }
            } else if (item != null && (item.isItemTypeRadioSet || item.isItemTypeAlbumSet)) {
                // Sets always use a 60dp-wide cover and hide the symbol. Only record sets get a
                // description, the singer name. Other sets clear it, so a recycled row shows no
                // leftover text.
                val dataRadioDramaSet = item.radioDramaSetResp
                ImageLoader2.getInstance().displayImage(
                    ivCover,
                    dataRadioDramaSet?.setPic,
                    AppResources.DrawableRes.bg_placeholder_94_94,
                    60,
                    60
                )
                tvTitle.text = dataRadioDramaSet.setTitle
                ivSymbol?.visibility = View.GONE
                ivCover.layoutParams.width = DensityUtils.dp2px(60)
                if (dataRadioDramaSet.isRecordSet) {
                    tvDesc.text = dataRadioDramaSet.singerName
                } else {
                    tvDesc.text = null
                }
            }
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val baseHolder = BaseViewHolder(
            inflater.inflate(
                AppResources.LayoutRes.item_search_work_list,
                parent,
                false
            ),
            this,
            viewType
        )
        baseHolder.setOnClickListeners(AppResources.IdRes.item_view)
        return baseHolder
    }


}
