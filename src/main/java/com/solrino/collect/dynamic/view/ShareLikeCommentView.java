/*
 * Renders the comment, share and like counters of a dynamic feed card, and a follow prompt that
 * slides in from the right. The constructor reads one styled attribute to pick between two
 * layouts, and initViews then looks up the child views. setData fills the counters and hides any
 * prompt, so a reused card does not keep a prompt from its previous binding. bindFollowGuide shows
 * the prompt for an author who is not followed and posts hideGuideRunnable on the handler from
 * ServiceLocator. dismissFollowGuideAfter hides the prompt and removes that pending runnable.
 */
package com.solrino.collect.dynamic.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.DynamicModel;

import app.config.AppConstants;
import app.config.AppResources;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;

/**
 * Dynamic 信息流列表中分享-点赞-评论的视图
 */
public class ShareLikeCommentView extends FrameLayout {

    public ImageView commentIcon;
    public ImageView shareIcon;
    public SparkButton likeButton;
    public ImageView moreIcon;
    public TextView commentText;
    public TextView shareText;
    public TextView likeText;
    public AvatarImageView avatarView;
    public AttentionButton followButton;

    /**
     * Null when the chosen layout has no guide_follow_container; each guide method checks for this
     * and returns early. Otherwise its visibility is the only state that decides whether reveal or
     * hide does any work.
     */
    private View followGuideContainer;

    /**
     * Horizontal distance in pixels that the prompt slides: 126dp, so 378px on a screen with
     * density 3.0. The prompt rests at translationX 0 when shown and slides out to guideWidth when
     * hidden.
     */
    private int guideWidth;

    public ShareLikeCommentView(Context context) {
        this(context, null);
    }

    public ShareLikeCommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareLikeCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // show_share_view defaults to false, so a view inflated without it gets the full-size
        // layout. The TypedArray is recycled right away because no other attribute is read from
        // it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleable.ShareLikeCommentView);
        boolean bShow = typedArray.getBoolean(AppResources.Styleable.ShareLikeCommentView_show_share_view,
                false);
        typedArray.recycle();
        initViews(context, bShow);
    }

    private void initViews(Context context, boolean bShow) {
        int layoutId = bShow ? AppResources.LayoutRes.group_dynamic_card_likecomment_small :
                AppResources.LayoutRes.group_dynamic_card_likecomment;
        LayoutInflater.from(context).inflate(layoutId, this, true);

        commentIcon = (ImageView) findViewById(AppResources.IdRes.iv_comment);
        shareIcon = (ImageView) findViewById(AppResources.IdRes.iv_share);
        likeButton = (SparkButton) findViewById(AppResources.IdRes.iv_like);
        commentText = (TextView) findViewById(AppResources.IdRes.tv_comment);
        shareText = (TextView) findViewById(AppResources.IdRes.tv_share);
        likeText = (TextView) findViewById(AppResources.IdRes.tv_like);
        moreIcon = (ImageView) findViewById(AppResources.IdRes.iv_more);
        followGuideContainer = findViewById(AppResources.IdRes.guide_follow_container);
        avatarView = findViewById(AppResources.IdRes.head_iv);
        followButton = findViewById(AppResources.IdRes.follow_tv);

        guideWidth = DensityUtils.dpToPx(context, 126.f);
    }

    public void setData(DynamicModel data) {
        // A count of zero or less shows the label text instead of a number: 0 comments shows the
        // comment string, while 12 shows "12".
        long commentCount = data.getCommentCount();
        commentText.setText(commentCount > 0 ? String.valueOf(commentCount) :
                ResourceUtils.getStringFromContext(getContext(), AppResources.StringRes.comment_common_comment));
        shareText.setText(ResourceUtils.getStringFromContext(getContext(), AppResources.StringRes.common_share));

        long likeCount = data.getLikeCount();
        likeText.setText(likeCount > 0 ? String.valueOf(likeCount) :
                ResourceUtils.getStringFromContext(getContext(), AppResources.StringRes.comment_common_zan));
        // Only the value 1 counts as liked; any other value leaves the button unchecked.
        likeButton.setChecked(data.getIsLike() == 1);
        dismissFollowGuide();
    }

    /**
     * textColor goes through ResourceUtils2.getColor and is applied to all three labels.
     * shareColor, commentColor and moreColor are passed to setImageResource, so they must be
     * drawable resource ids, not color values.
     */
    public void setColorConfig(int textColor, int shareColor, int commentColor, int likeColor, int moreColor) {
        shareText.setTextColor(ResourceUtils2.getColor(textColor));
        commentText.setTextColor(ResourceUtils2.getColor(textColor));
        likeText.setTextColor(ResourceUtils2.getColor(textColor));
        shareIcon.setImageResource(shareColor);
        commentIcon.setImageResource(commentColor);
        likeButton.setInactiveImageResource(likeColor);
        moreIcon.setImageResource(moreColor);
    }

    /**
     * Milliseconds that the prompt stays up before hideGuideRunnable hides it, counted from the
     * post in bindFollowGuide.
     */
    private int CONTRACT_DELAY = 3000;

    private Runnable hideGuideRunnable = new Runnable() {
        @Override
        public void run() {
            hideFollowGuide(0);
        }
    };

    public void dismissFollowGuide() {
        dismissFollowGuideAfter(0);
    }

    /**
     * Slides the prompt from 0 to guideWidth over 500 ms after delay ms. It does nothing when the
     * prompt is already GONE, so repeated calls on a hidden prompt are harmless.
     */
    private void hideFollowGuide(int delay) {
        if (null != followGuideContainer && followGuideContainer.getVisibility() != GONE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(followGuideContainer, "TranslationX", 0, guideWidth);
            objectAnimator.setDuration(500L);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.setStartDelay(delay);
            // GONE is set on cancel and pause as well as on end, so a later revealFollowGuide,
            // which only skips a VISIBLE prompt, can show it again.
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    followGuideContainer.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    followGuideContainer.setVisibility(GONE);
                }

                @Override
                public void onAnimationPause(Animator animation) {
                    followGuideContainer.setVisibility(GONE);
                }
            });
            objectAnimator.start();
        }
    }


    /**
     * The slide-out starts before the pending auto-hide is removed. Removing the runnable stops it
     * from firing later and starting a second slide-out, for example after the view has been
     * rebound.
     */
    public void dismissFollowGuideAfter(int delay) {
        if (null == followGuideContainer) {
            return;
        }
        hideFollowGuide(delay);

        ServiceLocator.getInstance().getCommonService().getHandler().removeCallbacks(hideGuideRunnable);
    }

    /**
     * 绑定“立即关注”的视图状态。
     */
    public void bindFollowGuide(DynamicModel dataModel, AttentionButton.FollowCallback followCallback) {
        // Each check below returns without showing anything: this flag is set, there is no prompt
        // or model, the author is already followed (value 1), the author data is missing, the
        // author is the signed-in user, or the prompt is already VISIBLE.
        if (AppConstants.FLAG_FALSE_ALIAS2) {
            return;
        }
        if (null == followGuideContainer || dataModel == null) {
            return;
        }

        if (dataModel.getIsFollowed() == 1) {
            return;
        }

        DataLogin userResp = dataModel.getUserResp();
        if (userResp == null) {
            return;
        }

        // 自己的动态， 不显示提示
        if (userResp.getId() == ServiceLocator.getInstance().getAccountService().getUserId()) {
            return;
        }

        if (followGuideContainer.getVisibility() == VISIBLE) {
            return;
        }
        // Shows the prompt and schedules its auto-hide CONTRACT_DELAY later. The follow button is
        // then reset to unfollowed and bound to the author id.
        revealFollowGuide();
        ServiceLocator.getInstance().getCommonService().getHandler().postDelayed(hideGuideRunnable, CONTRACT_DELAY);

        avatarView.setData(userResp);
        followButton.setFollowed(false);

        long userId = userResp.getId();
        followButton.bindFollow(userId, followCallback);

        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(getContext(), userId);
                dismissFollowGuide();
            }
        });
    }

    /**
     * Makes the prompt VISIBLE and slides it from guideWidth to 0 over 500 ms. It repeats the flag
     * and visibility checks, so it is safe to call on its own.
     */
    private void revealFollowGuide() {
        if (AppConstants.FLAG_FALSE_ALIAS2) {
            return;
        }
        if (null == followGuideContainer) {
            return;
        }
        if (followGuideContainer.getVisibility() == VISIBLE) {
            return;
        }
        followGuideContainer.setVisibility(VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(followGuideContainer, "TranslationX", guideWidth, 0);
        objectAnimator.setDuration(500L);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

}
