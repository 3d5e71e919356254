/*
 * Gathers the profile page's state from the launching Intent and two network calls, then hands it
 * to a UserProfileUI. parseIntent must run first, because both requests use the uid it sets.
 * loadUserData starts the base-info and tab-list requests together; their answers can arrive in
 * either order. Base info replaces loginData and liveCard, and refreshOnResume repeats that
 * request on later resumes. The tab list sets dynamicType and always ends in onTabListLoaded,
 * falling back to default tabs when the server gives none.
 */
package com.solrino.person.personal.homepage;

import android.content.Intent;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.ApiCall;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.person.DataPersonalTabList;
import com.solrino.data.person.DataUserBaseInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.ThemeVariantHelper;
import com.solrino.person.network.data.DataPersonalTabs;
import com.solrino.person.network.response.ResponsePersonTab;
import com.solrino.person.personal.center.theme.net.MineApiServices;
import com.solrino.response.ResponseUserBaseInfo;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the profile page (UserProfileActivity): the user's top from personal/homepage/getUserBaseInfo
 * and the page's tabs from dynamic/homepage/tab/list, the requests of the theme copy's data source.
 */
public class UserProfilePresenter extends BaseMvpLifecycle<UserProfileUI> {

    /**
     * On this error code the page closes (the server's toast, if any, has shown).
     */
    private static final int ERROR_CODE_CLOSE = 1328;

    /**
     * Stays -1 when parseIntent has not run or the Intent carries no id, and it is sent as is.
     */
    private long uid = -1;
    /**
     * Replaced by the user in each base-info answer that has one.
     */
    private DataLogin loginData;
    private int cardHeight;
    /**
     * Passed unchanged to onTabListLoaded; -1 means no tab was asked for.
     */
    private int toTabId = -1;
    private int subTabId = UserProfileActivity.NO_SUB_TAB_ID;
    /**
     * Overwritten on every non-null base-info answer, even with null.
     */
    private DataPersonalCommunicateResp liveCard;
    /**
     * Set only when the tab list answer has data; otherwise it stays null.
     */
    private String dynamicType;
    /**
     * False until the first refreshOnResume call.
     */
    private boolean resumed;

    /**
     * The user comes as login data (launchWithLogin) or as an id; the login data's uid wins.
     */
    public void parseIntent(Intent intent) {
        // A null Intent leaves every field at its default.
        if (intent == null) {
            return;
        }
        Serializable info = intent.getSerializableExtra(UserProfileActivity.KEY_USER_INFO);
        // The instanceof test also covers a missing extra, because null is not an instance of
        // DataLogin.
        loginData = info instanceof DataLogin ? (DataLogin) info : null;
        // Example: login data with uid 7 and KEY_USER_ID 9 gives 7; with no login data it gives 9,
        // or -1 if that extra is also absent.
        uid = loginData != null ? loginData.getUid() : intent.getLongExtra(UserProfileActivity.KEY_USER_ID, -1);
        cardHeight = intent.getIntExtra(UserProfileActivity.KEY_USER_CARD_HEIGHT, 0);
        toTabId = intent.getIntExtra(UserProfileActivity.KEY_TAB_INDEX, -1);
        subTabId = intent.getIntExtra(UserProfileActivity.KEY_SUB_TAB_ID, UserProfileActivity.NO_SUB_TAB_ID);
    }

    public long getUid() {
        return uid;
    }

    public DataLogin getLoginData() {
        return loginData;
    }

    /**
     * The height of the user card on the page that opened this one (0 when none was given).
     */
    public int getPageData() {
        return cardHeight;
    }

    /**
     * The live card of the user's top.
     */
    public DataPersonalCommunicateResp getSourceInfo() {
        return liveCard;
    }

    /**
     * The feed kinds that the dynamic tab lists, as the tab list gave them.
     */
    public String getSourcePage() {
        return dynamicType;
    }

    public void loadUserData() {
        loadBaseInfo();
        loadTabs();
    }

    /**
     * Each return to the page asks for the user's top again; the first resume follows loadUserData.
     */
    public void refreshOnResume() {
        // The first call only sets the flag, since loadUserData has just asked for the data. Each
        // later call, after the page comes back into view, reloads base info; tabs are not
        // reloaded.
        if (resumed) {
            loadBaseInfo();
        }
        resumed = true;
    }

    private void loadBaseInfo() {
        if (isViewModelEmpty()) {
            return;
        }
        new ApiCall<>(MineApiServices.INSTANCE.getAccountApi().getUserBaseInfo(getViewModel().getTrackingPageName(), uid),
                new BaseResponseObserver<ResponseUserBaseInfo>() {
                    @Override
                    public void onSuccess(ResponseUserBaseInfo response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        // The skeleton is hidden before the null check, so an empty answer still
                        // reveals the page.
                        getViewModel().hideSkeleton();
                        DataUserBaseInfo data = response == null ? null : response.getData();
                        if (data == null) {
                            return;
                        }
                        // If the answer has no user, the previous login data is kept.
                        if (data.getUserResp() != null) {
                            loginData = data.getUserResp();
                        }
                        liveCard = data.getLiveCardResp();
                        getViewModel().refreshView();
                        // Called for every non-null answer, including when the recruitment part is
                        // null.
                        getViewModel().onStaffRecruitmentLoaded(data.getStaffRecruitmentResp());
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().hideSkeleton();
                        // Any other error leaves the page open with only the skeleton hidden.
                        if (throwable instanceof NetworkException && ((NetworkException) throwable).getCode() == ERROR_CODE_CLOSE) {
                            getViewModel().closePage();
                        }
                    }
                }).enqueue();
    }

    private void loadTabs() {
        if (isViewModelEmpty()) {
            return;
        }
        new ApiCall<>(MineApiServices.INSTANCE.getAccountApi().getDynamicTabList(getViewModel().getTrackingPageName(), uid,
                ThemeVariantHelper.INSTANCE.getThemeVariant()),
                new BaseResponseObserver<ResponsePersonTab>() {
                    @Override
                    public void onSuccess(ResponsePersonTab response) {
                        // This observer does not check the view itself; showTabs does.
                        DataPersonalTabs tabs = response == null ? null : response.getData();
                        if (tabs != null) {
                            dynamicType = tabs.getDynamicType();
                        }
                        // Falls back to defaults when the response, its data or its list is null;
                        // an empty but non-null list is passed through as is.
                        showTabs(tabs == null || tabs.getTabList() == null ? defaultTabs() : tabs.getTabList());
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        // On an error the view still receives tabs, so the tab area never waits on
                        // a failed request.
                        showTabs(defaultTabs());
                    }
                }).enqueue();
    }

    private void showTabs(List<DataPersonalTabList> tabs) {
        // If the view is gone, the tabs are dropped.
        if (isViewModelNotEmpty()) {
            getViewModel().onTabListLoaded(tabs, toTabId, subTabId);
        }
    }

    /**
     * Without the server's tabs: data and dynamic, none for the 801 and 802 client states.
     */
    private static List<DataPersonalTabList> defaultTabs() {
        // A new list is built on every call, so callers may change it.
        List<DataPersonalTabList> tabs = new ArrayList<>(2);
        if (ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802()) {
            return tabs;
        }
        tabs.add(new DataPersonalTabList(1, ResourceUtils2.getString(R.string.person_homepage_data)));
        tabs.add(new DataPersonalTabList(3, ResourceUtils2.getString(R.string.person_homepage_dynamic)));
        return tabs;
    }
}
