/*
 * Accumulates items across calls, drops those whose extracted id is null, non-positive or already
 * seen, and hands them out through callback in batches of singleDataSize. deduplicate chooses
 * either the degraded path, which appends everything and emits a batch, or the normal path, which
 * filters items and then emits a batch, asks for another request with onComplete(null, true), or
 * gives up after maxTryCount retries. dataList, uniqueIds and tryCount persist between calls, so
 * successive pages are meant to be fed into the same instance. Builder supplies the initial
 * settings, configure overrides them, and reset returns them to the defaults.
 */
package com.solrino.collect.dedup

import logging.Logger2

/**数据去重引擎 */
class DeduplicationEngine<T> private constructor(
    private var shouldDegrade: Boolean? = false,
    private var enableDedup: Boolean? = false,
    private var maxTryCount: Int = 0,
    private var singleDataSize: Int = 0,
    private var emptyOnFail: Boolean? = false,
    private var retryEnabled: Boolean? = true
) {
    companion object {
        const val TAG = "DeduplicationEngine"
    }

    /** 累积保留的数据列表 */
    private val dataList = mutableListOf<T>()

    /** 存储唯一标识符的集合 */
    private val uniqueIds = mutableSetOf<Any>()

    /** 记录当前重试次数 */
    private var tryCount = 0

    /** 数据处理完成的回调 */
    var callback: DeduplicationCallback<T>? = null

    /** 数据处理完成后的回调接口 */
    interface DeduplicationCallback<T> {

        /** 当批次数据处理完成时触发
         * @param result 当前批次筛选出的有效数据
         */
        fun onComplete(result: List<T?>?, isNeedTry: Boolean? = false,)
    }

    /** 数据去重执行器
     *
     * @param rawList 待处理的原始数据源
     * @param strategy 提取唯一标识的函数
     */
    fun deduplicate(rawList: List<T>?, strategy: DedupProcessor<T>) {
        Logger2.i(TAG, "deduplicationTactics is shouldDegrade $shouldDegrade")
        // Only an explicit true selects the degraded path; false or null run the filtering path.
        if (shouldDegrade == true) {
            deliverDegraded(rawList, strategy)
        } else {
            deduplicateNormally(rawList, strategy)
        }
    }

    /** 降级策略
     *
     * @param rawList 数据源
     * @param processor 数据提取器
     */
    private fun deliverDegraded(rawList: List<T>?, processor: DedupProcessor<T>) {
        // 将数据添加到全局列表
        rawList?.apply {
            // No id extraction or filtering happens here, so duplicates and invalid ids are kept.
            dataList.addAll(this)
        }
        // The batch may hold fewer than singleDataSize items, or none at all.
        callback?.onComplete(takeBatch())
    }

    /** 去重策略
     *
     * @param rawList 数据源
     * @param processor 数据提取器
     */
    private fun deduplicateNormally(rawList: List<T>?, processor: DedupProcessor<T>) {
        // 检查是否需要清除缓存
        if (enableDedup == true) {
            Logger2.i(TAG, "needClearCache")
            uniqueIds.clear()
        }

        rawList?.forEach { data ->
            val id = processor.process(data)
            // For example, a null id, 0L or -3 is skipped, while a non-numeric id such as a string
            // is always accepted.
            if (id==null || id is Number && id.toLong() <= 0) {
                Logger2.i(TAG, "normalTactics id is null, skip")
                return@forEach
            } else if (uniqueIds.contains(id)) {
                // 若 ID 已存在则跳过该条目
                Logger2.i(TAG, "normalTactics id exists, skip $id")
                return@forEach
            }
            // The id is recorded even if an equal item is already in dataList.
            uniqueIds.add(id)

            // Uses equals and a linear scan of dataList, so an item equal to an accumulated one is
            // not added twice.
            if (data !in dataList) {
                dataList.add(data)
            }
        }

        when {
            // With singleDataSize 0 this is always true, and takeBatch then returns an empty list.
            dataList.size >= singleDataSize -> {
                Logger2.i(TAG, "singleDataSize reached, get data $singleDataSize")
                tryCount = 0
                callback?.onComplete(takeBatch())
            }

            // With maxTryCount 2, the first two short calls each ask for another request, and the
            // third short call falls to the else branch.
            retryEnabled == true && tryCount < maxTryCount -> {
                tryCount += 1
                Logger2.i(TAG, "maxTryCount not reached, continue request $tryCount")
                callback?.onComplete(null, true)
            }

            else -> {
                Logger2.i(TAG, "maxTryCount reached, clear unique id cache pool")
                // 达到重试上限, 执行降级或错误处理逻辑
                uniqueIds.clear()
                tryCount = 0
                // With emptyOnFail the accumulated items stay in dataList for a later batch
                // instead of being emitted.
                if (emptyOnFail == true){
                    callback?.onComplete(null)
                }else{
                    callback?.onComplete(takeBatch())
                }
            }
        }
    }

    /** 提取全局列表中的一批次数据
     *
     * 提取count条数据并且剔除,不足count时提取完为止
     */
    fun takeBatch(): List<T> {
        // Removes items from the front in order; with singleDataSize 10 and 25 items stored it
        // returns 10 and leaves 15.
        val newBatch = mutableListOf<T>()
        val iterator = dataList.iterator()
        var counter = 0

        // 遍历到提取单次数据批次数量和数据集合遍历结束为止
        while (iterator.hasNext() && counter < singleDataSize) {
            newBatch.add(iterator.next())
            iterator.remove()
            counter++
        }
        return newBatch
    }

    /** 重置 */
    fun reset() {
        // Empties both stores and restores every setting to the same defaults Builder uses.
        dataList.clear()
        uniqueIds.clear()
        shouldDegrade = false
        enableDedup = false
        maxTryCount = 0
        singleDataSize = 0
        emptyOnFail = false
        retryEnabled = true
    }


    /**
     * Lets the caller restart the retry count without touching accumulated data or settings.
     */
    fun resetTryCount() {
        tryCount = 0
    }

    /** 设置DeduplicationEngine属性 非null则覆盖属性*/
    fun configure(
        shouldDegrade: Boolean? = null,
        enableDedup: Boolean? = null,
        maxTryCount: Int? = null,
        singleDataSize: Int? = null,
        retryEnabled: Boolean? = null,
        emptyOnFail: Boolean? = null,
    ) {
        // A null argument leaves that setting unchanged, so callers can override only some of
        // them.
        shouldDegrade?.let { this.shouldDegrade = it }
        enableDedup?.let { this.enableDedup = it }
        maxTryCount?.let { this.maxTryCount = it }
        singleDataSize?.let { this.singleDataSize = it }
        retryEnabled?.let { this.retryEnabled = it }
        emptyOnFail?.let { this.emptyOnFail = it }
    }

    /**
     * Its defaults match those restored by reset: no degrade, no dedup flag, zero counts, no
     * empty-on-fail and retry enabled.
     */
    class Builder<T> {
        private var degrade: Boolean = false
        private var enableDedup: Boolean = false
        private var maxTryCount: Int = 0
        private var singleDataSize: Int = 0
        private var emptyOnFail: Boolean = false
        private var retryEnabled: Boolean = true

        fun degrade(degrade: Boolean): Builder<T> {
            this.degrade = degrade
            return this
        }

        fun enableDedup(enableDedup: Boolean): Builder<T> {
            this.enableDedup = enableDedup
            return this
        }

        fun maxTryCount(maxTryCount: Int): Builder<T> {
            this.maxTryCount = maxTryCount
            return this
        }

        fun singleDataSize(singleDataSize: Int): Builder<T> {
            this.singleDataSize = singleDataSize
            return this
        }

        fun emptyOnFail(emptyOnFail: Boolean): Builder<T> {
            this.emptyOnFail = emptyOnFail
            return this
        }

        fun retryEnabled(retryEnabled: Boolean): Builder<T> {
            this.retryEnabled = retryEnabled
            return this
        }

        fun build(): DeduplicationEngine<T> {
            return DeduplicationEngine(
                this.degrade,
                this.enableDedup,
                this.maxTryCount,
                this.singleDataSize,
                this.emptyOnFail,
                this.retryEnabled
            )
        }
    }
}
