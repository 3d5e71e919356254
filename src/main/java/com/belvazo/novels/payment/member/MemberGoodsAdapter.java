package com.belvazo.novels.payment.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvazo.novels.R;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.gift.goods.DataGoods;

/**
 * The goods on offer, one cell each with its name and price; a tap selects the goods that the
 * buy button orders. The first goods is selected until another is tapped.
 */
public class MemberGoodsAdapter extends BaseListAdapter<DataGoods> {

    private int selected = 0;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(inflater.inflate(R.layout.payment_item_goods, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPos) {
        super.bindItemClickListeners(holder, position, dataPos);
        DataGoods item = getItem(dataPos);
        if (item != null && holder instanceof GoodsHolder) {
            GoodsHolder goods = (GoodsHolder) holder;
            goods.tvName.setText(getName(item));
            goods.tvPrice.setText(goods.itemView.getContext().getString(R.string.payment_goods_price, item.getPriceStr()));
            goods.itemView.setSelected(dataPos == selected);
            goods.itemView.setOnClickListener(v -> {
                selected = dataPos;
                notifyDataSetChanged();
            });
        }
    }

    /** The name that a cell shows. */
    protected String getName(DataGoods item) {
        return item.getName();
    }

    public Long getSelectedGoodsId() {
        DataGoods item = getItem(selected);
        return item == null ? null : item.getId();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPrice;

        GoodsHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvPrice = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
