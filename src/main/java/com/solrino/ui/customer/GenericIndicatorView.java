/*
 * A row of page indicators for a banner, one image per page, with one image marked as selected.
 * setPageCount builds the row and must run before selectPage or switchSelection, since both index
 * into indicatorViews. The selected and unselected bitmaps are decoded once and shared by every
 * indicator. The attach and detach callbacks recycle and re-decode them as the view leaves and
 * re-enters a window.
 */
package com.solrino.ui.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.solrino.base.utils.DensityUtils;

import res.AppR;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic banner indicator
 */
@SuppressLint("NewApi")
public class GenericIndicatorView extends LinearLayout {

    /**
     * Holds the ImageViews themselves, not the RelativeLayout wrappers that wrap them;
     * setVisibleCount reaches a wrapper through getParent().
     */
    private List<ImageView> indicatorViews;

    private Context context;

    /**
     * These start in dp, and init overwrites them with pixel values.
     */
    private int indicatorWidth = 12;
    private int indicatorHeight = 4;

    private Bitmap selectedBitmap;

    private Bitmap unselectedBitmap;

    private boolean initialized = false;

    public GenericIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Passes null instead of attrs and drops defStyleAttr, so it ends up in the two-argument
     * constructor.
     */
    public GenericIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, null);
    }

    public GenericIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The dp-to-pixel conversion overwrites the fields in place, so this must run only once per
     * instance.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        indicatorWidth = DensityUtils.dp2px(context, indicatorWidth);
        indicatorHeight = DensityUtils.dp2px(context, indicatorHeight);
        selectedBitmap = BitmapFactory.decodeResource(context.getResources(), AppR.DrawableRes.icon_page_select);
        unselectedBitmap = BitmapFactory.decodeResource(context.getResources(), AppR.DrawableRes.icon_page_unselect);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Each indicator is an ImageView centred inside its own RelativeLayout cell. The cell is what
     * the row lays out.
     */
    @NonNull
    private ImageView addIndicator() {
        RelativeLayout frameLayout = new RelativeLayout(context);
        // The cell's width argument is indicatorHeight and its height argument is indicatorWidth.
        LinearLayout.LayoutParams lp = new LayoutParams(indicatorHeight, indicatorWidth);
        // The 8dp left margin also applies to the first cell, so the centred row is offset by 8dp.
        lp.leftMargin = DensityUtils.dp2px(context, 8);
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView iv = new ImageView(context);
        frameLayout.addView(iv, rparams);
        addView(frameLayout, lp);
        indicatorViews.add(iv);
        return iv;
    }

    public void setPageCount(int pageCount) {
        // Starts a new list but removes no views that earlier calls added to the row.
        indicatorViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            ImageView iv = addIndicator();
            // Page 0 starts as the selected one.
            if (i == 0)
                iv.setImageBitmap(selectedBitmap);
            else
                iv.setImageResource(AppR.DrawableRes.icon_page_unselect);
        }
        // Set only after all pages are built, so callers can test isInitialized before they select
        // pages.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Resets every indicator and then marks one, so the result does not depend on the earlier
     * state. position must be below the page count.
     */
    public void selectPage(int position) {
        for (ImageView view : indicatorViews) {
            view.setImageBitmap(unselectedBitmap);
        }
        (indicatorViews.get(position)).setImageBitmap(selectedBitmap);
    }

    /**
     * Updates only the two given indicators, so the previous selection must really be at old. Both
     * indices must be in range.
     */
    public void switchSelection(int old, int now) {
        ImageView oldView = indicatorViews.get(old);
        ImageView newView = indicatorViews.get(now);
        oldView.setImageBitmap(unselectedBitmap);
        newView.setImageBitmap(selectedBitmap);
    }

    /**
     * Shows the first visibleCount cells and hides the rest, hiding both each image and its cell.
     * It returns early if setPageCount has not run.
     */
    public void setVisibleCount(int visibleCount) {
        if (indicatorViews == null) {
            return;
        }
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i >= visibleCount) {
                indicatorViews.get(i).setVisibility(View.GONE);
                ((View)indicatorViews.get(i).getParent()).setVisibility(View.GONE);
            } else {
                indicatorViews.get(i).setVisibility(View.VISIBLE);
                ((View)indicatorViews.get(i).getParent()).setVisibility(View.VISIBLE);
            }
        }
        // A count larger than the list appends that many new cells.
        if(visibleCount > indicatorViews.size()){
            int s = visibleCount - indicatorViews.size();
            for(int i=0;i<s;++i){
                addIndicator();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A reattach after onDetachedFromWindow decodes the recycled bitmaps again and puts them
        // back on the indicators that showed them.
        if (null != selectedBitmap && selectedBitmap.isRecycled()) {
            // The old selected bitmap is kept so the loop can tell which indicators showed it.
            Bitmap recycledSelected = selectedBitmap;
            selectedBitmap = BitmapFactory.decodeResource(getResources(), AppR.DrawableRes.icon_page_select);
            unselectedBitmap = BitmapFactory.decodeResource(getResources(), AppR.DrawableRes.icon_page_unselect);
            for (int i = 0; indicatorViews != null && i < indicatorViews.size(); i++) {
                Drawable drawable = indicatorViews.get(i).getDrawable();
                // Only images backed by a BitmapDrawable are checked. Only those whose bitmap is
                // now recycled get a new bitmap.
                Bitmap shown = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                if (null != shown && shown.isRecycled()) {
                    indicatorViews.get(i).setImageBitmap(shown == recycledSelected ? selectedBitmap : unselectedBitmap);
                }
            }
        }
    }

    /**
     * Any indicator showing these bitmaps holds a recycled bitmap until onAttachedToWindow
     * replaces it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the bitmaps decoded in init; onAttachedToWindow decodes them again.
        if (null != selectedBitmap) {
            selectedBitmap.recycle();
        }
        if (null != unselectedBitmap) {
            unselectedBitmap.recycle();
        }
    }
}
