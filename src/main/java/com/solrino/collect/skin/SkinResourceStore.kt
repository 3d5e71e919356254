/*
 * Stores the selected progress-bar and skin resource ids in shared preferences, under keys built
 * per account value, and keeps an in-memory copy of the last saved id. Each key is the constant
 * followed by accountService.expireTime, read into the local userId. When the service or that
 * value is null, the text "null" is appended instead. Save methods update memory first and then
 * preferences.
 */
package com.solrino.collect.skin

import com.solrino.base.utils.SpUtils
import app.core.ServiceLocator
import app.shared.AppContextHolder

/**
 * 皮肤和进度条资源存储相关辅助类
 */
class SkinResourceStore {

    companion object {
        private const val SP_KEY_DECOR_PROGRESS_BAR_RESOURCE_ID =
            "SP_KEY_DECOR_PROGRESS_BAR_RESOURCE_ID"
        private const val SP_KEY_DECOR_SKIN_RESOURCE_ID =
            "SP_KEY_DECOR_SKIN_RESOURCE_ID"

        /**
         * In-memory copies filled by the save methods, with the keys they were saved under. The
         * load methods return them without reading preferences while the key still matches.
         */
        private var progressBarResourceId: Long? = null
        private var skinResourceId: Long? = null
        private var progressBarResourceKey: String? = null
        private var skinResourceKey: String? = null

        /**
         * 0 is the stored default, so an id of 0 counts as no resource, whether it was never saved
         * or was saved as 0.
         */
        fun hasProgressBarResource(): Boolean {
            val progressBarResourceId = loadProgressBarResourceId()
            return progressBarResourceId != 0L
        }

        fun hasSkinResource(): Boolean {
            val progressBarResourceId = loadSkinResourceId()
            return progressBarResourceId != 0L
        }

        fun loadProgressBarResourceId(): Long {
            val userId = ServiceLocator.getInstance()?.accountService?.expireTime
            val key = SP_KEY_DECOR_PROGRESS_BAR_RESOURCE_ID + userId
            // After the account value changes, the cached key no longer matches and the value
            // comes from preferences, defaulting to 0L. A value read this way is not kept in
            // memory.
            return progressBarResourceId?.takeIf { progressBarResourceKey == key } ?: SpUtils.get(
                AppContextHolder.getInstance().context,
                key,
                0L
            ) as Long
        }

        fun saveProgressBarResourceId(id: Long) {
            progressBarResourceId = id
            val userId = ServiceLocator.getInstance()?.accountService?.expireTime
            val key = SP_KEY_DECOR_PROGRESS_BAR_RESOURCE_ID + userId
            progressBarResourceKey = key
            SpUtils.put(AppContextHolder.getInstance().context, key, id)
        }

        fun loadSkinResourceId(): Long {
            val userId = ServiceLocator.getInstance()?.accountService?.expireTime
            val key = SP_KEY_DECOR_SKIN_RESOURCE_ID + userId
            return skinResourceId?.takeIf { skinResourceKey == key } ?: SpUtils.get(
                AppContextHolder.getInstance().context,
                key,
                0L
            ) as Long
        }

        fun saveSkinResourceId(id: Long) {
            skinResourceId = id
            val userId = ServiceLocator.getInstance()?.accountService?.expireTime
            val key = SP_KEY_DECOR_SKIN_RESOURCE_ID + userId
            skinResourceKey = key
            SpUtils.put(AppContextHolder.getInstance().context, key, id)
        }
    }
}
