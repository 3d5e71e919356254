package com.solrino.live.network.entity.data;

import com.solrino.base.network.BaseData;

/**
 * A user as the backend sends it: the signed-in account, or another user's profile. Field names
 * are the JSON keys.
 */
public class DataLogin implements BaseData {

    private long uid;
    private long id;
    private long goldPrice;
    private long payNumber;
    private long watchNumber;
    private long hotScore;
    private long diamondBalance;
    private long gold;
    private long nobleGold;
    private long commentCount;
    private long likeCount;
    private int gender;
    private int level;
    private int memberType;
    private int newUserType;
    private int nobleStatus;
    private int status;
    private int itemType;
    private int isNewUser;
    private int isAnchor;
    private boolean isFollowed;
    private boolean isHasBind;
    private boolean isVip;
    private boolean nobleUser;
    private boolean kVipUser;
    private boolean vipUser;
    private boolean nobleRenewProtect;
    private boolean stealthState;
    private boolean dramaMaster;
    private boolean payVipUser;
    private boolean payedUser;
    private boolean honoredGuest;
    private boolean roomOwner;
    private boolean groupLeader;
    private boolean authKVip;
    private boolean getNewHonor;
    private boolean letter;
    private boolean legalForThirdLogin;
    private boolean minor;
    private boolean userUnregister;
    private String nickname;
    private String headPortraitUrl;
    private String introduction;
    private String cellphone;
    private String backPic;
    private String birthday;
    private String remarkName;
    private String avatar;
    private String title;
    private String backgroundPicUrl;
    private String source;
    private String constellationDesc;
    private String liveStartTime;
    private String guildName;
    private String ipLocation;
    private String vipInfo;
    private String txSign;
    private String randomAvatarDecor;
    private String name;
    private String content;
    private String coverPicUrl;
    private String representWork;
    private String goodsDesc;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public long getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(long payNumber) {
        this.payNumber = payNumber;
    }

    public long getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(long watchNumber) {
        this.watchNumber = watchNumber;
    }

    public long getHotScore() {
        return hotScore;
    }

    public void setHotScore(long hotScore) {
        this.hotScore = hotScore;
    }

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(long diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getNobleGold() {
        return nobleGold;
    }

    public void setNobleGold(long nobleGold) {
        this.nobleGold = nobleGold;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getNewUserType() {
        return newUserType;
    }

    public void setNewUserType(int newUserType) {
        this.newUserType = newUserType;
    }

    public int getNobleStatus() {
        return nobleStatus;
    }

    public void setNobleStatus(int nobleStatus) {
        this.nobleStatus = nobleStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getConstellationDesc() {
        return constellationDesc;
    }

    public void setConstellationDesc(String constellationDesc) {
        this.constellationDesc = constellationDesc;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }

    public String getTxSign() {
        return txSign;
    }

    public void setTxSign(String txSign) {
        this.txSign = txSign;
    }

    public String getRandomAvatarDecor() {
        return randomAvatarDecor;
    }

    public void setRandomAvatarDecor(String randomAvatarDecor) {
        this.randomAvatarDecor = randomAvatarDecor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getRepresentWork() {
        return representWork;
    }

    public void setRepresentWork(String representWork) {
        this.representWork = representWork;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public boolean isNobleUser() {
        return nobleUser;
    }

    public void setNobleUser(boolean nobleUser) {
        this.nobleUser = nobleUser;
    }

    public boolean isKVipUser() {
        return kVipUser;
    }

    public void setKVipUser(boolean kVipUser) {
        this.kVipUser = kVipUser;
    }

    public boolean isVipUser() {
        return vipUser;
    }

    public void setVipUser(boolean vipUser) {
        this.vipUser = vipUser;
    }

    public boolean isNobleRenewProtect() {
        return nobleRenewProtect;
    }

    public void setNobleRenewProtect(boolean nobleRenewProtect) {
        this.nobleRenewProtect = nobleRenewProtect;
    }

    public boolean isStealthState() {
        return stealthState;
    }

    public void setStealthState(boolean stealthState) {
        this.stealthState = stealthState;
    }

    public boolean isDramaMaster() {
        return dramaMaster;
    }

    public void setDramaMaster(boolean dramaMaster) {
        this.dramaMaster = dramaMaster;
    }

    public boolean isPayVipUser() {
        return payVipUser;
    }

    public void setPayVipUser(boolean payVipUser) {
        this.payVipUser = payVipUser;
    }

    public boolean isPayedUser() {
        return payedUser;
    }

    public void setPayedUser(boolean payedUser) {
        this.payedUser = payedUser;
    }

    public boolean isHonoredGuest() {
        return honoredGuest;
    }

    public void setHonoredGuest(boolean honoredGuest) {
        this.honoredGuest = honoredGuest;
    }

    public boolean isRoomOwner() {
        return roomOwner;
    }

    public void setRoomOwner(boolean roomOwner) {
        this.roomOwner = roomOwner;
    }

    public boolean isGroupLeader() {
        return groupLeader;
    }

    public void setGroupLeader(boolean groupLeader) {
        this.groupLeader = groupLeader;
    }

    public boolean isAuthKVip() {
        return authKVip;
    }

    public void setAuthKVip(boolean authKVip) {
        this.authKVip = authKVip;
    }

    public boolean isGetNewHonor() {
        return getNewHonor;
    }

    public void setGetNewHonor(boolean getNewHonor) {
        this.getNewHonor = getNewHonor;
    }

    public boolean isLetter() {
        return letter;
    }

    public void setLetter(boolean letter) {
        this.letter = letter;
    }

    public boolean isLegalForThirdLogin() {
        return legalForThirdLogin;
    }

    public void setLegalForThirdLogin(boolean legalForThirdLogin) {
        this.legalForThirdLogin = legalForThirdLogin;
    }

    public boolean isMinor() {
        return minor;
    }

    public void setMinor(boolean minor) {
        this.minor = minor;
    }

    public boolean isUserUnregister() {
        return userUnregister;
    }

    public void setUserUnregister(boolean userUnregister) {
        this.userUnregister = userUnregister;
    }

    /** The uid as text. */
    public String getUidStr() {
        return String.valueOf(uid);
    }

    /** The nickname, or "" when there is none. */
    public String getNicknameFormat() {
        return nickname == null ? "" : nickname;
    }

    /** 1 for a new user, else 0. */
    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isNewUser() {
        return isNewUser == 1;
    }

    /** 1 for an anchor, else 0. */
    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        this.isFollowed = followed;
    }

    /** Whether a phone number is bound to the account. */
    public boolean isHasBind() {
        return isHasBind;
    }

    public void setIsHasBind(boolean hasBind) {
        this.isHasBind = hasBind;
    }

    public boolean isNoHasBind() {
        return !isHasBind;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean vip) {
        this.isVip = vip;
    }
}
