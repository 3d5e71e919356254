/*
 * Robolectric tests of BaseMVIActivity with a page whose binding is a bare TextView. Its model,
 * the fragment test's Model, is bound to the store that the page passes to bindUiStore. The first
 * test checks that setup attaches the binding and loads once, then reuses the fragment test's
 * shared assertion for loading and messages. The second expects a request wrapped in withLoading
 * to leave a LoadingDialog that is no longer showing.
 */
package com.solrino.base.baseclass.mvi

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.shared.AppContextHolder
import com.solrino.base.baseclass.mvi.extension.withLoading
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateStore
import com.solrino.base.baseclass.view.LoadingDialog
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseMVIActivityTest {

    class Page : BaseMVIActivity<ViewBinding>() {
        /**
         * The page creates this model itself, not through ViewModelProvider, and it reaches the
         * page only through bindUiStore.
         */
        val model = BaseMVIFragmentTest.Model()
        var loads = 0
        /**
         * lazy because a TextView needs a context, which the activity does not have while its
         * properties are initialised during construction.
         */
        private val viewBinding by lazy { BaseMVIFragmentTest.bindingOf(TextView(this)) }
        override fun getBinding(): ViewBinding = viewBinding
        override fun initView() {}
        override fun initListener() {}
        override fun loadData() {
            loads++
        }
        override fun startObserving() {}
        override fun bindUiStore(store: UiStateStore<BaseMVIViewModel.UiState, IUIEvent>) {
            model.bindStateHolder(store)
        }
    }

    /** The page shows its binding, loads once, and its model drives its loading dialog and messages. */
    @Test
    fun modelDrivesThePage() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(Page::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.getCurrentBinding()!!.root.isAttachedToWindow)
        assertEquals(1, page.loads)

        BaseMVIFragmentTest.assertModelDrivesLoadingAndMessages(page.model)
    }

    /** A request wrapped in the model's loading shows the loading dialog until it completes, then hides it. */
    @Test
    fun loadingEndsWithTheRequest() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(Page::class.java).setup().get()
        // The single success completes the flow inside runBlocking, so the dialog shown when it
        // started should be hidden by its end.
        runBlocking { flowOf(Result.success(1)).withLoading(page.model).collect {} }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && !dialog.isShowing)
    }
}
