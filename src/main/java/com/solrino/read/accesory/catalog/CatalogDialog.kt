package com.solrino.read.accesory.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.DensityUtils
import com.solrino.ui.dialog.BaseMVPBottomSheetDialog
import reader.R

class CatalogDialog : BaseMVPBottomSheetDialog<CatalogPresenter>() {

    companion object Launcher {

        const val TAG = "CatalogDialog"

        /**
         * Share of the screen height used for the peek height, dialog height and root height; on a
         * 2000 px screen this gives 1600 px.
         */
        const val PEEK_HEIGHT_RATIO = 0.8f

        fun show(
            manager: FragmentManager,
            bookId: Long?,
            chapterId: Long?,
            listener: CatalogFragment.OnChapterSelectedListener? = null,
        ): CatalogDialog? {
            // All fields are assigned before show() so the content view can read them when it is
            // created.
            return CatalogDialog().also {
                it.bookId = bookId
                it.listener = listener
                it.chapterId = chapterId
                it.show(manager, TAG)
            }
        }
    }

    var bookId: Long? = null

    var chapterId: Long? = null

    var listener: CatalogFragment.OnChapterSelectedListener? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.reader_layout_catalog_dialog, parent, false)
        setupContent(rootView)
        return rootView
    }

    override fun createPresenter(): CatalogPresenter = CatalogPresenter()

    override fun createMvpView(): BaseView = this

    fun setupContent(rootView: View) {
        applyLayoutHeight(rootView)

        // Any child already tagged CatalogListFragment.TAG is removed first, so building the
        // content again replaces the fragment instead of stacking a second one.
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.findFragmentByTag(CatalogListFragment.TAG)?.let {
            transaction.remove(it)
        }

        val fragment = CatalogFragment.Launcher.newInstance(
            bookId, chapterId,
            object : CatalogFragment.OnChapterSelectedListener {
                override fun onChapterSelected(chapterId: Long?) {
                    listener?.onChapterSelected(chapterId)
                    // dismissAllowingStateLoss does not throw if the selection arrives after the
                    // host's state has been saved.
                    dismissAllowingStateLoss()
                }
            }
        )
        transaction.add(R.id.flContainer, fragment, CatalogListFragment.TAG)
        transaction.commit()
    }

    private fun applyLayoutHeight(rootView: View) {
        // toInt() truncates, so 0.8 of 1999 px (1599.2) becomes 1599.
        val targetHeight = (DensityUtils.getScreenHeight() * PEEK_HEIGHT_RATIO).toInt()
        setPeekHeight(targetHeight)
        setDialogHeight(targetHeight)
        // The root gets ConstraintLayout params with full width and exactly the target height.
        rootView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, targetHeight
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // bottomSheetBehavior may be null; when present the sheet opens fully expanded and the
        // peek height is set again to the same target height.
        bottomSheetBehavior?.let { behavior ->
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = (DensityUtils.getScreenHeight() * PEEK_HEIGHT_RATIO).toInt()
        }

        // Dims the content behind the sheet to half strength.
        dialog?.window?.setDimAmount(0.5f)
    }
}
