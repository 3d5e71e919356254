/*
 * Hosts the IM message list screen: it inflates a title bar with a menu icon, embeds a
 * BaseSessionListFragment as a child and reports page-show analytics. On first creation the child
 * list is built with filter flags from the ImCore config and with network-error texts. After
 * recreation the restored child is reused instead. The menu opens a LiveDialog with three actions:
 * an external page or app-shell action, a login-checked jump to the message screen, and a list
 * refresh. onResume shows the push-setting guide once per fragment instance, refreshes the list
 * and sends a second analytics event.
 */
package com.solrino.im.center;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.im.core.ImCore;
import com.solrino.im.core.ImCoreConfig;
import com.solrino.im.session.list.BaseSessionListFragment;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.resources.ResIds;

import log.LogUtils;
import stats.AnalyticsHelper;

import java.util.HashMap;

import skin.support.widget.SkinCompatImageView;

/**
 * IM-消息列表
 */
public class MessageCenterFragement extends BaseFragment {

    /**
     * 促推开关
     */
    private boolean isFirstMakePushSwitch = false;
    /**
     * The child list, kept so the menu and onResume can ask it to refresh; it is null only before
     * setupSessionList runs.
     */
    private BaseSessionListFragment sessionListFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResIds.layout.im_fragment_message_center, container, false);
        TitleBar mTitleBar = rootView.findViewById(ResIds.id.title_bar);
        // Only the title text is switched to bold; the default typeface family is kept.
        mTitleBar.getCenterTextView().setTypeface(null, Typeface.BOLD);
        SkinCompatImageView imageView = new SkinCompatImageView(getContext());
        imageView.setImageResource(ResIds.drawable.im_icon_message_center_more);
        // The icon is created in code, so the skin is applied to it by hand to match the themed
        // views.
        skin.support.SkinResourceHelper.applySkin(getContext(), imageView);
        mTitleBar.setCustomRightView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });
        // Must run after inflation, because the child is placed into the container view from this
        // layout.
        setupSessionList(savedInstanceState);
        trackPageShow();
        return rootView;
    }

    /**
     * Either adopts the child restored by the fragment manager or creates and attaches a new one,
     * so a recreation never stacks a second list.
     */
    private void setupSessionList(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // 页面重建时复用已恢复的会话列表
            LogUtils.log(getClass().getSimpleName(), "MessageFragment被销毁重建");
            // If the restored fragment is missing or of another type, control falls through and a
            // fresh list is created.
            Fragment oldFragment = getChildFragmentManager().findFragmentById(ResIds.id.container);
            if (oldFragment instanceof BaseSessionListFragment) {
                sessionListFragment = (BaseSessionListFragment) oldFragment;
                return;
            }
        }
        Bundle args = new Bundle();
        ImCoreConfig config = ImCore.getInstance().getConfig();
        // The filter flags come from the shared ImCore config, so every list built here follows
        // the same global settings.
        args.putBoolean("isFilterExtraSession", config.isFilterExtraSession());
        args.putBoolean("isFilterTalkerMatchSession", config.isFilterTalkerMatchSession());
        args.putString("netErrorText", getString(ResIds.string.im_net_error_content));
        args.putInt("netErrorIcon", ResIds.drawable.im_icon_no_net);
        args.putString("netErrorClickText", getString(ResIds.string.im_net_error_click_text));
        sessionListFragment = new BaseSessionListFragment();
        sessionListFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace rather than add, so any other fragment already in the container is removed.
        fragmentTransaction.replace(ResIds.id.container, sessionListFragment);
        fragmentTransaction.commit();
    }

    private void showMoreDialog() {
        // Guards against building a dialog when the fragment has no context, for example when the
        // click arrives after detachment.
        if (getContext() == null || isDetached()) {
            return;
        }
        final LiveDialog liveDialog = new LiveDialog(getContext());
        liveDialog.addSimpleItems(new String[]{getString(ResIds.string.im_dialog_msg_list_more_kefu), getString(ResIds.string.im_dialog_msg_list_more_notify_setting),
                        getString(ResIds.string.im_dialog_msg_read_all)},
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's id is treated as the item position: 0, 1 and 2 follow
                        // the order of the three strings above.
                        int which = v.getId();
                        if (which == 0) {
                            // Depending on the ClientStatusChecker result, this either opens a web
                            // page or calls onStop on the app shell service with the host
                            // activity.
                            if (ClientStatusChecker.getInstance().is802()) {
                                JumpUtils.openUrl(getContext(), "https://api.app.example/forApp/feedback");
                            } else {
                                JumpServiceHub.getInstance().getAppShellService().onStop(getActivity());
                            }

                        } else if (which == 1) {
                            // The jump happens only when checkLoginOrRedirect returns false.
                            if (!LoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                                JumpServiceHub.getInstance().getAppJumpService().jumpToMessage(
                                        MessageCenterFragement.this.getContext());
                            }
                        } else if (which == 2) {
                            // Null-checked because the child list may not exist yet.
                            if (sessionListFragment != null) {
                                sessionListFragment.requestSessionRefresh();
                            }
                        }
                        // Dismissed after any item, including ids that match none of the branches.
                        liveDialog.dismiss();
                    }
                });
        liveDialog.setCancelButton(getString(ResIds.string.common_cancel), null);
        // Applied before showDialog so the animation and position are set when the window first
        // appears.
        applyDialogWindowStyle(liveDialog);
        liveDialog.showDialog(true);
    }

    private void applyDialogWindowStyle(Dialog dialog) {
        // On pads the dialog keeps its default window animation and position.
        boolean isPad = DeviceUtils.isPad(dialog.getContext());
        if (!isPad) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setWindowAnimations(ResIds.style.main_menu_animstyle);
                WindowManager.LayoutParams wailWindowLp = window.getAttributes();
                wailWindowLp.x = 0;   //中心点X轴坐标
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // x is set to 0 and y to the screen height in pixels on the window's attribute
                // object.
                wailWindowLp.y = dm.heightPixels;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lives only in this instance and is not saved, so a recreated fragment shows the
        // guide again on its first resume.
        if (!isFirstMakePushSwitch) {
            isFirstMakePushSwitch = true;
            OpenPushSettingDialogActivity.showGuide(getContext());
        }
        // Refreshes the list on every resume, not only the first.
        if (sessionListFragment != null) {
            sessionListFragment.refreshOnResume();
        }
        HashMap<String, String> map = new HashMap<>(2);
        // Reports this screen as the current page and the token, which falls back to the same page
        // name, as the source.
        map.put("Um_Key_NowPage", getStatisticsPage());
        map.put("Um_Key_SourcePage", getToken());
        AnalyticsHelper.onEvent(getActivity(), "Um_Event_massage_center_show", map);
    }

    @Override
    public String getToken() {
        // Uses the inherited token when it is non-empty, otherwise the page name, so the value
        // passed on to events is never empty.
        if (!TextUtils.isEmpty(super.getToken())) {
            return super.getToken();
        }
        return getStatisticsPage();
    }

    @Override
    public String getStatisticsPage() {
        // Fixed page name used both as the current page and as the fallback token.
        return "massage_center";
    }

    /**
     * Sent once per onCreateView, unlike the onResume event, which fires on every resume.
     */
    private void trackPageShow() {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, String> map = new HashMap<>(4);
        // The user id is added only when an account service is registered; otherwise the extras
        // map stays empty.
        if (ServiceLocator.getInstance().getAccountService() != null) {
            map.put("user", String.valueOf(ServiceLocator.getInstance().getAccountService().getUid()));
        }
        analytics.newEvent("default", "massage_center_show")
                .setCurrentPage(getStatisticsPage())
                .setType("7")
                .setExtras(map)
                .setSourcePage(getToken())
                .report();
    }
}
