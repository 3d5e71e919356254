/*
 * Wraps the past-rank detail in the common response type, whose data is the nested Detail.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.data.rank.DataHistoryAnchorRankList;
import com.solrino.data.rank.DataHistoryFairyMasterRankList;

/**
 * rank/history/common/detail 的返回
 */
public class ResponseDataRankHistoryCommonDetail extends BaseResponse<ResponseDataRankHistoryCommonDetail.Detail> {

    /**
     * The past counterpart of the current common detail, built from history list types; it carries
     * no rules link and no fans-group part.
     */
    public static class Detail implements BaseData {
        private DataHistoryPKRankList pkRankResp;
        private DataHistoryPKRankList musicianRankResp;
        private DataHistoryPKRankList entertainmentRankResp;
        private DataHistoryFairyMasterRankList goldMasterRankResp;
        /**
         * Unlike the current detail's fairy-master shape, the past live ranking arrives as an
         * anchor rank list.
         */
        private DataHistoryAnchorRankList liveRankResp;

        public DataHistoryAnchorRankList getLiveRankResp() {
            return liveRankResp;
        }

        public DataHistoryPKRankList getPkRankResp() {
            return pkRankResp;
        }

        public DataHistoryPKRankList getMusicianRankResp() {
            return musicianRankResp;
        }

        public DataHistoryPKRankList getEntertainmentRankResp() {
            return entertainmentRankResp;
        }

        public DataHistoryFairyMasterRankList getGoldMasterRankResp() {
            return goldMasterRankResp;
        }
    }
}
