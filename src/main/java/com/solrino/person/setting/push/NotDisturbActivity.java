/*
 * Night do-not-disturb screen with a master switch and start and end hour rows that are visible
 * only while the switch is on. The switch and both hours are read from saved preferences at start,
 * and each presenter callback writes its change back. The hours live only in the row texts, as a
 * label followed by H:00, and getStartHour and getEndHour parse them back to hand both bounds to
 * the presenter's time picker.
 */
package com.solrino.person.setting.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.person.R;

public class NotDisturbActivity extends BaseMVPActivity<NotDisturbPresenter> implements AnchorPushSettingView ,View.OnClickListener{

    /**
     * Type values passed to the picker and returned in onSwitchStateUpdated to say which row
     * changed; any value other than START_TIME_TYPE updates the end row.
     */
    public static final int START_TIME_TYPE = 0;

    public static final int END_TIME_TYPE = 1;

    private static final int SWITCH_TYPE = 2;

    public static final String ANALYTICS_TAG = "Android_NotDisturbActivity";
    private boolean nightEnabled;
    private ImageView switchView;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private TextView startTimeText;
    private TextView endTimeText;
    /**
     * Prefixes kept so the hour getters can cut exactly this many characters off the row text.
     */
    private String todayLabel;
    private String nextDayLabel;
    private TextView nightTimeText;
    private TitleBar titleBar;

    private void setTimeRowsVisible(boolean visible) {
        nightTimeText.setVisibility(visible ? View.VISIBLE : View.GONE);
        startTimeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        endTimeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NotDisturbActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    private void initView() {
        switchView = findViewById(R.id.iv_not_distrub);
        startTimeLayout = findViewById(R.id.rl_start_time);
        endTimeLayout = findViewById(R.id.rl_end_time);
        startTimeText = findViewById(R.id.tv_start_time);
        endTimeText = findViewById(R.id.tv_end_time);
        nightTimeText = findViewById(R.id.tv_night_time);
        switchView.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        nightEnabled = (boolean) SpUtils.get(this, "is_night_distrub_open", false);
        switchView.setImageResource(nightEnabled ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        setTimeRowsVisible(nightEnabled);
        // Defaults apply only when nothing was saved; e.g. on a first visit the rows read the
        // today label plus 11:00 and the next-day label plus 8:00, with the switch off.
        int startTime = (int) SpUtils.get(this,"distrub_start_time",11);
        int endTime = (int) SpUtils.get(this,"distrub_end_time",8);
        todayLabel = getString(R.string.today_1);
        nextDayLabel = getString(R.string.next_day);
        startTimeText.setText(todayLabel+startTime+":00");
        endTimeText.setText(nextDayLabel+endTime+":00");
        titleBar = findViewById(R.id.activity_setting_title);
        skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout,  R.color.color_background);
    }

    @Override
    public void onLoadSuccess() {
        ToastUtils.show(getString(R.string.time_set_err));
    }

    @Override
    public void onSwitchChanged(int type, boolean open) {
        // The presenter's result, not the tap, sets the state; it is saved so the next visit
        // starts from it, and the time rows follow it.
        nightEnabled = open;
        switchView.setImageResource(nightEnabled ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        SpUtils.put(this, "is_night_distrub_open", nightEnabled);
        setTimeRowsVisible(nightEnabled);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_not_disturb);
        initView();
    }

    @Override
    protected NotDisturbPresenter createPresenter() {
        return new NotDisturbPresenter();
    }

    /**
     * 解析结束时间字符串，获取时间值
     * @return 结束时间
     */
    public int getEndHour(){
        String timeStr = endTimeText.getText().toString().trim();
        // Relies on the text starting with nextDayLabel; e.g. the label plus 8:00 leaves 8:00,
        // splitting on the colon gives 8, and 8 is returned. Text in another shape makes substring
        // or parseInt throw.
        String end = timeStr.substring(nextDayLabel.length());
        String[] split = end.split(":");
        return Integer.parseInt(split[0]);
    }

    /**
     * 解析开始时间字符串，获取时间值
     * @return 开始时间
     */
    public int getStartHour(){
        String timeStr = startTimeText.getText().toString().trim();
        // Same parsing as getEndHour with todayLabel as the prefix; e.g. the label plus 23:00
        // gives 23.
        String end = timeStr.substring(todayLabel.length());
        String[] split = end.split(":");
        return Integer.parseInt(split[0]);
    }

    @Override
    public void onLoadFailed() {
        ToastUtils.show(getString(R.string.change_switch_err));
    }

    @Override
    public void onSwitchStateUpdated(int type, int time) {
        if (type == START_TIME_TYPE) {
            // Rebuilds the text in the label plus H:00 form the getters expect, then saves the
            // hour so initView restores it next time.
            startTimeText.setText(getString(R.string.today_1) + time + ":00");
            SpUtils.put(this,"distrub_start_time",time);
        } else {
            endTimeText.setText(getString(R.string.next_day) + time + ":00");
            SpUtils.put(this,"distrub_end_time",time);
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (titleBar != null) {
            skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        }
        // Skipped when there is no presenter; otherwise the picker colours are reapplied to match
        // the new skin.
        if (getPresenter() != null) {
            getPresenter().applyPickerColors();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.iv_not_distrub){
            // Asks for the opposite of the current state; the icon and rows change only when
            // onSwitchChanged comes back.
            getPresenter().setNotDisturbSwitch(SWITCH_TYPE,!nightEnabled);
        }else if(viewId == R.id.rl_start_time){
            // Both rows pass the current start and end hours read from the row texts; only the
            // type says which bound is being edited.
            getPresenter().showTimePicker(this,START_TIME_TYPE,getStartHour(),getEndHour());
        }else if(viewId == R.id.rl_end_time){
            getPresenter().showTimePicker(this,END_TIME_TYPE,getStartHour(),getEndHour());
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }
}
