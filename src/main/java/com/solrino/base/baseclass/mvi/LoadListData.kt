package com.solrino.base.baseclass.mvi

/**
 * 列表数据的最小状态单元
 *
 * 用于表示一次列表数据的加载结果，是 [LoadListState] 的组成部分。
 *
 * @param T 列表中承载的数据类型。
 * @property list 当前页的数据列表。
 * @property isRefresh 标识当前数据集是基于“下拉刷新”还是“上拉加载更多”产生的。
 * - true: 表示数据基于刷新操作产生。
 * - false: 表示数据基于分页（Load More）产生。
 */
data class LoadListData<T>(
    val list: List<T>?,
    val isRefresh: Boolean
)
