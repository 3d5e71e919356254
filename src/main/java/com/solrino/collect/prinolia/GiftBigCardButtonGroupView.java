/*
 * Shows the action buttons of a gift big card as zero, one or two GiftBigCardButtonView children
 * and passes their clicks to a CardWakeCallback. The constructors read a styleable attribute and
 * may build buttons early through applyStyle. setData then rebuilds the children for each card,
 * choosing a pet, normal or progress layout, and setGiftBigCardClickListener supplies the callback
 * the click handlers read. The two button fields are created lazily by showLeftButtonOnly or
 * showLeftAndRightButtons and reused across bindings, so setData resets the alpha, text and click
 * handler it depends on each time.
 */
package com.solrino.collect.prinolia;

import click.ViewClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.config.AppResources;
import app.router.UxRouter;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DensityUtils;

import callback.CardWakeCallback;

/**
 * 礼物大卡按钮组
 */

public class GiftBigCardButtonGroupView extends LinearLayout {

    /**
     * 左侧按钮
     */
    private GiftBigCardButtonView leftButton;
    /**
     * 右侧按钮
     */
    private GiftBigCardButtonView rightButton;
    /**
     * 按钮布局
     */
    private LayoutParams buttonLayoutParams;
    /**
     * 点击监听
     */
    private CardWakeCallback clickListener;
    /**
     * 是否待觉醒
     */
    private boolean awakenPending = false;

    public GiftBigCardButtonGroupView(Context context) {
        this(context, null);
    }

    public GiftBigCardButtonGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardButtonGroupView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs during construction, so attribute-driven buttons exist before any setData call,
        // which later removes and re-adds them.
        applyStyle(context, attrs);
    }

    /**
     * 应用自定义风格
     */
    public void applyStyle(Context context, AttributeSet attrs) {
        // gift_button_style defaults to 0, which adds no buttons here; 1 adds the left button
        // alone and 2 adds both.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                AppResources.StyleableRes.GiftBigCardButtonGroupView);
        int buttonStyle = typedArray.getInt(AppResources.StyleableRes.GiftBigCardButtonGroupView_gift_button_style, 0);
        typedArray.recycle();

        // If no font service is registered the method returns before adding anything, so even
        // style 1 or 2 leaves the group empty until setData runs.
        IFontService iFontService = (IFontService) UxRouter.getInstance().getProviderByPath("/collect/font");
        if (iFontService == null) {
            return;
        }

        if (buttonStyle == 1) {
            // A typeface is applied only when a button is first created, so buttons built here
            // keep this font even if setData later passes another one.
            Typeface tf = iFontService.loadTypefaceSafe(context, "jiuzhouzhenshu");
            showLeftButtonOnly(tf);
        } else if (buttonStyle == 2) {
            Typeface tf = iFontService.loadTypefaceSafe(context, "jiuzhouzhenshu");
            showLeftAndRightButtons(tf);
        }
    }

    public GiftBigCardButtonView getLeftButton() {
        return leftButton;
    }

    public GiftBigCardButtonView getRightButton() {
        return rightButton;
    }

    /**
     * True only when the last setData showed the awaken label for a card that is not yet awakened.
     */
    public boolean isAwakenPending() {
        return awakenPending;
    }

    /**
     * 清空监听
     */
    public void clearClickListener() {
        // Buttons keep their click handlers, but every handler checks the listener on each click,
        // so they do nothing until a new listener is set.
        clickListener = null;
    }

    /**
     * 根据卡片状态配置按钮
     *
     * @param canAwaken 是否可以觉醒
     * @param data      卡片数据
     */
    public void setData(boolean shouldShow, boolean canAwaken, int buttonStyle, Typeface faceTypeface, final DataPrinoLiaBigCard data) {
        // Cleared first so that every early return below, such as null data or a hidden group,
        // reports no pending awaken.
        awakenPending = false;
        // Detaches the previous buttons before any checks, so a null card leaves the group empty
        // with its visibility unchanged.
        this.removeAllViews();
        if (null == data) {
            return;
        }
        if (!shouldShow) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);

        // 萌宠卡片专搞一个函数
        if (data.isPetType()) {
            // Pet cards ignore buttonStyle and canAwaken; their single button calls onUserClick
            // with the activity id.
            setupPetButton(faceTypeface, data);
            return;
        }

        // Any nonzero buttonStyle takes the progress branch. There, if the card cannot awaken or
        // has no level or awaken data, no button is added and the group stays visible but empty.
        if (buttonStyle == 0) {
            // 普通风格
            if (canAwaken) {
                // With awake data the card gets two buttons: the left one awakens or chooses a
                // style, the right one gives or lights up.
                if (data.getGoodsAwakeResp() != null) {
                    // 该卡片可觉醒
                    showLeftAndRightButtons(faceTypeface);

                    // 左右点击状态
                    leftButton.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            // The awakened state is read when the click happens, not when the
                            // label was set.
                            if (clickListener != null) {
                                if (data.getGoodsAwakeResp().isAwakened()) {
                                    // 已觉醒，点击选款
                                    clickListener.onInfoClick(data);
                                } else {
                                    // 未觉醒，点击觉醒
                                    clickListener.onCardClick(data);
                                }
                            }
                        }
                    });
                    rightButton.setOnClickListener(v -> onRightButtonClick(data, v));

                    // Alpha is reset because the button instance is reused; a 0.4 alpha left by an
                    // earlier limited card would otherwise carry over.
                    leftButton.setAlpha(1f);
                    if (data.getGoodsAwakeResp().isAwakened()) {
                        // 设置选款文案
                        leftButton.setText(ResourceUtils2.getString(AppResources.StringRes.base_choose_style));
                    } else {
                        // 设置觉醒文案
                        awakenPending = true;
                        leftButton.setText(ResourceUtils2.getString(AppResources.StringRes.base_gift_awaken));
                        // Must follow setText, because setText resets the button image to the
                        // default drawable and would replace the loaded background.
                        leftButton.setBackground(data.getGoodsAwakeResp().getButtonUrl());
                    }

                    if (data.isLightUpStatus() || data.isLimitLightUpStatus()) {
                        // 以点亮/限量点亮
                        rightButton.setText(ResourceUtils2.getString(AppResources.StringRes.base_give));
                        // Limit-lit decides the alpha: a card that is both lit and limit-lit shows
                        // "give" at 0.4, and a card that is only lit shows it at 1.0.
                        rightButton.setAlpha(data.isLimitLightUpStatus() ? 0.4f : 1f);
                    } else {
                        // 点亮
                        rightButton.setText(ResourceUtils2.getString(AppResources.StringRes.base_gift_go_light_up));
                        rightButton.setAlpha(1f);
                    }
                } else {
                    // 该卡片不可觉醒
                    showLeftButtonOnly(faceTypeface);
                    // Without awake data the single left button calls onReceiveClick, the same
                    // callback the right button uses in the two-button layout.
                    leftButton.setOnClickListener(v -> onLeftButtonClick(data, v));
                    if (data.isLightUpStatus() || data.isLimitLightUpStatus()) {
                        // 以点亮，显示赠送
                        leftButton.setText(ResourceUtils2.getString(AppResources.StringRes.base_give));
                        leftButton.setAlpha(data.isLimitLightUpStatus() ? .4f : 1f);
                    } else {
                        // 未点亮
                        leftButton.setText(ResourceUtils2.getString(AppResources.StringRes.base_gift_go_light_up));
                        leftButton.setAlpha(1f);
                    }
                }
            } else {
                // 该卡片不可觉醒
                showLeftButtonOnly(faceTypeface);
                // A card that cannot be awakened gets a help-light-up label, but its click still
                // goes to onReceiveClick like the other light-up paths.
                leftButton.setOnClickListener(v -> onHelpButtonClick(data, v));
                if (data.isLightUpStatus() || data.isLimitLightUpStatus()) {
                    // 以点亮，显示赠送
                    leftButton.setText(ResourceUtils2.getString(AppResources.StringRes.base_give));
                    leftButton.setAlpha(data.isLimitLightUpStatus() ? .4f : 1f);
                } else {
                    // 未点亮, 显示帮他点亮
                    leftButton.setText(ResourceUtils2.getString(AppResources.StringRes.base_help_light_up));
                    leftButton.setAlpha(1f);
                }
            }
        } else {
            // 进阶进度风格
            if (canAwaken && data.getGoodsLevelResp() != null && data.getGoodsAwakeResp() != null) {
                // 可以觉醒-显示觉醒/选款按钮
                showLeftButtonOnly(faceTypeface);
                // 左点击状态
                leftButton.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (clickListener != null) {
                            if (data.getGoodsAwakeResp().isAwakened()) {
                                // 已觉醒，点击选款
                                clickListener.onInfoClick(data);
                            } else {
                                // 未觉醒，点击觉醒
                                clickListener.onCardClick(data);
                            }
                        }
                    }
                });
                // The progress style never adds a right button, so give and light-up are not
                // offered here, only awaken or choose style.
                leftButton.setAlpha(1f);
                if (data.getGoodsAwakeResp().isAwakened()) {
                    // 设置选款文案
                    leftButton.setText(ResourceUtils2.getString(AppResources.StringRes.base_choose_style));
                } else {
                    // 设置觉醒文案
                    awakenPending = true;
                    leftButton.setText(ResourceUtils2.getString(AppResources.StringRes.base_gift_awaken));
                    leftButton.setBackground(data.getGoodsAwakeResp().getButtonUrl());
                }
            }
        }
    }

    /**
     * 设置点击监听
     *
     * @param listener listener
     */
    public void setGiftBigCardClickListener(CardWakeCallback listener) {
        this.clickListener = listener;
    }

    /**
     * 显示左右按钮
     */
    private void showLeftAndRightButtons(Typeface faceTypeface) {
        // Clearing first lets applyStyle and setData both call this without adding the same
        // children twice.
        this.removeAllViews();

        Context context = getContext();
        if (context == null) {
            return;
        }
        // init 左侧按钮
        if (leftButton == null) {
            // Created once and reused; the typeface argument only takes effect on this first
            // creation.
            leftButton = new GiftBigCardButtonView(getContext());
            leftButton.setTypeface(faceTypeface);
        }
        if (leftButton.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) leftButton.getParent();
            parent.removeView(parent);
        }
        this.addView(leftButton);

        if (rightButton == null) {
            rightButton = new GiftBigCardButtonView(getContext());
            rightButton.setTypeface(faceTypeface);

            // The layout params are built together with the right button, so the 14 dp start
            // margin that separates it from the left button is created once and reused on every
            // re-add.
            buttonLayoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.setMarginStart(DensityUtils.dp(14));
        }
        if (rightButton.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) rightButton.getParent();
            parent.removeView(parent);
        }
        this.addView(rightButton, buttonLayoutParams);
    }

    /**
     * 只显示左侧按钮
     */
    private void showLeftButtonOnly(Typeface faceTypeface) {
        // Also removes a right button left over from an earlier two-button binding.
        this.removeAllViews();

        Context context = getContext();
        if (context == null) {
            return;
        }
        // init 左侧按钮
        if (leftButton == null) {
            leftButton = new GiftBigCardButtonView(getContext());
            leftButton.setTypeface(faceTypeface);
        }
        if (leftButton.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) leftButton.getParent();
            parent.removeView(parent);
        }
        this.addView(leftButton);
    }

    // 点击事件
    private void onLeftButtonClick(DataPrinoLiaBigCard data, View v) {
        // All three click helpers pass the card to onReceiveClick and do nothing while no listener
        // is set, for example after clearClickListener.
        if (clickListener != null) {
            clickListener.onReceiveClick(data);
        }
    }

    private void onRightButtonClick(DataPrinoLiaBigCard data, View v) {
        if (clickListener != null) {
            clickListener.onReceiveClick(data);
        }
    }

    private void onHelpButtonClick(DataPrinoLiaBigCard data, View v) {
        if (clickListener != null) {
            clickListener.onReceiveClick(data);
        }
    }

    /**
     * 萌宠按钮配置
     */
    private void setupPetButton(Typeface faceTypeface, final DataPrinoLiaBigCard data) {
        if (data == null) {
            return;
        }

        showLeftButtonOnly(faceTypeface);
        // 左点击状态
        leftButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (clickListener != null) {
                    clickListener.onUserClick(data.getActivityId());
                }
            }
        });
        leftButton.setAlpha(1f);

        // Online pets show feed when awake and summon when not; ended pets show view.
        String action = null;
        if (data.isPetStateOnline()) {
            if (data.isPetAwake()) {
                action = ResourceUtils2.getString(AppResources.StringRes.gift_wall_pet_feed);
            } else {
                action = ResourceUtils2.getString(AppResources.StringRes.gift_wall_pet_summon);
            }
        } else if (data.isPetEnd()) {
            action = ResourceUtils2.getString(AppResources.StringRes.gift_wall_pet_view);
        }

        // If no pet state matches, setText is not called, so the button keeps the label from its
        // previous binding.
        if (!TextUtils.isEmpty(action)) {
            leftButton.setText(action);
        }
    }
}
