/*
 * Routes broadcasts to a TeenagerRadioPlayService that it holds only weakly, so the receiver does
 * not keep the service alive, and it ignores every broadcast once the service is gone. Custom
 * action strings map one-to-one onto service controls. A Bluetooth headset disconnect or a wired
 * headset unplug pauses playback.
 */
package com.solrino.person.youth.teenager

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.text.TextUtils
import g8.Logger2
import java.lang.ref.WeakReference

// 广播接受模块
class TeenagerRadioPlayReceiver(playService : TeenagerRadioPlayService) : BroadcastReceiver() {

    private val TAG = "TeenagerRadioPlayReceiver"
    /**
     * Assigned in init from the constructor argument and never replaced, so after the service is
     * collected get() returns null for good.
     */
    private var serviceRef: WeakReference<TeenagerRadioPlayService>? = null

    init {
        serviceRef = WeakReference(playService)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        serviceRef ?: return
        // A collected service or an intent without an action ends handling here, before any
        // control is invoked.
        val playService = serviceRef!!.get() ?: return
        val action = intent.action
        if (TextUtils.isEmpty(action)){
            return
        }
        when(action){
            "com.belvazo.novels.action_open_radio"->{
                playService.openRadioActivity()
            }
            "com.belvazo.novels.action_close"->{
                playService.stopRadio()
            }
            "com.belvazo.novels.action_next"->{
                playService.playNext()
            }
            "com.belvazo.novels.action_prev"->{
                playService.playPrevious()
            }
            "com.belvazo.novels.action_play_pause"->{
                playService.togglePlayPause()
            }
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED->{
                //蓝牙耳机状态变化
                val bluetoothState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,-1)
                Logger2.log(TAG, "The connection status of the Bluetooth headset changes,bluetoothState:$bluetoothState")
                // The -1 default for a missing extra never matches, so only a real disconnect
                // pauses.
                if (bluetoothState == BluetoothProfile.STATE_DISCONNECTED){
                    playService.pause()
                }
            }
            AudioManager.ACTION_HEADSET_PLUG->{
                // The default of 2 is neither 0 nor 1, so a broadcast missing the "state" extra
                // never pauses. Only 0, which means unplugged, reaches pause().
                val state = intent.getIntExtra("state", 2)
                Logger2.log(TAG, "bluetooth headset changed,state:$state")
                if (state == 0){
                    playService.pause()
                }
            }
        }
    }
}
