/*
 * Builds a GET to Weibo's users/show endpoint, sends a null uid or token as an empty parameter,
 * and runs the call asynchronously, handing the answer to the caller's OkHttp Callback.
 */
package com.solrino.login.weibo

import app.login.LoginManager
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** Weibo's open API: the signed-in user's profile. */
class WeiboUserApi {

    fun getUserInfo(uid: String?, accessToken: String?, callback: Callback) {
        val url = USER_SHOW_URL.toHttpUrl().newBuilder()
            .addQueryParameter("uid", uid ?: "")
            .addQueryParameter("access_token", accessToken ?: "")
            .build()
        // Falls back to a fresh client when the login manager has none.
        val client = LoginManager.getInstance().httpClient ?: OkHttpClient()
        client.newCall(Request.Builder().url(url).get().build()).enqueue(callback)
    }

    companion object {
        const val USER_SHOW_URL = "https://api.weibo.com/2/users/show.json"
    }
}
