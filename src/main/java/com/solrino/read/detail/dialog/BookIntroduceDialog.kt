/*
 * Bottom sheet that shows a book's full introduction text. The companion show method stores the
 * text on a new instance before the sheet is added, and the text goes into the text view when the
 * content view is created. The sheet is sized to HEIGHT_RATIO of the screen height and opened
 * fully expanded.
 */
package com.solrino.read.detail.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.DensityUtils
import com.solrino.ui.dialog.BaseMVPBottomSheetDialog
import reader.R

/**
 * Dialog to show full book introduce.
 */
class BookIntroduceDialog : BaseMVPBottomSheetDialog<DetailDialogPresenter>() {
    private var introduceView: TextView? = null
    private var introduce: String? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.reader_dialog_book_introduce, container, false)
        initViews(view)
        // Runs after initViews so that the text view is already found; an unset introduction
        // leaves the view empty.
        showIntroduce()
        return view
    }

    override fun createPresenter(): DetailDialogPresenter = DetailDialogPresenter()

    override fun createMvpView(): BaseView = this

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.bottomSheetBehavior?.apply {
            this.state = BottomSheetBehavior.STATE_EXPANDED
            // With a screen height of 2000 pixels and a ratio of 0.8, the peek height is 1600.
            this.peekHeight = (DensityUtils.getScreenHeight() * HEIGHT_RATIO).toInt()
        }
        dialog?.window?.apply {
            setDimAmount(0.5f)
        }
    }

    fun initViews(view: View) {
        val dialogHeight = (DensityUtils.getScreenHeight() * HEIGHT_RATIO).toInt()
        setPeekHeight(dialogHeight)
        setDialogHeight(dialogHeight)
        // The root view gets full width and the same computed height used for the peek and dialog
        // height.
        view.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, dialogHeight)
        introduceView = view.findViewById(R.id.tv_introduce_content)
    }

    fun showIntroduce() {
        introduceView?.text = introduce
    }

    companion object {
        const val TAG = "BookIntroduceDialog"
        const val HEIGHT_RATIO = 0.8f

        fun show(fragmentManager: FragmentManager, introduce: String?) {
            BookIntroduceDialog().apply {
                // Assigned before show so that the value is present when createContentView reads
                // it.
                this.introduce = introduce
            }.show(fragmentManager, TAG)
        }
    }
}
