/*
 * Works out the text and enabled state of a play button from the radio drama assigned to
 * radioDrama, reading strings from the context in AppContextHolder. Callers set radioDrama, then
 * call updatePlayButton or resetPlayButton, and each writes buttonText, enabled and, for
 * radio-type dramas, currentSet. Both methods end in the same fallback: a purchased drama shows
 * "play now" when it has sets, and any other drama shows "free audition" when a free set exists.
 * canPlay is separate and checks the VIP and pay rules directly.
 */
package com.solrino.sharedbox.radio

import app.shared.AppContextHolder
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import app.config2.ResourceIds

class RadioDetailPlayButton {
    var buttonText: CharSequence? = null
    var enabled: Boolean = true
    var currentSet: DataRadioDramaSet? = null
    var radioDrama: DataRadioDrama? = null

    /**
     * For a radio-type drama with a set whose progress is above zero, the continue label gets the
     * set title appended only when purchased, and the method returns early with the button
     * enabled.
     */
    fun updatePlayButton() {
        val context = AppContextHolder.instance.context
        val res = context?.resources

        val purchased = hasPurchased()
        if (isRadioDramaType()) {
            val progress = findProgressSet()
            // currentSet is overwritten even when no set is found, so a set chosen earlier is
            // cleared to null.
            currentSet = progress
            if (progress != null) {
                buttonText = if (purchased) {
                    res?.getString(ResourceIds.string.radio_continue_play) +
                        res?.getString(ResourceIds.string.radio_colon_text, currentSet?.setTitle)
                } else {
                    res?.getString(ResourceIds.string.radio_continue_play)
                }
                enabled = true
                return
            }
        }

        if (purchased) {
            buttonText = res?.getString(ResourceIds.string.radio_play_now)
            enabled = hasSets()
        } else {
            buttonText = res?.getString(ResourceIds.string.radio_free_audition)
            enabled = hasFreeAuditionSet()
        }
    }

    /**
     * Same as updatePlayButton, but it prefers the last watched set and falls back to the first
     * set with progress, and its label never includes the set title.
     */
    fun resetPlayButton() {
        val context = AppContextHolder.instance.context
        val res = context?.resources

        val purchased = hasPurchased()
        if (isRadioDramaType()) {
            val progress = findLastWatchSet() ?: findProgressSet()
            currentSet = progress
            if (progress != null) {
                buttonText = res?.getString(ResourceIds.string.radio_continue_play)
                enabled = true
                return
            }
        }

        if (purchased) {
            buttonText = res?.getString(ResourceIds.string.radio_play_now)
            enabled = hasSets()
        } else {
            buttonText = res?.getString(ResourceIds.string.radio_free_audition)
            enabled = hasFreeAuditionSet()
        }
    }

    private fun hasFreeAuditionSet(): Boolean {
        return radioDrama?.setRespList?.firstOrNull {
            // Because && binds tighter than ||, video and live sets always count, while radio sets
            // count only when they are not VIP-free, need no purchase and are not pay type.
            it.isVideoType || it.isLiveType || it.isRadioOrRadioVideoType && !it.isVipFree && !it.isSetNeedBuy && !it.isSetPayType
        } != null
    }

    private fun hasSets(): Boolean {
        val list = radioDrama?.setRespList
        // A null or empty set list disables the button.
        return list != null && list.size > 0
    }

    /**
     * Returns true when radioDrama is null. Returns false for a VIP-free drama not bought or
     * exchanged, or for a pay drama that RadioUnlockUtils does not report as unlocked.
     */
    fun canPlay(): Boolean {
        val drama = radioDrama
        if (drama != null) {
            if (drama.isVipFree && !drama.isBuyOrExchange) {
                return false
            }
            if (drama.isPayRadioDrama && !RadioUnlockUtils.isDramaUnlocked(drama)) {
                return false
            }
        }
        return true
    }

    private fun isRadioDramaType(): Boolean {
        return radioDrama?.isRadio ?: false
    }

    private fun hasPurchased(): Boolean {
        // A null drama counts as not purchased.
        return radioDrama != null && RadioUnlockUtils.isDramaUnlocked(radioDrama!!)
    }

    private fun findProgressSet(): DataRadioDramaSet? {
        return radioDrama?.setRespList?.firstOrNull { it.progress > 0 }
    }

    private fun findLastWatchSet(): DataRadioDramaSet? {
        return radioDrama?.getLastWatchSetResp()
    }
}
