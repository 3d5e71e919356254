/*
 * Activity window helpers for the reader: laying content out under the status bar, setting screen
 * brightness from a 0–255 value, and choosing light or dark status bar icons.
 */
package com.solrino.read.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import com.solrino.read.page.config.ReadBookConfig

fun Activity.enterImmersiveMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.setDecorFitsSystemWindows(true)
    }
    // Layout-fullscreen draws content behind the status bar, and layout-stable keeps insets steady
    // as the bars show or hide.
    val uiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
    window.decorView.systemUiVisibility = uiVisibility
    // The translucent flags are cleared so that the window-drawn bar background and statusBarColor
    // take effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    // 由窗口绘制系统栏背景
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
}

// Screen Brightness
fun Activity.setScreenBrightness(brightness: Int) {
    val newBrightness = brightness
    // A value of -1 leaves the brightness untouched.
    if (newBrightness == -1) return
    val layoutParams = window.attributes
    // Following the system hands control back with BRIGHTNESS_OVERRIDE_NONE. Otherwise 128 becomes
    // about 0.5, and any value at or below 0 becomes 0.
    if (ReadBookConfig.brightnessFollowSystemSwitch) {
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    } else {
        layoutParams.screenBrightness = when {
            newBrightness <= 0 -> 0f
            else -> newBrightness.toFloat() / 255f
        }
    }
    // The attributes must be assigned back to the window for the change to apply.
    window.attributes = layoutParams
}
@SuppressLint("ObsoleteSdkInt")
fun Activity.setLightStatusBar(isLightStatusBar: Boolean) {
    // Android 11+ (API 30)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.let { controller ->
            if (isLightStatusBar) {
                // The mask limits the change to the light-status-bar bit and leaves other
                // appearance bits as they are.
                controller.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                controller.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        }
    }
    // 所有版本都同时通过 systemUiVisibility 设置
    val decorView = window.decorView
    // Or-ing and and-ing with the inverse change only the light-status flag and keep flags set
    // earlier, such as those from enterImmersiveMode.
    val flags = decorView.systemUiVisibility
    if (isLightStatusBar) {
        decorView.systemUiVisibility = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

fun Activity.applyTransparentStatusBar(hideStatusBar: Boolean) {
    window.statusBarColor = Color.TRANSPARENT
    // Passing true here selects dark icons on the transparent bar.
    setLightStatusBar(hideStatusBar)
}
