/*
 * Gates actions on the signed-in account. One path checks the user's level and, when it is too
 * low, shows a dialog offering the level page or VIP recharge; the other checks whether the
 * account still needs binding and, if so, routes through the account service's phone-auth flow.
 * All state comes from the account service found via ServiceLocator, and each method returns true
 * when the caller may go ahead. The bind checks keep their result in a one-element array that the
 * auth callback writes, and return whatever it holds when handleRouteJump returns.
 */
package com.solrino.basemodule.manage;

import android.app.Activity;
import android.os.Bundle;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.live.network.entity.data.DataLogin;

import app.config.AppConstants;
import app.config.AppResources;
import app.config2.DeepLinks;
import app.core.AccountService;
import app.core.ServiceLocator;

import stats.StatisticsManager;

import auth.PhoneAuthCallback;

public class AccountGuard {
    /**
     * Same check with checkGoBack false, so no dialog button finishes the activity.
     */
    public static boolean requireLevel(Activity activity, String targetTag, int targetLevel, String closeText, String confirmText) {
        return requireLevelWithDialog(activity, targetTag, targetLevel, false, closeText, confirmText);
    }

    public static boolean requireLevelWithDialog(Activity activity, String targetTag, int targetLevel, boolean checkGoBack, String closeText, String confirmText) {
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        // A missing account counts as level 0; for example with targetLevel 3 and no account, 0 <
        // 3 and the dialog appears.
        int level = null != dataLogin ? dataLogin.getLevel() : 0;
        // Teenager-mode accounts skip the level check entirely and get true.
        if (level < targetLevel && !ServiceLocator.getInstance().getAccountService().isTeenager()) {
            CommonUseDialog dialog = new CommonUseDialog(activity, 1);
            int msgMargin = DensityUtils.dp2px(activity, 7f);
            int msgBtnMargin = DensityUtils.dp2px(activity, 24f);
            int msgBtnBottomMargin = DensityUtils.dp2px(activity, 20f);
            int msgBottomMargin = DensityUtils.dp2px(activity, 6f);
            // The cancel button carries closeText and opens the level centre; the confirm button
            // carries confirmText and opens VIP recharge.
            dialog.hideTitleView().setMessge(targetTag).setMsgContentMargin(msgMargin, DensityUtils.dp2px(activity, 37f), msgMargin, msgBottomMargin)
                    .setBtnContentMargin(msgBtnMargin, 0, msgBtnMargin, msgBtnBottomMargin)
                    .setCancelBtnColor(activity.getResources().getColor(AppResources.Color2.color_BBBEC0)).setCancelTextSize(15f)
                    .setCancelBtnText(closeText).setCancelBtnBg(0)
                    .setConfirmBtnColor(activity.getResources().getColor(AppResources.Color2.color_white)).setConfirmBtnText(confirmText)
                    .setConfirmTextSize(15f).setCloseBtnVisibility(0)
                    .setCloseBtnClickListener(view -> {
                        if (checkGoBack)
                            activity.finish();
                    }).setCancelClickListener(view -> {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putLong("uid", ServiceLocator.getInstance().getAccountService().getExpireTime());

                // The level-centre link is built from the account service's expiry time.
                JumpUtils.jump(activity, DeepLinks.userLevelCenterUrl(ServiceLocator.getInstance().getAccountService().getExpireTime()));
                if (checkGoBack)
                    activity.finish();
            }).setConfirmClickListener(view -> {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putLong("uid", ServiceLocator.getInstance().getAccountService().getExpireTime());
                // Records statistics event "25" before leaving for the recharge page.
                StatisticsManager.getInstance().report("25");
                JumpUtils.jump(activity, DeepLinks.vipRechargeUrl());
                if (checkGoBack)
                    activity.finish();
            });
            dialog.show();
            // The dialog takes over navigation; false tells the caller not to proceed.
            return false;
        }
        return true;
    }

    /**
     * 根据绑定状态跳转到指定路由或者绑定页面，返回值标示当前绑定状态
     *
     * @param mActivity         上下文
     * @param targetDeeplinkUrl 目标路由
     */
    public static boolean requireBind(Activity mActivity, String targetDeeplinkUrl, String module) {
        boolean[] hasBindResult = new boolean[1];
        if (null != mActivity) {
            AccountService loginService = ServiceLocator.getInstance().getAccountService();
            if (null != loginService) {
                DataLogin dataLogin = loginService.getAccount();
                // Binding is required only when account data exists, reports no binding, and
                // AppConstants.FLAG_TRUE holds.
                if (null != dataLogin && dataLogin.isNoHasBind() && AppConstants.FLAG_TRUE) {
                    loginService.handleRouteJump(mActivity, targetDeeplinkUrl, new PhoneAuthCallback() {
                        @Override
                        public void onPhoneAuthSuccess() {
                            // Writes true only if auth succeeds; a cancel leaves the array at
                            // false.
                            hasBindResult[0] = true;
                        }

                        @Override
                        public void onPhoneAuthCancel() {

                        }
                    });
                } else {
                    // Already bound, flag off, or no account data at all: each is treated as
                    // bound, so the result is true.
                    hasBindResult[0] = true;
                }
            } else {
                // Without an account service, or below without an activity, the result is false.
                hasBindResult[0] = false;
            }
        } else {
            hasBindResult[0] = false;
        }
        return hasBindResult[0];
    }

    /**
     * 根据绑定状态跳转到指定路由或者绑定页面，返回值标示当前绑定状态
     *
     * @param mActivity         上下文
     * @param targetDeeplinkUrl 目标路由
     * @param targetTag         跳转文案
     * @param targetLevel       目标等级
     */
    public static boolean requireBindAndLevel(Activity mActivity, String targetDeeplinkUrl, String targetTag, int targetLevel) {
        boolean[] hasBindLevelResult = new boolean[1];
        if (null != mActivity) {
            AccountService loginService = ServiceLocator.getInstance().getAccountService();
            if (null != loginService) {
                DataLogin dataLogin = loginService.getAccount();
                // Same bind condition as requireBind; here the level check runs only after phone
                // auth succeeds.
                if (null != dataLogin && dataLogin.isNoHasBind() && AppConstants.FLAG_TRUE) {
                    loginService.handleRouteJump(mActivity, targetDeeplinkUrl, new PhoneAuthCallback() {
                        @Override
                        public void onPhoneAuthSuccess() {
                            hasBindLevelResult[0] = requireLevel(mActivity,
                                    targetTag, targetLevel, mActivity.getResources().
                                            getString(AppResources.StringRes.dialog_per_msg_limit_first_btn),
                                    mActivity.getResources().getString(AppResources.StringRes.dialog_per_msg_limit_second_btn));
                        }

                        @Override
                        public void onPhoneAuthCancel() {

                        }
                    });
                } else {
                    // No binding needed, so the level check alone decides, with the dialog button
                    // labels taken from string resources.
                    hasBindLevelResult[0] = requireLevel(mActivity, targetTag, targetLevel,
                            mActivity.getResources().
                                    getString(AppResources.StringRes.dialog_per_msg_limit_first_btn),
                            mActivity.getResources().getString(AppResources.StringRes.dialog_per_msg_limit_second_btn));
                }
            } else {
                // A missing activity or account service yields false without showing any dialog.
                hasBindLevelResult[0] = false;
            }
        } else {
            hasBindLevelResult[0] = false;
        }
        return hasBindLevelResult[0];
    }
}
