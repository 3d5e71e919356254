/*
 * Builds a tabbed pager of forbid lists for a live room or the settings page. The arguments from
 * the factory methods go to ShutUpPresenter when the view is created. Its manager flag decides
 * whether a mute tab comes first. The room id and origin go, with the tab list, to
 * ForbidPagerAdapter, which makes the pages as child fragments. The event callback is handed to
 * that adapter at the same moment.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.belvazo.novels.R;
import com.google.android.material.tabs.TabLayout;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.forbid.ShutUpPresenter;
import com.solrino.collect.forbid.ShutUpView;
import com.solrino.collect.forbid.adapter.ForbidPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.EventReporter;

/**
 * Tabs of the black list, the room's muted users (room managers only) and the shield words.
 * From type 1 is a live room, where targetId is the room; from type 2 is the settings page.
 */
public class ShutUpAndAddBlackContainFragment extends BaseMVPFragment<ShutUpPresenter> implements ShutUpView {

    private EventReporter callback;

    public static ShutUpAndAddBlackContainFragment newInstance(int fromType, boolean isManager) {
        // Room id 0 means no room.
        return newRoomInstance(0, fromType, isManager);
    }

    public static ShutUpAndAddBlackContainFragment newRoomInstance(long roomId, int fromType, boolean isManager) {
        ShutUpAndAddBlackContainFragment fragment = new ShutUpAndAddBlackContainFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_ROOM_ID", roomId);
        bundle.putInt("BUNDLE_FROM_TYPE", fromType);
        bundle.putBoolean("BUNDLE_IS_MANAGER", isManager);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(EventReporter callback) {
        // Set this before the view is created: the adapter takes the value then, so a later call
        // does not reach the pages.
        this.callback = callback;
    }

    @Override
    protected ShutUpPresenter createPresenter() {
        return new ShutUpPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shut_up_add_black_contain, container, false);
        ShutUpPresenter presenter = getPresenter();
        presenter.parseArguments(getArguments());

        // Each pair holds a tab's type key and its title. Managers get three tabs with mute at
        // index 0, others get two, so the later tabs shift by one position.
        List<Pair<String, String>> tabs = new ArrayList<>();
        if (presenter.isManager()) {
            tabs.add(new Pair<>("TYPE_SHUT_DOWN", getString(R.string.collect_forbid_tab_shut_down)));
        }
        tabs.add(new Pair<>("TYPE_FORBID_USER", getString(R.string.collect_forbid_tab_black_list)));
        tabs.add(new Pair<>("TYPE_SHIELD_WORD", getString(R.string.collect_forbid_tab_shield_word)));

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        ForbidPagerAdapter adapter = new ForbidPagerAdapter(getChildFragmentManager(), tabs,
                presenter.getRoomId(), presenter.getFromType());
        adapter.setListener(callback);
        ViewPager viewPager = root.findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }
}
