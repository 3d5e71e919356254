/*
 * Full-screen dialog that shows one gift's large card, loads its data through GiftWakePresenter
 * and plays an entry and exit sequence around it. Arguments read in createContentView start
 * loadBigCard. The presenter's answer arrives in showBigCard, which fills GiftBigCardView and
 * builds the flip animations. On devices that are not low-end it then pops the card in, turns it a
 * full circle on the rotate layout and plays a Lottie overlay. The animationLocked flag is shared
 * by entry and exit so that taps and the back key cannot start an exit while another animation
 * owns the views. Card callbacks route to wake requests, live-room and rank-list jumps, and
 * AwakeStyleChooseDialog.
 */
package com.solrino.collect.prinolia.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.prinolia.GiftBigCardView;
import com.solrino.collect.prinolia.awake.AwakeStyleChooseDialog;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.shared.AppContextHolder;
import logging.Logger2;
import liveroom.GiftSendState;
import giftcard.GiftCardCallback;
import event.GiftBigCardEvent;
import res.R;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物展示页面
 */
public class GiftBigCardDialogFragment
        extends BaseMVPDialogFragment<GiftWakePresenter> implements GiftWakeView, View.OnClickListener,
        DialogInterface.OnKeyListener {
    /**
     * "默认样式"(包括点亮、未点亮、可点亮、不可点亮、走马灯展示、满级展示)
     */
    public static final int FROM_TYPE_DEFAULT = 0;
    /**
     * "点亮卡片样式"（只有已点亮之后才能送的走马灯展示）
     */
    public static final int FROM_TYPE_ONE = 1;
    /**
     * "未点亮卡片样式"（只有未点亮之后才能送的走马灯展示）
     */
    public static final int FROM_TYPE_THREE = 3;

    /**
     * "未点亮卡片样式"（未点亮卡片样式 私有）
     */
    private static final int FROM_TYPE_PRIVATE = 3;

    /**
     * "满级卡片样式"
     */
    public static final int FROM_TYPE_FOUR = 4;

    /**
     * 收藏册打开大卡(点亮样式，收藏册角标展示 长按)
     */
    public static final int FROM_TYPE_FIVE = 5;

    /**
     * 聊天魅力值打开大卡(点亮样式，收藏册角标展示 长按)
     */
    public static final int FROM_TYPE_SIX = 6;

    /**
     * 他人处打开大卡(点亮样式，收藏册角标展示 长按)
     */
    public static final int FROM_TYPE_SEVEN = 7;

    /**
     * 8-本命驯兽师点礼物打开大卡（已点亮样式，不展示角标，不展示所有送礼相关 长按）
     */
    public static final int FROM_TYPE_EIGHT = 8;

    /**
     * 9-步行街头条打开大卡 头条样式，不展示角标，展示所有送礼长按相关
     */
    public static final int FROM_TYPE_NINE = 9;

    /**
     * 10-有礼给打开大卡 有礼给样式，不展示角标，可长按
     */
    public static final int FROM_TYPE_TEN = 10;

    /**
     * 11-他人首页打开大卡(不展示角标，展示所有送礼长按相关)
     */
    public static final int FROM_TYPE_ELEVEN = 11;

    /**
     * 12-有礼给卡点亮状态
     */
    public static final int FROM_TYPE_TWELVE = 12;


    /**
     * Bundle keys written by newInstance and read back in readArguments; fromType also picks the
     * card style, the live-room senderId and the tracked show value.
     */
    public static final String TAG = "GiftBigCardDialogFragment";
    public static final String DATA_FROM_TYPE_KEY = "data_from_type";
    public static final String DATA_USER_ID_KEY = "data_user_id";
    public static final String DATA_GIFT_ID_KEY = "data_gift_id";
    private View rootView;
    private GiftBigCardView cardView;
    private RelativeLayout rotateLayout;
    private ImageView rotateBackground;
    private long userId;
    private long giftId;
    private int fromType;
    LottieAnimationView lottieView;

    private RelativeLayout shadowLayout;
    /**
     * Held only in this field, set by newInstance or setCardParam rather than stored in the
     * bundle; onStateChanged falls back to fixed defaults when it is null.
     */
    private DataBigCardParam cardParam;
    private GiftBigCardDialogHelper.GiftBigCardCallback callback;
    /**
     * True while an entry or exit animation owns the card. showBigCard sets it before the pop-in
     * and only the end of cardScaleUpSet clears it. dismissWithAnimation and playCardScaleDown set
     * it again and never clear it, so a second back press or tap during an exit is ignored.
     */
    private boolean animationLocked;

    /**
     * Lottie image folder and composition file, both read from the app's assets in
     * playLottieAnimation.
     */
    private final String imageAssetsFolder = "prinolia_images";
    private final String animationFileName = "prinolia.json";

    /**
     * Rebuilt in setupRotateAnimations each time showBigCard runs. Entry chain: rotateInAnimation,
     * which starts bgScaleUpSet at the half turn, then cardScaleUpSet when it ends. Exit chain:
     * cardScaleDownSet, then rotateOutAnimation, which starts bgScaleDownSet at the half turn,
     * then playCardShrinkOut.
     */
    Rotate3dAnimation rotateInAnimation;
    AnimatorSet bgScaleUpSet;
    AnimatorSet cardScaleUpSet;
    AnimatorSet cardScaleDownSet;
    AnimatorSet bgScaleDownSet;
    Rotate3dAnimation rotateOutAnimation;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before readArguments, which may call cardView.setCardType and starts
        // the load whose result fills cardView.
        rootView = inflater.inflate(R.layout.dialog_gift_big_card, container, false);
        cardView = rootView.findViewById(R.id.view_big_card_rotate);
        shadowLayout = rootView.findViewById(R.id.layout_shadow);
        rotateLayout = rootView.findViewById(R.id.layout_rotate_view);
        rotateBackground = rootView.findViewById(R.id.view_rotatecard_background);
        lottieView = rootView.findViewById(R.id.view_lottie);

        readArguments();
        setListeners();
        return rootView;
    }

    /**
     * 非低端设备才播放卡片动画
     */
    private boolean canPlayCardAnimation() {
        // Low-end devices skip every card animation: showBigCard shows the card without pop-in or
        // flip, and the dismiss paths call showEmptyState directly.
        return !DeviceUtils.isLowEndDevice();
    }

    private void setupRotateAnimations() {
        // Without an application context nothing below is built. On a first call rotateInAnimation
        // then stays null, so showBigCard skips the entry animation and the card just appears.
        if (AppContextHolder.getInstance().getContext() == null) return;

        // Turns the rotate layout from 0 to 360 degrees over one second about the screen center;
        // the update listener swaps which face is visible by angle.
        rotateInAnimation = new Rotate3dAnimation(AppContextHolder.getInstance().getContext(),
                0, 360, DensityUtils.getScreenWidth(cardView.getContext()) * 0.5f, //乘0.5 是取屏幕中心
                DensityUtils.getScreenHeight(cardView.getContext()) * 0.5f, 1.0f, true);
        rotateInAnimation.setDuration(1000);
        rotateInAnimation.setUpdateListener(new Rotate3dAnimation.UpdateListener() {
            @Override
            public void onUpdate(float degree) {
                // Below 90 degrees the front faces the viewer, from 90 to 270 the back image
                // shows, and past 270 the front returns. Each branch acts once on entering its
                // range because it checks current visibility first, so bgScaleUpSet starts once
                // per turn. Example: ticks at 45, 95, 180 and 275 show the front, then the back at
                // 95 with the card preset to 0.85 and bgScaleUpSet started, then the front again
                // at 275.
                if (degree < 90) {
                    if (cardView.getVisibility() != View.VISIBLE) {
                        rotateBackground.setVisibility(View.INVISIBLE);
                        cardView.setVisibility(View.VISIBLE);
                    }
                } else if (degree >= 90 && degree <= 270) {
                    if (rotateBackground.getVisibility() != View.VISIBLE) {
                        rotateBackground.setVisibility(View.VISIBLE);
                        cardView.setVisibility(View.INVISIBLE);
                        // The hidden card is pre-scaled so it reappears past 270 at 0.85, exactly
                        // where cardScaleUpSet begins, with no jump.
                        cardView.setScaleX(0.85f); //弹窗时是 0.6 0.6
                        cardView.setScaleY(0.85f);
                        bgScaleUpSet.start();
                    }
                } else {
                    if (cardView.getVisibility() != View.VISIBLE) {
                        rotateBackground.setVisibility(View.INVISIBLE);
                        cardView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        rotateInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Grows the card to full size; its end listener clears animationLocked, so taps
                // and back presses do nothing until then. Awake tips appear only when the card
                // reports its wake buttons as shown.
                cardScaleUpSet.start();

                if (cardView != null && cardView.isWakeButtonsShown()) {
                    cardView.showAwakeTips();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The back image grows from the 0.6 pop-in scale to the 0.85 the front reappears at, over
        // 400 ms.
        bgScaleUpSet = new AnimatorSet();
        bgScaleUpSet.playTogether(
                ObjectAnimator.ofFloat(rotateBackground, View.SCALE_X, 0.6f, 0.85f).setDuration(400),
                ObjectAnimator.ofFloat(rotateBackground, View.SCALE_Y, 0.6f, 0.85f).setDuration(400)
        );

        cardScaleUpSet = new AnimatorSet();
        cardScaleUpSet.playTogether(
                ObjectAnimator.ofFloat(cardView, View.SCALE_X, 0.85f, 1.f).setDuration(300),
                ObjectAnimator.ofFloat(cardView, View.SCALE_Y, 0.85f, 1.f).setDuration(300)
        );
        cardScaleUpSet.setInterpolator(new DecelerateInterpolator());

        cardScaleUpSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationLocked = false;
            }
        });


        // First step of the reverse flip: 1 down to 0.85 in 300 ms, then startRotateOut.
        cardScaleDownSet = new AnimatorSet();
        cardScaleDownSet.playTogether(
                ObjectAnimator.ofFloat(cardView, View.SCALE_X, 1.f, 0.85f).setDuration(300),
                ObjectAnimator.ofFloat(cardView, View.SCALE_Y, 1.f, 0.85f).setDuration(300)
        );
        cardScaleDownSet.setInterpolator(new DecelerateInterpolator());
        cardScaleDownSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startRotateOut();
            }
        });

        // Mirror of bgScaleUpSet, started by rotateOutAnimation at its half turn.
        bgScaleDownSet = new AnimatorSet();
        bgScaleDownSet.playTogether(
                ObjectAnimator.ofFloat(rotateBackground, View.SCALE_X, 0.85f, 0.6f).setDuration(400),
                ObjectAnimator.ofFloat(rotateBackground, View.SCALE_Y, 0.85f, 0.6f).setDuration(400)
        );



        // Turns from 360 back to 0 about the card's own center, unlike the entry flip about the
        // screen center; fillAfter keeps the final transform on the rotate layout after it ends.
        rotateOutAnimation = new Rotate3dAnimation(AppContextHolder.getInstance().getContext(), 360, 0, cardView.getViewWidth() / 2f, cardView.getViewHeight() / 2f, 1.0f, true);
        rotateOutAnimation.setDuration(1000);
        rotateOutAnimation.setFillAfter(true);
        rotateOutAnimation.setUpdateListener(new Rotate3dAnimation.UpdateListener() {
            @Override
            public void onUpdate(float degree) {
                // Angles run downward here, so the front shows above 270, the back from 90 to 270
                // with bgScaleDownSet started once, and the front again below 90 at 0.6 scale.
                if (degree > 270) {
                    if (cardView.getVisibility() != View.VISIBLE) {
                        rotateBackground.setVisibility(View.INVISIBLE);
                        cardView.setVisibility(View.VISIBLE);
                    }
                } else if (degree >= 90 && degree <= 270) {
                    if (rotateBackground.getVisibility() != View.VISIBLE) {
                        rotateBackground.setVisibility(View.VISIBLE);
                        cardView.setVisibility(View.INVISIBLE);
                        bgScaleDownSet.start();
                    }
                } else {
                    if (cardView.getVisibility() != View.VISIBLE) {
                        cardView.setScaleX(0.6f);
                        cardView.setScaleY(0.6f);
                        rotateBackground.setVisibility(View.INVISIBLE);
                        cardView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        rotateOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the reverse flip hands off to the shared shrink-out, which ends in
                // dismissal.
                playCardShrinkOut();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Shrinks the card from 1 to 0.3 while fading it to transparent over 400 ms, then fades the
     * shadow.
     */
    private void playCardShrinkOut() {
        AnimatorSet shrinkSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(cardView, "scaleX", 1f, 0.3f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(cardView, "scaleY", 1f, 0.3f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(cardView, "alpha", 1f, 0f);
        shrinkSet.setDuration(400);
        shrinkSet.playTogether(animatorX, animatorY, animatorAlpha);
        shrinkSet.start();

        shrinkSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeOutShadow();
            }
        });
    }

    private void fadeOutShadow() {
        // Fades the dim shadow over 400 ms; at its end the Lottie and shadow views are removed
        // from layout and showEmptyState closes the dialog, the last step of every animated exit.
        ObjectAnimator shadowAnimator = ObjectAnimator.ofFloat(shadowLayout, "alpha", 1f, 0f).setDuration(400);
        shadowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieView.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                showEmptyState();
            }
        });
        shadowAnimator.start();
    }

    private void readArguments() {
        // A missing bundle or a giftId of zero or below closes the dialog without loading;
        // otherwise the presenter is asked for the card. Absent keys read as 0, so a missing user
        // id becomes 0, which showBigCard treats as the owner.
        Bundle bundle = getData();
        if (bundle != null) {
            userId = bundle.getLong(DATA_USER_ID_KEY);
            giftId = bundle.getLong(DATA_GIFT_ID_KEY);
            fromType = bundle.getInt(DATA_FROM_TYPE_KEY);
            if (giftId <= 0) {
                showEmptyState();
                return;
            }

            // Types 10 and 12 set the card to type 0 before its data arrives.
            if (fromType == FROM_TYPE_TEN || fromType == FROM_TYPE_TWELVE) {
                cardView.setCardType(0);
            }

            getPresenter().loadBigCard(userId, giftId, fromType);
        } else {
            showEmptyState();
        }
    }

    private void setListeners() {
        // Card taps reach onClick, which ignores the card's own id, so only taps on the root or
        // the shadow close the dialog.
        cardView.setOnClickListener(this);
        cardView.setOnGiftBigCardClickListener(cardClickListener);
        rootView.setOnClickListener(this);
        shadowLayout.setOnClickListener(this);
    }

    /**
     * Receives actions from GiftBigCardView; cleared in onDestroyView.
     */
    private GiftCardCallback cardClickListener = new GiftCardCallback() {

        @Override
        public void onCardClick(DataPrinoLiaBigCard bigCard) {
            if (getPresenter() != null && bigCard != null) {
                // Requests the wake conditions; the answer returns through showWakeCondition.
                getPresenter().loadWakeCondition(bigCard.getGoodsId(), false);
            }
        }

        @Override
        public void onUserClick(Long giftWakeId) {
            // Closes first, then passes the id to the callback from setCallback, if one was set.
            showEmptyState();

            if (callback != null) {
                callback.onResult(giftWakeId);
            }
        }

        @Override
        public void onReceiveClick(DataPrinoLiaBigCard bigCard) {
            if (bigCard == null) {
                return;
            }
            // Cards in the limited light-up state only log and do nothing else.
            if (bigCard.isLimitLightUpStatus()) {
                Logger2.log(TAG, "is limit light gift");
                return;
            }
            // Sending needs a live room. With one, the user enters that room with combo sending on
            // and a senderId chosen by fromType: type 10, type 12, or one shared value for all
            // others. The dialog then closes. Without a room a toast shows and the dialog stays
            // open.
            if (bigCard.getRoomResp() != null) {
                GiftSendState giftSendState = new GiftSendState();
                giftSendState.comboEnabled = true;
                if (fromType == FROM_TYPE_TEN) {
                    // 有礼给，封面样式
                    giftSendState.senderId = 18019L;
                } else if (fromType == FROM_TYPE_TWELVE) {
                    giftSendState.senderId = 18020L;
                } else {
                    giftSendState.senderId = 19001L;
                }

                JumpServiceHub.getInstance()
                        .getLiveJumpService()
                        .jumpToLiveEnter(getContext(), getTrackingPageName(),
                                bigCard.getRoomResp().getRoomId(), giftSendState);
                showEmptyState();
            } else {
                showToastRes(R.string.gift_not_live_not_give);
            }
        }

        @Override
        public void onWakeRequest(DataPrinoLiaBigCard bigCard) {
            if (getPresenter() != null && bigCard != null) {
                // Loads wake data for this goods id; the result returns through showWakeData.
                getPresenter().loadGiftWake(bigCard.getGoodsId());
            }
        }

        @Override
        public void onInfoClick(DataPrinoLiaBigCard bigCard) {
            // The style chooser opens only when the card has awake data, as a child fragment of
            // this dialog.
            if (bigCard.getGoodsAwakeResp() != null) {
                AwakeStyleChooseDialog.show(getChildFragmentManager(), bigCard);
            }
        }

        @Override
        public void onStateChanged(int queryGiftRankType, long goodsId) {
            super.onStateChanged(queryGiftRankType, goodsId);
            // Defaults used when no cardParam was set: receiver -1, page hash 0, source type 1,
            // sub source type 0.
            long receiverId = -1;
            int fromPageHashCode = 0;
            int giftRankListSourceType = 1;
            int subSoruceType = 0;
            if (cardParam != null) {
                receiverId = cardParam.receiveId;
                fromPageHashCode = cardParam.mRootFromPageHashCode;
                giftRankListSourceType = cardParam.sourceType;
                subSoruceType = cardParam.subSourceType;
            }
            // True only for the full sub source of the collect-book, origin-place or atlas-task
            // source; the rank-list service receives its negation as the last argument. The dialog
            // closes right after the jump.
            boolean enableJump = (giftRankListSourceType == DataBigCardParam.SOURCE_TYPE_COLLECT_BOOK
                    && subSoruceType == DataBigCardParam.SUB_SOURCE_TYPE_COLLECT_BOOK_FULL)
                    || (giftRankListSourceType == DataBigCardParam.SOURCE_TYPE_ORIGIN_PLACE
                    && subSoruceType == DataBigCardParam.SUB_SOURCE_TYPE_ORIGIN_PLACE_FULL)
                    || (giftRankListSourceType == DataBigCardParam.SOURCE_TYPE_ATLAS_TASK
                    && subSoruceType == DataBigCardParam.SUB_SOURCE_TYPE_ATLAS_TASK_FULL)? true : false;
            ServiceLocator.getInstance().getGiftModuleService().jumpToGiftRankList(getContext(), queryGiftRankType,
                    goodsId, receiverId, fromPageHashCode, giftRankListSourceType,
                    !enableJump);
            //点击礼物大卡的排行榜，同时关闭大卡列表
            dismissAllowingStateLoss();

            Logger2.log(TAG, "jump to giftRankList : receiveId = " + receiverId + "pageCode="
                    + fromPageHashCode + "type=" + queryGiftRankType + "goodsId=" + goodsId + "sourceType=" + giftRankListSourceType);
        }
    };

    /**
     * Only the two ids and fromType go into the bundle; the card param is set on the instance
     * directly.
     */
    public static GiftBigCardDialogFragment newInstance(long userId, long giftId, int fromType, DataBigCardParam param) {
        GiftBigCardDialogFragment fragment = new GiftBigCardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(DATA_USER_ID_KEY, userId);
        bundle.putLong(DATA_GIFT_ID_KEY, giftId);
        bundle.putInt(DATA_FROM_TYPE_KEY, fromType);
        fragment.setData(bundle);
        fragment.setCardParam(param);
        return fragment;
    }

    private void startRotateOut() {
        // Runs on the rotate layout so the card and the back image turn together.
        rotateLayout.startAnimation(rotateOutAnimation);
    }

    private void dismissWithAnimation() {
        // While the card reports a succeeded wake, neither tap nor back key can close the dialog.
        if (cardView != null && cardView.isWakeSucceeded()) { //如果在播放唤醒动画，不能立即关闭弹窗
            Logger2.log(TAG, "wake anim running...");
            return;
        }

        // The animated exit goes straight to playCardShrinkOut rather than the reverse flip, and
        // does nothing while animationLocked is set, including during the entry sequence; low-end
        // devices close at once. Past the wake check, awake tips are dismissed in every case.
        if(canPlayCardAnimation()) {
            if (!animationLocked) {
                // A running Lottie overlay is cancelled and hidden so it does not play over the
                // shrinking card.
                if (lottieView != null && lottieView.isAnimating()) {
                    lottieView.cancelAnimation();
                    lottieView.setVisibility(View.GONE);
                }

                animationLocked = true;

                playCardShrinkOut();
            }
        }else {
            showEmptyState();
        }

        if (cardView != null) {
            cardView.dismissAwakeTips(false);
        }
    }



    @Override
    protected GiftWakePresenter createPresenter() {
        return new GiftWakePresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * Receives the wake id passed on by onUserClick.
     */
    public void setCallback(GiftBigCardDialogHelper.GiftBigCardCallback callback) {
        this.callback = callback;
    }

    public void setCardParam(DataBigCardParam cardParam) {
        this.cardParam = cardParam;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the dialog window edge-to-edge, centered and full screen with a fade window
        // animation, and routes keys to onKey.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowCompat.setDecorFitsSystemWindows(window, false);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.LibraryAnimaAlpha);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The card's own taps never close the dialog; the root and shadow, the other views using
        // this listener, start the animated exit.
        if (v.getId() == R.id.view_big_card_rotate) {
            return;
        }
        dismissWithAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog);
    }

    /**
     * Reverse-flip exit: card 1 to 0.85, then rotateOutAnimation, then the shared shrink and
     * shadow fade. Same lock and device checks as dismissWithAnimation, and it also returns when
     * the sets were never built.
     */
    private void playCardScaleDown() {

        if (canPlayCardAnimation()) {

            if (cardScaleDownSet == null || animationLocked) return;

            if (lottieView != null && lottieView.isAnimating()) {
                lottieView.cancelAnimation();
                lottieView.setVisibility(View.GONE);
            }

            animationLocked = true;

            cardScaleDownSet.start();
        }else {
            showEmptyState();
        }


    }

    private void playLottieAnimation() {
        // Runs after the pop-in, so it returns quietly if the view or context is already gone.
        if (lottieView == null || getContext() == null) {
            return;
        }

        lottieView.setVisibility(View.VISIBLE);
        // Safe mode is turned on only from API 28 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lottieView.setSafeMode(true);
        }


        lottieView.setRenderMode(RenderMode.HARDWARE);

        lottieView.setImageAssetsFolder(imageAssetsFolder);
        // The composition loads asynchronously and playback starts only once it arrives; the end
        // listener hides the view and removes itself so it runs once.
        LottieCompositionFactory.fromAsset(getContext(), animationFileName).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                Logger2.log(TAG, "lottie composition loaded");
                lottieView.setComposition(result);
                lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationResume(Animator animation) {
                        super.onAnimationResume(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Logger2.log(TAG, "onAnimationEnd");
                        lottieView.setVisibility(View.GONE);
                        lottieView.removeAnimatorListener(this);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        Logger2.log(TAG, "onAnimationStart");
                    }
                });
                lottieView.playAnimation();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the card's data and drops the click listener when the view is destroyed.
        if (cardView != null) {
            cardView.releaseData();
        }
        cardClickListener = null;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftBigCardEvent event) {
        if (event == null) {
            return;
        }
        if (cardView != null) {
            cardView.onRefreshEvent(event.getEventType(), event.getEventValue());
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back arrives as both key-down and key-up; the first starts the exit and sets
        // animationLocked, so on capable devices the second is ignored. Returning true consumes
        // the key, so the dialog never takes its own back close, even when a succeeded wake blocks
        // the exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissWithAnimation();
            return true;
        }
        return false;
    }

    @Override
    public void showWakeCondition(boolean success, DataGiftWakeCondition data) {
        // Success updates the card's wake state; failure still hands the returned conditions to
        // the card. Null data or a missing card is ignored.
        if (cardView != null && data != null) {
            if (success) {
                cardView.updateWakeCard(data);
            } else {
                cardView.setGiftWakeCondition(data);
            }
        }
    }

    @Override
    public void showBigCard(DataPrinoLiaBigCard bigCard) {
        if (isDetached()) return;

        if (cardView != null) {
            // The viewer counts as owner when no user id was given (0) or it equals the signed-in
            // account id; only the owner gets awake enabled.
            boolean isOwner = userId == 0 || userId == ServiceLocator.getInstance().getAccountService().getUid();
            cardView.setAwakeEnabled(isOwner)
                    .setStyleCode(fromType)
                    .setData(bigCard);
            cardView.setVisibility(View.VISIBLE);
            setupRotateAnimations();
            if (canPlayCardAnimation() && rotateInAnimation != null) {
                // Entry: the card scales from 0 to 0.6 and fades in over 500 ms, then the flip and
                // the Lottie overlay start. animationLocked stays set until cardScaleUpSet ends,
                // about 1.8 s later (500 + 1000 + 300 ms).
                animationLocked = true;
                cardView.setScaleX(0);
                cardView.setScaleY(0);

                AnimatorSet set = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(cardView, "scaleX", 0f, 0.6f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(cardView, "scaleY", 0f, 0.6f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(cardView, "alpha", 0, 1f);
                set.setDuration(500);
                set.playTogether(scaleX, scaleY, alpha);
                set.start();
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (rotateLayout != null && rotateInAnimation != null) {
                            rotateLayout.startAnimation(rotateInAnimation);
                        }
                        playLottieAnimation();
                    }
                });
            }

            DataPrinoLiaFrame rotateBgPic = bigCard.getRotateBgPic();
            // The back-face image loads at the card's view size, with a placeholder until it
            // arrives.
            if (rotateBgPic != null && rotateBackground != null) {
                ImageLoader2.getInstance()
                        .displayImage(rotateBackground, rotateBgPic.getMediumPicUrl(), ImageOptions
                                .create()
                                .placeholder(R.drawable.base_bg_gift_big_card_reverse)
                                .resize(cardView.getViewWidth(), cardView.getViewHeight())
                        );
            }
        }
        // The card show is tracked with fromType, even when cardView is gone.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("fromType", String.valueOf(fromType));
        getPresenter().trackCardShow(getContext(), map);
    }

    @Override
    public void showEmptyState() {
        // Closing is skipped when there is no activity or it is finishing; allowing state loss
        // lets it close after state was saved.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void showLoadFailed() {
        // A load failure only closes the card's wake confirmation; the dialog stays open.
        if (cardView != null) {
            cardView.dismissWakeConfirm();
        }
    }

    @Override
    public void showWakeData(DataGiftWake data) {
        // Hands the wake result to the card; while the card reports it as succeeded,
        // dismissWithAnimation refuses to close.
        if (cardView != null) {
            cardView.onWakeSuccess(data);
        }
    }


}
