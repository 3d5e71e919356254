/*
 * Paging actions passed as UiMarker: Refresh and LoadMore, each defaulting to 20 items; LoadMore
 * can also carry a lastId.
 */
package com.solrino.base.baseclass.mvi

sealed class PagingAction : UiMarker {
    data class Refresh(val pageSize: Int = 20) : PagingAction()

    data class LoadMore(val pageSize: Int = 20, val lastId: String? = null) : PagingAction()
}
