/*
 * Reads purchase options from the launch intent, asks the presenter for radio and privilege data,
 * and then opens a continue-subscribe dialog fragment. The dialog opens through
 * showRadioAndPrivilege, which a 3-second timer also calls with null. The dialogShown flag makes
 * sure only the first of these calls builds a dialog. Each opening creates a MemberPayManager that
 * calls back into this activity, passes it to the dialog with report parameters, and sends a show
 * event. On destroy, the pending timer is cleared, the pay manager is released and a destroy event
 * is posted on the bus.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bus.EventBus;
import event.ContinueOpenCloseEvent;
import event.ContinueOpenDestroyEvent;
import scene.SceneReportHelper;
import app.core.ServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.recharge.MemberPayManager;
import com.solrino.person.recharge.RechargeDialogs;

import net.melsatia.RequestInfoProvider;

import java.util.HashMap;

public class ContinueOpenMemberActivity extends BaseMVPActivity<RadioPrivilegePresenter>
        implements RadioPrivilegeView, MemberPayManager.MemberPayListener {
    public static final String GOODS_KEY = "bundle_goods";

    public static final String PAY_CHANNEL_KEY = "bundle_pay_channel";

    public static final String PAY_CHANNEL_MARKET_KEY = "bundle_pay_channel_market_data";

    public static final String NEED_JUMP_NOBLE_CENTER_KEY = "bundle_need_jump_noble_center";

    public static final String NEED_REPORT_KEY = "bundle_is_need_report";

    public static final String SUB_SCENE_KEY = "bundle_sub_scene";

    public static final String ROOM_ID_KEY = "bundle_room_id";

    private MemberPayManager payManager;

    private DataGoods goods;

    private int payChannel;

    private DataPayMarketInfo marketInfo;

    private boolean needJumpNobleCenter;

    private boolean needReport;

    private String subScene = "";

    /**
     * Set by the first showRadioAndPrivilege call and never cleared, so each activity instance
     * builds at most one dialog, whether real data or the timeout arrives first.
     */
    private boolean dialogShown;

    private LeakSafeHandler timeoutHandler;

    private long roomId;

    /**
     * Only the three listed keys are copied from getPageParams(). member_type is added only when an
     * account exists, subScene only when it is non-empty, and windowType is always
     * "continue_subscribe".
     */
    private HashMap<String, Object> buildReportParams() {
        HashMap<String, Object> params = new HashMap<>(8);
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        if (account != null) {
            params.put("member_type", String.valueOf(account.getMemberType()));
        }
        HashMap<String, String> extraParams = getPageParams();
        if (extraParams != null) {
            if (extraParams.containsKey("radioId")) {
                params.put("contentid", extraParams.get("radioId"));
            }
            if (extraParams.containsKey("radio_charge_type")) {
                params.put("radio_charge_type", extraParams.get("radio_charge_type"));
            }
            if (extraParams.containsKey("biz_type")) {
                params.put("biz_type", extraParams.get("biz_type"));
            }
        }
        // Scene parameters are added before subScene and windowType, so those two later puts
        // overwrite any entries with the same keys that the helper adds.
        SceneReportHelper.appendSceneParams(this, subScene, params);
        if (!TextUtils.isEmpty(subScene)) {
            params.put("subScene", subScene);
        }
        params.put("windowType", "continue_subscribe");
        return params;
    }

    /**
     * Source page and headers are attached only when the caller implements RequestInfoProvider;
     * goods and marketInfo are read back with getSerializableExtra, so the casts in
     * initContentView depend on these extras.
     */
    public static void start(Context context, DataGoods goods, int payChannel, DataPayMarketInfo marketInfo, boolean needJumpNobleCenter, boolean needReport, String subScene, long roomId) {
        Intent intent = new Intent(context, ContinueOpenMemberActivity.class);
        if (context instanceof RequestInfoProvider) {
            RequestInfoProvider provider = (RequestInfoProvider) context;
            intent.putExtra("key_source_page", provider.getChannel());
            intent.putExtra("key_source_data", provider.getHeaders());
        }
        intent.putExtra(GOODS_KEY, goods);
        intent.putExtra(PAY_CHANNEL_KEY, payChannel);
        intent.putExtra(PAY_CHANNEL_MARKET_KEY, marketInfo);
        intent.putExtra(NEED_JUMP_NOBLE_CENTER_KEY, needJumpNobleCenter);
        intent.putExtra(NEED_REPORT_KEY, needReport);
        intent.putExtra(SUB_SCENE_KEY, subScene);
        intent.putExtra(ROOM_ID_KEY, roomId);
        context.startActivity(intent);
    }

    /**
     * Finishes first and then posts ContinueOpenCloseEvent; onDestroy later posts a separate
     * ContinueOpenDestroyEvent, so subscribers may receive both.
     */
    @Override
    public void closeAndNotify() {
        finish();
        EventBus.post(new ContinueOpenCloseEvent());
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            goods = (DataGoods) getIntent().getSerializableExtra(GOODS_KEY);
            // Missing extras fall back to pay channel 0, jump-to-noble-center true, report true
            // and room id 0.
            payChannel = getIntent().getIntExtra(PAY_CHANNEL_KEY, 0);
            marketInfo = (DataPayMarketInfo) getIntent().getSerializableExtra(PAY_CHANNEL_MARKET_KEY);
            needJumpNobleCenter = getIntent().getBooleanExtra(NEED_JUMP_NOBLE_CENTER_KEY, true);
            needReport = getIntent().getBooleanExtra(NEED_REPORT_KEY, true);
            // getStringExtra returns null when the extra is absent, which replaces the empty
            // default; buildReportParams checks it with TextUtils.isEmpty, which accepts null.
            subScene = getIntent().getStringExtra(SUB_SCENE_KEY);
            roomId = getIntent().getLongExtra(ROOM_ID_KEY, 0L);
        }
        getPresenter().loadRadioAndPrivilege();
        // The timer starts right after the load request; onDestroy removes its callbacks so the
        // fallback cannot run on a destroyed activity.
        timeoutHandler = new LeakSafeHandler();
        // Show the dialog without radio and privilege data if loading takes too long
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showRadioAndPrivilege(null);
            }
        }, 3000L);
    }

    @Override
    protected RadioPrivilegePresenter createPresenter() {
        return new RadioPrivilegePresenter();
    }

    @Override
    public void showRechargeDialog() {
        RechargeDialogs.show(this);
    }

    @Override
    public void onPaySucceeded() {
    }

    @Override
    public void onPayFailed() {
    }

    @Override
    public boolean shouldReport() {
        return true;
    }

    /**
     * The same page params that feed buildReportParams are also returned as headers.
     */
    @Override
    public HashMap<String, String> getHeaders() {
        return getPageParams();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is nulled after clearing so a second cleanup attempt is skipped.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        if (payManager != null) {
            // Detaches this activity as the listener before releasing the manager and dropping the
            // reference.
            payManager.setMemberPayListener(null);
            payManager.release();
            payManager = null;
        }
        EventBus.post(new ContinueOpenDestroyEvent());
    }

    @Override
    public void showRadioAndPrivilege(DataRadioAndPrivilegeList privilegeList) {
        // Whichever caller comes second, the timer or the loaded data, is ignored here.
        if (dialogShown) {
            return;
        }
        dialogShown = true;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev =
                fm.findFragmentByTag(ContinueOpenMemberDialogFragment.TAG);
        // Any fragment already under the dialog tag is removed in the same transaction, so two
        // copies are never stacked.
        if (prev != null) {
            transaction.remove(prev);
        }
        ContinueOpenMemberDialogFragment dialog = new ContinueOpenMemberDialogFragment();
        // A new pay manager is created per dialog and stored so onDestroy can release it.
        payManager = new MemberPayManager(this, this, needReport, false, needJumpNobleCenter, subScene);
        payManager.setMemberPayListener(this);
        dialog.setPayArguments(payManager, goods, payChannel, marketInfo, needJumpNobleCenter, privilegeList, roomId);
        // The same map is given to the dialog for its clicks and used for the show event below.
        HashMap<String, Object> params = buildReportParams();
        dialog.addStatParams(params);
        transaction.add(dialog, ContinueOpenMemberDialogFragment.TAG);
        // Allowing state loss lets the commit go through even after the activity has saved state,
        // for example when the timer fires in the background; the added fragment is then not kept
        // on restore.
        transaction.commitAllowingStateLoss();
        Analytics.getInstance().createEvent(this, "consume", "continue_subscribe_layer_show")
                .setType("3")
                .setExtras(params).report();
    }

    /**
     * Unlike closeAndNotify, this finishes without posting a close event.
     */
    @Override
    public void hidePrivilege() {
        finish();
    }
}
