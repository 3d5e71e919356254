/*
 * Shows a deprecated horizontal strip of shortcut entries. The constructor inflates the layout and
 * sets up a horizontal list with spacing and an adapter. setData then either hides the view or
 * hands the entries to the adapter.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.person.DataShortcut;
import com.solrino.person.R;

import java.util.List;

import decoration.BaseItemDecoration;

/**
 * {Description 我的个人页面 - 快捷通道}
 */
@Deprecated
public class PersonalQuickLaneView extends ConstraintLayout {
    private Context context;
    private UxinRecyclerView recyclerView;
    private ShortcutAdapter adapter;

    private int horizontalSpacing;
    private int verticalSpacing;

    public PersonalQuickLaneView(Context context) {
        this(context, null);
    }

    public PersonalQuickLaneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalQuickLaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView(context);
    }

    private void initView(Context context) {
        horizontalSpacing = DensityUtils.dip2px(context, 10);
        verticalSpacing = DensityUtils.dip2px(context, 12);

        LayoutInflater.from(context).inflate(R.layout.layout_person_quick_lane, this, true);
        recyclerView = (UxinRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        BaseItemDecoration itemDecoration = new BaseItemDecoration(horizontalSpacing,0, verticalSpacing,0, verticalSpacing,0);
        recyclerView.addItemDecoration(itemDecoration);
        // Nested scrolling is turned off so this list takes no part in a parent's nested scroll
        // handling.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new ShortcutAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<? extends DataShortcut> datas) {
        // Null or empty input hides the strip. Non-empty input shows it again, so repeated calls
        // can switch it back and forth.
        if (datas == null || datas.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The cast is unchecked. The elements are already DataShortcut instances because the
        // parameter's bound guarantees it.
        adapter.setData((List<DataShortcut>) datas);
    }
}
