/*
 * Static helpers that check whether the signed-in account still needs a phone number bound and, if
 * so, either open the bind screen or show a BindPhoneDialog. Each check reads the account from the
 * ServiceLocator account service and requires three things: the account is non-null, isNoHasBind()
 * is true and AppConstants.FLAG_TRUE is set. The dialog paths use the host's support
 * FragmentManager with the tag "bind_phone_dialog", so any earlier copy is removed in the same
 * transaction that adds the new one. The boolean results mean different things in different
 * methods, so callers must follow each method's own contract.
 */
package com.solrino.collect.login.bind;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.collect.login.bind.dialog.BindPhoneDialog;
import com.solrino.live.network.entity.data.DataLogin;

import java.lang.ref.WeakReference;

import net.melsatia.RequestInfoProvider;
import app.config.AppConstants;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import callback.DismissCallback;

public class BindPhoneHelper {

    /**
     * 如果账号没有绑定手机号，则跳转到绑定页面
     */
    public static boolean tryBindPhone(Context context) {
        // Returns true only when navigation to the bind page was started, and false when no bind
        // is needed or there is no account.
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        if (account != null && account.isNoHasBind() && AppConstants.FLAG_TRUE) {
            JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginBind(context, ServiceLocator.getInstance().getAccountService().getUid(), false);
            return true;
        }
        return false;
    }

    /**
     * 弹出绑定手机号框
     */
    public static boolean showBindDialog(final Activity mContext, String source, float mMaxDim, DismissCallback dismissCallback) {
        // Passes showCodeDirectly as false, so the return value follows showBindDialogWithDismiss.
        return showBindDialogWithDismiss(mContext, source, mMaxDim, false, dismissCallback);
    }

    /**
     * 弹出绑定手机号框
     *
     * @param showCodeDirectly 是否直接显示验证码输入
     */
    public static boolean showBindDialogWithDismiss(final Activity mContext, String source, float mMaxDim, boolean showCodeDirectly, DismissCallback dismissCallback) {
        // Returns true when no dialog was added, either because no bind is needed or because the
        // activity is gone or is not a FragmentActivity. Returns false once the dialog transaction
        // has been committed.
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        if (account != null && account.isNoHasBind() && AppConstants.FLAG_TRUE) {
            //弹框
            WeakReference<Activity> referenceActivity = new WeakReference<>(mContext);
            if (referenceActivity.get() == null || !(referenceActivity.get() instanceof FragmentActivity)) {
                return true;
            }

            FragmentManager fm = ((FragmentActivity) referenceActivity.get()).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Removing any earlier dialog under the same tag inside this transaction keeps at most
            // one bind dialog attached after the commit.
            Fragment fragt = fm.findFragmentByTag("bind_phone_dialog");
            if (fragt != null) {
                ft.remove(fragt);
            }
            BindPhoneDialog longClickDialog = BindPhoneDialog.newInstance(source, mMaxDim);
            if (dismissCallback != null) {
                longClickDialog.setDismissCallback(dismissCallback);
            }
            if (showCodeDirectly) {
                longClickDialog.setShowCodeDirectly();
            }
            ft.add(longClickDialog, "bind_phone_dialog");
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, but the change may be lost if the activity is later restored.
            ft.commitAllowingStateLoss();
            return false;
        }
        return true;
    }

    public static boolean showBindDialogDefault(final Activity mContext, String source, DismissCallback dismissCallback) {
        // Uses a fixed mMaxDim of 0.4 and otherwise behaves the same as showBindDialog.
        float mMaxDim = 0.4f;
        return showBindDialogWithDismiss(mContext, source, mMaxDim, false, dismissCallback);
    }

    /**
     * 是否需要绑定手机号码
     */
    public static boolean needsBindPhone() {
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        return account != null && account.isNoHasBind() && AppConstants.FLAG_TRUE;
    }

    /**
     * Unlike showBindDialogWithDismiss, returns true only when the dialog was added. The source is
     * the host's channel when it is a RequestInfoProvider and an empty string otherwise.
     */
    public static boolean showBindDialogIfActivity(Context context) {
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        boolean needShowBindPhone = account != null && account.isNoHasBind() && AppConstants.FLAG_TRUE;
        if (!needShowBindPhone) {
            return false;
        }
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragt = fm.findFragmentByTag("bind_phone_dialog");
            if (fragt != null) {
                ft.remove(fragt);
            }
            String source = "";
            if (context instanceof RequestInfoProvider) {
                source = ((RequestInfoProvider) context).getChannel();
            }
            BindPhoneDialog longClickDialog = BindPhoneDialog.newInstance(source);
            ft.add(longClickDialog, "bind_phone_dialog");
            ft.commitAllowingStateLoss();
            return true;
        } else
            return false;
    }

    /**
     * open bind phone page
     */
    public static void openBindPhone(Context context) {
        // Navigates without the account checks that tryBindPhone applies.
        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginBind(context, ServiceLocator.getInstance().getAccountService().getUid(), false);
    }

}
