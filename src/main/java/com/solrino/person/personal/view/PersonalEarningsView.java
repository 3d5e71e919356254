/*
 * Shows two earnings tiles on a profile: the left one holds the total gold count and an optional
 * activity badge, and the right one holds the diamond count. The view inflates its layout and
 * stays hidden until setData makes it visible, applies layout and review-mode rules, and fills
 * both counts, or dashes when no user info is given. A left tap opens the gold detail screen, a
 * right tap opens the profit web page, and each tap sends an analytics event.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.jump.JumpServiceHub;
import app.core.ServiceLocator;
import app.shared.AppConfig;
import ui.ViewClickListener;
import stats.ClickTracker;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.login.visitor.ThrottledClickListener;
import com.solrino.collect.route.RouteManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import personal.layout.PersonalLayoutHelper;

import java.util.HashMap;

public class PersonalEarningsView extends ConstraintLayout {

    private Context context;
    private boolean flagEnabled;

    private View bgLeftView;
    private ImageView leftFlagIcon;
    private TextView redBeanCountText;
    private Group redBeanGroup;
    private View bgRightView;
    private ImageView rightFlagIcon;
    private TextView diamondCountText;

    private Group diamondGroup;


    public PersonalEarningsView(Context context) {
        this(context, null);
    }

    public PersonalEarningsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalEarningsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_person_earnings, this, true);
        bgLeftView = findViewById(R.id.bg_left);
        leftFlagIcon = findViewById(R.id.iv_left_flag);
        redBeanCountText = findViewById(R.id.tv_red_bean_count);
        redBeanGroup = findViewById(R.id.group_red_bean);
        bgRightView = findViewById(R.id.bg_right);
        rightFlagIcon = findViewById(R.id.iv_right_flag);
        diamondCountText = findViewById(R.id.tv_diamond_count);
        diamondGroup = findViewById(R.id.group_diamond);

        // Instance field initialisers run before the constructor body calls initView, so both
        // listener fields are already non-null here.
        bgLeftView.setOnClickListener(leftClickListener);
        bgRightView.setOnClickListener(rightClickListener);
        // Hidden until setData is called.
        setVisibility(GONE);
    }

    /**
     * Left tile: records the click with ClickTracker, opens the gold detail screen with
     * flagEnabled, then reports click_left_gold with no params.
     */
    private ViewClickListener leftClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.bg_left) {
                ClickTracker.getInstance().trackClick("101");
                JumpServiceHub.getInstance().getPersonJumpService().openGoldDetail(context, 0, 0, flagEnabled);
                reportEvent("default", "click_left_gold", "1", null);
            }
        }
    };

    /**
     * The right tile uses ThrottledClickListener, so its handler is onThrottledClick rather than
     * onViewClick.
     */
    private ThrottledClickListener rightClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if(v.getId() == R.id.bg_right){
                // Debug builds open the test host's profit page, and all other builds open the
                // production host's page.
                if (AppConfig.isDebug()) {
                    JumpUtils.openUrl(context,"http://test.app.example/forapp/getUserProfit");
                } else {
                    JumpUtils.openUrl(context,"https://api.app.example/forapp/getUserProfit");
                }
                reportEvent("default", "click_total_diamond", "1", null);
            }
        }
    };

    /**
     * The map is passed through as given; both tile handlers pass null.
     */
    public void reportEvent(String eventCode, String key, String type, HashMap<String, String> map) {
        Analytics.getInstance()
                .event(this.context, eventCode, key)
                .type(type)
                .params(map)
                .report();
    }


    /**
     * 获取红豆和钻石数量
     */
    public void setData(DataStaticUserInfo userInfo) {
        // Made visible as soon as this is called, even when userInfo is null.
        setVisibility(VISIBLE);
        if (ClientStatusChecker.getInstance().is14()) {
            TextView labelTv = findViewById(R.id.tv_red_bean_charge);
            View lineView = findViewById(R.id.view_line);
            PersonalLayoutHelper.getInstance().styleLabelView(labelTv, lineView);
        }
        DataConfiguration configuration = ServiceLocator.getInstance().getAccountService().getConfiguration();
        // In review mode with the question switch off, the diamond tile is hidden. This class
        // never sets it visible again, so the hide holds for later calls. A null configuration
        // leaves the tile as it was.
        if (RouteManager.getInstance().isReviewMode()
                && configuration != null
                && !configuration.isQuestionSwitch()) {
            diamondGroup.setVisibility(GONE);
        }
        // With no user info both counts show a dash, and the flag icon keeps whatever state it had
        // before.
        if (null == userInfo) {
            redBeanCountText.setText("-");
            diamondCountText.setText("-");
            return;
        }
        redBeanCountText.setText(NumberFormatUtils.formatGroupedLong(userInfo.getTotalGold()));
        String diamondNum = NumberFormatUtils.formatCountLocaleUnit(userInfo.getDiamondNumber());
        diamondCountText.setText(diamondNum);
        String goldActivityIcon = userInfo.getGoldActivityIcon();
        // The badge is shown only for a non-empty icon URL and is loaded at 60 by 20; an empty or
        // null URL hides it.
        if (!TextUtils.isEmpty(goldActivityIcon)) {
            leftFlagIcon.setVisibility(VISIBLE);
            ImageLoader2.getInstance().display(leftFlagIcon, goldActivityIcon, ImageOptions.getInstance().size(60, 20));
        } else {
            leftFlagIcon.setVisibility(GONE);
        }
    }
}
