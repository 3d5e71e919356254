package model

import com.solrino.live.network.entity.data.DataLogin

/** The header of a user page: whose it is, whether it is the viewer's own, and for which page. */
class PageHeaderParams(
    val user: DataLogin?,
    val isSelf: Boolean,
    val showHeader: Boolean,
    val pageName: String?,
    val isReplace: Boolean
)
