/*
 * Hosts the VIP purchase dialog and finishes once that dialog is dismissed or there is nothing to
 * sell. The static launchers pack the caller's options into intent extras, and readIntentExtras
 * reads them back in initContentView before the presenter makes three requests. When
 * showRechargeData receives goods, it builds a MemberRightPayDialogFragment once, fills it with
 * the passed results and the account, and attaches it under DIALOG_TAG. An empty or null goods
 * list finishes the activity instead, and onDestroy always posts a BuyVipCloseEvent.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.melsatia.RequestInfoProvider;
import app.bus.EventBus;
import app.core.ServiceLocator;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.collect.certpin.PublicKeyManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.network.data.DataMemberContentRightResp;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;

import logger.Logger2;

import java.util.HashMap;
import java.util.List;

import event.BuyVipCloseEvent;

public class BuyVipActivity extends BaseMVPActivity<MemberPrivilegePresenter> implements RechargeGoodsView, RechargeReadyChecker {
    private static final String TAG = "BuyVipActivity";

    /**
     * Extra keys shared by launchWithRoom and readIntentExtras; a key changed in one place and not
     * the other makes that option fall back to its default.
     */
    public static final String OPEN_VIP_NEED_REPORT_KEY = "openVipIsNeedReport";
    public static final String SOURCE_KEY = "source";
    public static final String SUB_SCENE_KEY = "subScene";
    public static final String ACTIVITY_ID_KEY = "activityId";

    public static final String NEED_JUMP_TO_NOBLE_CENTER_KEY = "isNeedJumpToNobleCenter";
    public static final String DIALOG_TAG = "BuyVipDialog";
    public static final String REMIND_TEXT_KEY = "remindText";
    public static final String ROOM_ID_KEY = "roomId";
    //开通vip订阅场景
    private String subScene = "";
    /**
     * Stays 0 when the activity is opened through launch() or without the extra.
     */
    private long roomId;
    //该界面希望打开弹框传入的Activity ID
    private String activityId = "";
    //会员购买弹框提示
    private String remindText = "";
    //来源
    private int source;
    //是否需要上报 true:上报 false：不上报
    private boolean needReport;
    //是否需要跳转到会员中心页面
    private boolean needJumpToNobleCenter;
    //会员购买弹框
    private MemberRightPayDialogFragment rightPayDialog;

    public static void launch(Context context, int source, boolean needReport, String subScene, String activityId, boolean needJumpToNobleCenter, String remindText) {
        // Passes roomId 0L, the same value readIntentExtras uses when the extra is absent.
        launchWithRoom(context, source, needReport, subScene, activityId, needJumpToNobleCenter, remindText, 0L);
    }

    public static void launchWithRoom(Context context, int source, boolean needReport, String subScene, String activityId, boolean needJumpToNobleCenter, String remindText, long roomId) {
        Intent intent = new Intent(context, BuyVipActivity.class);

        //页面来源信息
        if (context instanceof RequestInfoProvider) {
            RequestInfoProvider infoProvider = (RequestInfoProvider) context;
            intent.putExtra("key_source_page", infoProvider.getChannel());    // 来源页面
            intent.putExtra("key_source_data", infoProvider.getHeaders());   // 来源数据
        }
        intent.putExtra(SUB_SCENE_KEY, subScene);
        intent.putExtra(SOURCE_KEY, source);
        intent.putExtra(OPEN_VIP_NEED_REPORT_KEY, needReport);
        intent.putExtra(BuyVipActivity.ACTIVITY_ID_KEY, activityId);
        intent.putExtra(NEED_JUMP_TO_NOBLE_CENTER_KEY, needJumpToNobleCenter);
        intent.putExtra(REMIND_TEXT_KEY, remindText);
        intent.putExtra(ROOM_ID_KEY, roomId);
        context.startActivity(intent);
    }

    /**
     * Missing extras fall back to source 0, needReport true, needJumpToNobleCenter false and
     * roomId 0, while the string fields become null rather than keeping their "" initial values.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            subScene = intent.getStringExtra(SUB_SCENE_KEY);
            source = intent.getIntExtra(SOURCE_KEY, 0);
            needReport = intent.getBooleanExtra(OPEN_VIP_NEED_REPORT_KEY, true);
            activityId = intent.getStringExtra(BuyVipActivity.ACTIVITY_ID_KEY);
            needJumpToNobleCenter = intent.getBooleanExtra(NEED_JUMP_TO_NOBLE_CENTER_KEY, false);
            remindText = intent.getStringExtra(REMIND_TEXT_KEY);
            roomId = intent.getLongExtra(ROOM_ID_KEY, 0);
        }
        Logger2.log(TAG, "buy vip activity show,and subScene is:" + subScene + "activityId:" + activityId);
        // The null check is needed because subScene is null when the extra was not supplied; only
        // the "139" scene shows the loading indicator.
        if (subScene != null && subScene.equals("139")) {
            showDefaultLoading();
        }
        PublicKeyManager.Companion.getInstance().fetchPublicKeyAsync();

    }

    @Override
    @NonNull
    public boolean isReady() {
        // TextUtils.equals treats a null subScene as unequal, so this returns false instead of
        // throwing.
        return TextUtils.equals(subScene, "140");
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        //读取下发的参数
        readIntentExtras();
        getPresenter().requestRadioPrivilege(source);
        getPresenter().requestRecentChannel();
        getPresenter().requestNoblePrivilege(activityId);
    }

    @Override
    protected MemberPrivilegePresenter createPresenter() {
        return new MemberPrivilegePresenter();
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // The same page params map is also handed to the dialog as its report params.
        return getPageParams();
    }

    @Override
    protected void onDestroy() {
        EventBus.post(new BuyVipCloseEvent());
        super.onDestroy();
    }

    @Override
    public void showRechargeData(List<DataGoods> list, String tip, DataRadioAndPrivilegeList privilegeList, DataMemberContentRightResp contentRights, DataPayRecentChannel recentChannel) {
        // Nothing to buy means nothing to show, so the activity closes rather than staying open
        // with no dialog.
        if (list == null || list.isEmpty()) {
            Logger2.log(TAG, "get goods data null and finish activity");
            finish();
            return;
        }
        Logger2.log(TAG, "showPayVipDialog MemberRightPayDialogFragment show");

        // The dialog is built only on the first call; later calls reuse it and ignore their new
        // list, tip and privilege data.
        if (rightPayDialog == null) {
            rightPayDialog = MemberRightPayDialogFragment
                    .newInstance(source, needReport, needJumpToNobleCenter, subScene, roomId, recentChannel != null && recentChannel.isPayAlipay());
            rightPayDialog.setPayData(list, ServiceLocator.getInstance().getAccountService().getAccount(), remindText, tip, privilegeList);
            rightPayDialog.setContentRight(contentRights);
            rightPayDialog.setReportParams(getPageParams());
            rightPayDialog.setDismissListener(new MemberRightPayDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    // Finishing on dismiss ties the activity's lifetime to the dialog's.
                    finish();
                    Logger2.log(TAG, "dismiss dialog and finish activity");
                }
            });
        }

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (transaction == null) {
            return;
        }
        // An already attached dialog is only shown again, which avoids adding the same fragment
        // twice.
        if (rightPayDialog.isAdded()) {
            transaction.show(rightPayDialog).commitAllowingStateLoss();
            Logger2.log(TAG, "dialog is add direct show");
            return;
        }


        // Any fragment already registered under DIALOG_TAG is removed in the same transaction, so
        // only the current dialog holds that tag.
        Fragment payVipDialogFragment = fm.findFragmentByTag(DIALOG_TAG);
        if (payVipDialogFragment != null) {
            transaction.remove(payVipDialogFragment);
            Logger2.log(TAG, "dialog is excited remove and show");
        }
        transaction.add(rightPayDialog, DIALOG_TAG);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, instead of throwing.
        transaction.commitAllowingStateLoss();
    }
}
