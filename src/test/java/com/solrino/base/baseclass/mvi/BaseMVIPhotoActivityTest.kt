/*
 * Follows one image selection from ImageSelectViewModel through BaseMVIPhotoActivity's picker and
 * back into the model's state. The model comes from ViewModelProvider with the page as owner, so
 * any lookup with the same owner yields the same instance. A SelectImage action opens a dialog and
 * a view with id 1 in it is clicked. The ACTION_PICK intent that starts is answered with RESULT_OK
 * and a URI, and the state must then hold that URI with its types.
 */
package com.solrino.base.baseclass.mvi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.shared.AppContextHolder
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateStore
import org.junit.Assert.assertEquals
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
class BaseMVIPhotoActivityTest {

    class Cover : BaseMVIPhotoActivity<ViewBinding>() {
        private val viewBinding by lazy { BaseMVIFragmentTest.bindingOf(TextView(this)) }
        override fun getBinding(): ViewBinding = viewBinding
        override fun initView() {}
        override fun initListener() {}
        override fun loadData() {}
        override fun startObserving() {}
        override fun bindUiStore(store: UiStateStore<BaseMVIViewModel.UiState, IUIEvent>) {}
        /**
         * The upload type returned here comes back as the third field of the expected ImageInfo.
         */
        override fun getUploadType(): Int = 1
        override fun onUploadResult(result: Int, inUri: String?, outUrl: String?, outPath: String?) {}
    }

    /** The model's select request opens the picker; the picked image comes back into the model's state with its type. */
    @Test
    fun selectRequestEndsInTheModelsState() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(Cover::class.java).setup().get()
        val model = ViewModelProvider(page)[ImageSelectViewModel::class.java]

        model.handleAction(ImageSelectViewModel.SelectIntent.SelectImage(requestType = 3, isCopy = false))
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The intent started for result is kept both to check its action and to route the result
        // back to the page.
        val pick = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)

        val picked = Uri.parse("file:///sdcard/cover.png")
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        // In the expected ImageInfo, 3 matches the action's requestType and 1 matches
        // getUploadType.
        assertEquals(ImageSelectViewModel.ImageInfo(picked, 3, 1), model.state.uiState.value.selectImage)
    }
}
