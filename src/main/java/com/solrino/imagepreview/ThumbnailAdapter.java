/*
 * Shows the preview's images as a row of square thumbnails and marks one as selected. setData
 * copies the given list and rebinds it. A tap selects its thumbnail first and then passes the
 * position to the OnItemClickListener, and the owner can also move the selection with
 * setSelectedPosition. Every selection change rebinds the whole list, so the old frame goes away
 * and the new one appears.
 */
package com.solrino.imagepreview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.router.jump.extra.ImagePreviewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部小图列表：选中的一张带边框，点击交给 OnItemClickListener
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbHolder> {

    private final Context context;
    private final List<ImagePreviewData> images = new ArrayList<>();
    private int selectedPosition;
    private OnItemClickListener onItemClickListener;

    public ThumbnailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ImagePreviewData> data) {
        // The adapter keeps its own copy, so later changes to the caller's list show only after
        // setData runs again.
        images.clear();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full rebind is used because both the old and the new selected rows have to change.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Each thumbnail is 56 dp square with 6 dp between them. The 2 dp padding leaves a rim of
        // background around the image.
        int size = DensityUtils.dp2px(context, 56);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = DensityUtils.dp2px(context, 6);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int border = DensityUtils.dp2px(context, 2);
        view.setPadding(border, border, border, border);
        return new ThumbHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        ImageLoader2.getInstance().load(view, images.get(position).getPath(), ImageOptions.create().centerCrop());
        // The selected thumbnail shows a white frame through its padding.
        view.setBackgroundColor(position == selectedPosition ? 0xFFFFFFFF : 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, because the bound one may be stale after
                // inserts or removals. NO_POSITION means the row is being laid out again or
                // removed, so the tap is ignored.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectedPosition(current);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, current);
                }
            }
        });
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        ThumbHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
