/*
 * Shows a book's chapter catalog in a bottom sheet sized to 80% of the screen height, with a
 * YouthCatalogFragment inside it. Callers go through FACTORY.show, which puts the book id, the
 * current chapter id and the selection listener on a new dialog before showing it.
 * createContentView then builds the child fragment from those ids. A chapter click is passed to
 * chapterSelectedListener and then closes the sheet. The two ids are kept across recreation
 * through the saved-state bundle, but the listener is not.
 */
package com.solrino.read.youth.page.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.DensityUtils
import com.solrino.ui.dialog.BaseMVPBottomSheetDialog
import reader.R

class YouthCatalogDialog : BaseMVPBottomSheetDialog<CatalogPresenter>() {

    var bookId: Long? = null
    var currentChapterId: Long? = null
    var chapterSelectedListener: YouthCatalogFragment.OnChapterClickListener? = null

    /**
     * Gives the sheet's peek height, the dialog height and the root view the same pixel height.
     * For example, a 2000 px screen gives 2000 × 0.8 = 1600 px.
     */
    private fun applySheetHeight(view: View) {
        val heightPx = (DensityUtils.getScreenHeight() * SHEET_HEIGHT_RATIO).toInt()
        peekHeight = heightPx
        dialogHeight = heightPx
        view.layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            heightPx
        )
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.reader_layout_youth_catalog_dialog, container, false)
        showCatalogFragment(view)
        return view
    }

    override fun createPresenter(): CatalogPresenter = CatalogPresenter()

    fun showCatalogFragment(rootView: View) {
        applySheetHeight(rootView)
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Any fragment already held under this tag is removed in the same transaction, so building
        // the content view again does not leave two catalogs in flContainer.
        val oldCatalogFragment = fragmentManager.findFragmentByTag(YouthCatalogListFragment.TAG)
        oldCatalogFragment?.let { transaction.remove(it) }
        // bookId and currentChapterId are read here, so they must be set before the content view
        // is created. FACTORY.show sets them before calling show(), and onCreate restores them
        // when the system recreates the dialog.
        val catalogFragment = YouthCatalogFragment.FACTORY.create(
            bookId,
            currentChapterId,
            object : YouthCatalogFragment.OnChapterClickListener {
                // The outer listener is told first and then the sheet closes.
                // dismissAllowingStateLoss still closes it if the click arrives after state has
                // been saved.
                override fun onChapterClick(chapterId: Long?) {
                    chapterSelectedListener?.onChapterClick(chapterId)
                    dismissAllowingStateLoss()
                }
            })
        transaction.add(R.id.flContainer, catalogFragment, YouthCatalogListFragment.TAG)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // getSerializable returns null for a missing key, and the nullable cast accepts it, so
            // an id that was never saved comes back as null.
            bookId = savedInstanceState.getSerializable(KEY_BOOK_ID) as Long?
            currentChapterId = savedInstanceState.getSerializable(KEY_CURRENT_CHAPTER_ID) as Long?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the two ids are saved. A recreated dialog still dismisses on a click, but it
        // reports the click to no one until chapterSelectedListener is set again.
        outState.putSerializable(KEY_BOOK_ID, bookId)
        outState.putSerializable(KEY_CURRENT_CHAPTER_ID, currentChapterId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bottomSheetBehavior?.let {
            // Forces the sheet fully expanded and sets the behavior's own peek height to the same
            // 80% value. Nothing happens if the base class has no behavior.
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.peekHeight = (DensityUtils.getScreenHeight() * SHEET_HEIGHT_RATIO).toInt()
        }
        if (dialog?.window != null) {
            // Dims the content behind the sheet to half strength.
            dialog?.window?.setDimAmount(0.5f)
        }
    }

    override fun createMvpView(): BaseView = this

    companion object FACTORY {
        const val TAG = "CatalogDialog"
        const val SHEET_HEIGHT_RATIO = 0.8f
        private const val KEY_BOOK_ID = "bookId"
        private const val KEY_CURRENT_CHAPTER_ID = "currentChapterId"

        /**
         * Builds a new dialog on every call and shows it under TAG, so calling this twice shows
         * two dialogs.
         */
        fun show(
            manager: FragmentManager,
            bookId: Long?, currentChapterId: Long?,
            chapterSelectedListener: YouthCatalogFragment.OnChapterClickListener? = null
        ): YouthCatalogDialog? {
            val dialog = YouthCatalogDialog()
            dialog.bookId = bookId
            dialog.chapterSelectedListener = chapterSelectedListener
            dialog.currentChapterId = currentChapterId
            dialog.show(manager, TAG)
            return dialog
        }
    }
}
