/*
 * Shows the signed-in account's details: the user id, an optional special number, the bound phone,
 * the third-party login nickname with its icon, and whether a password is set. When the content
 * view is created, it fills the rows it can read locally, then starts two independent requests.
 * Auth info is handled here and drawn by bindAuthInfoViews; password status goes through
 * AuthInfoPresenter and comes back to onPasswordStatusLoaded. The cached password status decides
 * what a tap on the password row does. When no status is cached or no password is set, the
 * presenter asks the server, and onPasswordVerified either opens the password page or leads into
 * phone binding.
 */
package com.solrino.person.authinfo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.person.api.ApiServiceHolder;
import callback.DismissCallback;
import app.shared.AppConfig;
import app.jump.JumpServiceHub;
import logging.Logger;
import app.config2.ApiUrls;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.bind.BindPhoneHelper;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.user.DataPassword;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.authinfo.data.DataAuthInfo;
import com.solrino.person.authinfo.data.ResponseAuthInfo;

/**
 * 账号认证
 */

public class AuthInfoFragment extends BaseMVPFragment<AuthInfoPresenter> implements AuthInfoView, View.OnClickListener {
    public static final String logTag = AuthInfoFragment.class.getSimpleName();
    /**
     * Request code compared in onActivityResult; a RESULT_OK result with this code (1) re-fetches
     * auth info.
     */
    private final int initialState = 1;
    /**
     * Tag the presenter passes with both of its password requests.
     */
    public static final String requestTag = "Android_AuthInfoFragment";

    private TextView bindPhoneText;
    private TextView thirdLoginNicknameText;
    private TextView logoutText;
    private TextView uidText;
    private TextView pwdStatusText;
    private TextView beautifulNumberText;

    /**
     * Last status from onPasswordStatusLoaded. It stays null until that request succeeds, and
     * onClick then takes the server-lookup path for the password row.
     */
    private DataPassword password;

    private void setLogoutListener() {
        logoutText.setOnClickListener(this);
    }

    private void initViews(View view) {
        bindPhoneText = view.findViewById(R.id.tv_bind_phone);
        thirdLoginNicknameText = view.findViewById(R.id.tv_third_login_nickname);
        logoutText = view.findViewById(R.id.tv_account_logout);
        View copyLayout = view.findViewById(R.id.rl_copy_uid);
        copyLayout.setOnClickListener(this);

        View pwdManageLayout = view.findViewById(R.id.rl_pwd_manage);
        pwdManageLayout.setOnClickListener(this);


        uidText = view.findViewById(R.id.tv_current_user_uid);
        // The uid is read once, when the view is inflated, and is not refreshed afterwards.
        uidText.setText(String.valueOf(LoginInfoManager.getInstance().getUid()));
        beautifulNumberText = view.findViewById(R.id.tv_beautiful_number);
        View beautifulNumberLayout = view.findViewById(R.id.rl_beautiful_number);

        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        // The special-number row is shown and made clickable only when the login data carries
        // number info, so its copy handler in onClick can only fire while the row is visible.
        if (dataLogin != null && dataLogin.getNumberInfo() != null) {
            beautifulNumberText.setText(dataLogin.getNumberInfo().getBindNumber());

            beautifulNumberLayout.setOnClickListener(this);
            beautifulNumberLayout.setVisibility(View.VISIBLE);
        } else {
            beautifulNumberLayout.setVisibility(View.GONE);
        }

        pwdStatusText = view.findViewById(R.id.tv_pwd_status);
    }

    /**
     * 获取账户信息
     */
    private void fetchAuthInfo() {
        // Errors are ignored, so the phone and nickname rows keep their layout defaults if this
        // request fails.
        ApiServiceHolder.getInstance().getAuthInfo(getTrackingPageName(), new BaseResponseObserver<ResponseAuthInfo>() {
            @Override
            public void onErrorResult(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseAuthInfo response) {
                // A null response or null data leaves the rows untouched.
                if (null != response && null != response.getData()) {
                    DataAuthInfo info = response.getData();
                    bindAuthInfoViews(info);
                }
            }
        });
    }

    private void showBindPhoneDialog() {
        // Guards against showing a dialog with no host activity or with one that is already
        // destroyed.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(getActivity());
        dialog.setMessge(getString(R.string.user_not_bing_phone))
                .setCloseBtnVisibility(View.GONE)
                .setConfirmBtnText(getString(R.string.go_to_bind_phone))
                .setCancelBtnText(getString(R.string.cancel))
                .hideTitleView()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        verifyPhoneBind();
                    }
                });

        dialog.show();
    }

    private void verifyPhoneBind() {
        // After the bind dialog is dismissed, onHide re-fetches auth info so the phone row
        // reflects any newly bound number.
        BindPhoneHelper.showBindDialog(getActivity(), getTrackingPageName(), 0.4f, new DismissCallback() {
            @Override
            public void onHide() {
                // Re-fetches when the bind dialog is done so the phone row shows a new number.
                fetchAuthInfo();
            }
        });
    }

    private void bindAuthInfoViews(DataAuthInfo info) {
        // The response arrives asynchronously and may come after the fragment is destroyed or
        // detached; touching the views then is skipped.
        if (isDestroyedState() || isDetached()) {
            return;
        }

        // The null check is needed because switching on a null boxed Integer would throw on
        // unboxing.
        if (info.getSource() != null) {
            // Source 4 picks icon_qq_login, 1 picks icon_weibo_login and 8 picks
            // icon_wechat_login. Any other value leaves the nickname row's icon unchanged.
            switch (info.getSource()) {
                case 4:
                    thirdLoginNicknameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_qq_login, 0, 0, 0);
                    break;
                case 1:
                    thirdLoginNicknameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weibo_login, 0, 0, 0);
                    break;

                case 8:
                    thirdLoginNicknameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_wechat_login, 0, 0, 0);
                    break;

                default:
                    break;
            }
        }

        // With a phone on record, the number is shown and the click listener is cleared, so a row
        // that was tappable before binding stops opening the bind dialog after a re-fetch.
        if (!TextUtils.isEmpty(info.getCellphone())) {
            skin.support.SkinResourceHelper.setTextColor(bindPhoneText, R.color.color_text_2nd);
            bindPhoneText.setText(info.getCellphone());
            bindPhoneText.setOnClickListener(null);
        } else {
            // Without a phone, the row shows a red prompt, and tapping it opens the bind flow.
            bindPhoneText.setTextColor(getResources().getColor(R.color.color_FF8383));
            bindPhoneText.setText(R.string.person_click_bind_phone);
            bindPhoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verifyPhoneBind();
                }
            });
        }

        if (!TextUtils.isEmpty(info.getThirdNickname())) {
            thirdLoginNicknameText.setText(info.getThirdNickname());
        } else {
            // An empty or null nickname shows a fixed placeholder string instead.
            thirdLoginNicknameText.setText(R.string.person_wu);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_authinfo, container, false);
        initViews(view);
        setLogoutListener();
        fetchAuthInfo();

        // Runs alongside fetchAuthInfo; the two responses may arrive in either order.
        getPresenter().refreshPasswordStatus();

        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.id.ll_container;
    }

    @Override
    public void onPasswordVerified(DataPassword password) {
        // A bound phone sends the user straight to the password page. The source must be a decimal
        // integer string, or Integer.parseInt throws NumberFormatException.
        if (password.isHasBind()) {
            JumpServiceHub.getInstance().getAppJumpService().jumpToNotice(getContext(),
                    getString(R.string.setting_password_title), password.getCellphone(),
                    Integer.parseInt(password.getSource()), true);
        } else {
            //go to bind phone
            showBindPhoneDialog();
        }
    }

    @Override
    protected AuthInfoPresenter createPresenter() {
        return new AuthInfoPresenter();
    }

    @Override
    public void onPasswordStatusLoaded(DataPassword password) {
        // Cached so later taps on the password row can skip the server lookup.
        this.password = password;
        // Null only if this callback runs before initViews has assigned the field.
        if (null != pwdStatusText) {
            pwdStatusText.setText(getString(password.isHasPassword() ?
                    R.string.person_common_setted : R.string.person_common_not_set));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is acted on: code 1 re-fetches auth info, code 0 reloads password status,
        // and any other code is ignored.
        if (requestCode == initialState
                && resultCode == Activity.RESULT_OK) {
            fetchAuthInfo();
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            getPresenter().refreshPasswordStatus();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_account_logout) {
            // Opens a logout page whose URL is built from the debug flag and the current uid.
            JumpUtils.openUrl(getContext(), ApiUrls.logoutUrl(AppConfig.isDebug(), String.valueOf(LoginInfoManager.getInstance().getUid())));

        } else if (viewId == R.id.rl_copy_uid) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the uid as plain text; the clip label is the literal "text".
            ClipData clipData = ClipData.newPlainText("text", String.valueOf(LoginInfoManager.getInstance().getUid()));
            clipboardManager.setPrimaryClip(clipData);
            showToastRes(R.string.copy_uid_to_cliboad);

        } else if (viewId == R.id.rl_beautiful_number) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever the special-number row currently displays.
            ClipData clipData = ClipData.newPlainText("text", beautifulNumberText.getText());
            clipboardManager.setPrimaryClip(clipData);
            showToastRes(R.string.copy_beautiful_to_cliboad);

        } else if (viewId == R.id.rl_pwd_manage) {
            // Fast path: a cached status with a password set jumps directly, but it needs a phone
            // number. With an empty phone, the tap is only logged, with no tracking and no jump.
            if (password != null && password.isHasPassword()) {
                final String userPhoneStr = password.getCellphone();
                if (TextUtils.isEmpty(userPhoneStr)) {
                    Logger.log(logTag, "has bind pwd but phone number is empty");
                    return;
                }

                getPresenter().trackPasswordClick(true);

                JumpServiceHub.getInstance().getAppJumpService().jumpToNotice(getContext(),
                        getString(R.string.setting_password_title), userPhoneStr,
                        Integer.parseInt(password.getSource()), true);

            } else {
                // Reached when no status is cached yet or no password is set. The click is tracked
                // as a "set" action, and the server answer arrives later in onPasswordVerified.
                getPresenter().trackPasswordClick(false);

                getPresenter().requestPasswordInfo();
            }
        }
    }

    @Override
    public String getStatisticsPage() {
        // Page name reported for statistics.
        return "account_verify";
    }

    @Override
    protected BaseView createViewCallback() {
        // The fragment itself serves as the MVP view callback.
        return this;
    }
}
