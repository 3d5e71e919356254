/*
 * Implements ILoginUtil by tying server responses from CommentApi to the account data kept by
 * LoginInfoManager. Requests report back through BaseResponseObserver callbacks, so
 * getUserBalanceInfo and queryUserInfo return before any result arrives, and they act only in
 * onSuccess when the response reports success. Successful results go through updateUserBalance or
 * updateUserInfo, which edit the stored AccountBean and save it again; both do nothing when no
 * account bean exists. initUserInfo builds a fresh account from a login result, and setBuglyUserId
 * then passes the current user id, or the visitor id, to the common expand service.
 */
package com.solrino.collect.login;

import app.api.CommentApi;
import app.bus.EventBus;
import app.core.ServiceLocator;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.ILoginUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseUser;

public class LoginUtilImpl implements ILoginUtil {

    @Override
    public void getUserBalanceInfo() {
        // On success the update event is posted even when getData() gives null, because
        // updateUserBalance then returns without change, so listeners cannot assume the balance
        // moved.
        CommentApi.getInstance().requestUserBalance("Android_UxinJPushRecevier", new BaseResponseObserver<ResponseBalance>() {
            @Override
            public void onSuccess(ResponseBalance data) {
                if (data != null && data.isSuccess()) {
                    DataBalance dataBalance = data.getData();
                    updateUserBalance(dataBalance);
                    EventBus.post(new UpdateUserBalanceEvent());
                }
            }

            @Override
            public void onErrorResult(Throwable throwable) {
                // 暂时不做处理
            }
        });
    }

    @Override
    public void initUserInfo(DataLogin dataLogin, String token) {
        if (dataLogin == null) {
            return;
        }
        // A new AccountBean is built rather than editing the stored one, unlike updateUserInfo, so
        // it carries only the user and token set here.
        AccountBean bean = new AccountBean();
        bean.setUserBean(dataLogin);
        bean.setToken(token);
        LoginInfoManager.getInstance().saveAccountInfo(bean);
        // setBuglyUserId reads the login data back from LoginInfoManager, not from dataLogin,
        // which is why it comes after the save.
        setBuglyUserId();
        LoginGuideManager.getInstance().setLoginPageShown(false);
    }

    @Override
    public boolean isLogin() {
        return LoginInfoManager.getInstance().isLogin();
    }

    @Override
    public void queryUserInfo() {
        queryUserInfo(LOGIN_UTIL_TAG, null);
    }

    @Override
    public void setBuglyUserId() {
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        long uid;
        // When getDataLogin() gives null the visitor id is used instead, so some uid is always
        // passed on.
        if (dataLogin != null) {
            uid = dataLogin.getId();
        } else {
            uid = LoginInfoManager.getInstance().getVisitorUserID();
        }
        ServiceLocator.getInstance()
                .getCommonExpandService()
                .setUserId(uid);
    }

    @Override
    public void updateUserBalance(DataBalance data) {
        if (data == null) {
            return;
        }
        // Without a stored account the balance is dropped; otherwise only these four balance
        // fields change, and the user and token stay as they were.
        AccountBean accountBean = LoginInfoManager.getInstance().getmAccountBean();
        if (accountBean != null) {
            accountBean.setDiamond(data.getDiamondBalance());
            accountBean.setGold(data.getGold());
            accountBean.setNobleStatus(data.getNobleStatus());
            accountBean.setNobleGold(data.getNobleGold());
            LoginInfoManager.getInstance().saveAccountInfo(accountBean);
        }
    }

    @Override
    public void updateUserCharacter(DataLogin data) {
        if (data == null) {
            return;
        }
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        // The stored DataLogin is edited in place; unlike updateUserInfo, no saveAccountInfo call
        // follows.
        if (dataLogin != null) {
            dataLogin.setUserInfo(data);
        }
    }

    private static final String LOGIN_UTIL_TAG = "Android_LoginUtil";

    @Override
    public void updateUserInfo(DataLogin dataLogin) {
        if (dataLogin == null) {
            return;
        }
        AccountBean accountBean = LoginInfoManager.getInstance().getmAccountBean();
        if (accountBean != null) {
            accountBean.setUserBean(dataLogin);
            LoginInfoManager.getInstance().saveAccountInfo(accountBean);
        }
    }

    @Override
    public void queryUserInfo(String tag, Object event) {
        long userId = LoginInfoManager.getInstance().getUid();
        // A uid of 0 or below sends no request at all, so event is then never posted.
        if (userId > 0) {
            CommentApi.getInstance().requestUserInfo(userId, tag, null, new BaseResponseObserver<ResponseUser>() {
                @Override
                public void onSuccess(ResponseUser data) {
                    if (data != null && data.isSuccess()) {
                        DataLogin dataLogin = data.getData();
                        if (dataLogin != null) {
                            updateUserInfo(dataLogin);
                        }
                        // Posted after updateUserInfo, so subscribers see the refreshed account;
                        // it is still posted when getData() gives null.
                        if (event != null) {
                            EventBus.post(event);
                        }
                    }
                }

                @Override
                public void onErrorResult(Throwable throwable) {

                }
            });
        }
    }
}
