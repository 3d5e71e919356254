/*
 * Holds the app configuration the server sends as one read-only bean: each field is set from the
 * server's payload and exposed through a getter, and no setters are shown. Most fields are plain
 * switches or texts that callers read directly. The acd value is the one field with logic: getAcd
 * hands it back as sent, while getDecryptACD decrypts it with a key the caller supplies. Two
 * fields use boxed types, so their getters can return null when the server sends nothing.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.encrypt.CryptoUtils;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.teenager.DataAldaTecCopywriting;

import java.util.List;

/**
 * The app configuration the server sends: switches for features, youth-mode and curfew settings, and DNS settings.
 */
public class DataConfiguration implements BaseData {
    /**
     * The one curfew type named here; compare it with getCurfewType(). Any other value is not
     * given a meaning in this class.
     */
    public static final int CURFEW_TYPE_ON = 1;

    private boolean isScanLoginSwitcher;
    /** Seconds between the home banners' pages; 0 keeps the banner's own interval. */
    private int bannerTimeInterval;

    public int getBannerTimeInterval() {
        return bannerTimeInterval;
    }

    private DataBigGiftSwitcher bigGiftSwitcher;
    /**
     * Kept encrypted as sent; getAcd returns these raw bytes as text, and getDecryptACD turns them
     * into plaintext.
     */
    private String acd;
    private String cfg;
    /**
     * Boxed so that a missing value stays null instead of false. Unboxing isEnableDNS() into a
     * boolean when it is null throws NullPointerException.
     */
    private Boolean enableDNS;
    private List<DataDnsSwitch> domainDnsSwitch;
    private boolean isAudioSupport;
    private boolean isDressUpCenterSwitcher;
    private boolean isHasChargeActivity;
    private boolean isPushSwitch;
    private boolean isQuestionSwitch;
    private boolean open_audit_mode;
    private boolean isUpdateUserInfoSwitch;
    private String updateUserInfoDesc;
    private ImgInfo commentWaterMarkPic;
    private boolean isAldaTecSwitch;
    private int aldaTecStatus;
    private List<DataAldaTecCopywriting> aldaTecCopyWritingList;
    private List<Integer> picCommentBizTypes;
    private boolean isShowCtidSetup;
    private DataCtidSetupConfigBean ctidSetupConfig;
    private int curfewType;
    private String curfewTitle;
    private String curfewDesc;
    private String curfewStartTime;
    private String curfewEndTime;
    private long antiAddictionTime;
    /** Seconds between the chat connection's heartbeats; 0 keeps the client's own. */
    private int imDefaultHeartbeat;
    /** Seconds after which the reader checks a lapsing membership again; 0 turns the check off. */
    private int checkExpireMemberTime = 60;

    public int getCheckExpireMemberTime() {
        return checkExpireMemberTime;
    }

    public boolean isScanLoginSwitcher() {
        return isScanLoginSwitcher;
    }

    public DataBigGiftSwitcher getBigGiftSwitcher() {
        return bigGiftSwitcher;
    }

    public String getAcd() {
        return acd;
    }

    public String getCfg() {
        return cfg;
    }

    public Boolean isEnableDNS() {
        return enableDNS;
    }

    public List<DataDnsSwitch> getDomainDnsSwitch() {
        return domainDnsSwitch;
    }

    public boolean isAudioSupport() {
        return isAudioSupport;
    }

    public boolean isDressUpCenterSwitcher() {
        return isDressUpCenterSwitcher;
    }

    public boolean isHasChargeActivity() {
        return isHasChargeActivity;
    }

    public boolean isPushSwitch() {
        return isPushSwitch;
    }

    public boolean isQuestionSwitch() {
        return isQuestionSwitch;
    }

    public boolean isOpen_audit_mode() {
        return open_audit_mode;
    }

    public boolean isUpdateUserInfoSwitch() {
        return isUpdateUserInfoSwitch;
    }

    public String getUpdateUserInfoDesc() {
        return updateUserInfoDesc;
    }

    public ImgInfo getCommentWaterMarkPic() {
        return commentWaterMarkPic;
    }

    public boolean isAldaTecSwitch() {
        return isAldaTecSwitch;
    }

    public int getAldaTecStatus() {
        return aldaTecStatus;
    }

    public List<DataAldaTecCopywriting> getAldaTecCopyWritingList() {
        return aldaTecCopyWritingList;
    }

    /** The business types whose comments may carry an image. */
    public List<Integer> getPicCommentBizTypes() {
        return picCommentBizTypes;
    }

    /** How many goods a post may bind; 6 when the server sends none. */
    private int dynamicBindGoodsNum = 6;
    /** How many places a post may bind; null when the server sends none. */
    private Integer dynamicBindPoiNum;

    public int getDynamicBindGoodsNum() {
        return dynamicBindGoodsNum;
    }

    /**
     * Callers must check for null before unboxing, unlike getDynamicBindGoodsNum, which is a
     * primitive int.
     */
    public Integer getDynamicBindPoiNum() {
        return dynamicBindPoiNum;
    }

    public boolean isShowCtidSetup() {
        return isShowCtidSetup;
    }

    public DataCtidSetupConfigBean getCtidSetupConfig() {
        return ctidSetupConfig;
    }

    public int getCurfewType() {
        return curfewType;
    }

    public String getCurfewTitle() {
        return curfewTitle;
    }

    public String getCurfewDesc() {
        return curfewDesc;
    }

    public String getCurfewStartTime() {
        return curfewStartTime;
    }

    public String getCurfewEndTime() {
        return curfewEndTime;
    }

    public long getAntiAddictionTime() {
        return antiAddictionTime;
    }

    public int getImDefaultHeartbeat() {
        return imDefaultHeartbeat;
    }

    /**
     * Decrypts acd with the caller's key through CryptoUtils. Any exception from decryption is
     * printed and turned into an empty string, so a wrong key and a failed decryption look the
     * same to the caller. Nothing is cached, so each call decrypts again.
     */
    public String getDecryptACD(String key) {
        try {
            return CryptoUtils.decrypt(this.acd, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
