/*
 * Hosts the message tab: it inflates a header with a title, a menu button and a skin background,
 * and embeds a session list as a child fragment in fl_container, reusing the restored one after
 * recreation instead of adding another. Taps and lifecycle events are routed into that list:
 * resuming and becoming visible refresh it, a quick double tap on the background scrolls it to the
 * top, and the menu dialog can ask it to refresh. It also inflates a widget from a view stub on
 * demand and moves it as the mini player reports offsets, through a listener added on view
 * creation and removed on view destruction.
 */
package com.solrino.im.message;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.jump.JumpServiceHub;
import app.resources.R;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.edge.EdgeUtilsKt;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.miniplayer.PlayerOffsetListener;
import com.solrino.collect.skin.SkinResourceStore;
import com.solrino.collect.skin.data.NvgSkinData;
import com.solrino.collect.virtual.VirtualBoyfriendWidget;
import com.solrino.collect.virtual.VirtualBoyfriendWidgetManager;
import com.solrino.collect.virtual.VirtualScrollHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.view.LiveDialog;
import com.solrino.im.analytics.ImAnalytics;
import com.solrino.im.core.ImCore;
import com.solrino.im.core.ImCoreConfig;
import com.solrino.im.session.list.BaseSessionListFragment;
import logging.Logger2;
import sessionevent.SessionReloadEvent;
import tab.MainTabPage;
import analytics.AnalyticsHelper;

public class MessageFragment extends BaseMVPFragment implements MessagePageView, View.OnClickListener, MainTabPage,
        VirtualScrollHelper, PlayerOffsetListener {

    /**
     * Arguments key for the title string resource; newInstance writes it and initViews reads it.
     */
    private static final String MESSAGE_TITLE_KEY = "message_title";
    private TextView titleView;
    private ImageView moreView;
    private ImageView skinBackgroundView;

    private BaseSessionListFragment messageListFragment;

    /**
     * Stored by setContentPadding and applied to the root view once in initViews, so padding must
     * be set before the view is created; later calls do not reach an existing view.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * Start of the current double-tap window on the background; it is zero at first, so the first
     * tap always opens a window.
     */
    private long lastClickTime;

    /**
     * Last skin received via onSkinChanged, kept so initViews can apply it when the view is
     * created after the skin arrived.
     */
    private NvgSkinData skinData;
    /**
     * Replaced by the widget on first use; boyfriendWidget stays null until then.
     */
    private ViewStub boyfriendStub;
    private VirtualBoyfriendWidget boyfriendWidget;

    /**
     * The title resource goes into the arguments, which survive fragment recreation.
     */
    public static MessageFragment newInstance(int titleRes) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_TITLE_KEY, titleRes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        return new MessageFragmentPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public String getStatisticsPage() {
        return "index_news";
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.im_fragment_message, container, false);
        initViews(contentView);
        // The list is attached after initViews because it goes into fl_container of the layout
        // inflated just above.
        initMessageList(savedInstanceState);
        return contentView;
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /**
     * Hands the list fragment a reload event directly; does nothing before the list exists.
     */
    public void refreshMessageList() {
        if (messageListFragment != null) {
            messageListFragment.onEventMainThread(new SessionReloadEvent());
        }
    }

    @Override
    public void onPageSelected(boolean reselect) {
        // Only reselecting the already shown tab touches the widget; a plain switch to this tab
        // does nothing here.
        if (reselect) {
            refreshBoyfriendWidget();
        }
    }

    /**
     * Inflates the stub the first time and caches the result if it is the expected widget type, so
     * later calls return the cached widget; before the view exists it returns null.
     */
    private VirtualBoyfriendWidget getBoyfriendWidget() {
        if (boyfriendWidget == null && boyfriendStub != null) {
            View inflatedView = boyfriendStub.inflate();
            if (inflatedView instanceof VirtualBoyfriendWidget) {
                boyfriendWidget = (VirtualBoyfriendWidget) inflatedView;
            }
        }
        return boyfriendWidget;
    }

    private void refreshBoyfriendWidget() {
        // An already visible widget is left alone; otherwise it is created only when the manager
        // allows showing it.
        if (boyfriendWidget != null && boyfriendWidget.getVisibility() == View.VISIBLE) {
            return;
        }
        if(VirtualBoyfriendWidgetManager.INSTANCE.shouldShowWidget()) {
            VirtualBoyfriendWidget widget = getBoyfriendWidget();
            if (widget != null) {
                widget.onTabChanged(3);
            }
        }
    }

    /**
     * Acts only on a visible widget: while the mini player is showing it moves by the reported
     * percent, otherwise it drops back to its bottom safe height, as onResume requests with false
     * and 0.
     */
    private void updateBoyfriendWidgetOffset(boolean isShowing, float percent) {
        if (boyfriendWidget == null || boyfriendWidget.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isShowing) {
            boyfriendWidget.updateTranslation(percent);
        } else {
            boyfriendWidget.setBottomSafeHeight();
        }
    }

    private void initMessageList(Bundle savedInstanceState) {
        boolean isInitListFragment = true;
        // After recreation the child fragment manager has already restored the list into
        // fl_container, so it is reused and given this fragment as scroll helper again instead of
        // being replaced by a new one.
        if (savedInstanceState != null) {
            Logger2.log(this.getClass().getSimpleName(),"MessageFragment be destroyed and create");
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_container);
            if (fragment instanceof BaseSessionListFragment) {
                messageListFragment = (BaseSessionListFragment) fragment;
                messageListFragment.setVirtualScrollHelper(this);
                isInitListFragment = false;
            }
        }
        if (isInitListFragment) {
            Bundle data = new Bundle();
            ImCoreConfig imConfig = ImCore.getInstance().getConfig();
            // The filter flags are only put in the bundle when the IM core has a config; otherwise
            // those keys are absent.
            if (imConfig != null) {
                data.putBoolean("isFilterExtraSession", imConfig.isFilterExtraSession());
                data.putBoolean("isFilterTalkerMatchSession", imConfig.isFilterTalkerMatchSession());
            }
            data.putString("netErrorText", getString(R.string.im_net_error_content));
            data.putInt("netErrorIcon", R.drawable.im_icon_no_net);
            data.putString("netErrorClickText", getString(R.string.im_net_error_click_text));
            data.putString("emptyText", getString(R.string.im_empty_view_text));
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            messageListFragment = new BaseSessionListFragment();
            messageListFragment.setArguments(data);
            messageListFragment.setVirtualScrollHelper(this);
            // Using replace rather than add keeps a single list fragment in the container.
            fragmentTransaction.replace(R.id.fl_container, messageListFragment);
            fragmentTransaction.commit();
        }

    }

    private void initViews(View contentView) {
        titleView = contentView.findViewById(R.id.tv_title);
        EdgeUtilsKt.applyStatusBarMargin(titleView);
        moreView = contentView.findViewById(R.id.iv_more);
        skinBackgroundView = contentView.findViewById(R.id.bg_skin_view);
        boyfriendStub = contentView.findViewById(R.id.vs_boyfriend);
        // Without arguments the title stays empty and neither the menu button nor the background
        // reacts to taps.
        if (getArguments() != null) {
            int titleRes = getArguments().getInt(MESSAGE_TITLE_KEY);
            titleView.setText(titleRes);
            skinBackgroundView.setOnClickListener(this);
            moreView.setOnClickListener(this);
        }
        ImCoreConfig config = ImCore.getInstance().getConfig();
        // Hiding the title bar also hides the menu button, so the more dialog cannot be opened.
        if (config != null && config.isHideTitleBar()) {
            titleView.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
        }
        contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Applies a skin that arrived before the view existed; a null skin changes nothing.
        applySkin(skinData);
        
        // 注册位移通知
        MiniPlayerManager.getInstance().addOffsetListener(this);
    }

    /**
     * Header colours follow the skin's light flag only when skin resources exist: a light skin
     * gives white text and the white icon, a dark one near-black text and the black icon, and
     * without resources the default text colour and black icon are used. The background image is
     * shown only when the skin has one.
     */
    private void applySkin(NvgSkinData skinData) {
        if(skinData == null){
            return;
        }
        if (titleView != null) {
            if (SkinResourceStore.Companion.hasSkinResource()) {
                skin.support.SkinResourceHelper.setTextColor(titleView, skinData.skinThemeIsLightType() ? R.color.white : R.color.black_27292B);
            } else {
                skin.support.SkinResourceHelper.setTextColor(titleView, R.color.color_text);
            }
        }
        if (moreView != null) {
            if (SkinResourceStore.Companion.hasSkinResource()) {
                moreView.setImageResource(skinData.skinThemeIsLightType() ? R.drawable.im_icon_message_more_white : R.drawable.im_icon_message_more_black);
            } else {
                moreView.setImageResource(R.drawable.im_icon_message_more_black);
            }
        }
        if (skinBackgroundView != null) {
            if (skinData.getBackgroundImage() != null) {
                skinBackgroundView.setVisibility(View.VISIBLE);
                skinBackgroundView.setImageDrawable(skinData.getBackgroundImage());
            } else {
                skinBackgroundView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Offers three actions plus cancel; every choice logs an analytics event before the dialog
     * closes.
     */
    private void showMoreDialog() {
        ImAnalytics.getInstance().onEvent(getContext(), "chat_click_setting");//UXA-消息列表，设置
        final LiveDialog dialog = new LiveDialog(getContext());
        String[] strings = {getString(R.string.im_dialog_msg_list_more_kefu),
                getString(R.string.im_dialog_msg_list_more_notify_setting),
                getString(R.string.im_dialog_msg_read_all)};
        dialog.addSimpleItems(strings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cases are compared with the clicked item's id and follow the order of the
                // three labels above.
                switch (v.getId()) {
                    case 0:
                        ImAnalytics.getInstance().onEvent(getContext(), "chat_click_feedback");//UXA-消息列表，反馈客服

                        if(getContext() instanceof Activity) {
                            JumpServiceHub.getInstance().getAppShellService().onStop((Activity)getContext());
                        }
                        break;
                    case 1:
                        ImAnalytics.getInstance().onEvent(getContext(), "chat_click_notification");//UXA-消息列表，通知设置
                        // The jump runs only when the login guard returns false.
                        if (!LoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                            JumpServiceHub.getInstance().getAppJumpService().jumpToMessage(getContext());
                        }
                        break;
                    case 2:
                        ImAnalytics.getInstance().onEvent(getContext(), "chat_click_read_all");//UXA-消息列表，全部已读
                        // Asks the list to refresh its sessions; skipped if the list does not
                        // exist.
                        if (messageListFragment!=null){
                            messageListFragment.requestSessionRefresh();
                        }
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImAnalytics.getInstance().onEvent(getContext(), "chat_cancel_dialog");//UXA-消息列表，取消
                dialog.dismiss();
            }
        });
        setDialogBottomPosition(dialog);
        dialog.showDialog(true);
    }

    private void setDialogBottomPosition(Dialog dialog) {
        // Large screens keep the default placement and animation; other devices get the menu
        // animation style.
        if (DeviceUtils.isLargeScreen(dialog.getContext())) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = getResources().getDisplayMetrics().heightPixels;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_more) {
            showMoreDialog();
        } else if (id == R.id.bg_skin_view) {
            // A tap more than 1000 ms after the stored time only opens a window; a tap inside it
            // scrolls the list to the top without resetting the time. Example: taps at 5000 and
            // 5600 ms differ by 600, so the second one scrolls.
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                lastClickTime = System.currentTimeMillis();
            } else {
                if (messageListFragment != null) {
                    messageListFragment.scrollToTop();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initViews, so each created view adds one listener and
        // each destroyed view removes it.
        super.onDestroyView();
        // 移除位移通知
        MiniPlayerManager.getInstance().removeOffsetListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the tab is visible, resuming refreshes the list and logs a page show.
        if (isVisibleToUser()) {
            messageListFragment.refreshOnResume();
            if (messageListFragment != null) {
                trackPageShow();
            }
        }
        // Runs on every resume, visible or not, resetting a visible widget to its bottom safe
        // height.
        updateBoyfriendWidgetOffset(false, 0);
    }

    @Override
    public void onOffsetChanged(float percent) {
        updateBoyfriendWidgetOffset(true, percent);
    }
    @Override
    public void onSkinChanged(NvgSkinData data) {
        // A detached fragment is skipped; otherwise the skin is stored for a later view and
        // applied at once to any existing views.
        if(isDetached()){
            return;
        }
        this.skinData = data;
        applySkin(data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible it logs a page show and lets the push settings guide
        // decide whether to appear; the list refresh and radio notification need the list, which
        // does not exist yet if this runs before the view is created.
        if (isVisibleToUser) {
            trackPageShow();
            OpenPushSettingDialogActivity.showGuide(getContext());
        }
        if (isVisibleToUser && messageListFragment != null) {
            messageListFragment.refreshOnResume();
            JumpServiceHub.getInstance().getRadioJumpService().onMessagePageShown(getActivity());
        }
    }

    private void trackPageShow() {
        // Sends two events per page show: one through the common analytics builder tagged with
        // this page's statistics name, and one through the helper.
        Analytics.getInstance().buildEvent("default", "index_news_show").setEventType("7").setCurrentPage(getStatisticsPage()).send();
        AnalyticsHelper.trackEvent(getContext(), "massage_center_show");
    }

}
