/*
 * Sliding sort panel for the gift wall. When collapsed, only an opener text shows at the right
 * edge; tapping it slides the panel left to reveal a row of PrinoLiaSortTab tabs, and the close
 * icon slides it back. Tabs are built from a string array. Each tab click either selects that tab
 * or flips its direction, and the listener receives a sort code taken from an int array, with the
 * code plus one used for descending. Positions depend on measured widths, so layout and animation
 * steps are posted to run after layout.
 */
package com.solrino.person.prinolia.view;

import listener.ViewClickListener;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R2;
import com.solrino.sharedbox.route.font.IFontService;

import app.router.UxRouter;

/**
 * 个人中心礼物墙排序组件
 */
public class PrinoLiaSortView extends FrameLayout {

    /**
     * Right edge of the opener text, measured after layout in layoutSortPanel and used as the
     * slide distance for the opener and the tabs.
     */
    private int openTextRight = 0;
    /**
     * Width of the tab area at the last expand, or 255 dp when it had not been laid out yet.
     */
    private int containerWidth = 0;

    private View sortView;
    private TextView openText;
    private ImageView closeIcon;
    private LinearLayout tabLayout;
    private LinearLayout tabBar;

    /**
     * Index of the active tab; it matches both the tab's tag and its child position in tabBar.
     */
    private int currentTab;
    private int[] ascTypes;
    private OnTabItemClickListener tabClickListener;
    private boolean expanded = false;

    public PrinoLiaSortView(Context context) {
        this(context, null);
    }

    public PrinoLiaSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinoLiaSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Rebuilds the tabs and resets the selection to the first tab, ascending. Each tab is tagged
     * with its index, and selectTab uses that tag both as the child position in tabBar and as the
     * index into ascTypes.
     */
    private void populateTabs(String[] tabTitles) {
        if (tabBar == null || tabTitles == null) {
            return;
        }
        tabBar.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(DensityUtils.dip2px(getContext(), 14f));
        currentTab = 0;
        for (int i = 0; i < tabTitles.length; i++) {
            PrinoLiaSortTab sortTab = new PrinoLiaSortTab(getContext());
            sortTab.setTag(i);
            sortTab.setText(tabTitles[i]);
            if (i == 0) {
                sortTab.activate(true);
            } else {
                sortTab.deactivate();
            }
            sortTab.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    selectTab((PrinoLiaSortTab) v);
                }
            });
            tabBar.addView(sortTab, layoutParams);
        }
    }

    /**
     * 展开选项面板
     */
    private void expandPanel() {
        if (openText == null || tabLayout == null || sortView == null) {
            return;
        }
        // Posted so the tab area has been laid out; a width of 0 falls back to 255 dp.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = tabLayout.getWidth();
                if(width>0){
                    containerWidth = width;
                }else {
                    containerWidth = DensityUtils.dip2px(getContext(),255f);
                }
                // Example: with openTextRight 200 and containerWidth 765, the panel moves to -565
                // and the opener and tabs move to -200.
                animateTranslationX(sortView, openTextRight - containerWidth);
                animateTranslationX(openText, -openTextRight);
                animateTranslationX(tabLayout, -openTextRight);
                expanded = true;
            }
        });
    }

    /**
     * Example with ascTypes {1, 3, 5}: position 1 ascending gives 3, and descending gives 4. A
     * position past the end of the array gives 1 whatever the direction.
     */
    private int getSortType(int pos, boolean isAsc) {
        if (pos > ascTypes.length - 1) {
            //防护提供的数据不足
            return 1;
        }
        int ascType = ascTypes[pos];
        if (!isAsc) {
            ascType = ascType + 1;
        }
        return ascType;
    }

    private void initViews(Context context) {
        // The panel is inflated without a parent, then added as the only child.
        this.removeAllViews();
        sortView = View.inflate(getContext(), R2.layout.prinolia_sort_layout, null);
        // Kept invisible until layoutSortPanel has positioned it, so no misplaced frame is shown.
        sortView.setVisibility(View.INVISIBLE);
        //打开区域文案
        openText = sortView.findViewById(R2.id.tv_sort_open);
        setTextViewTypeface(openText);
        closeIcon = sortView.findViewById(R2.id.iv_sort_close);
        tabLayout = sortView.findViewById(R2.id.sort_tab_layout);
        tabBar = sortView.findViewById(R2.id.sort_tab_bar);
        populateTabs(context.getResources().getStringArray(R2.array.person_gift_wall_sort_tabs));
        // Read after the tabs are built; this is fine because codes are only looked up when a tab
        // is clicked.
        ascTypes = context.getResources().getIntArray(R2.array.person_gift_wall_sort_asc_types);
        addView(sortView);
        layoutSortPanel();
    }

    private void setTextViewTypeface(TextView textView) {
        IFontService iFontService = (IFontService) UxRouter.getInstance().getProviderByPath("/collect/font");
        if (iFontService == null) {
            return;
        }
        Typeface typeface = iFontService.loadTypefaceSafe(getContext(), "jiuzhouzhenshu");
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Tapping the current tab flips its direction. Tapping another tab activates it with its
     * stored direction and deactivates the previous one by child position. The listener is
     * notified in both cases.
     */
    private void selectTab(PrinoLiaSortTab v) {
        Object tagObj = v.getTag();
        if (tagObj instanceof Integer) {
            int curTag = (int) tagObj;
            if (currentTab == curTag) {
                //点击曾经点击过的tab，反转排序
                v.activate(!v.getOrder());
            } else {
                //点击未点击过的tab，沿用该tab的排序，取消上一个tab的选择
                v.activate(v.getOrder());
                PrinoLiaSortTab lastTab = (PrinoLiaSortTab) tabBar.getChildAt(currentTab);
                if (lastTab != null) {
                    lastTab.deactivate();
                }

                currentTab = curTag;
            }

            if (tabClickListener != null) {
                tabClickListener.onTabItemClick(getSortType(curTag, v.getOrder()));
            }
        }
    }

    /**
     * After the opener is laid out, the panel gets a fixed width of 350 dp and a start margin of
     * that width minus openTextRight. Example: at density 3, 350 dp is 1050 px, so an
     * openTextRight of 300 gives a margin of 750. Click listeners are bound only here, so taps
     * before this runs do nothing.
     */
    private void layoutSortPanel() {
        if (openText == null || sortView == null) {
            return;
        }
        openText.post(new Runnable() {
            @Override
            public void run() {
                int layoutWidth = DensityUtils.dip2px(getContext(), 350f);
                openTextRight = openText.getRight();
                FrameLayout.LayoutParams layoutParams = new LayoutParams(layoutWidth, LayoutParams.WRAP_CONTENT);
                int startMargin = layoutWidth - openTextRight;
                layoutParams.setMarginStart(startMargin);
                sortView.setLayoutParams(layoutParams);
                sortView.setVisibility(View.VISIBLE);
                bindClickListeners();
            }
        });
    }

    private void bindClickListeners() {
        if (openText == null || closeIcon == null) {
            return;
        }
        openText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                expandPanel();
            }
        });
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                collapsePanel();
            }
        });
    }

    private void animateTranslationX(View view, int offset) {
        if (view == null) {
            return;
        }
        // Each view's animator is cached in its tag and reused. With a single float value it
        // animates from the current translation, so a new call replaces any slide still in
        // progress.
        ObjectAnimator transX = (ObjectAnimator) view.getTag();
        if (transX == null) {
            transX = new ObjectAnimator();
            transX.setTarget(view);
            transX.setPropertyName("translationX");
            // Each slide takes 300 ms and decelerates toward its end.
            transX.setDuration(300);
            transX.setInterpolator(new DecelerateInterpolator());
            view.setTag(transX);
        }
        transX.setFloatValues(offset);
        transX.start();
    }

    public View getSortView() {
        return sortView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-measures the opener and re-applies the panel width, margin and listeners after a
        // configuration change.
        layoutSortPanel();
    }

    /**
     * 折叠选项面板
     */
    public void collapsePanel() {
        if (openText == null || tabLayout == null || sortView == null) {
            return;
        }
        // All three views return to their untranslated positions.
        animateTranslationX(sortView, 0);
        animateTranslationX(openText, 0);
        animateTranslationX(tabLayout, 0);
        expanded = false;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * sortCode is the value from getSortType for the selected tab and direction.
     */
    public interface OnTabItemClickListener {
        void onTabItemClick(int sortCode);
    }
}
