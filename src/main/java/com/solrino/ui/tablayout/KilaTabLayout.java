package com.solrino.ui.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's tab layout: a Material TabLayout whose tabs carry an indicator color of their own,
 * whose selected tab's custom view can grow by tabScale when tabs switch, and whose indicator can
 * be drawn at a fixed width, at the left of the tab's text and moved by xOffset/yOffset.
 */
public class KilaTabLayout extends TabLayout {
    private final List<OnTabChangeListener> tabChangeListeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tabScale;
    private boolean needSwitchAnimation;
    private boolean indicatorWidthWrapContent;
    private boolean tabIndicatorLeftSideStyle;
    private boolean useTabScaleCalculate;
    private boolean drawInBackground;
    private int selectedTabIndicatorWidth;
    private int selectedTabIndicatorHeight;
    private int selectedTabIndicatorColor;
    private float xOffset;
    private float yOffset;

    public KilaTabLayout(Context context) {
        this(context, null);
    }

    public KilaTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KilaTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnTabSelectedListener(new OnTabChangeListener() {
            @Override
            public void onTabSelected(Tab tab) {
                applyIndicatorColor(tab);
                scaleTab(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                scaleTab(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    @NonNull
    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @NonNull
    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    public void addOnTabChangeListener(OnTabChangeListener listener) {
        if (!tabChangeListeners.contains(listener)) {
            tabChangeListeners.add(listener);
            addOnTabSelectedListener(listener);
        }
    }

    public void removeOnTabChangeListener(OnTabChangeListener listener) {
        tabChangeListeners.remove(listener);
        removeOnTabSelectedListener(listener);
    }

    public boolean hasOnTabChangeListener(OnTabChangeListener listener) {
        return tabChangeListeners.contains(listener);
    }

    /**
     * The same as hasOnTabChangeListener.
     */
    public boolean containsOnTabChangeListener(OnTabChangeListener listener) {
        return hasOnTabChangeListener(listener);
    }

    /**
     * The selected tab's custom view is drawn at 1 + scale when tab switching animates.
     */
    public void setTabScale(float scale) {
        this.tabScale = scale;
    }

    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    public boolean getIndicatorWidthWrapContent() {
        return indicatorWidthWrapContent;
    }

    /**
     * True makes the indicator as wide as the tab's content instead of the whole tab.
     */
    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        this.indicatorWidthWrapContent = wrapContent;
        setTabIndicatorFullWidth(!wrapContent);
    }

    public boolean getTabIndicatorLeftSideStyle() {
        return tabIndicatorLeftSideStyle;
    }

    public void setTabIndicatorLeftSideStyle(boolean leftSide) {
        this.tabIndicatorLeftSideStyle = leftSide;
        invalidate();
    }

    public boolean getUseTabScaleCalculate() {
        return useTabScaleCalculate;
    }

    /**
     * True places a left-side indicator at the text as it is drawn, scale included.
     */
    public void setUseTabScaleCalculate(boolean useTabScaleCalculate) {
        this.useTabScaleCalculate = useTabScaleCalculate;
        invalidate();
    }

    public int getSelectedTabIndicatorWidth() {
        return selectedTabIndicatorWidth;
    }

    /**
     * A width above 0 makes this layout draw the indicator itself at that width.
     */
    public void setSelectedTabIndicatorWidth(int width) {
        this.selectedTabIndicatorWidth = width;
        setSelectedTabIndicatorHeight(selectedTabIndicatorHeight);
    }

    public int getSelectedTabIndicatorHeight() {
        return selectedTabIndicatorHeight;
    }

    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        this.selectedTabIndicatorHeight = height;
        super.setSelectedTabIndicatorHeight(selectedTabIndicatorWidth > 0 ? 0 : height);
        invalidate();
    }

    public int getSelectedTabIndicatorColor() {
        return selectedTabIndicatorColor;
    }

    @Override
    public void setSelectedTabIndicatorColor(int color) {
        this.selectedTabIndicatorColor = color;
        applyIndicatorColor(getSelectedTabPosition() < 0 ? null : getTabAt(getSelectedTabPosition()));
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /**
     * Writes each tab's text into its custom view's android.R.id.text1 and sets the selected
     * tab's scale, after custom views were set on the tabs.
     */
    public void updateTabViews() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                continue;
            }
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView text = customView.findViewById(android.R.id.text1);
                if (text != null && tab.getText() != null) {
                    text.setText(tab.getText());
                }
                customView.setSelected(tab.isSelected());
            }
            scaleTab(tab, tab.isSelected());
        }
        invalidate();
    }

    /**
     * The same as updateTabViews.
     */
    public void refreshTabs() {
        updateTabViews();
    }

    /**
     * The same as updateTabViews.
     */
    public void refreshTabViews() {
        updateTabViews();
    }

    /**
     * The same as updateTabViews.
     */
    public void updateTabs() {
        updateTabViews();
    }

    /**
     * The same as updateTabViews.
     */
    public void notifyDataSetChanged() {
        updateTabViews();
    }

    private void scaleTab(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (!needSwitchAnimation || customView == null) {
            return;
        }
        float scale = selected ? 1f + tabScale : 1f;
        customView.setPivotX(customView.getMeasuredWidth() / 2f);
        customView.setPivotY(customView.getMeasuredHeight());
        customView.animate().scaleX(scale).scaleY(scale).setDuration(200)
                .setInterpolator(TabAnimUtils.fastOutSlowInInterpolator).start();
    }

    /**
     * The selected tab's own indicator color, else the layout's.
     */
    private int indicatorColorOf(TabLayout.Tab tab) {
        if (tab instanceof Tab && ((Tab) tab).indicatorColor != null) {
            return ((Tab) tab).indicatorColor;
        }
        return selectedTabIndicatorColor;
    }

    private void applyIndicatorColor(TabLayout.Tab tab) {
        // Also runs from TabLayout's constructor, before this class's fields are set.
        super.setSelectedTabIndicatorColor(indicatorColorOf(tab));
        invalidate();
    }

    /**
     * True draws the indicator under the tabs' views instead of over them.
     */
    public void setDrawInBackground(boolean drawInBackground) {
        this.drawInBackground = drawInBackground;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawInBackground) {
            drawIndicator(canvas);
            super.dispatchDraw(canvas);
        } else {
            super.dispatchDraw(canvas);
            drawIndicator(canvas);
        }
    }

    private void drawIndicator(Canvas canvas) {
        int position = getSelectedTabPosition();
        if (selectedTabIndicatorWidth <= 0 || selectedTabIndicatorHeight <= 0 || position < 0
                || getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        View tabView = strip.getChildAt(position);
        if (tabView == null) {
            return;
        }
        float left;
        if (tabIndicatorLeftSideStyle) {
            left = strip.getLeft() + tabView.getLeft() + tabView.getPaddingLeft();
            Tab tab = getTabAt(position);
            View customView = tab == null ? null : tab.getCustomView();
            if (customView != null) {
                left = strip.getLeft() + tabView.getLeft() + customView.getLeft();
                if (useTabScaleCalculate) {
                    left += customView.getPivotX() * (1 - customView.getScaleX());
                }
            }
        } else {
            left = strip.getLeft() + tabView.getLeft() + (tabView.getWidth() - selectedTabIndicatorWidth) / 2f;
        }
        left += xOffset;
        indicatorPaint.setColor(indicatorColorOf(getTabAt(position)));
        float bottom = getHeight() - yOffset;
        canvas.drawRect(left, bottom - selectedTabIndicatorHeight, left + selectedTabIndicatorWidth, bottom,
                indicatorPaint);
    }

    /**
     * A tab that may carry its own indicator color, used while it is selected.
     */
    public static class Tab extends TabLayout.Tab {
        private Integer indicatorColor;

        public Tab setIndicatorColor(int color) {
            this.indicatorColor = color;
            if (parent instanceof KilaTabLayout && isSelected()) {
                ((KilaTabLayout) parent).applyIndicatorColor(this);
            }
            return this;
        }
    }

    /**
     * Tab selection callbacks with this layout's tabs.
     */
    public interface OnTabChangeListener extends BaseOnTabSelectedListener<Tab> {
    }

    /**
     * Another name callers use for OnTabChangeListener.
     */
    public interface OnTabSelectedListener extends OnTabChangeListener {
    }
}
