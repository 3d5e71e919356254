/*
 * Keeps one ReGiftPageFragment per page and reuses them across updateData calls. splitPages trims
 * surplus fragments, adds missing ones and hands each page its slice of the list. Only the current
 * page is resumed.
 */
package com.solrino.collect.giftpanel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.data.gift.goods.DataGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a tab's gifts into pages of GiftPageConfig.PAGE_SIZE, one ReGiftPageFragment each.
 */
public class ReGiftPagerAdapter<T extends DataGoods> extends FragmentPagerAdapter {

    private final List<ReGiftPageFragment> fragments = new ArrayList<>();
    private final GiftPageListener listener;

    public ReGiftPagerAdapter(FragmentManager fm, List<? extends DataGoods> data, GiftPageListener listener) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listener = listener;
        splitPages(data);
    }

    private void splitPages(List<? extends DataGoods> data) {
        // The page count rounds up. 17 gifts with PAGE_SIZE 8 give 3 pages, the last holding 1,
        // and an empty list gives 0 pages.
        int pages = (int) Math.ceil((double) data.size() / GiftPageConfig.PAGE_SIZE);
        while (fragments.size() > pages) {
            fragments.remove(fragments.size() - 1);
        }
        for (int i = 0; i < pages; i++) {
            if (i == fragments.size()) {
                fragments.add(new ReGiftPageFragment());
            }
            // Each slice is a subList view of data, and setGoods copies it into the page.
            int end = Math.min(data.size(), (i + 1) * GiftPageConfig.PAGE_SIZE);
            fragments.get(i).setGoods(data.subList(i * GiftPageConfig.PAGE_SIZE, end), listener);
        }
    }

    public void updateData(List<? extends DataGoods> data) {
        splitPages(data);
        // Pages with a live view repaint now; the others show their gifts when their view is
        // built.
        for (ReGiftPageFragment page : fragments) {
            if (page.getGiftAdapter() != null) {
                page.getGiftAdapter().notifyDataSetChanged();
            }
        }
        notifyDataSetChanged();
    }

    public List<ReGiftPageFragment> getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
