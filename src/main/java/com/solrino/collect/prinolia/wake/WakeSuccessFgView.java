/*
 * A full-size foreground layer shown after a successful wake. It fills up to four description
 * texts from a DataGiftAwakeDescResp and plays icon, text and button animations through an
 * injected GiftWakeAnimHelper. The owner sets the helper and an FgClickListener before calling
 * startSuccessAnimation; without a helper the listener is told at once that the animation ended.
 * The know button and the end or cancel of the icon animation are reported to the listener, and
 * release detaches the listener and releases the helper.
 */
package com.solrino.collect.prinolia.wake;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppResources;
import listener.ViewClickListener;
import app.router.UxRouter;
import com.solrino.data.gift.awake.DataGiftAwakeDescResp;
import com.solrino.sharedbox.route.font.IFontService;

public class WakeSuccessFgView extends ConstraintLayout {

    private TextView lottieDescView;
    private TextView iconDescView;
    private TextView cardDescView;
    private TextView supportDescView;
    private TextView knowButton;
    private ImageView iconView;
    private ConstraintLayout textContainer;
    private ImageView particleView;
    private ImageView iconLightView;

    /**
     * Receives know-button clicks and the animation end signal; release sets it to null, so later
     * animator callbacks reach no one.
     */
    private FgClickListener listener;
    /**
     * Set by the owner; while it is null, startSuccessAnimation skips straight to the end signal.
     */
    private GiftWakeAnimHelper animHelper;

    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId()==AppResources.IdRes.tv_i_know){
                if (listener!=null){
                    listener.onKnowClick();
                }
            }
        }
    };

    public WakeSuccessFgView(@NonNull Context context) {
        super(context);
        initView();
    }

    public WakeSuccessFgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WakeSuccessFgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 为“我知道了”按钮应用字体
     */
    private void applyFont(){
        // The font service is looked up by its route path. If the service or the typeface is
        // missing, the know button keeps its default font.
        IFontService fontService = (IFontService) UxRouter.getInstance()
                .getProviderByPath("/collect/font");
        if (fontService == null) {
            return;
        }
        Typeface iconTypeface = fontService.loadTypefaceSafe(getContext(), "jiuzhouzhenshu");
        if (iconTypeface == null) {
            return;
        }
        knowButton.setTypeface(iconTypeface);
    }

    /**
     * 绑定所有View引用
     */
    private void bindViews() {
        iconView = findViewById(AppResources.IdRes.iv_wake_success_icon);
        textContainer = findViewById(AppResources.IdRes.cl_text_container);
        particleView = findViewById(AppResources.IdRes.iv_wake_success_particle);
        iconLightView = findViewById(AppResources.IdRes.iv_wake_success_icon_light);
        lottieDescView = findViewById(AppResources.IdRes.tv_new_gift_anim);
        iconDescView = findViewById(AppResources.IdRes.tv_new_gift_icon);
        cardDescView = findViewById(AppResources.IdRes.tv_new_gift_card);
        supportDescView = findViewById(AppResources.IdRes.tv_go_to_live_room);
        knowButton = findViewById(AppResources.IdRes.tv_i_know);
        knowButton.setOnClickListener(clickListener);
    }

    /**
     * 初始化 View
     * 
     */
    public void initView() {
        // The layout is inflated with this view as root and attached, then set to match its
        // parent. bindViews runs next so that knowButton exists before applyFont uses it.
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.base_gift_wake_success_fg_view, this);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bindViews();
        applyFont();
    }

    /**
     * 释放资源，清理动画
     */
    public void release() {
        // The listener is cleared before the helper is released, so no end or cancel callback
        // raised while the helper is being released reaches the owner.
        this.listener = null;
        if (animHelper != null) {
            animHelper.release();
            animHelper = null;
        }
        if (this.listener != null) {
            this.listener.onAnimationEnd2();
        }
    }

    /**
     * 开始成功动画流程
     * 
     */
    public void startSuccessAnimation() {
        // With no helper, the listener receives onAnimationEnd2 right away so the owner is not
        // left waiting for an animation that never runs.
        if (animHelper == null) {
            if (this.listener != null) {
                this.listener.onAnimationEnd2();
            }
            return;
        }
        // Only the icon animation carries animatorListener, so the end signal follows the icon
        // animation alone. The button animation is passed 800.
        animHelper.playIconAnim(iconView, iconLightView, particleView, animatorListener);
        animHelper.playTextAnim(textContainer);
        animHelper.playButtonAnim(knowButton, 800);
    }

    /**
     * 动画监听器
     */
    private final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        // End and cancel both send onAnimationEnd2, so the owner gets the same signal whether the
        // icon animation finishes or is cancelled.
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (listener != null) {
                listener.onAnimationEnd2();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            if (listener != null) {
                listener.onAnimationEnd2();
            }
        }
    };

    /**
     * 接口定义
     */
    public interface FgClickListener {
        void onKnowClick();

        /**
         * Called when the icon animation ends or is cancelled, or at once from
         * startSuccessAnimation when no helper is set.
         */
        void onAnimationEnd2();
    }

    /**
     * 设置动画帮助类
     * 
     * @param helper 动画帮助类
     */
    public void setGiftWakeAnimHelper(GiftWakeAnimHelper helper) {
        this.animHelper = helper;
    }
    
    /**
     * 设置点击监听器
     * 
     * @param listener 点击监听器
     */
    public void setOnFgClickListener(FgClickListener listener) {
        this.listener = listener;
    }



    /**
     * Each text view is hidden when its string is null or empty and shown otherwise; a null
     * argument leaves all four views as they were.
     */
    public void setData(DataGiftAwakeDescResp awakeDescResp) {
        if (awakeDescResp == null) {
            return;
        }
        lottieDescView.setVisibility(TextUtils.isEmpty(awakeDescResp.getLottieDesc()) ? GONE : VISIBLE);
        lottieDescView.setText(awakeDescResp.getLottieDesc());
        cardDescView.setVisibility(TextUtils.isEmpty(awakeDescResp.getCardDesc()) ? GONE : VISIBLE);
        cardDescView.setText(awakeDescResp.getCardDesc());
        iconDescView.setVisibility(TextUtils.isEmpty(awakeDescResp.getIconDesc()) ? GONE : VISIBLE);
        iconDescView.setText(awakeDescResp.getIconDesc());
        supportDescView.setVisibility(TextUtils.isEmpty(awakeDescResp.getSupportDesc()) ? GONE : VISIBLE);
        supportDescView.setText(awakeDescResp.getSupportDesc());
    }
}
