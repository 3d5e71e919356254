/*
 * Holds one page's slice of gifts, which setGoods can fill before or after the view exists, and
 * shows them through GiftAdapter in a grid of GiftPageConfig.COLUMNS columns. The adapter keeps
 * the single picked position. A tap toggles it and then calls onGiftSelected with the gift's type
 * id, followed by onGiftPageSelect with the page, the gift and whether it is now picked. The
 * adapter exists only between onCreateView and onDestroyView, so callers check getGiftAdapter for
 * null.
 */
package com.solrino.collect.giftpanel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.gift.goods.DataGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the gift panel: a grid of gifts, at most one of them picked. Tapping a gift picks it,
 * tapping the picked one drops it; the listener hears both.
 */
public class ReGiftPageFragment extends Fragment {

    /**
     * The page's own copy of its gifts, which the adapter reads directly; a change shows after the
     * adapter is notified.
     */
    private final List<DataGoods> goods = new ArrayList<>();
    private GiftPageListener listener;
    private GiftAdapter giftAdapter;

    /**
     * New gifts clear the pick, because the old position may now point at another gift. When there
     * is no view yet, the next adapter starts at -1 anyway.
     */
    void setGoods(List<? extends DataGoods> pageGoods, GiftPageListener listener) {
        goods.clear();
        goods.addAll(pageGoods);
        this.listener = listener;
        if (giftAdapter != null) {
            giftAdapter.setSelectedPosition(-1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new adapter is built each time the view is made, so any pick is lost when the view is
        // rebuilt.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), GiftPageConfig.COLUMNS));
        giftAdapter = new GiftAdapter();
        recyclerView.setAdapter(giftAdapter);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null so setGoods and the pager leave alone an adapter whose view is gone.
        giftAdapter = null;
    }

    public GiftAdapter getGiftAdapter() {
        return giftAdapter;
    }

    /**
     * The gifts of the page, each with its name and price; the picked one stands out.
     */
    public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * -1 means nothing is picked; any other value is a position in goods.
         */
        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // A whole-list refresh repaints both the old pick and the new one.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Child 0 is the name in white and child 1 the price in grey; onBindViewHolder relies
            // on this order.
            for (int i = 0; i < 2; i++) {
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                text.setTextColor(i == 0 ? Color.WHITE : Color.LTGRAY);
                item.addView(text);
            }
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DataGoods gift = goods.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            ((TextView) item.getChildAt(0)).setText(gift.getName());
            ((TextView) item.getChildAt(1)).setText(String.valueOf(gift.getPrice()));
            item.setBackgroundColor(position == selectedPosition ? 0x66FF5C5C : Color.TRANSPARENT);
            item.setOnClickListener(v -> {
                // The position is read at click time rather than taken from the bound position,
                // which may have moved since binding.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                // Tapping the picked gift drops it. With 3 picked, tapping 3 gives selected false
                // and sets -1, while tapping 5 picks 5.
                boolean selected = clicked != selectedPosition;
                setSelectedPosition(selected ? clicked : -1);
                if (listener != null) {
                    // Both calls receive the tapped gift, even when the tap dropped it.
                    listener.onGiftSelected(goods.get(clicked).getTypeId());
                    listener.onGiftPageSelect(ReGiftPageFragment.this, goods.get(clicked), selected);
                }
            });
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }
    }
}
