package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.List;

/**
 * One page a fragment, in the order of the list; pages are told when they are shown
 * (setUserVisibleHint), which the lazy-loading pages wait for.
 */
public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BaseFragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
