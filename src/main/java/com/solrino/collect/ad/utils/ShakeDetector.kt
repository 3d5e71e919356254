/*
 * Calls onShake when accelerometer readings change fast enough. If the device has an
 * accelerometer, the constructor registers a listener at UI rate. Readings that come less than 100
 * ms after the last accepted one are skipped, and each accepted reading is compared with the one
 * before it. stop must be called to unregister the listener and drop the context and the callback.
 */
package com.solrino.collect.ad.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(
    private var context: Context?
) {
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null

    var onShake: (() -> Unit)? = null

    private var lastTimeUpdate: Long = 0
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f

    private var hasInitialReading = false

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            event ?: return
            val sensor = event.sensor ?: return
            val type = sensor.type
            if (type != Sensor.TYPE_ACCELEROMETER) return

            val currentTime = System.currentTimeMillis()
            val diffTime = currentTime - lastTimeUpdate
            // On the first event lastTimeUpdate is 0, so it always passes, while later events that
            // come less than 100 ms apart are ignored without moving the baseline.
            if (diffTime < SHAKE_INTERVAL_MS) return

            lastTimeUpdate = System.currentTimeMillis()

            val values = event.values

            // the first reading becomes the baseline
            if (!hasInitialReading) {
                lastX = values[0]
                lastY = values[1]
                lastZ = values[2]
                hasInitialReading = true
            }

            val x = values[0]
            val y = values[1]
            val z = values[2]

            // calculate the delta over all three axes
            val deltaX = x - lastX
            val deltaY = y - lastY
            val deltaZ = z - lastZ

            // reset the last values for the next sensor event
            lastX = x
            lastY = y
            lastZ = z

            // This is change per second: axis deltas of 24, 32 and 0 over 100 ms give 40 / 100 *
            // 1000 = 400, above the threshold of 300, and the first reading has zero deltas so it
            // gives 0.
            val speed: Double =
                (sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / diffTime) * 1000.toLong()

            if (speed > SHAKE_THRESHOLD) {
                onShake?.invoke()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    init {
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Without an accelerometer nothing is registered and onShake never fires.
        accelerometer?.let { sensor ->
            sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(sensorListener)
        context = null
        onShake = null
    }

    companion object {
        const val SHAKE_THRESHOLD = 300
        const val SHAKE_INTERVAL_MS = 100
    }
}
