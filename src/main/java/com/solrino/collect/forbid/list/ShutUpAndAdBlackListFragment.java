/*
 * Shows one list of users with a remove button on each row, chosen by the mode, room and origin
 * passed to newInstance. The arguments go to the presenter when the view is created, before the
 * adapter is built. The list loads through the lazy-load hook, and the presenter answers with
 * showUsers. After a confirmed removal it calls onUserRemoved, which updates the rows, the empty
 * text and the optional event reporter.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvazo.novels.R;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.forbid.adapter.BlackUserAdapter;
import com.solrino.collect.network.data.DataBlackUserInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.EventReporter;

/**
 * One list of users (black list or muted users); the button of a row takes the user off it.
 */
public class ShutUpAndAdBlackListFragment extends LazyLoadFragment<ShutUpAndAdBlackListPresenter>
        implements ShutUpAndAdBlackListView {

    private BlackUserAdapter adapter;
    private View emptyView;
    private EventReporter eventReporter;

    public static ShutUpAndAdBlackListFragment newInstance(int mode, long targetId, int fromType) {
        ShutUpAndAdBlackListFragment fragment = new ShutUpAndAdBlackListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_MODE", mode);
        bundle.putLong("BUNDLE_TARGET_ID", targetId);
        bundle.putInt("BUNDLE_FROM_TYPE", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Optional; without it, removals are not tracked.
     */
    public void setEventReporter(EventReporter eventReporter) {
        this.eventReporter = eventReporter;
    }

    @Override
    protected ShutUpAndAdBlackListPresenter createPresenter() {
        return new ShutUpAndAdBlackListPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shut_up_add_black_list, container, false);
        // Must run before the adapter is made below, because the adapter reads mode and fromType
        // from the presenter.
        getPresenter().parseArguments(getArguments());
        emptyView = root.findViewById(R.id.empty_tv);
        RecyclerView recyclerView = root.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The room panel is dark (style 1); the settings page follows the skin (style 2).
        adapter = new BlackUserAdapter(getPresenter().getMode(), getPresenter().getFromType() == 1 ? 1 : 2);
        adapter.setChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseListAdapter<?> listAdapter, View view, int position) {
                DataBlackUserInfo user = adapter.getItem(position);
                // Only the close button removes a user. The row disappears only after the server
                // confirms, through onUserRemoved.
                if (user != null && view.getId() == R.id.btn_close) {
                    getPresenter().removeUser(user);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    protected void loadData() {
        getPresenter().loadUsers();
    }

    @Override
    public void showUsers(List<DataBlackUserInfo> users) {
        // A null result becomes an empty list so the adapter never holds null; both cases show the
        // empty text.
        adapter.setDataList(users == null ? new ArrayList<DataBlackUserInfo>() : users);
        emptyView.setVisibility(users == null || users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUserRemoved(DataBlackUserInfo user) {
        List<DataBlackUserInfo> users = adapter.getDataList();
        // indexOf relies on equals. The presenter passes back the instance taken from this
        // adapter, so it is found unless the list was reloaded in between.
        int index = users.indexOf(user);
        if (index >= 0) {
            adapter.removeItemAt(index);
        }
        if (eventReporter != null) {
            // Mode 1 (black list) reports a black list removal; any other mode reports an unmute.
            eventReporter.onTrack(user.getUid(), getPresenter().getMode() == 1 ? "remove_black_user" : "cancel_shut_up");
        }
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
