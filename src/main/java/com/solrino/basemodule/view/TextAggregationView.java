/*
 * Lays out text items in one horizontal row. Each setGroupText call inflates an item layout, fills
 * its content text and detail text from a TextAggregationBean, and appends it with weight 1 so the
 * items share spare width equally. A list of ItemHolder objects is kept in the same order as the
 * added items. getItem(position) returns the holder of the item added at that position, and
 * removeAllViews clears both together.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.config.AppResources;
import com.solrino.base.utils.DensityUtils;
import skin.support.SkinResourceHelper;
import skin.support.widget.SkinCompatLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的分段TextView
 *
 */

public class TextAggregationView extends SkinCompatLinearLayout {

    /**
     * Index i holds the holder for the i-th item added by setGroupText.
     */
    private List<ItemHolder> items = new ArrayList<>();
    private Context context;

    public TextAggregationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextAggregationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    public ItemHolder getItem(int position) {
        // Out-of-range positions, including any position while the list is empty, return null
        // instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        items.clear();
    }

    /**
     * 组装的textView
     *
     * @param bean 数据bean
     * @param listener 点击listener
     */
    public void setGroupText(TextAggregationBean bean, OnClickListener listener) {
        // A null bean or empty text adds nothing, so the item count and the holder count stay in
        // step.
        if (bean == null || TextUtils.isEmpty(bean.text)) {
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.view_aggregation_text_img, null);
        if (listener != null) {
            contentView.setOnClickListener(listener);
        }
        ItemHolder holder = new ItemHolder(contentView);
        TextView tvContent = holder.contentView;
        tvContent.setText(bean.text);
        TextView descTv = holder.detailView;
        // A background or icon of 0 leaves the detail text with no background or no left drawable.
        descTv.setBackgroundResource(bean.background);
        descTv.setCompoundDrawablesWithIntrinsicBounds(bean.descIcon, 0, 0, 0);
        descTv.setCompoundDrawablePadding(DensityUtils.dip2px(context, 2));
        descTv.setText(bean.descText);
        descTv.setTag(bean.descText);

        // With WRAP_CONTENT width and weight 1, each item first takes its content width, then gets
        // an equal share of the row width left over.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        // The holder is added before the view, in the same call, so getItem(n) matches the n-th
        // item shown.
        items.add(holder);
        addView(contentView, params);

        // Skin is applied only when the inflated root is a SkinCompatLinearLayout; other roots
        // keep the styling from the layout.
        if (contentView instanceof SkinCompatLinearLayout) {
            SkinResourceHelper.applySkin(context, ((SkinCompatLinearLayout) contentView));
        }
    }

    public static class TextAggregationBean {
        String text;
        String descText;
        @DrawableRes
        int descIcon;
        @DrawableRes
        int background;

        public TextAggregationBean(String text, String descText, int descIcon, int background) {
            this.text = text;
            this.descText = descText;
            this.descIcon = descIcon;
            this.background = background;
        }

        @Override
        public String toString() {
            return "TextAggregationBean{" + "contentText='" + text + '\'' + ", descText='" + descText + '\''
                    + ", descIcon=" + descIcon + '}';
        }
    }

    /**
     * The private constructor means holders are created only by setGroupText. Both fields are
     * looked up once from the inflated item.
     */
    public class ItemHolder {
        public TextView contentView, detailView;

        private ItemHolder(View view) {
            contentView = (TextView) view.findViewById(AppResources.IdRes.tv_content);
            detailView = (TextView) view.findViewById(AppResources.IdRes.tv_num_detail);
        }
    }
}
