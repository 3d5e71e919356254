/*
 * Shows the list of unfinished downloads from a Cursor that the presenter pushes in through
 * bindCursor. From it the user can pause or resume one row, start or pause all rows, or enter an
 * edit mode to select rows and delete them. The title bar's right button toggles edit mode.
 * setEditMode spreads that flag to the title bar, the start/pause-all row, the mini player, the
 * adapter's selection and the edit bar. The edit bar and the empty view live in ViewStubs and are
 * inflated on first need. Deletions go through a confirm dialog that gets refreshAction, which
 * leaves edit mode.
 */
package com.solrino.person.my.download.activity

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.melsatia.RequestInfoProvider
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.dbdownload.DownOptBean
import com.solrino.collect.miniplayer.MiniPlayerManager
import app.config.AppResources
import com.solrino.person.my.download.adapter.DownloadingAdapter
import com.solrino.person.my.download.presenter.DownloadingPresenter
import com.solrino.person.my.helper.DownloadActionHelper
import app.config.AppConstants
import com.solrino.base.utils.app.AppUtils
import view.contract.CursorView
import listener.ViewClickListener
import java.lang.ref.SoftReference

class DownloadingActivity : BaseMVPActivity<DownloadingPresenter>(), CursorView {

    companion object {
        const val TAG = "DownloadingActivity"
        /**
         * Minimum gap in milliseconds between two accepted row taps outside edit mode. Example: if
         * a tap was accepted at 5000, a tap at 5800 gives an offset of 800 and is dropped, while a
         * tap at 6001 is accepted.
         */
        const val CLICK_INTERVAL_MS = 1000

        /**
         * Copies the caller's channel into the "key_source_page" extra only when the context
         * implements RequestInfoProvider. Any other context launches the screen without that
         * extra.
         */
        fun start(context: Context) {
            val intent = Intent(context, DownloadingActivity::class.java)
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.channel)
            }
            context.startActivity(intent)
        }
    }

    /**
     * True while rows are being selected for deletion. Item clicks, the empty state and the delete
     * label all branch on it.
     */
    private var editMode = false
    /**
     * Time of the last accepted row tap. It starts at 0, so the first tap always passes the
     * throttle.
     */
    private var lastClickTime: Long = 0L

    private var titleBar: TitleBar? = null
    private var listView: ListView? = null
    private var optAllCountView: TextView? = null
    private var optAllView: TextView? = null
    private var optAllIcon: ImageView? = null
    private var editBarView: View? = null
    private var deleteView: TextView? = null
    private var selectAllView: TextView? = null
    private var emptyView: View? = null

    private var adapter: DownloadingAdapter? = null

    /**
     * Passes the adapter's current cursor to the presenter. That cursor is null before the first
     * bindCursor.
     */
    private fun notifyPresenterCursor() {
        presenter?.toggleAllStartOrPause(adapter?.cursor)
    }

    /**
     * updateDeleteState runs last so the delete label reflects the selection the adapter has just
     * reset. When edit mode is being turned off, that call returns at once.
     */
    private fun setEditMode(edit: Boolean) {
        editMode = edit
        updateTitleBar()
        updateOptAllEnabled()
        updateDownloadPolling()
        adapter?.setSelectModeAndReset(edit)
        setEditBarVisible(edit)
        updateDeleteState()
    }

    /**
     * The title bar's right button is disabled for an empty list only outside edit mode. Inside
     * edit mode it stays usable as the cancel button.
     */
    private fun updateEmptyState(visible: Boolean) {
        if (visible) {
            inflateEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        if (!editMode) {
            titleBar?.setRightBtnEnable(!visible)
        }
    }

    /**
     * Each index in checkedStates is used as a cursor row index for convertToDownOpt, so the two
     * must stay aligned. No dialog opens when nothing is checked.
     */
    private fun deleteChecked() {
        val opts = mutableListOf<DownOptBean>()
        adapter?.checkedStates?.forEachIndexed { index, checked ->
            if (checked == true) {
                val opt = presenter?.convertToDownOpt(adapter?.cursor, index)
                if (opt != null) {
                    opts.add(opt)
                }
            }
        }
        if (opts.size > 0) {
            DownloadActionHelper.showDeleteConfirmDialog(
                SoftReference(this),
                opts,
                refreshAction
            )
        }
    }

    private fun inflateEditBar() {
        // Guards against inflating twice, since a ViewStub can be inflated only once.
        if (editBarView != null) return
        val stub: ViewStub? = findViewById(AppResources.IdRes.vs_edit_bar)
        editBarView = stub?.inflate()
        deleteView =
            editBarView?.findViewById(AppResources.IdRes.tv_wait_to_deletes)
        selectAllView =
            editBarView?.findViewById(AppResources.IdRes.tv_select_all)
        selectAllView?.setOnClickListener(selectAllClickListener)
        // App types 8 and 64 give the delete button the rect_915af6_c6 background. Every other
        // type gets rect_ff8383_c6.
        val appType = AppUtils.APP_TYPE
        deleteView?.setBackgroundResource(
            if (appType == 8 || appType == 64) {
                AppResources.DrawableRes.rect_915af6_c6
            } else {
                AppResources.DrawableRes.rect_ff8383_c6
            }
        )
        deleteView?.setOnClickListener(editBarClickListener)

        // adjust layout
        val params = listView?.layoutParams
        // Constrains the list's bottom to the top of the edit bar so the bar sits below the list
        // instead of over it.
        if (params is ConstraintLayout.LayoutParams) {
            params.bottomToTop = editBarView?.id ?: 0
        }
    }

    private fun inflateEmptyView() {
        // Inflates once. Later calls only toggle visibility in updateEmptyState.
        if (emptyView == null) {
            val stub: ViewStub? = findViewById(AppResources.IdRes.vs_empty_view)
            emptyView = stub?.inflate()
            val tv = emptyView?.findViewById<TextView>(AppResources.IdRes.empty_tv)
            tv?.text = ResourceUtils2.getString(AppResources.StringRes.person_not_downloading_hint)
        }
    }

    private fun pauseOrResumeItem(position: Int) {
        val now = System.currentTimeMillis()
        val offset = now - lastClickTime
        // Drops taps within CLICK_INTERVAL_MS of the last accepted one, and does not update the
        // timestamp for them.
        if (offset <= CLICK_INTERVAL_MS) return
        lastClickTime = now
        // Looks up the row by list position and skips it if the adapter or the item is null.
        adapter?.items?.get(position)?.let {
            presenter?.handleItemAction(it)
        }
    }


    private fun initView() {
        titleBar = findViewById(AppResources.IdRes.title_bar)
        listView = findViewById(AppResources.IdRes.lv_content)
        optAllView = findViewById(AppResources.IdRes.tv_opt_all)
        optAllCountView = findViewById(AppResources.IdRes.tv_opt_all_count)
        optAllIcon = findViewById(AppResources.IdRes.iv_opt_all)

        updateTitleBar()
        titleBar?.setTitleBold()
        // Stays disabled until bindCursor reports a non-empty list.
        titleBar?.setRightBtnEnable(false)
        titleBar?.setRightOnClickListener(::onTitleRightClick)
        listView?.onItemClickListener = itemClickListener

        optAllView?.setOnClickListener(editBarClickListener)
        optAllIcon?.setOnClickListener(editBarClickListener)
        optAllCountView?.setOnClickListener(editBarClickListener)
    }

    private fun setOptAllVisible(visible: Boolean) {
        if (visible) {
            optAllView?.visibility = View.VISIBLE
            optAllCountView?.visibility = View.VISIBLE
            optAllIcon?.visibility = View.VISIBLE
        } else {
            optAllView?.visibility = View.GONE
            optAllCountView?.visibility = View.GONE
            optAllIcon?.visibility = View.GONE
        }
    }

    private fun setEditBarVisible(visible: Boolean) {
        if (visible) {
            inflateEditBar()
            editBarView?.visibility = View.VISIBLE
        } else {
            editBarView?.visibility = View.GONE
        }
    }

    /**
     * After the presenter registers its listener, data arrives through bindCursor.
     */
    private fun loadData() {
        presenter?.registerListener()
        presenter?.trackListShow()
    }

    override fun isLocked(): Boolean {
        return true
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    /**
     * Row-level callback from the adapter. Outside select mode it asks to confirm deletion of that
     * single row. In select mode it does nothing, because toggleItem handles those taps.
     */
    private var itemCheckCallback: ((Int) -> Unit)? = { index ->
        if (adapter?.selectMode != true) {
            val opt = adapter?.items?.get(index)
            if (opt != null) DownloadActionHelper.showDeleteConfirmDialog(
                SoftReference(this),
                listOf(presenter?.convertToDownOpt(adapter?.cursor, index)),
                refreshAction
            )
        }
    }

    private fun toggleEditMode() {
        setEditMode(!editMode)
    }

    private fun updateOptAllText(count: Int) {
        // A count of zero changes nothing here. bindCursor hides this row through setOptAllVisible
        // in that case.
        if (count == 0) return
        val downloading = presenter?.isDownloading ?: false
        // The presenter's downloading flag picks "pause all" with the pause icon, or "start all"
        // with the downloading icon.
        val textId = if (downloading) {
            AppResources.StringRes.person_downloading_pause_all
        } else {
            AppResources.StringRes.person_downloading_start_all
        }
        optAllView?.text = ResourceUtils2.getString(textId)

        val icon = if (downloading) {
            AppResources.DrawableRes.person_icon_download_pause
        } else {
            AppResources.DrawableRes.person_icon_downloading
        }
        optAllIcon?.setImageResource(icon)
        optAllCountView?.text =
            getString(AppResources.StringRes.person_downloading_opt_all_count, count)
    }

    /**
     * In edit mode all three start/pause-all views are disabled and dimmed to 0.4 alpha. Outside
     * edit mode they are enabled at full opacity.
     */
    private fun updateOptAllEnabled() {
        optAllView?.isEnabled = !editMode
        optAllCountView?.isEnabled = !editMode
        optAllIcon?.isEnabled = !editMode
        val alpha = if (editMode) 0.4f else 1f
        optAllView?.alpha = alpha
        optAllCountView?.alpha = alpha
        optAllIcon?.alpha = alpha
    }

    private fun updateDeleteState() {
        if (!editMode) return
        val checks = adapter?.checkedStates
        // Counts the entries that are exactly true. Example: 5 rows with 2 checked gives a count
        // of 2, a full-opacity button and the down_select_delete text with 2. With 0 checked, the
        // plain delete text shows at 0.4 alpha.
        val count = if (adapter != null && checks != null) {
            checks.filter { it == true }.size
        } else {
            0
        }
        deleteView?.alpha = if (count > 0) 1f else 0.4f
        deleteView?.text = if (count <= 0) {
            ResourceUtils2.getString(AppResources.StringRes.common_delete)
        } else {
            resources?.getString(AppResources.StringRes.down_select_delete, count)
        }
        // Requiring count > 0 keeps an empty list from reading as all selected. Example: 5 of 5
        // checked switches the label to "cancel select all".
        val allSelected = count > 0 && count == adapter?.count
        selectAllView?.text = if (allSelected) {
            ResourceUtils2.getString(AppResources.StringRes.down_cancel_select_all)
        } else {
            ResourceUtils2.getString(AppResources.StringRes.down_select_all)
        }
    }

    /**
     * Calls setPlayerPosition(500) on the mini player in edit mode and setBottomOffset(500)
     * otherwise.
     */
    private fun updateDownloadPolling() {
        if (editMode) {
            MiniPlayerManager.getInstance().setPlayerPosition(500)
        } else {
            MiniPlayerManager.getInstance().setBottomOffset(500)
        }
    }

    private fun updateTitleBar() {
        // Edit mode shows the "cancel" text with no icon. Normal mode shows the menu icon with
        // empty text.
        val resId = if (editMode) 0 else AppResources.DrawableRes.person_icon_music_menu
        val text = if (editMode) {
            ResourceUtils2.getString(AppResources.StringRes.cancel)
        } else {
            ""
        }
        titleBar?.setRightCompoundDrawables(0, 0, resId, 0)
        titleBar?.setRightTextView(text)
    }

    override fun createPresenter(): DownloadingPresenter {
        return DownloadingPresenter()
    }

    /**
     * Ignores null. The first non-null cursor creates the adapter and wires the row callback.
     * Later cursors are swapped in and the delete label is refreshed, since the row count may have
     * changed. Example: a cursor with 3 rows shows the start/pause-all row, hides the empty view
     * and puts 3 into the count text.
     */
    override fun bindCursor(data: Cursor?) {
        if (null == data) return
        val count = data.count
        setOptAllVisible(count > 0)
        updateEmptyState(count == 0)
        updateOptAllText(count)
        if (adapter == null) {
            adapter = DownloadingAdapter(this, data, false)
            adapter?.onItemClickListener = itemCheckCallback
            listView?.adapter = adapter
        } else {
            adapter?.swapCursor(data)
            updateDeleteState()
        }
    }

    /**
     * Given to the delete dialog, so a finished deletion returns the screen to normal mode.
     */
    private val refreshAction: () -> Unit = {
        setEditMode(false)
    }

    private val selectAllClickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v?.id) {
            AppResources.IdRes.tv_select_all -> {
                // The adapter flips between selecting all and selecting none. The label then
                // switches through updateDeleteState.
                adapter?.toggleSelectAll()
                updateDeleteState()
            }
        }
    }

    private val editBarClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            when (view?.id) {
                // 供用户点击的删除框
                AppResources.IdRes.tv_wait_to_deletes -> {
                    deleteChecked()
                }
                // 全部开始/暂停
                AppResources.IdRes.tv_opt_all,
                AppResources.IdRes.iv_opt_all,
                AppResources.IdRes.tv_opt_all_count -> {
                    // All three start/pause-all views share this action, so a tap on the icon, the
                    // label or the count behaves the same.
                    notifyPresenterCursor()
                }
            }
        }
    }

    private val itemClickListener: AdapterView.OnItemClickListener = object :
        AdapterView.OnItemClickListener {
        override fun onItemClick(
            parent: AdapterView<*>?,
            view: View,
            position: Int,
            id: Long
        ) {
            // A tap at position equal to the adapter count is ignored when the loading view is
            // present. Every other tap toggles the row in edit mode, or pauses or resumes it
            // otherwise.
            if (hasLoadingView() && position == adapter?.count) return
            if (editMode) {
                toggleItem(position)
            } else {
                pauseOrResumeItem(position)
            }
        }
    }

    /**
     * Toggles one row's check and then refreshes the delete and select-all labels.
     */
    private fun toggleItem(position: Int) {
        adapter?.toggleChecked(position)
        updateDeleteState()
    }

    private fun onTitleRightClick(view: View?) {
        toggleEditMode()
    }

    /**
     * The layout is set before initView looks up views. loadData runs last, so bindCursor finds
     * the views in place.
     */
    protected override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(AppResources.LayoutRes.activity_downloading)
        initView()
        loadData()
    }

    /**
     * Page name reported for statistics.
     */
    override fun getStatisticsPage(): String {
        return "my_downloading_list"
    }
}
