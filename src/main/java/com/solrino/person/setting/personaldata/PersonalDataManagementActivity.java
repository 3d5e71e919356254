/*
 * Shows the personal data management menu, six rows that each open another screen. initView
 * attaches a single ViewClickListener to all rows, tints the title bar through the skin helper and
 * hides the export row in limited or review mode. The listener branches on view id: account safety
 * opens AuthInfoFragment inside ContainerActivity, the two list rows open MyFansListActivity for
 * the current account, and the other rows start their own activities. onSkinChanged reapplies the
 * title bar tint.
 */
package com.solrino.person.setting.personaldata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import listener.ViewClickListener;
import app.core.ServiceLocator;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.person.authinfo.AuthInfoFragment;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.edit.ExportUserInfoActivity;
import com.solrino.person.R;
import com.solrino.person.sub.fans.MyFansListActivity;
import com.solrino.collect.route.RouteManager;

/**
 * 个人资料管理入口，包含如下功能：
 * <p>
 * 1、账号安全与验证；
 * 2、个人信息；
 * 3、进入“粉丝列表”
 * 4、进入“关注列表”
 * 5、当前设备信息
 */
public class PersonalDataManagementActivity extends BaseActivity {
    private final static String TAG = "PersonalDataManagementActivity";
    //标题
    private TitleBar titleBar;

    private RelativeLayout exportInfoLayout;

    /**
     * Refreshed from the account service on each list-row tap, so a list opens for whichever
     * account is signed in at that moment.
     */
    private long targetUserId;

    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.rl_account_safe_and_auth) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fragment_is_mini_showing", true);
                // As on the other settings entries, the hosted fragment receives
                // fragment_is_mini_showing set to true.
                ContainerActivity.launch(PersonalDataManagementActivity.this, AuthInfoFragment.class, bundle);
            } else if (v.getId() == R.id.rl_personal_information) {
                EditUserInfoActivity.start(PersonalDataManagementActivity.this);
            } else if (v.getId() == R.id.rl_focus_list) {
                // rl_focus_list passes 0 and rl_fan_list passes 1 as the second argument, both
                // with the same uid.
                targetUserId = ServiceLocator.getInstance().getAccountService().getUid();
                MyFansListActivity.launch(PersonalDataManagementActivity.this, 0, targetUserId);
            } else if (v.getId() == R.id.rl_fan_list) {
                targetUserId = ServiceLocator.getInstance().getAccountService().getUid();
                MyFansListActivity.launch(PersonalDataManagementActivity.this, 1, targetUserId);
            } else if (v.getId() == R.id.rl_current_device_information) {
                DeviceInfoActivity.start(PersonalDataManagementActivity.this);
            } else if (v.getId() == R.id.rl_export_personal_information) {
                ExportUserInfoActivity.start(PersonalDataManagementActivity.this);
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalDataManagementActivity.class);
        context.startActivity(intent);
    }

    public boolean isSkinSupported() {
        return true;
    }

    @Override
    public String getStatisticsPage() {
        return "user_datamgt";
    }

    private void initView() {
        // The export row is kept in a field because its visibility depends on the mode; the other
        // rows are looked up only to attach the listener.
        exportInfoLayout = findViewById(R.id.rl_export_personal_information);
        findViewById(R.id.rl_account_safe_and_auth).setOnClickListener(clickListener);
        findViewById(R.id.rl_personal_information).setOnClickListener(clickListener);
        findViewById(R.id.rl_focus_list).setOnClickListener(clickListener);
        findViewById(R.id.rl_fan_list).setOnClickListener(clickListener);
        findViewById(R.id.rl_current_device_information).setOnClickListener(clickListener);
        exportInfoLayout.setOnClickListener(clickListener);

        titleBar = findViewById(R.id.activity_setting_title);
        skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);

        // Either mode hides the export row, and otherwise it is set visible explicitly; for
        // example limited false and review true give GONE.
        if (RouteManager.getInstance().isLimitedMode() || RouteManager.getInstance().isReviewMode()) {
            exportInfoLayout.setVisibility(View.GONE);
        } else {
            exportInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // titleBar stays null until initView runs, so a skin change that arrives earlier is
        // skipped.
        if (titleBar != null) {
            skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_personal_data_management);
        // initView has to follow setContentView, because every findViewById call in it depends on
        // the inflated layout.
        initView();
    }
}
