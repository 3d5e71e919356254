/*
 * Shows the top three entries of a fans-group ranking as a podium of three rows. Each row has the
 * owner's avatar, nickname and formatted total intimacy, plus a small block for the group's first
 * member with a level badge. setData walks the list in rank order and calls bindRank once per
 * filled row, hiding rows that have no entry. bindRank fills one row's views and wires its clicks
 * to the OnPodiumClickListener kept in a field. Child views are looked up once after inflation and
 * reused on every later setData.
 */
package com.solrino.collect.rank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import collect.R;
import app.shared.AppConfig;

import java.util.HashMap;
import java.util.List;

public class GuardGroupPodiumView extends FrameLayout {
    private Context context;

    private View firstRow;
    private AvatarImageView firstAvatar;
    private TextView firstNameView;
    private TextView firstIntimacyView;
    private View firstMemberGroup;

    private View secondRow;
    private AvatarImageView secondAvatar;
    private TextView secondNameView;
    private TextView secondIntimacyView;
    private View secondMemberGroup;

    private View thirdRow;
    private AvatarImageView thirdAvatar;
    private TextView thirdNameView;
    private TextView thirdIntimacyView;
    private View thirdMemberGroup;

    private OnPodiumClickListener listener;

    /**
     * Used when the view is built in code. The listener is stored after the chained constructor
     * has inflated the layout. The inflation-based constructors leave it null, so every click
     * handler checks it before calling.
     */
    public GuardGroupPodiumView(Context context, OnPodiumClickListener listener) {
        this(context, null, 0);

        this.listener = listener;
    }

    public GuardGroupPodiumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the podium layout directly into this FrameLayout, with attachToRoot true, then
     * caches the child views. initViews must run after inflation because findViewById searches the
     * inflated children.
     */
    public GuardGroupPodiumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.rank_view_guard_group_podium, this, true);

        initViews();
    }

    private void initViews() {
        firstRow = findViewById(R.id.rl_1);
        secondRow = findViewById(R.id.rl_2);
        thirdRow = findViewById(R.id.rl_3);

        firstAvatar = findViewById(R.id.iv_avatar_1);
        secondAvatar = findViewById(R.id.iv_avatar_2);
        thirdAvatar = findViewById(R.id.iv_avatar_3);

        firstNameView = findViewById(R.id.tv_name_1);
        secondNameView = findViewById(R.id.tv_name_2);
        thirdNameView = findViewById(R.id.tv_name_3);

        firstIntimacyView = findViewById(R.id.tv_intimacy_1);
        secondIntimacyView = findViewById(R.id.tv_intimacy_2);
        thirdIntimacyView = findViewById(R.id.tv_intimacy_3);

        firstMemberGroup = findViewById(R.id.ll_group_member_1);
        secondMemberGroup = findViewById(R.id.ll_group_member_2);
        thirdMemberGroup = findViewById(R.id.ll_group_member_3);
    }

    /**
     * Binds one ranking entry to the set of row views the caller passes in. The owner's name,
     * avatar parameters and clicks are set only when the entry has a user, while intimacy is
     * always set. The member block uses only the first member of the list. A null or empty list,
     * or a null first member, leaves that block's earlier content untouched.
     */
    private void bindRank(final FansGroupResp item, final View rankRow, AvatarImageView avatarImageView,
                          TextView nameView, TextView intimacyView, final View memberGroup, int sceneId) {
        // A row may have been set INVISIBLE by an earlier setData with fewer entries, so it is
        // made visible again on every bind.
        rankRow.setVisibility(View.VISIBLE);

        final DataLogin user = item.getUserResp();
        if (user != null) {
            nameView.setText(user.getNickname());

            // These parameters are handed to the avatar along with the user. A sceneId of 2 adds a
            // "scene" entry of "0"; any other value leaves it out.
            HashMap<String, String> map = new HashMap<>(4);
            map.put("user", String.valueOf(user.getId()));
            map.put("rankType", "1");

            if (sceneId == 2) {
                map.put("scene", "0");
            }
            avatarImageView.setData(user, true, map);

            // A click anywhere on the row reports the owner's id through onUserAvatarClick. The
            // name view reports the same id separately through onUserNameClick.
            rankRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserAvatarClick(user.getId());
                    }
                }
            });

            nameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserNameClick(user.getId());
                    }
                }
            });
        }

        // Total intimacy goes through the shared count formatter, and AppConfig decides whether
        // the thousand unit is used.
        intimacyView.setText(NumberFormatUtils.formatCountFlagCapped(item.getTotalIntimacy(), AppConfig.isUnitThousand()));

        if (item.getMemberList() != null && item.getMemberList().size() > 0) {
            final DataLogin member = item.getMemberList().get(0);
            if (member != null) {
                GuardGroupView guardGroupView = memberGroup.findViewById(R.id.guard_group_view);
                AvatarImageView headerAvatarImageView = memberGroup.findViewById(R.id.iv_header);
                TextView nicknameView = memberGroup.findViewById(R.id.tv_nickname);

                // A member in stealth state gets an avatar without the parameter map, a click that
                // only shows the invisible-entry toast, and no inner border. Any other member gets
                // the same user, rankType and scene parameters as the owner, plus a 3dp inner
                // border.
                if (member.isStealthState()) {
                    headerAvatarImageView.setData(member, false);
                    headerAvatarImageView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ToastUtils.showToast(context.getResources()
                                    .getString(R.string.invisible_enter_tip));
                        }
                    });
                    headerAvatarImageView.setInnerBorderWidth(0);
                } else {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("user", String.valueOf(member.getId()));
                    map.put("rankType", "1");

                    if (sceneId == 2) {
                        map.put("scene", "0");
                    }
                    headerAvatarImageView.setData(member, true, map);
                    headerAvatarImageView.setInnerBorderWidth(DensityUtils.dp2px(context, 3));
                }
                nicknameView.setText(member.getNickname());
                nicknameView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The stealth check is repeated here so that the nickname also shows the
                        // toast instead of reporting the member's id.
                        if (member.isStealthState()) {
                            ToastUtils.showToast(context.getResources()
                                    .getString(R.string.invisible_enter_tip));
                            return;
                        }

                        if (listener != null) {
                            listener.onUserNameClick(member.getId());
                        }
                    }
                });

                // The badge is drawn only when the member carries level info. It pairs that level
                // with the group name from the ranking entry, and style 1 is set before the data.
                DataFansGroupLevelInfoResp fansGroupLevelInfoResp = member.getFansGroupLevelInfoResp();
                if (fansGroupLevelInfoResp != null) {
                    guardGroupView.setStyle(1);
                    guardGroupView.setData(fansGroupLevelInfoResp.getLevel(), item.getName(), false,
                            fansGroupLevelInfoResp.isGrayMedalStatus(), fansGroupLevelInfoResp.isWeeklyDone(),
                            fansGroupLevelInfoResp.isFanLoveUpgrade());
                }
            }
        }
    }

    /**
     * Binds up to three entries in list order: index 0 to the first row, 1 to the second and 2 to
     * the third; any further entries are ignored. For a list of two, rows one and two are bound,
     * and the third becomes INVISIBLE but keeps its space in the layout. A null or empty list
     * returns at once and leaves every row as it was.
     */
    public void setData(List<FansGroupResp> rankList, int sceneId) {
        if (rankList == null || rankList.size() == 0) {
            return;
        }

        FansGroupResp firstRankItem = rankList.get(0);
        bindRank(firstRankItem, firstRow, firstAvatar, firstNameView, firstIntimacyView, firstMemberGroup, sceneId);
        if (rankList.size() == 1) {
            secondRow.setVisibility(View.INVISIBLE);
            thirdRow.setVisibility(View.INVISIBLE);
            return;
        }

        FansGroupResp secondRankItem = rankList.get(1);
        bindRank(secondRankItem, secondRow, secondAvatar, secondNameView, secondIntimacyView, secondMemberGroup,
                sceneId);
        if (rankList.size() == 2) {
            thirdRow.setVisibility(View.INVISIBLE);
            return;
        }

        FansGroupResp thirdRankItem = rankList.get(2);
        bindRank(thirdRankItem, thirdRow, thirdAvatar, thirdNameView, thirdIntimacyView, thirdMemberGroup, sceneId);
    }

    /**
     * Callbacks carrying the clicked user's id. The row itself fires onUserAvatarClick, while the
     * owner's and the member's names fire onUserNameClick.
     */
    public interface OnPodiumClickListener {
        void onUserNameClick(long userId);

        void onUserAvatarClick(long userId);
    }
}
