/*
 * Shows a reward popup made of a gift image, a Lottie animation and a column of reward lines that
 * slide in one after another. Started with a pack type, it takes the server path: tapping the gift
 * makes the presenter fetch the daily rewards, which come back through showRewards. Started with
 * the server flag false and a reward string, it hides the gift and its text and shows that one
 * string straight away. Each line gets its own AnimatorSet. The Lottie update callback starts the
 * first set at 45% progress, and the end of each set starts the next. A tap closes the page while
 * Lottie is idle, and the page also closes by itself two seconds after Lottie ends.
 */
package com.solrino.person.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bus.EventBus;
import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.person.R2;
import events.RewardShownEvent;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 礼包弹窗
 */
public class RewardActivity extends BaseMVPActivity<RewardPresenter> implements RewardView,
        View.OnClickListener, ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener {

    public static final String REWARD_ACTIVITY_TAG = "Android_RewardActivity";
    private static final String LOG_TAG = "RewardActivity";
    public static final String NEED_SERVER_DATA_KEY = "is_need_server_data";
    public static final String REWARD_STR_KEY = "reward_str";

    private RelativeLayout rootView;
    private TextView awardsText;
    private LottieAnimationView awardsAnimation;
    private LinearLayout containerLayout;
    private ImageView giftImage;

    private String rewardText;
    private int giftPackType;
    private boolean needServerData;
    /**
     * One set per reward line, kept in the same order as the views added to containerLayout; each
     * set's listener starts the next one by index.
     */
    private List<AnimatorSet> animatorSets = new ArrayList<>();
    /**
     * Makes sure the 45% trigger in onAnimationUpdate starts the first set only once.
     */
    boolean firstAnimStarted = false;
    /**
     * True between Lottie's start and end; while it is true, background taps do not close the
     * page.
     */
    boolean animationRunning = false;

    /**
     * Puts no server flag in the intent, so the default of true applies and rewards are fetched
     * when the gift is tapped.
     */
    public static void startWithGiftPack(Context context, int packType) {
        Intent intent = new Intent(context, RewardActivity.class);
        intent.putExtra("giftPackType", packType);
        context.startActivity(intent);
    }

    public static void startWithRewardStr(Context context, boolean isNeedServerData, String rewardStr) {
        Intent intent = new Intent(context, RewardActivity.class);
        intent.putExtra(NEED_SERVER_DATA_KEY, isNeedServerData);
        intent.putExtra(REWARD_STR_KEY, rewardStr);
        context.startActivity(intent);
    }

    private void playLottie() {
        // Skips a second start while Lottie is already playing, so repeated showRewards calls do
        // not restart the run.
        if (awardsAnimation != null && !awardsAnimation.isAnimating()) {
            awardsAnimation.setVisibility(View.VISIBLE);
            awardsAnimation.playAnimation();
        }
    }

    private void initView() {
        rootView = findViewById(R2.Id.rootView);
        awardsText = findViewById(R2.Id.tv_wards);
        awardsAnimation = findViewById(R2.Id.lav_awards);
        containerLayout = findViewById(R2.Id.ll_container);
        giftImage = findViewById(R2.Id.iv_gift);
        rootView.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        // Lottie loads the animation JSON and its images from the app's assets.
        awardsAnimation.setAnimation("reward.json");
        awardsAnimation.setImageAssetsFolder("reward_images");
        // The activity itself listens: Lottie's callbacks drive animationRunning, the auto-finish
        // and the 45% trigger.
        awardsAnimation.addAnimatorListener(this);
        awardsAnimation.addAnimatorUpdateListener(this);
    }

    private void playGiftAnimation() {
        if (getActivityData() != null) {
            int extra = getActivityData().getInt("giftPackType");
            // A missing flag reads as true, so only an explicit false takes the direct path.
            needServerData = getActivityData().getBoolean(NEED_SERVER_DATA_KEY, true);
            rewardText = getActivityData().getString(REWARD_STR_KEY);
            // A missing or zero pack type leaves the field at its default of 0.
            if (extra != 0) {
                this.giftPackType = extra;
            }
        }

        if (!needServerData) {
            // Direct path: hides the gift and its text, then sends the single string through
            // showRewards so it animates like a fetched reward.
            giftImage.setVisibility(View.INVISIBLE);
            awardsText.setVisibility(View.INVISIBLE);
            ArrayList<String> list = new ArrayList<>();
            list.add(rewardText);
            showRewards(list);
        } else {
            // Server path: only plays the gift's entrance; the rewards arrive after the user taps
            // the gift.
            Animation animation = AnimationUtils.loadAnimation(this, R2.AnimRes.anim_gift_package_in);
            giftImage.startAnimation(animation);
        }
    }

    @Override
    public void showRewards(List<String> dataList) {
        // A null or empty list changes nothing, so the gift stays visible and can be tapped again.
        if (dataList != null && dataList.size() > 0) {
            // Reverses the caller's list in place before building the views, so [a, b, c] is added
            // and animated as c, b, a.
            Collections.reverse(dataList);
            for (int i = 0; i < dataList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R2.Layout2.layout_gift_package_content, null);
                TextView textView = view.findViewById(R2.Id.tv_gift_package_content);
                textView.setText(dataList.get(i));
                ObjectAnimator transAnimator = ObjectAnimator.ofFloat(view, "translationY", 100, 0);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(450);
                animatorSet.play(transAnimator).with(alphaAnimator);
                if (i < dataList.size() - 1) {
                    // finalI is the index this set will take in animatorSets, because it is added
                    // below. When the set ends, the child and the set at finalI + 1 are shown and
                    // started, chaining the lines. The last line gets no listener.
                    final int finalI = animatorSets.size();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            containerLayout.getChildAt(finalI + 1).setVisibility(View.VISIBLE);
                            animatorSets.get(finalI + 1).start();
                        }
                    });
                }
                animatorSets.add(animatorSet);
                // Each line is added invisible; onAnimationUpdate shows the first, and each set's
                // listener shows the next.
                view.setVisibility(View.INVISIBLE);
                containerLayout.addView(view);
            }

            // Only the server path fades out the prompt text and hides the gift here; the direct
            // path has already hidden them.
            if (needServerData) {
                Animation textAnimation = AnimationUtils.loadAnimation(this, R2.AnimRes.anim_gift_package_text_out);
                textAnimation.setFillAfter(true);
                awardsText.startAnimation(textAnimation);
                giftImage.setVisibility(View.INVISIBLE);
            }
            // Starting Lottie is what later starts the line animations, through the 45% check in
            // onAnimationUpdate.
            playLottie();
            EventBus.post(new RewardShownEvent());
        }
    }

        @Override
    protected BaseView createViewCallback() {
            return RewardActivity.this;
        }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
            setContentView(R2.Layout2.activity_reward);
            initView();
            playGiftAnimation();
    }

    @Override
    protected RewardPresenter createPresenter() {
            return new RewardPresenter();
    }

    @Override
    public void finish() {
            super.finish();
            // Replaces the default exit transition with a fade-out.
            overridePendingTransition(0, R2.AnimRes.anim_fade_out);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Logger2.log(LOG_TAG, "onLottieAnimationStart");
        animationRunning = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger2.log(LOG_TAG, "onLottieAnimationEnd");
        animationRunning = false;
        // Closes the page two seconds after Lottie ends, unless a tap closes it first.
        awardsAnimation.postDelayed(finishRunnable, 2000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Logger2.log(LOG_TAG, "onLottieAnimationCancel");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Logger2.log(LOG_TAG, "onLottieAnimationRepeat");
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
            // Scales the fraction from 0..1 to a percentage, so 0.45 gives 45.
            float percent = animation.getAnimatedFraction() * 100f;
            if (percent >= 45f && !firstAnimStarted) {
                if (null != containerLayout) {
                    containerLayout.setVisibility(View.VISIBLE);
                    View view = containerLayout.getChildAt(0);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                // The flag is set only when a set actually starts, so while no lines exist, later
                // frames keep checking.
                if (animatorSets.size() > 0 && animatorSets.get(0) != null) {
                    animatorSets.get(0).start();
                    firstAnimStarted = true;
                }
            }
        }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R2.Id.rootView) {
            if (!animationRunning) {
                finish();
            }
        } else if (id == R2.Id.iv_gift) {
                // Each tap sends a new request with the stored pack type.
                getPresenter().fetchDailyRewards(giftPackType);
        }
    }

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

        @Override
    protected void onDestroy() {
            super.onDestroy();
            rootView.removeCallbacks(finishRunnable);
        }
}
