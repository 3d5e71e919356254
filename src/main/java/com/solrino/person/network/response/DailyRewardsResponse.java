package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DailyRewardsData;

/**
 * user/gift/pack/get 的返回
 */
public final class DailyRewardsResponse extends BaseResponse<DailyRewardsData> {
}
