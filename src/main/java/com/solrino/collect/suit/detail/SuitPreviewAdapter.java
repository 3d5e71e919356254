/*
 * Adapter for a looping preview pager of suit effect images. It reports Integer.MAX_VALUE items,
 * maps each adapter position back to a real item by modulo, and getStartIndex gives a start
 * position that maps to item 0. The halfPreview flag, fixed at construction, chooses between half
 * and full preview URLs and image heights.
 */
package com.solrino.collect.suit.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.decor.DataSuitEffectInfo;
import com.solrino.sharedbox.utils.DensityUtils;

public class SuitPreviewAdapter extends BaseListAdapter<DataSuitEffectInfo> {

    private final ImageOptions imageOptions;

    private boolean halfPreview;

    public SuitPreviewAdapter(boolean halfPreview) {
        this.halfPreview = halfPreview;
        int screenWidth = DensityUtils.screenWidth;
        // Heights scale from a 375-wide design. A width of 1080 gives 1008 for a half preview and
        // 1267 for a full one.
        int height = halfPreview ? screenWidth * 350 / 375 : screenWidth * 440 / 375;
        imageOptions = new ImageOptions().setSize(screenWidth, height);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new SuitPreviewImageHolder(inflater.inflate(AppResources.LayoutRes.suit_layout_decor_preview_image, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int payload) {
        super.bindItemClickListeners(holder, position, payload);

        // The adapter position is far larger than the list, so it must be reduced to a real index
        // before the lookup.
        DataSuitEffectInfo data = getItem(getRealPosition(position));
        if (data == null) return;
        if (holder instanceof SuitPreviewImageHolder) {
            String previewUrl = halfPreview ? data.getPreviewHalfPicUrl() : data.getPreviewPicUrl();
            ImageLoader2.getInstance().display(((SuitPreviewImageHolder) holder).icon, previewUrl, imageOptions);
        }
    }

    public int getRealCount() {
        return getDataList() != null ? getDataList().size() : 0;
    }

    /**
     * Rounds the middle of the int range down to a multiple of count, so the start maps to item 0.
     * Example with count 4: 1073741823 % 4 = 3, giving 1073741820. Count must be positive, because
     * 0 throws ArithmeticException.
     */
    public int getStartIndex(int count) {
        return Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % count;
    }

    /**
     * Returns -1 for an empty list. Otherwise it returns the position modulo the list size, for
     * example 1073741821 with 4 items gives 1.
     */
    public int getRealPosition(int curPosition) {
        int count = getDataList().size();
        return count == 0 ? -1 : (curPosition + count) % count;
    }

    /**
     * Reports an effectively endless item count so the pager can scroll both ways from
     * getStartIndex without reaching an end.
     */
    @Override
    protected int getDataCount() {
        return Integer.MAX_VALUE;
    }

    static class SuitPreviewImageHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public SuitPreviewImageHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(AppResources.IdRes.iv_preImage);
        }
    }


}
