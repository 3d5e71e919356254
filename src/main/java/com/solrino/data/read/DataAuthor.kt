/*
 * Author id, name and head image, each nullable and null by default.
 */
package com.solrino.data.read

import com.solrino.base.network.BaseData

data class DataAuthor(
    var author_id: Long? = null,
    var author_name: String? = null,
    var author_head_img: String? = null
) : BaseData
