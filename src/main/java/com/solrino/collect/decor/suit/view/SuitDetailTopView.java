/*
 * Header view for a suit detail page. It inflates its layout and shows the suit's name,
 * description and cover image. When the fans count is positive, it also shows a formatted number
 * row in a font loaded through the router, and moves the name 20dp down. Otherwise it hides that
 * row and restores the name margin from the layout. The default margin is captured once at
 * construction so that rebinding with a different fans count can switch between the two layouts.
 */
package com.solrino.collect.decor.suit.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DensityUtils;

import app.config.AppResources;
import app.router.UxRouter;

public class SuitDetailTopView extends ConstraintLayout {

    ImageView coverView;
    TextView nameView;
    TextView detailView;
    TextView numberView;
    TextView numberTitleView;
    private int nameDefaultTopMargin;

    public SuitDetailTopView(@NonNull Context context) {
        this(context, null);
    }

    public SuitDetailTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is always inflated and the default name margin
     * captured before setData can run.
     */
    public SuitDetailTopView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.decor_layout_suit_detail_top,
                        this,
                        true
                );
        coverView = findViewById(AppResources.IdRes.iv_suit_cover);
        nameView = findViewById(AppResources.IdRes.tv_suit_name);
        detailView = findViewById(AppResources.IdRes.tv_suit_detail);
        numberView = findViewById(AppResources.IdRes.tv_suit_number);
        numberTitleView = findViewById(AppResources.IdRes.tv_suit_number_title);
        // Read from the inflated layout before any bind changes it, so the no-fans branch can
        // restore it after an earlier bind set 20dp.
        nameDefaultTopMargin =
                ((ViewGroup.MarginLayoutParams) nameView.getLayoutParams()).topMargin;
        // The view sets its own layout params at construction: full width, wrapped height and a
        // 10dp top margin.
        ConstraintLayout.LayoutParams params =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                );
        params.topMargin = DensityUtils.dp(10);
        setLayoutParams(params);
    }

    public void setData(DataDecorCenterData data) {
        if (data == null) {
            return;
        }

        // A null item returns early and leaves every view as it was.
        nameView.setText(data.getName());
        detailView.setText(data.getDesc());
        int fansNum = data.getFansNum();
        if (fansNum > 0) {
            // The font service is looked up by route path. A missing service or a typeface that
            // fails to load leaves the default font, while the number is still shown.
            IFontService fontService = (IFontService) UxRouter.getInstance()
                    .getProviderByPath("/collect/font");
            if (fontService != null) {
                Typeface typeface = fontService.loadTypefaceSafe(getContext(), "jiuzhouzhenshu");
                if (typeface != null) {
                    numberView.setTypeface(typeface);
                    numberTitleView.setTypeface(typeface);
                }
            }
            // The fans count is formatted into the decor_fans_number pattern, for example 1500
            // substituted into that pattern's placeholder.
            String number = String.format(getContext().getString(AppResources.StringRes.decor_fans_number), fansNum);
            numberView.setText(number);
            numberView.setVisibility(VISIBLE);
            numberTitleView.setVisibility(VISIBLE);
            // Raises the name's top margin to 20dp while the number row is visible.
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
            params.topMargin = DensityUtils.dp(20);
        } else {
            numberView.setVisibility(GONE);
            numberTitleView.setVisibility(GONE);
            // Restores the margin captured at construction and reapplies the params, undoing any
            // 20dp margin from an earlier bind.
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) nameView.getLayoutParams();
            params.topMargin = nameDefaultTopMargin;
            nameView.setLayoutParams(params);
        }

        // The cover is requested at 128×128, with a placeholder drawable shown until it loads.
        ImageLoader.getInstance()
                .display(
                        coverView,
                        data.getImg(),
                        ImageOptions.getDefault()
                                .size(128, 128)
                                .placeholder(AppResources.DrawableRes.bg_placeholder_375_212)
                );
    }
}
