/*
 * Binds DataRadioDrama items to MusicListView rows. Creating a holder copies showLayer into the
 * row once. Binding pushes the item into the row, sets its bottom padding and registers the row's
 * click. The mini player service is looked up once through the router and is read only to size the
 * last row's padding.
 */
package com.solrino.sharedbox.music.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.radio.DataRadioDrama
import com.solrino.sharedbox.route.IMiniViewPlayerService
import com.solrino.sharedbox.utils.DensityUtils
import res.R
import app.router.UxRouter

class MusicListAdapter : BaseListAdapter<DataRadioDrama?>() {

    var showLayer: Boolean? = null
    var isBottomPaddingEnabled: Boolean = false

    /**
     * A null result is treated as "mini player not showing", because the check below compares with
     * true.
     */
    private var miniPlayerService: IMiniViewPlayerService? =
        UxRouter.getInstance().getProviderByPath("/collect/mini_player") as IMiniViewPlayerService?

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder,
        itemViewType: Int,
        position: Int
    ) {
        super.bindItemClickListeners(holder, itemViewType, position)
        getItem(itemViewType)?.let {
            val viewHolder = holder as? BaseViewHolder ?: return
            viewHolder.findView<MusicListView>(R.id.music_list_view).apply {
                this.setData(it)
                // Only the last row gets extra bottom padding, and only when
                // isBottomPaddingEnabled is set: 85dp while the mini player is showing, otherwise
                // 12dp. Every other row is reset to 0, because holders are reused and would
                // otherwise keep padding from an earlier last-row bind.
                if (position == dataList.size -1 && isBottomPaddingEnabled) {
                    if (miniPlayerService?.isMiniShowing() == true) {
                        this.setPadding(0, 0, 0, DensityUtils.dp2px(85))
                    } else {
                        this.setPadding(0, 0, 0, DensityUtils.dp2px(12))
                    }
                } else {
                    this.setPadding(0, 0, 0, 0)
                }
            }
            viewHolder.setOnClickListeners(R.id.music_list_view)
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.base_item_music_list_view, parent, false
            ), this
        )
        // showLayer is read only when a holder is created, so changing it later affects only
        // holders created afterwards.
        holder.findView<MusicListView>(R.id.music_list_view)?.let {
            it.isShowLayer = this.showLayer
        }
        return holder
    }

}
