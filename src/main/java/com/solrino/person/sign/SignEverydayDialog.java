/*
 * Shows a daily check-in dialog: a four-column grid of day cards, a consecutive-days line, an
 * optional banner ad and, in the fox-gift style, a claw image link. The constructor copies
 * everything it needs out of the sign info, then binds views, loads images and the Lottie
 * composition, and sets listeners. When today is not yet checked in, a timed chain runs: today's
 * card scales, the Lottie plays, the "got" stamp scales in, and one shared runnable first flips
 * the digit roller from yesterday to today and may later scroll the grid. State shared by that
 * chain lives in fields, above all scrollDelay and scrollTargetPosition.
 */
package com.solrino.person.sign;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.RollViewAnimator;
import com.solrino.collect.login.visitor.ThrottledClickListener;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.person.DataSignEverydayInfo;
import com.solrino.data.user.DataCheckInContentResp;
import com.solrino.person.R;
import com.solrino.ui.layoutmanager.ScrollSpeedGridLayoutManager;
import com.solrino.ui.round.RCImageView;

import app.time.QuantityStrings;
import log.Logger2;
import click.ViewClickListener;

import java.util.HashMap;
import java.util.List;

/**
 * 签到弹窗
 */
public class SignEverydayDialog extends Dialog {

    /**
     * Inflated once in the constructor with no parent; onCreate attaches it with a fixed width.
     */
    private View contentView;
    private View closeButton;
    private RCImageView advImage;
    private RecyclerView dayList;
    private TextView serialTipText;
    private RollViewAnimator digitAnimator;
    private ImageView clawImage;
    private TextView recordText;
    private TextView subtitleText;

    private DataSignEverydayInfo signInfo;
    private Context dialogContext;
    private SignConfirmListener claimListener;

    /**
     * Day entries shown in the grid, in adapter order; the scroll rules below assume four per row.
     */
    private List<DataCheckInContentResp> checkInContents;
    /**
     * First entry of the ad list, or null when the list is null or empty; null hides the banner
     * and makes its click a no-op.
     */
    private DataAdv adv;

    /**
     * Chooses colours, card backgrounds, card icon sizes and whether the claw image and gift stub
     * are used.
     */
    private final boolean foxGiftStyle;
    /**
     * Layout ids double as adapter view types, so getContentItemViewType and
     * onCreateItemViewHolder must compare against these same values.
     */
    private final int futureItemLayout = R.layout.dialog_sigin_everyday_future_item;
    private final int pastItemLayout = R.layout.dialog_sigin_everyday_past_item;

    private final String animFolder = "auto_sign_everyday";
    private final String animJsonName = "auto_sign_everyday.json";
    /**
     * Filled asynchronously by loadContent and read when today's Lottie starts playing.
     */
    private LottieComposition lottieComposition;

    /**
     * Day number of today in the check-in sequence; cards with a smaller dayN count as past, and
     * it is also the consecutive-days count shown to the user.
     */
    private int today;
    private String receivedIconUrl;
    private String todayReceivedIconUrl;
    private boolean alreadyCheckIn;
    /**
     * Doubles as the mode flag for scrollRunnable: 1500 means flip the digit roller, any other
     * value means scroll the grid to scrollTargetPosition.
     */
    private int scrollDelay;
    private int scrollTargetPosition;

    /**
     * Fields are filled before bindViews because bindViews and the adapter read today,
     * alreadyCheckIn, checkInContents and signInfo, and loadContent reads adv; scrollRunnable
     * already exists here because field initializers run before the constructor body.
     */
    public SignEverydayDialog(@NonNull Context context, DataSignEverydayInfo signInfo) {
        super(context, R.style.customDialog);
        this.contentView =
                LayoutInflater.from(context).inflate(R.layout.dialog_sign_everyday_dialog, null);
        this.dialogContext = context;
        this.checkInContents = signInfo.getCheckInContents();
        this.today = signInfo.getToday();
        this.alreadyCheckIn = signInfo.isAlreadyCheckIn();
        if (signInfo.getAdvInfoList() != null && signInfo.getAdvInfoList().size() > 0) {
            adv = signInfo.getAdvInfoList().get(0);
        }
        this.signInfo = signInfo;
        this.foxGiftStyle = signInfo.isShowFoxGiftStyle();
        this.receivedIconUrl = signInfo.getReceivedIconUrl();
        this.todayReceivedIconUrl = signInfo.getTodayReceivedIconUrl();

        bindViews(contentView);
        loadContent();
        bindListeners();
    }

    /**
     * 显示滚动数字
     */
    private void showContinuousDigits() {
        // Example: today = 5 gives a roller holding 4 then 5, and scrollRunnable later flips it to
        // 5; today = 1 shows 0 first.
        int yesterDay = today - 1;
        int color;

        if (foxGiftStyle) {
            color = ContextCompat.getColor(dialogContext, R.color.color_915AF6);
        } else {
            color = ContextCompat.getColor(dialogContext, R.color.color_FF8383);
        }

        // Formats the tip with an empty argument so the number itself comes from the roller view
        // placed beside it.
        serialTipText.setText(String.format(dialogContext.getString(R.string.continuous_sign), ""));

        TextView yesterDayText = new TextView(dialogContext);
        yesterDayText.setText(String.valueOf(yesterDay));
        yesterDayText.setTextSize(25.f);
        yesterDayText.setTextColor(color);
        yesterDayText.setGravity(Gravity.CENTER);

        TextView todayText = new TextView(dialogContext);
        todayText.setText(String.valueOf(today));
        todayText.setTextSize(25.f);
        todayText.setTextColor(color);

        // Order matters: the first added view is shown before flipping, so yesterday must precede
        // today.
        digitAnimator.addViews(yesterDayText, todayText);
        digitAnimator.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the views, sets visibility from signInfo, then builds the grid and picks between
     * the static day-count text and the animated roller depending on alreadyCheckIn.
     */
    private void bindViews(View contentView) {

        closeButton = contentView.findViewById(R.id.library_iv_to_sign_close);
        advImage = (RCImageView) contentView.findViewById(R.id.iv_adv);
        dayList = (RecyclerView) contentView.findViewById(R.id.rv_everyday_list);
        serialTipText = contentView.findViewById(R.id.tv_serialize_sign);
        digitAnimator = contentView.findViewById(R.id.scroll_digit);
        clawImage = contentView.findViewById(R.id.iv_claw);
        recordText = contentView.findViewById(R.id.tv_sign_record);
        subtitleText = contentView.findViewById(R.id.tv_sign_subtitle);

        if (signInfo != null) {
            // Claw image only in fox-gift style; the record text shows only when supplementary
            // check-in is allowed.
            clawImage.setVisibility(signInfo.isShowFoxGiftStyle() ? View.VISIBLE : View.GONE);
            recordText.setVisibility(signInfo.isCanSupplement() ? View.VISIBLE : View.GONE);
            if (signInfo.isShowFoxGiftStyle()) {
                subtitleText.setVisibility(View.GONE);
            } else {
                subtitleText.setText(signInfo.getCheckInSubTitle());
                subtitleText
                        .setVisibility(
                                TextUtils.isEmpty(signInfo.getCheckInSubTitle())
                                        ? View.GONE
                                        : View.VISIBLE);
            }

        } else {
            clawImage.setVisibility(View.GONE);
            recordText.setVisibility(View.GONE);
            subtitleText.setVisibility(View.GONE);
        }
        TextView dayTotal = (TextView) contentView.findViewById(R.id.tv_day);
        // Header shows today as a plural day count.
        dayTotal.setText(
                QuantityStrings.quantityStringInt(
                        dialogContext, R.plurals.person_check_day, today));
        ScrollSpeedGridLayoutManager layoutManager =
                new ScrollSpeedGridLayoutManager(dialogContext, 4);
        if (dayList == null) {
            return;
        }
        dayList.setLayoutManager(layoutManager);
        // Returning true consumes every touch, so the user cannot scroll the grid; only the code's
        // own smoothScrollToPosition calls move it.
        dayList.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
        SignAdapter signAdapter = new SignAdapter();
        dayList.setAdapter(signAdapter);
        signAdapter.setDataList(checkInContents);
        // Existing comment aside, the scroll only happens when the fourth entry is today and today
        // is a multiple of four with more than eight entries: today = 4 with 12 entries scrolls to
        // position 8, the first card of the third row.
        if (alreadyCheckIn) {
            // 若已签到，则将日历滚动到今日位置
            showContinuousSignText();
            if (checkInContents != null && checkInContents.size() > 8) {
                if (checkInContents.get(3).getDayN() == today && today % 4 == 0) {
                    dayList.smoothScrollToPosition(8);
                }
            }
        } else {
            // 若未签到，则从昨日开始播放滚动动画
            showContinuousDigits();
        }
    }

    /**
     * Sends the claw-button click event with value "1" through the shared Analytics instance.
     */
    private void reportClawClick() {
        Analytics.getInstance()
                .create(dialogContext, "default", "click_view_my_claw_button")
                .setValue("1")
                .report();
    }

    /**
     * 处理免费礼物展示
     */
    private void applyGiftState(DataCheckInContentResp resp, boolean isCheckIn, SignDayViewHolder holder) {
        if (holder == null || resp == null) return;
        if (holder.giftIconLayout != null) {
            holder.giftIconLayout.setReceiveGift(resp, isCheckIn);
            if (holder.startDayText != null) {
                holder.startDayText.setVisibility(View.GONE);
            }
        } else {
            if (holder.startDayText != null) {
                holder.startDayText.setText(resp.getFreeGoodDesc());
                holder.startDayText.setSelected(isCheckIn);
            }
            if (holder.giftIconLayout != null) {
                holder.giftIconLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Close and ad clicks are always wired; the claw click only in fox style; the record text
     * forwards to claimListener, which is null until setClaimListener is called and again after
     * dismiss.
     */
    private void bindListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        advImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAdvLink();
            }
        });

        if (signInfo != null && signInfo.isShowFoxGiftStyle()) {
            // Opens the subtitle jump URL, reports the click, then closes the dialog.
            clawImage.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (signInfo != null) {
                        JumpUtils.openLink(getContext(), signInfo.getCheckInSubtitleJumpUrl());
                        // 点击上报
                        reportClawClick();
                        dismiss();
                    } else {
                        Logger2.log("click claw info null");
                    }
                }
            });
        }

        recordText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (claimListener != null) {
                    claimListener.onConfirm();
                }
            }
        });

    }

    /**
     * Used when today is already checked in: the roller is hidden and the tip shows today's count
     * with the trailing digits coloured.
     */
    private void showContinuousSignText() {
        String str = String.valueOf(today);
        int color;
        if (foxGiftStyle) {
            color = ContextCompat.getColor(dialogContext, R.color.color_915AF6);
        } else {
            color = ContextCompat.getColor(dialogContext, R.color.color_FF8383);
        }
        String todayStr = String.format(dialogContext.getString(R.string.continuous_sign), str);
        SpannableStringBuilder spannableString = SpannableStringBuilder.valueOf(todayStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Colours the last str.length() characters, which are the day number when the format ends
        // with it; example today = 12 in a string of length 20 colours indices 18 to 20, and the
        // bounds check skips the span if start would be negative.
        int start = todayStr.length() - str.length();
        int end = todayStr.length();
        if (start >= 0 && end >= start && end <= todayStr.length()) {
            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        serialTipText.setText(spannableString);
        digitAnimator.setVisibility(View.GONE);
    }

    /**
     * Past days, and today once already checked in, use the compact past layout; other days use
     * the full card, which is where today's animation runs.
     */
    class SignAdapter extends BaseListAdapter<DataCheckInContentResp> {

        /**
         * Despite its name, binds each card's contents as well as its state on every bind.
         */
        @Override
        protected void bindItemClickListeners(
                RecyclerView.ViewHolder viewHolder, int itemType, int position) {
            DataCheckInContentResp checkInResp = getItem(position);
            if (checkInResp == null) {
                return;
            }
            // isPast selects the greyed look; selected true marks a card not yet past.
            boolean isPast = checkInResp.getDayN() < today;
            boolean isToday = checkInResp.getDayN() == today;
            if (viewHolder instanceof SignDayViewHolder) {
                SignDayViewHolder holder = (SignDayViewHolder) viewHolder;
                holder.bgView.setSelected(!isPast);
                holder.starIcon.setSelect(!isPast);
                holder.expText.setSelected(!isPast);
                holder.dayText.setSelected(!isPast);

                applyGiftState(checkInResp, !isPast, holder);

                // The "got" stamp is shown only for past days on full cards.
                holder.gotImage.setVisibility(isPast ? View.VISIBLE : View.GONE);
                holder.dayText.setText(
                        QuantityStrings.quantityStringInt(
                                dialogContext,
                                R.plurals.dialog_to_sign_days,
                                checkInResp.getDayN(),
                                checkInResp.getDayN()));
                holder.expText.setText(
                        String.format(
                                dialogContext.getString(R.string.sign_exp_value),
                                checkInResp.getExp()));

                // Points Lottie at the asset folder holding the animation's images before any
                // composition is set.
                holder.todayAnim.setImageAssetsFolder(animFolder);
                holder.starIcon.loadIcons(
                        checkInResp.getGrayIconUrl(),
                        checkInResp.getIconUrl(),
                        holder.itemWidth,
                        holder.itemHeight);
                if (isToday) {
                    // Not yet checked in: run the timed sequence that ends with today's stamp;
                    // otherwise show today as received straight away.
                    if (!alreadyCheckIn) {
                        playSignAnimation(
                                holder.starIcon,
                                holder.todayAnim,
                                holder.gotTodayImage,
                                position,
                                holder,
                                checkInResp);
                    } else {
                        holder.bgView.setSelected(false);
                        holder.starIcon.setSelect(false);
                        holder.expText.setSelected(false);
                        holder.dayText.setSelected(false);
                        applyGiftState(checkInResp, false, holder);
                        holder.gotTodayImage.setVisibility(View.VISIBLE);
                    }
                }

            } else if (viewHolder instanceof SignPastViewHolder) {
                SignPastViewHolder holder = (SignPastViewHolder) viewHolder;
                holder.dayText.setText(
                        QuantityStrings.quantityStringInt(
                                dialogContext,
                                R.plurals.dialog_to_sign_days,
                                checkInResp.getDayN(),
                                checkInResp.getDayN()));
                holder.dayText.setSelected(false);
                // Today's received card can use a different icon URL from earlier received days.
                String iconUrl = isToday ? todayReceivedIconUrl : receivedIconUrl;
                ImageLoader2.getInstance()
                        .displayImage(holder.pastImage, iconUrl, holder.imageOptions);
                holder.starIcon.loadIcons(
                        checkInResp.getGrayIconUrl(),
                        checkInResp.getIconUrl(),
                        holder.itemWidth,
                        holder.itemHeight);
            }
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(
                LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int itemType) {
            if (itemType == pastItemLayout) {
                return new SignPastViewHolder(
                        layoutInflater.inflate(pastItemLayout, viewGroup, false), foxGiftStyle);
            } else {
                return new SignDayViewHolder(
                        layoutInflater.inflate(futureItemLayout, viewGroup, false), foxGiftStyle);
            }
        }

        /**
         * A null list or null entry falls back to the past layout; bindItemClickListeners returns
         * early for a null entry, so that card stays unbound.
         */
        @Override
        protected int getContentItemViewType(int position) {
            if (getItems() == null || getItems().get(position) == null) {
                return pastItemLayout;
            }

            DataCheckInContentResp itemData = getItems().get(position);
            boolean isPast = itemData.getDayN() < today;
            // Today moves to the past layout only after check-in, so before check-in it keeps the
            // full card that hosts the animation.
            boolean isToday = itemData.getDayN() == today && alreadyCheckIn;
            if (isPast || isToday) {
                return pastItemLayout;
            } else {
                return futureItemLayout;
            }
        }
    }

    /**
     * Holds views of a full day card and sizes the star icon by style; itemWidth and itemHeight
     * are passed to loadIcons when binding.
     */
    static class SignDayViewHolder extends RecyclerView.ViewHolder {
        private SignIconRelativeLayout starIcon;
        private CheckedTextView expText;
        private LottieAnimationView todayAnim;
        private ImageView gotTodayImage;
        private ImageView gotImage;
        private CheckedTextView dayText;
        private CheckedTextView bgView;
        private ViewStub startStub;
        private CheckedTextView startDayText;

        public int itemWidth;
        public int itemHeight;
        RelativeLayout.LayoutParams layoutParams;

        private ViewStub giftStub;
        private SignGetGiftIconLinearLayout giftIconLayout;

        public SignDayViewHolder(@NonNull View itemView, boolean foxGiftStyle) {
            super(itemView);
            starIcon = itemView.findViewById(R.id.ctv_sign_star_7);
            expText = itemView.findViewById(R.id.tv_exp_value_7);
            todayAnim = itemView.findViewById(R.id.lottie_sign_today_7);
            gotTodayImage = itemView.findViewById(R.id.iv_sign_geted_today_7);
            gotImage = itemView.findViewById(R.id.iv_sign_geted_7);
            dayText = itemView.findViewById(R.id.tv_sign_days_7);
            bgView = itemView.findViewById(R.id.ctv_sign_bg_7);
            // Fox style inflates the gift stub and uses 58 by 40 dp icons; the plain style
            // inflates the start-day stub and uses 45 by 42 dp. The exp text is then placed below
            // whichever stub was inflated.
            if (foxGiftStyle) {
                bgView.setBackgroundResource(R.drawable.select_sign_bg_get_free_gift);
                gotTodayImage.setBackgroundResource(R.drawable.sign_geted_today_get_free_gift);
                giftStub = (ViewStub) itemView.findViewById(R.id.view_stub_gift);
                giftIconLayout = (SignGetGiftIconLinearLayout) giftStub.inflate();
                setItemSize(
                        starIcon,
                        DensityUtils.dp2px(58),
                        DensityUtils.dp2px(40));
                setLayoutBelow(giftIconLayout.getId());
            } else {
                bgView.setBackgroundResource(R.drawable.select_sign_bg);
                gotTodayImage.setBackgroundResource(R.drawable.sign_geted_today);
                startStub = (ViewStub) itemView.findViewById(R.id.view_stub_start);
                startDayText = (CheckedTextView) startStub.inflate();
                setItemSize(
                        starIcon,
                        DensityUtils.dp2px(45),
                        DensityUtils.dp2px(42));
                setLayoutBelow(startDayText.getId());
            }
        }

        /**
         * Expects the view's parent to be a RelativeLayout, because the params are cast to
         * RelativeLayout.LayoutParams.
         */
        private void setItemSize(View itemView, int width, int height) {
            if (itemView == null) return;
            this.itemWidth = width;
            this.itemHeight = height;
            layoutParams = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            itemView.setLayoutParams(layoutParams);
        }

        /**
         * Adds a BELOW rule to the exp text's existing params, so it must run after the anchor
         * stub has been inflated.
         */
        private void setLayoutBelow(int anchorId) {
            if (expText == null) return;
            layoutParams = (RelativeLayout.LayoutParams) expText.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, anchorId);
            expText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Compact card for received days: the star icon is forced unselected and its grey icon drawn
     * at 40 percent alpha.
     */
    static class SignPastViewHolder extends RecyclerView.ViewHolder {
        private SignIconRelativeLayout starIcon;
        private final AppCompatImageView pastImage;
        private final CheckedTextView dayText;
        private final ImageOptions imageOptions;

        private int itemWidth;
        private int itemHeight;

        public SignPastViewHolder(@NonNull View itemView, boolean foxGiftStyle) {
            super(itemView);
            starIcon =  itemView.findViewById(R.id.ctv_sign_star_7);
            pastImage = itemView.findViewById(R.id.iv_sign_past);
            dayText = itemView.findViewById(R.id.tv_day_past);
            // Circle option with radius 45 for the received icon loaded into pastImage.
            imageOptions = ImageOptions.builder().radius(45).circle();
            starIcon.setSelect(false);
            starIcon.setGrayIconAlpha(0.4f);

            // Same icon sizes as the full card, so the grid keeps a uniform look across both
            // layouts.
            if (foxGiftStyle) {
                setItemSize(
                        starIcon,
                        DensityUtils.dp2px(58),
                        DensityUtils.dp2px(40));
            } else {
                setItemSize(
                        starIcon,
                        DensityUtils.dp2px(45),
                        DensityUtils.dp2px(42));
            }
        }

        private void setItemSize(View itemView, int width, int height) {
            if (itemView == null) return;
            this.itemWidth = width;
            this.itemHeight = height;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            itemView.setLayoutParams(layoutParams);
        }
    }

    public void setClaimListener(SignConfirmListener listener) {
        this.claimListener = listener;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            SignManager.getInstance().onDialogDismissed();
            claimListener = null;
            scrollRunnable = null;
        } catch (Exception e) {
            Logger2.log("sign dismiss error:" + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed 335 dp width, height wrapping the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dpToPx(getContext(), 335.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, layoutParams);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes any pending post of the runnable currently held in scrollRunnable from the
        // roller's queue.
        super.onDetachedFromWindow();
        if (digitAnimator != null) {
            digitAnimator.removeCallbacks(scrollRunnable);
        }
    }

    /**
     * Runs today's check-in sequence. The icon pulses to 1.2x and back for 500 ms after a 1000 ms
     * delay, so it ends around 1500 ms, when the digit roller flips. On its end the card turns to
     * the checked-in look, the Lottie plays, and on the Lottie's end the stamp appears and shrinks
     * from 2x to 1x over 500 ms.
     */
    private void playSignAnimation(
            final SignIconRelativeLayout iconLayout,
            final LottieAnimationView lottieView,
            final ImageView targetImage,
            final int position,
            final SignDayViewHolder holder,
            final DataCheckInContentResp content) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX1 =
                ObjectAnimator.ofFloat(iconLayout, View.SCALE_X, 1f, 1.2f, 1f);
        ObjectAnimator scaleY1 =
                ObjectAnimator.ofFloat(iconLayout, View.SCALE_Y, 1f, 1.2f, 1f);
        animatorSet.playTogether(scaleX1, scaleY1);
        animatorSet.setDuration(500);

        final AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(targetImage, View.SCALE_X, 2f, 1f);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(targetImage, View.SCALE_Y, 2f, 1f);
        animatorSet2.playTogether(scaleX3, scaleY3);
        animatorSet2.setDuration(500);
        animatorSet.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Switches the card to the checked-in look at the moment the pulse
                        // finishes, before the Lottie plays.
                        holder.bgView.setSelected(false);
                        holder.starIcon.setSelect(false);
                        holder.expText.setSelected(false);
                        holder.dayText.setSelected(false);

                        applyGiftState(content, false, holder);

                        lottieView.setComposition(lottieComposition);
                        lottieView.addAnimatorListener(
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        targetImage.setVisibility(View.VISIBLE);
                                        animatorSet2.start();
                                    }
                                });
                        lottieView.playAnimation();
                    }
                });
        animatorSet.setStartDelay(1000);
        animatorSet.start();

        // Sets flip mode before posting; scrollRunnable reads scrollDelay only when it runs, 1500
        // ms later.
        scrollDelay = 1500;
        digitAnimator.postDelayed(scrollRunnable, scrollDelay);

        animatorSet2.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Row-end check on a four-column grid: position 3 ends row one, so with
                        // more than eight entries the grid scrolls to position 8, the first card
                        // of the row after next.
                        if ((position + 1) % 4 == 0) {
                            // 今日位于行末且列表多于 8 项时，延迟滚动日历
                            if (checkInContents != null && checkInContents.size() > 8) {
                                scrollDelay = 650;
                                if (digitAnimator != null) {
                                    digitAnimator.postDelayed(scrollRunnable, scrollDelay);
                                    // Set right after posting; the runnable runs 650 ms later on
                                    // the same thread, so it reads this new value.
                                    scrollTargetPosition = position + 5;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * One runnable serves both steps; its branch depends on scrollDelay at run time, so changing
     * scrollDelay before it runs changes what it does.
     */
    Runnable scrollRunnable =
            new Runnable() {
                @Override
                public void run() {
                    if (scrollDelay == 1500) {
                        if (digitAnimator == null) return;
                        digitAnimator.startFlipping();
                    } else {
                        if (dayList == null) return;
                        dayList.smoothScrollToPosition(scrollTargetPosition);
                    }
                }
            };

    /**
     * Does nothing when there is no ad or its link is empty; otherwise opens the link and reports
     * a click with the ad id as fromType.
     */
    private void openAdvLink() {
        if (adv == null) {
            return;
        }
        String link = adv.getEncodelink();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        JumpUtils.openLink(dialogContext, link);

        HashMap<String, String> params = new HashMap<>(2);
        params.put("fromType", String.valueOf(adv.getAdvId()));

        Analytics.getInstance()
                .create(dialogContext, "default", "sighView_guide_click")
                .setValue("1")
                .setParams(params)
                .report();
    }

    /**
     * Loads the claw image in fox style, starts loading today's Lottie composition, and shows or
     * hides the banner ad.
     */
    private void loadContent() {
        if (signInfo != null && signInfo.isShowFoxGiftStyle()) {
            ImageLoader2.getInstance()
                    .displayImage(
                            clawImage,
                            signInfo.getCheckInSubtitleImg(),
                            ImageOptions.builder()
                                    .size(120, 30)
                                    .placeholder(R.drawable.bg_placeholder_94_53));
        } else {
            if (signInfo == null) {
                Logger2.log("info == null");
            }
        }

        // Composition load is asynchronous; the result is stored for playSignAnimation.
        LottieComposition.Factory.fromAssetFileName(
                getContext(),
                animJsonName,
                new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                        lottieComposition = composition;
                    }
                });
        if (adv != null) {
            ImageLoader2.getInstance()
                    .displayImage(
                            advImage,
                            adv.getPicUrl(),
                            ImageOptions.builder()
                                    .placeholder(R.drawable.icon_opt_default)
                                    .size(339, 71));
            // Only the bottom corners are rounded, 8 dp each.
            advImage.setBottomLeftRadius(DensityUtils.dpToPx(dialogContext, 8.0F));
            advImage.setBottomRightRadius(DensityUtils.dpToPx(dialogContext, 8.0F));
            advImage.setVisibility(View.VISIBLE);

        } else {
            // 不展示广告位时，去除签到列表上方空白，并将广告位隐藏
            ((RelativeLayout.LayoutParams) advImage.getLayoutParams()).topMargin = 0;
            advImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exposes the inflated root view for callers outside the dialog.
     */
    public View getContentView() {
        return contentView;
    }
}
