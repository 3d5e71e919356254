package com.solrino.base.baseclass.mvi.internal

/**
 * 用来观察State的3个属性变化的通知
 * @param A 第一个字段的类型
 * @param B 第二个字段的类型
 * @param C 第三个字段的类型
 * @param a 第一个字段常量
 * @param b 第二个字段常量
 * @param c 第三个字段常量
 */
data class StateTuple3<A, B, C>(val a: A, val b: B, val c: C)
