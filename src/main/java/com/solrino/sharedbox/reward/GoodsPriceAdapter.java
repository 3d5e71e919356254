/*
 * Shows a row of price options with exactly one highlighted as selected. A tap moves the selection
 * and redraws every row, and the getters read the id and price at the selected position. Before
 * any tap, the second item is selected.
 */
package com.solrino.sharedbox.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shared.R;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.novel.DataNovelFeed;

import java.util.List;

public class GoodsPriceAdapter extends BaseRecyclerAdapter<DataNovelFeed.GoodsRespBean> {

    private Context context;
    /**
     * Defaults to the second item. With a one-item list nothing is highlighted, and both getters
     * return 0 until the user taps.
     */
    private int selectedPosition = 1;   //默认选中位置

    public GoodsPriceAdapter(Context context) {
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The selection changes only through taps; replacing the data keeps the same
                // index, which may now point at a different item.
                selectedPosition = position;
                // A full refresh is needed so the previously selected row is restyled as
                // unselected.
                notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_novel_feed_prices, parent, false);
        GoodsViewHolder viewHolder = new GoodsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        // Reads the list directly, with no null check on the item.
        DataNovelFeed.GoodsRespBean data = getData().get(position);

        viewHolder.priceText.setText(String.valueOf(data.getPrice()));
        // Both branches set every styled property, so a recycled holder never keeps the other
        // state's look.
        updateItemStyle(viewHolder, position);
    }

    private void updateItemStyle(GoodsViewHolder holder, int position) {
        // For example, with selectedPosition 1, row 1 gets the red bean icon, red text and the
        // selector background, and rows 0 and 2 get grey.
        if (position == selectedPosition) {
            holder.goldIcon.setImageResource(R.drawable.icon_red_bean_small);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.color_common_red));
            holder.itemView.setBackgroundResource(R.drawable.selector_bg_feed);
        } else {
            holder.goldIcon.setImageResource(R.drawable.icon_novel_pay_bean_normal);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.color_9B9898));
            holder.itemView.setBackgroundResource(R.drawable.rect_00_str1_c7c7c7_c6);
        }
    }

    /**
     * 获取选中价格的ID
     *
     * @return 选中商品的ID，没有选中项时为0
     */
    public int getSelectedGoodsId() {
        List<DataNovelFeed.GoodsRespBean> goodsList = getData();
        // The bounds check also covers an empty or null list and a stale index after shrinking
        // data; each returns 0.
        if (goodsList != null && goodsList.size() > 0 && selectedPosition >= 0
                && selectedPosition < goodsList.size()) {
            DataNovelFeed.GoodsRespBean item = getData().get(selectedPosition);
            return item != null ? item.getId() : 0;
        }

        return 0;
    }
    /**
     * Follows the same rules as getSelectedGoodsId and returns 0 when no valid item is selected.
     */
    public int getSelectedGoodsPrice() {
        List<DataNovelFeed.GoodsRespBean> goodsList = getData();
        if (goodsList != null && goodsList.size() > 0 && selectedPosition >= 0
                && selectedPosition < goodsList.size()) {
            DataNovelFeed.GoodsRespBean item = getData().get(selectedPosition);
            return item != null ? item.getPrice() : 0;
        }

        return 0;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView priceText;
        public final ImageView goldIcon;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            priceText = itemView.findViewById(R.id.tv_price);
            goldIcon = itemView.findViewById(R.id.iv_gold);
        }
    }

}
