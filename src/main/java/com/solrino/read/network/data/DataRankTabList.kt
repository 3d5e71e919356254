/*
 * Holds the list of ranking category tabs; the list may be null.
 */
package com.solrino.read.network.data

import com.solrino.base.network.BaseData

import java.util.ArrayList

data class DataRankTabList(var list: ArrayList<DataRankTab>? = null) : BaseData
