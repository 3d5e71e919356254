/*
 * Carries a batch of live-room entries as a list of LivingEntity items plus a boolean more flag,
 * and defines int channel codes. SQUARE_AISLE_FOLLOW and SQUARE_AISLE_GROUP here are the ints 2
 * and 3, while LiveRoomSource has long constants with the same names worth 18002 and 17005, so
 * always qualify them by type.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import com.solrino.data.recommend.DataDynamicFeedFlow;

import java.util.List;

public class DataLiveRoom implements BaseData {

    /**
     * 广场推荐
     */
    public static final int SQUARE_AISLE_RECOMMEND = 1;

    /**
     * 广场关注
     */
    public static final int SQUARE_AISLE_FOLLOW = 2;

    /**
     * 分组
     */
    public static final int SQUARE_AISLE_GROUP = 3;

    /**
     * 播放页超级明星应援
     */
    public static final int RADIO_PLAYING_SUPER_STAR_SUPPORT = 15;
    /**
     * 热门推荐
     */
    public static final int SQUARE_AISLE_HOT_RECOMMEND = 18;

    private boolean isMore;
    /**
     * Stored and returned through getLiving/setLiving as given, so a null list stays null.
     */
    private List<DataDynamicFeedFlow.LivingEntity> living;

    public List<DataDynamicFeedFlow.LivingEntity> getLiving() {
        return living;
    }

    public void setLiving(List<DataDynamicFeedFlow.LivingEntity> living) {
        this.living = living;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
