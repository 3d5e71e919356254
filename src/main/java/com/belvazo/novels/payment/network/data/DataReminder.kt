/*
 * Response data carrying one tip string, empty when not supplied.
 */
package com.belvazo.novels.payment.network.data

import com.solrino.base.network.BaseData

data class DataReminder (
    val tip_info:String = ""
): BaseData
