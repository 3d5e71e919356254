/*
 * Pairs a permission type code with an open flag, each checked against companion constants.
 */
package com.solrino.data.user

import com.solrino.base.network.BaseData

/**
 * 类描述 PermissionInfo
 */
data class DataUserPermission(var typeId: Int, var isOpen: Int) : BaseData {

    fun isHasPermission(): Boolean {
        // Only isOpen equal to 1 grants; 0 or any other value gives false.
        return isOpen == HAS_PERMISSION
    }
    fun isForbidPermissionType(): Boolean {
        return typeId == FORBID_PERMISSION_TYPE
    }

    fun isBlacklistPermissionType(): Boolean {
        return typeId == BLACKLIST_PERMISSION_TYPE
    }

    fun isMicPermissionType(): Boolean {
        return typeId == MIC_PERMISSION_TYPE
    }

    companion object {
        const val HAS_PERMISSION = 1
        const val NOT_HAS_PERMISSION = 0
        /**
         * Type 1 is unrelated to HAS_PERMISSION, which is also 1; compare typeId only with type
         * codes.
         */
        const val BLACKLIST_PERMISSION_TYPE = 1
        const val FORBID_PERMISSION_TYPE = 2
        const val MIC_PERMISSION_TYPE = 3
    }
}
