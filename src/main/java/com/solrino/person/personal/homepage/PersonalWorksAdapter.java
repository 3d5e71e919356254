/*
 * Supplies the ViewPager2 pages of the works tab from a list of sub tabs that it stores and edits
 * in place. Each page's id is its sub tab's subId, and containsItem checks ids against the current
 * list, so after removeItem the pager can tell which fragments still belong to a tab. Page titles
 * come from getTabTitleProvider in the same order as the pages. The count and removal listeners
 * are plain fields read when they are needed.
 */
package com.solrino.person.personal.homepage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solrino.data.person.DataPersonalSubTabList;

import java.util.ArrayList;
import java.util.List;

/**
 * The works tab's pages: one list page per sub tab (sub id 1, the live tab, gets the live list),
 * each telling its count back through OnSubTabCountChangedListener.
 */
public class PersonalWorksAdapter extends FragmentStateAdapter {

    public interface OnSubTabCountChangedListener {
        void onSubTabCountChanged(DataPersonalSubTabList data, long count);
    }

    public interface PersonalWorksAdapterListener {
        void onTabRemoved();
    }

    /**
     * The caller's list itself, not a copy, so removeItem also shortens the caller's list.
     */
    private final List<DataPersonalSubTabList> tabList;
    private final long uid;
    private final String uxaPageId;
    /**
     * Read only inside createFragment, so a listener set after a page exists does not reach that
     * page.
     */
    private OnSubTabCountChangedListener countChangedListener;
    private PersonalWorksAdapterListener adapterListener;

    public PersonalWorksAdapter(Fragment fragment, List<DataPersonalSubTabList> tabList, long uid, String uxaPageId) {
        super(fragment);
        this.tabList = tabList;
        this.uid = uid;
        this.uxaPageId = uxaPageId;
    }

    public void setOnSubTabCountChangedListener(OnSubTabCountChangedListener listener) {
        countChangedListener = listener;
    }

    public void setAdapterListener(PersonalWorksAdapterListener listener) {
        adapterListener = listener;
    }

    public List<String> getTabTitleProvider() {
        List<String> titles = new ArrayList<>();
        for (DataPersonalSubTabList tab : tabList) {
            // A null sub tab gets an empty title, which keeps the titles aligned with page
            // positions.
            titles.add(tab == null ? "" : tab.getSubName());
        }
        return titles;
    }

    public void removeItem(int position) {
        // Positions outside the list are ignored, so a stale index does nothing.
        if (position < 0 || position >= tabList.size()) {
            return;
        }
        tabList.remove(position);
        notifyItemRemoved(position);
        // With its last sub tab gone the works tab itself has nothing to show.
        if (tabList.isEmpty() && adapterListener != null) {
            adapterListener.onTabRemoved();
        }
    }

    @Override
    public long getItemId(int position) {
        DataPersonalSubTabList tab = tabList.get(position);
        // Uses subId as a stable id, so a page keeps its fragment when an earlier tab is removed;
        // a null tab falls back to its position.
        return tab == null ? position : tab.getSubId();
    }

    @Override
    public boolean containsItem(long itemId) {
        // A linear scan over the current tabs; an id is kept only while some non-null tab has that
        // subId.
        for (DataPersonalSubTabList tab : tabList) {
            if (tab != null && tab.getSubId() == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        DataPersonalSubTabList tab = tabList.get(position);
        if (tab != null && tab.getSubId() == 1) {
            PersonalLiveWorksListFragment fragment = PersonalLiveWorksListFragment.newInstance(tab, uid, uxaPageId);
            fragment.setDataListener(countChangedListener);
            return fragment;
        }
        // Null tabs land here and are passed on as null.
        PersonalWorksListFragment fragment = PersonalWorksListFragment.newInstance(uid, uxaPageId, tab);
        fragment.setOnSubTabCountChangedListener(countChangedListener);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Follows the list after removals, since the same list object is read each time.
        return tabList.size();
    }
}
