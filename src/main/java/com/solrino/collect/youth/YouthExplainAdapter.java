/*
 * Recycler adapter that shows each DataAldaTecCopywriting as a row with an icon, a line of text
 * and a divider. onCreateViewHolder inflates the same row layout for every view type, and the view
 * holder keeps its three child views. onBindViewHolder then fills those views from the item at
 * that position.
 */
package com.solrino.collect.youth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.teenager.DataAldaTecCopywriting;

import org.jetbrains.annotations.NotNull;

public class YouthExplainAdapter extends BaseRecyclerAdapter<DataAldaTecCopywriting> 
{

   

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      
        // The base class binds first, and the type check below skips holders of any other type.
        super.onBindViewHolder(holder, position);
        if (holder instanceof YouthExplainViewHolder) {
            DataAldaTecCopywriting item = getItem(position);
            // A null item leaves the recycled row as it was.
            if (item != null) {
                YouthExplainViewHolder viewHolder = (YouthExplainViewHolder) holder;
                // Fallback items built by YouthModelExplainActivity set no picture URL, so their
                // URL is passed as null.
                ImageLoader2.getInstance()
                        .loadImage(viewHolder.iconView, item.getPicUrl(), ImageOptions.create().resize(16, 18).build());
                viewHolder.textView.setText(item.getCopyWriting());
                // The last item has no divider
                if (position == getData().size() - 1) {
                    viewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    viewHolder.dividerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     
        return new YouthExplainViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                AppResources.LayoutRes.item_youth_model_explain, parent, false));
    }

    /**
     * Looks up the child views once at creation so that binding does not repeat findViewById.
     */
    static class YouthExplainViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView textView;
        View dividerView;
        public YouthExplainViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(AppResources.IdRes.iv_explain);
            textView = itemView.findViewById(AppResources.IdRes.tv_explain);
            dividerView = itemView.findViewById(AppResources.IdRes.v_line);
        }
    }
}
