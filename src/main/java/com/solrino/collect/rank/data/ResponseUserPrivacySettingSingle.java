/*
 * Reads one rank switch setting, which sits two levels down: the response's data is a Single, and
 * the Single's data is the setting.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

/**
 * user/privilege/rankSwitchForUser/query 的返回: one switch setting.
 */
public class ResponseUserPrivacySettingSingle extends BaseResponse<ResponseUserPrivacySettingSingle.Single> {

    public static class Single implements BaseData {
        private DataRankSwitchForUser data;

        public DataRankSwitchForUser getData() {
            return data;
        }
    }
}
