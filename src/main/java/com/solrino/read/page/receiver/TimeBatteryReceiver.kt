/*
 * Forwards two system broadcasts to a CallBack: each minute tick becomes onTimeChanged, and each
 * battery change becomes onBatteryChanged with its level extra. Register the receiver with the
 * filter from createIntentFilter, because onReceive ignores every other action.
 */
package com.solrino.read.page.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Tells the reader the minute ticks (for the clock in its bars) and the battery level.
 */
class TimeBatteryReceiver(private val callBack: CallBack) : BroadcastReceiver() {

    fun createIntentFilter(): IntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_TIME_TICK)
        addAction(Intent.ACTION_BATTERY_CHANGED)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_TIME_TICK -> callBack.onTimeChanged()
            // The level is -1 when the intent has no EXTRA_LEVEL, and it is passed on raw, without
            // scaling by EXTRA_SCALE.
            Intent.ACTION_BATTERY_CHANGED -> callBack.onBatteryChanged(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1))
        }
    }

    interface CallBack {
        /**
         * Both methods have empty defaults, so an implementer overrides only the events it needs.
         */
        fun onTimeChanged() {}

        fun onBatteryChanged(level: Int) {}
    }
}
