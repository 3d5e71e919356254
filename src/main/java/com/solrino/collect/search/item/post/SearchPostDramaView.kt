/*
 * Shows the drama bound to a search-result post as a card with cover, highlighted title, a summary
 * line and a collect button. setData picks the drama from the item's image-text or video payload
 * and hides the whole view when there is none. The card and the button share one click listener,
 * which either opens the drama detail or calls the collect API. A successful collect marks the
 * drama, hides the button if that drama is still shown and posts collect events, while
 * updateFavorite applies collect changes received from outside. Each click also sends a consume
 * analytics event built from the bound item and the search context.
 */
package com.solrino.collect.search.item.post

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.api.CommentApi
import app.bus.EventBus
import click.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.analytics.Analytics
import com.solrino.base.network.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.sharedbox.radio.RadioCollectStateEvent
import com.solrino.sharedbox.radio.RadioDramaCollectEvent
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.view.HighlightUtils
import com.solrino.unitydata.TimelineItemResp
import app.jump.JumpServiceHub
import res.R

class SearchPostDramaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Drama currently shown. While it is null, both click targets do nothing.
     */
    private var drama: DataRadioDrama? = null
    private var bindDramaView: View? = null
    private var collectionView: TextView? = null
    private var coverView: ImageView? = null
    private var descView: TextView? = null
    private var titleView: TextView? = null
    /**
     * Read only by sendClickEvent, which sends nothing while it is null.
     */
    private var timelineItem: TimelineItemResp? = null
    private var searchType: String? = ""
    private var searchWord: String? = ""
    private var moduleType : String? = ""

    /**
     * Created once per view. It reads owner.drama at click time, so it acts on whatever drama is
     * bound when the tap happens.
     */
    private val clickListener = ClickListener(this, context)

    init {
        // Inflated with attach set to true, so the views found below are children of this layout.
        LayoutInflater.from(context).inflate(R.layout.person_layout_bind_drama, this, true)
            .also {
                bindDramaView = it.findViewById(R.id.view_bind_drama)
                collectionView = it.findViewById(R.id.tv_drama_collection)
                coverView = it.findViewById(R.id.iv_drama_cover)
                descView = it.findViewById(R.id.tv_drama_desc)
                titleView = it.findViewById(R.id.tv_drama_title)
            }

        bindDramaView?.setOnClickListener(clickListener)
        collectionView?.setOnClickListener(clickListener)

    }

    /**
     * Only item types 12 and 38 fill biz_type, the dynamic id, the first tag id as group and the
     * author id, taken from the video or image-text payload respectively. Numeric values of zero
     * are left out, while search type, search word and module type are always put in, even when
     * null.
     */
    private fun sendClickEvent(name: String?) {
        val homeVideo = this.timelineItem
        if (homeVideo != null) {
            val drama = this.drama
            val radioId = drama?.radioDramaId
            val dynamicType = drama?.bizType
            var biz_type = 0
            var dyanmicId = 0L
            var user_id = 0L
            var group = 0
            when (homeVideo.itemType) {
                12 -> {
                    biz_type = homeVideo.itemType
                    if (homeVideo.videoResp != null) {
                        dyanmicId = homeVideo.videoResp.id
                        val tagList = homeVideo.videoResp.tagList
                        if (tagList != null && tagList.size > 0) {
                            group = tagList[0].id
                        }
                        if (homeVideo.videoResp.userResp != null) user_id = homeVideo.videoResp.userResp.id
                    }
                }
                38 -> {
                    biz_type = homeVideo.itemType
                    if (homeVideo.imgTxtResp != null) {
                        dyanmicId = homeVideo.imgTxtResp.id
                        val tagList = homeVideo.imgTxtResp.tagList
                        if (tagList != null && tagList.size > 0) {
                            group = tagList[0].id
                        }
                        if (homeVideo.imgTxtResp.userResp != null) user_id = homeVideo.imgTxtResp.userResp.id
                    }
                }
            }
            val hashMap = HashMap<String, String?>(8)
            if (biz_type != 0) {
                hashMap["biz_type"] = biz_type.toString()
            }
            if (dyanmicId != 0L) {
                hashMap["dynamic"] = dyanmicId.toString()
            }
            if (user_id != 0L) {
                hashMap["user"] = user_id.toString()
            }
            if (radioId == null || radioId != 0L) {
                hashMap["radioId"] = radioId.toString()
            }
            if (group != 0) {
                hashMap["group"] = group.toString()
            }
            if (dynamicType == null || dynamicType != 0) {
                hashMap["dynamic_type"] = dynamicType.toString()
            }
            hashMap["search_type"] = searchType
            hashMap["search_word"] = searchWord
            hashMap["module_type"] = moduleType

            hashMap["dynamic_type"] = "1"
            // Sent as a "consume" event labelled with name, with value "1".
            Analytics.getInstance().event(context, "consume", name)
                .setValue("1")
                .setParams(hashMap)
                .send()
        }
    }

    private class ClickListener(
        private val owner: SearchPostDramaView, private val context: Context?
    ) : ViewClickListener() {

        override fun onSingleClick(v: View?) {
            // The card tap opens the radio detail with the drama's id and bizType. The collect tap
            // sends a collect request with TAG and 1. Each tap then sends its click event.
            when (v?.id) {
                R.id.view_bind_drama -> {
                    owner.drama?.let {
                        JumpServiceHub.getInstance().radioJumpService.openRadioDetail(
                            context, it.radioDramaId, it.bizType
                        )
                        owner.sendClickEvent("click_radioplay_card")
                    }
                }
                R.id.tv_drama_collection -> {
                    owner.drama?.let {
                        CommentApi.getInstance().collectRadioDrama(
                            TAG, it.radioDramaId, it.bizType, 1,
                            CollectCallback(owner, it, context)
                        )
                        owner.sendClickEvent("collect_click")
                    }
                }
            }
        }


        /**
         * collected is the drama at tap time. On success it is marked favourite and the button is
         * hidden only if it is still bound, while the events always use the tapped drama's id.
         */
        class CollectCallback(
            private val owner: SearchPostDramaView,
            private val collected: DataRadioDrama,
            private val context: Context?
        ) : BaseResponseObserver<ResponseNoData>() {
            override fun onSuccess(data: ResponseNoData?) {
                collected.run {
                    this.setIsFavorite(1)
                    if (owner.drama?.radioDramaId == this.radioDramaId) {
                        owner.collectionView?.visibility = View.GONE
                    }

                    var tip: String? = null
                    // Toast wording depends on whether the tapped drama has the listen-list biz
                    // type.
                    if (owner.isRadioBizType(this.bizType)) {
                        tip = context?.resources?.getString(R.string.person_drama_favorite_success)
                    } else {
                        tip = context?.resources?.getString(R.string.group_drama_collection_success)
                    }
                    ToastUtils.show(tip)
                }

                EventBus.post(RadioDramaCollectEvent(1, collected.radioDramaId, 1))
                EventBus.post(RadioCollectStateEvent(true, collected.radioDramaId))
            }

            /**
             * A failure shows nothing, and the drama's favourite state and the button are left as
             * they were.
             */
            override fun onErrorResult(throwable: Throwable) {
            }
        }
    }


    /**
     * Ignored unless radioDramaId matches the bound drama. Button visibility then follows
     * isFavorite after setIsFavorite(collectState), so the button can be shown again.
     */
    fun updateFavorite(radioDramaId: Long, collectState: Int) {
        drama?.run {
            if (radioDramaId == this.radioDramaId) {
                this.setIsFavorite(collectState)
                collectionView?.visibility = if (this.isFavorite) View.GONE else View.VISIBLE
            }
        }
    }


    /**
     * Picks a format string from the biz type and the two texts. The listen-list type uses only
     * the watch count. Otherwise, when category and last set are both non-empty, all three values
     * are used. When the category is empty, the two-value format gets count and last set, even if
     * the last set is also empty. Example: cate "" and lastSet "Ep 5" give the two-value format
     * with (count, "Ep 5").
     */
    private fun bindDescription(view: TextView?, item: DataRadioDrama?) {
        if (item == null) {
            return
        }
        var desc = ""
        val count = NumberFormatUtils.formatIntCompact(item.watchCount)
        val categoryLabel = item.categoryLabels
        var cate: String?
        if (categoryLabel != null) {
            cate = if (item.categoryLabels.size > 0) {
                item.categoryLabels[0].name
            } else {
                ""
            }
        } else {
            cate = ""
        }
        val lastSet: String?
        if (item.endStatus == 0) {
            lastSet = item.lastSetTitle
        } else {
            lastSet = resources.getString(R.string.search_has_finished)
        }

        if (isRadioBizType(item.bizType)) {
            desc = String.format(
                resources.getString(R.string.search_radio_num_info_one),
                count
            )
        } else if (!TextUtils.isEmpty(cate) && !TextUtils.isEmpty(lastSet)) {
            desc = String.format(
                resources.getString(R.string.search_radio_num_info_three),
                count, cate, lastSet
            )
        } else if (TextUtils.isEmpty(cate)) {
            desc = String.format(
                resources.getString(R.string.search_radio_num_info_two),
                count, lastSet
            )
        } else if (TextUtils.isEmpty(lastSet)) {
            desc = String.format(
                resources.getString(R.string.search_radio_num_info_two),
                count, cate
            )
        }

        view?.text = desc
    }

    private fun isRadioBizType(bizType: Int): Boolean {
        return bizType == BizType.LISTEN_LIST.code;
    }


    /**
     * tvColor and drawable are resource ids. Bounds are set to the drawable's minimum size because
     * setCompoundDrawables uses the bounds as given. The drawable is placed above the text.
     */
    fun setCollectionRes(tvColor: Int, drawable: Int) {
        collectionView?.setTextColor(ContextCompat.getColor(context,tvColor))
        val drama = ContextCompat.getDrawable(context, drawable)
        drama?.setBounds(0, 0, drama.minimumWidth, drama.minimumHeight)
        collectionView?.setCompoundDrawables(null, drama, null, null)
    }

    /**
     * searchWord only drives title highlighting, while keyword is stored as the search_word that
     * analytics send. Image-text is checked before video.
     */
    fun setData(item: TimelineItemResp?, searchWord : String?,searchType : String?,keyword : String?,moduleType : String?) {
        this.timelineItem = item
        this.searchType = searchType
        this.searchWord = keyword
        this.moduleType = moduleType
        // drama is only assigned for image-text or video items. Otherwise it is null.
        drama = null
        if (item != null) {
            if (item.isItemTypeImgtxt) {
                drama = timelineItem?.imgTxtResp?.bindDramaResp
            } else if (item.isItemTypeVideo) {
                drama = timelineItem?.videoResp?.bindDramaResp
            }
        }
        // The whole view is hidden when no drama is bound. Button visibility and text are
        // recomputed on each bind, so nothing carries over from the previous drama.
        this.setVisibility(if (drama == null) View.GONE else View.VISIBLE)

        drama?.let {
            // The cover is requested at 60 by 60, with the default cover shown as placeholder.
            ImageLoader2.getInstance().display(
                coverView, it.coverPic, ImageOptions.builder().size(60, 60)
                    .placeholder(R.drawable.base_bg_default_homecover)
            )
            titleView?.text =
                HighlightUtils.highlightWithTheme(it.title, searchWord, ClientStatusChecker.getInstance().isNightMode())
            bindDescription(descView, it)
            collectionView?.visibility = if (it.isFavorite) View.GONE else View.VISIBLE
            collectionView?.text = if (isRadioBizType(it.bizType)) {
                resources?.getString(R.string.person_drama_favorite)
            } else {
                resources?.getString(R.string.group_drama_collection)
            }
        }
    }

    companion object {
        /**
         * Passed to the collect API call as its tag.
         */
        const val TAG = "Android_DynamicDramaView"
    }
}
