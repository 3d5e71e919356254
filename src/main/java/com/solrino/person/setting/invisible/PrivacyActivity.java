/*
 * Shows the privacy (cloaking) settings screen with two image toggles whose selected state means
 * hidden. On create it asks the presenter for the saved settings. A tap requests the opposite of
 * the current selection. The toggle changes only when the presenter reports a successful update
 * through the contract setters.
 */
package com.solrino.person.setting.invisible;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.person.R2;

/**
 * 描   述： 隐身设置
 */
public class PrivacyActivity extends BaseMVPActivity<PrivacyPresenter>
        implements PrivacyContract, View.OnClickListener {

    private ImageView enterRoomSwitcher;
    private ImageView rankSwitcher;

    public static void start(Context context) {
        // No NEW_TASK flag is added, so callers are expected to pass an Activity context.
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseView createViewCallback () {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R2.Layout2.activity_privacy);
        // 进入页面时获取上一次的隐身设置
        getPresenter().loadPrivacySettings();
        initView();
    }

    private void initView() {
        enterRoomSwitcher = findViewById(R2.Id.iv_enter_room_switcher);
        rankSwitcher = findViewById(R2.Id.iv_rank_switcher);
        enterRoomSwitcher.setOnClickListener(this);
        rankSwitcher.setOnClickListener(this);
    }

    @Override
    protected PrivacyPresenter createPresenter() {
        return new PrivacyPresenter();
    }

    @Override
    public void showPrivacySettings(boolean defaultCloaked, boolean rankCloaked) {
        setEnterRoomCloaked(defaultCloaked);
        setRankCloaked(rankCloaked);
    }

    @Override
    public void setEnterRoomCloaked(boolean isCloaked) {
        enterRoomSwitcher.setSelected(isCloaked);
    }

    @Override
    public void setRankCloaked(boolean isCloaked) {
        rankSwitcher.setSelected(isCloaked);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes a loading indicator left by a toggle request still in flight when the user
        // leaves.
        dismissLoading();
    }

    @Override
    public int getOrientation() {
        return R2.Id.ll_container;
    }

    @Override
    public String getStatisticsPage () {
        return "user_setting_hide";
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R2.Id.iv_enter_room_switcher) {
            // The selection is not flipped here. It changes only if the server accepts the update,
            // so a failed request leaves the toggle as it was.
            getPresenter().setLiveRoomHidden(!enterRoomSwitcher.isSelected());
        } else if (id == R2.Id.iv_rank_switcher) {
            getPresenter().setRankHidden(!rankSwitcher.isSelected());
        }
    }
}
