/*
 * Gathers everything a user home page shows into one mutable holder: the user record, live and
 * ranking data, groups, honors, counts, content lists and the tab setup. Each field is reached
 * only through a matching getter and setter that stores or returns the reference as given, so a
 * list handed in stays shared with the caller. The nested Navigation holds NavigationTab entries
 * and the code of the tab shown first, using the same 1 to 4 codes the tab constants name.
 * NavigationTab alone defines equality, so tabs compare and hash by their three values.
 */
package com.solrino.person.network.data;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.data.group.DataJoinedGroupResp;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.home.DataInBoxMsg;
import com.solrino.data.home.DataUserExtInfo;
import com.solrino.data.home.DataUserWorkResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.person.PersonGridSectionItem;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.user.DataUserMedal;
import com.solrino.data.user.UserDailyExpGiftPack;
import com.solrino.data.user.UserHonorResp;
import com.solrino.data.user.level.DataLevelPrivilege;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so a new instance starts with every reference field null, the int
 * fields and workCount at 0 and isFollow false, and each getter returns that default until its
 * setter runs.
 */
public class DataHomeUser implements BaseData {

    private DataLogin userResp;

    // 用户共同直播间
    private DataLiveRoomInfo liveCard;
    // 粉丝排行
    private ArrayList<DataGuardRanking> anchorRankList;

    // 粉丝团
    private FansGroupResp fansGroupResp;

    // 缘分卡
    private DataGiftCardResp giftCardResp;

    // 我加入的群组
    private DataJoinedGroupResp joinedGroupResp;

    // 虚拟的顶部用户信息数据
    private DataLiveAhchorRank facade;

    // 已经加入的群组数量
    private int joinGroupCount;

    /**
     * A plain int with no rule attached; it reads 0 until setColumn is called, and nothing in this
     * class limits its range.
     */
    private int column;

    /**
     * The honor and medal lists are kept by reference, so later changes made through the list the
     * caller passed in also show through the getter.
     */
    private List<UserHonorResp> userHonorRespList;

    private List<DataUserMedal> userMedalInfoResp;

    // 关注、粉丝等信息
    private DataUserExtInfo ext;

    // 私信相关信息
    private DataInBoxMsg inboxMessage;

    // 最新的等级特权对象列表
    private List<DataLevelPrivilege> newLevelPrivilegeList;

    // 管理群组列表
    private List<DataGroupInfo> groupRespList;

    // 个人中心的tab列表
    private List<PersonGridSectionItem> tabList;

    // 个人中心的起始tab
    private Navigation navigation;

    // 每日经验红包
    private UserDailyExpGiftPack userDailyExpGiftPackResp;

    // 我的收藏数量
    private int userCollectionCount;

    // 我的收藏列表数据
    private List<TimelineItemResp> userCollectionList;

    // 用户发布的动态数量
    private long workCount;

    // 用户动态列表数据
    private List<TimelineItemResp> workList;

    // 用户作品数据数据
    private DataUserWorkResp userWorkResp;

    // 该用户收藏的小说数据列表
    private List<DataNovelDetailWithUserInfo> userCollections;

    // 该用户为之配音的小说数据列表
    private List<DataNovelDetailWithUserInfo> userDubForNovels;

    // 该用户的原创作品列表
    private List<DataNovelDetailWithUserInfo> userWorks;

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    /**
     * Reads the isFollow field declared further down; Java lets a method use a field declared
     * later in the same class.
     */
    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public DataJoinedGroupResp getJoinedGroupResp() {
        return joinedGroupResp;
    }

    public void setJoinedGroupResp(DataJoinedGroupResp joinedGroupResp) {
        this.joinedGroupResp = joinedGroupResp;
    }

    public DataLiveRoomInfo getLiveCard() {
        return liveCard;
    }

    public void setLiveCard(DataLiveRoomInfo liveCard) {
        this.liveCard = liveCard;
    }

    /**
     * False by default, so the user reads as not followed until setFollow(true) runs.
     */
    private boolean isFollow;

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }

    public void setFansGroupResp(FansGroupResp fansGroupResp) {
        this.fansGroupResp = fansGroupResp;
    }

    public DataGiftCardResp getGiftCardResp() {
        return giftCardResp;
    }

    public void setGiftCardResp(DataGiftCardResp giftCardResp) {
        this.giftCardResp = giftCardResp;
    }

    public DataLiveAhchorRank getFacade() {
        return facade;
    }

    public void setFacade(DataLiveAhchorRank facade) {
        this.facade = facade;
    }

    public int getJoinGroupCount() {
        return joinGroupCount;
    }

    public void setJoinGroupCount(int joinGroupCount) {
        this.joinGroupCount = joinGroupCount;
    }

    public List<UserHonorResp> getUserHonorRespList() {
        return userHonorRespList;
    }

    public void setUserHonorRespList(List<UserHonorResp> userHonorRespList) {
        this.userHonorRespList = userHonorRespList;
    }

    public List<DataUserMedal> getUserMedalInfoResp() {
        return userMedalInfoResp;
    }

    public void setUserMedalInfoResp(List<DataUserMedal> userMedalInfoResp) {
        this.userMedalInfoResp = userMedalInfoResp;
    }

    public DataUserExtInfo getExt() {
        return ext;
    }

    public void setExt(DataUserExtInfo ext) {
        this.ext = ext;
    }


    public DataInBoxMsg getInboxMessage() {
        return inboxMessage;
    }

    public void setInboxMessage(DataInBoxMsg inboxMessage) {
        this.inboxMessage = inboxMessage;
    }

    public List<DataLevelPrivilege> getNewLevelPrivilegeList() {
        return newLevelPrivilegeList;
    }

    public void setNewLevelPrivilegeList(List<DataLevelPrivilege> newLevelPrivilegeList) {
        this.newLevelPrivilegeList = newLevelPrivilegeList;
    }

    public List<DataGroupInfo> getGroupRespList() {
        return groupRespList;
    }

    public void setGroupRespList(List<DataGroupInfo> groupRespList) {
        this.groupRespList = groupRespList;
    }


    public List<PersonGridSectionItem> getTabList() {
        return tabList;
    }

    public void setTabList(List<PersonGridSectionItem> tabList) {
        this.tabList = tabList;
    }

    public UserDailyExpGiftPack getUserDailyExpGiftPackResp() {
        return userDailyExpGiftPackResp;
    }

    public void setUserDailyExpGiftPackResp(UserDailyExpGiftPack userDailyExpGiftPackResp) {
        this.userDailyExpGiftPackResp = userDailyExpGiftPackResp;
    }

    /**
     * Set on its own, apart from userCollectionList, so it can differ from that list's size.
     */
    public int getUserCollectionCount() {
        return userCollectionCount;
    }

    public void setUserCollectionCount(int userCollectionCount) {
        this.userCollectionCount = userCollectionCount;
    }

    public List<TimelineItemResp> getUserCollectionList() {
        return userCollectionList;
    }

    public void setUserCollectionList(List<TimelineItemResp> userCollectionList) {
        this.userCollectionList = userCollectionList;
    }

    /**
     * A long, unlike the int counts, and stored apart from workList with no link to that list's
     * size.
     */
    public long getWorkCount() {
        return workCount;
    }

    public void setWorkCount(long workCount) {
        this.workCount = workCount;
    }

    public List<TimelineItemResp> getWorkList() {
        return workList;
    }

    public void setWorkList(List<TimelineItemResp> workList) {
        this.workList = workList;
    }

    public DataUserWorkResp getUserWorkResp() {
        return userWorkResp;
    }

    public void setUserWorkResp(DataUserWorkResp userWorkResp) {
        this.userWorkResp = userWorkResp;
    }

    /**
     * userCollections, userDubForNovels and userWorks share one element type but are separate
     * lists; setting one leaves the others unchanged.
     */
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

    public List<DataNovelDetailWithUserInfo> getUserWorks() {
        return userWorks;
    }

    public void setUserWorks(List<DataNovelDetailWithUserInfo> userWorks) {
        this.userWorks = userWorks;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }

    /**
     * Typed as ArrayList rather than List, so a caller of the setter must pass an ArrayList.
     */
    public ArrayList<DataGuardRanking> getAnchorRankList() {
        return anchorRankList;
    }

    public void setAnchorRankList(ArrayList<DataGuardRanking> anchorRankList) {
        this.anchorRankList = anchorRankList;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }


    /**
     * One tab of the personal page: a display name, an int businessType and a string bizType; the
     * constants name the codes 1 to 4 that the Navigation comment also lists.
     */
    public static class NavigationTab {
        /**
         * Leaves name and bizType null and businessType 0, a value outside the four constants;
         * equals and hashCode accept null in both strings.
         */
        public NavigationTab() {
        }

        /**
         * 关于他
         */
        public static final int ABOUT_SOMEONE = 1;
        /**
         * 动态
         */
        public static final int DYNAMIC = 2;
        /**
         * 直播
         */
        public static final int LIVE = 3;
        /**
         * 小说
         */
        public static final int NOVEL = 4;
        private String name;

        private int businessType;

        private String bizType;

        /**
         * Sets all three values at once with no check on businessType, so any int is accepted, not
         * only the four constants.
         */
        public NavigationTab(String name, int businessType, String bizType) {
            this.name = name;
            this.businessType = businessType;
            this.bizType = bizType;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        /**
         * Two tabs are equal when name, bizType and businessType all match, two null strings
         * counting as a match; a null argument gives false.
         */
        @Override
        public boolean equals(@Nullable Object object) {
            if (object == null) {
                return false;
            }
            NavigationTab tab = (NavigationTab) object;
            // Each string is null-checked before equals is called, so two tabs built with the
            // empty constructor are equal.
            return ((((name == null) ? tab.name == null : name.equals(tab.name)))
                    && ((bizType == null ? tab.bizType == null : bizType.equals(tab.bizType)))
                    && businessType == tab.businessType);
        }

        @Override
        public int hashCode() {
            // Uses the same three fields that equals compares, so equal tabs hash alike; for
            // example a null name, null bizType and businessType 3 give 0, then 31*0+0=0, then
            // 31*0+3=3.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (bizType != null ? bizType.hashCode() : 0);
            result = 31 * result + businessType;
            return result;
        }
    }

    /**
     * navigation 中内容
     * 要显示的tab的列表，业务定义：1 关于他，2 动态，3 直播，4 小说
     */
    public static class Navigation {
        /**
         * Kept by reference and null until setNavigations is called, so a reader must check it
         * before iterating.
         */
        private List<NavigationTab> navigations;

        public List<NavigationTab> getNavigations() {
            return navigations;
        }

        public void setNavigations(List<NavigationTab> navigations) {
            this.navigations = navigations;
        }
        /**
         默认显示，业务定义：1 关于他，2 动态，3 直播，4 小说
         */
        private int defaultDisplay;

        /**
         * Returns 0 until setDefaultDisplay runs, a value that matches none of the four listed
         * codes.
         */
        public int getDefaultDisplay() {
            return defaultDisplay;
        }

        public void setDefaultDisplay(int defaultDisplay) {
            this.defaultDisplay = defaultDisplay;
        }
    }

}
