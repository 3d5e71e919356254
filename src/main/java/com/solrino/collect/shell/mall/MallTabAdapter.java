/*
 * Gives a ViewPager2 one ShellMallListFragment per mall tab, built from the tab id and the anchor
 * flag and wired to the shared select listener.
 */
package com.solrino.collect.shell.mall;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solrino.collect.shell.network.data.DataShellMallTab;

import java.util.List;

public class MallTabAdapter extends FragmentStateAdapter {

    private List<DataShellMallTab> tabs;
    private boolean isAnchorView;
    private ShellMallSelectListener tabSelectListener;

    public MallTabAdapter(@NonNull Fragment fragmentActivity, boolean isAnchorView) {
        super(fragmentActivity);
        this.isAnchorView = isAnchorView;
    }


    public DataShellMallTab getTab(int position) {
        // Positions at or past the end of the list, and any position before setTabs has run,
        // return null.
        if (tabs != null && position < tabs.size()) {
            return tabs.get(position);
        }
        return null;
    }

    public void setTabs(List<DataShellMallTab> tabs) {
        this.tabs = tabs;
        // Announces every tab as inserted, starting at position 0.
        notifyItemRangeInserted(0, tabs.size());
    }

    public void setTabSelectListener(ShellMallSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        DataShellMallTab tabItem = tabs.get(position);
        // A null tab entry still gets a page, built with tab id 0 and without the select listener.
        if (tabItem == null) {
            return ShellMallListFragment.newInstance(0L, isAnchorView);
        }
        ShellMallListFragment listFragment = ShellMallListFragment.newInstance(tabItem.getId(),
                isAnchorView);
        // The listener is read only when each fragment is created, so it must be set before the
        // pager creates its pages.
        listFragment.setSelectListener(tabSelectListener);
        return listFragment;
    }
}
