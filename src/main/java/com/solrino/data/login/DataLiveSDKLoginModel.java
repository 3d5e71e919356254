/*
 * Holds the login parameters passed over from the live SDK: a new-or-returning flag, a popup flag
 * and a nullable user record. isNewRegUser and needSendValidateCode turn the two int codes into
 * booleans, and each is true only for the value 1.
 */
package com.solrino.data.login;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.Nullable;

/**
 * desc:liveSDK丢过来的登录参数
 */
public final class DataLiveSDKLoginModel implements BaseData {

    // 判断是否是新用户或老用户 2 - 老用户, 1 - 新用户
    private int registerOrLogin = 2;
    // 老用户是否需要弹窗 0 - 不需要显示弹窗, 1 - 弹窗显示验证码
    private int popupSendValidateCode;
    // 用户信息
    @Nullable
    private DataLogin userResp;

    /**
     * Starts at 2, so an instance whose flag is never set reads as a returning user.
     */
    public final int getRegisterOrLogin() {
        return registerOrLogin;
    }

    public final void setRegisterOrLogin(int registerOrLogin) {
        this.registerOrLogin = registerOrLogin;
    }

    public final int getPopupSendValidateCode() {
        return popupSendValidateCode;
    }

    public final void setPopupSendValidateCode(int popupSendValidateCode) {
        this.popupSendValidateCode = popupSendValidateCode;
    }

    @Nullable
    public final DataLogin getUserResp() {
        return userResp;
    }

    public final void setUserResp(@Nullable DataLogin userResp) {
        this.userResp = userResp;
    }

    //是否是新用户
    public final boolean isNewRegUser(){
        // Any value other than 1, such as the default 2 or a 0, yields false.
        return registerOrLogin == 1;
    }

    //是否需要显示发送验证码
    public final boolean needSendValidateCode(){
        return popupSendValidateCode == 1;
    }

}
