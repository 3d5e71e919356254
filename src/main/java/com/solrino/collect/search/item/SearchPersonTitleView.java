/*
 * Renders a section title for person search results, with backgrounds tracked by a skin helper.
 * The constructor computes a 30 dp top margin in pixels, inflates the title layout and runs a skin
 * pass. setData then sets the text, picks colours from the item's title-colour flag and sets the
 * title's top margin by list position.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config.AppResources;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import helper.SkinSupportable;

import skin.support.SkinResourceHelper;
import skin.support.widget.SkinBackgroundHelper;

public class SearchPersonTitleView extends LinearLayout implements SkinSupportable {

    private Context context;
    private TextView titleTextView;
    private SkinBackgroundHelper skinHelper;
    private int topMargin;

    public SearchPersonTitleView(Context context) {
        this(context, null);
    }

    public SearchPersonTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPersonTitleView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        // The margin is converted to pixels once here, so setData can reuse it without converting
        // on each call.
        topMargin = DensityUtils.dpToPx(context, 30.0f);
        initView();
        SkinResourceHelper.applySkin(context, this);

        // The is14 background colour id is set after the skin pass above.
        if (ClientStatusChecker.getInstance().is14()) {
            setBackgroundColorId(AppResources.Color2.color_FCF7FF);
        }
    }

    private void initView() {
        LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.layout_person_search_result_title, this, true);
        titleTextView = (TextView) findViewById(AppResources.IdRes.tv_title);
    }

    @Override
    public void applySkin() {
        if (this.skinHelper != null) {
            this.skinHelper.applySkin();
        }
    }

    public void setBackgroundColorId(int resId) {
        if (this.skinHelper != null) {
            this.skinHelper.onSetBackgroundColorId(resId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (this.skinHelper != null) {
            this.skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * A null item leaves the view unchanged. When the flag is set, the title gets white text on a
     * transparent background; otherwise it gets themed text on the themed background.
     */
    public void setData(DataSearchItem item, int position) {
        if (null == item) {
            return;
        }
        if (item.isSetTitleColor()) {
            SkinResourceHelper.setTextColor(titleTextView, AppResources.Color2.color_FFFFFF);
            SkinResourceHelper.setBackgroundColor(this, AppResources.Color2.color_transparent);
        } else {
            SkinResourceHelper.setTextColor(titleTextView, AppResources.Color2.color_text);
            SkinResourceHelper.setBackgroundColor(this, AppResources.Color2.color_background);
        }
        titleTextView.setText(item.getItemName());
        ViewGroup.MarginLayoutParams layoutParams =
                (MarginLayoutParams) titleTextView.getLayoutParams();
        // Position 0 gets no gap above the title, and any other position gets the 30 dp margin;
        // the existing params object is changed in place.
        if (position == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = topMargin;
        }
    }
}
