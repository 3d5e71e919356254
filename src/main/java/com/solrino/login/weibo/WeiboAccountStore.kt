/*
 * save, load and clear all use the same file and key. save writes the account, or removes it when
 * the account is null; load parses it back; and clear empties the whole file.
 */
package com.solrino.login.weibo

import android.content.Context
import app.login.LoginAccount
import com.google.gson.Gson

/** Keeps the signed-in Weibo account on the device, as JSON in its own preferences file. */
object WeiboAccountStore {

    private const val PREFS_NAME = "weibo_account"
    private const val KEY_ACCOUNT = "account"

    @JvmStatic
    fun save(context: Context?, account: LoginAccount?) {
        // A null context makes save do nothing.
        val prefs = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) ?: return
        if (account == null) {
            prefs.edit().remove(KEY_ACCOUNT).apply()
        } else {
            prefs.edit().putString(KEY_ACCOUNT, Gson().toJson(account)).apply()
        }
    }

    @JvmStatic
    fun load(context: Context): LoginAccount? {
        val json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_ACCOUNT, null) ?: return null
        return try {
            Gson().fromJson(json, LoginAccount::class.java)
        } catch (e: RuntimeException) {
            null
        }
    }

    @JvmStatic
    fun clear(context: Context?) {
        context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
    }
}
