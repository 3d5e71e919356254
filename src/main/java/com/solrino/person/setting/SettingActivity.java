/*
 * Shows a settings screen as grouped items in a RecyclerView and sends each tapped item to its
 * destination by its item type string. initContentView sets up the list, then loadSettingItems
 * picks the groups: a guest gets the simple list from SettingsMenuProvider plus a visitor-id group
 * at the top, and a logged-in user gets the full list along with the presenter's loadUserSettings
 * call. bindItemClickListener gives the list to SettingAdapter and installs one listener whose
 * if/else chain maps each itemType to an activity, a web page, a clipboard copy, a presenter call
 * or the logout dialog. onDestroy clears the list and the provider's cache.
 */
package com.solrino.person.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.basemodule.clean.CleanCacheActivity;
import com.solrino.collect.forbid.BlackListActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.youth.YouthModelExplainActivity;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.person.DataSettingInfo;
import com.solrino.data.person.DataSettingListInfo;
import com.solrino.person.AboutActivity;
import com.solrino.person.R;
import com.solrino.person.SettingsMenuProvider;
import com.solrino.person.authinfo.AuthInfoFragment;
import com.solrino.person.setting.background.BackgroundOptimizationActivity;
import com.solrino.person.setting.darkmode.DarkModeSettingActivity;
import com.solrino.person.setting.infodisplay.PersonalInfoDisplayActivity;
import com.solrino.person.setting.invisible.PrivacyActivity;
import com.solrino.person.setting.language.LanguageSettingActivity;
import com.solrino.person.setting.liverange.LiveRangeActivity;
import com.solrino.person.setting.personaldata.PersonalDataAndPermissionSettingFragment;
import com.solrino.person.setting.push.PushSettingActivity;
import com.solrino.person.setting.shelfrange.NovelShelfRangeActivity;

import java.util.ArrayList;
import java.util.List;

import app.shared.AppConfig;
import decoration.BottomSpaceDecoration;
import logging.Logger2;
import app.jump.JumpServiceHub;
import app.core.ServiceLocator;

/**
 * The activity is its own SettingView, since createViewCallback returns this, so
 * SettingPresenter's attached view and context are this screen.
 */
public class SettingActivity extends BaseMVPActivity<SettingPresenter> implements SettingView, View.OnClickListener {
    public static final String TAG = "SettingActivity";
    /**
     * Source tag that SettingPresenter passes to logout, jumpToTag and checkAppUpdate.
     */
    public static final String REPORT_SOURCE = "Android_SettingActivity";
    private RecyclerView recyclerView;
    private SettingAdapter adapter;
    /**
     * For guests this starts empty and is filled in place; for logged-in users the field is
     * reassigned to whatever SettingsMenuProvider.getSettingList returns.
     */
    private List<DataSettingListInfo> settingList = new ArrayList<>();

    /**
     * Opened through an ACTION_VIEW intent by the "unsubscribe" item.
     */
    private static final String SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions";

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Order matters: the layout must be set before initView looks up rv_setting, and initView
        // must create the adapter before loadSettingItems, because bindItemClickListener does
        // nothing while adapter is null.
        setContentView(R.layout.activity_setting);
        initView();
        loadSettingItems();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingList.clear();
        // Clears the provider's cached lists, so the next time the screen opens the lists come
        // from SettingsMenuProvider again.
        SettingsMenuProvider.clearCache();
    }


    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    public String getStatisticsPage() {
        return "user_setting";
    }

    private void showLogoutDialog() {
        // Only the confirm click is handled; it calls the presenter's logout, so cancelling leaves
        // the session as it is.
        CommonUseDialog.showCommonDialog(this, 0, R.string.person_settings_logout_confirm, 0, 0,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter().logout();
                    }
                }).hideTitleView().show();
    }

    private void bindItemClickListener() {
        if (adapter != null) {
            // The data is set before the listener, but the listener is read only when a row is
            // clicked, so either order works for clicks.
            adapter.setData(settingList);
            adapter.setItemClickListener(new SettingAdapter.ItemClickListener() {
                @Override
                public void onItemClick(DataSettingInfo dataSettingInfo) {
                    // A null item is logged and ignored rather than matched.
                    if (dataSettingInfo == null) {
                        Logger2.log(TAG, "dataSettingInfo is null");
                        return;
                    }
                    String itemType = dataSettingInfo.getItemType();
                    Logger2.log(TAG, "itemType is "+itemType);
                    // TextUtils.equals accepts null, so a null itemType matches no branch, and any
                    // type not listed below does nothing on click.
                    if (TextUtils.equals(itemType, "visitorId")) {
                        // The text copied is the value shown on the right of the row, which for
                        // guests is the visitor user id set in loadSettingItems.
                        String uid = dataSettingInfo.getRightText();
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("text", uid));
                        showToastRes(R.string.copy_uid_to_cliboad);
                    } else if (TextUtils.equals(itemType, "AccountSafeAndAuth")) {
                        Bundle bundle = new Bundle();
                        // Both fragment routes (this one and PersonalDataAndPermission) pass
                        // "fragment_is_mini_showing" as true to ContainerActivity.
                        bundle.putBoolean("fragment_is_mini_showing", true);
                        ContainerActivity.start(SettingActivity.this, AuthInfoFragment.class, bundle);
                    } else if (TextUtils.equals(itemType, "SuperStarSignSwitch")) {
                        // Debug builds open the test host's sign page, and every other build opens
                        // the production host's.
                        if (AppConfig.isDebug()) {
                            JumpUtils.openUrl(SettingActivity.this, "http://test.readerhost.example/DoukaSign/index");
                        } else {
                            JumpUtils.openUrl(SettingActivity.this, "https://api.readerhost.example/DoukaSign/index");
                        }

                    } else if (TextUtils.equals(itemType, "PushSetting")) {
                        PushSettingActivity.start(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "PlayerSetting")) {
                        JumpServiceHub.getInstance().getPersonJumpService().openPlayerSetting(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "BackgroundOptimization")) {
                        BackgroundOptimizationActivity.start(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "dark_mode")) {
                        DarkModeSettingActivity.Companion.start(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "auto_buy_manager")) {
                        JumpServiceHub.getInstance().getRadioJumpService().openAutoBuyManager(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "PrivilegeSetting")) {
                        PrivacyActivity.start(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "ReplayVisibleRange")) {
                        LiveRangeActivity.start(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "PersonalInformationDisplay")) {
                        PersonalInfoDisplayActivity.startActivity(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "BlackList")) {
                        BlackListActivity.start(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "CommunityGuidelines")) {
                        JumpUtils.openUrl(SettingActivity.this, "");
                    } else if (TextUtils.equals(itemType, "UserAgreement")) {
                        JumpUtils.openUrl(SettingActivity.this, "https://api.readerhost.example/h5/novel/protocol?type=1");
                    } else if (TextUtils.equals(itemType, "PrivacyPolicy")) {
                        JumpUtils.openUrl(SettingActivity.this, "https://api.readerhost.example/h5/novel/protocol?type=2");
                    } else if (TextUtils.equals(itemType, "TermsService")) {
                        JumpUtils.openUrl(SettingActivity.this, "");
                    } else if (TextUtils.equals(itemType, "IntellectualPropertyPolicy")) {
                        JumpUtils.openUrl(SettingActivity.this, "");
                    } else if (TextUtils.equals(itemType, "PersonalDataAndPermission")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("fragment_is_mini_showing", true);
                        ContainerActivity.start(SettingActivity.this, PersonalDataAndPermissionSettingFragment.class, bundle);
                    } else if (TextUtils.equals(itemType, "InformationCollectionList")) {
                        JumpUtils.openUrl(SettingActivity.this, "https://api.readerhost.example/h5/novel/protocol?type=4");
                    } else if (TextUtils.equals(itemType, "ThirdPersonalInformation")) {
                        JumpUtils.openUrl(SettingActivity.this, "https://api.readerhost.example/h5/novel/protocol?type=5");
                    } else if (TextUtils.equals(itemType, "Update")) {
                        // The update check runs through the presenter with both flags false and
                        // this screen as context.
                        getPresenter().checkUpdate();
                    } else if (TextUtils.equals(itemType, "AboutContainer")) {
                        AboutActivity.start(SettingActivity.this);
                    }else if (TextUtils.equals(itemType, "Net")) {
                        NetDiagnoActivity.start(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "Youth")) {
                        YouthModelExplainActivity.start(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "CacheClean")) {
                        CleanCacheActivity.start(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "unsubscribe")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // SUBSCRIPTION_URL goes to whichever installed app handles ACTION_VIEW for
                        // it.
                        intent.setData(Uri.parse(SUBSCRIPTION_URL));
                        startActivity(intent);
                    } else if (TextUtils.equals(itemType, "Logoff")) {
                        // "Logoff" opens a separate screen through the app jump service, while
                        // "Logout" below only asks for confirmation first.
                        JumpServiceHub.getInstance().getAppJumpService().openLogoff(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "Logout")) {
                        showLogoutDialog();
                    } else if (TextUtils.equals(itemType, "change_locale")) {
                        Intent intent = new Intent(SettingActivity.this, LanguageSettingActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.equals(itemType, "BookAutoUnlockManager")) {
                        ServiceLocator.getInstance().getAppShellService().openBookAutoUnlockManager(SettingActivity.this);
                    } else if (TextUtils.equals(itemType, "novel_shelf_visible_range")) {
                        NovelShelfRangeActivity.Companion.start(SettingActivity.this);
                    }
                }
            });
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_setting);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpaceDecoration(MiniPlayerManager.getInstance().getTotalHeight()));
        adapter = new SettingAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadSettingItems() {
        // needLogin holds the result of isLogin(), so false means no user is logged in and the
        // first branch is the guest path.
        boolean needLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
        if (!needLogin) {
            // Guest path: the simple groups are added to the existing list in place.
            settingList.addAll(SettingsMenuProvider.getSimpleSettingList());
            // 游客号
            DataSettingListInfo dataSettingListInfo = new DataSettingListInfo();
            // The visitor group is built by hand: id "1", one item, no right arrow, and its type
            // "visitorId" is what the click chain copies.
            dataSettingListInfo.setId("1");
            List<DataSettingInfo> itemTypeInfos = new ArrayList<>();
            DataSettingInfo visitorIdInfo = new DataSettingInfo();
            visitorIdInfo.setItemType("visitorId");
            visitorIdInfo.setTitle(getString(R.string.person_settings_visitor_id));
            visitorIdInfo.setRightArrowVisibility(false);
            // The numeric visitor id becomes the right-hand text, so 1001 is shown as "1001".
            visitorIdInfo.setRightText(String.valueOf(LoginInfoManager.getInstance().getVisitorUserID()));
            itemTypeInfos.add(visitorIdInfo);
            dataSettingListInfo.setItemResp(itemTypeInfos);

            // Inserted at index 0 so the visitor-id group is shown above the simple groups.
            settingList.add(0, dataSettingListInfo);
        } else {
            // Called before the list is assigned; what it does happens in the presenter and the
            // app jump service.
            getPresenter().loadUserSettings();
            settingList = SettingsMenuProvider.getSettingList();
        }
        // Both paths end here, so the adapter gets whichever list was built and the click routing
        // is installed once.
        bindItemClickListener();
    }
}
