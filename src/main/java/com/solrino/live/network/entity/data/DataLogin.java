/*
 * Carries one user's profile as the server sends it, used both for the signed-in account and for
 * other users. Most fields have getters only, and a few setters let callers patch a loaded profile
 * in place. setUserInfo copies the character and background parts from another profile. Several
 * flags arrive as numbers rather than booleans and are read through helpers that compare them with
 * fixed values. Membership, V status and noble status each come from a different field, so they
 * can disagree.
 */
package com.solrino.live.network.entity.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.avatarframe.DataAvatarFrame;
import com.solrino.data.gift.wall.DataAlbumAchievementInfo;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.person.DataBackgroundPicResp;
import com.solrino.data.person.DataRestPlayContentResp;
import com.solrino.data.radio.DataRadioDramaMusician;
import com.solrino.data.rank.DataUserRank;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.user.DataBindNumberInfo;
import com.solrino.data.user.DataCardResp;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.data.user.DataUserMedal;
import com.solrino.data.user.UserBrandStationResp;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.data.user.UserHonorResp;

import java.util.List;

/**
 * 用户信息：登录返回的当前账号，也是其他用户的资料（userResp）。字段名即接口的 JSON 字段名。
 */
public class DataLogin implements BaseData {

    /**
     * A separate field from id; getUidStr formats this one only, so code that needs a text id gets
     * uid, not id.
     */
    private long uid;
    private long id;
    /**
     * Nothing here replaces a missing nickname with a default, so getNickname can return null.
     */
    private String nickname;
    /**
     * Held apart from avatar; no method here falls back from one image field to the other.
     */
    private String headPortraitUrl;
    private String avatar;
    private String introduction;
    private String cellphone;
    private String birthday;
    private String remarkName;
    private String backgroundPicUrl;
    private String constellationDesc;
    private String guildName;
    private String ipLocation;
    private String vipInfo;
    private String txSign;
    private String randomAvatarDecor;
    private String representWork;
    private int gender;
    private int level;
    /**
     * 会员类型，0 为非会员，1 为常年会员
     */
    private int memberType;
    /**
     * Not read by isNewUser(), which looks only at the isNewUser field, so the two values can
     * disagree.
     */
    private int newUserType;
    /**
     * 1 为新注册用户
     */
    private int isNewUser;
    /**
     * 1 为主播
     */
    private int isAnchor;
    /**
     * 1 为已绑定手机号
     */
    private int isHasBind;
    /**
     * 1 为认证 V 用户
     */
    private byte isVip;
    /**
     * 登录来源，非 0 为第三方登录
     */
    private int source;
    private boolean isFollowed;
    private boolean nobleRenewProtect;
    private boolean stealthState;
    private boolean dramaMaster;
    private boolean honoredGuest;
    private boolean roomOwner;
    private boolean groupLeader;
    private boolean getNewHonor;
    private boolean letter;
    private boolean legalForThirdLogin;
    private boolean minor;
    private boolean userUnregister;
    private boolean recharge;
    private DataStaticUserInfo statisticInfo;
    /**
     * Its presence alone drives isNobleUser, so a non-null object with empty content still counts
     * as noble.
     */
    private DataNoble userNobleResp;
    private DataPrivilegeResp privilegeResp;
    private DataLiveRoomInfo roomResp;
    private DataBindNumberInfo numberInfo;
    private UserCharacterResp userCharacterResp;
    private DataCardResp cardResp;
    private DataBackgroundPicResp backgroundPicResp;
    private UserHonorResp userHonorResp;
    /**
     * Kept beside the single userHonorResp, and neither is derived from the other; like every list
     * field here it starts null, and nothing replaces it with an empty list, so callers must check
     * for null before iterating.
     */
    private List<UserHonorResp> userHonorRespList;
    /**
     * The setter stores the caller's list reference as it is, so later changes to that list show
     * through this object.
     */
    private List<DataUserMedal> userMedalInfoResp;
    private DataRestPlayContentResp restPlayContentResp;
    private DataRadioDramaMusician radioDramaMusicianResp;
    private DataBaseMarkLevel identifyLevelResp;
    /**
     * Same type as identifyLevelResp but a separate value; the two are never merged here.
     */
    private DataBaseMarkLevel userMarkOrMusician;
    private DataGuardSealActivity passerActivityResp;
    private UserBrandStationResp userBrandStationResp;
    private DataFansGroupLevelInfoResp fansGroupLevelInfoResp;
    private List<DataMasterStaff> dramaMasterStaffRespList;
    private List<DataAvatarFrame> avatarFrameList;
    private DataUserRank userRankResp;
    private DataAlbumAchievementInfo albumAchievementInfo;

    public long getUid() {
        return uid;
    }

    /**
     * Decimal text of uid, e.g. 1024 gives "1024"; an unset uid stays 0 and gives "0", never null.
     */
    public String getUidStr() {
        return String.valueOf(uid);
    }

    public long getId() {
        return id;
    }

    /**
     * Changes id only; uid and getUidStr are unaffected.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 昵称为空时为空字符串
     */
    public String getNicknameFormat() {
        // Only null is replaced; an empty or blank nickname is returned as it is.
        return nickname == null ? "" : nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public String getConstellationDesc() {
        return constellationDesc;
    }

    public String getGuildName() {
        return guildName;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public String getTxSign() {
        return txSign;
    }

    public String getRandomAvatarDecor() {
        return randomAvatarDecor;
    }

    public String getRepresentWork() {
        return representWork;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getMemberType() {
        return memberType;
    }

    /**
     * 会员（K 会员）：会员类型不为 0
     */
    public boolean isVipUser() {
        // Any positive type counts: 1 gives true, 0 gives false, and a negative value also gives
        // false.
        return memberType > 0;
    }

    /**
     * Same answer as isVipUser; isKVipUser, isPayVipUser and isPayedUser all delegate to it, so
     * changing its rule changes all three.
     */
    public boolean isKVipUser() {
        return isVipUser();
    }

    public boolean isPayVipUser() {
        return isVipUser();
    }

    public boolean isPayedUser() {
        return isVipUser();
    }

    public int getNewUserType() {
        return newUserType;
    }

    public void setNewUserType(int newUserType) {
        this.newUserType = newUserType;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    /**
     * isNewUser() reads the value set here, so pass 1 to mark a new user; any other number reads
     * as not new.
     */
    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isNewUser() {
        // Only exactly 1 counts; 0 or any other value, e.g. 2, gives false.
        return isNewUser == 1;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsHasBind(int isHasBind) {
        this.isHasBind = isHasBind;
    }

    public boolean isHasBind() {
        // Anything but 1, including the default 0 when the field is absent, reads as unbound, and
        // isNoHasBind is always the opposite.
        return isHasBind == 1;
    }

    public boolean isNoHasBind() {
        return !isHasBind();
    }

    public void setIsVip(byte isVip) {
        this.isVip = isVip;
    }

    public boolean isAuthKVip() {
        return isVip == 1;
    }

    /**
     * No helper turns this into a login-kind check, so callers compare the raw number themselves.
     */
    public int getSource() {
        return source;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    /**
     * Changes only this object; nothing here sends the new state anywhere.
     */
    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    /**
     * 贵族：带有贵族信息
     */
    public boolean isNobleUser() {
        return userNobleResp != null;
    }

    public boolean isNobleRenewProtect() {
        return nobleRenewProtect;
    }

    public boolean isStealthState() {
        return stealthState;
    }

    public boolean isDramaMaster() {
        return dramaMaster;
    }

    public boolean isHonoredGuest() {
        return honoredGuest;
    }

    public boolean isRoomOwner() {
        return roomOwner;
    }

    public boolean isGroupLeader() {
        return groupLeader;
    }

    public boolean isGetNewHonor() {
        return getNewHonor;
    }

    public void setGetNewHonor(boolean getNewHonor) {
        this.getNewHonor = getNewHonor;
    }

    /** The account's recharge flag, which the recharge page clears once a payment has gone through. */
    public void setRecharge(boolean recharge) {
        this.recharge = recharge;
    }

    public boolean isLetter() {
        return letter;
    }

    public boolean isLegalForThirdLogin() {
        return legalForThirdLogin;
    }

    public boolean isMinor() {
        return minor;
    }

    public boolean isUserUnregister() {
        return userUnregister;
    }

    public DataStaticUserInfo getStatisticInfo() {
        return statisticInfo;
    }

    public DataNoble getUserNobleResp() {
        return userNobleResp;
    }

    public DataPrivilegeResp getPrivilegeResp() {
        return privilegeResp;
    }

    public void setPrivilegeResp(DataPrivilegeResp privilegeResp) {
        this.privilegeResp = privilegeResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public DataBindNumberInfo getNumberInfo() {
        return numberInfo;
    }

    public UserCharacterResp getUserCharacterResp() {
        return userCharacterResp;
    }

    public void setUserCharacterResp(UserCharacterResp userCharacterResp) {
        this.userCharacterResp = userCharacterResp;
    }

    public DataCardResp getCardResp() {
        return cardResp;
    }

    public void setCardResp(DataCardResp cardResp) {
        this.cardResp = cardResp;
    }

    public DataBackgroundPicResp getBackgroundPicResp() {
        return backgroundPicResp;
    }

    public void setBackgroundPicResp(DataBackgroundPicResp backgroundPicResp) {
        this.backgroundPicResp = backgroundPicResp;
    }

    public UserHonorResp getUserHonorResp() {
        return userHonorResp;
    }

    public List<UserHonorResp> getUserHonorRespList() {
        return userHonorRespList;
    }

    public List<DataUserMedal> getUserMedalInfoResp() {
        return userMedalInfoResp;
    }

    public void setUserMedalInfoResp(List<DataUserMedal> userMedalInfoResp) {
        this.userMedalInfoResp = userMedalInfoResp;
    }

    public DataRestPlayContentResp getRestPlayContentResp() {
        return restPlayContentResp;
    }

    public DataRadioDramaMusician getRadioDramaMusicianResp() {
        return radioDramaMusicianResp;
    }

    public DataBaseMarkLevel getIdentifyLevelResp() {
        return identifyLevelResp;
    }

    public DataBaseMarkLevel getUserMarkOrMusician() {
        return userMarkOrMusician;
    }

    public DataGuardSealActivity getPasserActivityResp() {
        return passerActivityResp;
    }

    public UserBrandStationResp getUserBrandStationResp() {
        return userBrandStationResp;
    }

    public DataFansGroupLevelInfoResp getFansGroupLevelInfoResp() {
        return fansGroupLevelInfoResp;
    }

    public List<DataMasterStaff> getDramaMasterStaffRespList() {
        return dramaMasterStaffRespList;
    }

    public List<DataAvatarFrame> getAvatarFrameList() {
        return avatarFrameList;
    }

    public void setAvatarFrameList(List<DataAvatarFrame> avatarFrameList) {
        // As with the medal list, the caller's list is kept, not copied.
        this.avatarFrameList = avatarFrameList;
    }

    public DataUserRank getUserRankResp() {
        return userRankResp;
    }

    public DataAlbumAchievementInfo getAlbumAchievementInfo() {
        return albumAchievementInfo;
    }

    public void setAlbumAchievementInfo(DataAlbumAchievementInfo albumAchievementInfo) {
        this.albumAchievementInfo = albumAchievementInfo;
    }

    /**
     * 用资料页返回的用户更新角色与背景图
     */
    public void setUserInfo(DataLogin data) {
        // data must not be null, because it is read without a check. Only these two parts are
        // copied, by reference. A null in data clears the matching field here, and every other
        // field stays as it was.
        userCharacterResp = data.getUserCharacterResp();
        backgroundPicResp = data.getBackgroundPicResp();
    }
}
