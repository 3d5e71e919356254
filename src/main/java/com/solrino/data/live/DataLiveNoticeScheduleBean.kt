/*
 * Holds one schedule entry whose identity is its mUid alone, so two entries with the same mUid but
 * different times are equal and share a hash code.
 */
package com.solrino.data.live

import android.text.TextUtils

import com.solrino.base.network.BaseData

class DataLiveNoticeScheduleBean : BaseData {

    var mUid: String = ""
    var time: Long = 0

    override fun equals(other: Any?): Boolean {
        if (other != null && other is DataLiveNoticeScheduleBean) {
            return TextUtils.equals(mUid, other.mUid)
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return mUid.hashCode()
    }
}
