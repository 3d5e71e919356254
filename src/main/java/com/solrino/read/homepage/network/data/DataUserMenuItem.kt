package com.solrino.read.homepage.network.data

import com.solrino.base.network.BaseData

class DataUserMenuItem: BaseData {

    /**
     * 菜单栏图标
     */
    var titleIcon: Int = 0

    /**
     * 菜单栏名字
     */
    var title: String = ""

    /**
     * 栏目路由
     */
    var url: String = ""

    /**
     * 栏目排序
     */
    var sort: String = ""

    /**
     * 栏目id
     */
    var id: String = ""

    /**
     * 是否为“成为作者”栏目
     */
    fun isBeWriter(): Boolean {
        // True only when id is exactly "5"; any other id, including an empty one, gives false.
        if (id == MENU_TYPE_WRITER) {
            return true
        }
        return false
    }

    companion object {

        //策划作者成为作者
        const val MENU_TYPE_WRITER = "5"
    }


}
