package com.solrino.ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a BannerView. With more than one item the pages repeat without end, so the pager
 * can turn forward for ever; getRealPosition maps a page to its item. A subclass gives the item
 * layout (getItemLayoutId or getItemLayoutRes) and binds an item in onBindItem or bindData.
 */
public abstract class BannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context mContext;
    private final List<T> data = new ArrayList<>();
    private OnBannerItemClickListener<T> onItemClickListener;

    public BannerAdapter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The page that shows the banner, that is the context it was made with.
     */
    public Object getHost() {
        return mContext;
    }

    /**
     * The same as getHost.
     */
    public Object getPageContext() {
        return getHost();
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public int getRealCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getRealPosition(int adapterPosition) {
        return data.isEmpty() ? 0 : Math.floorMod(adapterPosition, data.size());
    }

    public void setOnItemClickListener(OnBannerItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size() <= 1 ? data.size() : Integer.MAX_VALUE;
    }

    public int getItemLayoutId(int position) {
        return 0;
    }

    /**
     * The same as getItemLayoutId.
     */
    public int getItemLayoutRes(int viewType) {
        return getItemLayoutId(viewType);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(viewType), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = getRealPosition(holder.getAdapterPosition());
                onItemClickListener.onItemClick(v, position, getItem(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int adapterPosition) {
        int position = getRealPosition(adapterPosition);
        bindData(holder, position, adapterPosition, getItem(position));
    }

    protected void bindData(BaseViewHolder holder, int position, int adapterPosition, T item) {
        onBindItem(holder, position, adapterPosition, item);
    }

    protected void onBindItem(BaseViewHolder holder, int position, int adapterPosition, T item) {
    }
}
