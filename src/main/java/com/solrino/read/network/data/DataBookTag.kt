/*
 * Holds a category tag's title and id, both nullable and null by default.
 */
package com.solrino.read.network.data

import com.solrino.base.network.BaseData

data class DataBookTag(
    var category_tag_title: String? = null,
    var category_tag_id: String? = null
) : BaseData
