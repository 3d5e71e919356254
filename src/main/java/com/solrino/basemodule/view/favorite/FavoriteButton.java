/*
 * A Lottie-animated favorite toggle. Binding stores the content id, source type, initial state and
 * callback, and jumps the animation to its end or start frame. A click is ignored while a request
 * is in flight or the animation is running; otherwise it asks FavoritePresenter to set the
 * opposite state. The presenter reports back through the FavoriteView methods, which clear the
 * in-flight flag, flip the state, animate and notify the callback. bind or bindWithAnimation must
 * run before a click can send anything, because a zero content id blocks the request.
 */
package com.solrino.basemodule.view.favorite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.app.AppStringUtils;
import com.solrino.base.utils.toast.ToastUtils;

public class FavoriteButton extends LottieAnimationView implements FavoriteView {

    /**
     * Built on the first unfavorite animation and reused on every later one.
     */
    private AnimatorSet favoriteAnimator;
    private boolean favorited;
    private long contentId;
    private int sourceType;
    FavoritePresenter presenter;
    /**
     * Set just before a request is sent and cleared in both the success and failure callbacks, so
     * repeat clicks are dropped in between.
     */
    private boolean requesting = false;
    private FavoriteCallback callback;

    public static final String FAVORITE_ANIMATION_PATH = "favorite_btn.json";

    public static final String NOVEL_FAVORITE_ANIMATION_PATH = "novel_favorite_btn.json";

    public FavoriteButton(Context context) {
        this(context, null);
    }

    public FavoriteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new FavoritePresenter(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requesting || isAnimating()) {
                    return;
                }
                requestFavorite();
            }
        });
    }

    private void requestFavorite() {
        if (contentId == 0L) {
            return;
        }
        requesting = true;
        // The value sent is the target state, not the current one: favorited=false sends 1 and
        // favorited=true sends 0.
        int isFavorite = favorited ? 0 : 1;
        presenter.sendFavorite(contentId, sourceType, isFavorite);
    }

    @Override
    public boolean isLoginRequired() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        if (context instanceof BaseView) {
            return ((BaseView) context).isDestroyedState();
        }
        return false;
    }

    @Override
    public void showToast(int id) {
        ToastUtils.show(getResources().getString(id));
    }

    public void bind(long contentId, int sourceType, boolean favorited, FavoriteCallback callback) {
        bindWithAnimation(FAVORITE_ANIMATION_PATH, contentId, sourceType, favorited, callback);
    }

    public void bindWithAnimation(String animationPath, long contentId, int sourceType,
                                  boolean favorited, FavoriteCallback callback) {
        this.contentId = contentId;
        this.favorited = favorited;
        this.sourceType = sourceType;
        this.callback = callback;
        if (!AppStringUtils.isEmpty(animationPath)) {
            setAnimation(animationPath);
        }
        // Jumps without animating: progress 1 shows the favorited end frame and 0 shows the empty
        // start frame.
        setProgress(favorited ? 1 : 0);

    }

    /**
     * Favoriting plays the Lottie animation forward. Unfavoriting instead shrinks and fades the
     * view to nothing and back over 400 ms, and switches to the empty frame while the view is
     * nearly invisible.
     */
    public void animateFavorite(boolean favorite) {
        if (favorite) {
            playAnimation();
        } else {
            if (favoriteAnimator == null) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.0f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.0f, 1.0f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f, 1.0f);
                favoriteAnimator = new AnimatorSet();
                favoriteAnimator.playTogether(scaleX, scaleY, alpha);
                scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // scaleX runs 1 to 0 to 1, so below 0.2 the view is almost invisible and
                        // the frame change is hidden.
                        if (((Float) animation.getAnimatedValue()) < 0.2) {
                            setProgress(0);
                        }
                    }
                });
                scaleX.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Ensures the empty frame is shown even if no update value landed below
                        // 0.2.
                        setProgress(0.0F);
                    }
                });
                favoriteAnimator.setDuration(400);
            }
            favoriteAnimator.start();
        }
    }

    @Override
    public void onFavoriteSuccess() {
        requesting = false;
        // The server accepted the toggle, so the local state flips before the animation and the
        // callback read it.
        favorited = !favorited;
        animateFavorite(favorited);
        if (callback != null) {
            // sendRequest is true because this change came from a request this button sent.
            callback.onFavoriteChanged(favorited, true);
        }
    }

    @Override
    public void onFavoriteFailure() {
        requesting = false;
        if (callback != null) {
            callback.onFavoriteFailed(true);
        }
    }

    @Override
    public String getRequestPage() {
        return callback != null ? callback.getRequestPage() : null;
    }

    public FavoriteCallback getFollowCallback() {
        return callback;
    }

    public void setFavoriteCallback(FavoriteCallback followCallback) {
        this.callback = followCallback;
    }

    public interface FavoriteCallback {
        void onFavoriteChanged(boolean favoriteState, boolean sendRequest);

        void onFavoriteFailed(boolean sendRequest);
        String getRequestPage();
    }
}
