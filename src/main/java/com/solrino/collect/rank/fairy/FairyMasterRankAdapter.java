/*
 * Renders a ranked list of users as RecyclerView rows on top of BaseListAdapter, with a footer and
 * a transparent no-more background. The constructor captures device and resource state once: the
 * low-RAM flag, the padding, the cloud drawable and three top-rank icons chosen by tabId.
 * bindItemClickListeners reuses that state on every bind to fill a FairyMasterRankViewHolder. Rows
 * in stealth state hide the avatar decorations, and rows of users other than the current account
 * also hide identity, signature and the live-room card. A live-room card click goes to the
 * RankCallback in drama scenes and otherwise opens the room directly; either way it reports an
 * analytics event tagged with getRankTypeCode and tabId.
 */
package com.solrino.collect.rank.fairy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.config.AppResources;
import app.config2.DeepLinks;
import app.jump.JumpServiceHub;

import page.source.LoginActionHandler;

import app.core.ServiceLocator;

import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

import rank.RankCallback;

public class FairyMasterRankAdapter extends BaseListAdapter<DataAnchorsRank> {

    /**
     * Positions 0 to 2 show an icon from rankIconIds instead of a number, so this must not exceed
     * that array's length of 3.
     */
    private static final int TOP_RANK_COUNT = 3;
    private static final String TAG = "FairyMasterRankAdapter";
    private final Context context;
    /**
     * Filled once in the constructor from tabId and indexed by adapter position for the top rows.
     */
    private final int[] rankIconIds;
    private boolean isSpecialRank;
    private boolean isDramaScene;
    private int rankType;
    private int tabId;
    private RankCallback itemListener;
    private final boolean isLowRamDevice;
    /**
     * 4dp in pixels, used as the gap after the cloud icon in the score text.
     */
    private int avatarPadding;
    /**
     * One drawable shared by every row's score span.
     */
    private Drawable cloudDrawable;
    /**
     * Filled lazily by getRankTypeCode.
     */
    private String rankTypeCache;

    public FairyMasterRankAdapter(Context context, int rankType,int tabId, boolean isSpecialRank, boolean isDramaScene, RankCallback itemListener) {
        this.context = context;
        this.isSpecialRank=isSpecialRank;
        this.isDramaScene = isDramaScene;
        this.rankType=rankType;
        this.tabId=tabId;
        this.itemListener = itemListener;
        // Read once, so every bind passes the same flag to the avatar and the status card.
        isLowRamDevice = DeviceUtils.isLowRamPhone();
        avatarPadding = DensityUtils.dpToPx(context, 4f);
        cloudDrawable = ContextCompat.getDrawable(context, AppResources.DrawableRes.rank_icon_cloud);
        // ImageSpan draws a drawable within its bounds, so they are set here to its minimum size
        // before any span is built.
        cloudDrawable.setBounds(0, 0, cloudDrawable.getMinimumWidth(), cloudDrawable.getMinimumHeight());
        // Must run after tabId is assigned, because getRankIconIds reads it.
        rankIconIds = getRankIconIds();
    }

    /**
     * Chooses the top-rank icon set by tabId: 1 picks the hourly set, 2 the daily set, and any
     * other value the weekly set, each ordered first, second, third.
     */
    private int[] getRankIconIds() {
        int[] ids;
        if (tabId == 1) { // 按小时
            ids = new int[]{
                    AppResources.DrawableRes.rank_icon_sale_hour_one,
                    AppResources.DrawableRes.rank_icon_sale_hour_two,
                    AppResources.DrawableRes.rank_icon_sale_hour_three
            };
        } else if (tabId == 2) { // 按天
            ids = new int[]{
                    AppResources.DrawableRes.rank_icon_sale_day_one,
                    AppResources.DrawableRes.rank_icon_sale_day_two,
                    AppResources.DrawableRes.rank_icon_sale_day_three
            };
        } else { // 按周或默认
            ids = new int[]{
                    AppResources.DrawableRes.rank_icon_sale_week_one,
                    AppResources.DrawableRes.rank_icon_sale_week_two,
                    AppResources.DrawableRes.rank_icon_sale_week_three
            };
        }
        return ids;
    }


    /**
     * Requests a footer row from the base adapter; the next override shows it without animation.
     */
    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    /**
     * Binds one row: rank badge, name, score, stealth handling, identity, signature, live card and
     * avatar. Returns early when getItem yields null, after the base class has already bound its
     * listeners.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int dataPosition, int position) {
        super.bindItemClickListeners(holder, dataPosition, position);
        FairyMasterRankViewHolder rankViewHolder = (FairyMasterRankViewHolder) holder;
        DataAnchorsRank data = getItem(dataPosition);
        if (data == null) {
            return;
        }
        // Rank comes from the adapter position, not dataPosition. For example, position 1 shows
        // rankIconIds[1], and position 4 formats 5 into the rank_guard_ranking_item_num string.
        if (position < TOP_RANK_COUNT) {
            rankViewHolder.topThreeRankIcon.setVisibility(View.VISIBLE);
            rankViewHolder.topThreeRankIcon.setImageResource(rankIconIds[position]);
            // Each branch sets both views, because recycled holders keep the visibility from their
            // previous row.
            rankViewHolder.rankNumView.setVisibility(View.GONE);
        } else {
            rankViewHolder.rankNumView.setVisibility(View.VISIBLE);
            rankViewHolder.rankNumView.setText(String.format(
                    Locale.getDefault(),
                    rankViewHolder.rankNumView.getContext().getString(AppResources.StringRes.rank_guard_ranking_item_num
                    ),
                    position + 1
            ));
            rankViewHolder.topThreeRankIcon.setVisibility(View.GONE);
        }
        setTextOrEmpty(rankViewHolder.nameView, data.getNickName());
        // Score text is the cloud icon centered on the line, then a space of avatarPadding pixels,
        // then the score formatted by NumberFormatUtils.formatCount.
        SpanUtils.with(rankViewHolder.diamondsView)
                .appendImage(cloudDrawable, ImageSpan.ALIGN_CENTER)
                .appendSpace(avatarPadding)
                .append(NumberFormatUtils.formatCount(data.getRankScore()))
                .create();

        rankViewHolder.nameView.setSingleLine(true);
        // getUserResp must be non-null for every row, stealthy or not, because the self check
        // calls getId on it.
        boolean stealthState = data.isStealthState();
        // 隐身用户本人仍可看到自己的资料
        boolean isSelf = ServiceLocator.getInstance().getAccountService().getCurrentUid() == data.getUserResp().getId();
        // Stealth hides the avatar decorations for everyone, the user included, and shows the
        // stealth icon.
        if (stealthState) {
            rankViewHolder.avatarView.setSexBorderVisible(false);
            rankViewHolder.avatarView.setShowKLogo(false);
            rankViewHolder.avatarView.setShowNobleIcon(false);
            rankViewHolder.avatarView.setShowDramaMaster(false);
            rankViewHolder.avatarView.setShowDramaMusic(false);
            rankViewHolder.stealthIcon.setVisibility(View.VISIBLE);
        } else {
            rankViewHolder.avatarView.setSexBorderVisible(true);
            rankViewHolder.avatarView.setShowKLogo(true);
            rankViewHolder.avatarView.setShowNobleIcon(true);
            // The drama-master badge stays hidden in drama scenes even for visible users.
            rankViewHolder.avatarView.setShowDramaMaster(!isDramaScene);
            rankViewHolder.avatarView.setShowDramaMusic(true);
            rankViewHolder.stealthIcon.setVisibility(View.GONE);
        }
        // Identity, signature and live card are hidden only when the row is stealthy and belongs
        // to someone other than the current account.
        if (stealthState && !isSelf) {
            rankViewHolder.identificationLayout.setVisibility(View.GONE);
            rankViewHolder.signatureView.setVisibility(View.GONE);
            rankViewHolder.getStatusCardView().setVisibility(View.GONE);
        } else {
            rankViewHolder.identificationLayout.setVisibility(View.VISIBLE);
            rankViewHolder.identificationLayout.setUserInfo(data.getUserResp());
            // The signature prefers the vip info, falls back to the introduction, and is hidden
            // when both are empty.
            if (!TextUtils.isEmpty(data.getVipInfo())) {
                rankViewHolder.signatureView.setVisibility(View.VISIBLE);
                rankViewHolder.signatureView.setText(data.getVipInfo());
            } else if (!TextUtils.isEmpty(data.getIntroduction())) {
                rankViewHolder.signatureView.setVisibility(View.VISIBLE);
                rankViewHolder.signatureView.setText(data.getIntroduction());
            } else {
                rankViewHolder.signatureView.setVisibility(View.GONE);
            }
            bindLivingRoomCard(rankViewHolder, data);
        }
        rankViewHolder.avatarView.setLowRAMPhoneFlag(isLowRamDevice);
        rankViewHolder.avatarView.setDataWithDecorAnim(data.getUserResp(), true);
        // Applied after the avatar data is bound, so for stealth rows it is the last inner border
        // color set.
        if (stealthState) {
            rankViewHolder.avatarView.setInnerBorderColor(context.getResources().getColor(AppResources.Color2.transparent));
        }

    }

    /**
     * Fills the status card from the row's room, user, communicate and comment data. It also
     * installs a new click listener on every bind, which reads isDramaScene and itemListener from
     * the adapter.
     */
    private void bindLivingRoomCard(final FairyMasterRankViewHolder viewHolder, final DataAnchorsRank item) {
        viewHolder.getStatusCardView().updateCardWithOptions(item.getRoomResp(),
                item.getUserResp(), item.getCommunicateResp(), item.getCommentRespList(), true, isLowRamDevice, viewHolder.itemView, true, isDramaScene);
        viewHolder.getStatusCardView().setOnClickLivingRoomStatusCardViewListener(new LivingRoomStatusCardView.CardClickListener() {
            @Override
            public void onLivingCardClick(long roomId, long uid) {
                // In drama scenes navigation is handed to itemListener, and nothing opens when it
                // is null. The report below runs in both cases.
                if (isDramaScene) {
                    if (itemListener != null) {
                        itemListener.onLivingCardClick(roomId, uid);
                    }
                } else {
                    openLiveRoom(roomId, uid);
                }
                reportLivingRoomStatus(roomId);
            }

            @Override
            public void onCallingCardClick(long liveId, long roomId) {
                if (isDramaScene) {
                    if (itemListener != null) {
                        itemListener.onCallingCardClick(liveId, roomId);
                    }
                } else {
                    openLiveRoom(liveId, roomId);
                }
                // Calling-card clicks report liveId, while live-card clicks report roomId.
                reportLivingRoomStatus(liveId);
            }
        });
    }

    /**
     * 打开直播间
     */
    private void openLiveRoom(long roomId, long liveId) {
        // Navigates through the live jump service with the adapter's context, a fixed source tag
        // and the second argument.
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(context, "Android_HomeAnchorRankFragment", liveId, 15001L);
    }

    /**
     * 正在直播卡片点击数据上报
     */
    private void reportLivingRoomStatus(long liveRoomId) {
        // A capacity of 6 holds the four keys without resizing.
        Map<String, String> reportMap = new HashMap<>(6);
        reportMap.put("user", String.valueOf(liveRoomId));
        reportMap.put("rankType", getRankTypeCode());
        reportMap.put("tabId", String.valueOf(tabId));//tabId, 1: [按小时]，2:[按天], 其他:[按周]
        reportMap.put("scene", isDramaScene ? "1" : "0"); //scene 场景。0: 日常； 1:短剧
        Analytics.getInstance().newEvent(context, "consume", "live_work_click")
                .setCurrentPage(TAG)
                .setType("1")
                .setParams(reportMap)
                .report();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int itemType) {
        // Inflates with the adapter's context rather than the passed inflater. attachToRoot is
        // false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.rank_item_fairy_master_rank, parent, false);
        // Each holder keeps only a weak reference to the adapter.
        return new FairyMasterRankViewHolder(itemView, itemType, isDramaScene, this);
    }

    @Override
    protected int getNoMoreBackgroundColor() {
        return AppResources.Color2.transparent;
    }


    /**
     * Looks up the row views once at creation. Its skin and theme settings depend on isDramaScene
     * and stay fixed for the holder's life.
     */
    private static class FairyMasterRankViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView topThreeRankIcon;
        TextView rankNumView;
        AvatarImageView avatarView;
        TextView signatureView;
        UserIdentificationInfoLayout identificationLayout;
        /**
         * Weak, so the identity-click callbacks do not keep the adapter alive. getContext reads
         * the adapter's context through it.
         */
        WeakReference<FairyMasterRankAdapter> adapterRef;
        private final LivingRoomStatusCardView statusCardView;
        TextView diamondsView;
        private final View separatorView;
        ConstraintLayout parentLayout;
        ImageView stealthIcon;

        public FairyMasterRankViewHolder(View itemView, int viewType, boolean isDramaScene, FairyMasterRankAdapter adapter) {
            super(itemView);
            adapterRef = new WeakReference<>(adapter);
            parentLayout = itemView.findViewById(AppResources.IdRes.cl_parent_rank);
            nameView = itemView.findViewById(AppResources.IdRes.tv_home_anchor_name);
            stealthIcon = itemView.findViewById(AppResources.IdRes.img_stealth);
            signatureView = itemView.findViewById(AppResources.IdRes.tv_home_anchor_signature);
            identificationLayout = itemView.findViewById(AppResources.IdRes.user_identify);
            diamondsView = itemView.findViewById(AppResources.IdRes.tv_home_anchor_diamonds);
            avatarView = itemView.findViewById(AppResources.IdRes.aiv_user_header_info_rank);
            topThreeRankIcon = itemView.findViewById(AppResources.IdRes.iv_home_anchor_rank_num_top3);
            rankNumView = itemView.findViewById(AppResources.IdRes.tv_anchor_rank_num_normal);
            separatorView = itemView.findViewById(AppResources.IdRes.live_anchor_rank_separator);
            statusCardView = itemView.findViewById(AppResources.IdRes.lr_status_card);
            // 设置卡片尺寸
            statusCardView.setCardSize(DensityUtils.dpToPx(itemView.getContext(), 206), DensityUtils.dpToPx(itemView.getContext(), 114));
            // Identity-area callbacks: a cancelled login does nothing, and a successful one opens
            // the login account page. Follow opens the guardian group deep link for that uid, and
            // unfollow opens the user level center deep link.
            identificationLayout.setOnUserIdentificationClickListener(new LoginActionHandler() {
                @Override
                public void onLoginCancel() {
                }

                @Override
                public void onLoginSuccess(Context context, DataLogin loginResInfo) {
                    if (adapterRef != null) {
                        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginAccount(getContext(adapterRef.get()), loginResInfo);
                    }
                }

                @Override
                public void onFollowed(long uid) {
                    if (adapterRef != null) {
                        JumpUtils.jump(getContext(adapterRef.get()), DeepLinks.guardianGroupUrl(uid));
                    }
                }

                @Override
                public void onUnfollowed(long uid) {
                    if (adapterRef != null) {
                        JumpUtils.jump(getContext(adapterRef.get()), DeepLinks.userLevelCenterUrl(uid));
                    }
                }
            });
            // In drama scenes, skin switching is turned off for the name, rank number and
            // separator, so a skin change does not reset the colors applyLightTheme sets next.
            if (isDramaScene) {
                // 关闭换肤
                if (nameView instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) nameView).setApplySkinEnable(false);
                }
                if (rankNumView instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) rankNumView).setApplySkinEnable(false);
                }
                if (separatorView instanceof SkinCompatView) {
                    ((SkinCompatView) separatorView).setApplySkinEnable(false);
                }
            }
            applyLightTheme(isDramaScene);
        }

        /**
         * Only true changes anything: it sets white text for the rank number and name and a light
         * separator color. False leaves the layout's colors as they are.
         */
        public void applyLightTheme(boolean lightTheme) {
            if (lightTheme) {
                rankNumView.setTextColor(ResourceUtils2.getColor(AppResources.Color2.color_white));
                nameView.setTextColor(ResourceUtils2.getColor(AppResources.Color2.color_white));
                separatorView.setBackgroundColor(ResourceUtils2.getColor(AppResources.Color2.color_26E9E8E8));

            }
        }

        LivingRoomStatusCardView getStatusCardView() {
            return statusCardView;
        }
    }

    /**
     * Static helper the holder uses to reach the adapter's private context. The adapter argument
     * must be non-null.
     */
    private static Context getContext(FairyMasterRankAdapter fairyMasterRankAdapter) {
        return fairyMasterRankAdapter.context;
    }

    /**
     * Returns "8" when isSpecialRank and "7" otherwise. The value is computed on the first call
     * and then cached, and isSpecialRank is not reassigned in this class.
     */
    public String getRankTypeCode() {
        if (TextUtils.isEmpty(rankTypeCache)) {
            rankTypeCache = isSpecialRank ? "8" : "7";
        }
        return rankTypeCache;
    }
}
