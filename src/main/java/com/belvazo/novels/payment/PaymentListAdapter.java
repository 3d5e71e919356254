package com.belvazo.novels.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvazo.novels.R;
import com.belvazo.novels.payment.network.data.DataReminder;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.user.DataPrivilegeInfo;

import java.util.function.BiConsumer;

/**
 * The member and recharge pages' lists (benefits, goods, reminders): each row is one layout whose
 * views the binder fills from its item. In a list of goods a tap selects the goods that the buy
 * button orders; the first goods is selected until another is tapped.
 */
public class PaymentListAdapter<T> extends BaseListAdapter<T> {

    private final int layoutRes;
    private final boolean selectable;
    private final BiConsumer<BaseViewHolder, T> binder;
    private int selected = 0;

    public PaymentListAdapter(@LayoutRes int layoutRes, boolean selectable, BiConsumer<BaseViewHolder, T> binder) {
        this.layoutRes = layoutRes;
        this.selectable = selectable;
        this.binder = binder;
    }

    /** The member benefits: an icon and its name in each cell. */
    public static PaymentListAdapter<DataPrivilegeInfo> equity() {
        return new PaymentListAdapter<>(R.layout.payment_item_equity, false, (holder, item) -> {
            holder.<TextView>findView(R.id.tv_equity).setText(item.getPrivilegeText());
            ImageLoader2.getInstance().display(holder.findView(R.id.iv_equity), item.getIconUrl());
        });
    }

    /** The goods on offer with their price; a cell names the goods, or with golds the gold it buys. */
    public static PaymentListAdapter<DataGoods> goods(boolean golds) {
        return new PaymentListAdapter<>(R.layout.payment_item_goods, true, (holder, item) -> {
            Context context = holder.itemView.getContext();
            holder.<TextView>findView(R.id.tv_goods_name).setText(golds
                    ? context.getString(R.string.payment_goods_golds, item.getGolds()) : item.getName());
            holder.<TextView>findView(R.id.tv_goods_price).setText(context.getString(R.string.payment_goods_price, item.getPriceStr()));
        });
    }

    /** The reminders under the member and recharge goods, one line each. */
    public static PaymentListAdapter<DataReminder> reminders() {
        return new PaymentListAdapter<>(R.layout.payment_item_remind, false,
                (holder, item) -> holder.<TextView>findView(R.id.tv_remind).setText(item.getTip_info()));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(layoutRes, parent, false), this);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPos) {
        super.bindItemClickListeners(holder, position, dataPos);
        T item = getItem(dataPos);
        if (item != null && holder instanceof BaseViewHolder) {
            binder.accept((BaseViewHolder) holder, item);
            if (selectable) {
                holder.itemView.setSelected(dataPos == selected);
                holder.itemView.setOnClickListener(v -> {
                    selected = dataPos;
                    notifyDataSetChanged();
                });
            }
        }
    }

    /** The goods that the buy button orders, or null when nothing is selectable or listed. */
    public T getSelectedItem() {
        return selectable ? getItem(selected) : null;
    }
}
