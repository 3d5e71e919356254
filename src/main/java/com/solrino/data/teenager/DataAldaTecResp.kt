/*
 * Holds a user's youth-mode record as nullable fields, with status codes for its status.
 */
package com.solrino.data.teenager

import com.solrino.base.network.BaseData

/**
 * @Descb:青少年模式详情
 */
class DataAldaTecResp (var id : Long? = null, var uid : Long? = null, var status : Int? = null, var age : Long? = null) :
        BaseData {


    companion object {
        /**
         * A null status matches none of these codes.
         */
        const val STATUS_YOUTH_NORMAl = 0 //非青少年
        const val STATUS_YOUTH_OPEN = 1 //开启
        const val STATUS_YOUTH_CLOSE = 2 //关闭
    }

}
