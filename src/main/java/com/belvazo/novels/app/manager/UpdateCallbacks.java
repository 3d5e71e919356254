/*
 * Holds a static onProceed hook whose body does nothing.
 */
package com.belvazo.novels.app.manager;

public final class UpdateCallbacks {

    /**
     * UpdateCallback#onProceed 的空实现
     */
    public static void onProceed(AppUpdateManager.UpdateCallback callback) {
    }
}
