/*
 * One menu entry: an integer icon, title, url and sort text, defaulting to zero and empty strings.
 */
package com.belvazo.novels.network.data

import com.solrino.base.network.BaseData

class DataUserMenuItem : BaseData {
    var titleIcon: Int = 0
    var title: String = ""
    var url: String = ""
    var sort: String = ""
}
