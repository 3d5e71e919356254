/*
 * Wraps one optional Book together with a flag saying whether more exist.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book

data class DataNovelBestResp(var novelV2Resp: Book? = null, var isMore: Boolean = false) :
    BaseData
