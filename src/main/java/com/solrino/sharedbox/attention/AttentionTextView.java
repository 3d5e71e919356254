/*
 * The same follow/unfollow toggle as a text view: the label and text color show the state, and
 * changes arrive through FollowRequester's AttentionView callbacks. A click is ignored while a
 * request is pending or the animation runs; otherwise the click callback is told and the opposite
 * state is requested. Unlike the button, follow and unfollow both run the same shrink-and-fade,
 * which swaps the text midway. The view drops its callbacks and requester when detached and
 * creates a new requester when attached again.
 */
package com.solrino.sharedbox.attention;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.toast.ToastUtils;

import analytics.AnalyticsHelper;
import res.R;

public class AttentionTextView extends AppCompatTextView implements AttentionView {

    /**
     * Null while detached; recreated in onAttachedToWindow.
     */
    private FollowRequester requester;

    private FollowCallback followCallback;

    private ClickCallback clickCallback;

    /**
     * Updated before any animation starts, so the animation listeners read the new value.
     */
    public boolean followed = false;

    /**
     * Set when a request is sent and cleared by each AttentionView callback; clicks are ignored
     * while it is set.
     */
    private boolean pending = false;

    /**
     * Built on the first state change and reused; both follow and unfollow start it.
     */
    private AnimatorSet animatorSet;

    /**
     * Zero means no target, and sendFollowRequest then does nothing.
     */
    private long followUid;

    // 是否需要toast
    private boolean followToast = false;

    public AttentionTextView(Context context) {
        this(context, null);
    }

    public AttentionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the superclass constructor, so setFollowed can read the context and
        // resources.
        initListeners();
    }

    private void setFollowedWithAnim(boolean followed) {
        // An unchanged state starts no animation and sends no completion callback.
        if (this.followed == followed) {
            return;
        }
        this.followed = followed;
        // 先渐隐去掉前面的文字
        if (null == animatorSet) {
            // Each property runs 1 to 0 to 1 over 400 ms, so the text shrinks and fades out, then
            // returns.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f, 1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f, 1f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f, 1f);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);

            scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = ((Float) animation.getAnimatedValue()).floatValue();
                    // Below 0.2, near the midpoint where the text is almost invisible, the label
                    // switches; this repeats on each frame while the value stays under 0.2.
                    if (value < 0.2f) {
                        setFollowed(AttentionTextView.this.followed);
                    }
                }
            });
            scaleXAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Sets the text once more, then reports the new state with an animation
                    // played.
                    setFollowed(AttentionTextView.this.followed);
                    if (null != followCallback) {
                        followCallback.onFollowCompleted(AttentionTextView.this.followed, true);
                    }
                }
            });
            animatorSet.setDuration(400L);
        }
        animatorSet.start();
    }

    @Override
    public void showToast(int strId) {
        ToastUtils.show(getResources().getString(strId));
    }

    @Override
    public void setFollowedAnimated(boolean followed) {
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
        // Only a BaseView context can report destruction; any other non-null context counts as
        // alive.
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
        // Without a follow callback the label is Android_ plus the context's simple class name.
        if (null != followCallback) {
            return followCallback.getRequestPage();
        } else {
            return "Android_" + getContext().getClass().getSimpleName();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already created one, so this only matters after a detach has cleared it.
        if (null == requester) {
            requester = new FollowRequester(this);
        }
    }

    /**
     * Late responses no longer reach the callbacks. The callbacks must be set again if the view is
     * reattached, and the requester is created again when the view is reattached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        followCallback = null;
        clickCallback = null;
        requester = null;
    }

    private void sendFollowRequest(boolean follow) {
        if (followUid == 0) {
            return;
        }
        // Unfollowing goes through FollowRequester's confirmation sheet, and pending stays set
        // until that sheet reports a result or is dismissed.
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
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean followAnim = null != animatorSet && animatorSet.isRunning();
                // Uses a plain click listener; only the pending flag and the running animator
                // block a request.
                if (!pending && !followAnim) {
                    if (null != AttentionTextView.this.getClickCallback()) {
                        AttentionTextView.this.getClickCallback().onFollowClick(AttentionTextView.this, followed);
                    }
                    sendFollowRequest(!followed);
                }
            }
        });
        requester = new FollowRequester(this);
        // Sets the initial text and color; followed already starts false, so this shows the
        // not-followed label.
        setFollowed(false);
    }

    public void setRequestFollowFailureCallback() {
        if (null != followCallback) {
            followCallback.onFollowError(true);
        }
    }

    public ClickCallback getClickCallback() {
        return clickCallback;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public FollowCallback getFollowCallback() {
        return followCallback;
    }

    public void setFollowCallback(FollowCallback followCallback) {
        this.followCallback = followCallback;
    }

    public void bindFollow(long uid, FollowCallback followCallback) {
        setFollowTo(uid);
        setFollowCallback(followCallback);
    }

    public void setFollowTo(long uid) {
        followUid = uid;
    }

    public long getFollowUid() {
        return followUid;
    }

    public void refreshFollowState() {
        requester.refreshRelation(followUid);
    }

    /**
     * Same query as refreshFollowState, but it attaches the current request tag from
     * RequestTagProvider when saveRequestTag is true.
     */
    public void fetchFollowState(boolean saveRequestTag) {
        requester.queryRelation(followUid, saveRequestTag);
    }

    public void setFollowToast(boolean followToast) {
        this.followToast = followToast;
    }

    /**
     * Changes nothing if there is no context. Followed shows attention_has_focus in color_989A9B;
     * otherwise it shows attention_no_focus in color_27292B.
     */
    public void setFollowed(boolean followed) {
        Context context = getContext();
        if (context == null) return;

        if (this.followed != followed) {
            this.followed = followed;
        }
        setText(context.getString(followed ? R.string.attention_has_focus : R.string.attention_no_focus));
        setTextColor(ContextCompat.getColor(context, followed ? R.color.color_989A9B : R.color.color_27292B));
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
        void onFollowClick(AttentionTextView view, boolean followed);
    }
}
