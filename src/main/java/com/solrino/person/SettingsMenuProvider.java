/*
 * Builds the grouped item lists for the settings screen. getSettingList assembles five fixed
 * groups once and stores them as JSON. On every call, filterSettingList parses that JSON into
 * fresh objects and adds a push entry and a youth-mode entry depending on login state and
 * configuration. getSimpleSettingList builds a smaller two-group list once and returns that same
 * list after that. Titles are read from string resources at build time, and clearCache drops both
 * caches so the next calls build again.
 */
package com.solrino.person;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.utils.ChannelUtils;
import com.solrino.base.utils.JsonUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.youth.YouthConfigProvider;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.person.DataSettingInfo;
import com.solrino.data.person.DataSettingListInfo;

import java.util.ArrayList;
import java.util.List;

import app.shared.AppContextHolder;

/**
 * Section IDs 1 to 5 follow the order in which getSettingList adds its groups, and
 * filterSettingList finds the shelf and protocol groups by ID. getSimpleSettingList uses the
 * literals "2" and "3" for its protocol and cache groups, so the same ID names a different group
 * in each list.
 */
public class SettingsMenuProvider {
    // 账号与安全 setting item ID
    public static final String ACCOUNT_SECTION_ID= "1";
    // 书架与阅读 setting item ID
    private static final String SHELF_SECTION_ID= "2";
    // 协议与授权 setting item ID
    private static final String PROTOCOL_SECTION_ID= "3";
    // 缓存与会话 setting item ID
    private static final String CACHE_SECTION_ID= "4";
    // 退出登录 setting item ID
    private static final String LOGOUT_SECTION_ID= "5";
    // 渠道号
    private static final String CHANNEL_CODE_29= "29";
    /**
     * Assigned only when getSettingList builds the JSON, and read by filterSettingList for the
     * push and youth titles. The JSON is null on the first call and after clearCache, so a build
     * always comes before a filter.
     */
    private static Context appContext;
    // 完整设置项（按登录状态过滤后）
    private static List<DataSettingListInfo> cachedSettings = new ArrayList<>();
    // 精简设置项
    private static List<DataSettingListInfo> cachedSimpleSettings;
    // 最原始的json
    private static String cachedSettingsJson;
    // 空字符串
    public static final String EMPTY_TEXT = "";

    /**
     * The built list has one item in group 1, three in group 2, seven in group 3, one in group 4
     * and one in group 5, thirteen before filtering. Only the JSON is kept, because
     * filterSettingList adds entries to the lists it parses. Reparsing gives fresh lists on each
     * call, so repeated calls never stack a second push or youth entry.
     */
    public static List<DataSettingListInfo> getSettingList() {
        if (TextUtils.isEmpty(cachedSettingsJson)) {
            appContext = AppContextHolder.getInstance().getContext();
            List<DataSettingListInfo> settingList = new ArrayList<>();
            // 账号与安全分组
            DataSettingListInfo accountGroup = new DataSettingListInfo();
            accountGroup.setId(ACCOUNT_SECTION_ID);
            List<DataSettingInfo> accountItems = new ArrayList<>();
            DataSettingInfo accountSafeAndAuth = new DataSettingInfo();
            accountSafeAndAuth.setTitle(appContext.getString(R.string.person_settings_account_and_auth));
            accountSafeAndAuth.setItemType("AccountSafeAndAuth");
            accountItems.add(accountSafeAndAuth);
            accountGroup.setItemResp(accountItems);
            settingList.add(accountGroup);

            // 书架与阅读分组
            DataSettingListInfo shelfGroup = new DataSettingListInfo();
            shelfGroup.setId(SHELF_SECTION_ID);
            List<DataSettingInfo> shelfItems = new ArrayList<>();
            DataSettingInfo shelfSetting = new DataSettingInfo();
            shelfSetting.setTitle(appContext.getString(R.string.person_settings_shelf_visible_range));
            shelfSetting.setItemType("novel_shelf_visible_range");
            shelfItems.add(shelfSetting);

            // 黑名单
            DataSettingInfo blackList = new DataSettingInfo();
            blackList.setTitle(appContext.getString(R.string.person_settings_black_list));
            blackList.setItemType("BlackList");
            shelfItems.add(blackList);
            // 自动解锁
            DataSettingInfo autoUnlockSetting = new DataSettingInfo();
            autoUnlockSetting.setTitle(appContext.getString(R.string.person_auto_unlock_manager));
            autoUnlockSetting.setItemType("BookAutoUnlockManager");
            shelfItems.add(autoUnlockSetting);
            shelfGroup.setItemResp(shelfItems);
            settingList.add(shelfGroup);

            // 协议与授权分组
            DataSettingListInfo protocolGroup = new DataSettingListInfo();
            protocolGroup.setId(PROTOCOL_SECTION_ID);
            List<DataSettingInfo> protocolItems = new ArrayList<>();
            DataSettingInfo userAgreement = new DataSettingInfo();
            userAgreement.setTitle(appContext.getString(R.string.person_setting_user_agreement));
            userAgreement.setItemType("UserAgreement");
            protocolItems.add(userAgreement);
            // 隐私政策
            DataSettingInfo privacyPolicy = new DataSettingInfo();
            privacyPolicy.setTitle(appContext.getString(R.string.person_settings_privacy_policy));
            privacyPolicy.setItemType("PrivacyPolicy");
            protocolItems.add(privacyPolicy);
            // 个人数据与权限
            DataSettingInfo personalData = new DataSettingInfo();
            personalData.setTitle(appContext.getString(R.string.person_setting_personal_data_and_permission));
            personalData.setItemType("PersonalDataAndPermission");
            protocolItems.add(personalData);
            // 个人信息收集清单
            DataSettingInfo infoCollection = new DataSettingInfo();
            infoCollection.setTitle(appContext.getString(R.string.person_settings_information_collection_list));
            infoCollection.setItemType("InformationCollectionList");
            protocolItems.add(infoCollection);
            // 第三方个人信息共享清单
            DataSettingInfo thirdPartyInfo = new DataSettingInfo();
            thirdPartyInfo.setTitle(appContext.getString(R.string.person_settings_third_personal_information));
            thirdPartyInfo.setItemType("ThirdPersonalInformation");
            protocolItems.add(thirdPartyInfo);

            // 渠道号比较，结果未使用
            TextUtils.equals(CHANNEL_CODE_29, ChannelUtils.getChannel(appContext));
            // 关于
            DataSettingInfo aboutUs = new DataSettingInfo();
            aboutUs.setTitle(appContext.getString(R.string.person_settings_about));
            aboutUs.setItemType("AboutContainer");
            protocolItems.add(aboutUs);

            // 网络诊断
            DataSettingInfo netDingo = new DataSettingInfo();
            netDingo.setTitle(appContext.getString(R.string.person_settings_net_digno));
            netDingo.setItemType("Net");
            protocolItems.add(netDingo);

            protocolGroup.setItemResp(protocolItems);
            settingList.add(protocolGroup);

            // 缓存与会话
            DataSettingListInfo cacheGroup = new DataSettingListInfo();
            cacheGroup.setId(CACHE_SECTION_ID);
            List<DataSettingInfo> cacheItems = new ArrayList<>();
            // 缓存清理
            DataSettingInfo cacheClean = new DataSettingInfo();
            cacheClean.setTitle(appContext.getString(R.string.person_settings_cache_clean));
            cacheClean.setItemType("CacheClean");
            cacheItems.add(cacheClean);
            cacheGroup.setItemResp(cacheItems);
            settingList.add(cacheGroup);

            // 退出登录
            DataSettingListInfo logoutGroup = new DataSettingListInfo();
            logoutGroup.setId(LOGOUT_SECTION_ID);
            List<DataSettingInfo> logoutItems = new ArrayList<>();
            DataSettingInfo logout = new DataSettingInfo();
            logout.setTitle(appContext.getString(R.string.person_settings_logout));
            logout.setItemType("Logout");
            // Only the logout item gets ui type 1; every other item keeps what DataSettingInfo
            // starts with.
            logout.setUiType(1);
            logoutItems.add(logout);
            logoutGroup.setItemResp(logoutItems);
            settingList.add(logoutGroup);

            cachedSettingsJson = JsonUtils.toJson(settingList);
        }

        return filterSettingList(cachedSettingsJson);
    }

    private static List<DataSettingListInfo> filterSettingList(String json) {
        // cachedSettings is one shared list: it is cleared, refilled and returned itself. A list a
        // caller got earlier therefore changes on the next getSettingList and becomes empty on
        // clearCache.
        cachedSettings.clear();
        cachedSettings.addAll(JsonUtils.parseList(json, DataSettingListInfo.class));
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            // 未登录，不显示 推送设置 和 青少年模式
            return cachedSettings;
        }

        DataConfiguration config = LoginInfoManager.getInstance().getDataConfiguration();
        boolean canSuperStarSignContract = LoginInfoManager.getInstance().canSuperStarSignContract();
        // canPublishNovel only means a configuration object exists. The loop runs when either it
        // or the contract flag is true; otherwise nothing is added, not even the youth entry.
        boolean canPublishNovel = config != null;
        if (canPublishNovel || canSuperStarSignContract) {
            for (DataSettingListInfo info : cachedSettings) {
                // The && order also guards config, since isPushSwitch runs only after
                // canPublishNovel has shown config is non-null. The push entry goes to index 0,
                // ahead of the three shelf items, and continue skips the youth check for this
                // group.
                if (TextUtils.equals(info.getId(), SHELF_SECTION_ID) && canPublishNovel && config.isPushSwitch()) {
                    // 展示推送设置
                    DataSettingInfo push = new DataSettingInfo();
                    push.setTitle(appContext.getString(R.string.person_settings_push_msg_settting));
                    push.setItemType("PushSetting");
                    info.getItemResp().add(0, push);
                    continue;
                }
                // Fetched again for each non-shelf group. Example: logged in, no
                // DataConfiguration, contract flag true and youth switch on. The loop runs, the
                // shelf branch is skipped, and group 3 gets Youth appended as its eighth item,
                // after Net.
                DataConfiguration configuration = YouthConfigProvider.INSTANCE.getConfiguration();
                if (TextUtils.equals(info.getId(), PROTOCOL_SECTION_ID) && configuration != null && configuration.isAldaTecSwitch()) {
                    // 青少年模式开关
                    DataSettingInfo teenage = new DataSettingInfo();
                    teenage.setTitle(appContext.getString(R.string.youth_model));
                    teenage.setItemType("Youth");
                    info.getItemResp().add(teenage);
                }
            }
        }

        return cachedSettings;
    }

    public static List<DataSettingListInfo> getSimpleSettingList() {
        // Built once; the same list object is returned on every call, so a caller's changes to it
        // persist until clearCache.
        if (cachedSimpleSettings == null) {
            Context context = AppContextHolder.getInstance().appContext;
            cachedSimpleSettings = new ArrayList<>();
            // 协议与授权分组
            DataSettingListInfo protocolGroup = new DataSettingListInfo();
            // Holds the same seven items as group 3 of the full list, but under ID 2.
            protocolGroup.setId("2");
            List<DataSettingInfo> protocolItems = new ArrayList<>();
            DataSettingInfo userAgreement = new DataSettingInfo();
            userAgreement.setTitle(context.getString(R.string.person_setting_user_agreement));
            userAgreement.setItemType("UserAgreement");
            protocolItems.add(userAgreement);
            // 隐私政策
            DataSettingInfo privacyPolicy = new DataSettingInfo();
            privacyPolicy.setTitle(context.getString(R.string.person_settings_privacy_policy));
            privacyPolicy.setItemType("PrivacyPolicy");
            protocolItems.add(privacyPolicy);
            // 个人数据与权限
            DataSettingInfo personalData = new DataSettingInfo();
            personalData.setTitle(context.getString(R.string.person_setting_personal_data_and_permission));
            personalData.setItemType("PersonalDataAndPermission");
            protocolItems.add(personalData);
            // 个人信息收集清单
            DataSettingInfo infoCollection = new DataSettingInfo();
            infoCollection.setTitle(context.getString(R.string.person_settings_information_collection_list));
            infoCollection.setItemType("InformationCollectionList");
            protocolItems.add(infoCollection);
            // 第三方个人信息共享清单
            DataSettingInfo thirdPartyInfo = new DataSettingInfo();
            thirdPartyInfo.setTitle(context.getString(R.string.person_settings_third_personal_information));
            thirdPartyInfo.setItemType("ThirdPersonalInformation");
            protocolItems.add(thirdPartyInfo);
            // 渠道号比较，结果未使用
            TextUtils.equals(CHANNEL_CODE_29, ChannelUtils.getChannel(context));
            // 关于
            DataSettingInfo aboutUs = new DataSettingInfo();
            aboutUs.setTitle(context.getString(R.string.person_settings_about));
            aboutUs.setItemType("AboutContainer");
            protocolItems.add(aboutUs);
            // 网络诊断
            DataSettingInfo netDingo = new DataSettingInfo();
            netDingo.setTitle(context.getString(R.string.person_settings_net_digno));
            netDingo.setItemType("Net");
            protocolItems.add(netDingo);

            protocolGroup.setItemResp(protocolItems);
            cachedSimpleSettings.add(protocolGroup);

            // 缓存与会话
            DataSettingListInfo cacheGroup = new DataSettingListInfo();
            // The cache group is ID 3 here, where the full list uses 4. There is no account, shelf
            // or logout group, and no login filtering is applied.
            cacheGroup.setId("3");
            List<DataSettingInfo> cacheItems = new ArrayList<>();
            // 缓存清理
            DataSettingInfo cacheClean = new DataSettingInfo();
            cacheClean.setTitle(context.getString(R.string.person_settings_cache_clean));
            cacheClean.setItemType("CacheClean");
            cacheItems.add(cacheClean);
            cacheGroup.setItemResp(cacheItems);
            cachedSimpleSettings.add(cacheGroup);
        }

        return cachedSimpleSettings;
    }

    /**
     * Clears the lists in place before dropping the references, so lists already handed out also
     * become empty. Nulling cachedSettingsJson and cachedSimpleSettings makes the next
     * getSettingList and getSimpleSettingList rebuild and read their titles from resources again.
     */
    public static void clearCache() {
        if (cachedSettings != null) {
            cachedSettings.clear();
        }
        if (cachedSimpleSettings != null) {
            cachedSimpleSettings.clear();
            cachedSimpleSettings = null;
        }
        cachedSettingsJson = null;
    }
}
