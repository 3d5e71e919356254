/*
 * Holds the settings screen's actions, each passing SettingActivity.REPORT_SOURCE to a login or
 * jump service; the two jump calls also pass the attached context, so they need a view to be
 * attached.
 */
package com.solrino.person.setting;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.collect.login.account.LoginFactory;

import logging.Logger2;
import app.jump.JumpServiceHub;

public class SettingPresenter extends BaseMvpLifecycle<SettingView> {

    /**
     * 退出登录
     */
    public void logout() {
        Logger2.log("SettingPresenter", "logout.........");
        LoginFactory.getInstance().getLogoutUtil().logout(SettingActivity.REPORT_SOURCE);
    }

    public void loadUserSettings() {
        JumpServiceHub.getInstance().getAppJumpService().jumpToTag(getAttachedContext(), SettingActivity.REPORT_SOURCE);
    }

    public void checkUpdate() {
        JumpServiceHub.getInstance().getAppJumpService().checkAppUpdate(false, false, getAttachedContext(), SettingActivity.REPORT_SOURCE);
    }
}
