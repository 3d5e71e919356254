/*
 * Response data for one novel category, carrying its id and name, a Book list, backGroupPic, an
 * isMore flag and schemaUrl.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book

data class DataNovelCategoryPageResp(
    var categoryId: Int = 0,
    var categoryName: String? = "",
    var novelV2Resps: List<Book>? = null,
    var backGroupPic: String? = "",
    var isMore: Boolean = false,
    var schemaUrl: String? = ""
) : BaseData
