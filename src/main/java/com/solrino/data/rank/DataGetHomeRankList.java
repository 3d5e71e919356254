/*
 * Models a home rank response: a list of DataBean ranks, each with a link, description, id and its
 * own DataNovelLeaderBoard entries, plus a list of RankTypesBean labels, each with an index. Both
 * nested types are static, so they can be built without an outer instance, and DataBean defines
 * equality by its description and id.
 */
package com.solrino.data.rank;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelLeaderBoard;

import java.util.List;

public class DataGetHomeRankList implements BaseData {
    private List<DataBean> data;
    private List<RankTypesBean> rankTypes;

    /**
     * Pairs a rank description with an int index; rankIndex is 0 when unset.
     */
    public static class RankTypesBean implements BaseData {
        private String rankDesc;
        private int rankIndex;

        public String getRankDesc() {
            return this.rankDesc;
        }

        public int getRankIndex() {
            return this.rankIndex;
        }

        public void setRankDesc(String rankDesc) {
            this.rankDesc = rankDesc;
        }

        public void setRankIndex(int rankIndex) {
            this.rankIndex = rankIndex;
        }
    }

    public static class DataBean implements BaseData {
        private String linkUrl;
        private String rankDesc;
        private long rankId;
        private List<DataNovelLeaderBoard> rankListResps;

        /**
         * Equal when rankDesc matches through TextUtils.equals, which treats two nulls as equal,
         * and rankId also matches; linkUrl and rankListResps are ignored. For example, two beans
         * with rankDesc "Hot" and rankId 3 are equal even if their lists differ. A null argument
         * gives false.
         */
        @Override
        public boolean equals(@Nullable Object object) {
            if (object == null) {
                return false;
            }
            DataBean rankBean = (DataBean) object;
            return TextUtils.equals(this.rankDesc, rankBean.rankDesc) && this.rankId == rankBean.rankId;
        }

        public String getLinkUrl() {
            return this.linkUrl;
        }

        public String getRankDesc() {
            return this.rankDesc;
        }

        public long getRankId() {
            return this.rankId;
        }

        public List<DataNovelLeaderBoard> getRankListResps() {
            return this.rankListResps;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setRankDesc(String rankDesc) {
            this.rankDesc = rankDesc;
        }

        public void setRankId(long rankId) {
            this.rankId = rankId;
        }

        public void setRankListResps(List<DataNovelLeaderBoard> rankListResps) {
            this.rankListResps = rankListResps;
        }
    }

    public List<DataBean> getData() {
        return this.data;
    }

    public List<RankTypesBean> getRankTypes() {
        return this.rankTypes;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setRankTypes(List<RankTypesBean> rankTypes) {
        this.rankTypes = rankTypes;
    }
}
