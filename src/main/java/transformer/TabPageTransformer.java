package transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * Scales each page by its distance from the centre, and fades the tab of that page with it.
 */
public class TabPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_TAB_ALPHA = 0.6f;

    private final KilaTabLayout tabLayout;

    public TabPageTransformer(KilaTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);

        // A pager lays its pages out side by side, so the page index is its left edge over its width.
        if (tabLayout == null || page.getWidth() == 0) {
            return;
        }
        int index = Math.round(page.getLeft() / (float) page.getWidth());
        KilaTabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null && tab.getCustomView() != null) {
            tab.getCustomView().setAlpha(1f - (1f - MIN_TAB_ALPHA) * offset);
        }
    }
}
