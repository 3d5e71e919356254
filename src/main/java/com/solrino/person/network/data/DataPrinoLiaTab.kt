/*
 * A tab entry whose id marks it as catalog (0) or collect (1); isTab is true only for those two
 * ids, so a null or other id is not a tab.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataPrinoLiaTab(val id: Int? = 0, val name: String?) : BaseData {

    fun isCatalog(): Boolean {
        return id == CATALOG
    }

    fun isCollect(): Boolean {
        return id == COLLECT
    }

    fun isTab(): Boolean {
        return isCatalog() || isCollect()
    }

    companion object {
        const val CATALOG = 0
        const val COLLECT = 1
    }

}
