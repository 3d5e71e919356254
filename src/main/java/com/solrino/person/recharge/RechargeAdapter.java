/*
 * Drives a recharge screen list as a RecyclerView adapter. Adapter position 0 is a balance header,
 * positions 1 through the goods count are gold packages from mData, and the last position is a
 * footer with pay channels and notices. Balance and goods data arrive separately through
 * setBalance and setData, and each sets one bit of pendingFlags. Once both bits are set,
 * updateSelectionByGolds preselects the first package in list order whose golds cover what the
 * user still lacks. The selection is held as data indices, changed by updateCheckStatus and
 * written back during binding, where the checked item reports itself to the RechargeDetailView.
 * The footer's pay channel views are captured when it binds and then serve the channel getters.
 */
package com.solrino.person.recharge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.basemodule.utils.SpannableHelper;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.visitor.ThrottledClickListener;
import com.solrino.collect.route.RouteManager;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.recharge.DataFirstChargeBanner;
import com.solrino.data.recharge.DataFirstChargeIndex;
import com.solrino.data.user.DataBalance;
import com.solrino.person.R2;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.utils.PersonPermissionHelper;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;

import java.util.List;

import analytics.AnalyticsHelper;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import log.Logger2;
import app.shared.AppConfig;
import app.time.QuantityStrings;
import textstyle.ListItemStyles;

/**
 * 充值适配器，用于充值界面的持有者子View的统一处理
 */
public class RechargeAdapter extends BaseRecyclerAdapter<DataGoods> {

    private static final String TAG = "s";
    /**
     * Adapter position of the header. A goods item's adapter position is its data index plus
     * BALANCE_POSITION + 1, so data index 0 sits at position 1.
     */
    private static final int BALANCE_POSITION = 0;
    /**
     * The value is 17. updateSelectionByGolds runs only when pendingFlags equals it exactly, that
     * is, after both setBalance (bit 1) and setData (bit 16) have run since the last reset.
     */
    private static final int FLAG_ALL_READY = 1 | 16;   // Flags for async data initialization
    private static final String PAYLOAD_BALANCE_VIEW = "payloads_balance_view";                       // Payload: update balance display
    private static final String PAYLOAD_RECHARGE_ACTIVITY_VIEW = "payloads_recharge_activity_view";   // Payload: update promotional banner
    private static final String PAYLOAD_SELECTED_ITEM_VIEW = "payloads_selected_item_view";          // Payload: update selection highlight
    private static final int NOBLE_BEAN_WIDTH = DensityUtils.dp(114);                                // Width for noble bean text area
    // ViewType for layout
    public static int VIEW_TYPE_BALANCE = R2.Layout2.person_activity_user_account_golds;
    /**
     * The view type values are layout resource ids, so onCreateViewHolder inflates the view type
     * itself. The footer type is returned for adapter position mData.size() + 1.
     */
    public static int VIEW_TYPE_FOOTER = R2.Layout2.person_activity_pay_list_footer;
    public static int VIEW_TYPE_GOODS = R2.Layout2.person_activity_user_recharge_item;
    /**
     * Used to inflate rows and read strings and colours. The footer's help click also casts it to
     * Activity when it is one.
     */
    private Context context;
    /**
     * Receives showGoodsItem from updateGoodsSelection whenever a checked goods item is bound.
     */
    private RechargeDetailView selectListener;
    private boolean showRemarks;
    /**
     * Header total. It is seeded by the constructor and replaced by each setBalance.
     */
    private long totalGold;
    private long nobleGold;
    private long nobleFreezeExpire;
    /**
     * Starts at 1 until setBalance supplies a value. When logged in, 0 switches the header to the
     * frozen layout, and only 1 lets updateSelectionByGolds count nobleGold.
     */
    private int nobleStatus = 1;
    private long gold;
    private boolean payAlipay;
    /**
     * Taken from the footer holder in bindChannelHolder and null until the footer has been bound.
     */
    private PayChannelView payChannelView;
    /**
     * Kept across calls because setFirstChargeBanner ignores null. It is read when binding the
     * header and when building the activity URL.
     */
    private DataFirstChargeBanner firstChargeBanner;
    // Tab id of the selected first-charge goods
    private int firstChargeTabId;
    private PayChannelMoreView payChannelMoreView;
    private RechargeActionListener listener;
    /**
     * Data index of the item that was checked before the current one, or -1 for none.
     * updateCheckStatus uses it to clear the old flag and refresh the old row.
     */
    private int previousSelectedPosition = -1;
    /**
     * Data index of the checked goods item, not an adapter position; -1 means nothing is selected
     * yet.
     */
    private int selectedPosition = -1;
    /**
     * A negative value makes automatic selection pick the first goods item.
     */
    private long requiredGolds;
    private boolean useNobleDiscount;
    private int pendingFlags = 0;   // Flags for async data initialization

    /**
     * Once a user click sets this, updateSelectionByGolds stops changing the choice. No method in
     * this class clears it.
     */
    private boolean checkedByClick = false;

    /**
     * Written by bindRechargeActivity each time the header's activity strip is bound.
     */
    private boolean firstChargeVisible = false;

    // Sub ViewHolder
    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView goldImage;
        ImageView priceImage;
        TextView titleText;
        TextView priceText;
        View backgroundView;
        TextView discountText;
        TextView remarkText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goldImage = itemView.findViewById(R2.Id.iv_item_gold);
            priceImage = this.itemView.findViewById(R2.Id.iv_item_price);
            titleText = itemView.findViewById(R2.Id.tv_item_title);
            priceText = itemView.findViewById(R2.Id.tv_item_price);
            remarkText = itemView.findViewById(R2.Id.tv_item_remark_charge_des);
            backgroundView = itemView.findViewById(R2.Id.view_bg);
            discountText = itemView.findViewById(R2.Id.tv_discount);
            // For the is14 client, the gold icon keeps its natural width at an 18dp height.
            if (ClientStatusChecker.getInstance().is14()) {
                ViewGroup.LayoutParams layoutParams = goldImage.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = DensityUtils.dp(18);
                    goldImage.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Footer views. Its PayChannelView and PayChannelMoreView are adopted by the adapter in
     * bindChannelHolder.
     */
    private class PayChannelViewHolder extends RecyclerView.ViewHolder {
        View channelLabelView;
        TextView rechargeTitleText;
        PayChannelView payChannelView;
        TextView noticeOneText;
        TextView noticeTwoText;
        TextView noticeThreeText;
        PayChannelMoreView payChannelMoreView;

        public PayChannelViewHolder(View itemView) {
            super(itemView);
            channelLabelView = itemView.findViewById(R2.Id.tv_choose_pay_channel);
            rechargeTitleText = itemView.findViewById(R2.Id.tv_recharge_title);
            payChannelView = itemView.findViewById(R2.Id.pcv_choose_pay_channels);
            noticeOneText = itemView.findViewById(R2.Id.tv_notice_one);
            noticeTwoText = itemView.findViewById(R2.Id.tv_notice_two);
            noticeThreeText = itemView.findViewById(R2.Id.tv_notice_three);
            payChannelMoreView = itemView.findViewById(R2.Id.pay_channel_more_view);
        }
    }

    /**
     * Header views for the balance block and the first-charge activity strip. Its binders read the
     * adapter's fields directly, so they show whatever state the adapter holds at bind time.
     */
    private class BalanceViewHolder extends RecyclerView.ViewHolder {
        private TextView normalRedBeanText;
        private TextView nobleRedBeanText;
        private TextView nobleRedBeanLabel;
        private View divider;
        private ImageView goldIcon;
        private ShapeableImageView backgroundImage;
        private TextView unfreezeText;
        private TextView goldsNumberText;
        private TextView balanceText;
        private Group vipGroup;
        private ConstraintLayout rechargeActivityLayout;
        private ImageView rechargeActivityBg;
        private TextView firstChargeGoldText;
        private TextView giftBagValueText;
        private Button goButton;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R2.Id.iv_bg);
            balanceText = itemView.findViewById(R2.Id.tv_balance_text);
            goldIcon = itemView.findViewById(R2.Id.iv_icon_gold);
            goldsNumberText = itemView.findViewById(R2.Id.tv_user_golds_number);
            normalRedBeanText = itemView.findViewById(R2.Id.tv_normal_red_bean);
            nobleRedBeanText = itemView.findViewById(R2.Id.tv_noble_red_bean);
            nobleRedBeanLabel = itemView.findViewById(R2.Id.tv_noble_red_bean_txt);
            unfreezeText = itemView.findViewById(R2.Id.tv_unfreeze);
            divider = itemView.findViewById(R2.Id.line);
            vipGroup = itemView.findViewById(R2.Id.group_beans_vip);
            rechargeActivityLayout = itemView.findViewById(R2.Id.cl_recharge_activity);
            rechargeActivityBg = itemView.findViewById(R2.Id.iv_recharge_activity_bg);
            firstChargeGoldText = itemView.findViewById(R2.Id.tv_first_charge_gold);
            giftBagValueText = itemView.findViewById(R2.Id.tv_gift_bag_value);
            goButton = itemView.findViewById(R2.Id.bt_go);
            // The button does not take taps itself. In this class only rechargeActivityBg is given
            // the click handler.
            goButton.setClickable(false);
        }

        /**
         * 渲染余额相关内容
         */
        void bindBalance() {
            // Totals are formatted with grouping, for example 1234567 as a grouped string, and
            // normal beans come from gold, not totalGold.
            goldsNumberText.setText(NumberFormatUtils.formatGroupedLong(totalGold));
            normalRedBeanText.setText(NumberFormatUtils.formatGroupedLong(gold));
            ConstraintLayout.LayoutParams normalRedLp = (ConstraintLayout.LayoutParams) normalRedBeanText.getLayoutParams();
            ConstraintLayout.LayoutParams nobleDividerLp = (ConstraintLayout.LayoutParams) divider.getLayoutParams();

            // The frozen layout is used only for a logged-in user whose nobleStatus is 0; every
            // other case, logged out included, uses the plain layout.
            if (LoginFactory.getInstance().getLoginUtil().isLogin() && nobleStatus == 0) {
                // Frozen noble beans: fixed width for the normal bean text
                normalRedLp.width = NOBLE_BEAN_WIDTH;
                // -1 is ConstraintLayout's unset value, which drops the endToStart constraint while the
                // width is fixed.
                normalRedLp.endToStart = -1;
                nobleDividerLp.endToStart = -1;

                String nobleGoldString = context.getString(R2.StringRes.person_frozen_noble_red_bean,
                        NumberFormatUtils.formatGroupedLong(nobleGold));
                nobleRedBeanText.setText(nobleGoldString);

                // nobleFreezeExpire both picks the plural form and fills its placeholder.
                String expire = QuantityStrings.quantityStringLong(context, R2.PluralRes.person_noble_red_bean_expire_time,
                        nobleFreezeExpire, nobleFreezeExpire);
                nobleRedBeanLabel.setText(expire);
                unfreezeText.setVisibility(View.VISIBLE);
            } else {
                // Width 0 is ConstraintLayout's match-constraint, so the text stretches up to the
                // divider again. This branch undoes the frozen settings when a recycled holder is
                // rebound.
                normalRedLp.width = 0;
                normalRedLp.endToStart = R2.Id.line;
                nobleDividerLp.endToStart = R2.Id.tv_noble_red_bean;

                nobleRedBeanText.setText(NumberFormatUtils.formatGroupedLong(nobleGold));
                nobleRedBeanLabel.setText(R2.StringRes.person_noble_red_bean);
                unfreezeText.setVisibility(View.GONE);
            }
            // The edited params are applied only here, after both branches, so views do not
            // relayout halfway through.
            normalRedBeanText.setLayoutParams(normalRedLp);
            divider.setLayoutParams(nobleDividerLp);
        }

        /**
         * Called on every balance bind. Rebinding the shared listener is harmless because the same
         * object is set each time.
         */
        public void bindUnfreezeClick() {
            unfreezeText.setOnClickListener(clickListener);
        }

        /**
         * 渲染首充活动入口
         */
        void bindRechargeActivity() {
            // Reset first so every early return below leaves the flag false.
            firstChargeVisible = false;
            // selectedPosition is a data index (adapter position minus 1), so it is checked
            // against mData, not getItemCount().
            if (selectedPosition < 0 || selectedPosition >= mData.size()) {
                rechargeActivityLayout.setVisibility(View.GONE);
                return;
            }
            DataGoods goods = mData.get(selectedPosition);
            if (goods == null) {
                rechargeActivityLayout.setVisibility(View.GONE);
                return;
            }
            if (isFirstChargeInvalid(goods)) {
                rechargeActivityLayout.setVisibility(View.GONE);
                return;
            }
            firstChargeVisible = true;
            rechargeActivityLayout.setVisibility(View.VISIBLE);
            DataFirstChargeIndex firstChargeIndex = goods.getFirstChargeIndex();
            // firstChargeBanner is non-null here because isFirstChargeInvalid returned false
            // above.
            ImageLoader2.getInstance().load(rechargeActivityBg, firstChargeBanner.getBackPic(), ImageOptions.newOptions().size(350, 44));
            firstChargeGoldText.setText(firstChargeIndex.getUpperDesc());
            giftBagValueText.setText(SpannableHelper.colorText(firstChargeIndex.getLowerDesc(), context.getResources().getColor(R2.ColorRes.color_ffed6a)));
            // The activity background receives the click only when the strip is shown.
            bindActivityClick();
        }

        public void bindActivityClick() {
            rechargeActivityBg.setOnClickListener(clickListener);
        }

        // Common handler for unfreeze and recharge activity click
        private final ThrottledClickListener clickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Taps are ignored until setListener has been called.
                if (null == listener) {
                    return;
                }
                int i = v.getId();
                if (i == R2.Id.tv_unfreeze) {
                    listener.onUnfreezeClick();

                } else if (i == R2.Id.iv_recharge_activity_bg) {
                    if (firstChargeBanner == null) {
                        return;
                    }
                    // For example, a firstChargeTabId of 7 gives the banner URL followed by
                    // "&tabId=7". The tab id comes from the last checked item that was bound with
                    // a first-charge index.
                    String url = firstChargeBanner.getUrl() +
                            "&tabId=" +
                            firstChargeTabId;
                    // The second argument is the selected data index as text, for example "2".
                    listener.onRechargeActivityClick(url, String.valueOf(selectedPosition));
                }
            }
        };
    }

    /**
     * Stores only the initial settings. Balance, goods and banner data come later through their
     * setters.
     */
    public RechargeAdapter(Context context, RechargeDetailView selectListener, boolean showRemarks, long totalGold) {
        this.context = context;
        this.selectListener = selectListener;
        this.showRemarks = showRemarks;
        this.totalGold = totalGold;
    }

    /**
     * @return -10 no selected channel
     */
    public int getSelectedPayChannel() {
        // Returns 15 whenever RouteManager reports a login, without consulting the channel view.
        if (RouteManager.getInstance().isLogin()) {
            return 15;
        }
        // Otherwise the choice is deferred to the footer's channel view.
        if (payChannelView != null) {
            return payChannelView.getChoosePayChannel();
        } else {
            return -10;
        }
    }

    public DataPayMarketInfo getPayMarketInfo(int channel) {
        // Returns null until the footer has bound and given the adapter its channel view.
        if (payChannelView != null) {
            return payChannelView.getMarketInfo(channel);
        }
        return null;
    }

    public boolean isFirstChargeVisible() {
        // Reflects the most recent bindRechargeActivity, not the last automatic visibility call to
        // the listener.
        return firstChargeVisible;
    }

    /**
     * Callbacks to the adapter's owner. onUnfreezeClick and onRechargeActivityClick come from
     * header taps, setRechargeActivityVisible comes from automatic selection, and the listener is
     * passed to the footer's channel view.
     */
    public interface RechargeActionListener {
        int getTabIdAt(int index);

        void onRechargeActivityClick(String url, String tabId);

        void setRechargeActivityVisible(boolean visible);

        void onUnfreezeClick();
    }

    public void setListener(RechargeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Must be set before the later of setBalance and setData, because automatic selection runs at
     * that moment and reads these values.
     */
    public void setRechargeRequirement(long price, boolean hasGoodsId) {
        this.requiredGolds = price;
        this.useNobleDiscount = hasGoodsId;
    }

    /**
     * Runs once per refresh cycle, only after both balance and goods have arrived. It always
     * consumes the flags, even when a user click then blocks the automatic choice.
     */
    public void updateSelectionByGolds() {
        if (pendingFlags != FLAG_ALL_READY) {
            return;
        }
        // Reset initialization flags for next data refresh cycle
        pendingFlags = 0;
        // If already checked by user click, do not update automatically
        if (checkedByClick) {
            return;
        }
        if (requiredGolds < 0) {
            updateCheckStatus(BALANCE_POSITION + 1, false);
            return;
        }
        // Calculate remaining price needed after using current gold
        long remainPrice = requiredGolds - gold;
        // Subtract noble bonus if applicable
        if (useNobleDiscount && nobleStatus == 1) {
            remainPrice -= nobleGold;
        }
        // A remainder of exactly 0 is not negative, so it reaches the loop, where the first item
        // with non-negative golds matches.
        if (remainPrice < 0) {
            updateCheckStatus(BALANCE_POSITION + 1, false);
            return;
        }
        // Find the most suitable goods item that matches remaining price
        for (int i = 0; i < mData.size(); i++) {
            DataGoods dataGoods = mData.get(i);
            // Takes the first item in list order whose golds cover the remainder. Example:
            // remainder 300 and golds 100, 300, 600 picks data index 1, adapter position 2. If
            // none qualifies, the call after the loop passes mData.size(), which is the adapter
            // position of the last goods item.
            if (remainPrice <= dataGoods.getGolds()) {
                updateCheckStatus(i + 1, false);
                return;
            }
        }
        // If no suitable item found, select the last one by default
        updateCheckStatus(mData.size(), false);
    }

    /**
     * Before the footer has bound, the info is dropped and not stored for later.
     */
    public void setMarketInfo(DataPayMarketInfo dataPayMarketInfo) {
        if (null == payChannelView) {
            return;
        }

        payChannelView.setMarketInfo(dataPayMarketInfo);
    }

    /**
     * Besides storing the values, this marks balance as ready for the combined selection step.
     */
    public void setBalance(DataBalance dataBalance) {
        // Mark balance data as initialized
        pendingFlags |= 1;
        // Update all balance-related fields
        totalGold = dataBalance.getTotalGold();
        nobleGold = dataBalance.getNobleGold();
        gold = dataBalance.getGold();
        nobleFreezeExpire = dataBalance.getNobleFreezeExpire();
        nobleStatus = dataBalance.getNobleStatus();
        // Refresh balance section
        notifyItemChanged(BALANCE_POSITION, PAYLOAD_BALANCE_VIEW);
        // Try to auto-select a suitable gold package based on balance
        updateSelectionByGolds();
    }

    public void setFirstChargeBanner(DataFirstChargeBanner dataBanner) {
        // A null banner leaves any earlier banner in place. The new banner shows on the next
        // header bind or on the activity payload refresh.
        if (dataBanner == null) {
            return;
        }
        this.firstChargeBanner = dataBanner;
    }

    /**
     * Notify UI to refresh and visually select the given gold package (by adapter position).
     * If {@code isFromClick} is true, treat it as user click selection and suppress automatic override.
     */
    public void updateCheckStatus(int position, boolean isFromClick) {
        Logger2.info(TAG, "updateCheckStatus position:" + position + " isFromClick:" + isFromClick);
        if (isFromClick) {
            // Record that the current selection was initiated by user click
            // Used to prevent automatic selection updates from overriding user choice
            checkedByClick = true;
        } else {
            // Automatic calls push activity visibility to the listener before the
            // unchanged-selection check, so it is resynced even when the selection stays the same.
            updateActivityVisibility(position - 1);
        }
        // Map adapter position (with header offset) to data list index
        int position1 = position - BALANCE_POSITION - 1;
        // If user selects the same position or invalid position, do nothing
        if (selectedPosition == position1 || position == BALANCE_POSITION || position == getItemCount() - 1) {
            // getItemCount() - 1 is the footer. With an empty list that is position 1, so a
            // fallback call from updateSelectionByGolds stops here without touching data.
            return;
        }
        // Update current selection and corresponding data model check status
        selectedPosition = position1;
        // selectedPosition is a data index here, so getItem receives the index, not the adapter
        // position.
        getItem(selectedPosition).setRechargeChecked(true);
        if (previousSelectedPosition != -1) {
            getItem(previousSelectedPosition).setRechargeChecked(false);
        }
        // Automatic selection rebinds everything. Binding the checked row then reports it to
        // selectListener through updateGoodsSelection.
        if (!isFromClick) {
            previousSelectedPosition = selectedPosition;
            notifyDataSetChanged();
            return;
        }
        // If triggered by user click, refresh UI with payload
        notifyItemChanged(previousSelectedPosition + 1, PAYLOAD_SELECTED_ITEM_VIEW);
        previousSelectedPosition = selectedPosition;
        notifyItemChanged(position, PAYLOAD_SELECTED_ITEM_VIEW);
        // If a first-charge banner exists, also refresh the promotion section with payload
        if (firstChargeBanner != null) {
            // bindRechargeActivity then re-reads the new selectedPosition to decide whether the
            // strip shows.
            notifyItemChanged(0, PAYLOAD_RECHARGE_ACTIVITY_VIEW);
        }
    }

    /**
     * dataPosition is a data index, so the caller passes the adapter position minus 1.
     */
    private void updateActivityVisibility(int dataPosition) {
        if (listener == null) {
            return;
        }
        int size = mData.size();
        // An empty list or an out-of-range index hides the activity instead of reading mData.
        if (size == 0 || dataPosition >= size || dataPosition < 0) {
            listener.setRechargeActivityVisible(false);
        } else {
            DataGoods selectedGoods = mData.get(dataPosition);
            listener.setRechargeActivityVisible(!isFirstChargeInvalid(selectedGoods));
        }
    }

    /**
     * Returns true when the banner lacks a URL or picture, or when the goods lack a first-charge
     * index with both upper and lower text. Either side missing hides the strip.
     */
    private boolean isFirstChargeInvalid(DataGoods selectedGoods) {
        return firstChargeBanner == null
                || TextUtils.isEmpty(firstChargeBanner.getUrl())
                || TextUtils.isEmpty(firstChargeBanner.getBackPic())

                || selectedGoods == null
                || selectedGoods.getFirstChargeIndex() == null
                || TextUtils.isEmpty(selectedGoods.getFirstChargeIndex().getUpperDesc())
                || TextUtils.isEmpty(selectedGoods.getFirstChargeIndex().getLowerDesc());
    }

    // 设置是否显示描述
    public void setShowRemarks(boolean showRemarks) {
        // A full rebind is needed because every goods row checks this flag when it binds.
        this.showRemarks = showRemarks;
        notifyDataSetChanged();
    }

    public void setRecentChannel(DataPayRecentChannel dataPayRecentChannel) {
        // A null channel counts as not Alipay.
        payAlipay = dataPayRecentChannel != null && dataPayRecentChannel.isPayAlipay();
        updateChannelMoreView();
    }

    @Override
    public int getItemCount() {
        // Two extra rows, the balance header and the pay channel footer, so an empty goods list
        // still has 2 items.
        return getData().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_BALANCE;
        } else if (position == getData().size() + 1) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_GOODS;
        }
    }

    @Override
    public void setData(List<DataGoods> newData) {
        // After the base class stores the list, this marks goods as ready and tries the combined
        // selection step.
        super.setData(newData);
        pendingFlags |= 16;
        updateSelectionByGolds();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 头部和底部占满整行，充值商品每项占一格
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a GridLayoutManager no span lookup is installed.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    if (itemViewType == VIEW_TYPE_BALANCE) {
                        // The header and footer return 3, the full row in a three-span grid, while
                        // goods take one span each.
                        return 3;
                    } else if (itemViewType == VIEW_TYPE_FOOTER) {
                        return 3;
                    }
                    return 1;
                }
            });
        }
    }

    // Partial refresh by payload
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads the row gets a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                // Several payloads may be queued for one row, and each is applied in turn.
                if (holder instanceof BalanceViewHolder) {
                    BalanceViewHolder balanceViewHolder = (BalanceViewHolder) holder;
                    if (PAYLOAD_BALANCE_VIEW.equals(payload)) {
                        balanceViewHolder.bindBalance();
                        balanceViewHolder.bindUnfreezeClick();
                    } else if (PAYLOAD_RECHARGE_ACTIVITY_VIEW.equals(payload)) {
                        balanceViewHolder.bindRechargeActivity();
                    }
                } else if (holder instanceof GoodsViewHolder) {
                    if (PAYLOAD_SELECTED_ITEM_VIEW.equals(payload)) {
                        // position - 1 maps the adapter position to the data index.
                        DataGoods dataGoods = getItem(position - 1);
                        updateGoodsSelection(position, (GoodsViewHolder) holder, dataGoods);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BALANCE) {
            View itemView = LayoutInflater.from(context).inflate(VIEW_TYPE_BALANCE, parent, false);
            BalanceViewHolder balanceHolder = new BalanceViewHolder(itemView);
            // Client-specific layout changes are applied once per created holder, not on every
            // bind.
            adjustBalanceLayout(balanceHolder);
            return balanceHolder;
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View itemView = LayoutInflater.from(context).inflate(VIEW_TYPE_FOOTER, parent, false);
            PayChannelViewHolder payChannelViewHolder = new PayChannelViewHolder(itemView);

            // The recharge title colour and weight depend on the client flags, and is802 gets both
            // changes.
            if (ClientStatusChecker.getInstance().is14() || ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802()) {
                payChannelViewHolder.rechargeTitleText.setTextColor(ResourceUtils2.getColor(R2.ColorRes.color_text_27292B));
            }
            if (ClientStatusChecker.getInstance().is802()) {
                payChannelViewHolder.rechargeTitleText.setTypeface(Typeface.DEFAULT_BOLD);
            }

            return payChannelViewHolder;
        } else {
            View itemView = LayoutInflater.from(context).inflate(VIEW_TYPE_GOODS, parent, false);
            return new GoodsViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof PayChannelViewHolder) {
            PayChannelViewHolder payChannelViewHolder = (PayChannelViewHolder) holder;
            // Binding the footer also hands its channel views to the adapter.
            bindChannelHolder(payChannelViewHolder);
        } else if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            // The header offset maps the adapter position back to a data index, so position 1
            // reads item 0.
            DataGoods dataGoods = getItem(position - BALANCE_POSITION - 1);
            // 是否需要显示商品描述
            if (showRemarks && !TextUtils.isEmpty(dataGoods.getRemark())) {
                goodsHolder.remarkText.setVisibility(View.VISIBLE);
                // For example, remark "Bonus" with charge description "10%" shows "Bonus (10%)".
                // An empty description adds nothing after the remark.
                String chargeesc = TextUtils.isEmpty(dataGoods.getChargeDes()) ? "" : " (" + dataGoods.getChargeDes() + ")";

                goodsHolder.remarkText.setText(String.format("%s%s", dataGoods.getRemark(), chargeesc));

            } else {
                goodsHolder.remarkText.setVisibility(View.GONE);
            }
            goodsHolder.titleText.setText(NumberFormatUtils.formatGroupedInt(dataGoods.getGolds()));
            // Binding a checked item also updates the adapter's selection fields and notifies
            // selectListener.
            updateGoodsSelection(position, goodsHolder, dataGoods);
            // With the book feature on and a Google price present, that price is shown and the
            // price icon hidden. Every other case shows priceStr with the icon.
            if (PersonPermissionHelper.INSTANCE.isBookFeatureEnabled()) {
                if (TextUtils.isEmpty(dataGoods.getGooglePrice())) {
                    goodsHolder.priceText.setText(dataGoods.getPriceStr());
                    goodsHolder.priceImage.setVisibility(View.VISIBLE);
                } else {
                    goodsHolder.priceText.setText(dataGoods.getGooglePrice());
                    goodsHolder.priceImage.setVisibility(View.GONE);
                }
            } else {
                goodsHolder.priceImage.setVisibility(View.VISIBLE);
                goodsHolder.priceText.setText(dataGoods.getPriceStr());
            }

            String description = dataGoods.getDiscountDesc();
            if (TextUtils.isEmpty(description)) {
                goodsHolder.discountText.setVisibility(View.GONE);
            } else {
                goodsHolder.discountText.setVisibility(View.VISIBLE);
                goodsHolder.discountText.setText(description);
            }
        } else if (holder instanceof BalanceViewHolder) {
            BalanceViewHolder balanceViewHolder = (BalanceViewHolder) holder;
            // bindRechargeActivity runs last and reads selectedPosition, which goods rows set as
            // they bind.
            balanceViewHolder.bindBalance();
            balanceViewHolder.bindUnfreezeClick();
            balanceViewHolder.bindRechargeActivity();
        }
    }

    /**
     * Applies per-client visual tweaks to the header. The is14 and is801/is802 branches both
     * re-anchor the gold count beside the icon, with different icon margins.
     */
    private void adjustBalanceLayout(BalanceViewHolder balanceViewHolder) {
        // Hide the VIP bean group and unfreeze text for these client variants
        if (ClientStatusChecker.getInstance().is802() || ClientStatusChecker.getInstance().is801()) {
            balanceViewHolder.vipGroup.setVisibility(View.GONE);
            balanceViewHolder.unfreezeText.setVisibility(View.GONE);
        }

        if (ClientStatusChecker.getInstance().is14()) {
            balanceViewHolder.balanceText.setTextSize(20.0F);
            // Applies the list edit style to the balance label, passing the is14 result as the
            // flag.
            ListItemStyles.applyEditStyle(balanceViewHolder.balanceText, balanceViewHolder.balanceText.getContext(), ClientStatusChecker.getInstance().is14(), null);
            // Move gold icon down by 41dp
            ViewGroup.LayoutParams ivIconGoldLp = balanceViewHolder.goldIcon.getLayoutParams();
            if (ivIconGoldLp instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) ivIconGoldLp;
                constraintParams.topMargin = DensityUtils.dp(41);
                balanceViewHolder.goldIcon.setLayoutParams(constraintParams);
            }
            ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) balanceViewHolder.goldsNumberText.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                // Pinning top and bottom to the icon centres the count vertically on it, with the
                // count placed after the icon.
                constraintLayoutParams.topToTop = balanceViewHolder.goldIcon.getId();
                constraintLayoutParams.bottomToBottom = balanceViewHolder.goldIcon.getId();
                constraintLayoutParams.startToEnd = balanceViewHolder.goldIcon.getId();
                constraintLayoutParams.topMargin = 0;
                constraintLayoutParams.bottomMargin = DensityUtils.dp(4);
                constraintLayoutParams.setMarginStart(DensityUtils.dp(8));
                balanceViewHolder.goldsNumberText.setLayoutParams(constraintLayoutParams);
            }
        }

        if (ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802()) {
            // For these two clients, the label is bold, the icon sits 16dp from the top, and the
            // background becomes a 136dp-tall image with 12dp rounded corners.
            balanceViewHolder.balanceText.setTypeface(Typeface.DEFAULT_BOLD);

            ViewGroup.LayoutParams ivIconGoldLp = balanceViewHolder.goldIcon.getLayoutParams();
            if (ivIconGoldLp instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) ivIconGoldLp;
                constraintParams.topMargin = DensityUtils.dp(16);
                balanceViewHolder.goldIcon.setLayoutParams(constraintParams);
            }

            ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) balanceViewHolder.goldsNumberText.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                constraintLayoutParams.topToTop = balanceViewHolder.goldIcon.getId();
                constraintLayoutParams.bottomToBottom = balanceViewHolder.goldIcon.getId();
                constraintLayoutParams.startToEnd = balanceViewHolder.goldIcon.getId();
                constraintLayoutParams.topMargin = 0;
                constraintLayoutParams.bottomMargin = DensityUtils.dp(4);
                constraintLayoutParams.setMarginStart(DensityUtils.dp(8));
                balanceViewHolder.goldsNumberText.setLayoutParams(constraintLayoutParams);
            }

            ViewGroup.LayoutParams ivBgLp = balanceViewHolder.backgroundImage.getLayoutParams();
            ivBgLp.height = DensityUtils.dp(136);
            balanceViewHolder.backgroundImage.setLayoutParams(ivBgLp);

            ShapeableImageView imageView = balanceViewHolder.backgroundImage;
            // The existing shape is copied through toBuilder so that only the corner sizes change.
            ShapeAppearanceModel shapeAppearanceModel = imageView.getShapeAppearanceModel();

            // Rebuild the shape with 12dp corners
            ShapeAppearanceModel modifiedModel = shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(DensityUtils.dp(12))
                    .build();

            imageView.setShapeAppearanceModel(modifiedModel);
            balanceViewHolder.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Sets the row background from the item's checked flag. For the checked item it also writes
     * selectedPosition, previousSelectedPosition and firstChargeTabId and notifies selectListener,
     * so rebinding keeps these fields in step with the data flags.
     */
    private void updateGoodsSelection(int position, GoodsViewHolder goodsHolder, DataGoods dataGoods) {
        if (dataGoods == null || goodsHolder == null) {
            return;
        }
        // Update the price display view based on the selection status
        if (dataGoods.isRechargeChecked()) {
            // This item is currently selected, apply highlighted background style
            goodsHolder.backgroundView.setBackgroundResource(R2.DrawableRes.rect_charge_select_bg);
            // Record the current selected position (adjusted for list header offset)
            selectedPosition = position - BALANCE_POSITION - 1;
            // Both indices now point at the bound checked item, so a later click clears this one.
            previousSelectedPosition = selectedPosition;

            // Notify listener to update selected goods detail and index
            if (selectListener != null) {
                // The position passed on is the data index.
                selectListener.showGoodsItem(dataGoods, selectedPosition);
                Logger2.info(TAG, "currentSelectedPosition " + selectedPosition + " goodsId " + dataGoods.getId() + " price " + dataGoods.getPrice());
            }
            // Goods without a first-charge index leave the previous tab id unchanged.
            if (dataGoods.getFirstChargeIndex() != null) {
                firstChargeTabId = dataGoods.getFirstChargeIndex().getTabId();
            }

        } else {
            // This item is not selected, apply default background style
            goodsHolder.backgroundView.setBackgroundResource(R2.DrawableRes.person_rect_skin_fg_c7c7c7_c9);
        }
    }

    private void updateChannelMoreView() {
        if (null == this.payChannelMoreView) {
            return;
        }
        // Shows or hides the more-channels view from payAlipay and the current channel view.
        this.payChannelMoreView.updateVisibility(payAlipay, payChannelView);
    }

    /**
     * Besides binding the footer, this makes its channel views the ones the adapter's channel
     * methods use.
     */
    private void bindChannelHolder(PayChannelViewHolder holder) {
        if (!ServiceLocator.getInstance().getCommonService().isLogin(context)) {
            holder.channelLabelView.setVisibility(View.GONE);
            holder.payChannelView.setVisibility(View.GONE);
            // When not logged in, the channel picker is hidden and Alipay is selected in it.
            holder.payChannelView.selectAlipay();
        } else {
            holder.channelLabelView.setVisibility(View.VISIBLE);
            holder.payChannelView.setVisibility(View.VISIBLE);
        }
        // The adapter adopts the footer's views, replacing any from an earlier footer holder.
        this.payChannelView = holder.payChannelView;
        payChannelView.updateChannels(listener);
        this.payChannelMoreView = holder.payChannelMoreView;
        updateChannelMoreView();

        // The same link colour is applied to the first and third notices, which are the clickable
        // ones.
        int color = ContextCompat.getColor(context, R2.ColorRes.color_wallet_link_text);
        // 充值指引
        SpannableString spannableString = SpannableHelper.resColorText(R2.StringRes.recharge_notice_one, color);
        holder.noticeOneText.setText(spannableString);
        holder.noticeOneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The protocol page is chosen between a test and a production host by the common
                // service's test-server flag.
                boolean isTest = ServiceLocator.getInstance().getCommonService().isTestServer();
                String addr = isTest ? "http://test-host.example/h5/novel/protocol?type=top-up" : "https://prod-host.example/h5/novel/protocol?type=top-up";
                JumpUtils.openUrl(context, addr);
                AnalyticsHelper.trackEvent(context, "click_myresume_mygold_chargeRule");
            }
        });
        String remind = context.getString(R2.StringRes.recharge_notice_two);
        holder.noticeTwoText.setText(remind);
        SpannableString noticeThree = SpannableHelper.resColorText(R2.StringRes.recharge_notice_three, color);
        holder.noticeThreeText.setText(noticeThree);

        // For is801 or is11 clients, with an Activity context, the tap goes to the app shell's
        // onStop. Other clients open a feedback page when logged in, or a help page otherwise.
        holder.noticeThreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is11()) {
                    if (context instanceof Activity) {
                        JumpServiceHub.getInstance().getAppShellService().onStop((Activity) context);
                    }
                } else {
                    String address;
                    if (RouteManager.getInstance().isLogin()) {
                        // Here the test host is chosen by AppConfig.isDebug, not by the
                        // test-server flag used for the first notice.
                        address = AppConfig.isDebug() ? "http://test-host.example/forapp/feedback" : "https://prod-host.example/forapp/feedback";
                    } else {
                        address = "https://prod-host.example/rule/help";
                    }
                    JumpUtils.openUrl(context, address);
                }
                // The help-tap event is tracked on every branch, including when nothing is opened.
                AnalyticsHelper.trackEvent(context, "click_myresume_mygold_helpme");
            }
        });
    }
}
