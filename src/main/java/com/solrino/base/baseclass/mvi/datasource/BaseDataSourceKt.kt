/*
 * Builds flows of Result-wrapped responses and adds a fallback to stored data. toRequestFlow runs
 * a Retrofit call through one shared BaseApiModel on the IO dispatcher and turns thrown errors
 * into failures. cacheableWith records usable data and replays it when a later result fails.
 */
@file:JvmName("BaseDataSourceKt")

package com.solrino.base.baseclass.mvi.datasource

import com.solrino.base.network.BaseApiModel
import com.solrino.base.network.BaseData
import com.solrino.base.network.BaseHeader
import com.solrino.base.network.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/**
 * 缓存实例持有者
 */
private val cacheHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // The model is created once, on first use, even when several threads ask for it at the same
    // time.
    createCacheDataSource()
}

/**
 * 获取缓存实例
 */
private fun getCacheInstance(): BaseApiModel = cacheHolder.value

/**
 * 创建缓存数据源
 */
private fun createCacheDataSource(): BaseApiModel {
    return BaseApiModel()
}

/**
 * 为 Flow 添加缓存能力
 *
 * 成功时写入缓存；失败时若有缓存数据则发送缓存数据，否则原样发送失败结果。
 *
 * @param cacheProvider 存储缓存数据的可变数据源
 * @return 添加了缓存能力的 Flow
 */
fun <T : BaseData> Flow<Result<BaseResponse<T>>>.cacheableWith(
    cacheProvider: DataSource<T>
): Flow<Result<BaseResponse<T>>> = flow {
    class CacheEmitter(
        private val dataSource: DataSource<T>,
        private val collector: FlowCollector<Result<BaseResponse<T>>>
    ) : FlowCollector<Result<BaseResponse<T>>> {
        override suspend fun emit(value: Result<BaseResponse<T>>) = when {
            // A successful Result is always forwarded as is. Its data is stored only if
            // isSuccess() holds and data is non-null, so an unsuccessful response neither writes
            // nor clears the cache.
            value.isSuccess -> {
                value.getOrNull()?.let {
                    if (it.isSuccess()) {
                        it.data?.let { data ->
                            dataSource.value = data
                        }
                    }
                }
                collector.emit(value)
            }

            else -> dataSource.value?.let { cachedData ->
                val response: BaseResponse<T> = BaseResponse<T>().apply {
                    data = cachedData
                    BaseHeader().apply {
                        code = 0
                        msg = "Success from cache"
                    }.let { header ->
                        baseHeader = header
                    }
                }
                // A failed Result with stored data becomes a successful response carrying that
                // data, with header code 0. With nothing stored, the failure passes through
                // unchanged.
                collector.emit(Result.success(value = response))
            } ?: collector.emit(value)
        }
    }

    collect(CacheEmitter(dataSource = cacheProvider, collector = this@flow))
}

/**
 * 从API调用创建请求流
 *
 * @receiver API调用
 * @param isDealErrorCode 是否处理错误码
 * @return 请求流
 */
fun <R : BaseResponse<T>, T : BaseData> Call<R>.toRequestFlow(
    isDealErrorCode: (Int, String) -> Boolean = { _, _ -> false }
): Flow<Result<R>> {
    return flow {
        // The model is fetched inside the flow, so it is created at the first collection, not when
        // the flow is built.
        val resultCall = when {
            else -> getCacheInstance().executeRequest(
                request = { this@toRequestFlow },
                isDealErrorCode = isDealErrorCode
            )
        }
        // The flow emits one value per collection. Exceptions thrown upstream are emitted as a
        // failure instead of ending the flow with an error.
        emit(value = resultCall)
    }.catch { e ->
        emit(value = Result.failure(exception = e))
    }.flowOn(context = Dispatchers.IO)
}

/**
 * 从响应数据创建数据流
 *
 * @param R 响应类型
 * @param T 数据类型
 * @param data 响应数据
 * @param responseFactory 响应工厂函数
 * @return 响应流
 */
inline fun <reified R : BaseResponse<T>, T> toResponseFlow(
    data: T,
    noinline responseFactory: () -> R
): Flow<Result<R>> {
    // Each collection calls responseFactory again, sets data on the new response and emits a
    // single success.
    return flow {
        val response: R = when {
            else -> responseFactory.invoke()
        }
        response.data = data
        emit(value = Result.success(value = response))
    }
}
