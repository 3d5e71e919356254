/*
 * Shows the requirements for waking a gift: an optional shard cost with its own check mark, a
 * level requirement with a check mark and a star row, and a row of privilege tiles. Each
 * constructor calls initViews once, which inflates the layout and wires a back button and a
 * confirm button taken from the button group. setData then fills the view from a
 * DataGiftWakeCondition and enables confirm only when every shown requirement is met. Clicks go to
 * a CardWakeCallback given through setCallback, and confirm also reports an analytics event built
 * from the stored condition.
 */
package com.solrino.collect.prinolia.wake;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import callback.CardWakeCallback;
import app.config.AppResources;
import listener.ViewClickListener;
import app.time.QuantityStrings;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.prinolia.GiftBigCardButtonGroupView;
import com.solrino.collect.prinolia.GiftBigCardButtonView;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.awake.DataGiftAwakePrivilegeResp;
import com.solrino.data.gift.awake.DataGiftLevelConditionResp;
import com.solrino.data.gift.awake.DataGiftRaceConditionResp;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.sharedbox.utils.DensityUtils;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

public class CardWakeView extends ConstraintLayout {

    private TextView costText;
    private LinearLayout privilegeContainer;
    private ImageView shardIcon;
    private ImageView costCheckIcon;
    private ImageView levelCheckIcon;
    private GiftBigCardButtonGroupView buttonGroup;
    private GiftGradeStarView starView;
    private ConstraintLayout infoLayout;

    private GiftBigCardButtonView leftButton;
    private GiftBigCardButtonView rightButton;
    /**
     * Optional; button clicks do nothing until setCallback has supplied a callback.
     */
    private CardWakeCallback callback;

    /**
     * Last value passed to setData, kept for trackWakeClick. It is stored even when setData
     * returns early, so it can be null or lack parts.
     */
    private DataGiftWakeCondition wakeCondition;

    /**
     * Dispatches on the ids that initViews gives the two buttons. Confirm first notifies the
     * callback and then reports the click event; back asks the callback to refreshWakeLayout.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == AppResources.IdRes.tv_back) {
                notifyBack();
            } else if (id == AppResources.IdRes.tv_ok) {
                notifyConfirm();
                trackWakeClick();
            }
        }
    };


    public CardWakeView(@NonNull @NotNull Context context) {
        super(context);
        initViews();
    }

    public CardWakeView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CardWakeView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The group's buttons receive the fixed ids tv_back and tv_ok, which the click listener relies
     * on. Either button may be null, and a null button is simply left unwired.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.base_view_card_wake, this, true);
        costText = findViewById(AppResources.IdRes.tv_cost);
        privilegeContainer = findViewById(AppResources.IdRes.ll_privilege);
        shardIcon = findViewById(AppResources.IdRes.iv_shard);
        costCheckIcon = findViewById(AppResources.IdRes.iv_cost_check);
        levelCheckIcon = findViewById(AppResources.IdRes.iv_level_check);
        buttonGroup = findViewById(AppResources.IdRes.view_button_group);
        infoLayout = findViewById(AppResources.IdRes.cl_info);
        starView = findViewById(AppResources.IdRes.view_star);
        leftButton = buttonGroup.getLeftButton();
        rightButton = buttonGroup.getRightButton();
        if (leftButton != null) {
            leftButton.setId(AppResources.IdRes.tv_back);
            leftButton.setText(AppResources.StringRes.base_back);
            leftButton.setOnClickListener(clickListener);
        }
        if (rightButton != null) {
            rightButton.setId(AppResources.IdRes.tv_ok);
            rightButton.setText(AppResources.StringRes.base_wake_gift_ok);
            rightButton.setOnClickListener(clickListener);
        }
        // The star row is set to 14x20 dp with 4 dp spacing, and mode 2, only when the star view
        // exposes a config; setData checks the same config before updating levels.
        if (starView.getConfig() != null) {
            starView.getConfig()
                    .size(DensityUtils.dpToPx(14), DensityUtils.dpToPx(20))
                    .margin(DensityUtils.dpToPx(4))
                    .mode(2)
                    .refresh();
        }
    }


    /**
     * 立即觉醒点击埋点
     */
    private void trackWakeClick() {
        // Nothing is reported until setData has stored a condition with a gift card part; the
        // event carries only the goods id, under the key goodid.
        if (wakeCondition != null && wakeCondition.getGiftCardResp() != null) {
            HashMap<String, String> eventMap = new HashMap<>(2);
            eventMap.put("goodid",String.valueOf(wakeCondition.getGiftCardResp().getGoodsId()));
            Analytics.getInstance().newEvent(getContext(), "default", "wakeupnow_click")
                    .setType("1")
                    .setParams(eventMap)
                    .report();
        }
    }


    private void notifyConfirm() {
        if (callback != null) {
            callback.onWakeClick();
        }
    }

    private void notifyBack() {
        if (callback != null) {
            callback.refreshWakeLayout();
        }
    }

    public View getInfoView() {
        return infoLayout;
    }

    public View getLeftButton() {
        return leftButton;
    }

    public View getRightButton() {
        return rightButton;
    }

    public void setCallback(CardWakeCallback callback) {
        this.callback = callback;
    }

    /**
     * The condition is stored before the checks. Without a level condition, setData changes
     * nothing on screen and the earlier content stays.
     */
    public void setData(DataGiftWakeCondition wakeCondition) {
        this.wakeCondition = wakeCondition;
        if (getContext() == null) {
            return;
        }
        if (wakeCondition == null || wakeCondition.getGiftLevelConditionResp() == null) {
            return;
        }
        DataGiftRaceConditionResp giftRaceConditionResp = wakeCondition.getGiftRaceConditionResp();
        DataGiftLevelConditionResp giftLevelConditionResp = wakeCondition.getGiftLevelConditionResp();
        boolean isBoundRace = true;
        // The shard row appears only for a race condition with a non-zero fragment id. Otherwise
        // isBoundRace stays true, so a missing shard requirement never blocks confirm. Example:
        // need 30 with stock 25 gives false and an unchecked icon, while stock 30 gives true.
        if (giftRaceConditionResp != null && giftRaceConditionResp.getFragmentId() != 0) {
            costText.setVisibility(VISIBLE);
            shardIcon.setVisibility(VISIBLE);
            costCheckIcon.setVisibility(VISIBLE);
            long raceNeedCount = giftRaceConditionResp.getRaceNeedCount();
            isBoundRace = raceNeedCount <= giftRaceConditionResp.getStock();
            // raceNeedCount selects the plural form, and the shard name and the grouped count fill
            // the format arguments.
            costText.setText(
                    QuantityStrings.quantityStringLong(getContext(),
                            AppResources.PluralRes.base_wake_gift_shard_tips,
                                    raceNeedCount, giftRaceConditionResp.getName(),
                                    NumberFormatUtils.formatGroupedLong(raceNeedCount)));
            ImageLoader2.getInstance().loadImage(shardIcon, giftRaceConditionResp.getPicUrl(), 16, 16);
            if (isBoundRace) {
                costCheckIcon.setImageResource(AppResources.DrawableRes.gift_refining_confirm_dialog_checked);
            } else {
                costCheckIcon.setImageResource(AppResources.DrawableRes.gift_refining_confirm_dialog_unchecked);
            }
        } else {
            costText.setVisibility(GONE);
            costCheckIcon.setVisibility(GONE);
            shardIcon.setVisibility(GONE);
        }

        // The level requirement is met when the current level is at least the needed one; for
        // example need 5 passes at level 5 and fails at level 4.
        boolean isBoundLevel = giftLevelConditionResp.getNeedLevel() <= giftLevelConditionResp.getLevel();
        if (isBoundLevel) {
            levelCheckIcon.setImageResource(AppResources.DrawableRes.gift_refining_confirm_dialog_checked);
        } else {
            levelCheckIcon.setImageResource(AppResources.DrawableRes.gift_refining_confirm_dialog_unchecked);
        }
        // Confirm is enabled only when both checks pass; otherwise its content is dimmed to 0.4
        // alpha.
        if (rightButton != null) {
            rightButton.setEnabled(isBoundRace && isBoundLevel);
            rightButton.setContentAlpha(isBoundRace && isBoundLevel ? 1.0f : 0.4f);
        }
        // Tiles are cleared first, so repeated setData calls replace the privileges instead of
        // appending. Each entry becomes an equal-width tile built by CardWalePrivilegeView.create.
        privilegeContainer.removeAllViews();
        List<DataGiftAwakePrivilegeResp> giftAwakePrivilegeResp = wakeCondition.getGiftAwakePrivilegeResp();
        if (giftAwakePrivilegeResp != null) {
            for (DataGiftAwakePrivilegeResp awakePrivilegeRespp : giftAwakePrivilegeResp) {
                CardWalePrivilegeView privilegeView = CardWalePrivilegeView.create(getContext(), awakePrivilegeRespp);
                privilegeContainer.addView(privilegeView);
            }
        }
        // The stars show the needed level against the maximum level, not the user's current level.
        if (starView.getConfig() != null) {
            starView.updateLevel(giftLevelConditionResp.getNeedLevel(), false, giftLevelConditionResp.getMaxLevel());
        }
    }

}
