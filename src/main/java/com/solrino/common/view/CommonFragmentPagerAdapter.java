/*
 * Pager adapter over two parallel lists, fragments and titles, kept in step by index. Each add,
 * insert, remove and clear changes both lists and then calls notifyDataSetChanged. Because
 * getItemPosition always returns POSITION_NONE, every such change makes the pager rebuild its
 * pages. instantiateItem writes the fragment that the FragmentManager hands back into the list at
 * that position. getItem and getPageTitle return null for positions outside their list instead of
 * throwing.
 */
package com.solrino.common.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import logger.Logger2;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "CommonFragmentPagerAdap";
    private List<BaseFragment> fragments;
    private List<String> titles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        // Null or empty arguments leave these fresh lists in place; non-empty ones are kept by
        // reference, so later adds and removes also change the caller's lists, and a fixed-size
        // list would reject them.
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
        if (fragments != null && !fragments.isEmpty()) {
            this.fragments = fragments;
        }

        if (titles != null && !titles.isEmpty()) {
            this.titles = titles;
        }

    }

    /**
     * A null fragment is ignored entirely, but a null title is stored and later shown as a null
     * page title.
     */
    public void addFragment(String title, BaseFragment mFragment) {
        if (mFragment != null) {
            this.titles.add(title);
            this.fragments.add(mFragment);
            this.notifyDataSetChanged();
        }

    }

    public void addFragmentAt(String title, BaseFragment mFragment, int location) {
        if (mFragment != null) {
            // location must lie in 0..size of each list, or List.add throws
            // IndexOutOfBoundsException.
            this.titles.add(location, title);
            this.fragments.add(location, mFragment);
            this.notifyDataSetChanged();
        }

    }

    public BaseFragment getItem(int position) {
        // Out-of-range positions such as -1 or getCount() return null.
        return this.fragments != null && position >= 0 && position < this.getCount() ? this.fragments.get(position) : null;
    }

    public int getCount() {
        return this.fragments.size();
    }

    public long getItemId(int position) {
        Fragment item = this.getItem(position);
        // FragmentPagerAdapter builds each fragment's tag from this id, so keying it by the
        // fragment instead of the index keeps a fragment matched after inserts or removals shift
        // positions.
        return item != null ? item.hashCode() : position;
    }

    public CharSequence getPageTitle(int position) {
        // Bounded by titles' own size, so if titles is shorter than fragments, the extra pages get
        // null titles.
        return position >= 0 && position < this.titles.size() ? this.titles.get(position) : null;
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged recreate all pages.
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Logger2.log(TAG, "destroyItem position = " + position);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object instanceof BaseFragment) {
            // Replaces the list entry with the fragment the manager actually returned, which may
            // be an existing instance found by tag, so the list refers to the live fragment.
            fragments.set(position, (BaseFragment) object);
        }
        return object;
    }

    public void clearFragments() {
        this.titles.clear();
        this.fragments.clear();
        this.notifyDataSetChanged();
    }

    public boolean removeFragment(int position) {
        // Out-of-range positions leave both lists unchanged and return false.
        if (position >= 0 && position < this.getCount()) {
            this.titles.remove(position);
            this.fragments.remove(position);
            this.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    public void setFragmentsAndTitles(List<BaseFragment> list, List<String> titles) {
        // Null or empty arguments make the whole call a no-op, so it cannot empty the pager;
        // clearFragments does that.
        if (titles != null && titles.size() > 0 && list != null && list.size() > 0) {
            this.titles = titles;
            this.fragments = list;
            this.notifyDataSetChanged();
        }

    }
}
