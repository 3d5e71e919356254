package com.solrino.base.network

/**
 * Every field defaults to empty, so a no-argument instance carries none of these settings.
 */
data class EncryptEntry(
    /**
     * 公钥
     */
    val ope: String = "",
    /**
     * 私钥
     */
    val hpe: String = "",

    /**
     * 全局公钥匙
     */
    val nope: String = "",
    /**
     * 基础加密
     */
    val cfg: String = "",
    /**
     * 指定通道加密
     */
    val sfg: String = "",

    /**
     * 通道加密灰度名单 json
     */
    val sfgs: String = "",

    /**
     * aes 字符向量
     */
    val iv: String = "",
)
