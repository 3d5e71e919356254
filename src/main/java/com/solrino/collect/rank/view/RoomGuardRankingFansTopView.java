/*
 * Header for a fans-group ranking screen. It shows the anchor's or group's name, the total
 * intimacy with an icon, the group's rank with a badge for places one to three, and a fans switch.
 * bindData stores the group, the reinforce flag and the source type, sets visibility and text, and
 * applies colours last through setFromType. One shared click listener reads those stored fields at
 * click time. The rank and reinforce views may open GuardGroupRankingFragment, and the switch icon
 * reports its selected state through FansRankTopCallback.
 */
package com.solrino.collect.rank.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.rank.guard.GuardGroupRankingFragment;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ext.ViewExtKt;

import skin.support.widget.SkinCompatConstraintLayout;

import click.ViewClickListener;
import collect.R;
import app.shared.AppConfig;

/**
 * 房间粉榜view.
 */
public class RoomGuardRankingFansTopView extends SkinCompatConstraintLayout {

    /**
     * Ranks that get their own badge; MAX_RANK bounds the same range.
     */
    private static int RANK_FIRST = 1;
    private static int RANK_SECOND = 2;
    private static int RANK_THIRD = 3;

    /**
     * Source types passed to bindData. Both list types use fixed white text and hide the reinforce
     * arrow when reinforcing is allowed; any other value uses skinned colours.
     */
    private static final int TYPE_RANK_LIST = 1;

    private static final int TYPE_FANS_LIST = 2;

    private static final int TYPE_DEFAULT = 0;

    private static final int MAX_RANK = 3;

    /**
     * Stays null until the first non-null bindData, and the click listener ignores every click
     * while it is null.
     */
    private FansGroupResp groupResp;

    private boolean canReinforce;
    private Context context;

    private TextView anchorNameView;
    private TextView totalIntimacyView;
    private Group guardianGroup;
    private ImageView levelIcon;
    private TextView reforceNumberView;
    private TextView reinforceListView;
    private ImageView reinforceRightIcon;
    private View fansSwitchGroup;
    private ImageView fansSwitchIcon;
    private TextView fansSwitchText;

    private int iconPadding;

    private ViewClickListener clickListener;

    private int fromType;

    private FansRankTopCallback callback;

    public RoomGuardRankingFansTopView(Context context) {
        this(context, null);
    }

    public RoomGuardRankingFansTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuardRankingFansTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView(context);
    }

    /**
     * Inflates the layout into this view and applies the skin before the children are cached.
     * iconPadding is the 3dp gap between the intimacy icon and its text.
     */
    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.rank_item_guard_rank_host, this, true);
        skin.support.SkinResourceHelper.applySkin(context, this);

        anchorNameView = findViewById(R.id.anchor_name);
        totalIntimacyView = findViewById(R.id.tv_total_intimacy);
        guardianGroup = findViewById(R.id.guardianGroup);
        levelIcon = findViewById(R.id.iv_level);
        reforceNumberView = findViewById(R.id.tv_reforce_number);
        reinforceListView = findViewById(R.id.tv_reinforce_list);
        reinforceRightIcon = findViewById(R.id.iv_reinforce_right);
        fansSwitchGroup = findViewById(R.id.group_total_fans_switch);
        fansSwitchIcon = findViewById(R.id.iv_total_fans_switch);
        fansSwitchText = findViewById(R.id.tv_total_fans_switch);
        iconPadding = DensityUtils.dp2px(context, 3);

        initClickListener();
        bindClickListeners();
    }

    private void initClickListener() {
        clickListener = new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (groupResp == null) {
                    return;
                }
                int id = v.getId();
                // For the rank and reinforce views, the fragment opens unless reinforcing is
                // allowed and the source is a list type. For example, canReinforce false opens it
                // from any source, and canReinforce true with fromType 0 opens it. canReinforce
                // true with fromType 1 or 2 does nothing.
                if (id == R.id.iv_level ||
                        id == R.id.tv_reforce_number ||
                        id == R.id.tv_reinforce_list ||
                        id == R.id.iv_reinforce_right) {

                    if (!canReinforce) {
                        GuardGroupRankingFragment.start(context);
                        return;
                    }

                    if (fromType == TYPE_RANK_LIST || fromType == TYPE_FANS_LIST) {
                        return;
                    }

                    GuardGroupRankingFragment.start(context);
                } else if (id == R.id.iv_total_fans_switch) {
                    // The icon's selected state changes only through setFansSwitchSelected, so the
                    // callback receives whatever state was last set there.
                    if (callback != null) {
                        callback.onFansSwitchChanged(fansSwitchIcon.isSelected());
                    }
                }
            }
        };
    }

    private void bindClickListeners() {
        levelIcon.setOnClickListener(clickListener);
        reforceNumberView.setOnClickListener(clickListener);
        reinforceListView.setOnClickListener(clickListener);
        reinforceRightIcon.setOnClickListener(clickListener);
        fansSwitchIcon.setOnClickListener(clickListener);
    }

    /**
     * Stores the source type and applies the matching colors.
     *
     * @param fromType source type
     */
    private void setFromType(int fromType) {
        this.fromType = fromType;

        // List types get fixed white text over the existing background. Other types set both the
        // background and the text colours through the skin helper.
        if (fromType == TYPE_RANK_LIST || fromType == TYPE_FANS_LIST) {
            anchorNameView.setTextColor(ContextCompat.getColor(context, R.color.white_90alpha));
            fansSwitchText.setTextColor(ContextCompat.getColor(context, R.color.white_87alpha));
        } else {
            skin.support.SkinResourceHelper.setBackgroundColor(this, R.color.live_color_skin_adf4f4f4);
            skin.support.SkinResourceHelper.setTextColor(anchorNameView, R.color.color_text);
            skin.support.SkinResourceHelper.setTextColor(fansSwitchText, R.color.color_text);
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
    }

    public boolean isFansSwitchSelected() {
        return null != fansSwitchIcon && fansSwitchIcon.isSelected();
    }

    /**
     * A null group hides the view without clearing the group, flag or type stored earlier.
     */
    public void bindData(FansGroupResp groupResp, boolean canReinforce, int fromType) {
        if (groupResp == null) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        this.groupResp = groupResp;
        this.canReinforce = canReinforce;

        // The reinforce arrow is hidden here only when reinforcing is allowed from a list type.
        // The not-in-ranking branch below hides it again regardless.
        if (canReinforce) {
            boolean isRankingFansView = fromType == TYPE_RANK_LIST || fromType == TYPE_FANS_LIST;
            if (isRankingFansView) {
                reinforceRightIcon.setVisibility(View.GONE);
            } else {
                reinforceRightIcon.setVisibility(View.VISIBLE);
            }
        } else {
            reinforceRightIcon.setVisibility(View.VISIBLE);
        }

        // For a group on the list, the rank text is always set, but the badge shows only for ranks
        // 1 to 3. For example, rank 2 uses the second badge, while rank 5 leaves the badge gone. A
        // rank of zero or below passes the MAX_RANK test but matches no badge, so rankIconResId
        // stays 0 and the badge stays gone.
        if (groupResp.isInRankingList()) {
            guardianGroup.setVisibility(View.VISIBLE);

            levelIcon.setVisibility(View.GONE);

            String rankStr = String.format(getResources().getString(R.string.strings_ranking_list_no),
                    groupResp.getRanking());

            if (groupResp.getRanking() <= MAX_RANK) {

                int rankIconResId = 0;
                if (groupResp.getRanking() == RANK_FIRST) {
                    rankIconResId = R.drawable.rank_icon_gurad_group_rank_1;
                } else if (groupResp.getRanking() == RANK_SECOND) {
                    rankIconResId = R.drawable.rank_icon_gurad_group_rank_2;
                } else if (groupResp.getRanking() == RANK_THIRD) {
                    rankIconResId = R.drawable.rank_icon_gurad_group_rank_3;
                }

                if (rankIconResId != 0) {
                    levelIcon.setVisibility(View.VISIBLE);
                    levelIcon.setBackgroundResource(rankIconResId);
                }
            }

            reforceNumberView.setText(rankStr);
        } else {
            reinforceRightIcon.setVisibility(View.GONE);
            guardianGroup.setVisibility(View.GONE);
            levelIcon.setVisibility(View.GONE);
        }

        // setCompoundDrawables uses the drawable's existing bounds, so the bounds are first set to
        // its minimum size.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.rank_icon_guard_intmacy_header);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        totalIntimacyView.setCompoundDrawables(drawable, null, null, null);
        totalIntimacyView.setCompoundDrawablePadding(iconPadding);
        totalIntimacyView.setText(NumberFormatUtils.formatCountFlagAware(groupResp.getTotalIntimacy(), AppConfig.isUnitThousand()));

        // Falls back to the group's own name when the entry has no user.
        DataLogin userResp = groupResp.getUserResp();
        if (userResp != null) {
            anchorNameView.setText(userResp.getNickname());
        } else {
            anchorNameView.setText(groupResp.getName());
        }

        // Colours are applied last on every bind, so a change of source type between binds also
        // changes the colours.
        setFromType(fromType);
    }

    /**
     * Sets the state that a later click on the switch icon reports to the callback.
     */
    public void setFansSwitchSelected(boolean selected) {
        if (null != fansSwitchIcon) {
            fansSwitchIcon.setSelected(selected);
        }
    }

    /**
     * 设置粉丝开关显示隐藏.
     *
     * @param fansSwitchVisible true 显示
     */
    public void setFansSwitchVisible(boolean fansSwitchVisible) {
        ViewExtKt.setVisibleOrGone(fansSwitchGroup, fansSwitchVisible);
    }

    public void setFansRankTopCallback(FansRankTopCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the switch icon's current selected state each time the icon is clicked.
     */
    public interface FansRankTopCallback {
        void onFansSwitchChanged(boolean isOpen);
    }

}
