/*
 * Shows the downloaded episodes of one radio drama. At the top is a header row with the cover, the
 * mark, the title, the owner's nickname and a "play all" entry, and below it is a list of
 * episodes. The presenter reads the drama id from the launch intent and registers its listener. It
 * then pushes results back through showRadioDrama, showLoading and onRadioDramaRefresh. A tap on a
 * list item plays it, or toggles its selection while edit mode is on; the title bar's right button
 * switches edit mode, which lazily inflates a bottom edit bar. Deletions go through
 * DownloadActionHelper dialogs, and their callback leaves edit mode and asks the presenter for
 * fresh set numbers.
 */
package com.solrino.person.my.download.activity

import listener.ViewClickListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConstants
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.dbdownload.DownOptBean
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.person.my.download.adapter.DownloadRadioAdapter
import com.solrino.person.my.download.presenter.DownloadRadioPresenter
import com.solrino.person.my.helper.DownloadActionHelper
import com.solrino.sharedbox.utils.DensityUtils
import net.melsatia.RequestInfoProvider
import view.contract.RadioDramaView
import java.lang.ref.SoftReference

/**
 * Implements RadioDramaView so the presenter built in createPresenter can push drama data and
 * loading state back; createViewCallback hands this activity over as that view.
 */
class DownloadRadioActivity : BaseMVPActivity<DownloadRadioPresenter?>(), RadioDramaView {
    /**
     * Mark badge options: 18 high with the width following the aspect ratio, used only for
     * markImage in showRadioDrama.
     */
    private val markOptions: ImageOptions = ImageOptions.create().height(18).keepAspectRatio()
    private var radioItemLayout: ConstraintLayout? = null
    private var coverImage: ImageView? = null
    private var markImage: ImageView? = null
    private var titleText: TextView? = null
    private var subTitleText: TextView? = null
    private var arrowImage: ImageView? = null
    private var playAllView: TextView? = null
    private var titleBar: TitleBar? = null
    private var contentList: UxinRecyclerView? = null
    private var adapter: DownloadRadioAdapter? = null
    private var emptyView: View? = null
    /**
     * setEditMode compares against this flag to skip redundant switches, while
     * updateSelectionState and playFirst read adapter.isEditMode instead, so the two must be
     * changed together, as setEditMode does.
     */
    private var editing = false
    private var editBar: View? = null
    private var deleteButton: TextView? = null
    private var selectAllButton: TextView? = null

    /**
     * 72 by 72 with a radio placeholder; the same options serve the header cover and are handed to
     * the adapter as its imageLoader.
     */
    private val coverOptions: ImageOptions = ImageOptions.create().
            width(72).height(72).
            placeholder(R.drawable.base_bg_default_placeholder_radio)

    /**
     * Shared by the select-all and delete buttons of the edit bar and dispatched on the clicked
     * view's id.
     */
    private val clickListener =
        View.OnClickListener { view ->
            if (view != null && view.id == R.id.tv_select_all) {
                adapter?.toggleSelectAll()
                updateSelectionState()
            } else if (view != null && view.id == R.id.tv_wait_to_deletes) {
                // 删除下载任务
                val list: MutableList<DownOptBean?> = ArrayList()
                // selectionStates runs parallel to the adapter items, so index advances for every
                // entry, selected or not; with states [false, true, true] items 1 and 2 are
                // collected.
                val selections = adapter?.selectionStates
                if (selections != null) {
                    var index = 0
                    for (select in selections) {
                        if (select == true) {
                            val dataRadioDramaSet: DataRadioDramaSet? = adapter?.getItem(index)
                            // Sets for which the presenter builds no bean are dropped rather than
                            // passed to the dialog.
                            val bean: DownOptBean? = presenter?.buildDownloadItem(dataRadioDramaSet)
                            if (bean != null) {
                                list.add(bean)
                            }
                        }
                        index++
                    }
                }
                // With nothing selected no dialog opens; otherwise refreshCallback runs once the
                // helper finishes the deletion.
                if (list.size > 0) {
                    DownloadActionHelper.showDeleteConfirmDialog(
                        SoftReference(this@DownloadRadioActivity),
                        list,
                        refreshCallback
                    )
                }
            }
        }

    /**
     * The header row opens the drama detail and the "play all" label plays the first episode.
     */
    private val adapterClickListener = object: ViewClickListener() {
        override fun onViewClick(view: View?) {
            if (view != null && view.id == R.id.include_person_item_download_radio) {
                presenter?.openRadioDetail()
            } else if (view != null && view.id == R.id.tv_play_all) {
                playFirst()
            }
        }

    }

    private val itemListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            // The safe cast gives null for a non-set item, and playSet then falls back to zero
            // ids.
            val item = adapter?.getItem(position) as? DataRadioDramaSet
            if (editing) {
                toggleItemSelection(position)
            } else {
                playSet(item)
            }
        }

        // Long presses are ignored here; the adapter's separate itemClickListener,
        // selectionListener, reacts to its own gesture.
        override fun onItemLongClick(view: View?, position: Int) = Unit
    }

    /**
     * Outside edit mode it opens a delete menu for the single set at position; the list may hold
     * null if the presenter builds no bean for it.
     */
    private val selectionListener: (Int) -> Unit = { position ->
        if (adapter?.isEditMode != true) {
            val list: MutableList<DownOptBean?> = ArrayList()
            list.add(
                presenter?.buildDownloadItem(
                    adapter?.getItem(
                        position
                    ) as? DataRadioDramaSet
                )
            )
            DownloadActionHelper.showDeleteMenu(SoftReference(this), list, refreshCallback)
        }
    }

    /**
     * Runs after a deletion: it leaves edit mode and asks the presenter to reload the set numbers.
     */
    private val refreshCallback: () -> Unit = {
        setEditMode(false)
        presenter?.requestSetNumbers()
    }

    private fun toggleItemSelection(position: Int) {
        adapter?.toggleItem(position)
        updateSelectionState()
    }

    /**
     * Returns early when the mode is unchanged; editing is set first because updateTitleBar and
     * updateMiniPlayer read it.
     */
    private fun setEditMode(enable: Boolean) {
        if (enable == editing) {
            return
        }
        editing = enable
        updateTitleBar()
        updateMiniPlayer()
        adapter?.switchEditMode(enable)
        updateEditBar(enable)
        updateSelectionState()
        // "Play all" is dimmed to 0.4 while editing, since playFirst ignores clicks then.
        playAllView?.alpha = if (adapter?.isEditMode == true) 0.4f else 1.0f
    }

    private fun initRecycler() {
        contentList?.layoutManager = LinearLayoutManager(this)
        adapter = DownloadRadioAdapter()
        adapter?.imageLoader = coverOptions
        contentList?.adapter = adapter
        adapter?.setItemClickListener(itemListener)
        adapter?.itemClickListener = selectionListener
    }

    private fun initData(){
        presenter?.readRadioIdFromIntent(intent)
        presenter?.registerListener()
        presenter?.trackListShow()
    }
    /**
     * Does nothing outside edit mode; it counts the true entries of the selection states to label
     * the edit bar.
     */
    private fun updateSelectionState() {
        if (adapter?.isEditMode != true) {
            return
        }
        val selectedStates = adapter?.selectionStates
        val selectedList: MutableList<Boolean?> = ArrayList()
        if (adapter != null && selectedStates != null) {
            for (selected in selectedStates) {
                if (selected == true) {
                    selectedList.add(selected)
                }
            }
        }
        val selectedCount = selectedList.size
        deleteButton?.alpha = if (selectedCount > 0) 1.0f else 0.4f
        // A count of zero shows the plain delete label, and any other count is formatted into the
        // "delete selected" string.
        val deleteText = if (selectedCount <= 0) {
            ResourceUtils2.getString(
                R.string.common_delete
            )
        } else {
            resources?.getString(R.string.down_select_delete, selectedCount)
        }
        deleteButton?.text = deleteText
        // Only when every item is selected does the button offer to cancel; with 3 of 3 selected
        // it reads "cancel select all", and with 2 of 3 it reads "select all".
        if (selectedCount <= 0 || adapter == null || selectedCount != adapter?.getItemCount()) {
            selectAllButton?.text =
                ResourceUtils2.getString(
                    R.string.down_select_all
                )
        } else {
            selectAllButton?.text =
                ResourceUtils2.getString(
                    R.string.down_cancel_select_all
                )
        }
    }
    /**
     * Inflates the empty-view stub at most once, since a ViewStub can be inflated only a single
     * time.
     */
    private fun inflateEmptyView() {
        if (emptyView != null) {
            return
        }
        val stub = findViewById<ViewStub>(R.id.vs_empty_view)
        emptyView = stub?.inflate()
        val label = emptyView?.findViewById<TextView>(R.id.empty_tv)
        label?.text = ResourceUtils2.getString(
            R.string.person_not_download_hint
        )
    }
    /**
     * Lazily inflates the edit bar once and wires its two buttons to clickListener.
     */
    private fun inflateEditBar() {
        if (editBar != null) {
            return
        }
        val stub = findViewById<ViewStub>(R.id.vs_edit_bar)
        editBar = stub?.inflate()
        deleteButton = editBar?.findViewById<TextView>(R.id.tv_wait_to_deletes)
        selectAllButton = editBar?.findViewById<TextView>(R.id.tv_select_all)
        selectAllButton?.setOnClickListener(clickListener)
        // Values 0x8 and 0x40 pick the rect_915af6_c6 drawable; any other value, null included,
        // picks rect_ff8383_c6.
        val appTheme = AppConstants.CODE_128
        val background =
            if (appTheme != null && appTheme == 0x8) R.drawable.rect_915af6_c6 else if (appTheme != null && appTheme == 0x40) R.drawable.rect_915af6_c6 else R.drawable.rect_ff8383_c6
        deleteButton?.setBackgroundResource(background)
        deleteButton?.setOnClickListener(clickListener)
        // Anchors the list's bottom to the top of the edit bar so the last rows are not covered by
        // it.
        val params = contentList?.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.bottomToTop = editBar?.id ?: 0
        }
    }


    /**
     * Inflates the bar on enabling; on disabling it only hides a bar that was already inflated.
     */
    private fun updateEditBar(enable: Boolean) {
        if (enable) {
            inflateEditBar()
            editBar?.visibility = View.VISIBLE
        } else if (editBar != null) {
            editBar!!.visibility = View.GONE
        }
    }
    /**
     * In edit mode it calls setPlayerPosition, otherwise setBottomOffset, both with 500.
     */
    private fun updateMiniPlayer() {
        if (editing) {
            MiniPlayerManager.getInstance().setPlayerPosition(500)
        } else {
            MiniPlayerManager.getInstance().setBottomOffset(500)
        }
    }

    /**
     * Outside edit mode the right side shows the filter icon with no text; while editing it shows
     * the cancel text with no icon.
     */
    private fun updateTitleBar() {
        val icon =
            if (editing) 0 else R.drawable.person_icon_my_filter
        val text =
            if (editing) ResourceUtils2.getString(R.string.cancel) else ""
        titleBar?.setRightCompoundDrawables(0, 0, icon, 0)
        titleBar?.setRightTextView(text)
    }

    private fun initView() {
        titleBar = findViewById<TitleBar>(R.id.title_bar)
        playAllView = findViewById<TextView?>(R.id.tv_play_all)
        coverImage = findViewById<ImageView?>(R.id.iv_work_cover)
        arrowImage = findViewById<ImageView?>(R.id.iv_arrow)
        titleText = findViewById<TextView?>(R.id.tv_title_name)
        subTitleText = findViewById<TextView?>(R.id.tv_sub_title)
        markImage = findViewById<ImageView?>(R.id.iv_symbol)
        contentList = findViewById<UxinRecyclerView?>(R.id.rv_content)
        radioItemLayout =
            findViewById<ConstraintLayout?>(R.id.include_person_item_download_radio)
        titleBar?.setTitleBold()
        // Starts disabled; showLoading(false) enables it once content is shown.
        titleBar?.setRightBtnEnable(false)
        titleBar?.setRightOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                toggleEditMode()
            }
        })
        radioItemLayout?.setOnClickListener(adapterClickListener)
        playAllView?.setOnClickListener(adapterClickListener)
        applyLayoutStyle()
        updateTitleBar()
    }

    private fun toggleEditMode() {
        setEditMode(!editing)
    }

    private fun applyLayoutStyle() {
        val padding = DensityUtils.dp2px(12)
        radioItemLayout?.setPadding(padding, padding, padding, padding)
        skin.support.SkinResourceHelper.setBackgroundColor(radioItemLayout, R.color.base_color_skin_F8F8F8)
        val params = radioItemLayout?.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.topMargin = DensityUtils.dp2px(10)
        }
    }

    override fun isShowMiniPlayer(): Boolean {
        return true
    }

    override fun isSupportSkin(): Boolean {
        return true
    }

    /**
     * The order matters: the views and adapter must exist before the presenter starts calling
     * back.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_radio_download)
        initView()
        initRecycler()
        initData()
    }

    override fun createPresenter(): DownloadRadioPresenter {
        return DownloadRadioPresenter()
    }

    override fun createViewCallback(): BaseView = this

    /**
     * Any presenter refresh drops edit mode and its selection bar.
     */
    override fun onRadioDramaRefresh() {
        setEditMode(false)
    }

    /**
     * show true clears the list, shows the empty hint and hides "play all"; the right button is
     * disabled so edit mode cannot be entered on an empty list.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            adapter?.clearData()
            inflateEmptyView()
            playAllView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            playAllView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
        }
        titleBar?.setRightBtnEnable(!show)
    }

    /**
     * 获取页面统计页名。
     *
     * @return 页面统计页名
     */
    override fun getStatisticsPage(): String {
        return "my_download_radio_list"
    }

    override fun showRadioDrama(radio: DataRadioDrama?) {
        // A null drama leaves the header untouched.
        radio?:return
        titleBar?.setTiteTextView(radio.title)
        ImageLoader2.getInstance().load(coverImage, radio.coverPic, coverOptions)
        if (!TextUtils.isEmpty(radio.markUrl)) {
            markImage?.visibility = View.VISIBLE
            ImageLoader2.getInstance().load(markImage, radio.markUrl, markOptions)
        } else {
            markImage?.visibility = View.GONE
        }
        titleText?.text = radio.title
        subTitleText?.text = radio.ownerResp?.nickname
        arrowImage?.visibility = View.VISIBLE
        val setList: List<DataRadioDramaSet>? = radio.setRespList
        // A null set list passes null as the count format argument.
        val formatText = resources?.getString(R.string.person_download_play_all, setList?.size)
        // The text is styled from offset 4 to its full length, which is 0 when the text is null.
        playAllView?.text = DownloadActionHelper.highlightText(
            formatText,
            13,
            R.color.person_theme_color_80alpha,
            4,
            formatText?.length ?: 0
        )
        // The adapter data is replaced only when the presenter reports a differing list; a null
        // presenter gives null here, so nothing is replaced.
        if (presenter?.isSameSetList(adapter?.getItems(), setList) == false)
            adapter?.setDataList(setList?.toMutableList())
        updateSelectionState()
    }
    /**
     * Loads the set's audio and records a download click, using 0 for a missing drama id, biz type
     * or charge type.
     */
    private fun playSet(set: DataRadioDramaSet?) {
        presenter?.loadSetAudio(set)
        presenter?.trackDownloadClick(
            set?.radioDramaId ?: 0L,
            set?.setId,
            set?.type,
            set?.bizType ?: 0,
            set?.chargeType ?: 0
        )
    }
    private fun playFirst() {
        // An empty list or edit mode makes "play all" do nothing.
        if (adapter?.itemCount == 0 || adapter?.isEditMode == true) {
            return
        }
        presenter?.loadSetAudio(adapter?.getItem(0) as? DataRadioDramaSet)
    }

    companion object Launcher {
        private const val KEY_RADIO_ID = "radioId"

        fun start(context: Context?, id: Long?) {
            // A null context returns before any intent is built.
            val intent = Intent(context ?: return, DownloadRadioActivity::class.java)
            intent.putExtra(KEY_RADIO_ID, id)
            // Contexts that provide request info also pass their channel as the source page.
            if (context is RequestInfoProvider) {
                intent.putExtra(
                    "key_source_page",
                    (context as RequestInfoProvider).getChannel()
                )
            }
            context?.startActivity(intent)
        }
    }
}
