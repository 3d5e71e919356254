/*
 * Shows the sets of a radio drama, one row each, from the adapter's own copy of the list. setItems
 * replaces that copy and redraws. Each bind sets the title, passes the set and its drama to the
 * holder, and hides the lock when buyOrExchange is set. A tap reports the row's current position
 * to the listener.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sets of a radio drama, one row each; a bought or exchanged drama shows no locks.
 */
public class WorkPlayAdapter extends RecyclerView.Adapter<WorkPlayViewHolder> {

    private final Context context;
    private final List<DataRadioDramaSet> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean buyOrExchange;

    public WorkPlayAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The flag does not trigger a redraw; it takes effect on the rows bound after it changes.
     */
    public void setBuyOrExchange(boolean buyOrExchange) {
        this.buyOrExchange = buyOrExchange;
    }

    public void setItems(List<DataRadioDramaSet> list) {
        // The list is copied into the adapter's own list, so a null list just empties it.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public DataRadioDramaSet getItem(int position) {
        // Out-of-range positions, such as -1, give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @NonNull
    @Override
    public WorkPlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_play, parent, false);
        return new WorkPlayViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkPlayViewHolder holder, int position) {
        DataRadioDramaSet item = items.get(position);
        holder.titleView.setText(item.getSetTitle());
        holder.bind(item, item.getRadioDramaResp());
        // The lock is hidden only when the flag is true; when it is false, it keeps whatever
        // visibility bind gave it.
        if (buyOrExchange) {
            holder.lockView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so a row that has since moved reports its
                // current index, and a removed row reports -1, for which getItem returns null.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
