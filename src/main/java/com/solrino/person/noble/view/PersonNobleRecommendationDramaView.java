/*
 * Recommended radio-drama section: a title, a "more" link and a grid of drama tiles, three per
 * row. setData hides the section when there are no dramas. Otherwise it stores the partition and
 * login data, then rebuilds the rows. bindItems creates enough rows to hold every drama and fills
 * the tiles in order. Tiles past the end of the list are made invisible to keep the columns
 * aligned. A "more" tap opens the member "more" screen for this partition, then notifies the
 * NobleActionListener and sends an analytics event.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.noble.MemberMoreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import click.ViewClickListener;
import userparams.UserParamsHelper;

/**
 * 会员推荐广播剧View，三个为一行
 */
public class PersonNobleRecommendationDramaView extends ConstraintLayout {

    private LinearLayout rowContainer;
    private TextView titleView;
    private TextView moreView;
    private DataMemberPartitionResp partitionData;
    private static final int COLUMN_COUNT = 3;
    /**
     * 10dp converted to pixels; used both as the top margin of each row and as the end margin of
     * each tile.
     */
    private int itemMargin;
    private static final int SPACING_SMALL = 10;
    private static final int SPACING_MEDIUM = 12;

    private NobleActionListener actionExecutor;
    /**
     * Every tile across all rows, in row-major order; index i maps to dramas list index i.
     */
    private ArrayList<PersonNobleRecommendationDramaItemView> itemViews;
    private DataLogin loginData;

    public PersonNobleRecommendationDramaView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNobleRecommendationDramaView(@NonNull Context context,
                                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNobleRecommendationDramaView(@NonNull Context context,
                                              @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Also sets 10dp top and 20dp bottom padding on the inflated layout, and creates the tile list
     * before any row can be added.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R2.Layout2.item_noble_drama_recommendation
                , this, true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 20));
        titleView = (TextView) view.findViewById(R2.Id.title);
        rowContainer = (LinearLayout) view.findViewById(R2.Id.container);

        itemMargin = DensityUtils.dp2px(getContext(), SPACING_SMALL);

        itemViews = new ArrayList<>();
        moreView = view.findViewById(R2.Id.more_text);
        moreView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (partitionData == null) {
                    return;
                }
                // The "more" tap opens the screen first and only then reports, using the partition
                // data that the null check above confirmed.
                if (view.getId() == R2.Id.more_text) {
                    MemberMoreActivity.start(getContext(), partitionData.getId()
                            , partitionData.getTitle(), loginData);
                    reportMoreEvent();
                }
            }
        });
    }

    /**
     * Called only from the "more" click after partitionData was checked, so partitionData.getId()
     * is available for the listener call.
     */
    private void reportMoreEvent() {
        if (actionExecutor != null) {
            actionExecutor.onPartitionClick(partitionData.getId());
        }
        HashMap<String, String> eventMap = UserParamsHelper.buildUserParams(loginData);
        if (partitionData != null) {
            eventMap.put("radioplay_fenqu_id", String.valueOf(partitionData.getId()));
        }
        Analytics.getInstance().createEvent(getContext(), "consume", "click_member_radio_more")
                .eventType("1").params(eventMap).send();
    }

    public void setActionExecutor(NobleActionListener actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    /**
     * Precondition: getLayoutParams() must be non-null, so the view needs layout params before
     * this call. A null partition or an empty or null drama list collapses the height to 0 and
     * hides the view.
     */
    public void setData(DataMemberPartitionResp partitionRespEntity, DataLogin loginData) {
        if (partitionRespEntity == null) {
            setVisibility(GONE);
            getLayoutParams().height = 0;
            return;
        }
        if (partitionRespEntity.getRadioDramaRespList() == null
                || partitionRespEntity.getRadioDramaRespList().size() <= 0) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }

        // Restores wrap-content height in case an earlier empty call set it to 0.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        setVisibility(VISIBLE);
        this.partitionData = partitionRespEntity;
        this.loginData = loginData;
        titleView.setText(partitionRespEntity.getTitle());
        // partitionData is assigned above this call because bindItems reads its id for every tile.
        bindItems(partitionRespEntity.getRadioDramaRespList(), loginData);
    }

    /**
     * Rebuilds the grid from scratch on each call: existing rows and the tile list are cleared
     * first, so old tiles never mix with new ones.
     */
    private void bindItems(List<DataRadioDrama> list, DataLogin loginData) {
        if (list == null) {
            return;
        }
        rowContainer.removeAllViews();
        itemViews.clear();

        // Rounds the row count up: 7 dramas give 7 / 3 = 2 rows plus 1 for the remainder, so 3
        // rows and 9 tiles.
        int count = list.size();
        int rowCount = count / COLUMN_COUNT;
        if (count % COLUMN_COUNT != 0) {
            rowCount += 1;
        }
        for (int i = 0; i < rowCount; i++) {
            addRow();
        }

        // Continuing the example, tiles 0 to 6 get dramas 0 to 6, and tiles 7 and 8 are set
        // INVISIBLE so the last row keeps three equal columns.
        for (int i = 0; i < itemViews.size(); i++) {
            PersonNobleRecommendationDramaItemView itemView = itemViews.get(i);
            if (i >= list.size()) {
                itemView.setVisibility(INVISIBLE);
                continue;
            }
            itemView.setVisibility(VISIBLE);
            itemView.setData(list.get(i), loginData, partitionData.getId());
        }
    }

    /**
     * Adds one horizontal row with COLUMN_COUNT tiles and appends those tiles to itemViews.
     */
    private void addRow() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = itemMargin;
        rowContainer.addView(linearLayout, params);
        for (int i = 0; i < COLUMN_COUNT; i++) {
            PersonNobleRecommendationDramaItemView itemView =
                    new PersonNobleRecommendationDramaItemView(getContext());
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 on each tile splits the row width equally among the three tiles, after
            // their end margins.
            params2.weight = 1;
            params2.setMarginEnd(itemMargin);
            linearLayout.addView(itemView, params2);
            // The listener is copied into each tile when the tile is created. setActionExecutor
            // must therefore be called before setData, or the tiles in the existing rows keep the
            // old listener.
            itemView.setActionExecutor(actionExecutor);
            itemViews.add(itemView);
        }
    }
}
