/*
 * Static gates that decide whether the signed-in user may continue an action. They check account
 * state read fresh from the ServiceLocator account service on every call. One path shows a
 * phone-binding dialog fragment when the account is unbound and binding is required. Another picks
 * a level-privilege hint from the locally stored user level and a feature keyword, then shows it
 * in a CommonUseDialog. checkBindAndPrivilege chains the two: the bind check runs first, and the
 * privilege check runs only for non-VIP users who pass it. A separate dialog explains the
 * comment-level limit.
 */
package com.solrino.collect.login.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callback.DismissCallback;

import app.config.AppConstants;
import config.R;

import app.core.ServiceLocator;

import liveroom.GiftResult;

import app.jump.JumpServiceHub;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.bind.dialog.BindPhoneDialog;
import com.solrino.live.network.entity.data.DataLogin;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class AuthUtil {

    private static final String TAG = "AuthUtil";

    /**
     * 显示限制权限的提示框
     *
     * @param context 上下文
     * @param keyword 权限限制的key
     * @param msg 提示框显示的内容,若传空则使用默认提示，传空时具体内容根据keyword来确定
     * @return 是否拦截后续操作(true-拦截)
     */
    public static boolean showPrivilegeDialog(Context context, String keyword, String msg) {
        if (context == null) {
            return false;
        }
        // With no message supplied, the hint is derived from the level stored under "user_level"
        // plus the uid, so uid 1001 reads "user_level1001" with a default of 0. Level 0 yields no
        // hint, so the method returns false and nothing is blocked.
        if (TextUtils.isEmpty(msg)) {
            final Integer userLevel = (Integer) SpUtils.get(context, "user_level"
                    + ServiceLocator.getInstance().getAccountService().getUid(), 0);
            msg = getPrivilegeHint(context, userLevel, keyword);
            if (TextUtils.isEmpty(msg)) {
                return false;
            }
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(context.getString(R.string.level_privilege_title));
        dialog.setMessge(msg);
        dialog.setConfirmBtnText(context.getString(R.string.common_confirm_text));
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                dialog.dismiss();
            }
        });
        // keyword must be non-null from here on. "operational_room_manager" gets a confirm-only
        // dialog. Every other keyword also gets a second button that leads to the current user's
        // page.
        if (keyword.equals("operational_room_manager")) {
            dialog.justShowConfirmBtn();
        } else {
            dialog.setCancelBtnText(context.getString(R.string.level_privilege_bible));
        }
        // This cancel listener is set for every keyword, but for the room-manager keyword it only
        // dismisses the dialog.
        dialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                if (!keyword.equals("operational_room_manager")) {
                    // The value stays 0 when no account is loaded, and that 0 is passed on to the
                    // jump.
                    long boss_id = 0;
                    DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
                    if (dataLogin != null) {
                        boss_id = dataLogin.getUid();
                    }
                    JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginUser(context,boss_id);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // Returning true tells the caller that a dialog is showing and the action should stop.
        return true;
    }

    /**
     * 显示绑定手机号的提示框
     *
     * @param activity 上下文
     * @param fromPage 当前页来源
     * @param dismissCallback 绑定弹窗消失回调
     * @return 是否已绑定手机号
     */
    public static boolean showBindPhoneDialog(Activity activity, String fromPage, DismissCallback dismissCallback) {
        final DataLogin data_login = ServiceLocator.getInstance().getAccountService().getAccount();
        // The dialog appears only when an account exists, is marked unbound, binding is required,
        // and the activity is a FragmentActivity. Every other case returns true, meaning "treat as
        // bound".
        if (data_login != null && data_login.isNoHasBind()) {
            if (AppConstants.NEED_BIND_PHONE) {
                Reference<Activity> activityWeakRef = new WeakReference<>(activity);
                if (activityWeakRef.get() != null) {
                    if (activityWeakRef.get() instanceof FragmentActivity) {
                        FragmentManager fm = ((FragmentActivity) activityWeakRef.get()).getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        // Any dialog already attached under the same tag is removed in the same
                        // transaction as the add, so only one binding dialog is ever attached.
                        Fragment prev = fm.findFragmentByTag("bind_phone_dialog");
                        if (prev != null) {
                            transaction.remove(prev);
                        }
                        BindPhoneDialog dialog = BindPhoneDialog.newInstance(fromPage);
                        if(dismissCallback != null) {
                            dialog.setDismissCallback(dismissCallback);
                        }
                        transaction.add(dialog, "bind_phone_dialog");
                        // Committing with state loss allowed lets this run even after the activity
                        // saved its state. In that case the dialog may not survive a restore.
                        transaction.commitAllowingStateLoss();
                        // Returning false means the user is not bound yet and the caller should
                        // stop.
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 确认绑定手机号
     *
     * @param context 上下文
     * @param fromPage 上下文页的来源
     * @return 是否已绑定手机号
     */
    public static boolean ensureBindPhone(Context context, String fromPage) {
        // A plain Context that is not a FragmentActivity cannot host the dialog, so it is reported
        // as bound.
        if (context instanceof FragmentActivity) {
            return showBindPhoneDialog((Activity) context, fromPage, null);
        }

        return true;
    }

    /**
     * 判断绑定手机号及是否限制权限
     * @param fromPage 绑定手机号的弹窗来源定位
     * @param privilegeKeyword 权限限制关键字用于{@link #showPrivilegeDialog(Context, String, String)}入参，可传空用于确定弹窗内容
     * @param isPrivilege 是否判断权限
     * @return 是否允许继续操作
     */
    public static boolean checkBindAndPrivilege(Activity activity, String fromPage, String privilegeKeyword, boolean isPrivilege) {
        DataLogin data_login = ServiceLocator.getInstance().getAccountService().getAccount();
        // With no signed-in account, the action is always refused.
        if (null == data_login) {
            return false;
        }
        boolean enableInvoke = true;
        // The privilege dialog is considered only when the bind check passed and the user is not a
        // VIP. For example, a bound non-VIP at level 2 calling with "operational_share_works" gets
        // a hint, sees the dialog, and the method returns false.
        if(isPrivilege) {
            boolean canPrivilege = ensureBindPhoneOnContext(activity, fromPage);
            enableInvoke = canPrivilege;
            if (canPrivilege && !data_login.isVipUser()) {
                boolean flag = showPrivilegeDialog(activity, privilegeKeyword, null);
                if (flag) {
                    enableInvoke = false;
                }
            }
        }else{
            // Without a privilege check, the result is just the bind check.
            enableInvoke = ensureBindPhoneOnContext(activity, fromPage);
        }
        return enableInvoke;
    }

    /**
     * 确认绑定手机号
     *
     * @param context 上下文
     * @param fromPage 上下文页的来源
     * @return 是否已绑定手机号
     */
    public static boolean ensureBindPhoneOnContext(Context context, String fromPage) {
        // The result is the same as ensureBindPhone: a dialog is shown for a FragmentActivity, and
        // any other context counts as bound.
        if (context instanceof FragmentActivity) {
            return showBindPhoneDialog((Activity) context, fromPage, null);
        }

        return true;
    }

    /**
     * 是否为未成年状态
     * @return 是照返 true
     */
    public static boolean isMinor() {
        // With no account, the user is treated as not a minor.
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin == null) {
            return false;
        }
        return dataLogin.isMinor();
    }

    /**
     * 是否已绑定手机号
     * @return true 已绑定
     */
    public static boolean isPhoneBound() {
        final DataLogin data_login = ServiceLocator.getInstance().getAccountService().getAccount();
        if (data_login != null) {
            // The bound flag counts only when binding is required. With no account, or with
            // binding turned off, the method reports bound.
            if (AppConstants.NEED_BIND_PHONE) {
                return data_login.isHasBind();
            }
        }
        return true;
    }

    /**
     * 展示权限不足的提示信息
     * @param context 上下文
     * @param userLevel 用户当前级别
     * @param keyword 功能的权限限制关键字
     * @return 提示信息
     */
    private static String getPrivilegeHint(Context context, Integer userLevel, String keyword) {
        // A stringId of 0 means no limit was hit and yields an empty hint. A null or 0 level skips
        // the switch entirely, so a null keyword can only throw when the level is non-zero.
        int stringId = 0;
        if (userLevel != null && userLevel != 0) {
            // Levels must reach 3 for sharing or publishing works, 2 for image or audio, 4 for
            // room manager and 5 for red packs. Unknown keywords produce no hint. For example,
            // level 3 with "operational_share_works" returns "".
            switch (keyword) {
                case "operational_share_works":
                    if (userLevel < 3) {
                        stringId = R.string.share_level_limit_three;
                    }
                    break;
                case "operational_publish_works":
                    if (userLevel < 3) {
                        stringId = R.string.publish_level_limit_three;
                    }
                    break;
                case "operational_publish_image_or_audio":
                    if (userLevel < 2) {
                        stringId = R.string.publish_level_limit_two;
                    }
                    break;
                case "operational_room_manager":
                    if (userLevel < 4) {
                        stringId = R.string.room_manager_level_limit_four;
                    }
                    break;
                case "operational_room_redPack":
                    if (userLevel < 5) {
                        stringId = R.string.redpack_level_limit_five;
                    }
                    break;
                case "operational_comment":
                    // The comment threshold comes from the account service's getFollowCount rather
                    // than a fixed number. Its message is formatted directly with that threshold
                    // under Locale.CHINA and returned at once.
                    int limit = ServiceLocator.getInstance().getAccountService().getFollowCount();
                    if (userLevel < limit) {
                        return String.format(Locale.CHINA, context.getString(R.string.comment_level_limit), limit);
                    }
                    break;
            }
        }
        if (stringId == 0) {
            return "";
        }
        return context.getString(stringId);
    }

    /**
     * 显示评论等级限制的提示框
     *
     * @param context 上下文
     */
    public static void showCommentLimitDialog(final Context context) {
        final CommonUseDialog dialog = new CommonUseDialog(context, 1);
        // The level shown in the message is the same getFollowCount value used by the comment case
        // of getPrivilegeHint.
        final int limitLevel = ServiceLocator.getInstance().getAccountService().getFollowCount();
        final String message =
                String.format(
                        Locale.CHINA,
                        context.getString(R.string.comment_level_limit),
                        limitLevel);
        // Margins are given in dp and converted to pixels for the current display density before
        // being passed to the dialog.
        final int sideMargin = DensityUtils.dip2px(context, 7f);
        final int btnSpace = DensityUtils.dip2px(context, 24f);
        final int closeBtnSpace = DensityUtils.dip2px(context, 20f);
        final int contentBottomMargin = DensityUtils.dip2px(context, 6f);
        // Each setter returns the dialog, so the whole layout and both button handlers are
        // configured in one chain before show.
        dialog.hideTitleView()
                .setMessge(message)
                .setMsgContentMargin(
                        sideMargin,
                        DensityUtils.dip2px(context, 37f),
                        sideMargin,
                        contentBottomMargin)
                .setBtnContentMargin(btnSpace, 0, btnSpace, closeBtnSpace)
                .setCancelBtnColor(
                        context.getResources()
                                .getColor(R.color.color_BBBEC0))
                .setCancelTextSize(15f)
                .setCancelBtnText(
                        context.getString(
                                R.string.dialog_per_msg_limit_first_btn))
                .setCancelBtnBg(0)
                .setConfirmBtnColor(
                        context.getResources().getColor(R.color.color_white))
                .setConfirmBtnText(
                        context.getString(
                                R.string.dialog_per_msg_limit_second_btn))
                .setConfirmTextSize(15f)
                .setCloseBtnVisibility(0)
                .setCancelClickListener(
                        new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View v) {
                                // The dialog is dismissed before jumping to the page of the
                                // current uid, taken from the account service.
                                dialog.dismiss();

                                final long boss_id =
                                        ServiceLocator.getInstance()
                                                .getAccountService()
                                                .getUid();
                                JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginUser(context, boss_id);
                            }
                        })
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                dialog.dismiss();

                                // The confirm button dismisses the dialog, then passes a
                                // GiftResult with this icon value to jumpToLoginCallback.
                                GiftResult giftResult = new GiftResult();
                                giftResult.giftIcon = "24";
                                JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginCallback(context, giftResult);
                            }
                        });
        dialog.show();
    }
}
