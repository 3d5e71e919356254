package com.solrino.collect.dedup;

import org.jetbrains.annotations.NotNull;

/**
 * 特征处理方法的接口
 * @param <T> 为特征数据
 */
public interface DedupProcessor<T> {

    /**
     * 对当前的数据进行处理
     *
     * @param data 当前数据
     * @return 返回数据
     */
    @NotNull
    Object process(T data);
}
