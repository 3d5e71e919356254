/*
 * Shows one header row followed by a grid of goods items in a RecyclerView. Position 0 is always
 * the header, so the item count is the goods count plus one and goods are read at position minus
 * one. updateData stores the balance and display fields taken from a goods list and rebinds only
 * the header. Goods rows also read balance and showExtraText, so they pick up new values only when
 * they are next bound. When the adapter is attached to a GridLayoutManager, the header spans 3
 * columns and each goods item spans 1. Header clicks are reported through HeaderActionListener,
 * and every call is skipped while no listener is set.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ServiceLocator;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.UxinImageInfo;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.login.visitor.ThrottledClickListener;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DensityUtils;

import listener.ViewClickListener;

public class RechargeGoodsAdapter extends BaseRecyclerAdapter<DataGoods> {

    /**
     * Layout ids double as view types, so onCreateViewHolder can inflate straight from the type it
     * receives. These are static and not final, so reassigning one affects every adapter instance.
     */
    public static int headerViewType = R.layout.item_gold_to_redbean_header;
    public static int itemViewType = R.layout.person_activity_user_account_pay_item;

    /**
     * Aspect ratio of the square fallback used when the icon's source dimensions are not positive.
     */
    private static float minImageRatio = 1f;
    /**
     * Icon height cap of 25 dp, converted to pixels once when the class loads; at density 3 this
     * is 75 px.
     */
    private static int maxImageHeight = (int) (DensityUtils.density * 25);
    /**
     * Widest width-to-height ratio the header icon may take; wider sources are narrowed to this
     * ratio.
     */
    private static float maxImageRatio = 1.6f;
    private HeaderActionListener listener;

    /**
     * Stays null until updateData runs; header and goods binding check it before use, and goods
     * fall back to the red bean icon.
     */
    private DataBalance balance;
    private String exchangeText;
    /**
     * True only when the goods list reports getShowText equal to 1; any other value hides the
     * per-item bonus remark.
     */
    private boolean showExtraText;
    private String iconUrl;
    private String nobleJumpText;
    private String jumpUrl;
    private boolean isAnchor;
    /**
     * Used both to inflate rows and to look up header strings.
     */
    private Context context;

    public RechargeGoodsAdapter(Context context, boolean isAnchor) {
        super();
        this.isAnchor = isAnchor;
        this.context = context;
    }

    public void setListener(HeaderActionListener listener) {
        this.listener = listener;
    }

    /**
     * dataGoodsList is dereferenced immediately, so it must not be null; dataBalance may be null,
     * which leaves the balance views untouched on the next header bind.
     */
    public void updateData(DataBalance dataBalance, DataGoodsList dataGoodsList) {
        this.balance = dataBalance;
        this.exchangeText = dataGoodsList.getExchangeGlodText();
        this.showExtraText = dataGoodsList.getShowText() == 1;
        this.iconUrl = dataGoodsList.getIconUrl();
        this.nobleJumpText = dataGoodsList.getNobleJumpText();
        this.jumpUrl = dataGoodsList.getJumpUrl();
        // Only the header is rebound here; goods rows keep their current bean icon and remark
        // until they rebind.
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // Adds one for the header; with no goods the count is 1 and only the header shows.
        return getItems().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers keep their default span behaviour. With a 3-span grid the header
        // fills a whole row and goods sit three to a row.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == headerViewType) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = getItemViewType(position);
        if (viewType == headerViewType) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The account is read on every header bind; when it is null, neither the balance
            // section nor the member button is updated.
            DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();

            // Both values are needed. Otherwise these recycled views keep whatever they showed at
            // an earlier bind.
            if (balance != null && dataLogin != null) {
                HeaderViewHolder.getDiamondNumView(headerViewHolder)
                        .setText(NumberFormatUtils.formatGroupedLong(balance.getDiamondBalance()));
                // In noble-gold exchange mode, the balance row is shown only to noble users or to
                // users under renew protection, and it shows noble gold; any other user has the
                // row hidden.
                if (balance.getIsExchangeNobleGold()) {
                    boolean isNobleRenewProtect = dataLogin.isNobleRenewProtect();
                    if (dataLogin.isNobleUser() || isNobleRenewProtect) {
                        HeaderViewHolder.getBalanceLayout(headerViewHolder).setVisibility(View.VISIBLE);
                        HeaderViewHolder.getRedbeanBalanceView(headerViewHolder)
                                .setText(context.getString(R.string.gold_noble_left));
                        // A frozen noble balance is formatted into the frozen-noble string
                        // resource; otherwise the grouped number is shown alone.
                        String nobelNum =
                                balance.isNobleFreeze()
                                        ? String.format(
                                                ResourceUtils2.getString(
                                                        R.string.person_frozen_noble_red_bean),
                                                NumberFormatUtils.formatGroupedLong(
                                                        balance.getNobleGold()))
                                        : NumberFormatUtils.formatGroupedLong(
                                                balance.getNobleGold());
                        HeaderViewHolder.getGoldLeftView(headerViewHolder).setText(nobelNum);
                    } else {
                        HeaderViewHolder.getBalanceLayout(headerViewHolder).setVisibility(View.GONE);
                    }
                } else {
                    // Outside noble mode, the row is always shown with the regular gold balance.
                    HeaderViewHolder.getBalanceLayout(headerViewHolder).setVisibility(View.VISIBLE);
                    HeaderViewHolder.getRedbeanBalanceView(headerViewHolder)
                            .setText(context.getString(R.string.gold_left));
                    HeaderViewHolder.getGoldLeftView(headerViewHolder)
                            .setText(NumberFormatUtils.formatGroupedLong(balance.getGold()));
                }
            }

            // Null or empty exchange text hides the whole content layout, not just its text.
            if (!TextUtils.isEmpty(exchangeText)) {
                HeaderViewHolder.getContentLayout(headerViewHolder).setVisibility(View.VISIBLE);
                HeaderViewHolder.getContentView(headerViewHolder).setText(exchangeText);
            } else {
                HeaderViewHolder.getContentLayout(headerViewHolder).setVisibility(View.GONE);
            }

            // Fit the icon to at most maxImageHeight, capping its aspect ratio at maxImageRatio
            ImageLoader2.getInstance()
                    .displayImage(
                            HeaderViewHolder.getIconImage(headerViewHolder),
                            iconUrl,
                            ImageOptions.defaults()
                                    .withListener(
                                            new ImageLoadListener() {
                                                @Override
                                                public void onImageLoaded(UxinImageInfo info) {
                                                    // When info is null, the icon keeps the layout size
                                                    // it already had.
                                                    if (info != null) {
                                                        int width = info.getSrcWidth();
                                                        int height = info.getSrcHeight();
                                                        // Never larger than the source height, so small
                                                        // icons are not enlarged; a 50x50 source stays
                                                        // 50x50.
                                                        int size =
                                                                Math.min(
                                                                        maxImageHeight,
                                                                        info.getSrcHeight());

                                                        float ratio;
                                                        float defaultHeight;
                                                        // If the source reports non-positive dimensions, the
                                                        // icon falls back to a square based on the full
                                                        // maxImageHeight.
                                                        if (width <= 0 || height <= 0) {
                                                            ratio = minImageRatio;
                                                            defaultHeight = maxImageHeight;
                                                        } else {
                                                            // Example at density 3: a 200x100 source gives size
                                                            // min(75, 100) = 75 and ratio min(2.0, 1.6) = 1.6,
                                                            // so the icon becomes (int)(75 * 1.6) = 120 px wide
                                                            // and 75 px high.
                                                            ratio =
                                                                    Math.min(
                                                                            width * 1.0f / height,
                                                                            maxImageRatio);
                                                            defaultHeight = size;
                                                        }
                                                        int defaultWidth =
                                                                (int) (defaultHeight * ratio);
                                                        ViewGroup.LayoutParams params =
                                                                HeaderViewHolder.getIconImage(
                                                                                headerViewHolder)
                                                                        .getLayoutParams();
                                                        // The existing params object is modified and then
                                                        // set back, and setting it back makes the view lay
                                                        // out again with the new size.
                                                        params.width = defaultWidth;
                                                        params.height = (int) defaultHeight;
                                                        HeaderViewHolder.getIconImage(
                                                                        headerViewHolder)
                                                                .setLayoutParams(params);
                                                    }
                                                }
                                            }));

            // The member button is configured only when an account is present.
            if (dataLogin != null) {
                // In noble-gold mode the button shows nobleJumpText and reports jumpUrl, and it is
                // hidden when that text is empty.
                if (balance != null && balance.getIsExchangeNobleGold()) {
                    if (TextUtils.isEmpty(nobleJumpText)) {
                        HeaderViewHolder.getOpenMemberView(headerViewHolder).setVisibility(View.GONE);
                    } else {
                        HeaderViewHolder.getOpenMemberView(headerViewHolder).setVisibility(View.VISIBLE);
                        HeaderViewHolder.getOpenMemberView(headerViewHolder).setText(nobleJumpText);
                        HeaderViewHolder.getOpenMemberView(headerViewHolder)
                                .setOnClickListener(
                                        new ThrottledClickListener() {
                                            // jumpUrl is read when the click happens, so it
                                            // reflects the latest updateData call rather than the
                                            // value at bind time.
                                            @Override
                                            public void onThrottledClick(View v) {
                                                if (listener != null) {
                                                    listener.onJumpClick(jumpUrl);
                                                }
                                            }
                                        });
                    }
                } else {
                    // Outside noble mode, noble and KVip users do not see the button; every other
                    // user does, and a click reports onOpenMemberClick.
                    if (dataLogin.isNobleUser() || dataLogin.isKVipUser()) {
                        HeaderViewHolder.getOpenMemberView(headerViewHolder).setVisibility(View.GONE);
                    } else {
                        HeaderViewHolder.getOpenMemberView(headerViewHolder).setVisibility(View.VISIBLE);
                        HeaderViewHolder.getOpenMemberView(headerViewHolder)
                                .setOnClickListener(
                                        new ViewClickListener() {
                                            @Override
                                            public void onViewClick(View v) {
                                                if (listener != null) {
                                                    listener.onOpenMemberClick();
                                                }
                                            }
                                        });
                    }
                }
            }

            // isAnchor chooses both whether the rule icon is visible and which diamond-left label
            // is shown.
            HeaderViewHolder.getGoldToBeanRuleIcon(headerViewHolder)
                    .setVisibility(isAnchor ? View.VISIBLE : View.GONE);
            HeaderViewHolder.getTempView(headerViewHolder)
                    .setText(context.getString(isAnchor ? R.string.diamond_left_anchor : R.string.diamond_left));
            HeaderViewHolder.getGoldToBeanRuleIcon(headerViewHolder)
                    .setOnClickListener(
                            new ViewClickListener() {
                                @Override
                                public void onViewClick(View v) {
                                    if (listener != null) {
                                        // Passes the rule icon view itself to the listener.
                                        listener.onGoldToBeanRuleClick(HeaderViewHolder.getGoldToBeanRuleIcon(headerViewHolder));
                                    }
                                }
                            });

        } else {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // Goods index is shifted by one to skip the header at position 0.
            DataGoods item = getItem(position - 1);
            goodsViewHolder.titleView.setText(NumberFormatUtils.formatGroupedInt(item.getGolds()));
            goodsViewHolder.priceView.setText(NumberFormatUtils.formatGroupedDouble(item.getPrice()));
            goodsViewHolder.priceIcon.setImageResource(R.drawable.icon_diamond_small_red);

            goodsViewHolder.goodsBgLayout.setBackgroundResource(R.drawable.person_rect_skin_fg_c7c7c7_c9);

            // The remark needs all three conditions: showExtraText, non-empty bonus text and a
            // positive bonus. The text and number are joined directly, so text "Extra " and bonus
            // 100 show "Extra 100".
            if (showExtraText
                    && !TextUtils.isEmpty(item.getExtraAddGlodText())
                    && item.getMemberExtraAddGlods() > 0) {
                goodsViewHolder.remarkView.setVisibility(View.VISIBLE);
                goodsViewHolder.remarkView.setText(
                        item.getExtraAddGlodText() + item.getMemberExtraAddGlods());
            } else {
                goodsViewHolder.remarkView.setVisibility(View.GONE);
            }

            // Noble-gold mode uses the noble bean icon; a null balance or regular mode uses the
            // red bean icon.
            if (balance != null && balance.getIsExchangeNobleGold()) {
                goodsViewHolder.beanIcon.setImageResource(R.drawable.base_icon_noble_bean_small);
            } else {
                goodsViewHolder.beanIcon.setImageResource(R.drawable.base_icon_red_bean_small);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // Any view type other than the header's is treated as a goods row.
        if (viewType == headerViewType) {
            View view = LayoutInflater.from(context).inflate(headerViewType, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(itemViewType, parent, false);
            return new GoodsViewHolder(view);
        }
    }

    /**
     * Header callbacks; each one is invoked only while a listener is set.
     */
    public interface HeaderActionListener {
        void onOpenMemberClick();

        void onGoldToBeanRuleClick(View view);

        void onJumpClick(String jumpUrl);
    }

    /**
     * Non-static inner class; it looks up the item views once in the constructor so binding can
     * reuse them.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView priceView;
        ImageView priceIcon;
        TextView remarkView;
        RelativeLayout goodsBgLayout;
        ImageView beanIcon;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_title);
            priceView = itemView.findViewById(R.id.tv_item_price);
            goodsBgLayout = itemView.findViewById(R.id.rl_goods_bg);
            priceIcon = itemView.findViewById(R.id.iv_item_price);
            remarkView = itemView.findViewById(R.id.tv_item_remark_charge_des);
            beanIcon = itemView.findViewById(R.id.iv_bean_icon);
        }
    }

    /**
     * Views are looked up once in the constructor; the static getters give the outer adapter
     * access to these private fields.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView diamondNumView;
        private TextView redbeanBalanceView;

        private TextView goldLeftNumView;
        private TextView contentView;
        private TextView openMemberView;
        private ImageView goldToBeanRuleIcon;
        private ImageView iconImage;
        private ConstraintLayout contentLayout;
        private TextView tempView;
        private RelativeLayout balanceLayout;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            diamondNumView = itemView.findViewById(R.id.tv_diamond_number);
            redbeanBalanceView = itemView.findViewById(R.id.tv_redbean_balance_text);

            goldLeftNumView = itemView.findViewById(R.id.tv_gold_left_num);
            contentView = itemView.findViewById(R.id.tv_content);
            openMemberView = itemView.findViewById(R.id.tv_open_member);
            goldToBeanRuleIcon = itemView.findViewById(R.id.iv_gold_to_bean_rule);
            iconImage = itemView.findViewById(R.id.iv);
            contentLayout = itemView.findViewById(R.id.cl_content);
            tempView = itemView.findViewById(R.id.tv_temp);
            balanceLayout = itemView.findViewById(R.id.rl_balance);
        }

        static ImageView getIconImage(@NonNull HeaderViewHolder headerViewHolder) {
            return headerViewHolder.iconImage;
        }

        static ImageView getGoldToBeanRuleIcon(@NonNull HeaderViewHolder headerViewHolder) {
            return headerViewHolder.goldToBeanRuleIcon;
        }

        static TextView getDiamondNumView(@NonNull HeaderViewHolder headerViewHolder) {
            return headerViewHolder.diamondNumView;
        }

        static TextView getGoldLeftView(@NonNull HeaderViewHolder headerViewHolder) {
            return headerViewHolder.goldLeftNumView;
        }

        static RelativeLayout getBalanceLayout(@NonNull HeaderViewHolder headerViewHolder) {
            return headerViewHolder.balanceLayout;
        }

        static ConstraintLayout getContentLayout(@NonNull HeaderViewHolder headerViewHolder) {
            return headerViewHolder.contentLayout;
        }

        static TextView getRedbeanBalanceView(@NonNull HeaderViewHolder headerViewHolder) {
            return headerViewHolder.redbeanBalanceView;
        }

        static TextView getContentView(@NonNull HeaderViewHolder headerViewHolder) {
            return headerViewHolder.contentView;
        }

        static TextView getTempView(@NonNull HeaderViewHolder headerViewHolder) {
            return headerViewHolder.tempView;
        }

        static TextView getOpenMemberView(@NonNull HeaderViewHolder headerViewHolder) {
            return headerViewHolder.openMemberView;
        }
    }
}
