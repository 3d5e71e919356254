/*
 * Builds a toggle button from an inflated layout holding a circle view, a dots view and an icon
 * image, all sized from styled attributes that the constructor reads before it inflates. A click
 * reaches the LoginRequiredClickListener set in initViews, whose onNotLoggedIn callback calls
 * toggle unless BindPhoneHelper.needsBindPhone() is true. toggle swaps the icon and tint, and when
 * the button becomes checked it shows the circle and dots and runs playAnimation, one AnimatorSet
 * over all three children. An optional SparkEventListener hears the click result and the animation
 * start and end. The checked flag and the two image ids, where -1 means no image, are shared by
 * toggle, setChecked, the image setters and the skin handler.
 */
package com.solrino.collect.dynamic.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.login.click.LoginRequiredClickListener;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.bind.BindPhoneHelper;

import app.config.AppResources;

import spark.SparkEventListener;

import helper.SkinSupportable;

public class SparkButton extends FrameLayout implements SkinSupportable {

    /**
     * Marks an image id that was not set; the checks in this class compare against the literal -1,
     * which has the same value.
     */
    private static final int INVALID_RESOURCE_ID = -1;

    /**
     * The dots view side is iconSize times 1.6, so the dots spread past the icon's bounds.
     */
    private static final float DOTS_SIZE_FACTOR = 1.6f;

    private static final float DOT_SIZE_FACTOR = 0.08f;

    private static final float CIRCLE_SIZE_FACTOR = 1.0f;

    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * A tension of 4.0 makes the icon scale past 1.0 before it settles back, which gives the pop
     * at the end of the animation.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4.0f);

    ImageView imageView;

    DotsView dotsView;

    CircleView circleView;

    /**
     * Drawable shown while checked, or -1 when the activeImage attribute was absent.
     */
    int activeImage;

    int primaryColor;

    int secondaryColor;

    int iconSize;

    int dotsSize;

    int circleSize;

    /**
     * Applied with PorterDuff SRC_ATOP, so it recolors only the icon's opaque pixels.
     */
    int activeImageTint;

    int inActiveImageTint;

    int inActiveImage;

    private int imagePadding;

    /**
     * When true, the touch listener shrinks the icon on press and issues the click itself on
     * release.
     */
    boolean pressOnTouch;

    /**
     * Every duration and start delay in playAnimation is divided by this value, so 2.0 halves
     * them. At 0 each division gives infinity, and the long cast turns that into Long.MAX_VALUE.
     */
    float animationSpeed;

    boolean checked;

    /**
     * Kept so that a later playAnimation or toggle can cancel the running set before it starts or
     * hides anything.
     */
    private AnimatorSet animatorSet;

    private SparkEventListener eventListener;

    SkinChangeHandler skinChangeHandler;

    /**
     * On a skin change, resets the icon to match checked. It does nothing unless both image ids
     * are set, and it leaves the color filter as it is.
     */
    class SkinChangeHandler extends skin.support.widget.SkinCompatHelper {
        SkinChangeHandler() {
        }

        @Override
        public void applySkin() {
            if (SparkButton.this.activeImage == -1 || SparkButton.this.inActiveImage == -1) {
                return;
            }
            SparkButton sparkButton = SparkButton.this;
            sparkButton.imageView.setImageResource(sparkButton.checked ? sparkButton.activeImage : sparkButton.inActiveImage);
        }
    }

    SparkButton(Context context) {
        this(context, null);
    }

    /**
     * Static accessors let the anonymous listeners below read the listener and the interpolator.
     */
    static SparkEventListener getEventListener(SparkButton sparkButton) {
        return sparkButton.eventListener;
    }

    static DecelerateInterpolator getDecelerateInterpolator() {
        return DECELERATE_INTERPOLATOR;
    }

    /**
     * Each missing attribute gets a default: a 50dp icon, -1 image ids, colors from the app's
     * color resources, pressOnTouch true, speed 1.0 and padding 0. The TypedArray is recycled once
     * everything is read.
     */
    private void readAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AppResources.Styleable.sparkbutton);
        this.iconSize = obtainStyledAttributes.getDimensionPixelOffset(AppResources.Styleable.sparkbutton_sparkbutton_iconSize, DensityUtils.dp2px(getContext(), 50));
        this.activeImage = obtainStyledAttributes.getResourceId(AppResources.Styleable.sparkbutton_sparkbutton_activeImage, -1);
        this.inActiveImage = obtainStyledAttributes.getResourceId(AppResources.Styleable.sparkbutton_sparkbutton_inActiveImage, -1);
        int primaryColorAttr = AppResources.Styleable.sparkbutton_sparkbutton_primaryColor;
        Resources resources = getResources();
        int primaryColorRes = AppResources.Color2.spark_primary_color;
        this.primaryColor = obtainStyledAttributes.getColor(primaryColorAttr, resources.getColor(primaryColorRes));
        this.secondaryColor = obtainStyledAttributes.getColor(AppResources.Styleable.sparkbutton_sparkbutton_secondaryColor, getResources().getColor(AppResources.Color2.spark_secondary_color));
        this.activeImageTint = obtainStyledAttributes.getColor(AppResources.Styleable.sparkbutton_sparkbutton_activeImageTint, getResources().getColor(AppResources.Color2.spark_image_tint));
        this.inActiveImageTint = obtainStyledAttributes.getColor(AppResources.Styleable.sparkbutton_sparkbutton_inActiveImageTint, getResources().getColor(AppResources.Color2.spark_image_tint));
        this.pressOnTouch = obtainStyledAttributes.getBoolean(AppResources.Styleable.sparkbutton_sparkbutton_pressOnTouch, true);
        this.animationSpeed = obtainStyledAttributes.getFloat(AppResources.Styleable.sparkbutton_sparkbutton_animationSpeed, 1.0f);
        this.imagePadding = obtainStyledAttributes.getDimensionPixelSize(AppResources.Styleable.sparkbutton_sparkbutton_padding, 0);
        obtainStyledAttributes.recycle();
    }

    /**
     * With pressOnTouch false the listener is removed, so touches fall back to the view's normal
     * click handling.
     */
    private void setupTouchListener() {
        if (!this.pressOnTouch) {
            setOnTouchListener(null);
        } else {
            setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    // Moves are ignored, so dragging off the view still clicks on release.
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            // The click fires only if ACTION_DOWN marked the view pressed. Because
                            // the listener returns true for every event, the view's own click
                            // handling never runs, and this performClick is the only click path.
                            SparkButton.this.imageView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(SparkButton.getDecelerateInterpolator());
                            if (SparkButton.this.isPressed()) {
                                SparkButton.this.performClick();
                                SparkButton.this.setPressed(false);
                            }
                        } else if (action == MotionEvent.ACTION_CANCEL) {
                            SparkButton.this.imageView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(SparkButton.getDecelerateInterpolator());
                        }
                    } else {
                        // On press, the icon shrinks to 80% over 150 ms. The release and cancel
                        // branches scale it back to 100%.
                        SparkButton.this.imageView.animate().scaleX(0.8f).scaleY(0.8f).setDuration(150L).setInterpolator(SparkButton.getDecelerateInterpolator());
                        SparkButton.this.setPressed(true);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Inflates the layout into this view and sizes the children from iconSize. A 50px icon gives a
     * 50px circle, an 80px dots view and 4px maximum dots. This runs once, from the constructor.
     */
    void initViews() {
        int size = this.iconSize;
        this.circleSize = (int) (size * 1.0f);
        this.dotsSize = (int) (size * DOTS_SIZE_FACTOR);
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.layout_spark_button, this, true);
        this.circleView = (CircleView) findViewById(AppResources.IdRes.vCircle);
        this.circleView.setColors(this.secondaryColor, this.primaryColor);
        this.circleView.getLayoutParams().height = this.circleSize;
        this.circleView.getLayoutParams().width = this.circleSize;
        this.dotsView = (DotsView) findViewById(AppResources.IdRes.vDotsView);
        this.dotsView.getLayoutParams().width = this.dotsSize;
        this.dotsView.getLayoutParams().height = this.dotsSize;
        this.dotsView.setMaxDotSize((int) (this.iconSize * DOT_SIZE_FACTOR));
        this.imageView = (ImageView) findViewById(AppResources.IdRes.ivImage);
        this.imageView.getLayoutParams().height = this.iconSize;
        this.imageView.getLayoutParams().width = this.iconSize;
        this.imageView.setPadding(this.imagePadding, this.imagePadding, this.imagePadding, this.imagePadding);
        // The inactive image is preferred at start. If neither image id is set, construction fails
        // with the exception below.
        if (this.inActiveImage != -1) {
            this.imageView.setImageResource(this.inActiveImage);
            this.imageView.setColorFilter(this.inActiveImageTint, PorterDuff.Mode.SRC_ATOP);
        } else {
            if (this.activeImage == -1) {
                throw new IllegalArgumentException("One of Inactive/Active Image Resources are required!!");
            }
            this.imageView.setImageResource(this.activeImage);
            this.imageView.setColorFilter(this.activeImageTint, PorterDuff.Mode.SRC_ATOP);
        }
        setupTouchListener();
        setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onNotLoggedIn(View view) {
                // When BindPhoneHelper.needsBindPhone() is true the click is swallowed, with no
                // toggle and no event.
                if (BindPhoneHelper.needsBindPhone()) {
                    return;
                }
                // toggle runs first, so the listener receives the new checked state.
                SparkButton.this.toggle();
                if (SparkButton.getEventListener(SparkButton.this) != null) {
                    SparkButton.getEventListener(SparkButton.this).onEvent(SparkButton.this.imageView, SparkButton.this.checked);
                }
            }
        });
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Every child is reset to its start state before the new set is built, so a replay always
     * begins from zero. At speed 1.0 the timeline is: outer circle 0–600 ms, dots 50–700 ms, icon
     * 250–600 ms, inner circle 300–850 ms, for 850 ms in all. At speed 2.0 it takes 425 ms.
     */
    public void playAnimation() {
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        this.imageView.animate().cancel();
        this.imageView.setScaleX(0.0f);
        this.imageView.setScaleY(0.0f);
        this.circleView.setInnerCircleRadiusProgress(0.0f);
        this.circleView.setOuterCircleRadiusProgress(0.0f);
        this.dotsView.setCurrentProgress(0.0f);
        this.animatorSet = new AnimatorSet();
        // The animator starts at 0.1, not at the 0 set above, so the circle is visible from the
        // first frame.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(this.circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1.0f);
        outerCircleAnimator.setDuration((long) (600.0f / this.animationSpeed));
        outerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);
        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(this.circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1.0f);
        innerCircleAnimator.setDuration((long) (550.0f / this.animationSpeed));
        innerCircleAnimator.setStartDelay((long) (300.0f / this.animationSpeed));
        innerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.imageView, ImageView.SCALE_Y, 0.2f, 1.0f);
        scaleYAnimator.setDuration((long) (350.0f / this.animationSpeed));
        scaleYAnimator.setStartDelay((long) (250.0f / this.animationSpeed));
        scaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.imageView, ImageView.SCALE_X, 0.2f, 1.0f);
        scaleXAnimator.setDuration((long) (350.0f / this.animationSpeed));
        scaleXAnimator.setStartDelay((long) (250.0f / this.animationSpeed));
        scaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(this.dotsView, DotsView.DOTS_PROGRESS, 0.0f, 1.0f);
        dotsAnimator.setDuration((long) (650.0f / this.animationSpeed));
        dotsAnimator.setStartDelay((long) (50.0f / this.animationSpeed));
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        // Animates the alpha property by name over the same time span as the dots progress, so the
        // dots fade out as they spread.
        ObjectAnimator dotsAlphaAnimator = ObjectAnimator.ofFloat(this.dotsView, "alpha", 1.0f, 0.0f);
        dotsAlphaAnimator.setDuration((long) (650.0f / this.animationSpeed));
        dotsAlphaAnimator.setStartDelay((long) (50.0f / this.animationSpeed));
        dotsAlphaAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        this.animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, scaleYAnimator, scaleXAnimator, dotsAnimator, dotsAlphaAnimator);
        this.animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                SparkButton.this.circleView.setInnerCircleRadiusProgress(0.0f);
                SparkButton.this.circleView.setOuterCircleRadiusProgress(0.0f);
                SparkButton.this.dotsView.setCurrentProgress(0.0f);
                SparkButton.this.imageView.setScaleX(1.0f);
                SparkButton.this.imageView.setScaleY(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Reports the checked state as it stands when the set finishes.
                if (SparkButton.getEventListener(SparkButton.this) != null) {
                    SparkButton.getEventListener(SparkButton.this).onEventAnimationEnd(SparkButton.this.imageView, SparkButton.this.checked);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationEnd(animator);
                if (SparkButton.getEventListener(SparkButton.this) != null) {
                    SparkButton.getEventListener(SparkButton.this).onEventAnimationStart(SparkButton.this.imageView, SparkButton.this.checked);
                }
            }
        });
        this.animatorSet.start();
    }

    /**
     * Only the touch listener is set up again; the views, the click listener and the shown image
     * stay as they are.
     */
    public void setPressOnTouch(boolean pressOnTouch) {
        this.pressOnTouch = pressOnTouch;
        setupTouchListener();
    }

    /**
     * Without an inactive image, checked never flips and each toggle only replays the animation.
     * Otherwise false→true shows the active image and tint and animates, while true→false shows
     * the inactive image and hides the effects without animating.
     */
    public void toggle() {
        if (this.inActiveImage == -1) {
            playAnimation();
            return;
        }
        this.checked = !this.checked;
        this.imageView.setImageResource(this.checked ? this.activeImage : this.inActiveImage);
        this.imageView.setColorFilter(this.checked ? this.activeImageTint : this.inActiveImageTint, PorterDuff.Mode.SRC_ATOP);
        // The running set is cancelled before the views are hidden, so its cancel listener resets
        // their progress first.
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (!this.checked) {
            // INVISIBLE keeps the dots' layout space.
            this.dotsView.setVisibility(View.INVISIBLE);
            // The circle is GONE rather than invisible, so it takes no space while unchecked.
            this.circleView.setVisibility(View.GONE);
            return;
        }
        this.circleView.setVisibility(View.VISIBLE);
        this.dotsView.setVisibility(View.VISIBLE);
        playAnimation();
    }

    @Override
    public void applySkin() {
        this.skinChangeHandler.applySkin();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The circle is measured with the parent's own specs. The dots are measured again only
        // when the width is EXACTLY and wider than dotsSize: an exact 100px width with dotsSize 80
        // gives dots measured at 130px square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.circleView.measure(widthMeasureSpec, heightMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (mode != View.MeasureSpec.EXACTLY || size <= this.dotsSize) {
            return;
        }
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (size * 1.3d), mode);
        this.dotsView.measure(makeMeasureSpec, makeMeasureSpec);
    }

    /**
     * Stores the id, but while unchecked it shows the inactive image instead. The tint is not
     * touched.
     */
    public void setActiveImage(int resId) {
        this.activeImage = resId;
        ImageView imageView = this.imageView;
        if (!this.checked) {
            resId = this.inActiveImage;
        }
        imageView.setImageResource(resId);
    }

    public void setAnimationSpeed(float animationSpeed) {
        this.animationSpeed = animationSpeed;
    }

    /**
     * Changes state and the image directly, with no animation and no listener call.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        this.imageView.setImageResource(this.checked ? this.activeImage : this.inActiveImage);
        this.imageView.setColorFilter(this.checked ? this.activeImageTint : this.inActiveImageTint, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Only the fields change; the circle view received its colors once, in initViews.
     */
    public void setColors(int secondaryColor, int primaryColor) {
        this.secondaryColor = secondaryColor;
        this.primaryColor = primaryColor;
    }

    public void setEventListener(SparkEventListener sparkEventListener) {
        this.eventListener = sparkEventListener;
    }

    public void setInactiveImage(int resId) {
        this.inActiveImage = resId;
        ImageView imageView = this.imageView;
        if (this.checked) {
            resId = this.activeImage;
        }
        imageView.setImageResource(resId);
    }

    /**
     * Stores the id without updating the shown image.
     */
    public void setInactiveImageResource(int inActiveImageResource) {
        this.inActiveImage = inActiveImageResource;
    }

    public SparkButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SparkButton(Context context, AttributeSet attributeSet, int defStyleAttributes) {
        this(context, attributeSet, defStyleAttributes, 0);
    }

    /**
     * These defaults are set before readAttributes, which overwrites each one with the attribute
     * value or its own default. initViews depends on those fields, and the skin handler is created
     * last. At least one of activeImage and inActiveImage must be given, or initViews throws.
     */
    public SparkButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.activeImage = -1;
        this.inActiveImage = -1;
        this.pressOnTouch = true;
        this.animationSpeed = 1.0f;
        this.checked = false;
        readAttributes(attrs);
        initViews();
        this.skinChangeHandler = new SkinChangeHandler();
    }
}
