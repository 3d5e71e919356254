/*
 * Shows a gift collection entry card with rolling progress lines and opens the full collection
 * screen when tapped. setData is the only method that sets visibility: the card shows only when
 * the common configuration exists and its switch is on, and its data group shows only when gift
 * data is given. With data, the background changes once every class has been collected, and three
 * or four progress records are built and set rolling. A tap uses the user id and resource id
 * stored by the most recent setData call.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.core.ServiceLocator;
import model.ItemRecord;
import analytics.AnalyticsHelper;
import ui.ViewClickListener;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.prinolia.GiftProgressInfoRollView;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.person.R;
import com.solrino.person.prinolia.PrinoLiaActivity;
import com.solrino.person.helper.PersonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:作者主页礼物图鉴view
 * <p>
 */
public class PersonalPrinoLiaView extends ConstraintLayout {

    /**
     * Both ids are 0 before any setData call. enterResourceId is updated only when setData
     * receives data, so a later call with null data keeps the earlier value.
     */
    private long enterResourceId;
    private long prinoLiaUserId;

    private Group wallDataGroup;
    private GiftProgressInfoRollView progressInfoView;
    private ImageView backgroundImage;


    public PersonalPrinoLiaView(Context context) {
        this(context, null);
    }

    public PersonalPrinoLiaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalPrinoLiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_gift_wall_layout, this, true);
        wallDataGroup = findViewById(R.id.group_wall_data);
        progressInfoView = findViewById(R.id.layout_gift_progress_info);
        backgroundImage = findViewById(R.id.iv_background);
        setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // For the host, the login check runs first, and a true result ends the tap without
                // opening a screen or sending events.
                boolean isHost = PersonHelper.isHost(prinoLiaUserId);
                if (isHost && LoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                    return;
                }
                // Opens the collection screen with the host flag and the ids stored by setData,
                // then sends two click events.
                PrinoLiaActivity.start(context, isHost, prinoLiaUserId, enterResourceId);
                Analytics.getInstance()
                        .event(context, "default", "click_giftmap")
                        .type("1")
                        .report();
                AnalyticsHelper.trackClickEvent(context,"click_hisresume_giftmap");
            }
        });
    }

    public void setData(long userId, DataGiftCardResp data) {
        // The user id is stored before the configuration check, so it is updated even when the
        // card ends up hidden.
        this.prinoLiaUserId = userId;
        DataCommonConfiguration commonConfiguration = ServiceLocator.getInstance().getAccountService().getCommonConfiguration();
        if (commonConfiguration != null && commonConfiguration.isPrinoLiaShowSwitcher()) {
            setVisibility(VISIBLE);
            if (data != null) {
                wallDataGroup.setVisibility(VISIBLE);
                // The lit background needs collected >= total and a positive total: 12 of 12 gets
                // it, while 5 of 12 and 0 of 0 get the normal one.
                if (data.getCollectClassifyNum() >= data.getAllClassifyNum() && data.getAllClassifyNum() > 0) {
                    backgroundImage.setBackgroundResource(R.drawable.person_bg_gift_wall_entry_light);
                } else {
                    backgroundImage.setBackgroundResource(R.drawable.person_bg_gift_wall_entry);
                }
                // Records are added in this order: lit count over total, level reach count over
                // the same total with an empty label and index 1, awake count over awake total,
                // and, only when the collectible total is above zero, the collectible lit count.
                // Example: a collectible total of 0 gives three records.
                List<ItemRecord> itemRecordList = new ArrayList<>();
                itemRecordList.add(new ItemRecord(data.getCollectClassifyNum(), data.getAllClassifyNum(), ResourceUtils2.getString(R.string.base_gift_light_up_ed)));
                ItemRecord level = new ItemRecord(data.getLevelReachCount(), data.getAllClassifyNum(), "");
                level.index = 1;
                itemRecordList.add(level);

                itemRecordList.add(new ItemRecord(data.getAwakeCount(), data.getAwakeAllCount(), ResourceUtils2.getString(R.string.base_gift_awakened)));
                int mysticalCount = data.getCollectibleGiftAllCount();
                if (mysticalCount > 0) {
                    itemRecordList.add(new ItemRecord(data.getCollectibleGiftLightCount(), mysticalCount, ResourceUtils2.getString(R.string.person_gift_collect)));
                }
                // The data is set before startRolling so that rolling runs over the new records.
                progressInfoView.setData(itemRecordList);
                progressInfoView.startRolling();
                enterResourceId = data.getEnterPrinoLiaResourceId();
            } else {
                // Without data the card stays visible, but its data group is hidden.
                wallDataGroup.setVisibility(GONE);
            }
        } else {
            // A missing configuration or a switch that is off hides the whole card, whatever the
            // data holds.
            setVisibility(GONE);
        }
    }
}
