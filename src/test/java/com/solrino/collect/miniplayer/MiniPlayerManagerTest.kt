/*
 * Tests which registered mini player the manager pauses when playback switches from radio to
 * audio, using a fake player that counts its pause calls. Both fakes are registered, the manager
 * is switched to radio and then to audio, and the test expects the radio to be paused once and the
 * audio not at all.
 */
package com.solrino.collect.miniplayer

import android.content.Context
import android.view.View
import com.solrino.data.decor.skin.SkinMiniPlayerConfigData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The mini players that a player module hands the manager, and which of them a switch pauses. */
@RunWith(RobolectricTestRunner::class)
class MiniPlayerManagerTest {

    @Test
    fun switchingFromRadioToAudioPausesTheRadioNotTheAudio() {
        val manager = MiniPlayerManager.getInstance()
        val radio = Player(RuntimeEnvironment.getApplication())
        val audio = Player(RuntimeEnvironment.getApplication())
        manager.setRadioPlayer(radio)
        manager.setAudioPlayer(audio)
        try {
            manager.switchToRadioPlayer()
            // The counts are zeroed after the first switch because that switch may itself pause a
            // player; the asserts below then measure only the switch to audio.
            radio.paused = 0
            audio.paused = 0
            manager.switchToAudioPlayer()
            assertEquals(1, radio.paused)
            assertEquals(0, audio.paused)
        } finally {
            // These are set back to null even when an assertion fails, so the fakes do not stay
            // registered with the manager from getInstance after this test.
            manager.setRadioPlayer(null)
            manager.setAudioPlayer(null)
        }
    }

    /**
     * Fake player: only pause records anything, getPlayerView returns the fake itself, and every
     * other override does nothing.
     */
    private class Player(context: Context) : MiniPlayerView(context) {
        var paused = 0
        override fun pause() { paused++ }
        override fun getPlayerView(): View = this
        override fun isShowing() = false
        override fun show() {}
        override fun dismiss() {}
        override fun close(listener: PlayerFinishListener?) {}
        override fun detach() {}
        override fun release() {}
        override fun reset() {}
        override fun restore() {}
        override fun refresh() {}
        override fun refreshInfo() {}
        override fun refreshList() {}
        override fun updateState(status: Int, progress: Int) {}
        override fun setCurrentIndex(index: Int) {}
        override fun setLayer(layer: Int) {}
        override fun setPosition(position: Int) {}
        override fun setBottomOffset(bottomOffset: Int, needAnim: Boolean) {}
        override fun setMarginHeight(marginHeight: Int) {}
        override fun setNavigationBar(isL2: Boolean, navigationBarHeight: Int) {}
        override fun setOutsideMainTab(outsideMainTab: Boolean) {}
        override fun layoutForMainTab() {}
        override fun layoutForOtherPage() {}
        override fun skipShowAnim() {}
        override fun setSkinConfig(skinConfig: SkinMiniPlayerConfigData?) {}
        override fun applySkin() {}
        override fun applyDefaultSkin() {}
    }
}
