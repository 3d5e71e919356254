/*
 * RecyclerView adapter for a row of suit effect icons, where the selected item shows its full
 * picture and the rest show gray ones. Each item's width is computed once from the screen width,
 * or from a width set through setPreviewWidth, and the item count. It is then applied to each
 * icon's FrameLayout parent as items bind.
 */
package com.solrino.collect.suit.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.shared.AppContextHolder;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.ScreenSizeUtils;
import com.solrino.data.decor.DataSuitEffectInfo;
import com.solrino.sharedbox.utils.DensityUtils;

public class SuitEffectAdapter extends BaseListAdapter<DataSuitEffectInfo> {

    public static final int SMALL_COUNT_LIMIT = 6;
    public static final int COLUMN_COUNT = 7;

    /**
     * Cached width in pixels. A value of 0 means not yet computed, and the next bind recomputes
     * it.
     */
    private int itemWidth = 0;
    /**
     * When above 0 it replaces the screen width in updateItemWidth.
     */
    private int fixWidth = 0;

    static class SuitEffectIconHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public SuitEffectIconHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(AppResources.IdRes.iv_preIcon);
        }
    }

    /**
     * 当前选中的索引，默认首个
     */
    private int selectedIndex = 0;

    private ImageOptions imageOptions;

    public SuitEffectAdapter() {
        imageOptions = ImageOptions.create().setSquareSize(38);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new SuitEffectIconHolder(inflater.inflate(AppResources.LayoutRes.suit_layout_decor_preview_icon, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int payload) {
        super.bindItemClickListeners(holder, position, payload);
        DataSuitEffectInfo data = getItem(position);
        if (data == null) return;

        if (holder instanceof SuitEffectIconHolder) {
            SuitEffectIconHolder holder1 = (SuitEffectIconHolder) holder;
            // Computed lazily on first bind, when the data count is known.
            if (itemWidth == 0) {
                updateItemWidth();
            }
            if (holder1.icon.getParent() instanceof FrameLayout) {
                ViewGroup.LayoutParams params = ((FrameLayout) holder1.icon.getParent()).getLayoutParams();
                params.width = itemWidth;
                ((FrameLayout) holder1.icon.getParent()).setLayoutParams(params);
            }

            String grayUrl = data.getGrayPicUrl();
            // The selected position gets the full picture and every other position the gray one.
            String picUrl = (position == selectedIndex) ? data.getPicUrl() : grayUrl;
            ImageLoader2.getInstance().display(holder1.icon, picUrl, imageOptions.build());
        }

    }

    /**
     * Example with a width of 1080 and dip2px(60) = 180: four items give (1080 - 180) / 4 = 225.
     * Eight items give (1080 + 77) / 7 = 165, since 1080 / 7 / 2 is 77 in integer division.
     */
    public float updateItemWidth() {
        int width = ScreenSizeUtils.getCappedScreenWidth(AppContextHolder.getInstance().getContext());
        if (fixWidth > 0) {
            width = fixWidth;
        }
        if (getDataCount() <= SMALL_COUNT_LIMIT) { //不超过6个时，去掉边距后宽度平分给item
            itemWidth = (width - DensityUtils.dip2px(60)) / getDataCount();
        } else { //超过6个时，按7列平分，每列额外加宽1/14
            itemWidth = (width + width / 7 / 2) / COLUMN_COUNT;
        }
        return itemWidth;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Clears the cached width so the next bind recomputes it from the new fixed width. Items
     * already bound keep their old width until they bind again.
     */
    public void setPreviewWidth(int fixWidth) {
        this.itemWidth = 0;
        this.fixWidth = fixWidth;
    }

    /**
     * Both the old and the new positions are rebound, so the old one turns gray and the new one
     * shows its full picture.
     */
    public void setSelectedIndex(int selectedIndex) {
        int oldPosition = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedIndex);
    }

}
