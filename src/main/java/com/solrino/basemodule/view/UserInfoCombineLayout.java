/*
 * Shows a user's profile summary (avatar with a live-room badge, nickname, identification badges,
 * follow button, fan count and a one-line introduction) filled from a single DataLogin record.
 * Callers set the callback and fan visibility, then call bindData, which stores the record and
 * follow listener and runs refreshViews. refreshViews runs four update steps, and each one returns
 * early while no record is bound. Taps on the whole layout open the user page, taps on the avatar
 * and live cover go to CombineLayoutCallBack, and taps on the identification row open deep links
 * through a LoginActionHandler. Black mode is read once from XML and only recolours three text
 * views.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConstants;
import app.config.R;
import app.config2.DeepLinks;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import page.source.LoginActionHandler;

import skin.support.widget.SkinCompatRelativeLayout;

public class UserInfoCombineLayout extends SkinCompatRelativeLayout {
    private AvatarImageView avatarView;
    private AttentionButton attentionButton;
    private TextView nicknameView;
    private UserIdentificationInfoLayout identificationLayout;
    private TextView fansView;
    private TextView infoView;

    /**
     * Holds the record from the last bindData. bindData ignores null, so this field is never
     * cleared, and a later null call leaves the previous user on screen.
     */
    private DataLogin loginData;

    private ImageView roomStatusIcon;

    private View coverView;

    /**
     * Stored by bindData and handed to AttentionButton.bindFollow each time the attention section
     * is refreshed.
     */
    private AttentionButton.FollowCallback attentionListener;
    /**
     * Defaults to false, so the fan line stays hidden until setFansVisible(true). The flag takes
     * effect only once a record is bound.
     */
    private boolean fansVisible;

    /**
     * The avatar listener is attached only if this is set when bindData runs. The live cover
     * checks it at tap time instead.
     */
    private CombineLayoutCallBack callBack;

    public interface CombineLayoutCallBack {
        void onAvatarClick(long uid);

        void onLiveRoomClick(long uid, DataLiveRoomInfo roomInfo);
    }

    public UserInfoCombineLayout(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoCombineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoCombineLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The black-mode attribute defaults to false when absent. The TypedArray is recycled as
        // soon as the one value is read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserInfoCombineLayout);
        boolean useBlackMode = array.getBoolean(R.styleable.UserInfoCombineLayout_ucl_open_black_mode, false);
        array.recycle();

        inflateLayout(context);
        initViews(context, useBlackMode);
    }

    private void inflateLayout(Context context) {
        // Attaching to this layout makes the inflated views its children, which is what lets
        // initViews find them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.item_author_simple_info, this, true);
    }

    private void initViews(Context context, boolean useBlackMode) {
        avatarView = findViewById(R.id.iv_author_head_icon);
        roomStatusIcon = findViewById(R.id.iv_room_status);
        coverView = findViewById(R.id.fl_cover);
        attentionButton = findViewById(R.id.attention_Btn);
        nicknameView = findViewById(R.id.tv_anchor_name);
        identificationLayout = findViewById(R.id.ul_user_identification);
        fansView = findViewById(R.id.tv_author_info_mid);
        infoView = findViewById(R.id.tv_author_info_bottom);
        // After a successful login this opens the medal list for the uid and nickname in the
        // DataLogin passed to onLoginSuccess, which is separate from the bound record.
        // onUnfollowed opens the level-center link for the uid it receives, and the other two
        // hooks do nothing.
        identificationLayout.setOnUserIdentificationClickListener(new LoginActionHandler() {
            @Override
            public void onLoginSuccess(Context context, DataLogin loginInfo) {
                JumpUtils.openUrl(getContext(), DeepLinks.userMedalListUrl(loginInfo.getUid(), loginInfo.getNickname()));
            }

            @Override
            public void onLoginCancel() {

            }

            @Override
            public void onFollowed(long uid) {

            }

            @Override
            public void onUnfollowed(long uid) {
                JumpUtils.openUrl(getContext(), DeepLinks.userLevelCenterUrl(uid));
            }
        });

        // Without black mode the three text views keep the colours from the layout XML.
        if (useBlackMode) {
            nicknameView.setTextColor(context.getResources().getColor(R.color.white));
            fansView.setTextColor(context.getResources().getColor(R.color.color_989A9B));
            infoView.setTextColor(context.getResources().getColor(R.color.color_989A9B));
        }
    }

    /**
     * The avatar listener reads loginData when tapped, so it reports the id of whichever record is
     * bound at that moment.
     */
    private void updateAvatarAndLive() {
        if (null == loginData) {
            return;
        }

        if (callBack != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onAvatarClick(loginData.getId());
                }
            });
        }

        avatarView.setData(loginData);
        DataLiveRoomInfo roomInfo = loginData.getRoomResp();
        // 状态 4 表示正在直播
        if (null != roomInfo && roomInfo.getStatus() == 4) {
            coverView.setVisibility(VISIBLE);

            // The background is set from a resource and then cast back to AnimationDrawable,
            // because start can only be called on that type. The cast assumes the resource is an
            // animation list.
            roomStatusIcon.setBackgroundResource(R.drawable.living_status_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) roomStatusIcon.getBackground();
            animationDrawable.start();

            // The room info is captured from this refresh, while the uid is read from loginData at
            // tap time.
            coverView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        callBack.onLiveRoomClick(loginData.getId(), roomInfo);
                    }
                }
            });
        } else {
            // A missing room, or any status other than 4, hides the whole cover along with its tap
            // target.
            coverView.setVisibility(GONE);
        }
        nicknameView.setText(loginData.getNickname());

        identificationLayout.setUserInfo(loginData);
    }

    private void updateAttention() {
        if (null == loginData) {
            return;
        }
        // The button is hidden on the signed-in user's own profile or when
        // AppConstants.FLAG_FALSE_ALIAS2 is true. The own-profile check uses getId, while follow
        // binding uses getUid.
        if (CurrentUserUtils.isCurrentUser(loginData.getId()) || AppConstants.FLAG_FALSE_ALIAS2) {
            attentionButton.setVisibility(GONE);
        } else {
            attentionButton.setVisibility(VISIBLE);
            attentionButton.setFollowed(loginData.isFollowed());
            attentionButton.bindFollow(loginData.getUid(), attentionListener);
        }
    }

    private void updateIntroduction() {
        if (null == loginData) {
            return;
        }
        // The text is chosen by priority: VIP info, then the introduction, then a default string.
        // For example, an empty VIP info with a null introduction shows
        // voice_actor_default_introduce.
        String vipInfo = loginData.getVipInfo();
        if (!TextUtils.isEmpty(vipInfo)) {
            infoView.setText(vipInfo);
        } else {
            String introduce = loginData.getIntroduction();
            if (TextUtils.isEmpty(introduce)) {
                infoView.setText(getResources().getString(R.string.voice_actor_default_introduce));
            } else {
                infoView.setText(introduce);
            }
        }
    }

    private void updateFansCount() {
        if (null == loginData) {
            return;
        }

        // Visibility is applied on every refresh. The text is set only when statistics exist, so a
        // record without them keeps the previous user's count text.
        if (fansVisible) {
            fansView.setVisibility(View.VISIBLE);
        }else {
            fansView.setVisibility(View.GONE);
        }

        DataStaticUserInfo statisticInfo = loginData.getStatisticInfo();
        if (null != statisticInfo) {
            long fansCount = statisticInfo.getFollowerNumber();
            fansView.setText(getResources().getString(R.string.voice_actor_fans_num,
                    NumberFormatUtils.formatLongCount(fansCount)));
        }
    }

    private void refreshViews() {
        // Each refresh replaces the layout's click listener. The new one reads loginData at tap
        // time and opens the user page by getId.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginData != null) {
                    JumpUtils.openUrl(getContext(), DeepLinks.userInfoUrl(loginData.getId()));
                }
            }
        });
        updateAvatarAndLive();
        updateAttention();
        updateFansCount();
        updateIntroduction();
    }

    /**
     * 设置是否显示粉丝数目view，如果不显示则view为GONE
     *
     * @param visible true:显示，否则隐藏
     */
    public void setFansVisible(boolean visible) {
        // The flag is stored even before any record is bound. updateFansCount then returns early,
        // and bindData applies the flag later.
        fansVisible = visible;
        updateFansCount();
    }

    /**
     * A null record is ignored, so the previous user and listener stay in place. Otherwise both
     * are replaced and every section is redrawn.
     */
    public void bindData(DataLogin loginData, AttentionButton.FollowCallback attentionListener) {
        if (null == loginData) {
            return;
        }
        this.loginData = loginData;
        this.attentionListener = attentionListener;
        refreshViews();
    }

    public void setAttentionVisible(boolean visible) {
        // This override lasts only until the next bindData, which recomputes the button's
        // visibility in updateAttention. While FLAG_FALSE_ALIAS2 is true the button stays hidden.
        if (AppConstants.FLAG_FALSE_ALIAS2 || !visible) {
            attentionButton.setVisibility(GONE);
        } else {
            attentionButton.setVisibility(VISIBLE);
        }

    }

    public void setCombineLayoutCallBack(CombineLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
