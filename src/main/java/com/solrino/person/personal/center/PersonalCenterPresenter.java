/*
 * Drives the personal center screen for a PersonalCenterView2: it first shows a per-user cached
 * snapshot, then fetches fresh data from the server, renders it and writes it back to the cache.
 * renderPersonalCenter is the one place in this class that pushes a DataPersonalCenter into the
 * view, section by section, and both the cache path and the network path go through it. The
 * personalCenter field holds the last rendered snapshot and the loading flag marks a page request
 * in flight; loadPersonalCenter and its callback both read and write them. The password-tip
 * requests run on their own and touch neither field.
 */
package com.solrino.person.personal.center;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.person.DataPersonalCenter;
import com.solrino.data.user.DataPassword;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.helper.PersonalCacheHelper;
import com.solrino.person.helper.PersonalCacheKey;
import com.solrino.person.network.response.ResponsePersonalCenter;
import com.solrino.person.utils.PersonalPrefs;
import com.solrino.response.ResponsePassword;

import app.person.api.ApiServiceHolder;
import app.core.ServiceLocator;
import log.Logger2;

/**
 * @description mvp实现层
 */
@Deprecated
public class PersonalCenterPresenter extends BaseMvpLifecycle<PersonalCenterView2> {
    private static final String TAG = "a";

    /**
     * Last snapshot taken from the cache or the network. While it is null, loadPersonalCenter
     * reads the cache, and a successful response shows the skeleton before rendering.
     */
    private DataPersonalCenter personalCenter;

    /**
     * 正在请求我的页面数据
     */
    private boolean loading = false;

    /**
     * 加载我的数据
     *
     * @param personalCenter
     */
    private void renderPersonalCenter(DataPersonalCenter personalCenter) {
        // A null snapshot is only logged and ignored, so every view section keeps what it showed
        // before.
        if (personalCenter == null) {
            Logger2.log(TAG, "DataPersonalCenter is null");
            return;
        }
        DataLogin userResp = personalCenter.getUserResp();
        if (userResp == null) {
            // When the response carries no user, the locally stored account is used so the header
            // can still render. If both are null, the no-user state is shown instead.
            userResp = ServiceLocator.getInstance().getAccountService().getAccount();
            Logger2.log(TAG, "Using local Data DataLogin");
        }
        if (userResp != null) {  //有登录信息
            // Besides rendering, this branch caches the level under "user_level" plus the current
            // uid (uid 42 gives the key "user_level42") and refreshes the user role from the same
            // DataLogin.
            getViewModel().showUserInfo(userResp, personalCenter.getCommunicateResp());
            //缓存用户等级
            SpUtils.put(getAttachedContext(), "user_level" + ServiceLocator.getInstance().getAccountService().getUid(), userResp.getLevel());
            //更新用户角色
            ServiceLocator.getInstance().getLoginService().updateUserCharacter(userResp);
        } else {
            // With no user at all, showStatisticInfo below also receives null.
            getViewModel().showNoUserInfo();
        }

        //开通会员文案
        getViewModel().showOpenMemberText(personalCenter.getOpenMemberTextResp());

        //快捷入口
        getViewModel().showShortcuts(personalCenter.getShortcutList());

        // my统计信息
        getViewModel().showStatisticInfo(userResp == null ? null : userResp.getStatisticInfo());

        //用户中心
        getViewModel().showUserCenter(personalCenter.getUserCenterResp());

        //礼品卡
        getViewModel().showGiftCard(personalCenter.getGiftCardResp());

        //我的页tab
        getViewModel().showTabs(personalCenter.getTabList());

        //展示直播卡
        getViewModel().showLiveCard(personalCenter.getLiveCard());
    }


    /**
     * summary:是否需要显示修改密码提示
     */
    public void loadPasswordTip() {
        // Falls back to an empty tracking page name when no view is attached, so the request is
        // still sent.
        String pageName = "";
        if (getViewModel() != null) {
            pageName = getViewModel().getTrackingPageName();
        }
        ApiServiceHolder.getInstance().checkMobileBind(pageName, new BaseResponseObserver<ResponsePassword>() {
            @Override
            public void onSuccess(ResponsePassword data) {
                // The response can arrive after the view is gone, so it is dropped when the view
                // is null or destroyed. The tip is shown only for a successful response with a
                // non-null payload.
                if (getViewModel() == null || getViewModel().isDestroyedState()) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    DataPassword dataPassword = data.getData();
                    if (dataPassword != null) {
                        getViewModel().showPasswordTip(dataPassword);
                    }
                }
            }

            // Failures are ignored and no tip is shown.
            @Override
            public void onErrorResult(Throwable throwable) {
            }
        });
    }

    /**
     * 加载我的页面中的指定数据
     */
    public void loadPersonalCenter(long uid) {
        // Set before anything else and cleared on every callback path, so isLoading reports true
        // from this call until the request succeeds, fails or is dropped.
        loading = true;
        // The cache is consulted only while no snapshot is held. Its key is the uid as a decimal
        // string, matching the saveCache call below.
        if (personalCenter == null) {
            DataPersonalCenter tempPersonalCenter = PersonalCacheHelper.getCache(PersonalCacheKey.PERSONAL_CENTER_INFO,
                    DataPersonalCenter.class, String.valueOf(uid));
            if (tempPersonalCenter != null && isViewModelNotEmpty()) {
                personalCenter = tempPersonalCenter;
                renderPersonalCenter(tempPersonalCenter);
            } else if (getViewModel() != null) {
                getViewModel().showError();
            }
        }

        String pageName = "";
        if (getViewModel() != null) {
            pageName = getViewModel().getTrackingPageName();
        }
        ApiServiceHolder.getInstance().getUserCenterInfo(pageName, uid, new BaseResponseObserver<ResponsePersonalCenter>() {
            @Override
            public void onSuccess(ResponsePersonalCenter response) {
                // This early exit still clears loading, so a failed response or one that arrives
                // after the view is gone does not leave the flag set.
                if (!isViewModelNotEmpty() || response == null || !response.isSuccess()) {
                    loading = false;
                    return;
                }

                if (response.getData() != null) {
                    DataPersonalCenter data = response.getData();
                    // Checked before personalCenter is reassigned, so the skeleton appears only
                    // when nothing, neither cache nor an earlier response, has been rendered yet.
                    if (personalCenter == null) {
                        getViewModel().showSkeleton();
                    }

                    renderPersonalCenter(data);
                    personalCenter = data;

                    // The ad is shown only when the assembled ad response yields a bean from
                    // checkSwitchFindAdCode.
                    DataAdResp thirdAdvBeanAssembleResp = personalCenter.getThirdAdvBeanAssembleResp();
                    if (thirdAdvBeanAssembleResp != null) {
                        DataAdBean bean = thirdAdvBeanAssembleResp.checkSwitchFindAdCode();
                        if (bean != null) {
                            getViewModel().showAd(bean);
                        }
                    }
                    // Saved after rendering, under the same uid key, so a new presenter loading
                    // this uid starts from this snapshot.
                    PersonalCacheHelper.saveCache(PersonalCacheKey.PERSONAL_CENTER_INFO, data, String.valueOf(uid));
                }

                // Also reached when the response succeeds with null data, which renders nothing
                // and keeps the old snapshot.
                loading = false;
            }

            @Override
            public void onErrorResult(Throwable e) {
                loading = false;
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 关闭密码提示
     */
    public void dismissPasswordTip() {
        String pageName = "";
        if (getViewModel() != null) {
            pageName = getViewModel().getTrackingPageName();
        }
        // The local show_password_tip flag is set to false whether the server call succeeds or
        // fails, so the tip stays dismissed on this device either way.
        ApiServiceHolder.getInstance().closePasswordTip(pageName, new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                PersonalPrefs.put(getAttachedContext(), "show_password_tip", false);
            }

            @Override
            public void onErrorResult(Throwable throwable) {
                PersonalPrefs.put(getAttachedContext(), "show_password_tip", false);
            }
        });
    }


    @Override
    public void onViewResume() {
        super.onViewResume();
        // Shown on every resume and hidden again in onViewPause.
        getViewModel().showLoadingView();
    }

    @Override
    public void onViewPause() {
        super.onViewPause();
        // Pairs with onViewResume, so the loading view shown on resume is hidden while the screen
        // is paused.
        getViewModel().hideLoadingView();
    }


}
