package com.solrino.collect.route;

import android.content.Intent;

import com.solrino.collect.login.account.LoginInfoManager;

/**
 * 页面路由状态：首页是否存活、等待登录后打开的页面，以及路由开关
 */
public class RouteManager {

    private static final RouteManager INSTANCE = new RouteManager();

    private boolean mainActivityAlive;
    private boolean active;
    private boolean handled;
    private Intent pendingIntent;
    private boolean enabled;
    private boolean reviewMode;
    private boolean overseas;
    private boolean openLogin;
    private boolean localHelpEnabled;
    private boolean limitedMode;
    private boolean googlePlay;
    private boolean passwordLoginVisible = true;
    private boolean hidePrivacyCancel;
    private boolean visitorMode;
    private boolean liveHidden;

    private RouteManager() {
    }

    public static RouteManager getInstance() {
        return INSTANCE;
    }

    public void setMainActivityAlive(boolean alive) {
        this.mainActivityAlive = alive;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * 外部链接是否已被处理
     */
    public boolean isHandled() {
        return handled;
    }

    /**
     * 等待登录后由首页打开的页面
     */
    public Intent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(Intent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public boolean isLogin() {
        return LoginInfoManager.getInstance().isLogin();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReviewMode() {
        return reviewMode;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public boolean isOpenLogin() {
        return openLogin;
    }

    public boolean isLocalHelpEnabled() {
        return localHelpEnabled;
    }

    public boolean isLimitedMode() {
        return limitedMode;
    }

    /**
     * 是否为游客模式（登录页不走一键登录、不上报注册点）
     */
    public boolean isVisitorMode() {
        return visitorMode;
    }

    public void setVisitorMode(boolean visitorMode) {
        this.visitorMode = visitorMode;
    }

    /**
     * 是否为 Google Play 渠道包
     */
    public boolean isGooglePlay() {
        return googlePlay;
    }

    /**
     * 登录页是否显示密码登录
     */
    public boolean getRouteInfo() {
        return passwordLoginVisible;
    }

    /**
     * 设置页是否隐藏撤回隐私授权
     */
    public boolean isHidePrivacyCancel() {
        return hidePrivacyCancel;
    }

    /**
     * 是否隐藏直播入口
     */
    public boolean isLiveHidden() {
        return liveHidden;
    }
}
