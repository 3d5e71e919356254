/*
 * Shows a partition's radio dramas in a horizontal RecyclerView and reports analytics events for
 * visible dramas, drama clicks and the more button. initRecycler inflates the layout, sets up the
 * list, its 12dp spacing, the adapter and an ExposureTracker that passes visible position ranges
 * to reportVisibleRadios. initMoreButton then wires the button that initRecycler found. setData
 * fills the adapter, saves the partition id and title used by the more button, and merges extras
 * into analyticsParams, which every event here sends. When set, closeDialogListener is told both
 * when the more button is used and when a drama is opened.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.noble.ContinueOpenMemberDialogFragment;
import com.solrino.person.noble.ContinueOpenMemberRadioAdapter;
import com.solrino.person.noble.MemberMoreActivity;
import com.solrino.sharedbox.analytics.ExposureTracker;

import java.util.HashMap;
import java.util.List;

import app.jump.JumpServiceHub;

public class MemberScrollRadioView extends ConstraintLayout {
    private TextView moreButton;
    private ContinueOpenMemberRadioAdapter radioAdapter;

    private long partitionId;
    private String title;

    /**
     * Shared by all events. setData merges into it without clearing, and reportVisibleRadios
     * stores radioId in it, so later click events also carry the last exposure list.
     */
    private HashMap<String, Object> analyticsParams = new HashMap<>();
    private ExposureTracker exposureTracker;
    /**
     * Optional; when null, the more button and drama clicks still navigate but close nothing.
     */
    private ContinueOpenMemberDialogFragment.OnCloseDialogListener closeDialogListener;

    public MemberScrollRadioView(@NonNull Context context) {
        this(context, null);
    }

    public MemberScrollRadioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberScrollRadioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initRecycler must come first, since initMoreButton uses the moreButton it assigns.
        initRecycler(context);
        initMoreButton();
    }

    /**
     * 上报从start到end位置可见的广播剧
     */
    private void reportVisibleRadios(int start, int end) {
        if (radioAdapter == null) {
            return;
        }

        List<DataRadioDrama> radios = radioAdapter.getItems();
        if(radios == null) return;

        StringBuilder radio_ids = new StringBuilder();
        int count = radios.size();
        for (int i = start; i <= end; i++) {
            // The range can exceed the list size, for example after a shorter list replaces a
            // longer one.
            if(count <= i) continue;

            DataRadioDrama radio = radios.get(i);
            if (radio != null) {
                radio_ids.append(radio.getRadioDramaId()).append("-");
            }
        }

        // The trailing separator is removed, and an event is sent only if more than a lone
        // separator was built.
        if(radio_ids.length() > 1) {
            radio_ids.deleteCharAt(radio_ids.length() - 1);
            if(analyticsParams != null) {
                analyticsParams.put("radioId", radio_ids.toString());
                Analytics.getInstance().event(getContext(), "consume", "radio_show").type("3").extras(analyticsParams).report();
            }
        }

    }

    private void initMoreButton() {
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is read at click time, so the current account data is passed on.
                DataLogin lgoin = LoginInfoManager.getInstance().getDataLogin();
                MemberMoreActivity.start(getContext(), partitionId, title, lgoin);
                // The dialog is closed after MemberMoreActivity is started.
                if(closeDialogListener != null) closeDialogListener.onCloseDialog();

                Analytics.getInstance().event(getContext(), "default", "click_all_radio_button").type("1").extras(analyticsParams).report();
            }
        });

    }

    private void initRecycler(final Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_member_scroll_radio_view, this, true);
        // Converted once and captured by the decoration.
        final int spacing = DensityUtils.dp2px(context, 12.0F);

        moreButton = view.findViewById(R.id.tv_radio_more);
        RecyclerView rv = view.findViewById(R.id.rv_radio_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);

        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every drama after the first gets a 12dp left gap. A view with no adapter
                // position returns -1, fails the check and gets no offset.
                int mPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                if (mPosition > 0 && mPosition <= adapter.getItemCount() - 1) {
                    outRect.left = spacing;
                }
            }
        });

        radioAdapter = new ContinueOpenMemberRadioAdapter(context);
        radioAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(radioAdapter == null) return;

                // A null drama stops both the jump and the event.
                DataRadioDrama radio = radioAdapter.getItem(position);
                if(radio == null) return;

                // Opens the drama's detail page by its id, then closes the dialog if a listener is
                // set.
                JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioDetail(view.getContext(), radio.getRadioDramaId());
                if(closeDialogListener != null) closeDialogListener.onCloseDialog();

                Analytics.getInstance().event(getContext(), "default", "click_radioplay").type("1").extras(analyticsParams).report();
            }

            @Override
            public void onItemLongClick(View view, int position) {}
        });
        rv.setAdapter(radioAdapter);

        exposureTracker = new ExposureTracker();
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int start, int end) {
                reportVisibleRadios(start, end);
            }
        });
        exposureTracker.attach(rv);
    }

    public void setCloseDialogListener(ContinueOpenMemberDialogFragment.OnCloseDialogListener listener) {
        closeDialogListener = listener;
    }

    public void setData(DataMemberPartitionResp data, HashMap<String, Object> extra) {
        // Null data or an empty list only hides the view; the adapter, saved partition and
        // analyticsParams keep their old values.
        if(data == null || data.getRadioDramaRespList() == null || data.getRadioDramaRespList().size() <= 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Merged rather than replaced, so earlier keys survive unless overwritten.
        if(extra != null) analyticsParams.putAll(extra);
        partitionId = data.getId();
        title = data.getTitle();

        radioAdapter.setDataList(data.getRadioDramaRespList());

        // Called after setDataList so the tracker works on the new list.
        if(exposureTracker != null) exposureTracker.refresh();
    }

}
