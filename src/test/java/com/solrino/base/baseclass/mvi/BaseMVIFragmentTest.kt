/*
 * Tests BaseMVIFragment and holds helpers that the activity test reuses: a model with no actions
 * of its own, a ViewBinding over any view, and an assertion that a model's loading and message
 * calls reach the screen. The fragment is added to a plain AppCompatActivity's content, must run
 * loadData once, and binds its model to the store passed to bindViewModel. The assertion idles the
 * main looper after each model call and only then reads the dialog or toast.
 */
package com.solrino.base.baseclass.mvi

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.shared.AppContextHolder
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateStore
import com.solrino.base.baseclass.view.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseMVIFragmentTest {

    class Model : BaseMviViewModel() {
        /**
         * No actions are handled; only the inherited loading and message calls are used.
         */
        override fun handleAction(action: UiMarker) {}
    }

    class Page : BaseMVIFragment<ViewBinding>() {
        val model = Model()
        var loads = 0
        /**
         * The view is built from the inflater's context, which the framework supplies when it
         * creates the fragment's view.
         */
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding {
            return bindingOf(TextView(inflater.context))
        }
        override fun parseArguments() {}
        override fun initView() {}
        override fun initListeners() {}
        override fun bindViewModel(store: UiStateStore<BaseMVIViewModel.UiState, IUIEvent>) {
            model.bindStateHolder(store)
        }
        override fun loadData() {
            loads++
        }
    }

    /** The page's model drives its loading dialog and its messages. */
    @Test
    fun modelDrivesLoadingAndMessages() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Page()
        // commitNow runs the add at once, and the looper is then idled for any work the add
        // posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.loads)
        assertModelDrivesLoadingAndMessages(page.model)
    }

    companion object {
        /** A binding whose root is the given view. */
        fun bindingOf(root: View): ViewBinding = object : ViewBinding {
            override fun getRoot(): View = root
        }

        /** The model's loading calls show and hide the page's loading dialog; its message shows as a toast. */
        fun assertModelDrivesLoadingAndMessages(model: Model) {
            model.showLoading()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is LoadingDialog && dialog.isShowing)

            model.hideLoading()
            shadowOf(Looper.getMainLooper()).idle()
            // The check uses the instance captured after showLoading, so hideLoading must hide
            // that dialog rather than open another.
            assertFalse(dialog.isShowing)

            model.showMessage("saved")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("saved", ShadowToast.getTextOfLatestToast())
        }
    }
}
