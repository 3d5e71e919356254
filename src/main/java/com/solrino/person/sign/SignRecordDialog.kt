/*
 * Shows a non-cancelable popup with a formatted day count, a gift icon and amount, and a
 * seven-column grid of records. Callers create it with newInstance, may set a SignConfirmListener,
 * then call showIn; onCreateView inflates the view, binds it and fills it from the arguments.
 * Tapping a day opens a reused SignRecordDialog2 that gets the popup style, the day and the
 * listener. The close icon dismisses the popup, drops its references and notifies SignManager.
 */
package com.solrino.person.sign

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.analytics.Analytics
import com.solrino.person.R
import com.solrino.person.network.data.DataSignHistoryList
import com.solrino.person.network.data.DataSignPopupStyle
import logging.Logger2

class SignRecordDialog : DialogFragment() {

    private var popupStyle: DataSignPopupStyle? = null

    companion object {

        const val KEY_STYLE = "key_style"
        const val KEY_LIST = "key_list"
        const val FILL_SIGN_DIALOG_TAG = "FillSignDialog"
        /**
         * Stores the record list and style flag in the fragment arguments, which survive fragment
         * recreation; readArguments reads them back when the view is built.
         */
        fun newInstance(
            dataSignHistoryList: DataSignHistoryList,
            styleFlag: Boolean
        ): SignRecordDialog {
            return SignRecordDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_LIST, dataSignHistoryList)
                    putBoolean(KEY_STYLE, styleFlag)
                }
            }
        }
    }

    private var dayTextView: AppCompatTextView? = null
    private var goodsIconView: AppCompatImageView? = null
    private var goodsNumView: AppCompatTextView? = null
    private var closeView: AppCompatImageView? = null
    private var recyclerView: RecyclerView? = null
    private var signData: SignConfirmListener? = null
    private var styleFlag = false
    private var adapter: SignRecordAdapter? = null
    private var fragmentManager: FragmentManager? = null
    private var configDialog: SignRecordDialog2? = null

    fun setSignData(signData: SignConfirmListener?) {
        this.signData = signData
    }

    fun getSignData() = signData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bindViews must run before readArguments, because bindData writes into the views and
        // adapter that bindViews creates.
        val view = inflater.inflate(R.layout.person_dialog_sign_record, container, false)
        bindViews(view)
        readArguments()
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    /**
     * Sizes the window to its content, centers it and dims the background by 0.4.
     * setCancelable(false) keeps back presses and outside taps from closing it, so the close icon
     * is the way out.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) = run {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            it.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.SignFadeAnim)
            it.setDimAmount(0.4f)
        }
        setCancelable(false)
    }

    private fun bindViews(view: View?) {
        dayTextView = view?.findViewById(R.id.tv_day_sign_record)
        goodsIconView = view?.findViewById(R.id.iv_goods_icon_sign_record)
        goodsNumView = view?.findViewById(R.id.tv_goods_num_sign_record)
        closeView = view?.findViewById(R.id.iv_close_sign_record)
        recyclerView = view?.findViewById(R.id.rv_days_sign_record)
        recyclerView?.layoutManager = GridLayoutManager(context, 7)
        adapter = SignRecordAdapter(styleFlag)
        recyclerView?.adapter = adapter
        adapter?.onItemClickListener = object : SignRecordAdapter.OnDateClickListener {
            override fun onDayClick(day: Int) {
                showConfigDialog(day)
            }
        }
        closeView?.setOnClickListener {
            dismissAndClear()
        }
    }

    /**
     * The second dialog is built once and then reused; later taps only refresh its listener and
     * call applyStyle with the new day. Any exception while creating or showing it is logged, not
     * thrown.
     */
    private fun showConfigDialog(day: Int) {
        context?.let {
            try {
                if (configDialog == null) {
                    configDialog = SignRecordDialog2(it, popupStyle, day)
                }
                configDialog?.confirmListener = signData
                configDialog?.applyStyle(popupStyle, day)
                configDialog?.show()
            } catch (e: Exception) {
                // Record the exception log.
                Logger2.log("show sign record configuration dialog exception:$e")
            }
        }
    }

    fun showIn(fm: FragmentManager?) {
        if (fm == null) {
            return
        }
        fragmentManager = fm
        val tag = FILL_SIGN_DIALOG_TAG
        // If this fragment is already added it is only shown. Otherwise any fragment under the
        // same tag is removed in the same transaction before this one is added, leaving one
        // fragment under the tag.
        val oldFragment = fm.findFragmentByTag(
            tag
        )
        val transaction =
            fm.beginTransaction()
        // commitAllowingStateLoss lets the transaction commit even after the host has saved its
        // state. The show event is reported after either commit path; an exception skips the
        // report and is logged.
        try {
            if (isAdded) {
                transaction.show(this).commitAllowingStateLoss()
            } else {
                oldFragment?.let {
                    transaction.remove(it)
                }
                transaction.add(this, tag)
                transaction.commitAllowingStateLoss()
            }
            reportShow()
        } catch (e: Exception) {
            // Record the exception log.
            Logger2.logWithTag(
                tag,
                "show fill sign dialog exception:$e"
            )
        }
    }

    fun bindData(data: DataSignHistoryList?) {
        // A null list changes nothing. Otherwise the day count fills the continuous_sign format
        // string, and the adapter gets the records together with styleFlag.
        if (data == null) {
            return
        }
        context?.let {
            dayTextView?.let { textView ->
                val days = String.format(it.getString(R.string.continuous_sign), data.days)
                textView.text = days
            }
        }
        ImageLoader2.getInstance().loadImage(goodsIconView, data.giftIconUrl, ImageOptions.create().size(18))
        goodsNumView?.text = data.giftNum.toString()
        adapter?.setData(data.checkInRecords, styleFlag)
    }

    private fun readArguments() {
        arguments?.run {
            // The list and style flag are read only when the stored list has the expected type;
            // missing or mismatched arguments leave the views unfilled.
            if (getSerializable(KEY_LIST) is DataSignHistoryList) {
                val data = getSerializable(KEY_LIST) as DataSignHistoryList
                styleFlag = getBoolean(KEY_STYLE)
                popupStyle = data.popupStyle
                bindData(data)
            }
        }
    }

    private fun dismissAndClear() {
        // Dismissal happens only while the fragment is added, but the references are cleared
        // either way. A later showIn on this instance therefore needs setSignData called again.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
        fragmentManager = null
        signData = null
        configDialog = null
        SignManager.getInstance().onRecordDialogDismiss()
    }

    private fun reportShow() {
        Analytics.getInstance()
            .buildEvent(this.context, "default", "supplementary_signature_show")
            .setModuleId("7")
            .report()
    }
}
