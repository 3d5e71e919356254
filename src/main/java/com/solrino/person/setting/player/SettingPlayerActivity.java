/*
 * Settings screen with one image switch for whether playback may coexist with other apps. On
 * creation it asks the presenter to read the stored flag, and the presenter sends it back through
 * setSwitchOn, which paints the icon and keeps the state in the view's tag. A tap reads that tag:
 * turning on first shows the coexist dialog and only its confirm applies true, while turning off
 * applies false at once.
 */
package com.solrino.person.setting.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.person.R;
import com.solrino.sharedbox.audiofocus.AudioFocusDialogManager;

/**
 * 切换其他应用是否播放音乐设置页面。
 */
@Route(path = "/person/player_setting")
public class SettingPlayerActivity extends BaseMVPActivity<SettingPlayerPresenter> implements SettingPlayerView {

    private ImageView switchView;

    /**
     * Confirming the dialog is the only route that enables the setting, so cancelling leaves both
     * the stored flag and the icon unchanged.
     */
    private CommonUseDialog.OnConfirmClickListener confirmClickListener = new CommonUseDialog.OnConfirmClickListener() {
        @Override
        public void onConfirmClick(View v) {
            getPresenter().applyPlayerSetting(true);
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingPlayerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_player_setting);
        initView();
        refreshSwitchState();
    }

    @Override
    protected SettingPlayerPresenter createPresenter() {
        return new SettingPlayerPresenter();
    }

    private void initView() {
        switchView = findViewById(R.id.iv_coexist_play);
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = switchView.getTag();
                // The tag holds the current state as a Boolean; a null tag, before the first
                // setSwitchOn, counts as off, so that tap is treated as turning on.
                boolean on = tag == null || !(boolean) tag;
                if (on) {
                    AudioFocusDialogManager.getInstance()
                            .showCoexistDialog(SettingPlayerActivity.this, confirmClickListener);
                } else {
                    getPresenter().applyPlayerSetting(false);
                }
            }
        });
    }

    private void refreshSwitchState() {
        getPresenter().loadPlayerSetting();
    }

    @Override
    public void setSwitchOn(boolean isOn) {
        switchView.setImageResource(isOn ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        // The tag is the switch's only state record and the click handler reads it back, so the
        // icon and the tag must always be set together.
        switchView.setTag(isOn);
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

}
