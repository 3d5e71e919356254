/*
 * Fragment showing one user's homepage data as a single-item list. The uid and host flag arrive in
 * the arguments bundle built by newInstance, and they are read before the adapter is created
 * because the adapter is constructed with them. Loading is gated by the needsRefresh flag:
 * onResume asks PersonalDataTabPresenter to load data for the uid only while the flag is set and
 * then clears it, and requestRefresh sets it again. The loaded user comes back through showUser.
 */
package com.solrino.person.personal.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.person.personal.homepage.adapter.PersonalHomeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import decoration.BottomSpaceDecoration;

public class PersonalDataTabFragment extends BaseMVPFragment<PersonalDataTabPresenter>
        implements PersonalDataView {
    public static final String KEY_UID = "bundle_uid";
    public static final String KEY_PAGE_ID = "bundle_uxa_page_id";
    public static final String KEY_IS_HOST = "BUNDLE_IS_HOST";

    private RecyclerView recyclerView;
    private PersonalHomeAdapter adapter;
    /**
     * Starts true so the first resume loads. It is cleared after each load request, so later
     * resumes keep the shown data until requestRefresh is called.
     */
    private boolean needsRefresh = true;
    /**
     * Stays -1 when no arguments were set; getExtraParams then adds no user entry.
     */
    private long userId = -1;
    private boolean isHost = false;

    /**
     * Backing list handed to the adapter. It holds at most one entry, the last user shown.
     */
    private List<DataHomeUser> users = new ArrayList<>(2);

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected PersonalDataTabPresenter createPresenter() {
        return new PersonalDataTabPresenter();
    }

    @Override
    public boolean shouldInitSkeleton() {
        return false;
    }

    private void readArguments() {
        if (getArguments() != null) {
            // Missing keys fall back to Bundle defaults: 0 for the uid and false for the host
            // flag.
            userId = getArguments().getLong(KEY_UID);
            isHost = getArguments().getBoolean(KEY_IS_HOST);
        }
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(recyclerView)
                .load(R.layout.person_skeleton_layout_data_tab)
                .build();
    }

    private void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given userId and isHost here, so readArguments must run first;
        // createContentView keeps that order.
        adapter = new PersonalHomeAdapter(getContext(), userId, isHost, getTrackingPageName());
        recyclerView.setAdapter(adapter);
        // Adds bottom space equal to the mini player's total height.
        recyclerView.addItemDecoration(new BottomSpaceDecoration(MiniPlayerManager.getInstance().getTotalHeight()));
    }

    /**
     * Only sets the flag; the reload happens on the next onResume, not immediately.
     */
    public void requestRefresh() {
        needsRefresh = true;
    }

    /**
     * Packs the host flag, uid and page id into the arguments, which Android keeps when the
     * fragment is re-created.
     */
    public static PersonalDataTabFragment newInstance(boolean isHost, long uid, String uxaPageId) {
        Bundle args = new Bundle();
        args.putLong(KEY_UID, uid);
        args.putString(KEY_PAGE_ID, uxaPageId);
        args.putBoolean(KEY_IS_HOST, isHost);
        PersonalDataTabFragment fragment = new PersonalDataTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> params = new HashMap<>(2);
        // Only positive ids are reported, so neither the -1 default nor a 0 from missing arguments
        // adds a user parameter.
        if (userId > 0) {
            params.put("user", String.valueOf(userId));
        }
        return params;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        View rootView = inflater.inflate(R.layout.person_layout_data_tab_fragment, null);
        readArguments();
        initRecyclerView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag and the presenter check together gate loading, and the skeleton is started
        // before the request is sent.
        if (needsRefresh && getPresenter() != null) {
            initSkeleton();
            getPresenter().loadData(userId);
            needsRefresh = false;
        }
    }

    @Override
    public void showUser(DataHomeUser dataHomeUser) {
        // Replaces the contents rather than appending, so repeated loads keep the list at one
        // item.
        users.clear();
        users.add(dataHomeUser);
        adapter.setData(users);
    }
}
