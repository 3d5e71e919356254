/*
 * Feeds the backpack list: each row is one DataPropResp area, and each row holder owns a nested
 * PropsContentAdapter that lays that area's props out in a three-column grid. Rows come from
 * BaseListAdapter; the outer adapter writes the area's name and count and passes its prop list to
 * the nested adapter, which keeps its own copy and redraws. Because each holder keeps its own grid
 * adapter, a recycled row reuses it and only the props change.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.person.network.data.DataPropResp;

import java.util.ArrayList;
import java.util.List;

import person.binding.PropsAreaBinding;
import person.binding.PropsContentBinding;

/**
 * The backpack page's list: one row per kind of prop (its name and count), holding a grid of the
 * props of that kind.
 */
public class MyPropsAdapter extends BaseListAdapter<DataPropResp> {

    /**
     * Used by the non-static AreaViewHolder to build each row's GridLayoutManager, which is why
     * that holder is an inner class.
     */
    private final Context context;

    public MyPropsAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is an area row.
        return new AreaViewHolder(PropsAreaBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPos) {
        // The base call runs first; then the row's views are filled with the item at dataPos,
        // which is a data index that may differ from the adapter position.
        super.bindItemClickListeners(holder, position, dataPos);
        DataPropResp item = getItem(dataPos);
        if (item != null && holder instanceof AreaViewHolder) {
            AreaViewHolder areaHolder = (AreaViewHolder) holder;
            areaHolder.binding.typeText.setText(item.getTypeName());
            // Shows the area's count field as text, not the size of its prop list, so the two can
            // disagree.
            areaHolder.binding.countText.setText(String.valueOf(item.getCount()));
            // Null or empty lists leave the nested grid empty rather than keeping the props of the
            // row this holder showed before.
            areaHolder.propsAdapter.setProps(item.getPropList());
        }
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {
        final PropsAreaBinding binding;
        /**
         * Built once per holder and never replaced, so binding a new area only swaps its contents.
         */
        final PropsContentAdapter propsAdapter = new PropsContentAdapter();

        AreaViewHolder(PropsAreaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Three columns: seven props, for example, fill rows of 3, 3 and 1.
            binding.propsContent.setLayoutManager(new GridLayoutManager(context, 3));
            binding.propsContent.setAdapter(propsAdapter);
        }
    }

    static class PropsContentAdapter extends RecyclerView.Adapter<PropViewHolder> {
        private final List<DataPropResp.DataProp> props = new ArrayList<>();

        /**
         * Copies the given items into its own list, so later changes to the caller's list do not
         * reach the grid until the next call.
         */
        void setProps(List<DataPropResp.DataProp> list) {
            props.clear();
            if (list != null) {
                props.addAll(list);
            }
            // Every item is redrawn, since the whole list may have changed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PropViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PropViewHolder(PropsContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PropViewHolder holder, int position) {
            DataPropResp.DataProp prop = props.get(position);
            holder.binding.tvProps.setText(prop.getName());
            // Loads the icon at 60 by 60 into the item's image view.
            ImageLoader2.getInstance().displayImage(holder.binding.ivProps, prop.getIcon(), 60, 60);
        }

        @Override
        public int getItemCount() {
            return props.size();
        }
    }

    static class PropViewHolder extends RecyclerView.ViewHolder {
        final PropsContentBinding binding;

        PropViewHolder(PropsContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
