/*
 * Carries one optional header URL and moves it through an Android Parcel: writeToParcel writes
 * that single string, and CREATOR rebuilds the object with the Parcel constructor.
 */
package com.solrino.data.poi

import android.os.Parcel
import android.os.Parcelable
import com.solrino.base.network.BaseData
import kotlin.jvm.JvmField

data class DataClock(
    val header_url: String? = null
): BaseData,Parcelable{
    /**
     * Must read fields in the order writeToParcel writes them; a null written there reads back as
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Makes CREATOR a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DataClock> = object : Parcelable.Creator<DataClock> {
            override fun createFromParcel(parcel: Parcel): DataClock {
                return DataClock(parcel)
            }

            override fun newArray(size: Int): Array<DataClock?> {
                return arrayOfNulls(size)
            }
        }
    }
}
