/*
 * Inflates the header bar of the personal center, which holds an avatar and nickname block and
 * four icon buttons, and binds login data to it. One shared ViewClickListener handles every icon
 * by switching on the view id, opening the matching page and reporting analytics. setData shows or
 * hides the avatar block, setToolBarAlpha fades only that block, and setToolBarScanShow toggles
 * the scan icon. All of these rely on the view fields that initViews fills in the constructor.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import listener.ViewClickListener;
import app.jump.JumpServiceHub;
import app.shared.AppConfig;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.scanner.FullScreenScanActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.person.utils.PersonPermissionHelper;
import transform.RoundedCornerType;
import log.Logger2;
import stats.AnalyticsHelper;
import personal.layout.PersonalLayoutHelper;

public class PersonalCenterToolBar extends ConstraintLayout {
    public static final String TAG = PersonalCenterToolBar.class.getSimpleName();
    private LinearLayout avatarContainer;
    private ImageView avatarView;
    private TextView nicknameView;
    private ImageView settingIcon;
    private ImageView serviceIcon;
    private ImageView scanIcon;
    private ImageView searchIcon;

    /**
     * Rounds all four corners with radius 18 and is reused for every avatar load in setData.
     */
    private ImageOptions avatarOptions;

    /**
     * Every icon registered in initViews routes here, and an unknown id does nothing. The settings
     * and help branches report through both AnalyticsHelper and trackEvent, the scan branch only
     * through trackEvent, and the search branch reports nothing.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(final View v) {
            final int id = v.getId();
            if (id == R.id.iv_setting_personal_center) {
                AnalyticsHelper.reportEvent(getContext(), "click_myresume_setting");
                JumpUtils.open(getContext(), "exampleapp://setting");
                trackEvent("click_setup");
            } else if (id == R.id.iv_service_personal_center) {
                // The permission helper chooses between the feedback page, whose address also
                // depends on the debug flag, and the plain help page.
                if (PersonPermissionHelper.INSTANCE.isFeedbackEnabled()) {
                    JumpUtils.open(getContext(), AppConfig.isDebug() ? "http://test.example/forapp/feedback" : "https://api.example/forapp/feedback");
                } else {
                    JumpUtils.open(getContext(), "https://api.example/rule/help");
                }
                AnalyticsHelper.reportClick(getContext(), "click_myresume_helpandfeedback");
                trackEvent("qa_click");
            } else if (id == R.id.iv_scan_personal_center) {
                FullScreenScanActivity.launch(getContext());
                trackEvent("click_myresume_scan_code");
                Logger2.info(TAG, "click open scan");
            } else if (id == R.id.iv_search_personal_center) {
                JumpServiceHub.getInstance().getAppJumpService().openSearch(getContext(), "");
            }
        }
    };

    public PersonalCenterToolBar(Context context) {
        this(context, null);
    }

    public PersonalCenterToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCenterToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are inflated and looked up first, so the fields exist before any public setter can
        // run.
        initViews(context);
        this.avatarOptions = ImageOptions.create().radius(18).cornerType(RoundedCornerType.ALL);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_personal_center_toolbar, this, true);
        this.settingIcon = (ImageView) findViewById(R.id.iv_setting_personal_center);
        this.serviceIcon = (ImageView) findViewById(R.id.iv_service_personal_center);
        this.scanIcon = (ImageView) findViewById(R.id.iv_scan_personal_center);
        this.searchIcon = (ImageView) findViewById(R.id.iv_search_personal_center);
        this.avatarContainer = (LinearLayout) findViewById(R.id.ll_personal_top_avatar);
        this.avatarView = (ImageView) findViewById(R.id.iv_personal_avatar);
        this.nicknameView = (TextView) findViewById(R.id.tv_personal_nickname);
        this.settingIcon.setOnClickListener(this.clickListener);
        this.serviceIcon.setOnClickListener(this.clickListener);
        this.scanIcon.setOnClickListener(this.clickListener);
        this.searchIcon.setOnClickListener(this.clickListener);

        // The avatar, nickname, avatar container and three of the icons go to the layout helper
        // only when the checker's is14 returns true; the scan icon is never passed.
        if (ClientStatusChecker.getInstance().is14()) {
            PersonalLayoutHelper.getInstance().applyTagPadding(this.avatarView, this.nicknameView, this.settingIcon, this.serviceIcon, this.searchIcon, this.avatarContainer);
        }
    }

    /**
     * A null login hides the whole avatar block without clearing it, so the previous avatar and
     * nickname stay in the views until new data is bound.
     */
    public void setData(final DataLogin data) {
        if (data == null) {
            this.avatarContainer.setVisibility(GONE);
        } else {
            this.avatarContainer.setVisibility(VISIBLE);
            ImageLoader2.getInstance().display(this.avatarView, data.getHeadPortraitUrl(), this.avatarOptions);
            this.nicknameView.setText(data.getNickname());
        }
    }

    /**
     * Only the avatar block fades, and the icons keep full opacity. Example: an alpha of 0.5 draws
     * the avatar and nickname at half opacity.
     */
    public void setToolBarAlpha(final float alpha) {
        this.avatarContainer.setAlpha(alpha);
    }

    public void setToolBarScanShow(final boolean isShow) {
        // findViewById returns null when the inflated layout lacks this id, and the check keeps
        // the call from failing in that case.
        if (this.scanIcon != null) {
            this.scanIcon.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * Reports eventName under "default" with event type "1", built and sent in one chain.
     */
    private void trackEvent(final String eventName) {
        Analytics.getInstance()
                .createEvent(getContext(), "default", eventName)
                .setEventType("1")
                .report();
    }
}
