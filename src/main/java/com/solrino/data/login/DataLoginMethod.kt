/*
 * Holds one login method as BaseData: a numeric source code with an optional third-party nickname
 * and email.
 */
package com.solrino.data.login

import com.solrino.base.network.BaseData

data class DataLoginMethod(
    /**
     * 登录方式 12:facebook 14:email 21:google
     */
    val source: Int,
    /**
     * 第三方登录名字
     */
    val thirdNickname: String?,
    /**
     * 邮箱
     */
    val email: String?
) : BaseData {

    companion object {
        const val SOURCE_TYPE_FACEBOOK = 12
        const val SOURCE_TYPE_GOOGLE = 21
        const val SOURCE_TYPE_EMAIL = 14
    }

    /**
     * 是否为邮箱登录
     */
    fun isEmailType(): Boolean {
        // True only for source 14; Facebook (12) and Google (21) both return false.
        return source == SOURCE_TYPE_EMAIL
    }
}
