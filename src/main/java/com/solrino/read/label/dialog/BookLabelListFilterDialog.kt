/*
 * Shows a bottom sheet with three label groups. newInstance hands in their configs and preselected
 * sort_values before show. createContentView finds the views and wires the clicks, then
 * bindConfigs fills the titles and labels and highlights the preselected entries. A label click
 * only updates that group's highlight and its selected field; reset moves all three groups to
 * their first entry, and confirm passes the three fields to the listener and closes. Configs and
 * selections survive recreation through onSaveInstanceState and onCreate, but the listener does
 * not.
 */
package com.solrino.read.label.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.read.homepage.network.data.DataBookLabelConfigList
import com.solrino.read.label.CommonLabelView
import hf.R

/**
 * 列表页条件筛选 Dialog（底部三区块 + 重置确定）。
 * 交互：点击某一组内标签即时更新本地选中态；confirm 一次性回调外层。
 */
class BookLabelListFilterDialog :
    AbsBookLabelOptDialog<LabelDialogPresenter>(), LabelDialogView {

    /** confirm 时回调当前三组选中的 sort_value。 */
    fun interface OnFilterConfirmListener {
        fun onConfirm(
            serializedValue: String?,
            profitValue: String?,
            wordNumValue: String?,
        )
    }

    /**
     * Found in bindViews; they stay null if inflation gave no view or an id is absent from the
     * layout.
     */
    private var serializedTitle: TextView? = null
    private var profitTitle: TextView? = null
    private var wordNumTitle: TextView? = null
    private var serializedLabelView: CommonLabelView? = null
    private var profitLabelView: CommonLabelView? = null
    private var wordNumLabelView: CommonLabelView? = null
    private var resetView: TextView? = null
    private var confirmView: TextView? = null

    /**
     * Source lists for the three groups; a null one leaves that group's title and labels unset.
     */
    private var serializedConfig: DataBookLabelConfigList? = null
    private var profitConfig: DataBookLabelConfigList? = null
    private var wordNumConfig: DataBookLabelConfigList? = null
    /**
     * Current sort_value per group, reported on confirm; null unless set by newInstance, restore,
     * a click or reset.
     */
    private var serializedSelected: String? = null
    private var profitSelected: String? = null
    private var wordNumSelected: String? = null

    /** 调用方按需设置；确认时回传当前选中值。 */
    var listener: OnFilterConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates skips newInstance, so its configs and selections come back
        // from the saved state; the activity sets the listener again.
        if (savedInstanceState != null) {
            // Keys must match those written in onSaveInstanceState; a missing key gives null.
            serializedConfig = savedInstanceState.getSerializable("serializedConfig") as DataBookLabelConfigList?
            profitConfig = savedInstanceState.getSerializable("profitConfig") as DataBookLabelConfigList?
            wordNumConfig = savedInstanceState.getSerializable("wordNumConfig") as DataBookLabelConfigList?
            serializedSelected = savedInstanceState.getString("serializedSelected")
            profitSelected = savedInstanceState.getString("profitSelected")
            wordNumSelected = savedInstanceState.getString("wordNumSelected")
        }
    }

    /**
     * Only configs and selections go into the bundle; the listener is not written, so it is null
     * after recreation until set again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("serializedConfig", serializedConfig)
        outState.putSerializable("profitConfig", profitConfig)
        outState.putSerializable("wordNumConfig", wordNumConfig)
        outState.putString("serializedSelected", serializedSelected)
        outState.putString("profitSelected", profitSelected)
        outState.putString("wordNumSelected", wordNumSelected)
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater?.inflate(
            R.layout.reader_layout_book_label_list_filter_dialog,
            container,
            false,
        )
        // Views are found first so bindConfigs can fill them. The configs and selections come from
        // the fields that newInstance sets before show, or that onCreate restores.
        bindViews(view)
        bindConfigs()
        return view
    }

    /**
     * Group clicks change only local state here; nothing reaches the listener until confirm.
     */
    private fun bindViews(root: View?) {
        serializedTitle = root?.findViewById(R.id.tv_serialized_title)
        profitTitle = root?.findViewById(R.id.tv_profit_title)
        wordNumTitle = root?.findViewById(R.id.tv_word_num_title)
        serializedLabelView = root?.findViewById(R.id.serialized_label_view)
        profitLabelView = root?.findViewById(R.id.profit_label_view)
        wordNumLabelView = root?.findViewById(R.id.word_num_label_view)
        resetView = root?.findViewById(R.id.tv_reset)
        confirmView = root?.findViewById(R.id.tv_confirm)

        serializedLabelView?.style = style
        profitLabelView?.style = style
        wordNumLabelView?.style = style

        // If serializedConfig is null or has no entry at index, sortValueAt makes the selection
        // null.
        serializedLabelView?.onItemClickListener = { index ->
            serializedLabelView?.setSelectedIndex(index)
            serializedSelected = sortValueAt(serializedConfig, index)
        }
        profitLabelView?.onItemClickListener = { index ->
            profitLabelView?.setSelectedIndex(index)
            profitSelected = sortValueAt(profitConfig, index)
        }
        wordNumLabelView?.onItemClickListener = { index ->
            wordNumLabelView?.setSelectedIndex(index)
            wordNumSelected = sortValueAt(wordNumConfig, index)
        }

        // Both buttons share clickListener, which tells them apart by view id.
        resetView?.setOnClickListener(clickListener)
        confirmView?.setOnClickListener(clickListener)
    }

    /** 把 3 份 [DataBookLabelConfigList] 绑定到三组 UI；null 跳过对应组。 */
    private fun bindConfigs() {
        // indexOfSortValue falls back to 0 when serializedSelected is not in the list; e.g. a
        // value "x" highlights the first label while the field keeps "x", so confirming without a
        // click still reports "x".
        serializedConfig?.let { config ->
            serializedTitle?.text = config.name
            serializedLabelView?.setData(config.list?.map { it?.name })
            serializedLabelView?.setSelectedIndex(indexOfSortValue(config, serializedSelected))
        }
        profitConfig?.let { config ->
            profitTitle?.text = config.name
            profitLabelView?.setData(config.list?.map { it?.name })
            profitLabelView?.setSelectedIndex(indexOfSortValue(config, profitSelected))
        }
        wordNumConfig?.let { config ->
            wordNumTitle?.text = config.name
            wordNumLabelView?.setData(config.list?.map { it?.name })
            wordNumLabelView?.setSelectedIndex(indexOfSortValue(config, wordNumSelected))
        }
    }

    /**
     * As a property initializer this runs at construction, before createContentView calls
     * bindViews, so the buttons never receive a null listener.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v?.id) {
            R.id.tv_reset -> {
                // 重置：三组回到首项
                serializedLabelView?.setSelectedIndex(0)
                profitLabelView?.setSelectedIndex(0)
                wordNumLabelView?.setSelectedIndex(0)
                // Each field becomes its list's first sort_value, or null when that config is null
                // or empty.
                serializedSelected = sortValueAt(serializedConfig, 0)
                profitSelected = sortValueAt(profitConfig, 0)
                wordNumSelected = sortValueAt(wordNumConfig, 0)
            }
            R.id.tv_confirm -> {
                // With no listener set, confirm only closes the dialog.
                listener?.onConfirm(serializedSelected, profitSelected, wordNumSelected)
                // dismissAllowingStateLoss does not throw if the host state has already been
                // saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun createPresenter(): LabelDialogPresenter = LabelDialogPresenter()

    override fun createMvpView(): BaseView = this

    /**
     * Sets the dim behind the sheet to half strength once the dialog window exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { window ->
            window.setDimAmount(0.5f)
        }
    }

    companion object {
        /**
         * Fragment tag passed to show; the manager can find the dialog by it.
         */
        const val TAG = "BookLabelListFilterDialog"

        /**
         * Shows the dialog at once under TAG and returns it, so the caller can still change
         * listener afterwards.
         */
        fun newInstance(
            manager: FragmentManager,
            serializedConfig: DataBookLabelConfigList?,
            profitConfig: DataBookLabelConfigList?,
            wordNumConfig: DataBookLabelConfigList?,
            serializedSelected: String?,
            profitSelected: String?,
            wordNumSelected: String?,
            listener: OnFilterConfirmListener? = null,
        ): BookLabelListFilterDialog {
            // Fields are assigned before show, so createContentView already sees them when the
            // view is built; onSaveInstanceState keeps them for a recreated dialog.
            val dialog = BookLabelListFilterDialog().apply {
                this.serializedConfig = serializedConfig
                this.profitConfig = profitConfig
                this.wordNumConfig = wordNumConfig
                this.serializedSelected = serializedSelected
                this.profitSelected = profitSelected
                this.wordNumSelected = wordNumSelected
                this.listener = listener
            }
            dialog.show(manager, TAG)
            return dialog
        }
    }
}
