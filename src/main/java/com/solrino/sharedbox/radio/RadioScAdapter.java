/*
 * Binds voice actor entries to fixed-width cards showing avatar, name, role, a live badge and
 * either a follow button or a jump button. For entries marked isJump, a card or avatar tap goes to
 * onJump; for the others, card taps go to onCvAvatarClick and avatar taps go to onCvClick along
 * with the live room. A finished follow request runs updateFollowState, which brings every entry
 * with that uid to the new state and requests a partial rebind with a Boolean payload. The payload
 * overload of onBindViewHolder then updates only the follow button.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.R;
import app.core.ServiceLocator;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

/**
 * 相关声优列表适配
 */

public class RadioScAdapter extends BaseRecyclerAdapter<DataCVInfo> {

    @androidx.annotation.ColorInt
    private int itemBgColor;
    private Context context;
    private float itemRadius;//px
    /**
     * Computed once in the constructor and never recomputed afterwards.
     */
    private int itemWidth;
    private ScItemListener itemListener;


    public RadioScAdapter(Context context, @androidx.annotation.ColorInt int itemBgColor) {
        this.context = context;
        this.itemBgColor = itemBgColor;
        // Tablets use a fixed 107dp card; phones split the screen into three cards between two
        // 12dp edges and three 10dp gaps.
        if (DeviceUtils.isTablet(context)) {
            this.itemWidth = DensityUtils.dp2px(context, 107);
        } else {
            // If 12dp is 36px and 10dp is 30px on a 1080px screen: (1080 - 72 - 90) / 3 = 306px,
            // rounded down by integer division.
            this.itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12) * 2 - DensityUtils.dp2px(context, 10) * 3) / 3;
        }
        // Default corner radius, replaced by setItemBgAndRadius.
        this.itemRadius = DensityUtils.dp2px(context, 9);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.radio_item_sc_view, parent, false);
        return new ScViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScViewHolder viewHolder = (ScViewHolder) holder;
        DataCVInfo dataCVInfo = getData().get(position);
        if (viewHolder == null || dataCVInfo == null) {
            return;
        }
        DataLogin dataLogin = dataCVInfo.getCvResp();
        // Jump entries show only the jump button; other entries show the follow button only when
        // they carry account data and it is not the current user.
        if (!dataCVInfo.isJump()) {
            if (dataLogin != null) {
                bindFollowButton(dataLogin, viewHolder.followButton);
            } else {
                viewHolder.followButton.setVisibility(View.GONE);
            }
            viewHolder.jumpButton.setVisibility(View.GONE);
        } else {
            viewHolder.jumpButton.setVisibility(View.VISIBLE);
            viewHolder.followButton.setVisibility(View.GONE);
        }
        // With no account data, an empty DataLogin is made so the avatar view still receives the
        // name and head image set below.
        if (dataLogin == null) {
            dataLogin = new DataLogin();
        }
        // Width and background are applied on every bind, so recycled views pick up itemWidth and
        // the current colour and radius.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemParent.getLayoutParams();
        params.width = itemWidth;
        viewHolder.itemParent.setLayoutParams(params);
        setItemBackground(viewHolder.itemParent, itemBgColor, itemRadius);
        dataLogin.setNickname(dataCVInfo.getCvNickname());
        dataLogin.setHeadPortraitUrl(dataCVInfo.getCvHeadUrl());
        viewHolder.avatarView.setData(dataLogin);
        DataLiveRoomInfo roomResp = dataLogin.getRoomResp();
        // Only room status 4 shows the live badge; the background is set before getBackground so
        // the cast finds the animation drawable to start.
        if (roomResp != null && roomResp.getStatus() == 4) {
            viewHolder.livingContainer.setVisibility(View.VISIBLE);
            viewHolder.livingCoverView.setBackgroundResource(R.drawable.living_status_anim);
            ((AnimationDrawable) viewHolder.livingCoverView.getBackground()).start();
        } else {
            viewHolder.livingContainer.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(dataCVInfo.getCvNickname());
        viewHolder.descView.setText(dataCVInfo.getRole());
        // Final copies let the click listeners below capture the values as they were at bind time.
        DataLogin finalDataLogin = dataLogin;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener == null) {
                    return;
                }
                if (dataCVInfo.isJump()) {
                    itemListener.onJump(dataCVInfo.getJumpUrl());
                } else {
                    itemListener.onCvAvatarClick(finalDataLogin.getUid(), dataCVInfo);
                }
            }
        });
        long uid = dataLogin.getUid();
        DataLiveRoomInfo finalRoomResp = roomResp;
        viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener == null) {
                    return;
                }
                if (dataCVInfo.isJump()) {
                    itemListener.onJump(dataCVInfo.getJumpUrl());
                } else {
                    itemListener.onCvClick(uid, dataCVInfo, finalRoomResp);
                }
            }
        });
    }

    /**
     * Only the first payload is examined, and only a Boolean payload acts: it sets the follow
     * button without rebinding the rest of the card.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof ScViewHolder) {
            ScViewHolder viewHolder = (ScViewHolder) holder;
            if (payloads.size() == 0) {
                return;
            }
            Object ob = payloads.get(0);
            if (ob instanceof Boolean) {
                boolean isFollow = (boolean) ob;
                DataCVInfo dataCVInfo = getData().get(position);
                // Jump entries and entries without account data have no visible follow button, so
                // the payload is ignored for them.
                if (dataCVInfo == null || dataCVInfo.isJump()) {
                    return;
                }
                DataLogin dataLogin = dataCVInfo.getCvResp();
                if (dataLogin == null) {
                    return;
                }
                viewHolder.followButton.setFollowed(isFollow);
            }
        }
    }

    /**
     * Builds a new rounded GradientDrawable on each call; a null view gets nothing.
     */
    public void setItemBackground(View view, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * Stores the values only; no rows are notified, so the values apply from the next full bind.
     */
    public void setItemBgAndRadius(@androidx.annotation.ColorInt int color, float radius) {
        this.itemBgColor = color;
        this.itemRadius = radius;
    }

    public void setItemListener(ScItemListener listener) {
        this.itemListener = listener;
    }

    private void bindFollowButton(DataLogin data, AppointmentButton followButton) {
        if (data == null) {
            return;
        }
        // 自己不展示关注按钮
        if (data.getId() == ServiceLocator.getInstance().getAccountService().getCurrentUserId()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.setFollowed(data.isFollowed());
            followButton.bindFollow(data.getUid(), new AttentionButton.FollowCallback() {
                @Override
                public String getRequestPage() {
                    // Identifies this list as the page that made the follow request.
                    return "Android_" + RadioScAdapter.class.getSimpleName();
                }

                @Override
                public void onFollowCompleted(boolean isFollow, boolean success) {
                    // Syncs every row that has the same uid before telling the listener; the
                    // listener always gets position 0, not the row's index.
                    updateFollowState(isFollow, followButton.getFollowUid());
                    if (itemListener != null) {
                        itemListener.onFollowChanged(0, followButton.getFollowUid(), isFollow);
                    }
                }

                @Override
                public void onFollowError(boolean b) {

                }
            });
        }
    }

    /**
     * Example: two entries with uid 7 are both unfollowed; updateFollowState(true, 7) flips both
     * and notifies each with payload true, and a second identical call changes nothing because the
     * states already match.
     */
    public void updateFollowState(boolean isFollow, long followUid) {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            DataCVInfo dataCVInfo = getItem(i);
            if (dataCVInfo == null) {
                continue;
            }
            DataLogin dataLogin = dataCVInfo.getCvResp();
            if (dataLogin == null) {
                continue;
            }
            if (dataLogin.getUid() == followUid && dataLogin.isFollowed() != isFollow) {
                dataLogin.setFollowed(isFollow);
                // The Boolean payload is what the payload overload of onBindViewHolder looks for.
                notifyItemChanged(i, isFollow);
            }
        }
    }


    /**
     * Looks up each card's child views once, when the holder is created.
     */
    static class ScViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        FrameLayout livingContainer;
        ImageView livingCoverView;
        TextView titleView, descView;
        AppointmentButton followButton;
        ConstraintLayout itemParent;
        TextView jumpButton;

        public ScViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_head);
            livingContainer = itemView.findViewById(R.id.fl_living_container);
            livingCoverView = itemView.findViewById(R.id.iv_living_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
            followButton = itemView.findViewById(R.id.btn_attention);
            itemParent = itemView.findViewById(R.id.item_parent);
            jumpButton = itemView.findViewById(R.id.btn_jump);
        }
    }

    /**
     * Package-private, so only classes in this package can receive card events.
     */
    interface ScItemListener {
        void onCvClick(long uid, DataCVInfo dataCVInfo, DataLiveRoomInfo roomInfo);

        void onFollowChanged(int pos, long uid, boolean isFollow);

        void onCvAvatarClick(long uid, DataCVInfo liveRoomInfo);

        void onJump(String jumpUrl);
    }
}
