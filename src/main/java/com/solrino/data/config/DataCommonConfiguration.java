/*
 * Holds app-wide settings as one data object: feature switches, default tab indexes, resource
 * locations, time gaps, and nested log, DNS and guide settings. Most fields are plain
 * getter/setter pairs with no checks, while a few getters derive a value instead. The strings acd
 * and cfg stay encrypted in memory and are decrypted only when read. cfg uses a key fetched from
 * EncryptConfigHolder and acd uses a key the caller passes in. Both reads swallow failures and
 * return an empty string, and toString reports most stored fields.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.utils.encrypt.CryptoUtils;

import java.util.List;

import log.Logger2;

public class DataCommonConfiguration implements BaseData {
    /**
     * Log tag used only by getCfg when decryption fails.
     */
    private static final String TAG = "DataCommonConfiguration";
    /**
     * Initial value of messagePullTime, held until setMessagePullTime stores something else.
     */
    public static final int DEFAULT_PLAYBACK_MSG_PULL_TIME_SPAN = 2;
    // 加密后的ACD
    private String acd;
    // 加密的cfg
    private String cfg;
    // 审核模式
    private int auditPattern;

    private boolean novelTabSwitch;//小说tab开关

    //穿山甲广告开关
    private boolean pangolinAdvSwitch;
    //穿山甲广告出现概率
    private int pangolinAdvRate;
    private String pangolinSlotId;//穿山甲slot id

    //首页默认tab
    private int recommendDefaultIndex;
    //个人中心推荐默认tab
    private int personalRecommendIndex;

    /**
     * The resource location here and the MD5 text on the next field are set independently, so a
     * caller updating one should update the other to keep them matched.
     */
    private String newbieResourceUrl;
    private String newbieResourceMd5;

    private boolean showProtocolWindow;
    /**
     * Kept apart from showProtocolWindow; nothing in this class ties the flag to the version
     * number.
     */
    private int latestProtocolVersion; //最新的协议版本号

    // 剧集tab是否展示
    private boolean dramaTabIsShow;

    //是否展示草编视频tab  默认为true
    private boolean showGrassVideoTab = true;

    //视频是否可展示Lottie礼物
    private boolean videoCanShowLottieGift;
    /**
     * Returned exactly as stored; this class does not parse it.
     */
    private String grassVideoUidStr;
    //日志配置
    private DataLogSetup logSetupConfig;

    // 域名DNS开关
    private List<DataDnsSwitch> domainDnsSwitch;

    //拉取历史消息时间跨度
    private int messagePullTime = DEFAULT_PLAYBACK_MSG_PULL_TIME_SPAN;

    // 阿里播放器开关总开关
    private boolean aliPlayerSwitch;

    // 图片加载框架开关
    private boolean pictureLoaderSwitch;

    //是否展示礼物墙
    private boolean prinoLiaShowSwitcher;

    private boolean letterWithDrawSwitch;

    //是否允许DNS解析
    private Boolean enableDNS;

    //是否允许IMDNS解析
    private Boolean enableIMDNS;

    //是否开启MP4格式资源
    private boolean isMp4ResourceSwitch = true;

    //允许DNS上报
    private boolean dnsReportSwitch;
    //ASH总开关
    private boolean ashSwitch;

    //PK排行榜总开关
    private boolean pkRankSwitch;

    //Webp总开关
    private boolean webpSwitch;

    //开启灰度推荐用户
    private boolean recommendGrayUserSwitch;

    //游客走推荐
    private boolean recommendVisitorSwitch;

    //直播端引导配置
    private DataGuideLive popGuideConfig;

    /**
     * Read and written only through its getter and setter, and left out of toString, as is
     * canReEditGap.
     */
    private int canWithDrawGap;

    //重新编辑时间间隔
    private int canReEditGap;

    /**
     * Returns the stored ciphertext, not plain text; getDecryptACD gives the decoded value.
     */
    public String getAcd() {
        return acd;
    }

    /**
     * Reads true until set otherwise, because the field initializer sets it to true.
     */
    public boolean isMp4ResourceSwitch() {
        return isMp4ResourceSwitch;
    }

    /**
     * Takes the name without the is prefix but writes the same isMp4ResourceSwitch field the
     * getter reads.
     */
    public void setMp4ResourceSwitch(boolean mp4ResourceSwitch) {
        isMp4ResourceSwitch = mp4ResourceSwitch;
    }

    public int getAuditPattern() {
        return auditPattern;
    }

    public int getCanReEditGap() {
        return canReEditGap;
    }

    public void setCanReEditGap(int canReEditGap) {
        this.canReEditGap = canReEditGap;
    }

    public int getCanWithDrawGap() {
        return canWithDrawGap;
    }

    public void setCanWithDrawGap(int canWithDrawGap) {
        this.canWithDrawGap = canWithDrawGap;
    }

    /**
     * 解密cfg后返回明文，失败时返回空串
     */
    public String getCfg() {
        // The key is fetched from EncryptConfigHolder on every call, so a changed key applies on
        // the next read. Nothing is cached. Any exception is logged with only its message and
        // swallowed, including a NullPointerException if getEncryptConfig returns null.
        try {
            return CryptoUtils.decrypt(cfg, EncryptConfigHolder.getEncryptConfig().getCfg());
        } catch (Exception e) {
            Logger2.log(TAG, "getCfg error = " + e.getMessage());
        }
        // A failed decryption and an empty plain text both come back as an empty string, so
        // callers cannot tell them apart.
        return "";
    }

    /**
     * For example, auditPattern 1 gives true, while 0, 2 or any other value gives false.
     */
    public boolean isVisitorModelOpen() {
        return auditPattern == 1;
    }

    public void setCfg(String cfg) {
        this.cfg = cfg;
    }

    public void setAuditPattern(int auditPattern) {
        this.auditPattern = auditPattern;
    }

    public boolean isVideoCanShowLottieGift() {
        return videoCanShowLottieGift;
    }

    public void setVideoCanShowLottieGift(boolean videoCanShowLottieGift) {
        this.videoCanShowLottieGift = videoCanShowLottieGift;
    }

    public void setNewbieResourceUrl(String newbieResourceUrl) {
        this.newbieResourceUrl = newbieResourceUrl;
    }

    /**
     * Returns 2 (DEFAULT_PLAYBACK_MSG_PULL_TIME_SPAN) unless a setter stored another value; no
     * range check is applied, so zero or negative values pass through.
     */
    public int getMessagePullTime() {
        return messagePullTime;
    }

    public void setMessagePullTime(int messagePullTime) {
        this.messagePullTime = messagePullTime;
    }

    public String getNewbieResourceMd5() {
        return newbieResourceMd5;
    }

    public String getNewbieResourceUrl() {
        return newbieResourceUrl;
    }

    public void setNewbieResourceMd5(String newbieResourceMd5) {
        this.newbieResourceMd5 = newbieResourceMd5;
    }

    public int getLatestProtocolVersion() {
        return latestProtocolVersion;
    }

    public void setLatestProtocolVersion(int latestProtocolVersion) {
        this.latestProtocolVersion = latestProtocolVersion;
    }

    public boolean isShowProtocolWindow() {
        return showProtocolWindow;
    }

    /**
     * The field is a boxed Boolean with no initializer, so this is null unless filled in.
     * Assigning the result to a boolean then throws NullPointerException. isEnableIMDNS behaves
     * the same way.
     */
    public Boolean isEnableDNS() {
        return enableDNS;
    }

    public Boolean isEnableIMDNS() {
        return enableIMDNS;
    }

    public void setShowProtocolWindow(boolean showProtocolWindow) {
        this.showProtocolWindow = showProtocolWindow;
    }

    public int getRecommendDefaultIndex() {
        return recommendDefaultIndex;
    }

    public void setRecommendDefaultIndex(int recommendDefaultIndex) {
        this.recommendDefaultIndex = recommendDefaultIndex;
    }

    public int getPersonalRecommendIndex() {
        return personalRecommendIndex;
    }

    public void setPersonalRecommendIndex(int personalRecommendIndex) {
        this.personalRecommendIndex = personalRecommendIndex;
    }

    public boolean isPangolinAdvSwitch() {
        return pangolinAdvSwitch;
    }

    public void setPangolinAdvSwitch(boolean pangolinAdvSwitch) {
        this.pangolinAdvSwitch = pangolinAdvSwitch;
    }

    public int getPangolinAdvRate() {
        return pangolinAdvRate;
    }

    public void setPangolinAdvRate(int pangolinAdvRate) {
        this.pangolinAdvRate = pangolinAdvRate;
    }

    public String getPangolinSlotId() {
        return pangolinSlotId;
    }

    public void setPangolinSlotId(String pangolinSlotId) {
        this.pangolinSlotId = pangolinSlotId;
    }

    public boolean isNovelTabSwitch() {
        return novelTabSwitch;
    }

    public void setNovelTabSwitch(boolean novelTabSwitch) {
        this.novelTabSwitch = novelTabSwitch;
    }

    /**
     * Reads the same videoCanShowLottieGift field as isVideoCanShowLottieGift, so the two getters
     * always agree.
     */
    public boolean isPhoneLandVideoCanShowGift() {
        return videoCanShowLottieGift;
    }

    public void setWebpSwitch(boolean webpSwitch){
        this.webpSwitch = webpSwitch;
    }
    public boolean isWebpSwitch(){
        return webpSwitch;
    }

    public boolean isDramaTabIsShow() {
        return dramaTabIsShow;
    }

    public void setDramaTabIsShow(boolean dramaTabIsShow) {
        this.dramaTabIsShow = dramaTabIsShow;
    }

    /**
     * True by default from the field initializer.
     */
    public boolean isShowGrassVideoTab() {
        return showGrassVideoTab;
    }

    public void setShowGrassVideoTab(boolean showGrassVideoTab) {
        this.showGrassVideoTab = showGrassVideoTab;
    }


    /**
     * Returns the stored list reference itself, which may be null; changes made through it change
     * this object.
     */
    public List<DataDnsSwitch> getDomainDnsSwitch() {
        return domainDnsSwitch;
    }

    public void setDomainDnsSwitch(List<DataDnsSwitch> domainDnsSwitch) {
        this.domainDnsSwitch = domainDnsSwitch;
    }

    public boolean isAliPlayerSwitch() {
        return aliPlayerSwitch;
    }

    /**
     * Both the stored aliPlayerSwitch and the caller's gkDnsSwitch must be true. For example,
     * stored true with argument false returns false.
     */
    public boolean isUserAliPlayer(boolean gkDnsSwitch){
        return aliPlayerSwitch&&gkDnsSwitch;
    }

    public void setAliPlayerSwitch(boolean aliPlayerSwitch) {
        this.aliPlayerSwitch = aliPlayerSwitch;
    }

    public boolean isPictureLoaderSwitch() {
        return pictureLoaderSwitch;
    }

    public void setPictureLoaderSwitch(boolean pictureLoaderSwitch) {
        this.pictureLoaderSwitch = pictureLoaderSwitch;
    }

    public String getGrassVideoUidStr() {
        return grassVideoUidStr;
    }

    public void setGrassVideoUidStr(String grassVideoUidStr) {
        this.grassVideoUidStr = grassVideoUidStr;
    }

    public void setLogSetupConfig(DataLogSetup logSetupConfig) {
        this.logSetupConfig = logSetupConfig;
    }

    public DataLogSetup getLogSetupConfig() {
        return logSetupConfig;
    }


    public boolean isPrinoLiaShowSwitcher() {
        return prinoLiaShowSwitcher;
    }

    public void setPrinoLiaShowSwitcher(boolean prinoLiaShowSwitcher) {
        this.prinoLiaShowSwitcher = prinoLiaShowSwitcher;
    }

    public boolean isLetterWithDrawSwitch() {
        return letterWithDrawSwitch;
    }

    public void setLetterWithDrawSwitch(boolean letterWithDrawSwitch) {
        this.letterWithDrawSwitch = letterWithDrawSwitch;
    }

    public void setDnsReportSwitch(boolean dnsReportSwitch) {
        this.dnsReportSwitch = dnsReportSwitch;
    }

    public boolean isDnsReportSwitch() {
        return dnsReportSwitch;
    }

    public boolean isAshSwitch() {
        return ashSwitch;
    }

    public void setAshSwitch(boolean ashSwitch) {
        this.ashSwitch = ashSwitch;
    }

    public void setPkRankSwitch(boolean pkRankSwitch){
        this.pkRankSwitch = pkRankSwitch;
    }
    /**
     * The name differs from setPkRankSwitch, but both use the pkRankSwitch field.
     */
    public boolean isPkRankShow() {
        return pkRankSwitch;
    }

    public boolean isRecommendGrayUserSwitch() {
        return recommendGrayUserSwitch;
    }

    public void setRecommendGrayUserSwitch(boolean recommendGrayUserSwitch) {
        this.recommendGrayUserSwitch = recommendGrayUserSwitch;
    }

    public boolean isRecommendVisitorSwitch() {
        return recommendVisitorSwitch;
    }

    public void setRecommendVisitorSwitch(boolean recommendVisitorSwitch) {
        this.recommendVisitorSwitch = recommendVisitorSwitch;
    }

    public DataGuideLive getPopGuideConfig() {
        return popGuideConfig;
    }

    public void setPopGuideConfig(DataGuideLive popGuideConfig) {
        this.popGuideConfig = popGuideConfig;
    }

    /**
     * Unlike getCfg, the key comes from the caller, and a failure prints the stack trace instead
     * of going through Logger2. Either way the result is an empty string.
     */
    public String getDecryptACD(String key) {
        try {
            return CryptoUtils.decrypt(this.acd, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * cfg appears in its encrypted form; acd, logSetupConfig, popGuideConfig, canWithDrawGap and
     * canReEditGap are left out.
     */
    @Override
    public String toString() {
        return "DataCommonConfiguration{" +
                "novelTabSwitch=" + novelTabSwitch +
                ", cfg='" + cfg + '\'' +
                ", auditPattern=" + auditPattern +
                ", pangolinAdvSwitch=" + pangolinAdvSwitch +
                ", pangolinAdvRate=" + pangolinAdvRate +
                ", pangolinSlotId='" + pangolinSlotId + '\'' +
                ", recommendDefaultIndex=" + recommendDefaultIndex +
                ", personalRecommendIndex=" + personalRecommendIndex +
                ", newbieResourceUrl='" + newbieResourceUrl + '\'' +
                ", newbieResourceMd5='" + newbieResourceMd5 + '\'' +
                ", showProtocolWindow=" + showProtocolWindow +
                ", latestProtocolVersion=" + latestProtocolVersion +
                ", dramaTabIsShow=" + dramaTabIsShow +
                ", showGrassVideoTab=" + showGrassVideoTab +
                ", domainDnsSwitch=" + domainDnsSwitch +
                ", messagePullTime=" + messagePullTime +
                ", aliPlayerSwitch=" + aliPlayerSwitch +
                ", pictureLoaderSwitch=" + pictureLoaderSwitch +
                ", prinoLiaShowSwitcher=" + prinoLiaShowSwitcher +
                ", letterWithDrawSwitch=" + letterWithDrawSwitch +
                ", enableDNS=" + enableDNS +
                ", enableIMDNS=" + enableIMDNS +
                ", grassVideoUidStr='" + grassVideoUidStr + '\'' +
                ", dnsReportSwitch=" + dnsReportSwitch +
                ", ashSwitch=" + ashSwitch +
                ", isMp4ResourceSwitch=" + isMp4ResourceSwitch +
                ", videoCanShowLottieGift=" + videoCanShowLottieGift +
                ", pkRankSwitch=" + pkRankSwitch +
                ", webpSwitch=" + webpSwitch +
                ", recommendGrayUserSwitch=" + recommendGrayUserSwitch +
                ", recommendVisitorSwitch=" + recommendVisitorSwitch +
                '}';
    }
}
