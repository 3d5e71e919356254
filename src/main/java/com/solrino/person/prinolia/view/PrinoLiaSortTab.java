/*
 * One tab of the sort bar, with a title, an indicator and an arrow icon. activate marks the tab
 * selected: bold title, visible indicator, and an up or down arrow, and it stores the direction.
 * deactivate returns the title to normal weight and shows a neutral arrow, but keeps the stored
 * direction, so getOrder still returns it and a later activation can restore it. The font is
 * looked up once at init and reused for both weights.
 */
package com.solrino.person.prinolia.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.person.R2;
import com.solrino.sharedbox.route.font.IFontService;

import app.router.UxRouter;

public class PrinoLiaSortTab extends FrameLayout {

    private TextView titleText;
    private View indicatorView;
    private ImageView iconImage;

    /**
     * This stays null when the font service or font is missing; setTypeface(null, style) then
     * falls back to the default family with the requested style.
     */
    private Typeface typeface;
    /**
     * Starts ascending, so a tab activated for the first time through getOrder sorts ascending.
     */
    private boolean ascending = true;

    public PrinoLiaSortTab(Context context) {
        this(context, null);
    }

    public PrinoLiaSortTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinoLiaSortTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R2.layout.prinolia_sort_tab, this, true);
        titleText = findViewById(R2.id.tv_title);
        indicatorView = findViewById(R2.id.indicator);
        iconImage = findViewById(R2.id.iv_icon);
        loadTypeface();
    }

    private void loadTypeface() {
        IFontService iFontService = (IFontService) UxRouter.getInstance().getProviderByPath("/collect/font");
        if (iFontService == null) {
            return;
        }
        this.typeface = iFontService.loadTypefaceSafe(getContext(), "jiuzhouzhenshu");
        if (typeface != null) {
            titleText.setTypeface(typeface);
        }
    }

    /**
     * Does nothing before the views exist. Both states use the same title color, so selection
     * shows only through weight, indicator and arrow.
     */
    public void activate(boolean isAsc) {
        if (titleText == null || indicatorView == null || iconImage == null) {
            return;
        }
        ascending = isAsc;
        titleText.setTextColor(ContextCompat.getColor(getContext(), R2.color.color_FEF5D9));
        titleText.setTypeface(typeface, Typeface.BOLD);
        indicatorView.setVisibility(View.VISIBLE);
        if (isAsc) {
            iconImage.setImageResource(R2.drawable.person_icon_gift_sort_arrow_up);
        } else {
            iconImage.setImageResource(R2.drawable.person_icon_gift_sort_arrow_down);
        }
    }

    /**
     * Leaves ascending unchanged, so reselecting this tab later continues in the direction it last
     * had.
     */
    public void deactivate() {
        if (titleText == null || indicatorView == null || iconImage == null) {
            return;
        }
        titleText.setTextColor(ContextCompat.getColor(getContext(), R2.color.color_FEF5D9));
        titleText.setTypeface(typeface, Typeface.NORMAL);
        indicatorView.setVisibility(View.INVISIBLE);
        iconImage.setImageResource(R2.drawable.person_icon_gift_sort_arrow);
    }

    public boolean getOrder() {
        return ascending;
    }

    public void setText(String text) {
        if (titleText == null) {
            return;
        }
        titleText.setText(text);
    }
}
