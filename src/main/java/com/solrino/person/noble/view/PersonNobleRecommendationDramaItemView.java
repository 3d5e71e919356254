/*
 * Single recommended radio-drama tile: shows a title, a cover and a mark image for one drama, and
 * handles taps on itself. setData stores the drama, login data and partition id that the click
 * handler and the analytics report later read. A tap first notifies the NobleActionListener with
 * the partition id, then sends analytics, then opens the drama's detail page through the jump
 * service. The parent grid sets the listener when it creates the tile, and sets the data
 * afterwards.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.sharedbox.analytics.radio.RadioParams;

import java.util.HashMap;

import click.ViewClickListener;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import userparams.UserParamsHelper;
import app.ui.ParamsCallback;

/**
 * 会员推荐广播剧item view
 */
public class PersonNobleRecommendationDramaItemView extends ConstraintLayout {

    private static final int COVER_SIZE = 110;
    private static final int MARK_SIZE = 18;
    private TextView titleView;

    private ImageView coverView;

    private ImageView markView;
    private DataRadioDrama drama;
    private DataLogin loginData;
    /**
     * Id of the partition this tile belongs to; it is sent with both the listener call and every
     * analytics parameter map.
     */
    private long partitionId;
    private NobleActionListener actionExecutor;

    public PersonNobleRecommendationDramaItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNobleRecommendationDramaItemView(@NonNull Context context,
                                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNobleRecommendationDramaItemView(@NonNull Context context,
                                                  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R2.Layout2.item_person_noble_recommendation_item, this, true);
        titleView = view.findViewById(R2.Id.tv_item_title);
        coverView = view.findViewById(R2.Id.iv_symbol);
        markView = view.findViewById(R2.Id.iv_rank_bg);

        setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Taps are ignored until setData has stored a drama.
                if (drama == null) {
                    return;
                }
                if (actionExecutor != null) {
                    actionExecutor.onPartitionClick(partitionId);
                }

                // Reporting happens before the jump, so the events are sent while this view's
                // context is still the current page.
                reportClickEvent();

                JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioDetail(
                        PersonNobleRecommendationDramaItemView.this.getContext()
                        , drama.getRadioDramaId());
            }
        });
    }

    /**
     * Builds two maps. eventMap holds the login-based user params plus the drama id, charge type
     * and partition id. consumeMap holds the partition id, the member type and noble info.
     */
    private void reportClickEvent() {
        HashMap<String, String> eventMap = UserParamsHelper.buildUserParams(loginData);
        if (drama != null) {
            eventMap.put("radioId", String.valueOf(drama.getRadioDramaId()));
            eventMap.put("radio_charge_type", String.valueOf(drama.getChargeType()));
        }
        eventMap.put("radioplay_fenqu_id", String.valueOf(partitionId));

        HashMap<String, String> consumeMap = new HashMap<>(6);
        consumeMap.put("radioplay_fenqu_id", String.valueOf(partitionId));

        // member_type comes from the account service's current account, not from the stored
        // loginData, and it is omitted when there is no account.
        DataLogin loginUserInfo = ServiceLocator.getInstance().getAccountService().getAccount();
        if (loginUserInfo != null) {
            consumeMap.put("member_type", String.valueOf(loginUserInfo.getMemberType()));
        }

        // user_noble_id is the real noble id only for a noble user with noble info; in every other
        // case it is "0". The noble name is added only in the noble case.
        if (loginData != null && loginData.getUserNobleResp() != null) {
            if (loginData.isNobleUser()) {
                consumeMap.put("user_noble_id",
                        String.valueOf(loginData.getUserNobleResp().getNobleId()));
                consumeMap.put("user_noble_name",
                        loginData.getUserNobleResp().getName());
            } else {
                consumeMap.put("user_noble_id", "0");
            }
        } else {
            consumeMap.put("user_noble_id", "0");
        }

        // When the hosting context implements ParamsCallback, it is handed page params built from
        // this drama and partition before the event is sent.
        if (getContext() instanceof ParamsCallback) {
            HashMap<String, String> result =
                    RadioParams.buildPageParams(getContext(), drama, partitionId);
            ((ParamsCallback) getContext()).onParamsReady(result);
        }
        HashMap<String, Object> extraParams = RadioParams.buildDramaParams(drama, partitionId);
        Analytics.getInstance().createEvent(getContext(), "consume", "click_member_radio_recommend")
                .eventType("1").params(eventMap).userParams(consumeMap).extraParams(extraParams)
                .send();
    }

    public void setActionExecutor(NobleActionListener actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    /**
     * A null drama hides the tile with INVISIBLE rather than GONE, so it still takes its share of
     * the row's width and the grid stays aligned.
     */
    public void setData(DataRadioDrama drama, DataLogin loginData, long partitionId) {
        if (drama == null) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        this.drama = drama;
        this.loginData = loginData;
        this.partitionId = partitionId;
        titleView.setText(drama.getTitle());

        ImageOptions options = ImageOptions.create().resize(COVER_SIZE, COVER_SIZE)
                .placeholder(R2.DrawableRes.bg_placeholder_94_53);
        ImageLoader2.getInstance().load(coverView, drama.getCoverPic(), options);

        // The mark image is requested at MARK_SIZE with wrap-content sizing, so it keeps its own
        // proportions instead of being forced to a square.
        ImageOptions markOptions = ImageOptions.create().size(MARK_SIZE).wrapContent();
        ImageLoader2.getInstance().load(markView, drama.getMarkUrl(), markOptions);
    }

    /**
     * The null check only matters if this is called before initView has run.
     */
    public void setTvColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTvSize(float ts) {
        if (titleView != null) {
            titleView.setTextSize(ts);
        }
    }
}
