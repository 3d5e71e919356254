/*
 * Shows a radio drama's set list in a dimmed dialog and opens the tapped set. newInstance stores
 * the drama id, user id and name as arguments. createContentView binds the views, then
 * loadArguments sets a provisional title and asks WorkPlayPresenter for the list. The presenter
 * answers through WorkPlayView: showPlayData sets the drama title, passes the purchase state to
 * the adapter and fills it, while setEmptyVisible shows the empty view.
 */
package com.solrino.person.mywork;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import com.solrino.person.network.data.DataWorkPlay;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.List;

import app.jump.JumpServiceHub;

public class WorkPlayListDialogFragment extends BaseMVPDialogFragment<WorkPlayPresenter> implements WorkPlayView {

    public static final String TAG = "WorkPlayListDialogFragment";
    /**
     * Argument keys written by newInstance and read by loadArguments.
     */
    public static final String ARG_DRAMA_ID = "key_drama_id";
    public static final String ARG_UID = "key_uid";
    public static final String ARG_NAME = "key_name";

    private TextView titleText;
    private View emptyView;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private WorkPlayAdapter adapter;

    @Override
    protected WorkPlayPresenter createPresenter() {
        return new WorkPlayPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        // Without arguments nothing loads and the title keeps its layout text. A missing id reads
        // as 0, and the name sets the title only when it is non-empty; showPlayData may replace
        // that title later.
        if (bundle != null) {
            long dramaId = bundle.getLong(ARG_DRAMA_ID);
            long uid = bundle.getLong(ARG_UID);
            String name = bundle.getString(ARG_NAME);
            if (!TextUtils.isEmpty(name)) {
                titleText.setText(getString(R.string.role_list_title, name));
            }
            getPresenter().loadPlayList(dramaId, uid);
        }
    }

    private void initViews(View rootView) {
        titleText = rootView.findViewById(R.id.tv_name);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyText = rootView.findViewById(R.id.empty_tv);
        recyclerView = rootView.findViewById(R.id.swipe_target);

        // The empty tip is set once here; setEmptyVisible only toggles the view that contains it.
        emptyText.setText(R.string.role_list_empty_tip);

        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WorkPlayAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null item only dismisses the dialog. Otherwise the drama's biz type goes into
                // the jump extra when drama info is present, and the set id plus the drama id
                // choose what opens.
                DataRadioDramaSet item = adapter.getItem(position);
                if (item != null) {
                    RadioJumpExtra jumpExtra = RadioJumpExtra.build();
                    if (item.getRadioDramaResp() != null) {
                        jumpExtra.setBizType(item.getRadioDramaResp().getBizType());
                    }
                    JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioExtra(getContext(), getTrackingPageName(),
                            item.getSetId(), item.getRadioDramaId(), jumpExtra);
                }
                // Runs after every tap, whether or not a jump happened.
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    @Override
    protected float getDimAmount() {
        // Dims the content behind the dialog to half opacity.
        return 0.5f;
    }

    /**
     * Use this factory rather than the constructor: it applies the dialog style and sets the
     * arguments that loadArguments reads once the view exists.
     */
    public static WorkPlayListDialogFragment newInstance(long dramaId, long uid, String name) {
        WorkPlayListDialogFragment fragment = new WorkPlayListDialogFragment();
        fragment.setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        Bundle args = new Bundle();
        args.putLong(ARG_DRAMA_ID, dramaId);
        args.putLong(ARG_UID, uid);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work_play_list, container, false);
        initViews(rootView);
        // Must follow initViews, because it writes to titleText and starts the request whose
        // callbacks use the adapter.
        loadArguments();
        return rootView;
    }

    @Override
    public void setEmptyVisible(boolean flag) {
        // Presenter callbacks can arrive after the fragment is detached, so views are touched only
        // while it is added.
        if (!isAdded()) {
            return;
        }

        emptyView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showPlayData(DataWorkPlay data) {
        if (!isAdded()) {
            return;
        }

        // A non-empty drama title overrides the name passed in the arguments.
        DataRadioDrama radioDrama = data.getRadioDramaResponse();
        if (radioDrama != null) {
            if (!TextUtils.isEmpty(radioDrama.getTitle())) {
                titleText.setText(getString(R.string.role_list_title, radioDrama.getTitle()));
            }
            adapter.setBuyOrExchange(radioDrama.isBuyOrExchange());
        }

        List<DataRadioDramaSet> roles = data.getRadioDramaSetList();
        // A null or empty set list shows the empty view and leaves the adapter's items unchanged.
        if (roles == null || roles.isEmpty()) {
            setEmptyVisible(true);
            return;
        }

        adapter.setItems(roles);

    }
}
