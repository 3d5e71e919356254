/*
 * Carries everything one user's home or profile page shows as a single response object: counts,
 * lists and nested response objects for works, collections, honors, groups, medals, gifts, the fan
 * group, the inbox and a live room. Every field is read and written through a plain getter and
 * setter with no checks or copying, so any field may be null when the source left it out. ItemList
 * and UserItem are nested holders for the navigation entries, and UserItem defines value equality
 * over its title, subtitle and level.
 */
package com.solrino.data.home;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.data.group.JoinedGroupResp;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.person.PersonGridSectionItem;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.talker.TalkerUserInfoResp;
import com.solrino.data.user.DataUserMedal;
import com.solrino.data.user.DailyExpGiftPackResp;
import com.solrino.data.user.UserHonorResp;
import com.solrino.data.user.level.DataLevelPrivilege;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BaseData, the same interface DataEmpty implements to serve as the payload type of
 * BaseResponse.
 */
public class DataHomeUser implements BaseData {

    /**
     * 功能List
     */
    private ItemList navigation;
    /**
     * Plain int with no range check; nothing in this class ties it to the navigation items.
     */
    private int column;

    /**
     * Declared as ArrayList rather than List, so its setter accepts only an ArrayList and its
     * getter returns one.
     */
    private ArrayList<DataGuardRanking> anchorRankList;
    private List<UserHonorResp> userHonorRespList;
    /**
     * 是否关注
     */
    private boolean isFollow;
    /**
     * Groups the per-kind work summaries (novel, radio drama, record, video and room); see
     * DataUserWorkResp.
     */
    private DataUserWorkResp userWorkResp;
    /**
     * 广播剧
     */
    private List<DataNovelDetailWithUserInfo> userWorks;
    /**
     * 文章
     */
    private List<TimelineItemResp> workList;
    /**
     * 文章数量
     */
    private long workCount;
    /**
     * Section entries for the profile grid, stored as given.
     */
    private List<PersonGridSectionItem> tabList;
    /**
     * 徽章列表
     */
    private List<DataUserMedal> userMedalInfoResp;
    /**
     * 礼物卡
     */
    private DataGiftCardResp giftCardResp;
    /**
     * 是否有在线房间
     */
    private DataLiveRoomInfo liveCard;
    /**
     * 粉丝团
     */
    private FansGroupResp fansGroupResp;
    /**
     * 收藏广播剧数量
     */
    private int userCollectionCount;
    /**
     * 收藏广播剧列表
     */
    private List<DataNovelDetailWithUserInfo> userCollections;
    /**
     * 配音的广播剧列表
     */
    private List<DataNovelDetailWithUserInfo> userDubForNovels;

    /**
     * Timeline items the user collected; separate from userCollections, which holds drama entries,
     * and from userCollectionCount, which is not derived from either list.
     */
    private List<TimelineItemResp> userCollectionList;

    private DataInBoxMsg inboxMessage;

    /**
     * Level privileges as delivered; the class does not compare them with any earlier list.
     */
    private List<DataLevelPrivilege> newLevelPrivilegeList;
    private DataUserExtInfo ext;

    private DataLiveAhchorRank facade;

    /**
     * 加入的群组数量
     */
    private int joinGroupCount;

    /**
     * 加入的群组列表
     */
    private List<DataGroupInfo> groupRespList;

    /**
     * Talker profile data kept as one nested object.
     */
    private TalkerUserInfoResp talkerUserInfoResp;

    /**
     * The user's own record, reusing the DataLogin type that DataInBoxMsg and DataMaterialDetail
     * also use for users.
     */
    private DataLogin userResp;

    /**
     * Kept apart from groupRespList and joinGroupCount; the class does not keep these three in
     * step.
     */
    private JoinedGroupResp joinedGroupResp;

    /**
     * 每日经验礼包
     */
    private DailyExpGiftPackResp userDailyExpGiftPackResp;

    public JoinedGroupResp getJoinedGroupResp(){return joinedGroupResp;};

    public void setJoinedGroupResp(JoinedGroupResp joinedGroupResp){this.joinedGroupResp= joinedGroupResp;};

    public DataLogin getUserResp(){return userResp;}

    public void setUserResp(DataLogin user){userResp= user;};

    public TalkerUserInfoResp getTalkerUserInfoResp() {
        return talkerUserInfoResp;
    }

    public void setTalkerUserInfoResp(TalkerUserInfoResp talkerUserInfoResp) {
        this.talkerUserInfoResp = talkerUserInfoResp;
    }

    public List<UserHonorResp> getUserHonorRespList() {
        return userHonorRespList;
    }

    public void setUserHonorRespList(List<UserHonorResp> userHonorRespList) {
        this.userHonorRespList = userHonorRespList;
    }

    public int getJoinGroupCount() {
        return joinGroupCount;
    }

    public void setJoinGroupCount(int joinGroupCount) {
        this.joinGroupCount = joinGroupCount;
    }

    public List<DataGroupInfo> getGroupRespList() {
        return groupRespList;
    }

    public void setGroupRespList(List<DataGroupInfo> groupRespList) {
        this.groupRespList = groupRespList;
    }

    /**
     * Returns the stored DataLiveAhchorRank object as is, possibly null.
     */
    public DataLiveAhchorRank getFacade() {
        return facade;
    }

    public void setFacade(DataLiveAhchorRank facade) {
        this.facade = facade;
    }

    public List<DataLevelPrivilege> getNewLevelPrivilegeList() {
        return newLevelPrivilegeList;
    }

    public void setNewLevelPrivilegeList(List<DataLevelPrivilege> newLevelPrivilegeList) {
        this.newLevelPrivilegeList = newLevelPrivilegeList;
    }

    public void setInboxMessage(DataInBoxMsg inboxMessage) {
        this.inboxMessage = inboxMessage;
    }

    public DataInBoxMsg getInboxMessage() {
        return inboxMessage;
    }

    public List<TimelineItemResp> getUserCollectionList() {
        return userCollectionList;
    }

    public void setUserCollectionList(List<TimelineItemResp> userCollectionList) {
        this.userCollectionList = userCollectionList;
    }

    /**
     * @return the liveCard
     */
    public DataLiveRoomInfo getLiveCard() {
        return liveCard;
    }

    /**
     * @param liveCard the liveCard to set
     */
    public void setLiveCard(DataLiveRoomInfo liveCard) {
        this.liveCard = liveCard;
    }

    /**
     * @return the navigation
     */
    public ItemList getNavigation() {
        return navigation;
    }

    /**
     * @param navigation the navigation to set
     */
    public void setNavigation(ItemList navigation) {
        this.navigation = navigation;
    }

    /**
     * @return the isFollow
     */
    public boolean isFollow() {
        // Under JavaBeans naming the pair isFollow/setFollow exposes a property called follow,
        // while the field is named isFollow, so tools that map by field and tools that map by
        // accessor see different names.
        return isFollow;
    }

    /**
     * @param isFollow the isFollow to set
     */
    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public List<TimelineItemResp> getWorkList() {
        return workList;
    }

    public void setWorkList(List<TimelineItemResp> workList) {
        this.workList = workList;
    }

    public void setUserWorks(List<DataNovelDetailWithUserInfo> userWorks) {
        this.userWorks = userWorks;
    }

    public List<DataNovelDetailWithUserInfo> getUserWorks() {
        return userWorks;
    }

    public DataUserWorkResp getUserWorkResp() {
        return userWorkResp;
    }

    public void setUserWorkResp(DataUserWorkResp userWorkResp) {
        this.userWorkResp = userWorkResp;
    }

    /**
     * @return the column
     */
    public int getColumn() {
        return column;
    }

    /**
     * @param column the column to set
     */
    public void setColumn(int column) {
        this.column = column;
    }

    public void setAnchorRankList(ArrayList<DataGuardRanking> anchorRankList) {
        this.anchorRankList = anchorRankList;
    }

    public ArrayList<DataGuardRanking> getAnchorRankList() {
        return anchorRankList;
    }

    public void setTabList(List<PersonGridSectionItem> tabList) {
        this.tabList = tabList;
    }

    public List<PersonGridSectionItem> getTabList() {
        return tabList;
    }

    /**
     * A long, unlike userCollectionCount and joinGroupCount, which are int; it is stored
     * independently of workList's size.
     */
    public long getWorkCount() {
        return workCount;
    }

    public void setWorkCount(long workCount) {
        this.workCount = workCount;
    }

    public List<DataUserMedal> getUserMedalInfoResp() {
        return userMedalInfoResp;
    }

    public void setUserMedalInfoResp(List<DataUserMedal> userMedalInfoResp) {
        this.userMedalInfoResp = userMedalInfoResp;
    }

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }

    public void setFansGroupResp(FansGroupResp fansGroupResp) {
        this.fansGroupResp = fansGroupResp;
    }

    public int getUserCollectionCount() {
        return userCollectionCount;
    }

    public void setUserCollectionCount(int userCollectionCount) {
        this.userCollectionCount = userCollectionCount;
    }

    public List<DataNovelDetailWithUserInfo> getUserCollections() {
        return userCollections;
    }

    public void setUserCollections(List<DataNovelDetailWithUserInfo> userCollections) {
        this.userCollections = userCollections;
    }

    public List<DataNovelDetailWithUserInfo> getUserDubForNovels() {
        return userDubForNovels;
    }

    public void setUserDubForNovels(List<DataNovelDetailWithUserInfo> userDubForNovels) {
        this.userDubForNovels = userDubForNovels;
    }

    public DataUserExtInfo getExt() {
        return ext;
    }

    public void setExt(DataUserExtInfo ext) {
        this.ext = ext;
    }

    public DailyExpGiftPackResp getUserDailyExpGiftPackResp() {
        return userDailyExpGiftPackResp;
    }

    public void setUserDailyExpGiftPackResp(DailyExpGiftPackResp userDailyExpGiftPackResp) {
        this.userDailyExpGiftPackResp = userDailyExpGiftPackResp;
    }

    public DataGiftCardResp getGiftCardResp() {
        return giftCardResp;
    }

    public void setGiftCardResp(DataGiftCardResp giftCardResp) {
        this.giftCardResp = giftCardResp;
    }

    /**
     * Navigation block: a count plus the list of entries.
     */
    public static class ItemList {

        /**
         * Stored separately from items, so it need not equal items.size(); callers that need the
         * real size should read the list.
         */
        private int count;
        private List<UserItem> items;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<UserItem> getItems() {
            return items;
        }

        public void setItems(List<UserItem> items) {
            this.items = items;
        }
    }

    /**
     * One navigation entry with a title, a stage subtitle and a stage level; instances compare by
     * value.
     */
    public static class UserItem {

        /**
         * These kind constants are not used by level or any other member here; level accepts any
         * int.
         */
        public static final int KIND_ONE = 1;
        public static final int KIND_TWO = 2;
        public static final int KIND_THREE = 3;
        public static final int KIND_FOUR = 4;

        /**
         * 标题
         * */
        private String title;
        /**
         * 阶段标题
         * */
        private String subtitle;
        /**
         * 阶段
         * */
        private int level;

        /**
         * Parameter order is title, level, subtitle, which differs from the field order, so two
         * String arguments cannot be swapped silently only if callers keep this order.
         */
        public UserItem(String title, int level, String subtitle) {
            this.title = title;
            this.level = level;
            this.subtitle = subtitle;
        }

        /**
         * Leaves title and subtitle null and level 0 so the item can be filled later through its
         * setters.
         */
        public UserItem() {
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Two items are equal when title and subtitle match with null equal to null, and the
         * levels are the same int.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (other == null) {
                return false;
            }

            UserItem copyOther = (UserItem) other;
            // Each String is compared null-safely: a null on this side matches only a null on the
            // other side, otherwise String.equals decides.
            return (title == null ? copyOther.title == null : title.equals(copyOther.title))
                    && (subtitle == null ? copyOther.subtitle == null : subtitle.equals(copyOther.subtitle))
                    && level == copyOther.level;
        }

        /**
         * Combines the same three fields that equals compares, so equal items always give equal
         * hash codes.
         */
        @Override
        public int hashCode() {
            // A null String contributes 0; for example title null, subtitle null, level 3 gives 0,
            // then 31*0+0=0, then 31*0+3=3.
            int result = title == null ? 0 : title.hashCode();
            result = 31 * result + (subtitle == null ? 0 : subtitle.hashCode());
            result = 31 * result + level;
            return result;
        }
    }
}
