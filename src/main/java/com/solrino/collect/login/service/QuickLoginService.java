package com.solrino.collect.login.service;

import android.app.Activity;

import com.solrino.collect.login.QuickLoginTypes;
import com.solrino.collect.login.ResultCallback;
import com.solrino.router.ali.IUxProvider;

import oj.d_2;
import oj.e_2;

/**
 * 登录服务接口.
 */
public interface QuickLoginService extends IUxProvider {

    /**
     * @param callback 注册登录回调
     */
    void setLoginCallback(@d_2 ResultCallback callback);

    /**
     * 判断手机号是否有效
     *
     * @param phone 手机号
     * @return true 有效，false 无效
     */
    boolean isPhoneValid(@d_2 String phone);

    /**
     * 设置是否勾选当前协议
     *
     * @param isAgreementChecked true 已勾选，false 未勾选
     */
    void setAgreementChecked(boolean isAgreementChecked);

    void onResume();

    /**
     * Same arguments as startLogin plus activityExt, which unlike the others carries the e_2
     * annotation rather than d_2.
     */
    void startQuickLogin(@d_2 Activity activity, @d_2 String providerTagName,
                         int type, @d_2 final QuickLoginTypes.Callback callback, @e_2 Object activityExt);

    /**
     * Takes the same first four arguments as startQuickLogin, without the extra activityExt value.
     */
    void startLogin(@d_2 Activity activity, @d_2 String providerTagName,
                         int type, @d_2 final QuickLoginTypes.Callback callback);

    void closeQuickLogin();
}
