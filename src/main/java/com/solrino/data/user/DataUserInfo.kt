package com.solrino.data.user

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

/**
 * @Description:用户详情
 */
data class DataUserInfo(
        var userResp: DataLogin?
) : BaseData
