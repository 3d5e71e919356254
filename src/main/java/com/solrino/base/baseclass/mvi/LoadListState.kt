/*
 * State for list screens: optional list data, a load-more flag and an integer version that starts
 * at 0.
 */
package com.solrino.base.baseclass.mvi

import com.solrino.base.baseclass.mvi.internal.IUIState

data class LoadListState<T>(
    val listData: LoadListData<T>? = null,
    val isLoadMoreEnable: Boolean = false,
    val version: Int = 0,
) : IUIState
