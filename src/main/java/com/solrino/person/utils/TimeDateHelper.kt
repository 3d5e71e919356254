/*
 * Caches a time value and a format string from a page-specific request in PersonalPrefs and reads
 * them back with defaults. fetchTimeDateInfo stores the fields it receives and then passes the
 * response to the listener. getTime and getFormat return what was last stored. A failed or
 * unsuccessful request stores nothing and does not call the listener.
 */
package com.solrino.person.utils

import android.text.TextUtils
import app.person.api.ApiServiceHolder
import app.shared.AppContextHolder
import com.solrino.base.network.BaseResponseObserver
import com.solrino.person.network.data.DataTimeDateInfo
import com.solrino.person.network.response.ResponseTimeDateInfo

class TimeDateHelper {
    interface OnTimeDateInfoLoadedListener {
        fun onLoaded(info: DataTimeDateInfo)
    }

    companion object {
        const val SP_KEY_HELPER_TIME = "sp_key_helper_time"
        const val SP_KEY_HELPER_FORMAT = "sp_key_helper_format"

        fun getTime(): Long {
            // Returns 0 when nothing is stored or when the stored value is not a Long.
            return PersonalPrefs
                .get(AppContextHolder.getInstance().getContext(), SP_KEY_HELPER_TIME, 0L) as? Long
                ?: 0L
        }

        fun getFormat(): String {
            val format = PersonalPrefs
                .get(AppContextHolder.getInstance().getContext(), SP_KEY_HELPER_FORMAT, "") as? String
            // Null and empty both come back as an empty string, so callers never get null.
            return if (format == null || format.isEmpty()) {
                ""
            } else {
                format
            }
        }

        fun fetchTimeDateInfo(requestPage: String, listener: OnTimeDateInfoLoadedListener?) {
            ApiServiceHolder.getService().requestTimeDateInfo(requestPage, object : BaseResponseObserver<ResponseTimeDateInfo>() {
                override fun onSuccess(data: ResponseTimeDateInfo?) {
                    if (data?.isSuccess() == true) {
                        val resp = data.getData() ?: return
                        val mainBody = resp.time
                        val format = resp.format
                        // Time is stored whenever present, even when it is 0. Format is stored
                        // only when non-empty, so an empty format keeps the earlier one.
                        if (mainBody != null) {
                            PersonalPrefs.put(AppContextHolder.getInstance().getContext(), SP_KEY_HELPER_TIME, mainBody)
                        }
                        if (!TextUtils.isEmpty(format)) {
                            PersonalPrefs.put(AppContextHolder.getInstance().getContext(), SP_KEY_HELPER_FORMAT, format)
                        }
                        listener?.onLoaded(resp)
                    }
                }

                override fun onErrorResult(throwable: Throwable) {
                }
            })
        }
    }
}
