/*
 * Binds a row of CV cards from DataCVInfo items, each with an avatar, a live badge, a name, a role
 * and a follow button, and forwards clicks and follow results to a CvClickListener. Follow state
 * lives on each item's DataLogin. When a follow request completes, updateFollowState writes the
 * new state into every matching item and posts a partial change whose Boolean payload is handled
 * by the payload overload of onBindViewHolder, which touches only the button. Full binds go
 * through the two-argument onBindViewHolder, which sizes each card to a width computed once in the
 * constructor.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ServiceLocator;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

import app.config.AppResources;

public class SearchCvAdapter extends BaseRecyclerAdapter<DataCVInfo> {

    /**
     * Used to inflate item layouts and to resolve pixel sizes.
     */
    private Context context;

    /**
     * May stay null; every call through it is guarded.
     */
    private CvClickListener listener;

    public void setListener(CvClickListener listener) {
        this.listener = listener;
    }

    /**
     * Card width in pixels, fixed at construction and applied to each card on every full bind.
     */
    private int itemWidth;

    public SearchCvAdapter(Context context) {
        this.context = context;
        if (DeviceUtils.isLargeScreen(context)) {
            itemWidth = DensityUtils.dpToPx(context, 107.0F);
        } else {
            // Three cards share the screen after subtracting two 12dp amounts and three 10dp
            // amounts, with integer division. For example, a 1080px screen at density 3 gives
            // (1080 - 72 - 90) / 3 = 306px.
            itemWidth = (DensityUtils.screenWidth - DensityUtils.dpToPx(context, 12.0F) * 2 - DensityUtils.dpToPx(context, 10.0F) * 3) / 3;
        }
    }

    /**
     * Scans every item, so if several items carry the same uid, each one is updated. An item is
     * notified only when its stored state actually changes, and the Boolean is sent as the payload
     * so that the partial bind refreshes just the button.
     */
    public void updateFollowState(boolean isFollow, long uid) {
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            DataCVInfo cvInfo = getItem(i);
            if (cvInfo != null) {
                DataLogin cvResp = cvInfo.getCvResp();
                if (cvResp != null && cvResp.getUid() == uid) {
                    if (cvResp.isFollowed() != isFollow) {
                        cvResp.setFollowed(isFollow);
                        notifyItemChanged(i, isFollow);
                    }
                }
            }
        }
    }


    /**
     * Does nothing for a null login, which leaves the button's visibility as it was.
     */
    private void bindAttention(DataLogin dataLogin, AttentionButton attentionButton) {
        if (dataLogin == null) {
            return;
        }

        // The signed-in user's own card gets INVISIBLE rather than GONE, so the button keeps its
        // space and the layout does not shift.
        if (dataLogin.getUid() == ServiceLocator.getInstance().getAccountService().getCurrentUid()) {
            attentionButton.setVisibility(View.INVISIBLE);
            return;
        } else {
            attentionButton.setVisibility(View.VISIBLE);
        }

        attentionButton.setFollowed(dataLogin.isFollowed());
        // The button is re-bound on every full bind with a new callback that reads the adapter's
        // state.
        attentionButton.bindFollow(dataLogin.getUid(), new AttentionButton.FollowCallback() {
            @Override
            public String getRequestPage() {
                return "Android_RadioDramaSCListAdapter";
            }

            @Override
            public void onFollowCompleted(boolean isFollow, boolean success) {
                // Uses the uid the button currently holds, so every item for that user, including
                // the one that started the request, gets the new state.
                updateFollowState(isFollow, attentionButton.getFollowUid());

                if (listener != null) {
                    // Always reports 0 as followFromType.
                    listener.onFollowChanged(0, attentionButton.getFollowUid(),
                            isFollow);
                }
            }

            @Override
            public void onFollowError(boolean isFollow) {

            }
        });
    }


    /**
     * After the base bind runs, the method continues only when the first payload is a Boolean, as
     * posted by updateFollowState. In that case it applies the value to the follow button alone
     * and leaves the other views as bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
            @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        if (!(holder instanceof CvViewHolder)) {
            return;
        }

        CvViewHolder cvViewHolder = (CvViewHolder) holder;

        // An empty payload list adds nothing beyond the base bind.
        if (payloads.size() == 0) {
            return;
        }

        Object isFollow = payloads.get(0);

        if (!(isFollow instanceof Boolean)) {
            return;
        }

        // Reads mData directly, so position must be valid for the current list.
        DataCVInfo cvInfo = mData.get(position);

        // Items without cvResp have a hidden button, so there is nothing to update.
        if (cvInfo == null || cvInfo.getCvResp() == null) {
            return;
        }

        cvViewHolder.attentionButton.setFollowed((boolean)isFollow);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_search_best_radio_drama_sc_view, parent, false);
        CvViewHolder cvViewHolder = new CvViewHolder(view);
        return cvViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CvViewHolder cvViewHolder = (CvViewHolder) holder;
        DataCVInfo cvInfo = mData.get(position);

        if (cvViewHolder == null || cvInfo == null) {
            return;
        }

        // 头像和关注
        DataLogin dataLogin;
        // When cvResp is present, the nickname and head URL set below are written onto that shared
        // object, so the item keeps them. Otherwise a new DataLogin carries them to the avatar for
        // this bind only.
        if (cvInfo.getCvResp() != null) {
            dataLogin = cvInfo.getCvResp();
            bindAttention(dataLogin, cvViewHolder.attentionButton);
        } else {
            dataLogin = new DataLogin();
            cvViewHolder.attentionButton.setVisibility(View.INVISIBLE);
        }

        // The cast holds only while item_parent is the inflated root attached to the RecyclerView.
        RecyclerView.LayoutParams itemParentLayoutParams = (RecyclerView.LayoutParams) cvViewHolder.itemParent.getLayoutParams();
        itemParentLayoutParams.width = itemWidth;
        cvViewHolder.itemParent.setLayoutParams(itemParentLayoutParams);

        String cvName = cvInfo.getCvNickname();
        dataLogin.setNickname(cvName);
        String cvHeadUrl = cvInfo.getCvHeadUrl();
        dataLogin.setHeadPortraitUrl(cvHeadUrl);
        cvViewHolder.avatarView.setData(dataLogin);
        DataLiveRoomInfo liveRoomResp = dataLogin.getRoomResp();
        // A live badge appears only when the room's status equals 4. Any other case hides the
        // container with GONE, which matters because holders are recycled.
        if (liveRoomResp != null && liveRoomResp.getStatus() == 4) {
            cvViewHolder.livingContainer.setVisibility(View.VISIBLE);
            // Low-RAM devices get a single static frame instead of the frame animation.
            if (DeviceUtils.isLowRamPhone()) {
                cvViewHolder.livingCover.setImageResource(AppResources.DrawableRes.living_status_01);
            } else {
                cvViewHolder.livingCover.setBackgroundResource(AppResources.DrawableRes.living_status_anim);
                // The animation is read back from the background that was just set and started on
                // each bind.
                AnimationDrawable animationDrawable = (AnimationDrawable) cvViewHolder.livingCover.getBackground();
                animationDrawable.start();
            }
        } else {
            cvViewHolder.livingContainer.setVisibility(View.GONE);
        }

        // 名字和身份
        cvViewHolder.titleView.setText(cvName);
        String cvDesc = cvInfo.getRole();
        cvViewHolder.descView.setText(cvDesc);

        // 点击事件
        long uid = dataLogin.getUid();
        cvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCvClick(uid, cvInfo, liveRoomResp);
                }
            }
        });

        cvViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCvClick(uid, cvInfo, liveRoomResp);
                }
            }
        });
    }

    /**
     * Caches the card's views, looked up once per inflation by id.
     */
    private class CvViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        FrameLayout livingContainer;
        ImageView livingCover;
        TextView titleView;
        TextView descView;
        AttentionButton attentionButton;
        ConstraintLayout itemParent;


        public CvViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(AppResources.IdRes.iv_head);
            livingContainer = itemView.findViewById(AppResources.IdRes.fl_living_container);
            livingCover = itemView.findViewById(AppResources.IdRes.iv_living_cover);
            titleView = itemView.findViewById(AppResources.IdRes.tv_title);
            descView = itemView.findViewById(AppResources.IdRes.tv_desc);
            attentionButton = itemView.findViewById(AppResources.IdRes.btn_attention);
            itemParent = itemView.findViewById(AppResources.IdRes.item_parent);
        }
    }

    /**
     * Callbacks that the adapter's owner receives for card taps and for completed follow changes.
     */
    public interface CvClickListener {
        void onCvClick(long uid, DataCVInfo cvInfo, DataLiveRoomInfo live);

        void onFollowChanged(int followFromType, long uid, boolean isFollowed);

        void onCvSelected(long uid, DataCVInfo cvInfo);
    }
}
