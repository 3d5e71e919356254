/*
 * Gives data sources the app Context and a Flow extension that runs a callback on usable response
 * data while passing every result on unchanged.
 */
package com.solrino.base.baseclass.mvi.datasource

import android.content.Context
import app.shared.AppContextHolder
import com.solrino.base.network.BaseData
import com.solrino.base.network.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * 数据源基类
 *
 * 所有数据源的基类，提供通用的数据获取方法。
 */
abstract class BaseDataSource {

    companion object {
        private const val TAG = "BaseDataSource"
    }

    /**
     * 获取应用上下文
     */
    protected val context: Context
        get() = AppContextHolder.getInstance().context

    /**
     * 获取数据并执行回调
     *
     * 仅当请求成功、响应成功且数据不为空时执行回调。
     *
     * @receiver 数据流
     * @param onGetData 获取数据后的回调
     */
    protected fun <T : BaseData> Flow<Result<BaseResponse<T>>>.getData(
        onGetData: suspend (data: T) -> Unit
    ): Flow<Result<BaseResponse<T>>> {
        // onEach forwards each result untouched; the callback runs only for a successful Result
        // whose response has isSuccess() true and non-null data, so failures and empty payloads
        // are skipped.
        return onEach { result ->
            result.getOrNull()?.takeIf { it.isSuccess() }?.data?.let { data ->
                onGetData(data)
            }
        }
    }
}
