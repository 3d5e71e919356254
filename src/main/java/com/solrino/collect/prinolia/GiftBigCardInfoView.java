/*
 * Builds a gift card's detail panel. setData clears the layout and calls one builder per row in a
 * fixed order. Each builder skips its row when its data is absent; otherwise it fills the row's
 * widgets, detaches the row from any old parent and appends it here. Most rows share one
 * name/value layout with a left icon, while the level, champion, star and first-receive rows use
 * their own layouts. Info marks open a close-button dialog held in one shared field, and clicking
 * the star row notifies the registered callback and sends an analytics event.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.config.AppResources;
import app.shared.AppContextHolder;
import app.time.TimeFormatter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.wall.DataCollectibleNoResp;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.utils.DensityUtils;

import callback.CardWakeCallback;

import app.log.Logger2;

import util.time.TimeUtils;

import java.util.HashMap;
import java.util.List;

/**
 * This view stacks a gift card's info rows vertically from a DataPrinoLiaBigCard. The row views
 * are inflated lazily, cached in fields, and reused across setData calls.
 */
public class GiftBigCardInfoView extends LinearLayout {

    /**
     * Read at click time rather than at bind time, so registering or clearing it later affects
     * star rows that are already built; while null, star row clicks do nothing and send no
     * analytics event.
     */
    private CardWakeCallback clickListener;
    /**
     * Cached row views, each inflated by its own builder the first time that row has data and then
     * kept, so later setData calls only rebind the existing widgets.
     */
    private View levelView;
    private View championView;
    private View starView;
    private View rarityView;
    private View skillView;
    private View amountView;
    /**
     * Both lightUpView and firstReceiveView are filled by addLightUp, and each is shown or skipped
     * independently of the other.
     */
    private View lightUpView;
    private View firstReceiveView;
    private View introduceView;
    private View applicationView;
    private View usePatternView;
    private View collectNumberView;

    /**
     * Shared by the info dialog and the level-upgrade dialog, so at most one dialog is tracked at
     * a time; it is null whenever no dialog has been opened since the last dismissDialog.
     */
    private CommonUseDialog infoDialog;

    /**
     * Tag passed to Logger2 for the null-context warnings in this view.
     */
    private final String logTag = "GiftBigCardCoreInfoView";

    public GiftBigCardInfoView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one with null
        // attributes and a zero default style.
        this(context, null);
    }

    public GiftBigCardInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(DataPrinoLiaBigCard card) {
        // Detaches every cached row so each builder below appends its row again in order. A null
        // card therefore leaves the panel empty rather than showing the previous card.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        final DataPrinoLiaBigCard dataPrinoLiaBigCard = card;

        if (null == dataPrinoLiaBigCard) {
            return;
        }

        if (null == getContext()) {
            Logger2.warn(logTag, "context is null");
            return;
        }

        // The call order fixes the vertical order of the rows. For example, the level row always
        // sits above the champion row, and a skipped row simply closes the gap.
        addLevelStars(dataPrinoLiaBigCard);
        addChampion(dataPrinoLiaBigCard);
        addStar(dataPrinoLiaBigCard);
        // Plain string fields go straight to their builders, and a null or empty value makes that
        // row disappear.
        addRarity(dataPrinoLiaBigCard.getRarityName());
        addSkill(dataPrinoLiaBigCard.getSkillName());
        addAmount(dataPrinoLiaBigCard.getAmount());
        addLightUp(dataPrinoLiaBigCard);
        addIntroduce(dataPrinoLiaBigCard.getIntroduce());
        addCollectNumber(dataPrinoLiaBigCard.getCollectibleNoResp());
        addApplication(dataPrinoLiaBigCard.getApplication());
        addUsePattern(dataPrinoLiaBigCard.getUsePattern());
    }

    private void addLevelStars(DataPrinoLiaBigCard data) {
        // A level of zero or below hides the whole level row. The cached view stays detached
        // because removeAllViews already ran in setData.
        if (data == null || data.getGoodsLevelResp() == null || data.getGoodsLevelResp().getLevel() <= 0) {
            return;
        }
        // The star view is configured through its config chain only when the layout is first
        // inflated. Later calls reuse the cached view and update it through updateLevel(...) with the level,
        // awakened flag and max level instead.
        if (levelView == null) {
            levelView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_level_layout, null);
            GiftGradeStarView starView = levelView.findViewById(AppResources.IdRes.view_star_level);
            // The stars are drawn lit only when an awake response exists and reports awakened; a
            // missing awake response counts as not awakened.
            starView.getConfig().light(data.getGoodsAwakeResp() != null && data.getGoodsAwakeResp().isAwakened())
                    .level(data.getGoodsLevelResp().getLevel())
                    .maxLevel(data.getGoodsLevelResp().getMaxLevel())
                    .size(DensityUtils.dp(14), DensityUtils.dp(20))
                    .margin((DensityUtils.dp(4))).mode(2).refresh();
        } else {
            GiftGradeStarView starView = levelView.findViewById(AppResources.IdRes.view_star_level);
            // On reuse, only level, awakened flag and max level are pushed; size, margin and mode
            // keep the values set at first inflation.
            starView.updateLevel(data.getGoodsLevelResp().getLevel(),
                    data.getGoodsAwakeResp() != null && data.getGoodsAwakeResp().isAwakened(),
                    data.getGoodsLevelResp().getMaxLevel());
        }
        ProgressBar levelProgress = levelView.findViewById(AppResources.IdRes.view_star_progress);
        TextView tvStarProgress = levelView.findViewById(AppResources.IdRes.tv_star_progress);
        ImageView levelMark = levelView.findViewById(AppResources.IdRes.iv_level_mark);
        // The mark is shown only when there is a level list to explain. The click listener
        // captures this call's data, so the dialog shows the name and list from the most recent
        // bind.
        if (data.getLevelList() != null && data.getLevelList().size() > 0) {
            levelMark.setVisibility(View.VISIBLE);
            levelMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getContext() != null) {
                        showLevelUpgradeDialog(data.getName(), data.getLevelList());
                    } else {
                        Logger2.warn(logTag, "Level getContext() is null");
                    }
                }
            });
        } else {
            levelMark.setVisibility(View.GONE);
        }
        // The max is set before the progress because ProgressBar clamps progress to its current
        // max. With an old max of 5 and a new count of 8 out of 10, setting progress first would
        // leave the bar at 5.
        levelProgress.setMax(data.getGoodsLevelResp().getNextCount());
        levelProgress.setProgress(data.getGoodsLevelResp().getCount());
        // Negative values are raised to 0 only in the text; the bar above receives the raw values.
        // A count of -2 with nextCount 10 is shown as "0/10".
        String starProgress = Math.max(data.getGoodsLevelResp().getCount(), 0) + "/" + Math.max(data.getGoodsLevelResp().getNextCount(), 0);
        SpannableString string = new SpannableString(starProgress);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils2.getColor(AppResources.Color2.color_FFCE8D));
        // The span runs from index 0 up to the "/" that the string always contains, so only the
        // current count is coloured. For "3/10" the span covers index 0, the "3".
        string.setSpan(colorSpan, 0,
                starProgress.indexOf("/"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStarProgress.setText(string);
        // Android throws IllegalStateException when adding a view that already has a parent, so a
        // cached row is first removed from wherever it is attached.
        removeFromParent(levelView);
        addView(levelView);
    }

    private void addChampion(DataPrinoLiaBigCard data) {
        if (data == null || data.getChampionUserResp() == null) {
            return;
        }
        if (championView == null) {
            championView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_champion_layout, null);
        }
        AvatarImageView ivChampionAvatar = championView.findViewById(AppResources.IdRes.iv_champion_avatar);
        TextView tvChampionName = championView.findViewById(AppResources.IdRes.tv_champion_name);
        TextView tvChampionTime = championView.findViewById(AppResources.IdRes.tv_champion_time);
        ImageView ivChampionMark = championView.findViewById(AppResources.IdRes.iv_champion_mark);
        // The avatar and nickname both come from the champion user response, which the early
        // return guarantees is non-null here.
        ivChampionAvatar.setData(data.getChampionUserResp());
        tvChampionName.setText(data.getChampionUserResp().getNickname());
        // The champion time is formatted as a date only, unlike the star row's time, which is
        // shown as given.
        tvChampionTime.setText(TimeFormatter.formatDateOnly(data.getChampionTime()));
        // The info mark appears only when there is champion text to show. Its dialog uses the
        // generic info title and the champion text as the message.
        if (!TextUtils.isEmpty(data.getChampionText())) {
            ivChampionMark.setVisibility(View.VISIBLE);
            ivChampionMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() != null) {
                        showDialog(getContext().getString(AppResources.StringRes.base_title_info), data.getChampionText());
                    } else {
                        Logger2.warn(logTag, "Champion getContext() is null");
                    }
                }
            });
        } else {
            ivChampionMark.setVisibility(View.GONE);
        }
        removeFromParent(championView);
        addView(championView);
    }

    private void addStar(DataPrinoLiaBigCard data) {
        if (data == null || data.getGoodStarUser() == null) {
            return;
        }
        if (starView == null) {
            starView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_star_layout, null);
        }
        View clStar = starView.findViewById(AppResources.IdRes.cl_card_info_star);
        AvatarImageView ivStarAvatar = starView.findViewById(AppResources.IdRes.iv_star_avatar);
        TextView tvStarName = starView.findViewById(AppResources.IdRes.tv_star_name);
        TextView tvStartTime = starView.findViewById(AppResources.IdRes.tv_start_time);
        ImageView ivStarMark = starView.findViewById(AppResources.IdRes.iv_star_mark);
        // The whole star container is clickable, and its listener is rebound on every call so it
        // carries this card's goodsId. The callback is invoked with 0 as its first argument,
        // followed by the analytics event, only when a callback is registered.
        clStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onStateChanged(0, data.getGoodsId());
                    trackMoreClick(data.getGoodsId());
                }
            }
        });
        if (!TextUtils.isEmpty(data.getGoodStarText())) {
            ivStarMark.setVisibility(View.VISIBLE);
            ivStarMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() != null) {
                        // Uses the star-specific title, unlike the champion mark, which uses the
                        // generic info title.
                        showDialog(getContext().getString(AppResources.StringRes.base_gift_star_info), data.getGoodStarText());
                    } else {
                        Logger2.warn(logTag, "Champion getContext() is null");
                    }
                }
            });
        } else {
            ivStarMark.setVisibility(View.GONE);
        }
        ivStarAvatar.setData(data.getGoodStarUser());
        tvStarName.setText(data.getGoodStarUser().getNickname());
        // lastWeekTime is set as the raw string from the data, with no formatting applied.
        tvStartTime.setText(data.getLastWeekTime());
        removeFromParent(starView);
        addView(starView);
    }

    private void addRarity(String rarity) {
        // A null or empty rarity skips the row entirely.
        if (TextUtils.isEmpty(rarity)) {
            return;
        }
        if (rarityView == null) {
            rarityView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_common_layout, null);
        }
        TextView tvName = rarityView.findViewById(AppResources.IdRes.tv_common_name);
        TextView tvValue = rarityView.findViewById(AppResources.IdRes.tv_common_value);

        tvValue.setText(rarity);
        // Rarity, skill, amount and light-up values are limited to one line and cut with an
        // ellipsis at the end.
        tvValue.setEllipsize(TextUtils.TruncateAt.END);
        tvValue.setMaxLines(1);
        tvName.setText(getContext().getString(AppResources.StringRes.base_gift_info_rarity));
        Drawable leftDrawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.base_icon_gift_card_star);
        if (null != leftDrawable) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set here to
            // its minimum size; a freshly loaded drawable with empty bounds would not appear. The
            // same step repeats in every common-layout row.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tvName.setCompoundDrawables(leftDrawable, null, null, null);
            tvName.setCompoundDrawablePadding(DensityUtils.dp(4));
        }
        removeFromParent(rarityView);
        addView(rarityView);
    }

    /**
     * Follows the same steps as addRarity, with the skill label and icon, on its own cached
     * instance of the common layout.
     */
    private void addSkill(String skill) {
        if (TextUtils.isEmpty(skill)) {
            return;
        }
        if (skillView == null) {
            skillView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_common_layout, null);
        }
        TextView tvName = skillView.findViewById(AppResources.IdRes.tv_common_name);
        TextView tvValue = skillView.findViewById(AppResources.IdRes.tv_common_value);

        tvValue.setText(skill);
        tvValue.setEllipsize(TextUtils.TruncateAt.END);
        tvValue.setMaxLines(1);
        tvName.setText(getContext().getString(AppResources.StringRes.base_gift_info_pet_skill));
        Drawable leftDrawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.base_icon_gift_card_sword);
        if (null != leftDrawable) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tvName.setCompoundDrawables(leftDrawable, null, null, null);
            tvName.setCompoundDrawablePadding(DensityUtils.dp(4));
        }
        removeFromParent(skillView);
        addView(skillView);
    }

    /**
     * Follows the same steps as addRarity, with the value label and icon; the amount string is
     * shown as given.
     */
    private void addAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        if (amountView == null) {
            amountView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_common_layout, null);
        }
        TextView tvName = amountView.findViewById(AppResources.IdRes.tv_common_name);
        TextView tvValue = amountView.findViewById(AppResources.IdRes.tv_common_value);
        tvValue.setText(amount);
        tvValue.setEllipsize(TextUtils.TruncateAt.END);
        tvValue.setMaxLines(1);
        tvName.setText(getContext().getString(AppResources.StringRes.base_gift_info_value));
        Drawable leftDrawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.base_icon_gift_card_diamond);
        if (null != leftDrawable) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tvName.setCompoundDrawables(leftDrawable, null, null, null);
            tvName.setCompoundDrawablePadding(DensityUtils.dp(4));
        }
        removeFromParent(amountView);
        addView(amountView);
    }

    private void addLightUp(DataPrinoLiaBigCard data) {
        if (data == null) {
            return;
        }
        // A card that is neither lit up nor limit lit up shows neither the count row nor the
        // first-receive row.
        if (!data.isLightUpStatus() && !data.isLimitLightUpStatus()) {
            return;
        }
        // The count row needs a positive collect count. A lit card with a count of 0 can still
        // show the first-receive row below.
        if (data.getCollectCount() > 0) {
            if (lightUpView == null) {
                lightUpView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_common_layout, null);
            }
            TextView tvName = lightUpView.findViewById(AppResources.IdRes.tv_common_name);
            TextView tvValue = lightUpView.findViewById(AppResources.IdRes.tv_common_value);
            // The count is inserted into a format string resource, so any wording around the
            // number comes from resources.
            tvValue.setText(getContext().getString(AppResources.StringRes.base_gift_card_light_up_value, data.getCollectCount()));
            tvValue.setEllipsize(TextUtils.TruncateAt.END);
            tvValue.setMaxLines(1);
            tvName.setText(getContext().getString(AppResources.StringRes.base_gift_info_count));

            Drawable leftDrawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.base_icon_gift_card_count);
            if (null != leftDrawable) {
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                tvName.setCompoundDrawables(leftDrawable, null, null, null);
                tvName.setCompoundDrawablePadding(DensityUtils.dp(4));
            }
            removeFromParent(lightUpView);
            addView(lightUpView);
        }
        // The first-receive row needs both a user and a positive createTime; either one missing
        // skips only this row.
        if (data.getUserResp() != null && data.getCreateTime() > 0) {
            if (firstReceiveView == null) {
                firstReceiveView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_first_receive_layout, null);
            }
            AvatarImageView ivAvatar = firstReceiveView.findViewById(AppResources.IdRes.iv_give_avatar);
            TextView tvName = firstReceiveView.findViewById(AppResources.IdRes.tv_give_name);
            TextView tvTime = firstReceiveView.findViewById(AppResources.IdRes.tv_first_give_time);
            ivAvatar.setData(data.getUserResp());
            tvName.setText(data.getUserResp().getNickname());
            // createTime is formatted as milliseconds with a date pattern read from resources
            // through AppContextHolder rather than this view's context.
            tvTime.setText(TimeUtils.formatMillis(data.getCreateTime(),
                    AppContextHolder.getInstance().getString4(AppResources.StringRes.date_format_without_time2)));
            removeFromParent(firstReceiveView);
            addView(firstReceiveView);
        }
    }

    private void addIntroduce(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (introduceView == null) {
            introduceView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_common_layout, null);
        }
        TextView tvName = introduceView.findViewById(AppResources.IdRes.tv_common_name);
        TextView tvValue = introduceView.findViewById(AppResources.IdRes.tv_common_value);

        // No single-line limit is applied to the introduce, application and use-pattern values,
        // unlike rarity, skill, amount and light-up.
        tvValue.setText(text);
        tvName.setText(getContext().getString(AppResources.StringRes.base_gift_info_mode));

        Drawable leftDrawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.base_icon_gift_card_light);
        if (null != leftDrawable) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tvName.setCompoundDrawables(leftDrawable, null, null, null);
            tvName.setCompoundDrawablePadding(DensityUtils.dp(4));
        }
        removeFromParent(introduceView);
        addView(introduceView);
    }

    /**
     * Only a null bean skips this row. Otherwise the row is always shown, with either the
     * supported text or the not-supported text.
     */
    private void addCollectNumber(DataCollectibleNoResp bean) {
        if (bean == null) {
            return;
        }
        if (collectNumberView == null) {
            collectNumberView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_common_layout, null);
        }
        TextView tvName = collectNumberView.findViewById(AppResources.IdRes.tv_common_name);
        TextView tvValue = collectNumberView.findViewById(AppResources.IdRes.tv_common_value);
        if (bean.isSupportNo()) {
            String stringSupport = ResourceUtils2.getString(AppResources.StringRes.base_collect_gift_number_support);
            String stringDetail = bean.getLatestCollectibleNo();
            // When numbering is supported and the latest number is "12", the value becomes the
            // support text followed by the detail string formatted with "12". When the latest
            // number is empty, only the support text is shown.
            String stringFinal = TextUtils.isEmpty(stringDetail) ? stringSupport
                    : stringSupport + ResourceUtils.getStringFormatted(AppResources.StringRes.base_collect_gift_number_detail, stringDetail);
            tvValue.setText(stringFinal);
        } else {
            tvValue.setText(ResourceUtils2.getString(AppResources.StringRes.base_collect_gift_number_not_support));
        }
        // The label and value strings here come from ResourceUtils2 rather than getContext(),
        // unlike the other rows.
        tvName.setText(ResourceUtils2.getString(AppResources.StringRes.base_collect_gift_number));
        Drawable leftDrawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.base_bg_gift_card_collect_number);
        if (null != leftDrawable) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tvName.setCompoundDrawables(leftDrawable, null, null, null);
            tvName.setCompoundDrawablePadding(DensityUtils.dp(4));
        }
        removeFromParent(collectNumberView);
        addView(collectNumberView);
    }

    /**
     * Same steps as addIntroduce, with the application label and icon.
     */
    private void addApplication(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (applicationView == null) {
            applicationView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_common_layout, null);
        }
        TextView tvName = applicationView.findViewById(AppResources.IdRes.tv_common_name);
        TextView tvValue = applicationView.findViewById(AppResources.IdRes.tv_common_value);

        tvValue.setText(text);
        tvName.setText(getContext().getString(AppResources.StringRes.base_gift_info_application));

        Drawable leftDrawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.base_gift_icon_card_application);
        if (null != leftDrawable) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tvName.setCompoundDrawables(leftDrawable, null, null, null);
            tvName.setCompoundDrawablePadding(DensityUtils.dp(4));
        }
        removeFromParent(applicationView);
        addView(applicationView);
    }

    /**
     * Same steps as addIntroduce, with the use-pattern label and icon.
     */
    private void addUsePattern(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (usePatternView == null) {
            usePatternView = View.inflate(getContext(), AppResources.LayoutRes.base_gift_big_card_common_layout, null);
        }
        TextView tvName = usePatternView.findViewById(AppResources.IdRes.tv_common_name);
        TextView tvValue = usePatternView.findViewById(AppResources.IdRes.tv_common_value);

        tvValue.setText(text);
        tvName.setText(getContext().getString(AppResources.StringRes.base_gift_info_use_pattern));

        Drawable leftDrawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.base_gift_icon_card_use_pattern);
        if (null != leftDrawable) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tvName.setCompoundDrawables(leftDrawable, null, null, null);
            tvName.setCompoundDrawablePadding(DensityUtils.dp(4));
        }
        removeFromParent(usePatternView);
        addView(usePatternView);
    }

    /**
     * Updates only the star widget of an already built level row; the progress bar, progress text
     * and level mark keep their old values. It does nothing before addLevelStars has ever inflated
     * the row, and unlike that method it does not reject a level of zero or below.
     */
    public void refreshLevelStars(DataPrinoLiaBigCard data) {
        if (data == null || data.getGoodsLevelResp() == null) {
            return;
        }

        if (levelView == null) {
            return;
        }
        GiftGradeStarView starView = levelView.findViewById(AppResources.IdRes.view_star_level);

        starView.updateLevel(data.getGoodsLevelResp().getLevel(),
                data.getGoodsAwakeResp() != null && data.getGoodsAwakeResp().isAwakened(),
                data.getGoodsLevelResp().getMaxLevel());
    }

    /**
     * Does nothing for null views and for views without a ViewGroup parent. Otherwise the view is
     * removed from its current parent, which may be this layout or another one.
     */
    private void removeFromParent(View v) {
        if (v == null) {
            return;
        }
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /**
     * Opens the info dialog used by the champion and star marks. Without a context, it only logs a
     * warning.
     */
    private void showDialog(String title, String content) {
        if (getContext() == null) {
            Logger2.warn(logTag, "getContext is null");
            return;
        }
        // Any dialog already open is closed and forgotten before the new one is created, which
        // keeps infoDialog pointing at the visible dialog.
        dismissDialog();
        infoDialog = new CommonUseDialog(getContext());
        // Tapping outside cancels the dialog but leaves infoDialog set; the close button goes
        // through dismissDialog, which also clears the field. The dialog has no action buttons,
        // only the close button.
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.setTitle(title).setTitleStyle(Typeface.BOLD)
                         .setMessge(content).setMessageGravity(Gravity.START).setCloseBtnVisibility(View.VISIBLE)
                         .setCloseBtnClickListener(v -> onInfoDialogClose(v))
                         .hideButtonView().setMsgContentMargin(DensityUtils.dp(8), DensityUtils.dp(6),
                DensityUtils.dp(8), DensityUtils.dp(20)).show();
    }

    /**
     * Public so owners can close an open dialog from outside. The field is cleared even when the
     * dialog was already hidden, so a second call finds nothing to dismiss.
     */
    public void dismissDialog() {
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        infoDialog = null;
    }

    private void showLevelUpgradeDialog(String name, List<Integer> levelList) {
        if (getContext() == null) {
            Logger2.warn(logTag, "getContext is null");
            return;
        }
        // A null or empty level list opens no dialog and leaves any current dialog open.
        if(levelList == null || levelList.size() == 0){
            return;
        }
        dismissDialog();
        // The first line names the gift, and each level step is appended below it on its own line.
        SpannableStringBuilder levelString = new SpannableStringBuilder(getContext().getString(AppResources.StringRes.base_wake_gift_upgrade_level, name));

        // One line per level step, showing the count needed beyond the previous threshold
        for (int i = 0, size = levelList.size(); i < size; i++) {
            // Each entry is treated as a running total, and the line shows the step's increase.
            // For [2, 5, 9], the diffs are 2, 3 and 4, passed with the level pairs (0,1), (1,2)
            // and (2,3).
            int diff;
            if(i == 0){
                diff = levelList.get(i);
            }else{
                diff = levelList.get(i) - levelList.get(i - 1);
                // A decreasing entry would give a negative step, so it is shown as 0. For [5, 3],
                // the second line shows 0.
                if(diff < 0) diff = 0;
            }
            levelString.append("\n");
            levelString.append(getContext().getString(AppResources.StringRes.base_wake_gift_upgrade_level_tips, i, i+1, diff));

        }

        infoDialog = new CommonUseDialog(getContext());
        infoDialog.setCanceledOnTouchOutside(true);
        // The message is passed as a plain String, so any styling on the builder would not reach
        // the dialog.
        infoDialog.setTitle(getContext().getString(AppResources.StringRes.base_wake_gift_level)).setTitleStyle(Typeface.BOLD)
                  .setMessge(levelString.toString())
                  .setMessageGravity(Gravity.START).setCloseBtnVisibility(View.VISIBLE)
                  .setCloseBtnClickListener(this::onLevelDialogClose)
                  .hideButtonView()
                  .setMsgContentMargin(DensityUtils.dp(8), DensityUtils.dp(6), DensityUtils.dp(8),
                          DensityUtils.dp(20))
                  .show();
    }

    /**
     * Closing either dialog runs the same dismissDialog path, so the shared field is cleared in
     * both cases.
     */
    private void onLevelDialogClose(View v) {
        dismissDialog();
    }

    private void onInfoDialogClose(View v) {
        dismissDialog();
    }

    /**
     * The callback replaces any earlier one and is used by every star row click from then on.
     */
    public void setGiftBigCardClickListener(CardWakeCallback clickListener){
        this.clickListener = clickListener;
    }

    /**
     * After this call, star row clicks neither notify a callback nor send analytics.
     */
    public void clearClickListener(){
        clickListener = null;
    }

    /**
     * Sends one click event with value "1" and the card id as the only parameter. It is public, so
     * it can be called without a star row click.
     */
    public void trackMoreClick(long id) {
        // A capacity of 2 fits the single "id" entry without resizing.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("id", String.valueOf(id));
        Analytics.getInstance()
                .event(getContext(), "default",
                        "click_gift_card_giftleaderboard_more")
                .value("1")
                .params(params).send();

    }

}
