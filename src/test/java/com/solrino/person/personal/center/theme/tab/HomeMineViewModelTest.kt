package com.solrino.person.personal.center.theme.tab

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.belvazo.novels.BackendTest
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import kotlinx.coroutines.launch
import app.core.ServiceLocator
import app.shared.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeMineViewModelTest : BackendTest() {

    /** The sign-out after each test reads the account store, which needs the app's context. */
    @Before
    fun holdContext() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication())
    }

    private fun toolbar(vm: HomeMineViewModel) = vm.viewState.uiState.value.uiState!!

    /** Scrolling maps 500 px to ratio 1; a pull sets all four fields to its ratio; collapse and expand pin them to 0 and 1. */
    @Test
    fun scrollAndPullDriveTheToolbar() {
        val vm = HomeMineViewModel()
        vm.handleAction(PersonalIntent.Scroll(250))
        assertEquals(0.5f, toolbar(vm).toolbarAlpha)
        assertEquals(0.5f, toolbar(vm).pullRatio)

        vm.handleAction(PersonalIntent.Pull(0.3f))
        toolbar(vm).let { assertEquals(listOf(0.3f, 0.3f, 0.3f, 0.3f), listOf(it.toolbarAlpha, it.maskAlpha, it.decorBgCoverAlpha, it.pullRatio)) }

        vm.handleAction(PersonalIntent.ExpandHeader)
        assertEquals(1f, toolbar(vm).maskAlpha)
        vm.handleAction(PersonalIntent.CollapseHeader)
        assertEquals(0f, toolbar(vm).maskAlpha)
    }

    /** The fragment's collect intent reaches it again as the event that opens the collect page. */
    @Test
    fun openMyCollectSendsTheNavigateEvent() {
        val vm = HomeMineViewModel()
        val events = mutableListOf<IUIEvent>()
        vm.viewModelScope.launch { vm.viewState.singleEvent.collect { events += it } }
        shadowOf(Looper.getMainLooper()).idle()

        vm.handleAction(PersonalIntent.OpenMyCollect(7L, 2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<IUIEvent>(PersonalCenterEvent.NavigateToMyCollect(7L, 2)), events)
    }

    /** The quick lane's shortcuts 2, 3, 5 and 7 come back as the events that open downloads, purchases, play history and the playlist. */
    @Test
    fun shortcutsSendTheirPageEvents() {
        val vm = HomeMineViewModel()
        val events = mutableListOf<IUIEvent>()
        vm.viewModelScope.launch { vm.viewState.singleEvent.collect { events += it } }
        shadowOf(Looper.getMainLooper()).idle()

        listOf(PersonalIntent.OpenTopicAction, PersonalIntent.OpenHotAction, PersonalIntent.OpenSignAction, PersonalIntent.OpenLiveAction)
            .forEach { vm.handleAction(it); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf<IUIEvent>(PersonalCenterEvent.OpenBadgeWallEvent, PersonalCenterEvent.OpenCoinEvent,
            PersonalCenterEvent.OpenMessageEvent, PersonalCenterEvent.RefreshEvent), events)
    }

    /** A refresh loads the personal center from the stand-in and hands its menu to the page. */
    @Test
    fun refreshShowsTheMenuFromTheBackend() {
        ServiceLocator.getInstance().setServices()
        val vm = HomeMineViewModel()
        vm.handleAction(PersonalIntent.RefreshPage("Android_Test", 10001L, null))
        val end = System.currentTimeMillis() + 10_000
        while (vm.viewState.uiState.value.completePersonalData?.tabList == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val data = vm.viewState.uiState.value.completePersonalData!!
        assertEquals(listOf("Reading history", "My purchases", "Downloads", "Daily sign-in", "Settings"), data.tabList!!.map { it.name })
        assertEquals("Lin Yue", data.userResp!!.nickname)
    }
}
