/*
 * Shows a single-choice bottom sheet of sort labels from one DataBookLabelConfigList and
 * highlights the entry whose sort_value matches the value passed to newInstance. A label click
 * reports that label's sort_value and closes the sheet at once; cancel closes it without a
 * selection. Both paths close through onDismiss, so the listener hears onDismiss after
 * onItemSelected and also on cancel. Config and selection are saved and restored across
 * recreation; the listener is not.
 */
package com.solrino.read.label.dialog

import android.content.DialogInterface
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
 * 列表页排序弹窗（单选 + 取消）。
 * 点击即回调并关闭。
 */
class BookLabelListSortDialog :
    AbsBookLabelOptDialog<LabelDialogPresenter>(), LabelDialogView {

    /**
     * 排序弹窗的回调：
     * - [onItemSelected] 只在选择某一项时触发，value 用于回传 sort_value。
     * - [onDismiss] 在弹窗关闭时触发。
     */
    interface OnSortSelectedListener {
        /** 用户点击了某一排序项；[value] 对应 config.list[i].sort_value。 */
        fun onItemSelected(value: String?)

        /** 弹窗被关闭时回调。 */
        fun onDismiss()
    }

    private var labelView: CommonLabelView? = null
    private var cancelView: TextView? = null

    /**
     * Both are read only when the view is built or saved; a click does not update selectedValue.
     */
    private var config: DataBookLabelConfigList? = null
    private var selectedValue: String? = null

    var listener: OnSortSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates skips newInstance, so its config and selection come back
        // from the saved state; the activity sets the listener again.
        if (savedInstanceState != null) {
            // Keys must match those written in onSaveInstanceState; missing keys leave the fields
            // null.
            config = savedInstanceState.getSerializable("config") as DataBookLabelConfigList?
            selectedValue = savedInstanceState.getString("selectedValue")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("config", config)
        outState.putString("selectedValue", selectedValue)
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater?.inflate(
            R.layout.reader_layout_book_label_list_sort_dialog,
            container,
            false,
        )
        // Views and click handling are wired before bindData fills the labels.
        bindViews(view)
        bindData()
        return view
    }

    private fun bindViews(root: View?) {
        labelView = root?.findViewById(R.id.common_label_view)
        cancelView = root?.findViewById(R.id.tv_cancel)

        labelView?.style = style
        // 点击即回调并关闭
        labelView?.onItemClickListener = { index ->
            labelView?.setSelectedIndex(index)
            listener?.onItemSelected(sortValueAt(config, index))
            dismissAllowingStateLoss()
        }

        // Cancel reports no selection; the listener only gets onDismiss.
        cancelView?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun bindData() {
        // Without a config, setData and setSelectedIndex are never called.
        val cfg = config ?: return
        labelView?.setData(cfg.list?.map { it?.name })
        // A selectedValue that matches nothing highlights index 0.
        labelView?.setSelectedIndex(indexOfSortValue(cfg, selectedValue))
    }

    override fun createPresenter(): LabelDialogPresenter = LabelDialogPresenter()

    override fun createMvpView(): BaseView = this

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { window ->
            window.setDimAmount(0.5f)
        }
    }

    /** 关闭时通知监听方。 */
    override fun onDismiss(dialog: DialogInterface) {
        // Runs on each dismissal, including label clicks and cancel, after the base class handles
        // the close.
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    companion object {
        const val TAG = "BookLabelListSortDialog"

        /**
         * Shows the dialog immediately under TAG and returns the instance.
         */
        fun newInstance(
            manager: FragmentManager,
            config: DataBookLabelConfigList?,
            selectedValue: String?,
            listener: OnSortSelectedListener? = null,
        ): BookLabelListSortDialog {
            // Fields are assigned before show, so createContentView already sees them;
            // onSaveInstanceState keeps them for a recreated dialog.
            val dialog = BookLabelListSortDialog().apply {
                this.config = config
                this.selectedValue = selectedValue
                this.listener = listener
            }
            dialog.show(manager, TAG)
            return dialog
        }
    }
}
