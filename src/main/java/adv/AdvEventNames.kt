/*
 * Holds string constants that name advertising events. The outer companion holds splash-screen
 * interaction names, and the nested AdvLaunchEvents class holds the launch event name on its own.
 */
package adv

class AdvEventNames {
    companion object {
        const val splashAdvShow = "splash_adv_show"
        const val clickVolumeButton = "click_volume_button"
        const val splashAdvSkipClick = "splash_adv_skip_click"
        const val followClick = "follow_click"
        const val clickBanner = "click_banner"
        const val slideUpSplashAdv = "slide_up_splash_adv"
        const val shakeSplashAdv = "shake_splash_adv"
        const val flashScreenTransitionShow = "flash_screen_transition_show"
        const val closeFlashScreenTransition = "close_flash_screen_transition"
    }

    class AdvLaunchEvents {
        companion object {
            const val advLaunch = "adv_launch"
        }
    }
}
