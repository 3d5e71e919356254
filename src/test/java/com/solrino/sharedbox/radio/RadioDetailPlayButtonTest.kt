package com.solrino.sharedbox.radio

import com.google.gson.Gson
import com.solrino.data.radio.DataRadioDrama
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * RadioDetailPlayButton's words (README, "reached by no path": only the left-out search card holds it): continue with
 * the set in progress, play now for a drama the listener has, free listen for one to buy.
 */
@RunWith(RobolectricTestRunner::class)
class RadioDetailPlayButtonTest {

    private fun button(drama: String) = RadioDetailPlayButton().apply {
        radioDrama = Gson().fromJson(drama, DataRadioDrama::class.java)
        updatePlayButton()
    }

    @Test
    fun theButtonSaysWhatTheListenerCanPlay() {
        val sets = """[{"setTitle": "Episode 1", "type": 1, "setPayType": 1}, {"setTitle": "Episode 2", "type": 1, "progress": 30}]"""
        assertEquals("Continue: Episode 2", button("""{"bizType": 105, "setRespList": $sets}""").buttonText.toString())
        assertEquals("Play now", button("""{"bizType": 105, "setRespList": [{"setTitle": "Episode 1", "type": 1}]}""").buttonText.toString())
        val toBuy = button("""{"bizType": 105, "chargeType": 1, "setRespList": [{"setTitle": "Episode 1", "type": 1, "setPayType": 1}]}""")
        assertEquals("Free listen", toBuy.buttonText.toString())
        assertFalse(toBuy.enabled)
    }
}
