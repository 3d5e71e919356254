package com.solrino.data.config;

import com.solrino.base.network.BaseData;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.teenager.DataAldaTecCopywriting;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataConfiguration implements BaseData {
    private String acd;
    private List<DataAldaTecCopywriting> aldaTecCopyWritingList;
    private int aldaTecStatus;
    private long antiAddictionTime;
    private DataBigGiftSwitcher bigGiftSwitcher;
    private String cfg;
    private ImgInfo commentWaterMarkPic;
    private DataCtidSetupConfigBean ctidSetupConfig;
    private String curfewDesc;
    private long curfewEndTime;
    private long curfewStartTime;
    private String curfewTitle;
    private int curfewType;
    private List<Object> data;
    private String decryptACD;
    private String domainDnsSwitch;
    private int effective_read_word_num;
    private long heart_duration;
    private boolean aldaTecSwitch;
    private boolean audioSupport;
    private boolean dressUpCenterSwitcher;
    private boolean enableDNS;
    private boolean hasChargeActivity;
    private boolean open_audit_mode;
    private boolean open_home_page_mourn;
    private boolean pushSwitch;
    private boolean questionSwitch;
    private boolean scanLoginSwitcher;
    private boolean showCtidSetup;
    private boolean updateUserInfoSwitch;
    private int logType;
    private String loginAuthSecret;
    private String lsc;
    private String oneKeyLoginAppKey;
    private String updateUserInfoDesc;

    public String getAcd() {
        return acd;
    }

    public void setAcd(String acd) {
        this.acd = acd;
    }

    public List<DataAldaTecCopywriting> getAldaTecCopyWritingList() {
        return aldaTecCopyWritingList;
    }

    public void setAldaTecCopyWritingList(List<DataAldaTecCopywriting> aldaTecCopyWritingList) {
        this.aldaTecCopyWritingList = aldaTecCopyWritingList;
    }

    public int getAldaTecStatus() {
        return aldaTecStatus;
    }

    public void setAldaTecStatus(int aldaTecStatus) {
        this.aldaTecStatus = aldaTecStatus;
    }

    public long getAntiAddictionTime() {
        return antiAddictionTime;
    }

    public void setAntiAddictionTime(long antiAddictionTime) {
        this.antiAddictionTime = antiAddictionTime;
    }

    public DataBigGiftSwitcher getBigGiftSwitcher() {
        return bigGiftSwitcher;
    }

    public void setBigGiftSwitcher(DataBigGiftSwitcher bigGiftSwitcher) {
        this.bigGiftSwitcher = bigGiftSwitcher;
    }

    public String getCfg() {
        return cfg;
    }

    public void setCfg(String cfg) {
        this.cfg = cfg;
    }

    public ImgInfo getCommentWaterMarkPic() {
        return commentWaterMarkPic;
    }

    public void setCommentWaterMarkPic(ImgInfo commentWaterMarkPic) {
        this.commentWaterMarkPic = commentWaterMarkPic;
    }

    public DataCtidSetupConfigBean getCtidSetupConfig() {
        return ctidSetupConfig;
    }

    public void setCtidSetupConfig(DataCtidSetupConfigBean ctidSetupConfig) {
        this.ctidSetupConfig = ctidSetupConfig;
    }

    public String getCurfewDesc() {
        return curfewDesc;
    }

    public void setCurfewDesc(String curfewDesc) {
        this.curfewDesc = curfewDesc;
    }

    public long getCurfewEndTime() {
        return curfewEndTime;
    }

    public void setCurfewEndTime(long curfewEndTime) {
        this.curfewEndTime = curfewEndTime;
    }

    public long getCurfewStartTime() {
        return curfewStartTime;
    }

    public void setCurfewStartTime(long curfewStartTime) {
        this.curfewStartTime = curfewStartTime;
    }

    public String getCurfewTitle() {
        return curfewTitle;
    }

    public void setCurfewTitle(String curfewTitle) {
        this.curfewTitle = curfewTitle;
    }

    public int getCurfewType() {
        return curfewType;
    }

    public void setCurfewType(int curfewType) {
        this.curfewType = curfewType;
    }

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    public String getDecryptACD() {
        return decryptACD;
    }

    public void setDecryptACD(String decryptACD) {
        this.decryptACD = decryptACD;
    }

    public String getDomainDnsSwitch() {
        return domainDnsSwitch;
    }

    public void setDomainDnsSwitch(String domainDnsSwitch) {
        this.domainDnsSwitch = domainDnsSwitch;
    }

    public int getEffective_read_word_num() {
        return effective_read_word_num;
    }

    public void setEffective_read_word_num(int effective_read_word_num) {
        this.effective_read_word_num = effective_read_word_num;
    }

    public long getHeart_duration() {
        return heart_duration;
    }

    public void setHeart_duration(long heart_duration) {
        this.heart_duration = heart_duration;
    }

    public boolean isAldaTecSwitch() {
        return aldaTecSwitch;
    }

    public void setAldaTecSwitch(boolean aldaTecSwitch) {
        this.aldaTecSwitch = aldaTecSwitch;
    }

    public boolean isAudioSupport() {
        return audioSupport;
    }

    public void setAudioSupport(boolean audioSupport) {
        this.audioSupport = audioSupport;
    }

    public boolean isDressUpCenterSwitcher() {
        return dressUpCenterSwitcher;
    }

    public void setDressUpCenterSwitcher(boolean dressUpCenterSwitcher) {
        this.dressUpCenterSwitcher = dressUpCenterSwitcher;
    }

    public boolean isEnableDNS() {
        return enableDNS;
    }

    public void setEnableDNS(boolean enableDNS) {
        this.enableDNS = enableDNS;
    }

    public boolean isHasChargeActivity() {
        return hasChargeActivity;
    }

    public void setHasChargeActivity(boolean hasChargeActivity) {
        this.hasChargeActivity = hasChargeActivity;
    }

    public boolean isOpen_audit_mode() {
        return open_audit_mode;
    }

    public void setOpen_audit_mode(boolean open_audit_mode) {
        this.open_audit_mode = open_audit_mode;
    }

    public boolean isOpen_home_page_mourn() {
        return open_home_page_mourn;
    }

    public void setOpen_home_page_mourn(boolean open_home_page_mourn) {
        this.open_home_page_mourn = open_home_page_mourn;
    }

    public boolean isPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(boolean pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public boolean isQuestionSwitch() {
        return questionSwitch;
    }

    public void setQuestionSwitch(boolean questionSwitch) {
        this.questionSwitch = questionSwitch;
    }

    public boolean isScanLoginSwitcher() {
        return scanLoginSwitcher;
    }

    public void setScanLoginSwitcher(boolean scanLoginSwitcher) {
        this.scanLoginSwitcher = scanLoginSwitcher;
    }

    public boolean isShowCtidSetup() {
        return showCtidSetup;
    }

    public void setShowCtidSetup(boolean showCtidSetup) {
        this.showCtidSetup = showCtidSetup;
    }

    public boolean isUpdateUserInfoSwitch() {
        return updateUserInfoSwitch;
    }

    public void setUpdateUserInfoSwitch(boolean updateUserInfoSwitch) {
        this.updateUserInfoSwitch = updateUserInfoSwitch;
    }

    public int getLogType() {
        return logType;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public String getLoginAuthSecret() {
        return loginAuthSecret;
    }

    public void setLoginAuthSecret(String loginAuthSecret) {
        this.loginAuthSecret = loginAuthSecret;
    }

    public String getLsc() {
        return lsc;
    }

    public void setLsc(String lsc) {
        this.lsc = lsc;
    }

    public String getOneKeyLoginAppKey() {
        return oneKeyLoginAppKey;
    }

    public void setOneKeyLoginAppKey(String oneKeyLoginAppKey) {
        this.oneKeyLoginAppKey = oneKeyLoginAppKey;
    }

    public String getUpdateUserInfoDesc() {
        return updateUserInfoDesc;
    }

    public void setUpdateUserInfoDesc(String updateUserInfoDesc) {
        this.updateUserInfoDesc = updateUserInfoDesc;
    }
}
