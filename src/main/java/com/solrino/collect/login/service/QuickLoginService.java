package com.solrino.collect.login.service;

import android.app.Activity;

import com.solrino.collect.login.QuickLoginTypes;
import com.solrino.collect.login.ResultCallback;
import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 登录服务接口.
 */
public interface QuickLoginService extends IUxProvider {

    /**
     * @param callback 注册登录回调
     */
    void setLoginCallback(@NotNull ResultCallback callback);

    /**
     * 判断手机号是否有效
     *
     * @param phone 手机号
     * @return true 有效，false 无效
     */
    boolean isPhoneValid(@NotNull String phone);

    /**
     * 设置是否勾选当前协议
     *
     * @param isAgreementChecked true 已勾选，false 未勾选
     */
    void setAgreementChecked(boolean isAgreementChecked);

    void onResume();

    /**
     * Same arguments as startLogin plus activityExt, which unlike the others carries the Nullable
     * annotation rather than NotNull.
     */
    void startQuickLogin(@NotNull Activity activity, @NotNull String providerTagName,
                         int type, @NotNull final QuickLoginTypes.UiStyle uiStyle, @Nullable Object activityExt);

    /**
     * Takes the same first four arguments as startQuickLogin, without the extra activityExt value.
     */
    void startLogin(@NotNull Activity activity, @NotNull String providerTagName,
                         int type, @NotNull final QuickLoginTypes.UiStyle uiStyle);

    void closeQuickLogin();
}
