/*
 * Shows a non-cancelable dialog that binds a phone number. It chooses between one-tap quick login,
 * done by a QuickLoginService found by router path, and an SMS code fragment placed in a child
 * container. When the view is built it reads its arguments and makes that choice. If RouteManager
 * is enabled it goes straight to SMS; otherwise it starts quick login when the phone check passes,
 * or waits on a callback that picks one of the two. showError repeats the choice with type 3 and
 * the AB style. onDestroyView closes quick login and drops the service and callbacks.
 */
package com.solrino.collect.login.bind.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.collect.login.QuickLoginTypes;
import com.solrino.collect.login.service.QuickLoginService;
import com.solrino.collect.route.RouteManager;

import callback.DismissCallback;

import app.config.AppResources;

import app.router.UxRouter;

// 使用一键登录功能
public class BindPhoneDialog extends BaseMVPDialogFragment<CodeBindPhonePresenter>
        implements CodeBindPhoneView {

    /**
     * Returned by getStatisticsPage and passed to isPhoneValid.
     */
    public static final String PAGE_NAME = "bind_phone_dialog";

    public static final String KEY_SOURCE_PAGE = "key_source_page";
    public static final String KEY_WINDOW_AMOUNT = "key_window_amount";

    /**
     * Dim used by the one-argument newInstance.
     */
    public static final float DEFAULT_DIM_AMOUNT = 0.4f;

    /**
     * Overwritten in readArguments; it becomes null if the bundle lacks the key.
     */
    private String sourcePage = "";
    /**
     * Stays 0, meaning no dim, when no arguments were set, because onActivityCreated applies it
     * directly.
     */
    private float windowAmount = 0.f;

    private boolean destroyed;

    /**
     * Looked up lazily from the router path "/collect/quick". While it is null the SMS flow is
     * used.
     */
    private QuickLoginService quickLoginService;

    /**
     * Affects the code fragment only if setShowCodeDirectly is called before showSmsSent builds
     * it.
     */
    private boolean showCodeDirectly = false;

    private DismissCallback dismissCallback;
    private CodeBindPhoneFragment codeFragment;


    public static BindPhoneDialog newInstance(String sourcePage) {
        return newInstance(sourcePage, DEFAULT_DIM_AMOUNT);
    }

    /**
     * Arguments go into a Bundle so they survive fragment recreation; readArguments reads them
     * back when the content view is built.
     */
    public static BindPhoneDialog newInstance(String sourcePage, float windowAmount) {
        BindPhoneDialog fragment = new BindPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SOURCE_PAGE, sourcePage);
        bundle.putFloat(KEY_WINDOW_AMOUNT, windowAmount);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            sourcePage = bundle.getString(KEY_SOURCE_PAGE);
            windowAmount = bundle.getFloat(KEY_WINDOW_AMOUNT);
        }
        // The login-method choice runs after the arguments are read, on every creation of the
        // content view.
        checkQuickLogin();
    }

    private void checkQuickLogin() {
        // When RouteManager is enabled the SMS fragment is shown at once and no quick login
        // service is looked up.
        if (RouteManager.getInstance().isEnabled()) {
            // 展示短信
            showSmsSent();
        } else {
            if (quickLoginService == null) {
                quickLoginService = (QuickLoginService) UxRouter.getInstance().getProviderByPath("/collect/quick");
            }
            if (quickLoginService != null) {
                // If the phone check already passes, quick login starts with type 2; otherwise
                // onQuickLoginChecked decides once the service reports back.
                if (quickLoginService.isPhoneValid(getStatisticsPage())) {
                    // 展示一键登录流程
                    showQuickLogin(2, QuickLoginTypes.UiStyle.QUICK_BIND_PHONE_DIALOG_UI_STYLE);
                } else {
                    quickLoginService.setLoginCallback((success) -> onQuickLoginChecked(success));
                }
            } else {
                showSmsSent();
            }
        }
    }

    private void onQuickLoginChecked(boolean success) {
        if (success) {
            // 使用一键登录
            showQuickLogin(2, QuickLoginTypes.UiStyle.QUICK_BIND_PHONE_DIALOG_UI_STYLE);
        } else {
            // 展示短信
            showSmsSent();
        }

    }

    private void showQuickLogin(int type, QuickLoginTypes.UiStyle uiStyle) {
        // Quick login needs both the service and a host activity; without either, nothing is
        // shown.
        if (quickLoginService != null && getActivity() != null) {
            quickLoginService.startLogin(getActivity(), sourcePage, type, uiStyle);
        }
    }

    /**
     * 设置背景透明度
     */
    private void setDimAmount(float dimAmount) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(dimAmount);
            }
        }
    }


    /**
     * Resets destroyed and, through readArguments, runs the login-method choice each time the view
     * is created.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.dialog_bind_phone, container, false);
        destroyed = false;
        readArguments();
        return view;
    }

    @Override
    protected CodeBindPhonePresenter createPresenter() {
        return new CodeBindPhonePresenter();
    }

    public void setShowCodeDirectly() {
        showCodeDirectly = true;
    }

    @Override
    public void hideLoading() {
        // hideLoading and close only forward to the dismiss callback, so after onDestroyView
        // clears it they do nothing.
        if (dismissCallback != null) {
            dismissCallback.onHide();
        }
    }

    public void updateCountDown(long millis) {
        // Forwards the remaining time to the presenter and is ignored when no presenter exists.
        if (getPresenter() != null) {
            getPresenter().loadUserInfo(millis);
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    @Override
    public void close() {
        if (dismissCallback != null) {
            dismissCallback.onHide();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // When RouteManager is enabled this only registers a quick login callback and returns
        // before any click is tracked. Otherwise it repeats checkQuickLogin with type 3 and ends
        // by tracking link_login_window_show.
        if (RouteManager.getInstance().isEnabled()) {
            if (quickLoginService == null) {
                quickLoginService = (QuickLoginService) UxRouter.getInstance().getProviderByPath("/collect/quick");
            }
            if (quickLoginService != null) {
                quickLoginService.setLoginCallback((success) -> onAbQuickLoginChecked(success));
            }
            return;
        } else {
            if (quickLoginService == null) {
                quickLoginService = (QuickLoginService) UxRouter.getInstance().getProviderByPath("/collect/quick");
            }
            if (quickLoginService != null) {
                if (quickLoginService.isPhoneValid(getStatisticsPage())) {
                    // 展示一键登录流程
                    showQuickLogin(3, QuickLoginTypes.UiStyle.AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE);
                } else {
                    quickLoginService.setLoginCallback((success) -> onAbQuickLoginCheckedAlt(success));
                }
            } else {
                showSmsSent();
            }
        }
        getPresenter().trackClick("link_login_window_show", "7");
    }

    private void onAbQuickLoginChecked(boolean success) {
        // 使用一键登录
        showQuickLogin(3, QuickLoginTypes.UiStyle.AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE);
    }

    private void onAbQuickLoginCheckedAlt(boolean success) {
        // 使用一键登录
        showQuickLogin(3, QuickLoginTypes.UiStyle.AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE);
    }

    @Override
    public void showSmsSent() {
        // 展示短信
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Each call builds a new code fragment that shares this dialog's presenter and replaces
        // whatever is in bind_phone_container.
        CodeBindPhoneFragment fragment = new CodeBindPhoneFragment();
        fragment.setPresenter(getPresenter());
        if (showCodeDirectly) {
            fragment.setNoPrompt();
        }
        transaction.replace(AppResources.IdRes.bind_phone_container, fragment);
        // Commits even after the host has saved its state, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
        getPresenter().trackClick("link_window_show", "7");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Not cancelable, and the key listener below consumes back key events, so the dialog
            // closes from code such as resetInputs rather than from the user.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                //设置大小
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(AppResources.StyleRes.LibraryAnimFade);
                // Full width, height wrapping its content, centered and dimmed by windowAmount.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(windowAmount);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set before the dialog is created so that the LibraryDialog theme applies.
        setStyle(DialogFragment.STYLE_NORMAL, AppResources.StyleRes.LibraryDialog);
    }

    @Override
    public String getStatisticsPage() {
        return PAGE_NAME;
    }

    @Override
    public void onDestroyView() {
        // Quick login is closed before the service reference is dropped, and clearing the dismiss
        // callback makes later close or hideLoading calls do nothing.
        destroyed = true;
        dismissLoading();
        if (codeFragment != null) {
            codeFragment = null;
        }
        if (dismissCallback != null) {
            dismissCallback = null;
        }
        if (quickLoginService != null) {
            quickLoginService.closeQuickLogin();
            quickLoginService = null;
        }
        super.onDestroyView();
    }

    @Override
    public void resetInputs() {
        Dialog dialog = getDialog();
        // Dismisses only a dialog that is showing, allowing state loss so it also works after the
        // host saved its state.
        if ((dialog != null) && dialog.isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the quick login service while one is held.
        if (quickLoginService != null) {
            quickLoginService.onResume();
        }
    }
}
