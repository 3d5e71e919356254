package com.solrino.person.helper

import android.app.Activity
import com.solrino.collect.login.account.LoginInfoManager

/**
 * Tells the personal centre, each time it is shown, how far it must reload for the current login
 * state.
 */
object LoginStateHelper {

    interface Callback {
        /** The signed-in user is unchanged; the page reloads its data. */
        fun onResult() {}

        /** A newly registered user is signed in; the page reloads and opens the profile to fill in. */
        fun onNeedProfile() {}

        /** The account changed since the last check; the page reloads everything. */
        fun onRefreshAll() {}

        /** The account is unchanged; the page reloads its data. */
        fun onRefresh() {}
    }

    private var lastUid: Long? = null

    fun check(activity: Activity?, callback: Callback) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val manager = LoginInfoManager.getInstance()
        val uid = manager.uid
        if (lastUid != uid) {
            lastUid = uid
            callback.onRefreshAll()
        } else {
            callback.onRefresh()
        }
        if (manager.isLogin && manager.dataLogin?.isNewUser() == true) {
            callback.onNeedProfile()
        } else {
            callback.onResult()
        }
    }
}
