package com.solrino.base.baseclass.mvi.internal

/**
 * 用来观察State的1个属性变化的通知
 * @param A 第一个字段的类型
 * @param a 第一个字段常量
 */
data class StateTuple1<A>(val a: A)
