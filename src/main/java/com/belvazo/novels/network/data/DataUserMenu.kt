/*
 * Holds a nullable list of menu entries on a BaseData subtype; it stays null until assigned.
 */
package com.belvazo.novels.network.data

import com.solrino.base.network.BaseData

class DataUserMenu : BaseData {
    var list: List<DataUserMenuItem>? = null
}
