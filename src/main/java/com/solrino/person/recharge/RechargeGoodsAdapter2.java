/*
 * Shows recharge goods as RecyclerView cards whose layout and width depend on how many goods the
 * list holds, and tracks one checked item. getItemViewType picks one of four view types from the
 * list size, onCreateViewHolder inflates the matching layout and sizes its width from the stored
 * pixel values, and onBindViewHolder fills the texts, prices and colors. Selection lives both in
 * selectedPosition and in each DataGoods recharge-checked flag. setSelectedPosition updates both
 * and refreshes the list, and binding a checked item also writes its position back.
 */
package com.solrino.person.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.R2;
import com.solrino.person.utils.PersonPermissionHelper;

public class RechargeGoodsAdapter2 extends BaseRecyclerAdapter<DataGoods> {

    private Context context;

    /**
     * Starts at 0, so getSelectedGoods returns the first item before any selection is made.
     */
    private int selectedPosition = 0;

    /**
     * Chooses between the bright and dark colors and drawables in applyCheckedStyle.
     */
    private boolean bright;

    /**
     * Pixel width that the item widths are divided from.
     */
    private int screenWidth;

    /**
     * Bottom margin of the units text outside the book-feature branch.
     */
    private int smallMargin;

    /**
     * itemGap, sidePadding, midGap and wideGap are used only by the width formulas in
     * onCreateViewHolder.
     */
    private int itemGap;

    private int sidePadding;

    private int midGap;

    private int wideGap;

    private final int spanOne = 1;

    private final int spanTwo = 2;

    private final int spanThree = 3;

    private final int viewTypeOne = 1000; // 充值档位总数为一个的独家viewType

    private final int viewTypeTwo = 1001; // 充值档位总数为两个的独家viewType

    private final int viewTypeThree = 1002; // 充值档位总数为三个的独家viewType

    private final int viewTypeMore = 1003; // 充值档位总数大于三个的独家viewType

    /**
     * Created lazily from the first parent's context, then reused for every later inflate.
     */
    private LayoutInflater inflater;

    public RechargeGoodsAdapter2(Context context) {
        this(context, false);
    }

    /**
     * A width of zero or below falls back to the device screen width in the full constructor.
     */
    public RechargeGoodsAdapter2(Context context, int width) {
        this(context, false, width);
    }

    public RechargeGoodsAdapter2(Context context, boolean bright) {
        // Passing -1 makes the full constructor use the device screen width.
        this(context, bright, -1);
    }

    public RechargeGoodsAdapter2(Context context, boolean bright, int width) {
        this.context = context;
        // dp values are converted to pixels once here, so width math in onCreateViewHolder needs
        // no context lookups.
        this.screenWidth = width > 0 ? width : DensityUtils.getScreenWidth(context);
        this.smallMargin = DensityUtils.dip2px(context, 2.0F);
        this.itemGap = DensityUtils.dip2px(context, 10.0F);
        this.sidePadding = DensityUtils.dip2px(context, 12.0F);
        this.midGap = DensityUtils.dip2px(context, 13.0F);
        this.wideGap = DensityUtils.dip2px(context, 21.0F);
        this.bright = bright;
    }

    /**
     * The result depends only on the list size, never on position, so all rows share one type. For
     * example, 2 goods give 1001 for both rows, while null data, an empty list or 4 or more goods
     * give viewTypeMore.
     */
    @Override
    public int getItemViewType(int position) {
        if (getData() != null) {
            int size = getData().size();
            if (size == 1) {
                return viewTypeOne;
            }
            if (size == 2) {
                return viewTypeTwo;
            }
            if (size == 3) {
                return viewTypeThree;
            }
        }

        return viewTypeMore;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataGoods goodsBean = mData.get(position);
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;

        // Styling runs before the null check, so even a null item gets the bright or dark colors.
        applyCheckedStyle(goodsViewHolder);
        if (goodsBean != null) {
            String discountDesc = goodsBean.getDiscountDesc();
            if (TextUtils.isEmpty(discountDesc)) {
                goodsViewHolder.discountText.setVisibility(View.GONE);
            } else {
                goodsViewHolder.discountText.setVisibility(View.VISIBLE);
                goodsViewHolder.discountText.setText(discountDesc);
            }
            goodsViewHolder.nameText.setText(goodsBean.getBuyMemberType());
            // A checked item overwrites selectedPosition while it binds, so if several items carry
            // the flag, the last one bound wins.
            if (goodsBean.isRechargeChecked()) {
                goodsViewHolder.itemView.setSelected(true);
                selectedPosition = position;
            } else {
                goodsViewHolder.itemView.setSelected(false);
            }
            // In this branch the original price is hidden. A non-empty Google price is shown alone
            // with the units hidden, and otherwise priceStr is shown with the units.
            if (PersonPermissionHelper.INSTANCE.isBookFeatureEnabled()){
                goodsViewHolder.originPriceText.setVisibility(View.GONE);
                if (TextUtils.isEmpty(goodsBean.getGooglePrice())) {
                    goodsViewHolder.priceText.setText(goodsBean.getPriceStr());
                    goodsViewHolder.unitsText.setVisibility(View.VISIBLE);
                } else {
                    goodsViewHolder.priceText.setText(goodsBean.getGooglePrice());
                    goodsViewHolder.unitsText.setVisibility(View.GONE);
                }
                goodsViewHolder.priceText.setTextSize(16f);
                goodsViewHolder.unitsText.setTextSize(16f);
                setBottomMargin(goodsViewHolder.unitsText, 0);
            } else {
                // Units visibility and margin are set on every bind because a recycled holder may
                // still carry the values from the other branch.
                goodsViewHolder.unitsText.setVisibility(View.VISIBLE);
                setBottomMargin(goodsViewHolder.unitsText, smallMargin);
                goodsViewHolder.priceText.setText(goodsBean.getPriceStr());
                // The original price appears only when linePrice is non-empty, and isLine decides
                // whether it is struck through.
                if (!TextUtils.isEmpty(goodsBean.getLinePrice())) {
                    Paint paint = goodsViewHolder.originPriceText.getPaint();
                    if (goodsBean.isLine()) {
                        // setFlags replaces every paint flag, leaving only strike-through and
                        // anti-alias.
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        // Clears only the strike-through bit and keeps the other flags, so a
                        // recycled view that was struck through shows plain text again.
                        paint.setFlags(goodsViewHolder.originPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    paint.setAntiAlias(true);
                    goodsViewHolder.originPriceText.setVisibility(View.VISIBLE);
                    goodsViewHolder.originPriceText.setText(goodsBean.getLinePrice());
                } else {
                    goodsViewHolder.originPriceText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets six colors and backgrounds from the bright flag. The selector drawables change with the
     * selected state that onBindViewHolder sets on itemView.
     */
    private void applyCheckedStyle(GoodsViewHolder goodsViewHolder) {
        if (goodsViewHolder == null) {
            return;
        }
        goodsViewHolder.selectorBackground.setBackground(
            bright ? ContextCompat.getDrawable(context, R2.drawable.selector_member_goods_checker_bright) :
                    ContextCompat.getDrawable(context, R2.drawable.selector_member_goods_checker_dark)
        );
        goodsViewHolder.nameText.setTextColor(
            bright ? ContextCompat.getColor(context, R2.color.person_color_good_name) :
                    ContextCompat.getColor(context, R2.color.person_color_good_name_dark)
        );
        goodsViewHolder.unitsText.setTextColor(
            bright ? ContextCompat.getColor(context, R2.color.person_color_good_units) :
                    ContextCompat.getColor(context, R2.color.person_color_good_units_dark)
        );
        goodsViewHolder.priceText.setTextColor(
            bright ? ContextCompat.getColor(context, R2.color.person_color_good_price) :
                    ContextCompat.getColor(context, R2.color.person_color_good_price_dark)
        );
        goodsViewHolder.originPriceText.setTextColor(
            bright ? ContextCompat.getColor(context, R2.color.person_color_good_origin_price) :
                    ContextCompat.getColor(context, R2.color.person_color_good_origin_price_dark)
        );
        goodsViewHolder.background.setBackground(
            bright ? ContextCompat.getDrawable(context, R2.drawable.selector_member_goods_bg_checker_bright) :
                    ContextCompat.getDrawable(context, R2.drawable.member_goods_bg_checker_dark)
        );
    }

    /**
     * Changes the margin only when the view sits in a ConstraintLayout, and leaves other layout
     * params untouched. setLayoutParams applies the change.
     */
    private void setBottomMargin(View view, int bottomMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) lp).bottomMargin = bottomMargin;
            view.setLayoutParams(lp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View view;
        if (viewType == viewTypeOne) {
            // A single item keeps the width given in its layout.
            view = inflater.inflate(R2.layout.item_member_goods_layout_only_one, parent, false);
        } else if (viewType == viewTypeTwo) {
            view = inflater.inflate(R2.layout.item_member_goods_layout_only_two, parent, false);
            // 动态调整 items 的宽度
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Two cards share the width left after both side paddings and one middle gap. For
            // example, with a width of 1080, sidePadding 36 and midGap 39, this gives
            // (1080-72-39)/2 = 484.
            int width = (screenWidth - sidePadding * 2 - midGap) / 2;

            // 设置新的宽度
            params.width = width;
            view.setLayoutParams(params);
        } else if (viewType == viewTypeThree) {
            view = inflater.inflate(R2.layout.item_member_goods_layout_more_than_three, parent, false);
            // 动态调整 items 的宽度
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Exactly three cards fill the width after both side paddings and two item gaps. With
            // itemGap 30, this gives (1080-72-60)/3 = 316.
            int width = (screenWidth - sidePadding * 2 - itemGap * 2) / 3;

            // 设置新的宽度
            params.width = width;
            view.setLayoutParams(params);
        } else {
            // Shares the layout used for three goods but uses a narrower width formula.
            view = inflater.inflate(R2.layout.item_member_goods_layout_more_than_three, parent, false);
            // 动态调整 items 的 宽度
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Uses one side padding, three item gaps and a wide gap. With wideGap 63, this gives
            // (1080-36-90-63)/3 = 297, and integer division drops any remainder.
            int width = (screenWidth - sidePadding - itemGap * 3 - wideGap) / 3;

            // 设置新的宽度
            params.width = width;
            view.setLayoutParams(params);
        }

        return new GoodsViewHolder(view);

    }

    /**
     * Moves the checked flag from the old item to the new one, then redraws every row.
     */
    public void setSelectedPosition(int selectedPosition) {
        // Returns early when the index is already selected and that item is flagged, which avoids
        // a needless full refresh.
        if (selectedPosition == this.selectedPosition && selectedPosition >= 0 && selectedPosition < mData.size()
                && mData.get(selectedPosition).isRechargeChecked()) {
            return;
        }
        // An index outside the list is ignored and leaves the selection unchanged.
        if (selectedPosition < 0 || selectedPosition >= mData.size()) {
            return;
        }

        // The old index may be stale after the data changes, so it is range-checked before its
        // flag is cleared.
        if (this.selectedPosition >= 0 && this.selectedPosition < mData.size()) {
            mData.get(this.selectedPosition).setRechargeChecked(false);
        }
        mData.get(selectedPosition).setRechargeChecked(true);
        this.selectedPosition = selectedPosition;

        notifyDataSetChanged();
    }

    /**
     * Clears the flag but does not notify, so visible rows keep their look until they are next
     * bound.
     */
    public void clearSelection() {
        if (selectedPosition >= 0 && selectedPosition < mData.size()) {
            mData.get(this.selectedPosition).setRechargeChecked(false);
        }
        // After a reset, getSelectedGoods returns item 0 even though that item is not flagged.
        this.selectedPosition = 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns null for null or empty data, or when the index falls outside the list.
     */
    public DataGoods getSelectedGoods() {
        if (mData != null && mData.size() > 0 && selectedPosition >= 0 && selectedPosition < mData.size()) {
            return mData.get(selectedPosition);
        }
        return null;
    }

    /**
     * Looks up each child view by id once per created view, so binding does not search the view
     * tree again.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        View background;

        TextView nameText;
        TextView priceText;
        TextView originPriceText;
        TextView unitsText;
        TextView discountText;
        View selectorBackground;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            discountText = itemView.findViewById(R2.id.tv_discount);
            nameText = itemView.findViewById(R2.id.tv_goods_name);
            priceText = itemView.findViewById(R2.id.tv_goods_price);
            originPriceText = itemView.findViewById(R2.id.tv_origin_price);
            selectorBackground = itemView.findViewById(R2.id.bg_member_goods_selector);
            unitsText = itemView.findViewById(R2.id.tv_price_units);
            background = itemView.findViewById(R2.id.bg);
        }
    }
}
