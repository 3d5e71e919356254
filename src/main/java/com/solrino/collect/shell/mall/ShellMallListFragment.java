/*
 * Shows the products of a single mall tab in a three-column grid. onCreate reads the tab id and
 * panel flag, and onPostInflate wires the adapter listener and asks the presenter for that tab's
 * items. Loaded items are merged into the adapter's existing items. A product selection is passed
 * up, together with this tab's id, to the parent's ShellMallSelectListener. On destroy, a null
 * selection is sent so the parent forgets this tab's choice.
 */
package com.solrino.collect.shell.mall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.collect.shell.network.data.DataShellMall;
import com.solrino.common.baselist.BaseListMVPFragment;

import java.util.List;

import decoration.SpacingItemDecoration;
import refresh.RefreshEvent;
import res.R;
import util.list.ListUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 贝壳商城单个 Tab 下的商品网格列表（3 列）
 */
public class ShellMallListFragment extends BaseListMVPFragment<MallItemPresenter, MallAdapter>
    implements ShellMallListView, MallItemListener {

    private static final String ARG_TAB_ID = "SHELL_MALL_TAB_ID";
    /**
     * These keys are used only for this fragment's own bundle; the panel key differs from the one
     * the mall page uses.
     */
    private static final String ARG_IS_PANEL = "SHELL_MALL_IS_PANEL";

    // 所属 tab id
    private long tabId = 0L;

    // 是否为面板模式
    private boolean isPanel;

    // 当前Tab内选中的商品
    private DataShellMall selectedMall;

    // 当前Tab选中状态回调，更新总列表某个商品选中状态
    private ShellMallSelectListener selectListener;

    /**
     * Set in onPreInflate and used both for the horizontal list padding and for the item
     * decoration. It is 0 until then.
     */
    private int itemSpacing;

    public static ShellMallListFragment newInstance(long tabId, boolean isPanel) {
        ShellMallListFragment fragment = new ShellMallListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TAB_ID, tabId);
        args.putBoolean(ARG_IS_PANEL, isPanel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onPostInflate(ViewGroup vgContainer, Bundle savedInstanceState) {
        super.onPostInflate(vgContainer, savedInstanceState);

        // Pull-to-refresh is disabled. Items load once in onPostInflate and again only via
        // onRefresh.
        setRefreshEnabled(false);

        // 设置列表内边距和事件分发
        recyclerView.setPadding(itemSpacing, 0, itemSpacing, 0);
        if (recyclerView instanceof UxinRecyclerView) {
            ((UxinRecyclerView) recyclerView).setDealSlide(true);
        }

        // Routes item selection and gift-card clicks back to this fragment.
        getAdapter().setListener(this);

        getAdapter().setShowNoMore(true);

        // 加载当前tab商品列表
        getPresenter().loadItems(tabId, isPanel);
    }

    @Override
    protected void onPreInflate(ViewGroup vgContainer, Bundle savedInstanceState) {
        super.onPreInflate(vgContainer, savedInstanceState);
        backgroundRes = R.color.transparent;
        itemSpacing = DensityUtils.dip2px(getContext(), 6.0F);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(itemSpacing);
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder().bind(centerContainer).load(R.layout.shell_skeleton_mall_fragment).build();
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.shell_empty;
    }

    @Override
    protected PageStateView getMvpView() {
        return this;
    }

    @Override
    protected MallItemPresenter createPresenter() {
        return new MallItemPresenter();
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    protected MallAdapter createAdapter() {
        MallAdapter adapter = new MallAdapter(getContext());
        // Products arrive as one list, so the adapter is told there are no further pages.
        adapter.setHasMore(false);
        return adapter;
    }

    @Override
    protected boolean shouldShowTopContainer() {
        return false;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // 使用 3 列 Grid
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Footer example: with three columns, a footer position returns span 3 and takes a
                // whole row, while every product takes one cell.
                if (getAdapter() != null && getAdapter().isFooterPosition(position)) {
                    // footer 占满一行
                    return 3;
                }
                return 1;
            }
        });

        return layoutManager;
    }

    @Override
    public void onMallListLoaded(List<DataShellMall> datas) {
        // The existing adapter items are merged with the new batch, and the merged list is what
        // gets passed to the adapter. When both are empty the adapter is left untouched.
        List<DataShellMall> allData = ListUtils.mergeLists(getAdapter().getItems(), datas);
        if (allData != null && allData.size() > 0) {
            getAdapter().addAllItems(allData);
        }
    }

    @Override
    public void reloadData() {
        // Only stops a pending load-more indicator; it does not request data.
        if (swipeLayout != null && swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemSelected(int position, DataShellMall item) {
        // Kept so RefreshEvent can tell whether the selected product needs redrawing.
        selectedMall = item;

        // 向上层通知进行该 tabId 的选中缓存和兑换按钮更新
        if (selectListener != null) {
            selectListener.onSelectMall(tabId, item);
        }
    }

    @Override
    public void onGiftCardClick(long id) {
        // Opens the big gift card for the given id, with 0 and 1 as the fixed other arguments.
        GiftBigCardDialogHelper.show(getActivity(), 0L, id, 1, null);
    }

    @Override
    public void onRefresh() {
        // 重新请求 tab 商品列表
        getPresenter().loadItems(tabId, isPanel);
    }

    /**
     * 选中的商品类型为 8 时刷新其 item 显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only a selected product of type 8 gets redrawn, and only at the adapter's selected
        // position.
        if (selectedMall != null && selectedMall.getItemType() == 8) {
            if (getAdapter() != null) {
                getAdapter().notifyItemChanged(getAdapter().getSelectedPosition());
            }
        }
    }

    public void setSelectListener(ShellMallSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabId = arguments.getLong(ARG_TAB_ID, 0);
            isPanel = arguments.getBoolean(ARG_IS_PANEL, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reporting a null selection makes the parent remove this tab's cache entry. The parent
        // clears the adapter's listener in its own onDestroy, which stops these reports.
        if (selectListener != null) {
            selectListener.onSelectMall(tabId, null);
        }
        selectListener = null;
        if (getAdapter() != null) {
            getAdapter().setListener(null);
        }
    }
}
