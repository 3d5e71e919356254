/*
 * Carries one chapter's text; content defaults to an empty string rather than null.
 */
package com.solrino.read.network.data

import com.solrino.base.network.BaseData

data class DataChapterContent(
    var content: String = ""
) : BaseData
