/*
 * Shows a ranked list of hot search words, one fixed layout per row. Binding happens in
 * bindItemClickListeners. Each row gets its word, a one-based rank number with the first three
 * ranks styled differently, and an optional icon. The icon is loaded at a fixed height of 15dp,
 * with its width scaled to the icon's own aspect ratio.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources.Color2;
import app.config.AppResources.IdRes;
import app.config.AppResources.LayoutRes;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.common.HotWordDataBean;
import skin.support.SkinResourceHelper;

/**
 * 热词显示
 */
public class HotSearchAdapter extends BaseListAdapter<HotWordDataBean> {

    private Context context;

    private int iconSize;

    public HotSearchAdapter(Context context) {
        this.context = context;
        // This 15dp value in pixels is both the icon's height and the base for its scaled width.
        iconSize = DensityUtils.dip2px(context, 15);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        // Holders come from onCreateItemViewHolder as BaseViewHolder, so this check only skips
        // holders of other kinds.
        if(!(holder instanceof BaseViewHolder)) {
            return;
        }
        HotWordDataBean data = getItem(position);
        if(data == null) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.setTextOrHide(IdRes.search_tv_keyword_content, data.getHotWord());
        TextView indexView = (TextView) viewHolder.findView(IdRes.search_tv_keyword_index);
        // Position 0 shows "1"; ranks 1 to 3 (positions 0 to 2) get the highlight colour and fake
        // bold below.
        indexView.setText(String.valueOf(position + 1));
        // the first three entries are highlighted
        if (position > 2) {
            // Both colour and bold are set in each branch because recycled rows may still carry
            // the other style.
            SkinResourceHelper.setTextColor(indexView, Color2.black_989A9B);
            indexView.getPaint().setFakeBoldText(false);
        } else {
            SkinResourceHelper.setTextColor(indexView, Color2.color_hot_search_number_text);
            indexView.getPaint().setFakeBoldText(true);
        }
        ImageView iconView = (ImageView) viewHolder.findView(IdRes.search_tv_keyword_icon);
        // The icon shows only when the item asks for it and has a non-empty URL; otherwise it is
        // hidden so a recycled row loses any old icon.
        if(data.showIcon() && !TextUtils.isEmpty(data.getIconUrl())) {
            iconView.setVisibility(View.VISIBLE);
            int width = iconSize;
            // With a height of zero the width stays square. Otherwise, for example, an iconSize of
            // 45px and a 40x20 icon give 45*40/20 = 90px wide; multiplying before the integer
            // division keeps the precision.
            if(data.getHeight() != 0) {
                width = iconSize * data.getWidth()/data.getHeight();
            }
            ImageLoader2.getInstance().loadImage(iconView,
                    data.getIconUrl(),
                    ImageOptions.create().resize(width, iconSize).build());

        }  else {
            iconView.setVisibility(View.GONE);
        }


    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getContentItemViewType, so it is inflated directly.
        View itemView = inflater.inflate(viewType, parent, false);
        return new BaseViewHolder(itemView, this);
    }

    @Override
    protected int getContentItemViewType(int position) {
        return LayoutRes.item_search_keyword_layout;
    }
}
