/*
 * A titled section that shows one kind of search recommendation in a grid with a divider below it.
 * The constructor inflates the section layout and finds its title, list and divider. Each setData
 * call sets the title, shows the divider unless this is the last section, and picks a new adapter
 * and column count from the type. The grid is then rebuilt and the data handed to the adapter.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.config.AppResources.IdRes;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.DensityUtils;
import decoration.GridSpacingItemDecoration;

import java.util.List;

public class SearchListLayout<T> extends LinearLayout {

    private RecyclerView recyclerView;

    /**
     * Replaced on each setData with a known type; it stays null until the first such call.
     */
    private BaseListAdapter adapter;

    private TextView titleView;

    private View dividerLine;


    public SearchListLayout(Context context) {
        this(context, null);
    }

    public SearchListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(AppResources.LayoutRes.view_search_list_layout, this,
                true);
        titleView = findViewById(IdRes.tv_search_title);
        recyclerView = findViewById(IdRes.search_recycler_view);
        dividerLine = findViewById(IdRes.view_list_line);
    }

    /**
     * Column counts: live rooms use two columns, novels and radio dramas use three.
     */
    private static final int DEFAULT_SPAN = 2;
    private static final int MAX_SPAN = 3;

    // type: 1 novels, 2 radio dramas, 3 live rooms; other types keep the current adapter
    public void setData(String title, int type, List<T> data, String keyword, boolean isLast) {

        // The divider is hidden only for the last section, so stacked sections are separated by
        // lines.
        titleView.setText(title);
        dividerLine.setVisibility(isLast ? GONE:VISIBLE);

        // A type outside 1 to 3 leaves span at 0, which keeps the current layout manager,
        // decorations and adapter.
        int span = 0;
        switch (type) {
            case 1:
                adapter = new NovelRecommendAdapter(getContext(), keyword);
                span = MAX_SPAN;
                break;
            case 2:
                adapter = new RadioRecommendAdapter(getContext());
                span = MAX_SPAN;
                break;
            case 3:
                span = DEFAULT_SPAN;
                adapter = new LiveRoomRecommendAdapter(getContext(), keyword);
                break;
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        if (span > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), span));
            // Old decorations are removed first so that repeated setData calls do not stack
            // spacing.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            // 10dp of spacing between columns and 0 between rows, with no outer edge spacing.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(span,
                    DensityUtils.dip2px(getContext(), 10),
                    0,
                    false));
        }
        // Data is only set when some earlier or current call has created an adapter; the list is
        // not checked against that adapter's item type.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // The adapter is attached before its list is filled.
            adapter.setDataList(data);
        }

    }
}
