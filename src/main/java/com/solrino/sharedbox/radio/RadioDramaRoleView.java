/*
 * Shows a horizontal, paged list of drama roles under a total-count label and reports user actions
 * to one RoleClickListener. The constructor first reads the item background colour and spacing,
 * then builds the list and adapter, then attaches the scroll listener. setData replaces the rows
 * and hides the whole view when there are none, while appendRoles adds a further page. Role taps,
 * count-label taps and reaching the end of the list arrive here and become onRoleClick,
 * onMoreClick and onLoadMore; with no listener set they are dropped.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.R;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.data.radio.DataDramaRoleResp;

import decoration.BaseItemDecoration;

import java.util.List;

public class RadioDramaRoleView extends ConstraintLayout implements View.OnClickListener, OnItemClickListener {
    private RadioRoleAdapter roleAdapter;
    private TextView roleCountText;
    private RecyclerView roleRecyclerView;
    private int itemBgColor;
    private int itemSpacingStart;
    private int itemSpacingEnd;
    private RoleClickListener clickListener;

    public RadioDramaRoleView(Context context) {
        this(context, null);
    }

    public RadioDramaRoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 初始化属性和视图
    public RadioDramaRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colour comes from the RadioDramaCardView styleable, falling back to a resource colour
        // when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioDramaCardView);
        itemBgColor = typedArray.getColor(R.styleable.RadioDramaCardView_item_bg_color,
                ResourceUtils2.getColor(R.color.color_bg_33f8f8f8));
        typedArray.recycle();

        // Colour and spacing must be set before initView, which passes them to the adapter and the
        // item decoration.
        itemSpacingStart = DensityUtils.dp2px(context, 10);
        itemSpacingEnd = DensityUtils.dp2px(context, 12);

        initView(context);
        // Runs after initView because it returns without adding a listener while the recycler view
        // is still null.
        addLoadMoreListener();
    }

    // 添加加载更多事件
    private void addLoadMoreListener() {
        if (roleRecyclerView == null) {
            return;
        }
        roleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load more fires only once scrolling stops, the last item is visible and the list
                // is longer than what is laid out; e.g. 8 items, 4 children and last visible index
                // 7 call onLoadMore, while 3 items that all fit on screen do not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast holds because initView installs a LinearLayoutManager.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (linearLayoutManager.getChildCount() > 0 && lastVisibleItemPosition >= linearLayoutManager.getItemCount() - 1) {
                        if (linearLayoutManager.getItemCount() > linearLayoutManager.getChildCount()) {
                            if (clickListener != null) {
                                clickListener.onLoadMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    // 初始化视图
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.radio_drama_role_list_view, this, true);
        roleCountText = findViewById(R.id.tv_role_num_role);
        roleRecyclerView = findViewById(R.id.rv_role);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        roleRecyclerView.setLayoutManager(linearLayoutManager);
        roleRecyclerView.setNestedScrollingEnabled(false);
        roleRecyclerView.addItemDecoration(new BaseItemDecoration(itemSpacingStart, 0, itemSpacingEnd, 0, itemSpacingEnd, 0));

        if (roleAdapter == null) {
            roleAdapter = new RadioRoleAdapter(context, itemBgColor);
        }
        // Item taps come back to onItemClick, which turns the position into a role id.
        roleAdapter.setOnItemClickListener(this);
        roleRecyclerView.setAdapter(roleAdapter);
        roleCountText.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View item, int position) {
        if (clickListener == null) {
            return;
        }
        if (roleAdapter == null) {
            return;
        }
        // Positions without data are ignored, so the listener receives only ids of actual roles.
        DataDramaRoleResp data = roleAdapter.getItem(position);
        if (data == null) {
            return;
        }
        clickListener.onRoleClick(data.getId());
    }

    @Override
    public void onItemLongClick(View item, int position) {

    }

    /**
     * Adds a page to the existing rows; unlike setData it leaves visibility and the count text
     * unchanged, and it ignores null or empty pages.
     */
    public void appendRoles(List<DataDramaRoleResp> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        roleAdapter.addItems(data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_role_num_role) {
            if (clickListener != null) {
                clickListener.onMoreClick();
            }
        }
    }

    // 设置数据
    public void setData(List<DataDramaRoleResp> data, int totalNum) {
        if (data == null || data.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The label shows totalNum, not the size of data, so it can exceed the number of rows
        // loaded so far.
        roleCountText.setText(String.format(getContext().getString(R.string.radio_total_number), totalNum));
        roleAdapter.setData(data);
    }

    public void setClickListener(RoleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface RoleClickListener {
        void onRoleClick(long id);

        void onMoreClick();

        void onLoadMore();
    }

}
