/*
 * Shows the result page after a noble tier is opened or renewed: start() packs the tier id and
 * room id into the launch intent, initContentView() binds the views, and initData() reads the ids
 * back and asks NobleOpenedInfoPresenter for the opened info when the tier id is non-zero. The
 * presenter answers through showOpenedInfo(), which either reveals the network-error group or
 * fills the headline, the returned-gold line, the tier icon and the privilege grid, and then
 * reports an analytics event. The result's needBroadcast and coolEffect are kept in fields and
 * posted with roomId as a BroadcastEvent on EventBus when the page is left by the confirm button
 * or by back press. Leaving before a result arrives therefore posts false and null.
 */
package com.solrino.person.noble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsHelper;
import app.bus.EventBus;
import click.ViewClickListener;
import app.core.ServiceLocator;
import decoration.BaseItemDecoration;
import event.BroadcastEvent;
import logging.Logger2;
import com.solrino.common.utils.ViewUtils;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.utils.NobleResourceUtils;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.noble.DataNobleOpenedInfo;
import com.solrino.data.noble.DataOpenedNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 开通/续费成功页
 */
public class NobleOpenedSuccessfullyActivity extends BaseMVPActivity<NobleOpenedInfoPresenter>
        implements NobleOpenedInfoView {

    /**
     * Extra keys written by start() and read back in initData(); the two sides must use the same
     * names.
     */
    private static final String EXTRA_NOBLE_ID = "noble_id";
    private static final String EXTRA_ROOM_ID = "room_id";

    private TextView contentText;
    private TextView presentedText;
    private TextView arriveTimeText;
    private LocalLottieAnimationView nobleIconView;
    private TextView nobleNameText;
    private TextView renewTimeText;
    private RecyclerView privilegeRecycler;
    private Button confirmButton;
    private NobleOpenedPrivilegeAdapter privilegeAdapter;
    private int itemSpacing;
    private int sideMargin;

    private Group contentGroup;

    private Group groupNetError;

    private ConstraintLayout clContent;

    /** 是否需要广播 */
    public boolean needBroadcast;

    /**
     * Effect data from the last successful result, null until showOpenedInfo() gets a non-null
     * result; sent with the BroadcastEvent.
     */
    private DataGoods coolEffect;

    /**
     * Room the purchase came from, taken from the launch data; stays 0 when no launch data is
     * present, and is sent with the BroadcastEvent.
     */
    private long roomId = 0;

    public final String TAG = "NobleOpenedSuccessfullyActivity";

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.person_activity_noble_open_successfully);
        initView();
        initData();
    }

    private void initView() {
        // Grid spacing and side margin are multiples of DensityUtils.BASE_UNIT, so both follow
        // that unit instead of fixed pixel values.
        itemSpacing = 12 * DensityUtils.BASE_UNIT;
        sideMargin = 22 * DensityUtils.BASE_UNIT;
        contentText = findViewById(R.id.tv_content);
        presentedText = findViewById(R.id.tv_presented);
        arriveTimeText = findViewById(R.id.tv_arrive_time);
        nobleIconView = findViewById(R.id.llav_noble_icon);
        nobleNameText = findViewById(R.id.tv_noble_name);
        renewTimeText = findViewById(R.id.tv_renew_time);
        privilegeRecycler = findViewById(R.id.rv_privilege);
        confirmButton = findViewById(R.id.bt_confirm);
        contentGroup = findViewById(R.id.group_content);
        groupNetError = findViewById(R.id.group_net_error);
        clContent = findViewById(R.id.cl_content);
        TextView titleView = findViewById(R.id.tv_title);
        confirmButton.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Leaving by the confirm button posts the same event as back press, so
                        // both exits report the same stored broadcast data.
                        NobleOpenedSuccessfullyActivity.this.finish();
                        postCoolEffectEvent();
                    }
                });
        privilegeRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        int screenWidth = com.solrino.base.utils.DensityUtils.getScreenWidth(this);
        // The four columns share the width left after both side margins, e.g. a 1080 px screen
        // with a 66 px margin gives (1080 - 132) / 4 = 237 px per column.
        int columnWidth = (screenWidth - sideMargin * 2) / 4;
        privilegeAdapter = new NobleOpenedPrivilegeAdapter(this, columnWidth);
        privilegeRecycler.addItemDecoration(
                new BaseItemDecoration(
                        sideMargin,
                        sideMargin,
                        itemSpacing,
                        itemSpacing / 2,
                        itemSpacing,
                        sideMargin
                ));
        privilegeRecycler.setAdapter(privilegeAdapter);
        // The grid takes no part in nested scrolling with its parent.
        privilegeRecycler.setNestedScrollingEnabled(false);
        ViewUtils.setBoldText(titleView);
        ViewUtils.setBoldButton(confirmButton);
    }

    private void initData() {
        if (getActivityData() != null) {
            long nobleId = getActivityData().getLong(EXTRA_NOBLE_ID);
            roomId = getActivityData().getLong(EXTRA_ROOM_ID);
            // A zero noble id sends no request, leaving the page as the layout first shows it.
            if (nobleId != 0) {
                getPresenter().loadOpenedInfo(nobleId);
            }
        }
        Logger2.info(TAG, "initData roomId = " + roomId);
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    protected NobleOpenedInfoPresenter createPresenter() {
        return new NobleOpenedInfoPresenter();
    }

    @Override
    public void onBackPressed() {
        // Finishes through the base back handling first, then posts the event, the same order the
        // confirm button uses.
        super.onBackPressed();
        postCoolEffectEvent();
    }

    private void postCoolEffectEvent() {
        EventBus.post(new BroadcastEvent(needBroadcast, roomId, coolEffect));
    }

    @Override
    public void showOpenedInfo(DataNobleOpenedInfo result) {
        // A null result swaps the content for the network-error group and skips all text, icon and
        // tracking work.
        if (result == null) {
            groupNetError.setVisibility(View.VISIBLE);
            contentGroup.setVisibility(View.INVISIBLE);
            return;
        }

        // Stored for postCoolEffectEvent(), which sends them only when the page is left.
        needBroadcast = result.isNeedBroadcast();
        coolEffect = result.getCoolEffectInfo();
        contentGroup.setVisibility(View.VISIBLE);
        DataNoble userNobleResp = result.getUserNobleResp();
        // Stays 0 when the user's noble data is absent; every value other than 2 is treated as a
        // first opening below.
        int openFlag = 0;
        if (userNobleResp != null) {
            // 区分开通和续费
            openFlag = userNobleResp.getOpenFlag();
        }
        DataOpenedNoble nobleResp = result.getNobleResp();
        long amount = 0;
        if (nobleResp != null) {
            // 返赠
            amount = openFlag == 2 ? nobleResp.getRenewReturn() : nobleResp.getFirstReturn();
            String nobleName = nobleResp.getName();
            String contentFormat;
            // Only flag 2 selects the renew wording, so flag 0 shows the open wording next to the
            // first-open return amount.
            if (openFlag == 2) {
                contentFormat = getString(R.string.person_renew_succeed);
            } else {
                contentFormat = getString(R.string.person_open_succeed);
            }
            String content = ResourceUtils.formatString(contentFormat, nobleName);
            contentText.setText(content);
            arriveTimeText.setText(nobleResp.getWaitGoldDesc());
            nobleNameText.setText(nobleResp.getName());

            // Tiers with a supported Lottie id get an animated icon; all others fall back to the
            // static medal picked by tier level.
            if (NobleResourceUtils.isSupportLottie(nobleResp.getPicLottieId())) {
                // The previous drawable is cleared so it does not show alongside the animation.
                nobleIconView.setImageDrawable(null);
                nobleIconView.startLocalLottieAnimation(nobleResp.getPicLottieId(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }
                }, true);

            } else {
                int nobleIcon = NobleResourceUtils.getNobleMedal(nobleResp.getLevel());
                nobleIconView.setImageResource(nobleIcon);
            }

            // 特权
            privilegeAdapter.setData(nobleResp.getUserNoblePrivilegeList());
        }
        // amount stays 0 when the tier data is missing, so the presented line still appears,
        // showing a zero amount.
        SpannableString spannableString = buildPresentedText(amount);
        presentedText.setText(spannableString);

        trackShowBuySuccess(result);
    }

    /**
     * Builds head + formatted amount + foot, colouring everything from the amount to the end and
     * enlarging only the amount; e.g. a 4-character head and a 5-character amount give a colour
     * span over 4..end and a size span over 4..9.
     */
    private SpannableString buildPresentedText(long amount) {
        String gold = NumberFormatUtils.formatGroupedLong(amount);
        String headText = getString(R.string.person_presented_text_head);
        String footText = getString(R.string.person_presented_text_foot);
        String text = headText + gold + footText;
        SpannableString spannableString = new SpannableString(text);

        int textColor = ContextCompat.getColor(this, R.color.color_F0D19E);
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(textColor);
        // With dip set to true, 15 is read as density-independent pixels.
        AbsoluteSizeSpan changeTextSize = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(textColorSpan,
                headText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(changeTextSize,
                headText.length(), headText.length() + gold.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        // Binds a placeholder skeleton layout over clContent, shown by the base class while
        // content loads.
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(clContent)
                .load(R.layout.person_skeleton_layout_noble_opened)
                .build();
    }

    private String formatDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Entry point; the ids stored here are the ones initData() reads, and a nobleId of 0 makes the
     * page load nothing.
     */
    public static void start(Context context, long nobleId, long roomId) {
        Intent intent = new Intent(context, NobleOpenedSuccessfullyActivity.class);
        intent.putExtra(EXTRA_NOBLE_ID, nobleId);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        context.startActivity(intent);
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    /**
     * 上报购买成功事件
     *
     * @param result 请求结果
     */
    private void trackShowBuySuccess(DataNobleOpenedInfo result) {
        // Sends nothing when no account is logged in.
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin == null) {
            return;
        }
        // Defaults describe a plain user (-2 with the normal name); noble users take id and name
        // from the result, and K VIP users get -1 with the member name.
        long userNobleId = -2;
        String userNobleName = getResources().getString(R.string.value_noble_normal);
        String nobleOrderType = "first"; // first - 开通, renew - 续费
        if (dataLogin.isNobleUser()) {
            DataNoble mUserNoble = result.getUserNobleResp();
            if (mUserNoble != null) {
                userNobleId = mUserNoble.getNobleId();
                userNobleName = mUserNoble.getName();
                int openFlag = mUserNoble.getOpenFlag();
                // Only flags 1 and 2 set a type; any other flag keeps the default "first".
                if (openFlag == 1) {
                    nobleOrderType = "first";
                } else if (openFlag == 2) {
                    nobleOrderType = "renew";
                }
            }
        } else if (dataLogin.isKVipUser()) {
            userNobleId = -1;
            userNobleName = getResources().getString(R.string.value_noble_member);
        }

        Map<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(dataLogin.getUid()));
        map.put("user_noble_id", String.valueOf(userNobleId));
        map.put("user_noble_name", userNobleName);
        map.put("noble_order_type", nobleOrderType);

        AnalyticsHelper.track(this, "show_buy_successfully", map);
    }
}
