/*
 * Describes one row of a settings list: its title, a string type key, a schema URL, a layout mode,
 * whether a right arrow shows, optional right-side text and a title color. The static strings are
 * keys that callers can compare with itemType, and the int constants are the two values named in
 * uiType's comment. The class has no logic beyond getters, setters and toString, so every default
 * comes from the field initialisers.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

import app.shared.AppConstants;

public class DataSettingInfo implements BaseData {
    /**
     * Keys are case-sensitive and mix styles: UNSUBSCRIBE is lowercase "unsubscribe" and
     * CHANGE_LOCALE uses underscores, so a match must use the exact text shown and not the
     * constant's name.
     */
    public static final String TERMS_SERVICE = "TermsService";
    public static final String PRIVACY_POLICY = "PrivacyPolicy";
    public static final String INTELLECTUAL_PROPERTY_POLICY = "IntellectualPropertyPolicy";
    public static final String COMMUNITY_GUIDELINES = "CommunityGuidelines";
    public static final String USER_AGREEMENT = "UserAgreement";
    public static final String UPDATE = "Update";
    public static final String CACHECLEAN = "CacheClean";
    public static final String PUSH_SETTING = "PushSetting";
    public static final String LOGOUT = "Logout";
    public static final String PERSONAL_DATA_AND_PERMISSION = "PersonalDataAndPermission";
    public static final String INFORMATION_COLLECTION_LIST = "InformationCollectionList";
    public static final String THIRD_PERSONAL_INFORMATION = "ThirdPersonalInformation";
    public static final String PERSONAL_INFORMATION_DISPLAY = "PersonalInformationDisplay";
    public static final String BLACKLIST = "BlackList";
    public static final String ACCOUNT_SAFE_AND_AUTH = "AccountSafeAndAuth";
    public static final String YOUTH = "Youth";
    public static final String LOGOFF = "Logoff";
    public static final String UNSUBSCRIBE = "unsubscribe";
    public static final String PLAYER_SETTING = "PlayerSetting";
    public static final String NET = "Net";
    public static final String AUTO_BUY_MANAGER = "auto_buy_manager";
    public static final String ABOUT_CONTAINER = "AboutContainer";
    public static final String CHANGE_LOCALE = "change_locale";
    public static final String DARK_MODE = "dark_mode";
    public static final String NOVEL_SHELF_VISIBLE_RANGE = "novel_shelf_visible_range";
    public static final String BACKGROUND_OPTIMIZATION = "BackgroundOptimization";
    public static final String PRIVILEGE_SETTING= "PrivilegeSetting";
    public static final String BOOK_AUTO_UNLOCK_MANAGER= "BookAutoUnlockManager";
    public static final String REPLAY_VISIBLE_RANGE = "ReplayVisibleRange";
    public static final String SUPER_STAR_SIGN_SWITCH = "SuperStarSignSwitch";
    public static final String VISITOR_ID = "visitorId";
    /**
     * 0 and 1 line up with the default layout and the centred title described in the uiType
     * comment below.
     */
    public static final int DEFAULT_UI = 0;
    public static final int DEFAULT_MIDDLE = 1;

    private String title;
    /**
     * A free-form string; any of the keys above, or any other value, can be stored, and it is null
     * until set.
     */
    private String itemType;
    /**
     * Stored as given; nothing here checks or parses the URL.
     */
    private String schemaUrl;

    // 0: 默认样式，
    // 1: 标题居中。
    private int uiType = DEFAULT_UI;
    // 是否显示右边的箭头, 默认显示
    private boolean mRightArrowVisibility = true;
    // 设置右边的文字
    private String mRightText;
    //cell的标题颜色值
    private int titleColor = AppConstants.Colors.color_text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    /**
     * Reads the arrow flag, which stays true unless setRightArrowVisibility(false) is called.
     */
    public boolean isRightArrowVisibility() {
        return mRightArrowVisibility;
    }

    public void setRightArrowVisibility(boolean rightArrowVisibility) {
        mRightArrowVisibility = rightArrowVisibility;
    }

    public String getRightText() {
        return mRightText;
    }

    public void setRightText(String rightText) {
        mRightText = rightText;
    }

    /**
     * Defaults to AppConstants.Colors.color_text; setTitleColor replaces it with whatever int is
     * passed, with no range check.
     */
    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public String toString() {
        // Wraps the three string fields and mRightText in single quotes, so a null field prints as
        // 'null' and an empty one as ''.
        return "DataSettingInfo{" +
                "title='" + title + '\'' +
                ", itemType='" + itemType + '\'' +
                ", schemaUrl='" + schemaUrl + '\'' +
                ", uiType=" + uiType +
                ", mRightArrowVisibility=" + mRightArrowVisibility +
                ", mRightText='" + mRightText + '\'' +
                ", titleColor=" + titleColor +
                '}';
    }
}
