/*
 * Serves a fixed list of ready-made views to a ViewPager. A page's view is added to the container
 * when the pager needs it and removed when the pager lets it go, and the view itself is the page's
 * key.
 */
package com.solrino.imagepreview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 大图页：每页一个已建好的视图，按位置放入和移出 ViewPager
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final List<? extends View> pages;

    public ImagePagerAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the list, so the pager can add it again later.
        container.removeView((View) object);
    }
}
