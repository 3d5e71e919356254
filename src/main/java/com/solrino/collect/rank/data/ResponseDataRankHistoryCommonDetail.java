package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

/**
 * rank/history/common/detail 的返回
 */
public class ResponseDataRankHistoryCommonDetail extends BaseResponse<ResponseDataRankHistoryCommonDetail.Detail> {

    public static class Detail implements BaseData {
        private DataHistoryPKRankList pkRankResp;

        public DataHistoryPKRankList getPkRankResp() {
            return pkRankResp;
        }
    }
}
