/*
 * Experience bar with gift-pack icons placed along it. Each icon shows whether its pack is
 * collected, waiting to be collected (shaking) or unavailable. setData stores the points, derives
 * pixel spacing from the bar's current width, sets the bar's max to that width and builds one icon
 * per point. updateProgress must follow it: it turns currentExp into a pixel position on the bar
 * and updates the icons of packs already reached. The layout depends on progressBar.getWidth(), so
 * setData only places things sensibly once the bar has been measured.
 */
package com.solrino.person.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.user.GiftPackPoint;
import com.solrino.person.R2;

import java.util.ArrayList;
import java.util.List;

import clicklistener.ViewClickListener;
import logging.Logger2;
import skin.support.widget.SkinCompatImageView;

public class ExpGiftPackView extends FrameLayout {

    public static final String LOG_TAG = "UpgradeTaskProgressView";
    private RelativeLayout contentContainer;

    private LinearLayout giftPackContainer;
    // 礼物包集合
    private List<GiftPackPoint> giftPackPoints = new ArrayList<>();
    private List<ImageView> giftPackViews = new ArrayList<>();
    /**
     * Shake animators still running, kept so that every rebuild or icon update can stop them
     * first.
     */
    private final List<ObjectAnimator> shakeAnimators = new ArrayList<>();
    /**
     * 进度条的最大值
     */
    private int progressMax = 0;
    /**
     * 礼包icon数量
     */
    private int giftPackCount;
    /**
     * 当前经验值
     */
    private int currentExp;
    /**
     * 最大经验值
     */
    private int maxExp;
    /**
     * 每一个礼物包之间的间隔
     */
    private float pointSpacing;

    private int progressHeight;
    private int giftPicHeight;
    private ProgressBar progressBar;

    /**
     * Pixel width of the tail of the bar after the last pack, used for exp between the last pack
     * and maxExp.
     */
    private float progressPixels;
    private Context context;

    private int collectedIconRes;
    private int unavailableIconRes;
    private int uncollectedIconRes;

    private int progressBackgroundRes;
    /**
     * OnGiftPackListener
     */
    private OnGiftPackListener listener;

    public ExpGiftPackView(Context context) {
        this(context, null);
    }

    public ExpGiftPackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read after inflation, and the sizes they give are used from the next setData
     * call on.
     */
    public ExpGiftPackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        readAttributes(attrs);
    }

    /**
     * Old animators are cancelled before the icons are removed so none keep running on detached
     * views. The margins put icon centers at multiples of pointSpacing. With pointSpacing 80 and
     * giftPicHeight 22, the first icon gets a left margin of 69 (center 80) and each later one 58,
     * so the centers land at 160, 240 and so on.
     */
    private void buildGiftPackViews() {
        cancelShakeAnimations();
        giftPackViews.clear();
        giftPackContainer.removeAllViews();

        // 根据礼物包数量动态创建对应个数的图片
        for (int i = 0; i < this.giftPackCount; i++) {
            SkinCompatImageView imageView = new SkinCompatImageView(context);
            imageView.setImageResource(unavailableIconRes);
            skin.support.SkinResourceHelper.applySkin(context, imageView);
            giftPackContainer.addView(imageView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            if (i == 0) {
                layoutParams.leftMargin = (int) pointSpacing - giftPicHeight / 2;
            } else {
                layoutParams.leftMargin = (int) (pointSpacing - giftPicHeight);
            }
            layoutParams.height = layoutParams.width = giftPicHeight;
            imageView.setLayoutParams(layoutParams);
            // The click looks up giftPackPoints at click time, so it uses whatever list setData
            // stored last.
            final int index = i;
            imageView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (null != listener) {
                        listener.onGiftPackClick(giftPackPoints.get(index), index);
                    }
                }
            });
            giftPackViews.add(imageView);
        }
    }

    /**
     * 初始化样式信息
     */
    private void applyProgressStyle() {
        progressBar.setBackgroundResource(progressBackgroundRes);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.height = progressHeight;
        progressBar.setLayoutParams(layoutParams);
        // Setting the max to the bar's pixel width makes the progress values in updateProgress
        // pixel offsets.
        progressBar.setMax(progressMax);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R2.StyleableRes.ExpGiftPackView);
        // When the attributes are absent, the defaults are 9dp for the bar height and 22dp for the
        // icon size.
        progressHeight = a.getDimensionPixelSize(R2.StyleableRes.ExpGiftPackView_progress_height, DensityUtils.dpToPx(context, 9.0f));
        giftPicHeight = a.getDimensionPixelSize(R2.StyleableRes.ExpGiftPackView_gift_pic_height, DensityUtils.dpToPx(context, 22.0f));
        a.recycle();
    }

    /**
     * 计算布局
     */
    private void computeLayout(float maxExpScale) {
        if (giftPackCount == 0) {
            return;
        }
        // Example: a width of 300, maxExpScale 0.2 and 3 packs give progressPixels 60 and
        // pointSpacing round(240 / 3) = 80. The packs share the first 240 px and the last 60 px
        // are the tail. A bar not yet laid out has width 0, which makes every value 0.
        progressMax = progressBar.getWidth();
        progressPixels = progressMax * maxExpScale;
        pointSpacing = Math.round((progressMax - progressPixels) * 1.0f / giftPackCount);
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R2.Layout2.layout_upgrade_task_progress, null);
        contentContainer = contentView.findViewById(R2.Id.rl_content_container);
        giftPackContainer = contentView.findViewById(R2.Id.ll_gift_pack_container);
        addView(contentView);
        progressBar = contentContainer.findViewById(R2.Id.progressBar);
    }

    public void setData(int currentExp, int maxExp, List<GiftPackPoint> giftPackPoints,
                        @DrawableRes int collectedIconRes, @DrawableRes int unavailableIconRes, @DrawableRes int uncollectedIconRes,
                        @DrawableRes int progressBackgroundRes, float maxExpScale) {
        // A null or empty list returns before any field is touched, so the previous state is kept.
        if (giftPackPoints == null || giftPackPoints.size() <= 0) {
            return;
        }
        this.currentExp = currentExp;
        this.maxExp = maxExp;
        this.giftPackPoints = giftPackPoints;
        this.giftPackCount = giftPackPoints.size();
        this.collectedIconRes = collectedIconRes;
        this.uncollectedIconRes = uncollectedIconRes;
        this.unavailableIconRes = unavailableIconRes;
        this.progressBackgroundRes = progressBackgroundRes;

        // The order matters: applyProgressStyle needs progressMax from computeLayout, and the icon
        // build needs pointSpacing and the icon resources.
        computeLayout(maxExpScale);
        applyProgressStyle();
        buildGiftPackViews();
    }

    /**
     * The branches run from the highest exp to the lowest, and the result is a pixel offset on the
     * bar. Example with packs at exp 100, 200 and 300, maxExp 500, pointSpacing 80, progressPixels
     * 60 and giftPicHeight 22: exp 400 gives 240 + 0.5 * 60 + 11 = 281.
     */
    public void updateProgress() {
        if (giftPackPoints == null || giftPackPoints.size() <= 0 || giftPackViews == null || giftPackViews.size() <= 0) {
            return;
        }
        int firstExp = giftPackPoints.get(0).getGiftPackExp();
        int lastExp = giftPackPoints.get(giftPackCount - 1).getGiftPackExp();
        float result;

        if (currentExp >= maxExp) {
            updateGiftPackIcons(giftPackCount);
            result = progressMax;
        } else if (currentExp >= lastExp) {
            updateGiftPackIcons(giftPackCount);
            result = pointSpacing * giftPackCount + (currentExp - lastExp) * 1.0f / (maxExp - lastExp) * progressPixels + giftPicHeight * 1.0f / 2;
        } else if (currentExp >= firstExp) {

            float current = 0;
            // Walks down from the last pack to the highest pack whose exp is reached. Index i - 2
            // stays valid because currentExp is at least the first pack's exp, so the loop stops
            // by i = 2. Example: exp 150 stops at i = 2 with preExp 100 and marks the first icon.
            // Since 150 - 100 = 50 is more than 80 / 2, it gives 0.5 * (80 - 11) + 80 = 114.5,
            // which the int cast below turns into 114.
            for (int i = giftPackCount; i > 0; i--) {
                int preExp = giftPackPoints.get(i - 2).getGiftPackExp();
                int curExp = giftPackPoints.get(i - 1).getGiftPackExp();

                if (currentExp >= preExp) {
                    updateGiftPackIcons(i - 1);
                    if (currentExp - preExp <= pointSpacing * 1.0f / 2) {
                        current = (currentExp - preExp) * 1.0f / (curExp - preExp) * pointSpacing + giftPicHeight * 1.0f / 2 + (i - 1) * pointSpacing;
                    } else {
                        current = (currentExp - preExp) * 1.0f / (curExp - preExp) * (pointSpacing - giftPicHeight * 1.0f / 2) + (i - 1) * pointSpacing;
                    }
                    break;
                }
            }
            result = current;
        } else {
            // Before the first pack no icon is updated. Exp 50 with the first pack at 100 gives
            // 0.5 * (80 - 11) = 34.5.
            result = currentExp * 1.0f / giftPackPoints.get(0).getGiftPackExp() * (pointSpacing - giftPicHeight * 1.0f / 2);
        }
        progressBar.setProgress((int) result);
    }

    /**
     * Only the first firstGiftPackIndex icons are set, and later icons keep their current image.
     * Status 1 means collected, 0 means uncollected with a shake, and any other value means
     * unavailable.
     */
    private void updateGiftPackIcons(int firstGiftPackIndex) {
        if (giftPackViews == null || giftPackPoints == null) {
            return;
        }
        cancelShakeAnimations();

        for (int i = 0; i < firstGiftPackIndex; i++) {
            GiftPackPoint giftPackPoint = giftPackPoints.get(i);
            if (giftPackPoint == null) {
                continue;
            }
            ImageView imageView = giftPackViews.get(i);
            if (imageView == null) {
                continue;
            }
            if (giftPackPoint.getDrawStatus() == 1) {
                imageView.setImageResource(this.collectedIconRes);
                Logger2.log(LOG_TAG, "the gift bag has been collected," + "gift pack exp:"
                        + giftPackPoint.getGiftPackExp());
            } else if (giftPackPoint.getDrawStatus() == 0) {
                imageView.setImageResource(this.uncollectedIconRes);
                Logger2.log(LOG_TAG, "the gift bag has not been collected," + "gift pack exp:"
                        + giftPackPoint.getGiftPackExp());
                startShakeAnimation(imageView);
            } else {
                Logger2.log(LOG_TAG, "the gift bag is not available," + "gift pack exp:"
                        + giftPackPoint.getGiftPackExp());
                imageView.setImageResource(this.unavailableIconRes);
            }
        }
    }

    private void startShakeAnimation(View view) {
        // The rotation swings by 30 degrees each way over the first 5 of 15 keyframe intervals,
        // then holds at 0. Each 1600 ms cycle therefore shakes for about 530 ms and rests for the
        // remainder.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", 0, 30, -30, 30, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhRotation);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1600);
        animator.start();
        shakeAnimators.add(animator);
    }

    private void cancelShakeAnimations() {
        for (ObjectAnimator animator : shakeAnimators) {
            animator.cancel();
            // Cancelling leaves the view at its current angle, so the rotation is reset to 0 by
            // hand.
            Object target = animator.getTarget();
            if (target instanceof View) {
                ((View) target).setRotation(0);
            }
        }
        shakeAnimators.clear();
    }

    public void setOnGiftPackListener(OnGiftPackListener listener) {
        this.listener = listener;
    }

    public interface OnGiftPackListener {
        void onGiftPackClick(GiftPackPoint giftPackPoint, int index);
    }
}
