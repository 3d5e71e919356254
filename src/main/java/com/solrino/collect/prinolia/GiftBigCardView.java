/*
 * Shows one gift card as a sized stack of frame, background, name, info, moral text, race type,
 * label and button group, all filled from a single card object by setData, and runs the card's
 * wake flow on top of it. setData sizes the card first in setCardStyle, because the isBigFrame
 * flag, pixel sizes and image options it computes are read by every later setter.
 * setGiftWakeCondition then overlays a CardWakeView and a mask and swaps which content is visible
 * through a shared GiftWakeAnimHelper. onWakeSuccess plays a light overlay and a success overlay,
 * and the success view's "know" click fades them and brings the card content back after 400 ms.
 * Clicks from child views arrive through CardWakeCallback and are forwarded to one outer listener;
 * the helper exists only between setData and resetViewsAlpha, and the wake methods do nothing
 * without it.
 */
package com.solrino.collect.prinolia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.config.AppResources;
import kotlin.jvm.functions.Function0;
import app.router.UxRouter;
import app.shared.AppContextHolder;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.prinolia.wake.CardWakeView;
import com.solrino.collect.prinolia.wake.GiftWakeAnimHelper;
import com.solrino.collect.prinolia.wake.GiftWakeConfirmDialog;
import com.solrino.collect.prinolia.wake.WakeSuccessFgView;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.awake.DataGiftRaceConditionResp;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DensityUtils;

import logging.Logger2;
import callback.CardWakeCallback;
import event.GiftBigCardEvent;

import java.util.HashMap;

import kotlin.Unit;

/**
 * Serves as the CardWakeCallback for its own children (info view, button group, wake card) and
 * exposes the same interface outward through setOnGiftBigCardClickListener.
 */
public class GiftBigCardView extends ConstraintLayout implements CardWakeCallback {

    /**
     * Card type read from the card_type XML attribute, defaulting to this value; a card of type 0
     * is always laid out in the big style by isBigStyle.
     */
    public static final int CARD_TYPE_BIG = 0;
    /**
     * The centre type shows only the left button of the button group in the wake animations, where
     * the big type shows both.
     */
    public static final int CARD_TYPE_CENTRE = 1;

    private static final String TAG = "GiftBigCardView";

    /**
     * Prefix for the per-user preference key; the logged-in uid is appended and the stored value
     * is the time in millis at which the awake tips bubble was last closed.
     */
    private static final String AWAKE_TIPS_CLOSE_TIME_KEY = "TIPS_AWAKE_CLOSE_TIME";
    private FrameLayout bgContainer;
    private ImageView bgImage;
    private ImageView frameImage;
    private ScrollView infoScrollView;
    private GiftBigCardLabelView labelView;
    private GiftBigCardInfoView infoView;
    private GiftBigCardMoralView moralView;
    private GiftBigCardNameView nameView;
    private GiftBigCardButtonGroupView buttonGroupView;
    private GiftBigCardTypeView typeView;

    /**
     * Glow overlay created in addLightImage on wake success; lightAnimEndListener detaches it and
     * nulls it when the light animation ends.
     */
    private ImageView awakeImage;
    /**
     * Awake background placed inside bgContainer at alpha 0, so it stays invisible until
     * layoutWakeViews hands it to the helper for a cross-fade.
     */
    private ImageView awakeBgImage;
    /**
     * Wake overlay created on the first setGiftWakeCondition and dropped again by resetViewsAlpha.
     */
    private CardWakeView wakeCardView;
    /**
     * Created together with awakeBgImage and reused on every re-add, so the match-parent size is
     * applied each time it goes back into bgContainer.
     */
    private ViewGroup.LayoutParams awakeBgLayoutParams;
    /**
     * Overlay image shown over the lower part of the frame while the wake card is visible.
     */
    private ImageView wakeMaskImage;
    /**
     * 获取礼物卡牌的唤醒数据
     */
    private DataGiftWakeCondition wakeCondition;
    /**
     * 当前礼物卡牌的数据
     */
    private DataPrinoLiaBigCard cardData;

    private View rootView;

    /**
     * 大视图 宽 高
     */
    private int viewHeight;
    private int viewWidth;

    private ImageOptions imageOptions;

    private Typeface typeface;

    private GiftBigCardAwakeTipsBubble awakeTipsBubble;

    /**
     * Only read by isBigStyle: a pet-type card with style code 7 gets the big frame.
     */
    private int styleCode;

    /**
     * Set by setCardStyle and read by the frame, background, moral and button group setters, so it
     * must be computed before them.
     */
    private boolean isBigFrame;

    /**
     * When true, addAwakeBackground may run, and any card that has awake data is laid out big.
     */
    private boolean awakeEnabled;

    /**
     * The content size is the card size minus the frame border; it is filled in by setCardStyle
     * and is zero before the first setData.
     */
    private int contentWidth;
    private int contentHeight;
    private int backgroundHeight;

    private WakeSuccessFgView wakeSuccessView;

    private FrameLayout maskContainer;
    private ImageView maskImage;

    private TextView unlightTextView;

    private ImageView limitIconView;

    private GiftWakeConfirmDialog wakeConfirmDialog;

    /**
     * Outer receiver of all forwarded callbacks; releaseData sets it to null, after which clicks
     * are dropped.
     */
    private CardWakeCallback clickListener;

    /**
     * Cached layout params, so re-adding a decoration reuses the constraints built when it was
     * first created.
     */
    private LayoutParams maskLayoutParams;
    private LayoutParams unlightLayoutParams;
    private LayoutParams limitLayoutParams;
    /**
     * True from onWakeSuccess until the success overlay reports its animation end, or cleared at
     * once if there is no success overlay.
     */
    private boolean wakeSucceeded;

    public GiftBigCardView(@NonNull Context context) {
        this(context, null);
    }

    public GiftBigCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews reads the card_type attribute and inflates the layout into this view before any
     * setter can run.
     */
    public GiftBigCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }


    /**
     * Creates the wake mask once, with zero width so it spans the frame between its start and end
     * constraints and sits 20 dp above the frame's bottom.
     */
    private void addWakeMaskView() {
        if (getContext() == null) {
            return;
        }

        if (wakeMaskImage == null) {
            wakeMaskImage = new ImageView(getContext());
            wakeMaskImage.setImageResource(AppResources.DrawableRes.base_bg_wake_mask);

            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.bottomToBottom = frameImage.getId();
            params.startToStart = frameImage.getId();
            params.endToEnd = frameImage.getId();
            params.bottomMargin = DensityUtils.dp2px(20);
            wakeMaskImage.setLayoutParams(params);
        }

        removeFromParents(wakeMaskImage);
        // Inserts the mask just above infoScrollView in drawing order; if infoScrollView is not a
        // direct child, indexOfChild gives -1 and the mask goes to index 0.
        addView(wakeMaskImage, Math.min(indexOfChild(infoScrollView) + 1, getChildCount()));
    }

    /**
     * Runs the success sequence in order: update the card data so the light animation's end
     * listener loads the awakened frame, hide the wake content, then add the light and success
     * overlays. The success overlay is added last, so it draws above everything else.
     */
    public void onWakeSuccess(DataGiftWake wakeData) {
        if (wakeData == null || wakeData.getGiftCardResp() == null) {
            Logger2.log(TAG, "wake Success card data is null");
            return;
        }

        // The confirm dialog's confirm click does not close it, so it is closed here once the wake
        // has succeeded.
        if (wakeConfirmDialog != null && wakeConfirmDialog.isShowing()) {
            wakeConfirmDialog.dismiss();
        }

        DataGoodsAwakeResp dataAwake = wakeData.getGiftCardResp().getGoodsAwakeResp();
        // Missing awake data keeps the card's previous awake state, and setWakeData will then skip
        // the frame swap.
        if (dataAwake != null) {
            cardData.setGoodsAwakeResp(dataAwake);
        }

        // Tracking reads the wakeCondition stored by setGiftWakeCondition, not the success
        // payload.
        trackWakeSuccess();

        wakeSucceeded = true;

        // The mask goes back over the background because startMaskWake later plays its animation
        // when the user taps "know".
        addMaskView();
        bindWakeHelperViews();
        addLightImage();
        startLightAnimation();
        showWakeSuccessView(wakeData);
        resetWakeSuccess();
    }

    /**
     * Reuses an existing overlay after detaching it. The helper and the click listener are bound
     * only when a new one is built, which happens after resetViewsAlpha or successAnimEndListener
     * has nulled the field.
     */
    private void showWakeSuccessView(DataGiftWake wakeData) {
        if (wakeSuccessView != null) {
            removeFromParents(wakeSuccessView);
        } else {
            wakeSuccessView = new WakeSuccessFgView(getContext());
            wakeSuccessView.setGiftWakeAnimHelper(wakeHelper);
            wakeSuccessView.setOnFgClickListener(wakeSuccessListener);
        }
        // addView without an index appends the overlay as the last child, so it draws on top.
        addView(wakeSuccessView);

        wakeSuccessView.setData(wakeData.getGiftAwakeDescResp());
    }

    /**
     * Prepares the awake background only for a card that has awake data and is not yet awakened
     * while awake is enabled; awakened cards show their awake picture in bgImage instead.
     */
    private void addAwakeBackground(DataPrinoLiaBigCard card) {
        if (getContext() == null) {
            return;
        }

        if (!awakeEnabled || card == null || card.getGoodsAwakeResp() == null || card.getGoodsAwakeResp().isAwakened()) {
            return;
        }

        if (awakeBgImage == null) {
            awakeBgImage = new ImageView(getContext());
            awakeBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
            awakeBgImage.setImageResource(AppResources.DrawableRes.base_bg_gift_card);
            awakeBgLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        removeFromParents(awakeBgImage);
        // Alpha 0 keeps the image hidden while its picture loads, until showAwakeBackground fades
        // it in.
        awakeBgImage.setAlpha(0F);
        bgContainer.addView(awakeBgImage, indexOfChild(bgImage), awakeBgLayoutParams);

        // Uses the shared imageOptions from setCardStyle, so it gets the same placeholder and
        // content-area size as bgImage.
        ImageLoader2.getInstance().display(awakeBgImage, card.getGoodsAwakeResp().getPicUrl(), imageOptions);
    }

    /**
     * A second success reuses the glow image and only moves it back to the top of the drawing
     * order.
     */
    private void addLightImage() {
        if (awakeImage != null) {
            removeFromParents(awakeImage);
            addView(awakeImage);
            return;
        }

        awakeImage = new ImageView(getContext());
        // Zero width and height with all four sides tied to the frame make the glow match the
        // frame's bounds.
        LayoutParams params = new LayoutParams(0, 0);
        if (frameImage != null) {
            params.startToStart = frameImage.getId();
            params.endToEnd = frameImage.getId();
            params.topToTop = frameImage.getId();
            params.bottomToBottom = frameImage.getId();
        }
        awakeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        awakeImage.setImageResource(AppResources.DrawableRes.base_bg_gift_card_frame_big_light);
        // Scaling by 1.5 about the centre makes the glow reach 25% of the frame's width and height
        // past each edge.
        awakeImage.setScaleX(1.5F);
        awakeImage.setScaleY(1.5F);
        addView(awakeImage, params);

    }

    /**
     * Places a 68×62 dp limit badge 174 dp below the top and 22 dp in from the right edge of the
     * background container.
     */
    private void addLimitIcon() {
        if (getContext() == null) {
            return;
        }

        if (limitIconView == null) {
            limitIconView = new ImageView(getContext());
            limitIconView.setImageResource(AppResources.DrawableRes.base_icon_gift_card_limit);
            limitLayoutParams = new LayoutParams(DensityUtils.dp2px(68), DensityUtils.dp2px(62));
            limitLayoutParams.topMargin = DensityUtils.dp2px(174);
            limitLayoutParams.rightMargin = DensityUtils.dp2px(22);
            limitLayoutParams.topToTop = bgContainer.getId();
            limitLayoutParams.rightToRight = bgContainer.getId();
        }
        removeFromParents(limitIconView);
        // The badge is inserted just above nameView so that it draws over the name.
        addView(limitIconView, Math.min(indexOfChild(nameView) + 1, getChildCount()), limitLayoutParams);
    }

    /**
     * Builds a full-size mask image inside a FrameLayout once. The container is sized to
     * bgContainer through four constraints with a zero size, so the mask covers exactly the
     * background area.
     */
    private void addMaskView() {
        if (getContext() == null) {
            return;
        }

        if (maskImage == null) {
            maskImage = new ImageView(getContext());
            maskImage.setImageResource(AppResources.DrawableRes.base_bg_gift_card_mask);
            maskImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            maskImage.setLayoutParams(layoutParams);
        }

        // The image goes into the container only when the container is first built; later calls
        // just move the whole container.
        if (maskContainer == null) {
            maskContainer = new FrameLayout(getContext());
            removeFromParents(maskImage);
            maskContainer.addView(maskImage);
        }

        if (maskLayoutParams == null) {
            maskLayoutParams = new LayoutParams(0, 0);
            maskLayoutParams.topToTop = bgContainer.getId();
            maskLayoutParams.bottomToBottom = bgContainer.getId();
            maskLayoutParams.leftToLeft = bgContainer.getId();
            maskLayoutParams.rightToRight = bgContainer.getId();
        }

        removeFromParents(maskContainer);
        // The container is placed above infoScrollView, so the card info is drawn under the mask.
        addView(maskContainer, Math.min(indexOfChild(infoScrollView) + 1, getChildCount()), maskLayoutParams);
    }

    /**
     * Shows the not-lit-up badge of 188×49.5 dp below the name, centred on the background by its
     * left and right constraints.
     */
    private void addUnlightText() {
        if (getContext() == null) {
            return;
        }

        if (unlightTextView == null) {
            unlightTextView = new TextView(getContext());
            unlightTextView.setBackgroundResource(AppResources.DrawableRes.base_bg_gift_un_light_up_progress);
            unlightTextView.setGravity(Gravity.CENTER);
            unlightTextView.setIncludeFontPadding(false);
            unlightTextView.setText(ResourceUtils2.getString(AppResources.StringRes.base_gift_un_light_up));
            unlightTextView.setTextColor(ResourceUtils2.getColor(AppResources.Color2.white));
            // setTextSize with a single argument is in sp units.
            unlightTextView.setTextSize(20);
            if (typeface != null) {
                unlightTextView.setTypeface(typeface);
            }

            unlightLayoutParams = new LayoutParams(DensityUtils.dp2px(188), DensityUtils.dp2px(49.5f));
            unlightLayoutParams.topToBottom = nameView.getId();
            unlightLayoutParams.leftToLeft = bgContainer.getId();
            unlightLayoutParams.rightToRight = bgContainer.getId();
        }

        removeFromParents(unlightTextView);
        // Inserted just above maskContainer so the text draws over the mask; callers add the mask
        // first for this index to be meaningful.
        addView(unlightTextView, Math.min(indexOfChild(maskContainer) + 1, getChildCount()), unlightLayoutParams);
    }

    /**
     * Does nothing until setGiftWakeCondition has built the wake card; otherwise it moves the card
     * back to the top of the drawing order.
     */
    public void addWakeCardView() {
        if (wakeCardView == null) {
            return;
        }

        removeFromParents(wakeCardView);
        addView(wakeCardView);

    }

    public void initViews(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after the card type is read, because it is a pooled
        // resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.GiftBigCardView);
        cardType = typedArray.getInt(AppResources.StyleableRes.GiftBigCardView_card_type, CARD_TYPE_BIG);
        typedArray.recycle();

        // Inflating with this view as the root attaches the layout's children here and returns
        // this view itself, so rootView is this view.
        rootView = View.inflate(getContext(), AppResources.LayoutRes.layout_gift_big_card, this);

        bgContainer = rootView.findViewById(AppResources.IdRes.view_bg_container);
        bgImage = rootView.findViewById(AppResources.IdRes.iv_bg);
        frameImage = rootView.findViewById(AppResources.IdRes.iv_bg_frame);
        labelView = rootView.findViewById(AppResources.IdRes.view_gift_label);
        infoScrollView = rootView.findViewById(AppResources.IdRes.core_info_layout);
        infoView = rootView.findViewById(AppResources.IdRes.view_gift_info);
        moralView = rootView.findViewById(AppResources.IdRes.view_gift_moral);
        typeView = rootView.findViewById(AppResources.IdRes.view_gift_race);
        nameView = rootView.findViewById(AppResources.IdRes.view_gift_name);
        buttonGroupView = rootView.findViewById(AppResources.IdRes.view_gift_button);

        // Looks up the font service by route path; without the service or the typeface, every text
        // keeps its default font. The same typeface is later passed to the name, the button group
        // and the unlit text.
        IFontService service = (IFontService) UxRouter.getInstance().getProviderByPath("/collect/font");
        if (service != null) {
            typeface = service.loadTypefaceSafe(context, "jiuzhouzhenshu");
            if (typeface != null) {
                moralView.setTypeface(typeface);
                typeView.setTypeface(typeface);
            }
        }

        // Registering this view lets clicks from the info and button children pass through
        // onCardClick, onWakeClick and the other overrides before they reach the outer listener.
        infoView.setGiftBigCardClickListener(this);
        buttonGroupView.setGiftBigCardClickListener(this);
    }

    private int cardType;

    /**
     * Has no visible effect until the next setData, which reads cardType in isBigStyle and in the
     * label and button setters.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }


    /**
     * Returns this for chaining before setData; the value is only read while setData lays the card
     * out.
     */
    public GiftBigCardView setStyleCode(int styleCode) {
        this.styleCode = styleCode;
        return this;
    }

    public GiftBigCardView setAwakeEnabled(boolean awakeEnabled) {
        this.awakeEnabled = awakeEnabled;

        return this;
    }

    public int getCardType() {
        return cardType;
    }

    /**
     * Sizes the card from the screen and stores the results in fields that later setters read. For
     * example, a phone whose shorter side is 1080 px at 3 px per dp gets width 1080 − 90 = 990. A
     * centre card is then 990 × 942 / 678 = 1375 px high, and a big card is 1588 px.
     */
    private void setCardStyle(DataPrinoLiaBigCard cardData) {
        if (cardData == null || getContext() == null) {
            return;
        }


        // Taking the shorter of the screen's width and height keeps the card the same size in
        // either orientation.
        int screenWidth = Math.min(com.solrino.base.utils.DensityUtils.getScreenWidth(AppContextHolder.getInstance().context),
                com.solrino.base.utils.DensityUtils
                        .getScreenHeight(AppContextHolder.getInstance().context));
        if (DeviceUtils.isTablet(getContext())) {
            int sWidth = (int) (screenWidth / 2f);
            this.viewWidth = sWidth;
        } else {
            this.viewWidth = screenWidth - DensityUtils.dp2px(15) * 2;
        }


        int cardHeight = 942;
        isBigFrame = false;
        if (isBigStyle(cardData)) {
            isBigFrame = true;
            cardHeight = 1088;
        }

        // The frame art is 678 units wide, so the height keeps its aspect ratio of 942 or 1088
        // units.
        this.viewHeight = (int) (viewWidth * (cardHeight / 678f));

        // rootView is this view, so these are the params from its parent; they are null before it
        // is attached, and the size is then not applied.
        ViewGroup.LayoutParams rootViewLayoutParams = rootView.getLayoutParams();
        if (rootViewLayoutParams != null) {
            rootViewLayoutParams.width = viewWidth;
            rootViewLayoutParams.height = viewHeight;
        }

        // Continuing the example: contentHeight is 1375 − 42 = 1333, contentWidth is 990 − 30 =
        // 960, and a centre card's background height is 1333 − 51 = 1282. A big card reserves 297
        // px at the bottom, giving 1546 − 297 = 1249.
        contentHeight = viewHeight - DensityUtils.dp2px(14);

        int bottomDisdance = DensityUtils.dp2px(isBigFrame ? 99 : 17);
        contentWidth = viewWidth - DensityUtils.dp2px(10);
        backgroundHeight = contentHeight - bottomDisdance;

        // These options are shared by bgImage and awakeBgImage; they resize pictures to the
        // content area rather than to the whole card.
        imageOptions = ImageOptions.create()
                .placeholder(AppResources.DrawableRes.base_bg_gift_card)
                .resize(contentWidth, backgroundHeight);
    }

    /**
     * Zero until setData has run setCardStyle.
     */
    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    /**
     * Picks the awakened frame for an awakened card and the card's own frame otherwise; big cards
     * load the max frame URL and centre cards the medium one. The local options resize to the full
     * card width, unlike the background.
     */
    private void setFrameStyle(DataPrinoLiaBigCard cardData) {
        if (cardData == null) {
            frameImage.setImageResource(isBigFrame ? AppResources.DrawableRes.base_bg_gift_card_frame_big
                    : AppResources.DrawableRes.base_bg_gift_card_frame_centre);
            return;
        }

        DataPrinoLiaFrame dataFrame;

        if (cardData.getGoodsAwakeResp() != null && cardData.getGoodsAwakeResp().isAwakened()) {
            dataFrame = cardData.getGoodsAwakeResp().getFrame();
        } else {
            dataFrame = cardData.getFrame();
        }

        if (dataFrame != null) {
            ImageOptions imageOptions = ImageOptions.create()
                    .placeholder(isBigFrame ? AppResources.DrawableRes.base_bg_gift_card_frame_big
                            : AppResources.DrawableRes.base_bg_gift_card_frame_centre)
                    .resize(viewWidth, contentHeight);
            String timeLinePic = isBigFrame ? dataFrame.getMaxFrameUrl() : dataFrame.getMediumFrameUrl();
            ImageLoader2.getInstance().display(frameImage, timeLinePic, imageOptions);
        } else {
            frameImage.setImageResource(isBigFrame ? AppResources.DrawableRes.base_bg_gift_card_frame_big
                    : AppResources.DrawableRes.base_bg_gift_card_frame_centre);
        }
    }

    private void setCardName(DataPrinoLiaBigCard cardData) {
        if (nameView != null) {
            nameView.setData(PrinoLiaHolder.enabled, cardData, typeface);
        }
    }

    private void setCardInfo(DataPrinoLiaBigCard cardData) {
        if (infoScrollView != null) {
            // Scrolls back to the top so a newly bound card does not open at the previous card's
            // scroll position.
            infoScrollView.scrollTo(0, 0);
        }

        if (infoView != null) {
            infoView.setData(cardData);
        }
    }

    private void setGiftRace(DataPrinoLiaBigCard cardData) {
        if (typeView != null) {
            typeView.setData(cardData);
        }
    }

    /**
     * Detaches any awake background left by the previous card before the new card decides whether
     * it needs one.
     */
    private void setGiftBackground(DataPrinoLiaBigCard cardData) {
        removeFromParents(awakeBgImage);

        if (cardData == null) {
            return;
        }

        // Restores full opacity and unit scale on bgImage, because the wake cross-fade may have
        // changed them on this reused view.
        bgImage.setAlpha(1F);
        bgImage.setScaleX(1F);
        bgImage.setScaleY(1F);

        ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
        // The big frame lets the background run to the bottom, while the centre frame keeps a 9 dp
        // gap.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            if (isBigFrame) {
                params.bottomMargin = 0;
            } else {
                params.bottomMargin = DensityUtils.dp2px(9);
            }
        }

        // An awakened card shows its awake picture only while its awake style is enabled;
        // otherwise the normal background is shown.
        if (cardData.getGoodsAwakeResp() != null && cardData.getGoodsAwakeResp().isAwakened() && cardData.getGoodsAwakeResp().isEnableAwakeStyle()) {
            ImageLoader2.getInstance().display(bgImage, cardData.getGoodsAwakeResp().getPicUrl(), imageOptions);
        } else {
            ImageLoader2.getInstance().display(bgImage, cardData.getBackgroundPicUrl(), imageOptions);
        }

        // Adds the hidden awake background only for not-yet-awakened cards, ready for
        // layoutWakeViews.
        addAwakeBackground(cardData);
    }

    private void setGiftLabel(DataPrinoLiaBigCard cardData) {
        if (labelView != null) {
            labelView.setData(cardType, cardData);
        }
    }

    private void setGiftMoral(DataPrinoLiaBigCard cardData) {
        if (moralView != null) {
            moralView.setGiftMoralViewStyle(isBigFrame);
            moralView.setData(cardData);
        }
    }

    /**
     * Big style applies for card type 0, for any card with awake data while awake is enabled, or
     * for a pet card with style code 7. For example, a centre card that has awake data becomes big
     * once setAwakeEnabled(true) has been called.
     */
    private boolean isBigStyle(DataPrinoLiaBigCard cardData) {
        return (cardType == 0) || (awakeEnabled && cardData.getGoodsAwakeResp() != null) || (cardData.isPetType() && styleCode == 7);
    }


    public void setOnGiftBigCardClickListener(CardWakeCallback callback) {
        this.clickListener = callback;
    }

    /**
     * A null card is ignored and keeps the previous binding. The helper is created here because
     * resetViewsAlpha releases it, and the wake methods return early without it.
     */
    public void setData(DataPrinoLiaBigCard cardData) {
        if (cardData == null) {
            return;
        }

        if (wakeHelper == null) {
            wakeHelper = new GiftWakeAnimHelper();
        }

        this.cardData = cardData;
        // Must run first: it sets isBigFrame, the size fields and imageOptions, which the frame,
        // background, moral and button setters read.
        setCardStyle(cardData);
        setFrameStyle(cardData);
        // Runs before the name and background are bound; it only re-adds decorations and positions
        // them relative to nameView and bgContainer, which exist from inflation.
        setLightStyle(cardData);

        setCardName(cardData);
        setGiftRace(cardData);
        setCardInfo(cardData);
        setGiftLabel(cardData);
        setGiftMoral(cardData);
        setGiftBackground(cardData);
        // The button group's visibility flag is the big-frame flag, so centre cards pass false
        // here.
        updateButtonGroup(isBigFrame, cardData);
    }

    private void updateButtonGroup(boolean visible, DataPrinoLiaBigCard cardData) {
        if (buttonGroupView != null) {
            buttonGroupView.setData(visible, awakeEnabled, cardType, typeface, cardData);
        }
    }

    private void setLightStyle(DataPrinoLiaBigCard cardData) {
        // Clears every light-state decoration first, so a reused view does not keep the previous
        // card's badge or mask.
        removeFromParents(limitIconView, maskContainer, unlightTextView);

        if (cardData == null) {
            return;
        }

        // A limit status takes precedence; the mask and the unlit text appear only for unlit cards
        // without it.
        if (cardData.isLimitLightUpStatus()) {
            addLimitIcon();
        } else if (cardData.isUnLightUpStatus()) {
            addMaskView();
            addUnlightText();
        }
    }

    /**
     * 移除某些view
     */
    private void removeFromParents(View... views) {
        // Null arrays and null entries are skipped, and views without a ViewGroup parent are left
        // as they are, so calling it with views never created or never attached does nothing.
        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    @Override
    public void onCardClick(DataPrinoLiaBigCard cardData) {
        dismissAwakeTips(true);
        if (clickListener != null) {
            clickListener.onCardClick(cardData);
        }

        trackWakeClick(cardData.getGoodsId());
    }

    @Override
    public void onWakeClick() {
        if (wakeCondition == null) {
            return;
        }

        if (wakeCondition.getGiftRaceConditionResp() != null && wakeCondition.getGiftRaceConditionResp().getFragmentId() != 0) {
            String name = cardData != null ? cardData.getName() : null;
            showWakeConfirmDialog(name, wakeCondition.getGiftRaceConditionResp());
        } else {
            onWakeRequest(cardData);
        }
    }

    @Override
    public void onWakeRequest(DataPrinoLiaBigCard cardData) {
        if (clickListener != null) {
            clickListener.onWakeRequest(cardData);
        }
    }

    /**
     * The dialog is built once and reused; its title, texts and listener are set again on every
     * show, so each show reflects the current condition.
     */
    private void showWakeConfirmDialog(String cardName, DataGiftRaceConditionResp conditionResp) {
        if (getContext() == null) {
            return;
        }

        if (conditionResp == null) {
            return;
        }

        if (wakeConfirmDialog == null) {
            wakeConfirmDialog = new GiftWakeConfirmDialog(getContext());
        }

        wakeConfirmDialog.setTitle(AppResources.StringRes.base_gift_waken_confirm_title);
        wakeConfirmDialog.setTextColor(ContextCompat.getColor(getContext(), AppResources.Color2.color_B77F47));
        wakeConfirmDialog.setMessageSize(15);
        // The message is formatted with the card name, the condition's name and its needed count
        // passed through NumberFormatUtils.
        wakeConfirmDialog.setMessge(getContext().getString(AppResources.StringRes.base_gift_waken_confirm_message,
                cardName, conditionResp.getName(), NumberFormatUtils.formatCount(conditionResp.getRaceNeedCount())));
        // The dialog stays open on confirm; onWakeSuccess or dismissWakeConfirm closes it.
        wakeConfirmDialog.setClickConfirmDismiss(false);
        wakeConfirmDialog.setCancelBtnText(AppResources.StringRes.base_gift_waken_cancel_text);
        wakeConfirmDialog.setConfirmBtnText(AppResources.StringRes.base_gift_waken_confirm_text);
        wakeConfirmDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Reads the cardData field when the click happens, not when the dialog was shown.
                onWakeRequest(cardData);
            }
        });

        // The line count is known only after the text has been laid out, so the gravity is chosen
        // in a posted runnable: several lines are start-aligned and a single line is centred.
        TextView msgView = wakeConfirmDialog.getMsgTv();
        if (msgView != null) {
            msgView.post(new Runnable() {
                @Override
                public void run() {
                    if (msgView.getLineCount() > 1) {
                        msgView.setGravity(Gravity.START);
                    } else {
                        msgView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                    }
                }
            });
        }

        wakeConfirmDialog.show();
    }

    public void dismissWakeConfirm() {
        if (wakeConfirmDialog != null && wakeConfirmDialog.isShowing()) {
            wakeConfirmDialog.dismiss();
        }
    }

    @Override
    public void onUserClick(Long uid) {
        if (clickListener != null) {
            clickListener.onUserClick(uid);
        }
    }

    @Override
    public void onInfoClick(DataPrinoLiaBigCard cardData) {
        if (clickListener != null) {
            clickListener.onInfoClick(cardData);
        }
    }

    @Override
    public void onReceiveClick(DataPrinoLiaBigCard cardData) {
        if (clickListener != null) {
            clickListener.onReceiveClick(cardData);
        }
    }

    @Override
    public void onStateChanged(int type, long postage) {
        if (clickListener != null) {
            clickListener.onStateChanged(type, postage);
        }
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void refreshWakeLayout() {
        if (wakeHelper == null || wakeCardView == null || wakeHelper.isAnimating()) {
            return;
        }

        if (cardData != null && cardData.isUnLightUpStatus()) {
            addMaskView();
            addUnlightText();
        }

        // Big cards bring back both buttons and centre cards only the left one, the same split
        // used by wakeStepRunnable.
        if (cardType == CARD_TYPE_BIG) {
            wakeHelper.showButtons(buttonGroupView.getLeftButton(), buttonGroupView.getRightButton());
        } else {
            wakeHelper.fadeIn(buttonGroupView.getLeftButton());
        }

        wakeHelper.hideButtons(wakeCardView.getLeftButton(), wakeCardView.getRightButton());
        wakeHelper.showContent(infoView, moralView);
        wakeHelper.hideContent(wakeCardView.getInfoView());
        wakeHelper.showLabel(labelView.getLabelView());
        wakeHelper.fadeOut(wakeMaskImage);
        wakeHelper.hideAwakeBackground(awakeBgImage, bgImage);
    }

    @Override
    public void preloadFrame() {
        if (getContext() == null) {
            return;
        }

        if (cardData == null || cardData.getGoodsAwakeResp() == null || cardData.getGoodsAwakeResp().getFrame() == null) {
            return;
        }

        DataPrinoLiaFrame dataFrame = cardData.getGoodsAwakeResp().getFrame();
        ImageLoader2.getInstance().preload(getContext(), dataFrame.getMaxFrameUrl(), ImageOptions.create().resize(viewWidth, contentHeight));
        ImageLoader2.getInstance().preload(getContext(), dataFrame.getTitleFrameUrl(), ImageOptions.create().resizeDp(126, 38));
    }


    /**
     * Drops every click path out of this view and the typeface, and closes the info view's dialog;
     * the child views stay attached.
     */
    public void releaseData() {
        clickListener = null;

        if (infoView != null) {
            infoView.clearClickListener();
            infoView.dismissDialog();
        }

        if (buttonGroupView != null) {
            buttonGroupView.clearClickListener();
        }

        typeface = null;

    }

    /**
     * Returns the card to its plain state: content views are visible, fully opaque and not moved,
     * and every wake overlay is detached and dropped. The helper is released and set to null, so
     * the wake methods do nothing until the next setData creates a new one.
     */
    public void resetViewsAlpha() {
        if (infoView != null) {
            infoView.setAlpha(1f);
            infoView.setTranslationY(0f);
            infoView.setVisibility(VISIBLE);
        }

        if (moralView != null) {
            moralView.setAlpha(1f);
            moralView.setTranslationY(0f);
            moralView.setVisibility(VISIBLE);
        }

        if (buttonGroupView != null) {
            if (buttonGroupView.getLeftButton() != null) {
                buttonGroupView.getLeftButton().setAlpha(1f);
                buttonGroupView.getLeftButton().setTranslationX(0f);
                buttonGroupView.getLeftButton().setVisibility(VISIBLE);
            }
            if (buttonGroupView.getRightButton() != null) {
                buttonGroupView.getRightButton().setAlpha(1f);
                buttonGroupView.getRightButton().setTranslationX(0f);
                buttonGroupView.getRightButton().setVisibility(VISIBLE);
            }
        }

        if (labelView != null && labelView.getLabelView() != null) {
            labelView.getLabelView().setAlpha(1f);
            labelView.getLabelView().setTranslationX(0f);
        }

        if (wakeSuccessView != null) {
            // The success view is released before it is detached and dropped below.
            wakeSuccessView.release();
        }

        if (maskImage != null) {
            maskImage.setAlpha(1F);
            maskImage.setScaleX(1F);
            maskImage.setScaleY(1F);
        }

        // maskContainer is only detached, not dropped; setLightStyle adds it back on the next
        // setData if the card is unlit.
        removeFromParents(wakeCardView, wakeSuccessView, awakeImage, maskContainer, wakeMaskImage);
        wakeCardView = null;
        wakeSuccessView = null;
        awakeImage = null;

        if (wakeHelper != null) {
            wakeHelper.release();
            wakeHelper = null;
        }

        // Cancels the pending content-restore step from startMaskWake, which would otherwise run
        // after the reset.
        removeCallbacks(wakeStepRunnable);
    }

    /**
     * When tracked is true and a user is logged in, the current time is stored under that user's
     * key, which starts the three-day quiet period checked in showAwakeTips.
     */
    public void dismissAwakeTips(boolean tracked) {
        if (tracked && LoginInfoManager.getInstance().isLogin()) {
            String key = AWAKE_TIPS_CLOSE_TIME_KEY + LoginInfoManager.getInstance().getUid();
            SpUtils.put(getContext(), key, System.currentTimeMillis());
        }

        if (awakeTipsBubble != null && awakeTipsBubble.getParent() instanceof ConstraintLayout) {
            ((ConstraintLayout) awakeTipsBubble.getParent()).removeView(awakeTipsBubble);
            // Clearing the reference makes the next showAwakeTips build a new bubble.
            awakeTipsBubble = null;
        }
    }

    /**
     * Logged-out users skip the quiet-period check and see the bubble every time. The left button
     * of the group is the anchor and must be present.
     */
    public void showAwakeTips() {
        if (LoginInfoManager.getInstance().isLogin()) {
            String key = AWAKE_TIPS_CLOSE_TIME_KEY + LoginInfoManager.getInstance().getUid();
            // The 0 default means a user who never closed the bubble always passes the check,
            // because the elapsed time is then the whole current epoch time.
            long lastCloseTime = (Long) SpUtils.get(getContext(), key, 0L);

            // Three days is 259,200,000 ms, which fits in an int. For example, a close two days
            // ago gives 172,800,000, which is below the limit, so the bubble is not shown.
            if (System.currentTimeMillis() - lastCloseTime < 3 * 24 * 60 * 60 * 1000) {
                return;
            }
        }

        GiftBigCardButtonView awakeButton = buttonGroupView.getLeftButton();
        if (awakeTipsBubble == null) {
            awakeTipsBubble = new GiftBigCardAwakeTipsBubble(getContext());

            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.startToStart = getId();
            params.endToEnd = getId();
            params.bottomToTop = buttonGroupView.getId();
            // The negative margin lets the bubble overlap the top of the button group by 8 dp.
            params.bottomMargin = -DensityUtils.dp2px(8);
            awakeTipsBubble.setLayoutParams(params);
        }

        // Closing the bubble from its own control counts as a tracked close.
        awakeTipsBubble.setCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dismissAwakeTips(true);
                return null;
            }
        });


        // The bubble is only ever added to this layout, so the cast holds for the parent it gets
        // from here.
        if (awakeTipsBubble.getParent() != null) {
            ((ConstraintLayout) awakeTipsBubble.getParent()).removeView(awakeTipsBubble);
        }
        addView(awakeTipsBubble);

        int location = awakeButton.getLocation();
        // Centre cards shift the bubble's pointer 10 dp further than big cards.
        if (cardType != CARD_TYPE_BIG) {
            location += DensityUtils.dp2px(10);
        }
        awakeTipsBubble.setLocation(location);
        // Without a helper the bubble is added without its entry animation.
        if (wakeHelper != null) {
            wakeHelper.showTipsBubble(awakeTipsBubble);
        }
    }

    /**
     * Created in setData and released in resetViewsAlpha; most wake methods return early while it
     * is null.
     */
    private GiftWakeAnimHelper wakeHelper;


    public boolean isWakeButtonsShown() {
        // Without a button group, no wake buttons can be pending, so false is returned.
        return buttonGroupView == null ? false : buttonGroupView.isAwakenPending();
    }


    /**
     * Updates only the wake card's display; the wakeCondition field read by onWakeClick and
     * trackWakeSuccess stays as it was.
     */
    public void updateWakeCard(DataGiftWakeCondition wakeCondition) {
        if (wakeCardView != null) {
            wakeCardView.setData(wakeCondition);
        }
    }

    /**
     * The "know" click fades the success overlay and plays the mask animation, which schedules the
     * content to return 400 ms later.
     */
    private final WakeSuccessFgView.FgClickListener wakeSuccessListener = new WakeSuccessFgView.FgClickListener() {
        @Override
        public void onKnowClick() {
            startSuccessFade();
            startMaskWake();
        }

        @Override
        public void onAnimationEnd2() {
            wakeSucceeded = false;
        }
    };


    /**
     * Passed to playLightAnimation as its first listener, so the awakened frame and title art are
     * swapped in when that animation ends.
     */
    private final AnimatorListenerAdapter wakeAnimEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            setWakeData();
        }
    };

    /**
     * Dropping the glow when its animation ends makes the next success build a new one.
     */
    private final AnimatorListenerAdapter lightAnimEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            if (awakeImage != null) {
                removeFromParents(awakeImage);
                awakeImage = null;
            }
        }
    };

    /**
     * Removes the success overlay once startSuccessFade's fade has finished.
     */
    private final AnimatorListenerAdapter successAnimEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            if (wakeSuccessView != null) {
                removeFromParents(wakeSuccessView);
                wakeSuccessView = null;
            }
        }
    };

    /**
     * Needs awakeImage, which onWakeSuccess adds just before calling this.
     */
    private void startLightAnimation() {
        if (wakeHelper == null) {
            return;
        }

        wakeHelper.playLightAnimation(awakeImage, wakeAnimEndListener, lightAnimEndListener);
    }

    /**
     * Always loads the max frame with the big placeholder; with awake enabled, a card that has
     * awake data is already laid out big by isBigStyle.
     */
    public void setWakeData() {
        if (getContext() == null || cardData == null
                || cardData.getGoodsAwakeResp() == null
                || cardData.getGoodsAwakeResp().getFrame() == null) {
            return;
        }

        DataPrinoLiaFrame dataFrame = cardData.getGoodsAwakeResp().getFrame();
        ImageOptions imageOptions = ImageOptions.create()
                .placeholder(AppResources.DrawableRes.base_bg_gift_card_frame_big)
                .resize(viewWidth, contentHeight);
        ImageLoader2.getInstance().display(frameImage, dataFrame.getMaxFrameUrl(), imageOptions);
        // The title frame replaces the race type's background at 126×38, the size that
        // preloadFrame warmed up.
        ImageLoader2.getInstance().displayWithPlaceholder(typeView.getRaceTypeBackground(),
                dataFrame.getTitleFrameUrl(),
                AppResources.DrawableRes.base_bg_gift_card_type, 126, 38);

        setGiftLabel(cardData);
    }

    /**
     * Clears the name and the wake card's info, buttons and mask before the success effects play
     * over the card.
     */
    private void bindWakeHelperViews() {
        if (wakeHelper == null) {
            return;
        }

        if (nameView != null) {
            wakeHelper.fadeOut(nameView);
        }

        if (wakeCardView != null) {
            wakeHelper.hideContent(wakeCardView.getInfoView());
            wakeHelper.hideButtons(wakeCardView.getLeftButton(), wakeCardView.getRightButton());
            wakeHelper.fadeOut(wakeMaskImage);
        }
    }

    /**
     * The mask animation runs only if the mask container was ever built; the content restore is
     * scheduled either way.
     */
    private void startMaskWake() {
        if (wakeHelper == null) {
            return;
        }

        if (maskContainer != null) {
            wakeHelper.playMaskAnimation(maskImage);
        }

        // The delay is cancelled by resetViewsAlpha through removeCallbacks.
        postDelayed(wakeStepRunnable, 400L);
    }

    private final Runnable wakeStepRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again because resetViewsAlpha may have released the helper during the 400 ms
            // delay.
            if (wakeHelper == null) {
                return;
            }

            if (nameView != null) {
                wakeHelper.fadeIn(nameView);
            }

            if (infoView != null && moralView != null) {
                wakeHelper.showContent(infoView, moralView);
            }

            if (cardType == CARD_TYPE_BIG) {
                if (buttonGroupView != null) {
                    wakeHelper.showButtons(buttonGroupView.getLeftButton(), buttonGroupView.getRightButton());
                }
            } else {
                if (buttonGroupView != null) {
                    wakeHelper.fadeIn(buttonGroupView.getLeftButton());
                }
            }

            if (labelView != null) {
                wakeHelper.showLabel(labelView.getLabelView());
            }
        }
    };

    /**
     * Switches the card to its wake layout: the card's own buttons, info, moral and label go out,
     * the wake card's buttons and info come in, and the backgrounds cross-fade. It needs the awake
     * background, which exists only if addAwakeBackground ran for an awake-enabled,
     * not-yet-awakened card.
     */
    public void layoutWakeViews() {
        if (wakeHelper == null || wakeCardView == null) {
            return;
        }

        if (awakeBgImage == null) {
            return;
        }

        // A hidden awake background is set to alpha 0, so the cross-fade starts from fully
        // transparent.
        if (awakeBgImage.getVisibility() != VISIBLE) {
            awakeBgImage.setAlpha(0F);
        }

        if (cardType == CARD_TYPE_BIG) {
            wakeHelper.hideButtons(buttonGroupView.getLeftButton(), buttonGroupView.getRightButton());
        } else {
            wakeHelper.fadeOut(buttonGroupView.getLeftButton());
        }

        wakeHelper.showButtons(wakeCardView.getLeftButton(), wakeCardView.getRightButton());
        wakeHelper.showContent(wakeCardView.getInfoView());
        wakeHelper.hideContent(infoView, moralView);
        wakeHelper.hideLabel(labelView.getLabelView());
        wakeHelper.fadeIn(wakeMaskImage);
        wakeHelper.showAwakeBackground(bgImage, awakeBgImage, this);

    }

    /**
     * A null condition is logged and ignored, and calls made without a helper or during an
     * animation are dropped.
     */
    public void setGiftWakeCondition(DataGiftWakeCondition condition) {
        if (condition == null) {
            Logger2.log(TAG, "wake condition data is null");
            return;
        }

        if (wakeHelper == null || wakeHelper.isAnimating()) {
            return;
        }

        // The unlit badge and mask would cover the wake card; refreshWakeLayout adds them back.
        removeFromParents(unlightTextView, maskContainer);

        // Kept for onWakeClick's confirm decision and for success tracking.
        wakeCondition = condition;

        // The wake card is built once with this view as its callback, so its clicks come back
        // through the overrides above.
        if (wakeCardView == null) {
            wakeCardView = new CardWakeView(getContext());
            wakeCardView.setCallback(this);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            wakeCardView.setLayoutParams(params);
        }
        wakeCardView.setData(condition);

        // Order matters: the wake card goes on top first, then the mask is inserted above
        // infoScrollView, then the helper animates the swap.
        addWakeCardView();
        addWakeMaskView();
        layoutWakeViews();

        trackConditionShow(condition);
    }

    /**
     * Starts the success overlay's animation; its onAnimationEnd2 later clears wakeSucceeded.
     * Without an overlay the flag is cleared at once.
     */
    private void resetWakeSuccess() {
        if (wakeSuccessView != null) {
            wakeSuccessView.startSuccessAnimation();
        } else {
            wakeSucceeded = false;
        }
    }

    /**
     * 成功背景渐隐动画
     */
    private void startSuccessFade() {
        if (wakeHelper == null) {
            return;
        }

        // successAnimEndListener detaches the overlay and drops it when the fade ends.
        wakeHelper.hideSuccessView(wakeSuccessView, successAnimEndListener);
    }

    public boolean isWakeSucceeded() {
        return wakeSucceeded;
    }

    /**
     * A card refresh updates the label, the level stars and the button group, passing true for
     * visibility where setData passes the big-frame flag. An awake display change writes the new
     * state into the card's awake data and reloads the background that depends on it.
     */
    public void onRefreshEvent(int type, int state) {
        if (type == GiftBigCardEvent.TYPE_CARD_REFRESH) {
            setGiftLabel(cardData);
            if (infoView != null) {
                infoView.refreshLevelStars(cardData);
            }
            updateButtonGroup(true, cardData);
        } else if (type == GiftBigCardEvent.TYPE_AWAKE_DISPLAY) {
            if (cardData != null && cardData.getGoodsAwakeResp() != null) {
                cardData.getGoodsAwakeResp().setDisplay(state);
            }
            setGiftBackground(cardData);
        }
    }

    /**
     * Reports the condition page being shown, with the goods id of the condition's card.
     */
    private void trackConditionShow(DataGiftWakeCondition condition) {
        if (condition == null || condition.getGiftCardResp() == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(2);
        map.put("goodid", String.valueOf(condition.getGiftCardResp().getGoodsId()));

        Analytics.getInstance().event(getContext(), "default", "wakeupcondition_page_show")
                .topic("3")
                .params(map).commit();
    }

    /**
     * Reports a card click with the given goods id.
     */
    private void trackWakeClick(long giftId) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("goodid", String.valueOf(giftId));

        Analytics.getInstance().event(getContext(), "default", "giftcard_wakeup_click")
                .topic("1")
                .params(map).commit();
    }

    /**
     * Reports a successful wake with the goods id, fragment id and needed count from the stored
     * condition, and reports nothing if any of those parts is missing.
     */
    private void trackWakeSuccess() {
        if (wakeCondition == null
                || wakeCondition.getGiftCardResp() == null
                || wakeCondition.getGiftRaceConditionResp() == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(2);
        map.put("goodid", String.valueOf(wakeCondition.getGiftCardResp().getGoodsId()));
        map.put("fragmentid", String.valueOf(wakeCondition.getGiftRaceConditionResp().getFragmentId()));
        map.put("fragmentnum", String.valueOf(wakeCondition.getGiftRaceConditionResp().getRaceNeedCount()));

        Analytics.getInstance().event(getContext(), "default", "wakeup_success")
                .topic("3")
                .params(map).commit();
    }
}
