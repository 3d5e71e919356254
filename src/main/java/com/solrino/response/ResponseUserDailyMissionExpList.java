package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.task.DataUserDailyMissionExpList;

/**
 * user/daily/mission/exp/list 的返回
 */
public final class ResponseUserDailyMissionExpList extends BaseResponse<DataUserDailyMissionExpList> {
}
