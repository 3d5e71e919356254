/*
 * The constructor registers the object with both the tab layout and the pager, but transformPage
 * runs only once the caller also installs it with the pager's setPageTransformer. onTabUnselected
 * and onTabSelected record the outgoing and incoming positions, and onPageScrollStateChanged
 * maintains isDragging. transformPage combines these to decide which pages to restyle. It then
 * maps the page offset to a scale between 1 and 1.4, anchored at the tab's bottom centre.
 */
package bravetra;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * Scales each page's tab and switches its typeface between bold and normal as pages scroll. Pages
 * map to tabs by page position.
 */
public class TypefaceTabTransformer
        implements ViewPager.PageTransformer, KilaTabLayout.OnTabChangeListener, ViewPager.OnPageChangeListener {

    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private int selectedTabPosition;
    private int previousTabPosition = 0;
    private boolean isDragging = false;
    /**
     * This is the extra scale reached at the centre: position 0 gives 1 + 1 * 0.4 = 1.4.
     */
    private static final float scaleStep = 0.4f;

    public TypefaceTabTransformer(KilaTabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabLayout.addOnTabChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {
        previousTabPosition = tab.getPosition();
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        isDragging = false;
        selectedTabPosition = tab.getPosition();
    }

    @Override
    public void transformPage(View view, float position) {
        int pageIndex = getPageIndex(view);
        // Outside a drag, only the outgoing and incoming tabs are restyled, so tabs passed over in
        // a multi-page jump keep their current look; during a drag every page is handled.
        if (pageIndex == -1 || (!isDragging && (pageIndex != previousTabPosition
                && pageIndex != selectedTabPosition))) {
            return;
        }

        KilaTabLayout.Tab tab = tabLayout.getTabAt(pageIndex);
        if (tab == null) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        TextView txt = tabView.findViewById(android.R.id.text1);
        // With the pivot at the bottom centre, the tab grows upward and evenly to both sides.
        tabView.setPivotX(tabView.getMeasuredWidth() / 2);
        tabView.setPivotY(tabView.getMeasuredHeight());
        if (position <= -1.0f) {
            tabView.setScaleY(1f);
            tabView.setScaleX(1f);
            txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (position <= 0) {
            tabView.setScaleY(1f + (position + 1) * scaleStep);
            tabView.setScaleX(1f + (position + 1) * scaleStep);
            if (position > -0.5 || position < -0.5) {
                txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else if (position < 1) {
            tabView.setScaleY(1f + (1 - position) * scaleStep);
            tabView.setScaleX(1f + (1 - position) * scaleStep);
        } else {
            tabView.setScaleY(1f);
            tabView.setScaleX(1f);
            txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }

    /**
     * Returns the view's page position in the ViewPager, worked out from its laid-out offset. Views
     * that are not children return -1.
     */
    private int getPageIndex(View view) {
        if (view.getParent() != viewPager) {
            return -1;
        }
        int pageWidth = viewPager.getWidth() - viewPager.getPaddingLeft()
                - viewPager.getPaddingRight() + viewPager.getPageMargin();
        if (pageWidth <= 0) {
            return -1;
        }
        // With a 1080 px pager, no padding and no margin, a child at left 2160 gives round(2160 /
        // 1080) = 2.
        return Math.round((view.getLeft() - viewPager.getPaddingLeft()) / (float) pageWidth);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * A drag detaches the tab listener, so tab changes during the drag don't reach onTabSelected
     * and clear isDragging. On idle, if the listener had been detached it is re-attached and
     * isDragging stays true until the next onTabSelected clears it. If it was still attached,
     * isDragging is cleared at once.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (tabLayout.containsOnTabChangeListener(this)) {
                isDragging = false;
            } else {
                tabLayout.addOnTabChangeListener(this);
                isDragging = true;
            }
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            tabLayout.removeOnTabChangeListener(this);
            isDragging = true;
        }
    }
}
