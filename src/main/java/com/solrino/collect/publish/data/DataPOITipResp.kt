/*
 * Plain holder for an optional picture string and message text.
 */
package com.solrino.collect.publish.data

data class DataPOITipResp(var pic: String? = null, var msg: String? = null)
