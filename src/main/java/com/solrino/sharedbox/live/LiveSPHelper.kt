/*
 * Builds per-user storage keys by appending the current account uid to a base key, with or without
 * an underscore between them. It also reads the hot-card record list, which is stored as JSON
 * under one of these keys.
 */
package com.solrino.sharedbox.live

import app.shared.AppContextHolder
import com.solrino.base.utils.JsonUtils
import app.core.ServiceLocator
import com.solrino.base.utils.SpUtils

object LiveSPHelper {

    private const val TRAFFIC_CARD_KEY = "traffic_card_last_buy_record"
    private const val HOT_CARD_KEY = "hot_card_last_buy_unchecked_record"
    private const val SEPARATOR = "_"

    /**
     * For example, key "a" with uid 42 gives "a_42", or "a42" when needSeparator is false.
     */
    fun buildKey(key: String, needSeparator: Boolean = true): String {
        val userId = ServiceLocator.getInstance().getAccountService().getUid()
        return buildString {
            append(key)
            if (needSeparator) {
                append(SEPARATOR)
            }
            append(userId)
        }
    }

    fun buildUserKey(key: String): String {
        return buildKey(key, true)
    }

    fun getTrafficCardKey(): String {
        // Unlike the hot-card key, the traffic-card key has no underscore before the uid.
        return buildKey(TRAFFIC_CARD_KEY, false)
    }

    fun getHotCardKey(): String {
        return buildKey(HOT_CARD_KEY, true)
    }

    /**
     * Returns null when nothing or an empty string is stored, and an empty list when reading or
     * parsing throws.
     */
    fun loadHotCardRecords(): List<Int>? {
        return runCatching {
            val value = SpUtils.get(AppContextHolder.getInstance().context, getHotCardKey(), "")
            val json = value as? String
            json?.takeIf { it.isNotEmpty() }
                ?.let { JsonUtils.fromJsonList(it, Int::class.java) }
        }.getOrElse { emptyList() }
    }
}
