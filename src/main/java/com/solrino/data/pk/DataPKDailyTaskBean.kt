/*
 * Groups the daily PK task lists for anchors and users with the reward text and picture shown
 * beneath them.
 */
package com.solrino.data.pk

import com.solrino.base.network.BaseData

class DataPKDailyTaskBean : BaseData {
    var anchorPkTaskList: List<DataPkAnchorTaskListBean>? = null
    var userPkTaskList: List<DataPkUserTaskListBean>? = null//每日pk任务
    var bottomRewardDesc = ""
    var bottomRewardPic = ""

}
