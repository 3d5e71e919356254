/*
 * Small helpers for reader analytics: one maps a nullable Boolean to 1 or 0, and one builds a
 * parameter map from the current account.
 */
@file:JvmName("BookUtilsKt")

package com.solrino.read.utils

import app.core.ServiceLocator
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.read.analysis.ReaderParamKeys

/**
 * 将布尔值转换为整数（true转1，false转0）
 * @return 转换后的整数值
 */
fun Boolean?.booleanToInt(): Int {
    // Both null and false give 0.
    return if (this == true) 1 else 0
}

/**
 * 获取当前用户账号参数
 * @return 包含用户ID和会员类型的参数映射表
 */
fun getAccountParams(): MutableMap<String, Any?> {
    val paramsMap: MutableMap<String, Any?> = LinkedHashMap()
    val accountService = ServiceLocator.getInstance().getAccountService()
    val currentAccount: DataLogin? = accountService.getAccount()
    // With no account the map comes back empty. Otherwise it holds uid then member_type, both as
    // strings, in insertion order.
    currentAccount?.let {
        paramsMap[ReaderParamKeys.uid] = it.uid.toString()
        paramsMap["member_type"] = it.memberType.toString()
    }
    return paramsMap
}

