/*
 * Holds only the UiStyle enum, the five layouts that the one-tap login and phone-binding screens
 * can take; the class cannot be instantiated.
 */
package com.solrino.collect.login;

/**
 * 一键登录相关类型
 */
public final class QuickLoginTypes {

    private QuickLoginTypes() {
    }

    /**
     * 一键登录界面的UI样式
     */
    public enum UiStyle {
        /** 登录对话框 */
        QUICK_LOGIN_DIALOG_UI_STYLE,
        /** 全屏登录页 */
        QUICK_LOGIN_FULL_SCREEN_UI_STYLE,
        /** 绑定手机号页 */
        QUICK_BIND_PHONE_UI_STYLE,
        /** 绑定手机号对话框 */
        QUICK_BIND_PHONE_DIALOG_UI_STYLE,
        /** 绑定手机号对话框（实验样式） */
        AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE
    }
}
