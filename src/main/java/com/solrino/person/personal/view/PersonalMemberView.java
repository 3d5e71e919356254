/*
 * Renders a membership promotion card from server-supplied text, colors and images, and opens the
 * membership center when tapped. setData hides the card on null input. Otherwise it stores the
 * data, loads both images, applies the text and colors, and then reports an exposure if showGuide
 * was set beforehand. The click handler picks a sub-scene code from the promotion type, records it
 * with the pay tracker, launches the center with it and reports a click. Last, it runs the
 * optional callback given through the Function0 overload of setOnClickListener.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.basemodule.utils.CommonUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.person.DataOpenMemberText;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.noble.NobleCenterActivity;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import java.util.HashMap;

import app.core.AccountService;
import app.core.ServiceLocator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import personal.layout.PersonalLayoutHelper;
import listener.ViewClickListener;
import log.Logger2;
import tracker.PayTracker;

/**
 * {Description 个人新增开通会员引导}
 * 类名: PersonalMemberView.class
 */
public class PersonalMemberView extends ConstraintLayout {
    private static final String TAG = "PersonalMemberView";
    private Context context;
    /**
     * Null until setData receives non-null data. The click handler only logs when this is still
     * null.
     */
    private DataOpenMemberText openMemberText;
    //引导开通会员背景
    private ShapeableImageView bgImage;
    //开会员按钮
    private ImageView btnImage;
    private TextView titleView;
    private TextView describeView;

    /**
     * Read only inside reportGuideShow, so it must be set before setData for that bind's exposure
     * to be reported.
     */
    private boolean showGuide;
    //点击回调
    private Function0<Unit> clickCallback = null;

    private int bgWidth;
    private int bgHeight;


    public PersonalMemberView(Context context) {
        this(context, null);
    }

    public PersonalMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // The background is sized to the screen width minus 20 dp. Its height follows the aspect
        // ratio from the layout helper.
        bgWidth = com.solrino.sharedbox.utils.DensityUtils.screenWidth - DensityUtils.dip2px(context, 20);
        bgHeight = (int) (DensityUtils.calcHeightByRatio(PersonalLayoutHelper.getInstance().getAspectRatio(), bgWidth));

        LayoutInflater.from(context).inflate(R.layout.layout_person_member_guide, this, true);
        bgImage = (ShapeableImageView) findViewById(R.id.iv_member_bg);
        btnImage = (ImageView) findViewById(R.id.iv_member_btn);
        titleView = (TextView) findViewById(R.id.tv_title);
        describeView = (TextView) findViewById(R.id.tv_title_describe);
        setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (openMemberText == null) {
                    Logger2.log(TAG, "dataOpenMemberText is null");
                    return;
                }
                long schemeIndex = 0;
                // A non-numeric or null scheme index is logged and leaves schemeIndex at 0, so the
                // center still opens.
                try {
                    schemeIndex = Long.parseLong(openMemberText.getSchemeIndex());
                } catch (Exception e) {
                    Logger2.log(TAG, "dataOpenMemberText = " + openMemberText.getSchemeIndex());
                    e.printStackTrace();
                }

                // The default sub-scene is "9". Promotion type one selects "135" and type two
                // selects "138". The tracker receives the value before the activity is started.
                String subScene = "9";
                if (CommonUtils.isPromotionTypeOne(openMemberText.getPromotionType())) {
                    subScene = "135";
                } else if (CommonUtils.isPromotionTypeTwo(openMemberText.getPromotionType())) {
                    subScene = "138";
                }

                PayTracker.getInstance().setSubScene(subScene);
                NobleCenterActivity.startWithSubScene(context, schemeIndex, subScene);
                // The extras always carry subScene. member_type is added only when an account is
                // present.
                HashMap<String, String> map = new HashMap<>(2);
                DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
                if (null != dataLogin) {
                    map.put("member_type", String.valueOf(dataLogin.getMemberType()));
                }
                map.put("subScene", subScene);
                trackEvent("default", "click_member_icon", "1", map);
                if (clickCallback != null) {
                    clickCallback.invoke();
                }
            }
        });
    }

    //上报曝光
    private void reportGuideShow() {
        if (!showGuide) {
            return;
        }
        String eventName;
        // Only promotion types one and two report an exposure, as the weekly and monthly guide
        // events. Any other type returns without reporting.
        if (CommonUtils.isPromotionTypeOne(openMemberText.getPromotionType())) {
            eventName = "weekly_member_guide_show";
        } else if (CommonUtils.isPromotionTypeTwo(openMemberText.getPromotionType())) {
            eventName = "monthly_member_guide_show";
        } else {
            return;
        }

        HashMap<String, String> map = new HashMap<>(2);
        DataLogin dataLogin = getDataLogin();
        if (dataLogin != null) {
            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        // Exposure extras carry type 2 and use event type "7", unlike the click event, which uses
        // "1".
        map.put("type", String.valueOf(2));
        Analytics.getInstance().buildEvent(getContext(), "default", eventName)
                .setEventType("7")
                .setExtras(map)
                .report();
    }

    /**
     * Returns null when either the account service or its account is missing.
     */
    private DataLogin getDataLogin() {
        AccountService login = ServiceLocator.getInstance().getAccountService();
        if (login != null && login.getAccount() != null) {
            return login.getAccount();
        }
        return null;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public void trackEvent(String pageName, String event_key, String position, HashMap<String, String> map) {
        Analytics.getInstance().buildEvent(context, pageName, event_key)
                .setEventType(position)
                .setExtras(map)
                .report();
    }

    public void setData(DataOpenMemberText dataOpenMemberText) {
        if (dataOpenMemberText == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        openMemberText = dataOpenMemberText;
        // The cover views are repositioned through the layout helper only when this client status
        // check passes. Otherwise the positions from the layout file stand.
        if (ClientStatusChecker.getInstance().is14()) {
            PersonalLayoutHelper.getInstance().layoutCoverViews(btnImage, bgImage, titleView);
        }
        ImageLoader2.getInstance().load(bgImage, dataOpenMemberText.getBackgroundPic(), ImageOptions.create().placeholder(R.color.color_FFE9E9).resize(bgWidth, bgHeight));
        ImageLoader2.getInstance().load(btnImage, dataOpenMemberText.getButtonPic(), ImageOptions.create().placeholder(R.drawable.rect_ffe9e9_c9).override(PersonalLayoutHelper.getInstance().getCardWidth(), PersonalLayoutHelper.getInstance().getCardHeight()));


        titleView.setText(dataOpenMemberText.getTitle());
        describeView.setText(dataOpenMemberText.getDescription());

        // Both texts take the description color. If that value is null or cannot be parsed,
        // parseColor throws, both texts fall back to the bundled color, and the bad value is
        // logged.
        try {
            titleView.setTextColor(Color.parseColor(dataOpenMemberText.getDescriptionColor()));
            describeView.setTextColor(Color.parseColor(dataOpenMemberText.getDescriptionColor()));
        } catch (Exception e) {
            titleView.setTextColor(ResourceUtils2.getColor(R.color.color_FF8383));
            describeView.setTextColor(ResourceUtils2.getColor(R.color.color_FF8383));
            Logger2.log(TAG, "descriptionColor = " + dataOpenMemberText.getDescriptionColor());
            e.printStackTrace();
        }

        // Exposure is reported last, after openMemberText is set, because reportGuideShow reads
        // its promotion type.
        reportGuideShow();
    }

    public void setOnClickListener(@Nullable Function0<Unit> listener) {
        this.clickCallback = listener;
    }
}
