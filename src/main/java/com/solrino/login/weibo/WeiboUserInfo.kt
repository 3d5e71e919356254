package com.solrino.login.weibo

import org.json.JSONException
import org.json.JSONObject

/** A Weibo user as users/show returns it; gender is "m", "f" or "n". */
class WeiboUserInfo(
    val name: String?,
    val avatar: String?,
    val gender: String?,
    val location: String?,
) {
    companion object {
        /** The user in a users/show answer, or null when the text is no such answer. */
        @JvmStatic
        fun parse(json: String?): WeiboUserInfo? {
            if (json.isNullOrEmpty()) {
                return null
            }
            return try {
                val obj = JSONObject(json)
                if (!obj.has("id")) {
                    return null
                }
                WeiboUserInfo(
                    obj.optString("screen_name", obj.optString("name")),
                    obj.optString("avatar_large", obj.optString("profile_image_url")),
                    obj.optString("gender"),
                    obj.optString("location"),
                )
            } catch (e: JSONException) {
                null
            }
        }
    }
}
