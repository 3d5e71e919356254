/*
 * Privilege section: a titled horizontal strip of up to twenty privilege tiles plus a "more" text
 * whose wording depends on whether the user is a noble. initView inflates the layout, converts the
 * dp constants to pixels and wires the "more" click, so those pixel fields are ready before
 * setData runs. setData hides the whole section when there is nothing to show. Otherwise it
 * rebuilds the tiles and sets their edge and gap margins. A "more" click is passed to the
 * NobleActionListener only after setData has stored partition data.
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
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataMemberPartitionResp;

import java.util.List;

import click.ViewClickListener;

/**
 * 会员特权View
 */
public class PersonNoblePrivilegeView extends ConstraintLayout {

    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView moreView;

    /**
     * 每项间隔
     */
    private int itemSpacing;
    /**
     * Pixel margins converted once from MARGIN_EDGE: firstMargin goes on the left of the first
     * tile and lastMargin on the right of the last tile.
     */
    private int firstMargin;
    private int lastMargin;
    private int itemSize;
    private DataMemberPartitionResp partitionData;
    private static final int MARGIN_SMALL = 12;
    private static final int ITEM_SIZE = 52;

    // 首尾项margin
    private static final int MARGIN_EDGE = 12;
    // 每项间隔
    private static final int ITEM_SPACING = 34;
    // 最大显示item数目
    private static final int MAX_ITEM_COUNT = 20;

    /**
     * Receives onMoreClick; while it is null a "more" click does nothing.
     */
    private NobleActionListener actionExecutor;

    public PersonNoblePrivilegeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNoblePrivilegeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNoblePrivilegeView(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R2.Layout2.item_person_noble_privillege
                , this, true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding of 10dp above and 20dp below is converted to pixels for the current screen
        // density.
        view.setPadding(0, DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 20));
        titleView = (TextView) view.findViewById(R2.Id.title);
        containerLayout = (LinearLayout) view.findViewById(R2.Id.container);

        itemSpacing = DensityUtils.dp2px(getContext(), ITEM_SPACING);

        moreView = findViewById(R2.Id.more_container);
        moreView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Before any successful setData there is no partition, so early clicks are
                // ignored.
                if (partitionData == null) {
                    return;
                }
                if (view.getId() == R2.Id.more_container) {
                    if (actionExecutor != null) {
                        actionExecutor.onMoreClick();
                    }
                }
            }
        });
        firstMargin = DensityUtils.dp2px(context, MARGIN_EDGE);
        lastMargin = DensityUtils.dp2px(context, MARGIN_EDGE);

        itemSize = DensityUtils.dp2px(getContext(), ITEM_SIZE);
    }

    /**
     * Precondition: getLayoutParams() returns null until the view has layout params, so this must
     * run after the view has them. A null partition or an empty or null content list collapses the
     * height to 0 and hides the view. For example, an empty list leaves the previous tiles in
     * place but invisible.
     */
    public void setData(DataMemberPartitionResp partitionRespEntity, DataLogin loginData) {
        if (partitionRespEntity == null) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        if (partitionRespEntity.getPartitionContentRespList() == null
                || partitionRespEntity.getPartitionContentRespList().size() <= 0) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }

        // A previous empty call may have set the height to 0, so wrap-content is restored before
        // showing again.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        setVisibility(VISIBLE);
        this.partitionData = partitionRespEntity;

        // Clears tiles from any earlier call so repeated setData calls do not stack rows of tiles.
        containerLayout.removeAllViews();

        titleView.setText(partitionRespEntity.getTitle());

        // Noble users see the "my noble level" text; guests and non-nobles see the upgrade text.
        if (loginData != null && loginData.isNobleUser()) {
            moreView.setText(R2.StringRes.person_noble_my_noble_level);
        } else {
            moreView.setText(R2.StringRes.person_noble_upgrade);
        }
        List<DataMemberPartitionContentResp> contentList =
                partitionRespEntity.getPartitionContentRespList();
        if (contentList == null) {
            containerLayout.setVisibility(GONE);
            return;
        }
        if (contentList.size() <= 0) {
            containerLayout.setVisibility(GONE);
            return;
        }
        containerLayout.setVisibility(VISIBLE);
        containerLayout.removeAllViews();

        // Caps the tiles at MAX_ITEM_COUNT; a list of 25 entries shows only the first 20.
        int k = Math.min(contentList.size(), MAX_ITEM_COUNT);
        for (int i = 0; i < k; i++) {
            View view = addItemView(contentList.get(i));

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // The casts hold because addItemView always adds tiles with LinearLayout.LayoutParams.
            // With 3 tiles: tile 0 gets left 12dp and right 34dp, tile 1 gets right 34dp, and tile
            // 2 gets right 12dp.
            if (i == 0) {
                ((LinearLayout.LayoutParams) layoutParams).leftMargin = firstMargin;
            }

            // A single tile has i == k - 1, so it takes the else branch and gets lastMargin on the
            // right as well as firstMargin on the left.
            if (i < k - 1) {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = itemSpacing;
            } else {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = lastMargin;
            }
        }
    }

    /**
     * Creates a tile, fills it, appends it to the container with wrap-content LinearLayout params,
     * and returns it so the caller can adjust its margins.
     */
    private View addItemView(DataMemberPartitionContentResp data) {
        PersonNoblePrivilegeItemView itemView = new PersonNoblePrivilegeItemView(getContext());

        itemView.setData(data);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerLayout.addView(itemView, params);
        return itemView;
    }

    public void setActionExecutor(NobleActionListener actionExecutor) {
        this.actionExecutor = actionExecutor;
    }
}
