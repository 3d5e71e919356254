/*
 * Base holder for download rows that drives the selection icon. setIconVisible shows or hides
 * whatever view the subclass returns from getIconView, and setSelectedIcon swaps that view's
 * drawable through SkinResourceHelper between the hook image when checked and the circle image
 * when unchecked.
 */
package app.download.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.person.R
import skin.support.SkinResourceHelper

/**
 * 下载条目 RecyclerView 的 ViewHolder 基类
 * 核心职责：管理选择状态图标的显示与资源切换
 */
abstract class BaseDownloadViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * 设置选择状态图标的可见性
     * 
     * @param isVisible 状态图标是否可见
     */
    open fun setIconVisible(isVisible: Boolean) {
        // Subclasses override this and call super, then hide their more icon whenever this icon
        // shows.
        if (isVisible) {
            getIconView()?.visibility = View.VISIBLE
        } else {
            getIconView()?.visibility = View.GONE
        }
    }

    /**
     * 设置选择状态图标的图片资源
     * 
     * @param isChecked 当前是否被选中
     */
    fun setSelectedIcon(isChecked: Boolean) {
        if (isChecked) {
            SkinResourceHelper.setImageOrBackground(getIconView(), R.drawable.person_icon_download_hook)
        } else {
            SkinResourceHelper.setImageOrBackground(getIconView(), R.drawable.person_icon_download_circle)
        }
    }

    /**
     * 获取选择状态图标的 View
     * 
     * @return ImageView 对象
     */
    abstract fun getIconView(): ImageView?
}
