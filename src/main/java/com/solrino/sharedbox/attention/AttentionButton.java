/*
 * A follow/unfollow toggle for one target user id, drawn as a Lottie animation with a state image
 * stacked above it in a FrameLayout. A click is ignored while a request is pending or an animation
 * runs; otherwise it reports to the click callback and asks FollowRequester for the opposite
 * state. FollowRequester answers through the AttentionView methods, which clear the pending flag
 * and then switch state with an animation, set it directly from a server query, or reset it to not
 * followed. Following plays the Lottie animation, while unfollowing runs a shrink-and-fade on the
 * whole button that swaps the image midway. A non-zero uid must be set with bindFollow or
 * setFollowTo before a click sends anything.
 */
package com.solrino.sharedbox.attention;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.sharedbox.utils.LanguageUtils;

import analytics.AnalyticsHelper;
import app.login.click.LoginRequiredClickListener;
import app.shared.AppConfig;
import res.R;

import java.util.Locale;

public class AttentionButton extends FrameLayout implements AttentionView {

    public static final int FOLLOW_ICON = R.drawable.base_live_recommendation_followed;

    public static final int UNFOLLOW_ICON = R.drawable.base_live_recommendation_follow;

    public static final String FOLLOW_LOTTIE_JSON = "lottie_data_attention_button.json";

    /**
     * Current state. setFollowed and setFollowedWithAnim write it before any animation runs, so
     * listeners that fire later read the new value.
     */
    public boolean followed = false;

    private FollowCallback followCallback;

    private ClickCallback clickCallback;

    private FollowRequester requester;

    public LottieAnimationView lottieView;

    private ImageView stateImage;

    /**
     * Built on the first unfollow and reused after that; its listeners read followed when they
     * fire rather than capturing a value.
     */
    private AnimatorSet followAnimator;

    /**
     * Zero means no target, and sendFollowRequest then does nothing.
     */
    private long followUid;

    /**
     * Set when a request is sent and cleared by each AttentionView callback; while it is set,
     * clicks are ignored.
     */
    private boolean pending = false;

    private String bizType;

    private String contentId;

    /**
     * Cached widened width and its EXACTLY spec; both stay zero until the first widened measure
     * pass.
     */
    private int fixedWidthSpec;

    private int fixedWidth;

    // 是否需要toast
    private boolean followToast = false;

    public int getFollowIcon() {
        return FOLLOW_ICON;
    }

    public int getUnFollowIcon() {
        return UNFOLLOW_ICON;
    }

    public AttentionButton(Context context) {
        this(context, null);
    }

    public AttentionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The Lottie view is added first so the state image draws above it. initListeners loads the
     * default animation, installs the click listener and creates the requester, and the Lottie
     * view then starts hidden so only the not-followed icon shows.
     */
    public void initViews(Context context) {
        lottieView = new LottieAnimationView(context);
        addView(lottieView, generateDefaultLayoutParams());
        stateImage = new ImageView(context);
        stateImage.setImageResource(getUnFollowIcon());
        addView(stateImage, generateDefaultLayoutParams());
        initListeners();
        lottieView.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside Locale.CHINA the width is widened by 1/0.62, about 1.61; for example, a 100 px
        // width becomes 161 px.
        final float scale = AppConfig.getLocale() != Locale.CHINA ? 1.0f / 0.62f : 1.0f;
        if (scale > 1.0f) {
            // If we get measured multiple times, we don't want to keep increasing our size.
            if (fixedWidth == 0 || fixedWidthSpec == 0) {
                // Computed from the first incoming width only; later passes reuse the cached
                // value, so the parent's later width changes are not picked up.
                fixedWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * scale);
                fixedWidthSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY);
            }
            // The height is the size from the parent's spec, whatever its mode, and both children
            // are measured at the widened exact width.
            setMeasuredDimension(
                    fixedWidth, MeasureSpec.getSize(heightMeasureSpec));
            if (null != lottieView) {
                lottieView.measure(fixedWidthSpec, heightMeasureSpec);
            }
            if (null != stateImage) {
                stateImage.measure(fixedWidthSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setLottieJson(String jsonName) {
        setLottieJson(jsonName, null);
    }

    /**
     * Skipped in the layout editor preview. Both names pass through LanguageUtils first, and the
     * image folder is set only when the adjusted path is non-empty.
     */
    public void setLottieJson(String jsonName, String imagePath) {
        if (isInEditMode()) {
            return;
        }
        if (null != lottieView) {
            jsonName = LanguageUtils.INSTANCE.localizedJsonName(getContext(), jsonName);
            lottieView.setAnimation(jsonName);
            imagePath = LanguageUtils.INSTANCE.appendLanguage(getContext(), imagePath);
            if (!TextUtils.isEmpty(imagePath)) {
                lottieView.setImageAssetsFolder(imagePath);
            }
        }
    }

    /**
     * Returns early when the views are missing or the state is unchanged. The field is updated at
     * once, so later reads see the new state while the animation still runs.
     */
    private void setFollowedWithAnim(boolean followed) {
        if (this.lottieView == null || stateImage == null) {
            return;
        }
        if (this.followed == followed) {
            return;
        }
        this.followed = followed;
        if (followed) {
            // The Lottie listener added in initListeners switches back to the static image and
            // reports completion once this animation ends.
            lottieView.setVisibility(VISIBLE);
            stateImage.setVisibility(GONE);
            this.lottieView.playAnimation();
        } else {
            // 先渐隐去掉前面的图片
            if (null == followAnimator) {
                // Each property runs 1 to 0 to 1 over 400 ms, so the button shrinks and fades out,
                // then comes back.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f, 1f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f, 1f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f, 1f);
                followAnimator = new AnimatorSet();
                followAnimator.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);

                scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = ((Float) animation.getAnimatedValue()).floatValue();
                        // Once scaleX drops below 0.2, near the midpoint where the button is
                        // almost invisible, the image switches to the new state; this repeats on
                        // each frame while the value stays under 0.2.
                        if (value < 0.2f) {
                            setFollowed(AttentionButton.this.followed);
                        }
                    }
                });
                scaleXAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Sets the image once more, then reports through
                        // setRequestFollowSuccessCallback, which passes followed as false with an
                        // animation played.
                        setFollowed(AttentionButton.this.followed);
                        setRequestFollowSuccessCallback();
                    }
                });
                followAnimator.setDuration(400L);
            }
            followAnimator.start();
        }
    }

    @Override
    public void showToast(int strId) {
        ToastUtils.show(getResources().getString(strId));
    }

    @Override
    public void setFollowedAnimated(boolean followed) {
        // FollowRequester calls this after a follow succeeds or the unfollow sheet confirms.
        pending = false;
        setFollowedWithAnim(followed);
    }

    @Override
    public void setFollowedFromServer(boolean followed) {
        // Used for a relation query result: no animation, and the callback is told none played.
        pending = false;
        setFollowed(followed);
        if (null != followCallback) {
            followCallback.onFollowCompleted(followed, false);
        }
    }

    @Override
    public void resetFollowed() {
        // Used when a relation query fails: shows not followed and passes false to onFollowError,
        // whereas onRequestFailed passes true.
        pending = false;
        setFollowed(false);
        if (null != followCallback) {
            followCallback.onFollowError(false);
        }
    }

    @Override
    public void onRequestFailed() {
        pending = false;
        setRequestFollowFailureCallback();
    }

    @Override
    public void clearPending() {
        pending = false;
    }

    @Override
    public boolean isContextDestroyed() {
        // FollowRequester checks this before touching the view. Only a BaseView context can report
        // destruction; any other non-null context counts as alive.
        Context context = getContext();
        if (context == null) {
            return true;
        } else if (context instanceof BaseView) {
            return ((BaseView) context).isDestroyedState();
        } else {
            return false;
        }
    }

    @Override
    public String getRequestPage() {
        // Sent with each request. Without a follow callback it falls back to Android_ plus the
        // context's simple class name, for example Android_MainActivity.
        if (null != followCallback) {
            return followCallback.getRequestPage();
        } else {
            return "Android_" + getContext().getClass().getSimpleName();
        }
    }

    private void sendFollowRequest(boolean follow) {
        if (followUid == 0) {
            return;
        }
        // Following is sent straight away. Unfollowing goes through FollowRequester's confirmation
        // sheet, and pending stays set until that sheet reports a result or is dismissed.
        pending = true;
        if (follow) {
            requester.followUser(followUid, followToast);
            AnalyticsHelper.onEvent(getContext(),"follow_click");
        } else {
            requester.unfollowWithDialog(followUid);
            AnalyticsHelper.onEvent(getContext(),"unfollow_click");
        }
    }

    private void initListeners() {
        if (null == lottieView) {
            return;
        }

        // Default animation and image folder; AppointmentButton may replace the animation
        // afterwards from its attribute.
        setLottieJson(FOLLOW_LOTTIE_JSON, "lottie_data_attention_button/image");

        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after the follow animation: returns to the static image and reports the
                // state with an animation played.
                setFollowed(followed);
                if (null != followCallback) {
                    followCallback.onFollowCompleted(followed, true);
                }
            }
        });

        LoginRequiredClickListener clickListener = new LoginRequiredClickListener() {
            @Override
            public void onNotLoggedIn(View v) {
                final boolean followAnim = null != followAnimator && followAnimator.isRunning();
                // Ignored while a request is pending, lottieView.isAnimating() is true, or the unfollow
                // animator is running.
                if (!pending && !lottieView.isAnimating() && !followAnim) {
                    if (null != AttentionButton.this.getClickCallback()) {
                        AttentionButton.this.getClickCallback().onFollowClick(AttentionButton.this, followed);
                    }
                    // Requests the opposite of the state the click callback was just given.
                    sendFollowRequest(!followed);
                }
            }
        };
        setOnClickListener(clickListener);
        // Created after the listener; it reports back to this view through the AttentionView
        // methods.
        requester = new FollowRequester(this);
    }

    public void setRequestFollowFailureCallback() {
        if (null != followCallback) {
            followCallback.onFollowError(true);
        }
    }

    public void setRequestFollowSuccessCallback() {
        if (null != followCallback) {
            followCallback.onFollowCompleted(false, true);
        }
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public ClickCallback getClickCallback() {
        return clickCallback;
    }

    // Configurations

    public FollowCallback getFollowCallback() {
        return followCallback;
    }

    // Call this to setup the view with a target user.
    public void bindFollow(long uid, FollowCallback followCallback) {
        setFollowTo(uid);
        setFollowCallback(followCallback);
    }

    public void setFollowCallback(FollowCallback followCallback) {
        this.followCallback = followCallback;
    }

    // Target user id.
    public void setFollowTo(long uid) {
        followUid = uid;
    }

    public long getFollowUid() {
        return followUid;
    }

    // Call it if we need to update the follow state from server.
    public void refreshFollowState() {
        requester.refreshRelation(followUid);
    }

    public void setFollowToast(boolean followToast) {
        this.followToast = followToast;
    }

    /**
     * Sets the state without animation and shows the static image for it, hiding the Lottie view.
     * Both animations also call it to swap the image partway through and at their end.
     */
    public void setFollowed(boolean followed) {
        if (this.followed != followed) {
            this.followed = followed;
        }
        if (stateImage != null && lottieView != null) {
            stateImage.setVisibility(VISIBLE);
            stateImage.setImageResource(followed ? getFollowIcon() : getUnFollowIcon());
            lottieView.setVisibility(GONE);
        }
    }

    public void setLottieAnimationViewScaleType(ImageView.ScaleType scaleType) {
        if (null != lottieView) {
            lottieView.setScaleType(scaleType);
        }
    }

    public void setStateImageViewScaleType(ImageView.ScaleType scaleType) {
        if (null != stateImage) {
            stateImage.setScaleType(scaleType);
        }
    }

    /**
     * isPlayAnimation tells whether an animation came before the update. isFromNet is true for
     * follow or unfollow failures and false when a relation query failed.
     */
    public interface FollowCallback {
        void onFollowCompleted(boolean followed, boolean isPlayAnimation);

        void onFollowError(boolean isFromNet);

        String getRequestPage();
    }

    /**
     * Called before the request is sent, with the state from before the click.
     */
    public interface ClickCallback {
        void onFollowClick(AttentionButton view, boolean followed);
    }
}
