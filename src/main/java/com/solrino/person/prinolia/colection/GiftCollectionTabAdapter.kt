/*
 * Shows collectible gifts as full-width banner rows in a list. The adapter inflates one layout for
 * every view type and binds each row from the item-click hook after the base setup. Each holder
 * caches its views, applies a custom typeface and computes the banner size once, at construction.
 * It then builds two image option objects on first use and reuses them on every later bind.
 * bindData picks a light or dark background and text colour from the gift's finish state, and
 * shows or hides the number badge.
 */
package com.solrino.person.prinolia.colection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R
import com.solrino.person.network.data.DataGiftsCollectionTabGood
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.ui.view.TextViewVertical
import app.router.UxRouter

class GiftCollectionTabAdapter :
    BaseListAdapter<DataGiftsCollectionTabGood?>() {

    /**
     * Row content is bound here. If the item at this position is null, the method returns early
     * and the holder keeps whatever it showed before.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, itemType: Int) {
        super.bindItemClickListeners(holder, position, itemType)
        when (holder) {
            is GiftCollectionViewHolder -> {
                holder.bindData(getItem(position) ?: return)
            }

            else -> {}
        }
    }

    /**
     * viewType is ignored, so every row gets the same holder and layout.
     */
    override fun onCreateItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.person_item_gift_collection_tab, parent, false)
        return GiftCollectionViewHolder(itemView)
    }

    class GiftCollectionViewHolder(contentView: View) :
        BaseViewHolder(contentView) {
        private val itemRootView: View = contentView
        /**
         * findViewById returns null when the id is missing from the layout. That is why these
         * fields are nullable and every use goes through a safe call.
         */
        private val tvTitle: TextView? = contentView.findViewById(R.id.tv_title)
        private val tvStatus: TextView? = contentView.findViewById(R.id.tv_status)
        private val imgBg: ImageView? = contentView.findViewById(R.id.img_bg)
        private val imgIcon: ImageView? = contentView.findViewById(R.id.img_icon)
        private val tvNumber: TextViewVertical? = contentView.findViewById(R.id.tv_gift_collect_num)
        private val flNumber: LinearLayout? = contentView.findViewById(R.id.fl_number)

        private var mItemWidth: Int = 0
        private var mItemHeight: Int = 0
        private val mIconSize: Int = 92

        private var mBgImageOption: ImageOptions? = null
        private var mIconImageOptions: ImageOptions? = null

        /**
         * Property initializers run before this block, so the views used by applyTypeface are
         * already looked up. computeItemSize must run before the first bind, because the
         * background options read its results.
         */
        init {
            applyTypeface()
            computeItemSize()
        }

        /**
         * The item width is the screen width minus the value of dp(30), and the height is 35% of
         * that width, truncated. For example, a 1080 screen with dp(30) returning 90 gives a width
         * of 990 and a height of 346 (from 346.5).
         */
        private fun computeItemSize() {
            val screenWidth = DensityUtils.screenWidth(itemView.context)
            mItemWidth = screenWidth - com.solrino.sharedbox.utils.DensityUtils.dp(30)
            // Banner height is 35% of its width
            mItemHeight = (mItemWidth * 0.35).toInt()
        }

        /**
         * The options are built on the first bind and reused for every later row this holder
         * shows, so they keep the size computed at construction.
         */
        private fun createBgOptions(): ImageOptions {
            if (null == mBgImageOption) {
                mBgImageOption = ImageOptions.obtain()
                    .placeholder(R.color.transparent)
                    .size(mItemWidth, mItemHeight)
            }
            return mBgImageOption!!
        }

        /**
         * The icon is always resized to mIconSize on both sides, whatever the screen width.
         */
        private fun createIconOptions(): ImageOptions {
            if (null == mIconImageOptions) {
                mIconImageOptions = ImageOptions.obtain()
                    .placeholder(R.color.transparent)
                    .resize(mIconSize, mIconSize)
            }
            return mIconImageOptions!!
        }

        /**
         * If no provider is registered at the path, or the typeface fails to load, both text views
         * keep their layout typeface.
         */
        private fun applyTypeface() {
            val fontService = UxRouter.getInstance()
                .getProviderByPath("/collect/font") as IFontService?
            fontService
                ?.loadTypefaceSafe(itemView.context, "jiuzhouzhenshu")
                ?.let {
                    tvTitle?.setTypeface(it)
                    tvNumber?.setTypeface(it)
                }
        }

        /**
         * Both branches set the status text and the colours of both text views. This way, a
         * recycled holder never keeps the previous row's style. The background defaults to the
         * dark URL and switches to the light one only when the gift is finished.
         */
        fun bindData(data: DataGiftsCollectionTabGood) {
            tvTitle?.text = data.goodName
            var collectBannerBgUrl = data.collectBannerDarkBgUrl
            if (data.isLightFinish) {
                tvStatus?.text = ResourceUtils2.getString(R.string.person_collection_finish)
                collectBannerBgUrl = data.collectBannerLightBgUrl
                tvStatus?.setTextColor(ResourceUtils2.getColor(R.color.color_FFE8D0))
                tvTitle?.setTextColor(ResourceUtils2.getColor(R.color.color_FFE8D0))
            } else {
                // The progress template is filled with the current and total counts, in that
                // order; for example 3 and 10.
                tvStatus?.text = String.format(
                    ResourceUtils2.getString(R.string.person_collection_progress),
                    data.currentLightProgress,
                    data.totalLightProgress
                )
                tvStatus?.setTextColor(ResourceUtils2.getColor(R.color.color_B3FFFFFF))
                tvTitle?.setTextColor(ResourceUtils2.getColor(R.color.color_B3FFFFFF))
            }

            ImageLoader2.getInstance().display(imgBg, collectBannerBgUrl, createBgOptions())
            ImageLoader2.getInstance().display(imgIcon, data.coverPic, createIconOptions())

            // Visibility is set in both branches, so a recycled row that hides the badge does not
            // inherit a visible badge. The special flag only selects which background drawable the
            // badge uses.
            if (data.isShowNumber()) {
                flNumber?.visibility = View.VISIBLE
                tvNumber?.setText(data.number)
                flNumber?.setBackgroundResource(
                    if (data.isSpecialStyle()) R.drawable.person_bg_collect_num_special
                    else R.drawable.person_bg_collect_num
                )
            } else {
                flNumber?.visibility = View.GONE
            }
        }

        fun getRootView(): View {
            return itemRootView
        }
    }
}
