/*
 * Shows the push notification settings screen: the system notification status, per-category on/off
 * switches, and entries to the do-not-disturb, level privilege and anchor content update pages. At
 * startup, switch states are read with SpUtils into boolean fields. Each tap asks the presenter
 * for the opposite state, and the PushSettingView callbacks then update the field, the icon and
 * the stored value together. Returns from the system app settings page and from the follow-letter
 * page come back through onActivityResult and refresh the matching text.
 */
package com.solrino.person.setting.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import app.core.ServiceLocator;
import app.shared.AppContextHolder;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.ClientStatusChecker;

/**
 * 消息推送设置
 */
public class PushSettingActivity extends BaseMVPActivity<PushSettingPresenter> implements PushSettingView, View.OnClickListener {

    public static final String TAG = "Android_PushSettingActivity";
    /**
     * SETTINGS_REQUEST and FOLLOW_LETTER_REQUEST are request codes checked in onActivityResult.
     * The rest are push-type ids that are passed to the presenter and matched in onSwitchChanged,
     * so those must stay distinct from each other.
     */
    private static final int SETTINGS_REQUEST = 0;
    private static final int FOLLOW_LETTER_REQUEST = 1;
    private static final int COMMENT_REQUEST = 4;
    private static final int LIKE_SWITCH_REQUEST = 5;
    private static final int FEED_REQUEST = 6;
    private static final int NEW_FANS_REQUEST = 7;
    private static final int PERSONAL_MSG_REQUEST = 24;
    private static final int RADIO_DRAMA_REQUEST = 31;
    private static final int STAFF_SWITCH_REQUEST = 37;
    private static final int STAFF_PROJECT_SWITCH_REQUEST = 39;

    /**
     * The ImageViews are switch icons and the TextViews are status labels, all found in initView.
     * Each icon pairs with one boolean field below and one push-type constant.
     */
    private ImageView q0;
    private ImageView r0;
    private ImageView s0;
    private ImageView t0;
    private ImageView u0;
    private ImageView v0;
    private TextView w0;
    private TextView x0;
    private TextView y0;
    private ImageView z0;
    private ImageView A0;
    private View B0;
    private TitleBar L0;

    /**
     * Switch states default to on. initView overwrites them with stored values, and
     * onSwitchChanged keeps each field, its icon and its stored key in step.
     */
    private boolean C0 = true;
    private boolean D0 = true;
    private boolean E0 = true;
    private boolean F0 = true;
    private boolean G0 = true;
    private boolean H0 = true;
    private boolean I0 = true;
    private boolean J0 = true;
    /**
     * Stored follow-letter value: 0 shows the all-person label, and any other value shows the
     * my-follow label.
     */
    private int K0;

    /**
     * Queried on every use rather than cached, so it reflects changes the user made in system
     * settings since the last check.
     */
    private boolean isPushEnabled() {
        // Use NotificationManagerCompat to check if notifications are enabled
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(AppContextHolder.getInstance().getContext());
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * Opens this app's system details page with SETTINGS_REQUEST, so onActivityResult can re-read
     * the notification status when the user comes back.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        this.startActivityForResult(intent, SETTINGS_REQUEST);
    }

    private void setupLevelPrivilege() {

        // The default is an Integer so the result can be cast to Integer; a stored value of 0
        // makes the method return early and keeps the section hidden.
        Integer on = 0;
        boolean canShowLevel = (Integer) SpUtils.get(this, "show_level_privilege", on) != 0;
        if (!canShowLevel) {
            return;
        }

        LinearLayout larLayout = (LinearLayout) findViewById(R.id.ll_push_setting_level_privilege);
        larLayout.setVisibility(View.VISIBLE);

        // This entry's click is wired only when the show flag is non-zero.
        findViewById(R.id.rl_push_person_msg_setting).setOnClickListener(this);
        K0 = (Integer) SpUtils.get(this, "PrefsFollowLetterSwitchKey", on);
        y0.setText(0 == K0 ? R.string.push_all_person : R.string.push_my_follow);

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PushSettingActivity.class));
    }

    private void showAnchorItems() {
        findViewById(R.id.rl_im).setVisibility(View.GONE);
        findViewById(R.id.rl_comment).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_feed).setVisibility(View.GONE);
        findViewById(R.id.rl_like).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_new_fans).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_content_update).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_content_update).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_content_update_tip).setVisibility(View.VISIBLE);
    }

    private void initView() {
        findViewById(R.id.rl_push_setting).setOnClickListener(this);
        findViewById(R.id.rl_distrub_setting).setOnClickListener(this);
        findViewById(R.id.rl_content_update).setOnClickListener(this);

        q0 = (ImageView) findViewById(R.id.iv_radio_drama_creation_team);
        r0 = (ImageView) findViewById(R.id.iv_comment);
        s0 = (ImageView) findViewById(R.id.iv_praise);
        t0 = (ImageView) findViewById(R.id.iv_feed);
        u0 = (ImageView) findViewById(R.id.iv_new_fans);
        v0 = (ImageView) findViewById(R.id.iv_personal_msg);
        w0 = (TextView) findViewById(R.id.tv_charge_push);
        x0 = (TextView) findViewById(R.id.tv_push_alert);
        y0 = (TextView) findViewById(R.id.tv_push_level_privilege);
        z0 = (ImageView) findViewById(R.id.iv_staff);
        A0 = (ImageView) findViewById(R.id.iv_staff_project);
        B0 = findViewById(R.id.bottom_view);
        q0.setOnClickListener(this);
        r0.setOnClickListener(this);
        s0.setOnClickListener(this);
        t0.setOnClickListener(this);
        u0.setOnClickListener(this);
        v0.setOnClickListener(this);
        z0.setOnClickListener(this);
        A0.setOnClickListener(this);

        // The status text and the alert both follow the notification flag; the alert's closed
        // variant also depends on the is801/is802 client check.
        boolean openPush = isPushEnabled();
        // 是否关闭推送
        w0.setText(openPush ? getString(R.string.is_open) : getString(R.string.not_open));
        if (ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802()) {
            // 是否关闭推送提示
            x0.setText(openPush ? getString(R.string.push_open_alert) : getString(R.string.push_close_alert_novel));
        } else {
            // 是否关闭推送提示
            x0.setText(openPush ? getString(R.string.push_open_alert) : getString(R.string.push_close_alert));
        }


        // Every key defaults to true, so a switch that has never been stored shows as on.
        C0 = (Boolean) SpUtils.get(this, "is_radio_drama_creation_team", true);
        D0 = (Boolean) SpUtils.get(this, "is_comment_open", true);
        E0 = (Boolean) SpUtils.get(this, "is_like_open", true);
        F0 = (Boolean) SpUtils.get(this, "is_feed_open", true);
        G0 = (Boolean) SpUtils.get(this, "is_follow_open", true);
        J0 = (Boolean) SpUtils.get(this, "is_personal_msg_open", true);
        H0 = (Boolean) SpUtils.get(this, "is_push_staff_open", true);
        I0 = (Boolean) SpUtils.get(this, "is_push_staff_project_open", true);

        q0.setImageResource(C0 ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        r0.setImageResource(D0 ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        s0.setImageResource(E0 ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        t0.setImageResource(F0 ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        u0.setImageResource(G0 ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        v0.setImageResource(J0 ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        z0.setImageResource(H0 ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        A0.setImageResource(I0 ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);

        // These two containers are always hidden once setup ends, whatever their stored switch
        // values.
        findViewById(R.id.ll_radio_container).setVisibility(View.GONE);
        findViewById(R.id.ll_push_setting_staff).setVisibility(View.GONE);

        // Must run after y0 is assigned above, because it writes the level label into it.
        setupLevelPrivilege();

        L0 = findViewById(R.id.activity_setting_title);
        skin.support.SkinResourceHelper.setTextColor(L0.bgLayout, R.color.color_background);

        // 主播增加内容更新功能
        showAnchorItems();

        // Runs after showAnchorItems, so the IM and feed rows end up hidden, and the level
        // privilege section is hidden even if setupLevelPrivilege made it visible.
        findViewById(R.id.rl_im).setVisibility(View.GONE);
        findViewById(R.id.rl_feed).setVisibility(View.GONE);
        findViewById(R.id.ll_push_setting_level_privilege).setVisibility(View.GONE);

        // Sizes the bottom spacer to the mini player's total height, read once at setup.
        B0.getLayoutParams().height = MiniPlayerManager.getInstance().getTotalHeight();
    }

    @Override
    public int getOrientation() {
        return R.id.ll_container;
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
    public void onSwitchChanged(int pushType, boolean on) {
        // pushType is one of the push-type constants; any other value is ignored. Each case sets
        // the field, icon and stored key together, so the screen and the next initView agree.
        switch (pushType) {
            case RADIO_DRAMA_REQUEST:
                C0 = on;
                q0.setImageResource(C0 ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_radio_drama_creation_team", C0);
                break;
            case COMMENT_REQUEST:
                D0 = on;
                r0.setImageResource(D0 ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_comment_open", D0);
                break;
            case LIKE_SWITCH_REQUEST:
                E0 = on;
                s0.setImageResource(E0 ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_like_open", E0);
                break;
            case FEED_REQUEST:
                F0 = on;
                t0.setImageResource(F0 ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_feed_open", F0);
                break;
            case NEW_FANS_REQUEST:
                G0 = on;
                u0.setImageResource(G0 ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_follow_open", G0);
                break;
            case PERSONAL_MSG_REQUEST:
                J0 = on;
                v0.setImageResource(J0 ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_personal_msg_open", J0);
                // Personal messages also switch the IM service's sound to match the new state.
                ServiceLocator.getInstance().getIMService().setSoundEnabled(J0);
                break;
            case STAFF_SWITCH_REQUEST:
                H0 = on;
                z0.setImageResource(H0 ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_push_staff_open", H0);
                break;
            case STAFF_PROJECT_SWITCH_REQUEST:
                I0 = on;
                A0.setImageResource(I0 ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_push_staff_project_open", I0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must be set before initView, which looks up every view by id.
        setContentView(R.layout.activity_push_setting);
        initView();
    }

    @Override
    protected PushSettingPresenter createPresenter() {
        return new PushSettingPresenter();
    }

    /**
     * Returns this activity as the PushSettingView that the presenter calls back.
     */
    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * When permission is missing, the user is sent to the system app settings; coming back
     * triggers a status refresh through SETTINGS_REQUEST.
     */
    @Override
    public void onPermissionDenied() {
        openAppSettings();
    }

    @Override
    public void onSwitchError() {
        ToastUtils.show(getString(R.string.change_switch_err));
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // L0 is still null if the skin changes before initView runs.
        if (L0 != null) {
            skin.support.SkinResourceHelper.setTextColor(L0.bgLayout, R.color.color_background);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-reads the notification state after system settings. For example, a user who just
        // turned notifications on now sees the open status and the open alert.
        if (requestCode == SETTINGS_REQUEST) {
            boolean openPush = isPushEnabled();
            w0.setText(openPush ? getString(R.string.is_open) : getString(R.string.not_open));
            boolean novelClient = ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802();
            x0.setText(openPush ? getString(R.string.push_open_alert)
                    : getString(novelClient ? R.string.push_close_alert_novel : R.string.push_close_alert));
        } else if (requestCode == FOLLOW_LETTER_REQUEST) {
            // Reloads the follow-letter value for request code 1, the same value that onClick
            // passes to PushLevelPrivilegeActivity.start.
            Integer on = 0;
            K0 = (Integer) SpUtils.get(this, "PrefsFollowLetterSwitchKey", on);
            y0.setText(0 == K0 ? R.string.push_all_person : R.string.push_my_follow);
        }
    }

    @Override
    public void onClick(View v) {
        // This row acts only while notifications are off; when they are on, the tap does nothing.
        if (v.getId() == R.id.rl_push_setting) {
            boolean isOpen = isPushEnabled();
            if (!isOpen) {
                openAppSettings();
            }
        } else if (v.getId() == R.id.rl_distrub_setting) {
            NotDisturbActivity.start(this);
        } else if (v.getId() == R.id.rl_content_update) {
            // The content update page opens only with notifications enabled; otherwise the
            // presenter shows its open-push dialog instead.
            if (isPushEnabled()) {
                AnchorUpdateActivity.start(this);
            } else {
                getPresenter().showOpenPushSettingDialog(this);
            }
        } else if (v.getId() == R.id.iv_radio_drama_creation_team) {
            // Switch taps send the negated current state and leave the icon unchanged; the icon
            // changes only when onSwitchChanged arrives.
            getPresenter().setPushSwitch(RADIO_DRAMA_REQUEST, !C0);
        } else if (v.getId() == R.id.iv_comment) {
            getPresenter().setPushSwitch(COMMENT_REQUEST, !D0);
        } else if (v.getId() == R.id.iv_praise) {
            getPresenter().setPushSwitch(LIKE_SWITCH_REQUEST, !E0);
        } else if (v.getId() == R.id.iv_feed) {
            getPresenter().setPushSwitch(FEED_REQUEST, !F0);
        } else if (v.getId() == R.id.iv_new_fans) {
            getPresenter().setPushSwitch(NEW_FANS_REQUEST, !G0);
        } else if (v.getId() == R.id.iv_personal_msg) {
            getPresenter().setPushSwitch(PERSONAL_MSG_REQUEST, !J0);
        } else if (v.getId() == R.id.rl_push_person_msg_setting) {
            // Passes the current follow-letter value together with 1, which equals
            // FOLLOW_LETTER_REQUEST.
            PushLevelPrivilegeActivity.start(this, K0, 1);
        } else if (v.getId() == R.id.iv_staff) {
            getPresenter().setPushSwitch(STAFF_SWITCH_REQUEST, !H0);
        } else if (v.getId() == R.id.iv_staff_project) {
            getPresenter().setPushSwitch(STAFF_PROJECT_SWITCH_REQUEST, !I0);
        }
    }
}
