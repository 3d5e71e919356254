package com.solrino.base.baseclass.mvi

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.shared.AppContextHolder
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseMVIActivityTest {

    class Page : BaseMVIActivity<ViewBinding>() {
        val model = BaseMVIFragmentTest.Model()
        var loads = 0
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
}
