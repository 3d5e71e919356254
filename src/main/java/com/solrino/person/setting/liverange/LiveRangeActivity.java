/*
 * Shows a screen where the user picks one of three live-visibility options and submits the choice
 * after a confirmation dialog. initContentView inflates the layout, binds the views and asks
 * LiveRangePresenter to load the options. The presenter calls back showLiveRange, which fills the
 * three row labels and marks the server's current type. Tapping a row label calls updateSelection,
 * which stores the type in visibilityType and swaps the icons. The title bar's confirm text opens
 * a dialog whose confirm button submits visibilityType through the presenter; on success
 * onSaveSuccess closes the screen and posts LiveRangeChangedEvent.
 */
package com.solrino.person.setting.liverange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.data.live.DataLiveRange;
import com.solrino.data.live.DataLiveRangeResult;
import com.solrino.person.R;

import app.bus.EventBus;
import events.LiveRangeChangedEvent;

/**
 * 直播可见范围设置
 */
public class LiveRangeActivity extends BaseMVPActivity<LiveRangePresenter> implements LiveRangeView,
        View.OnClickListener {

    private TitleBar titleBar;
    private View rangeSelectCard;
    private ImageView allFansIcon;
    private ImageView onlyGuardianIcon;
    private ImageView onlySelfIcon;
    private TextView allFansText;
    private TextView onlyGuardianText;
    private TextView onlySelfText;
    /**
     * Holds the type last passed to updateSelection, whether it came from server data or a tap,
     * and is the value sent on confirm; before either happens it keeps the int default of 0.
     */
    private int visibilityType; // 当前选中的类型

    /**
     * Starts the screen with a plain intent that carries no extras, because the current range is
     * fetched from the server in initContentView.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveRangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseView createViewCallback() {
        // The activity itself is the view the presenter calls back into.
        return this;
    }

    @Override
    protected LiveRangePresenter createPresenter() {
        return new LiveRangePresenter();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_range);
        // initView has to run before loadData so that the fields used by showLiveRange and
        // updateSelection are bound before any response arrives.
        initView();
        loadData();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    public boolean isSkinSupported() {
        return true;
    }


    @Override
    public void showLiveRange(DataLiveRangeResult dataLiveRangeResult) {
        // The card is made visible only when the result has a non-empty list; with null or empty
        // data nothing on screen changes and no row is marked.
        if (dataLiveRangeResult != null && dataLiveRangeResult.getVisibilityList() != null && dataLiveRangeResult.getVisibilityList().size() > 0) {
            // 有数据才显示卡片
            rangeSelectCard.setVisibility(View.VISIBLE);
            // 根据接口数据设置文本
            for (DataLiveRange item : dataLiveRangeResult.getVisibilityList()) {
                // Each item's type picks which label gets its text, and types other than 1, 2 or 3
                // are skipped; for example an item with type 2 and text T sets only
                // onlyGuardianText to T.
                if (item.getType() == 1) {
                    allFansText.setText(item.getText());
                } else if (item.getType() == 2) {
                    onlyGuardianText.setText(item.getText());
                } else if (item.getType() == 3) {
                    onlySelfText.setText(item.getText());
                }
            }

            // 默认选中当前类型
            updateSelection(dataLiveRangeResult.getVisibilityType());
        }

    }

    @Override
    public void onSaveSuccess() {
        // After the screen closes, other listeners on EventBus are told that the range changed.
        finish();
        EventBus.post(new LiveRangeChangedEvent());
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.activity_setting_title);
        rangeSelectCard = findViewById(R.id.cl_range_select_card);
        allFansIcon = (ImageView) findViewById(R.id.iv_all_fans);
        onlyGuardianIcon = (ImageView) findViewById(R.id.iv_only_guardian);
        onlySelfIcon = (ImageView) findViewById(R.id.iv_only_self);
        allFansText = (TextView) findViewById(R.id.tv_all_fans);
        onlyGuardianText = (TextView) findViewById(R.id.tv_only_guardian);
        onlySelfText = (TextView) findViewById(R.id.tv_only_self);

        // 确认按钮
        titleBar.setRightEnabled(true);
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightTextView(getString(R.string.person_confirm));
        skin.support.SkinResourceHelper.setTextColor(titleBar.rightTextView, R.color.color_FF8383);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });

        // 设置点击监听
        allFansText.setOnClickListener(this);
        // Clicks are wired only on the three labels; onClick maps their ids back to types.
        onlyGuardianText.setOnClickListener(this);
        onlySelfText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps a label id to its type, the same numbering showLiveRange reads from the server:
        // tv_all_fans gives 1, tv_only_guardian gives 2 and tv_only_self gives 3; any other id
        // does nothing.
        int id = v.getId();
        if (id == R.id.tv_all_fans) {
            updateSelection(1);
        } else if (id == R.id.tv_only_guardian) {
            updateSelection(2);
        } else if (id == R.id.tv_only_self) {
            updateSelection(3);
        }
    }

    /**
     * Resets all three icons to the _n drawable and then sets the matching one to _s, so exactly
     * one icon is marked for types 1 to 3 and none for any other value, while visibilityType still
     * records that value.
     */
    private void updateSelection(int type) {
        visibilityType = type;
        allFansIcon.setImageResource(R.drawable.icon_setting_button_n);
        onlyGuardianIcon.setImageResource(R.drawable.icon_setting_button_n);
        onlySelfIcon.setImageResource(R.drawable.icon_setting_button_n);

        if (type == 1) {
            allFansIcon.setImageResource(R.drawable.icon_setting_button_s);
        } else if (type == 2) {
            onlyGuardianIcon.setImageResource(R.drawable.icon_setting_button_s);
        } else if (type == 3) {
            onlySelfIcon.setImageResource(R.drawable.icon_setting_button_s);
        }
    }

    /**
     * 显示二次确认弹窗
     */
    private void showConfirmDialog() {
        // Submission happens only from this dialog's confirm button; the close button is hidden
        // and the title removed, leaving the message, confirm and cancel.
        CommonUseDialog dialog = new CommonUseDialog(LiveRangeActivity.this);
        dialog.setMessge(getString(R.string.person_live_range_submit_confirm))
                .setCloseBtnVisibility(View.GONE)
                .setConfirmBtnText(getString(R.string.base_confirm))
                .setCancelBtnText(getString(R.string.cancel))
                .hideTitleView()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Reads the field when confirm is tapped, not when the dialog is built.
                        getPresenter().submitLiveRange(LiveRangeActivity.this.visibilityType);
                    }
                });
        dialog.show();
    }

    /**
     * Results come back asynchronously through showLiveRange.
     */
    private void loadData() {
        // 调用presenter获取数据
        getPresenter().loadLiveRange();
    }
}
