/*
 * Builds the shell mall screen, shown either as a full page or as a panel depending on its
 * arguments. The presenter loads the tab list and the shell balance. Tabs go into a ViewPager2
 * through MallTabAdapter, with TabLayout kept in sync. Each tab's product list reports its
 * selection through onSelectMall, and the fragment caches that selection per tab id. The cache
 * drives the exchange button on every tab switch, and the button opens the exchange confirm
 * dialog. After an exchange, onShellExchanged reloads the balance and applies the bought item.
 */
package com.solrino.collect.shell.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.edge.EdgeUtilsKt;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ScreenSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.collect.shell.exchange.ShellExchangeCallback;
import com.solrino.collect.shell.exchange.ShellExchangeConfirmDialog;
import com.solrino.collect.shell.network.data.DataShellMall;
import com.solrino.collect.shell.network.data.DataShellMallTab;
import com.solrino.common.analytics.Analytics;
import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.utils.PagerSlideHelper;

import java.util.HashMap;
import java.util.List;

import app.bus.EventBus;
import event.BoughtPropsEvent;
import listener.ViewClickListener;
import log.Logger;
import refresh.RefreshEvent;
import res.R;
import room.RoomCallback;
import app.core.ServiceLocator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 贝壳商城页，可作为独立页面或面板（isPanel）展示
 */
public class ShellMallFragment extends BaseMVPFragment<MallPresenter> implements ShellMallView, ShellMallSelectListener,
    ShellExchangeCallback {

    private static final String TAG = ShellMallFragment.class.getName();

    public static final String PAGE_NAME = "shellstore_page";

    // 是否为面板页
    public static final String ARG_IS_PANEL = "IS_PANEL";

    // 标签id 传入此 id 进直接跳转对应 tab
    public static final String ARG_TAB_ID = "SHELL_MALL_TAB_ID";

    public static final String ARG_FROM = "SHELL_MALL_FROM";

    /**
     * Stays false when the fragment has no arguments, which also gives the back button and the
     * "pagetype" value of 2.
     */
    private boolean isPanel = false;

    // 进入时定位到指定的 tab
    private long initialTabId = 0;

    /**
     * Stays null when created through the two-argument newInstance, and trackPageShow then omits
     * the entry-source parameter.
     */
    private String entrySource;

    private ImageView titleImage;
    private TextView tv_explain;
    private TextView tv_shell_balance;
    private TextView tv_shell_exchange;
    private TextView tv_mall_record;
    private TextView tv_back;

    private MallTabAdapter tabAdapter;
    private TabLayout tabLayout;
    private ViewPager2 vpShellMall;
    private TabLayoutMediator tabMediator;
    private PagerSlideHelper pagerHelper;

    /**
     * The field is read once, in initViews, when the panel pager helper is attached. So a callback
     * passed to setCallback only reaches the helper if it is set before the content view is
     * created.
     */
    private RoomCallback callback;

    // 每个 tabId 缓存最后选中的商品，切换 Tab 时用来恢复该 Tab 之前选中的商品状态
    private final LongSparseArray<DataShellMall> mallCache = new LongSparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before createContentView, because initViews builds the adapter
        // and chooses panel styling from isPanel.
        if (getArguments() != null) {
            isPanel = getArguments().getBoolean(ARG_IS_PANEL);
            initialTabId = getArguments().getLong(ARG_TAB_ID, 0);
            entrySource = getArguments().getString(ARG_FROM);
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenter();
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and the adapter must exist before loadData, since onTabsLoaded returns early while
        // tabAdapter is null.
        View root = inflater.inflate(R.layout.shell_fragment_mall, container, false);
        initViews(root);
        bindClickListeners();
        // 加载数据
        loadData();

        return root;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder().bind(contentView.findViewById(R.id.cl_content_view))
            .load(R.layout.shell_skeleton_mall_outer)
            .build();
    }

    /**
     * 初始化视图
     */
    private void initViews(View root) {
        tv_back = root.findViewById(R.id.tv_back);
        EdgeUtilsKt.applyStatusBarMargin(tv_back);
        titleImage = root.findViewById(R.id.iv_title);
        tv_explain = root.findViewById(R.id.tv_explain);
        tv_mall_record = root.findViewById(R.id.tv_mall_record);
        tabLayout = root.findViewById(R.id.tab_shell_mall);
        vpShellMall = root.findViewById(R.id.vp_shell_mall);
        tv_shell_balance = root.findViewById(R.id.tv_shell_balance);
        tv_shell_exchange = root.findViewById(R.id.tv_shell_exchange);
        ShapeableImageView ivShellMallBg = root.findViewById(R.id.iv_shell_mall_bg);
        ImageView ivBottomBg = root.findViewById(R.id.iv_bottom_bg);

        // 创建 adapter 并绑定 ViewPager2
        tabAdapter = new MallTabAdapter(this, isPanel);
        tabAdapter.setTabSelectListener(this);
        vpShellMall.setAdapter(tabAdapter);
        // 预加载页数
        vpShellMall.setOffscreenPageLimit(2);

        // 绑定 TabLayout 和 ViewPager2
        tabMediator = new TabLayoutMediator(tabLayout, vpShellMall, (tab, position) -> {
            // The mediator may call this for positions the adapter cannot resolve; a null tab
            // leaves that TabLayout tab unstyled instead of failing.
            if (tabAdapter == null) {
                return;
            }

            DataShellMallTab currentTab = tabAdapter.getTab(position);
            if (currentTab == null) {
                return;
            }
            // 设置 customView
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.shell_tab_text, tab.view, false);
            tab.setCustomView(tabView);

            // 填充 Tab 名称
            tab.setText(currentTab.getName());
        });
        // From here the mediator creates one TabLayout tab per adapter page and follows adapter
        // changes, such as the later setTabs call.
        tabMediator.attach();

        // 底部背景高度按屏幕宽度比例计算
        int screenWidth = ScreenSizeUtils.getCappedScreenWidth(getContext());
        // Ratio example: a capped width of 1080 px gives round(0.277 × 1080) = round(299.16) = 299
        // px of height.
        int mallBgHeight = Math.round(0.277f * screenWidth);

        ViewGroup.LayoutParams ivBottomLayoutParams = ivBottomBg.getLayoutParams();
        ivBottomLayoutParams.height = mallBgHeight;
        ivBottomBg.setLayoutParams(ivBottomLayoutParams);

        // When logged out, the button shows the login text and stays clickable so the click
        // reaches the login check. When logged in, it starts disabled and dimmed until a product
        // is selected.
        if (!ServiceLocator.getInstance().getAccountService().isLogin()) {
            tv_shell_exchange.setText(R.string.login);
        } else {
            tv_shell_exchange.setText(R.string.shell_exchange);
            tv_shell_exchange.setEnabled(false);
            tv_shell_exchange.setClickable(false);
            tv_shell_exchange.setAlpha(0.4f);
        }

        if (isPanel){
            // Panel mode gives the background 9 dp rounded corners (corner family 0) and hides the
            // back button, since there is no page to finish.
            ivShellMallBg.setShapeAppearanceModel(
                new ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(0, DensityUtils.dp2px(9))
                    .build()
            );
            tv_back.setVisibility(View.GONE);
        } else {
            tv_back.setVisibility(View.VISIBLE);
        }

        // 监听 Tab 切换
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 根据缓存的已选商品更新"兑换"按钮
                DataShellMall mall = getMallForTab(tab.getPosition());
                updateExchangeButton(mall);

                // The page-show event is sent on each tab selection, so it carries the tab id as
                // well.
                trackPageShow(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 面板模式需处理横向滚动
        if (isPanel) {
            // Only panel mode creates a helper. It is attached with the callback value held at
            // this moment.
            pagerHelper = new PagerSlideHelper();
            pagerHelper.attach(vpShellMall, callback);
        }
    }

    /**
     * 绑定点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        tv_back.setOnClickListener(clickListener);
        tv_explain.setOnClickListener(clickListener);
        tv_shell_exchange.setOnClickListener(clickListener);
        tv_mall_record.setOnClickListener(clickListener);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // 请求贝壳商城数据
        getPresenter().loadTabs();
        // 请求贝壳数量
        getPresenter().loadShellNum();
    }

    @Override
    public void onTabsLoaded(List<DataShellMallTab> tabs) {
        // Null or empty results leave the adapter and pager unchanged.
        if (tabs == null || tabs.size() == 0 || tabAdapter == null) {
            return;
        }

        tabAdapter.setTabs(tabs);

        // 如果有指定 Tab ID 则跳转到对应 Tab
        if (initialTabId > 0) {
            int total = tabs.size();
            for (int i = 0; i < total; i++) {
                DataShellMallTab tab = tabs.get(i);
                if (tab != null && tab.getId() == initialTabId) {
                    vpShellMall.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onSelectMall(long tabId, DataShellMall mall) {
        // Tab ids must be positive. A zero id is also what getCurrentTabId returns when nothing is
        // shown, so rejecting it keeps the comparison below meaningful.
        if (tabId <= 0) {
            Logger.log(TAG, "onSelectMallCallBack: select shell mall error tabId <= 0");
            return;
        }

        if (vpShellMall == null) {
            Logger.log(TAG, "onSelectMallCallBack: select shell mall error vpShellMall == null");
            return;
        }

        // 将最新选中数据存入缓存
        if (mall == null) {
            mallCache.remove(tabId);
        } else {
            mallCache.put(tabId, mall);
        }

        // 只有当前展示的 tab 才更新按钮
        if (getCurrentTabId() != tabId) {
            return;
        }

        // 更新"兑换"按钮文案
        updateExchangeButton(mall);
    }

    @Override
    public void onShellExchanged(int itemType, DataShellMall mall, boolean isUseFromSelf) {
        // Reloads the balance so the label and later price checks see the amount left after the
        // exchange.
        getPresenter().loadShellNum();
        // 使用贝壳商品
        useItem(itemType, mall, isUseFromSelf);
    }

    private void useItem(int itemType, DataShellMall mall, boolean isUseFromSelf) {
        // The item is applied only when isUseFromSelf is set and the mall reports its resource as
        // downloadable; otherwise only a log line is written. Type 24 hands the bound prop and
        // danmaku lists to the presenter and posts BoughtPropsEvent. Every other type applies the
        // effect using the pendant id.
        if (isUseFromSelf && mall.isCurrentResCanDownload()) {
            if (itemType == 24) {
                // 道具类商品
                getPresenter().handleBoughtProps(mall.getBindPropList(), mall.getBindDramaDanmakuList());
                EventBus.post(new BoughtPropsEvent());
            } else {
                getPresenter().applyItemEffect(itemType, mall.getPendantId());
            }
        } else {
            Logger.log(TAG, "current res is not use in myself or this app");
        }
    }

    /**
     * Dispatches on view id for the four header buttons bound in bindClickListeners.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.tv_back) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (v.getId() == R.id.tv_explain) {
                if (getPresenter() == null) {
                    return;
                }
                // 显示贝壳使用说明
                ShellInstructionDialog.showInstruction(getChildFragmentManager(), getPresenter().getExplainText());
            } else if (v.getId() == R.id.tv_shell_exchange) {
                // 提前检查登录状态
                if (LoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
                    return;
                }
                // Stays 0 if the TabLayout has no selected tab or the adapter cannot resolve it.
                long tabId = 0L;

                // 显示兑换确认弹窗
                DataShellMall mall = getMallForTab(vpShellMall.getCurrentItem());
                // No cached selection for this tab means there is nothing to exchange.
                if (mall == null) {
                    return;
                }
                // 获取当前选中的标题id
                if (tabAdapter != null && tabLayout != null) {
                    DataShellMallTab tab = tabAdapter.getTab(tabLayout.getSelectedTabPosition());
                    if (tab != null) {
                        tabId = tab.getId();
                    }
                }

                // Passes this fragment as the ShellExchangeCallback, so a completed exchange comes
                // back through onShellExchanged.
                ShellExchangeConfirmDialog.show(getChildFragmentManager(), mall,
                    getPresenter().getShellNum2(),
                    tabId,
                    getPresenter().getExchangeTextData(), isPanel, ShellMallFragment.this);

                trackExchangeClick(mall);

            } else if (v.getId() == R.id.tv_mall_record) {
                // 查看消费记录
                // 提前检查登录状态
                if (LoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
                    return;
                }
                ShellMallConsumeRecordFragment.show(getChildFragmentManager());
            }
        }
    };

    /**
     * Returns 0 when the pager or adapter is missing or the current position has no tab.
     * onSelectMall relies on 0 never matching a valid tab id.
     */
    private long getCurrentTabId() {
        // 当前展示的 Tab id
        long currentTabId = 0;
        if (vpShellMall == null || tabAdapter == null) {
            return currentTabId;
        }
        int currentIndex = vpShellMall.getCurrentItem();
        DataShellMallTab currentTab = tabAdapter.getTab(currentIndex);

        if (currentTab != null) {
            currentTabId = currentTab.getId();
        }

        return currentTabId;
    }

    /**
     * Resolves position to tab to cached product. It returns null for an unknown position or a tab
     * with no selection.
     */
    private DataShellMall getMallForTab(int tabPosition) {
        if (tabAdapter == null) {
            return null;
        }
        DataShellMallTab currentTab = tabAdapter.getTab(tabPosition);
        if (currentTab == null) {
            return null;
        }
        return mallCache.get(currentTab.getId());
    }

    /**
     * 更新兑换按钮
     */
    private void updateExchangeButton(DataShellMall mall) {
        // Logged-out users keep the login text set in initViews, whatever the selection.
        if (!ServiceLocator.getInstance().getAccountService().isLogin()) {
            return;
        }
        if (mall == null) {
            tv_shell_exchange.setEnabled(false);
            tv_shell_exchange.setClickable(false);
            tv_shell_exchange.setAlpha(0.4f);
            tv_shell_exchange.setText(R.string.shell_exchange);
        } else if (mall.getPrice() > getPresenter().getShellNum2()) {
            // 贝壳不足
            tv_shell_exchange.setEnabled(false);
            tv_shell_exchange.setClickable(false);
            tv_shell_exchange.setAlpha(0.4f);
            tv_shell_exchange.setText(getString(R.string.shell_balance_not_enough));
        } else {
            tv_shell_exchange.setEnabled(true);
            tv_shell_exchange.setClickable(true);
            tv_shell_exchange.setAlpha(1f);
            tv_shell_exchange.setText(R.string.shell_exchange);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Requests a fresh balance, then re-checks the current tab's selection against the balance
        // the presenter holds.
        getPresenter().loadShellNum();
        updateExchangeButton(getMallForTab(vpShellMall.getCurrentItem()));
    }

    /**
     * 展示贝壳数量
     *
     * @param shellNum 贝壳数量
     */
    @Override
    public void showBalance(long shellNum) {
        // Shows the balance with digit grouping instead of the raw number.
        tv_shell_balance.setText(NumberFormatUtils.formatGroupedLong(shellNum));
    }

    @Override
    public String getTrackingPageName() {
        return PAGE_NAME;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Only tablets re-scroll the pager's inner RecyclerView (its first child) to the current
        // item after a configuration change.
        boolean isPad = DeviceUtils.isPad(context);
        // 平板上将 ViewPager2 内部列表滚动回当前页
        if (isPad && vpShellMall != null) {
            View child = vpShellMall.getChildAt(0);
            int pos = vpShellMall.getCurrentItem();
            if (child instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) child;
                rv.scrollToPosition(pos);
            }
        }
    }

    /**
     * 面板模式
     */
    @Override
    public boolean isPanel(){
        return isPanel;
    }

    @Override
    public void onDestroy() {
        // Clears the adapter's listener so lists torn down after this point do not call back into
        // a destroyed fragment. Then the cache is dropped and the mediator is detached.
        super.onDestroy();
        if (tabAdapter != null) {
            tabAdapter.setTabSelectListener(null);
        }
        mallCache.clear();
        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }
        pagerHelper = null;
    }

    /**
     * 设置商城面板模式回调
     */
    public void setCallback(RoomCallback callback) {
        this.callback = callback;
    }

    /**
     * 商城页进入上报
     *
     * @param tabPosition
     */
    private void trackPageShow(int tabPosition) {
        // "pagetype" is 1 for panel and 2 for full page. "entersourcetype" is added only when an
        // entry source was passed, and "tabid" only when the position resolves to a tab.
        HashMap<String, String> valueMap = new HashMap<>(4);
        // 进入方式
        if (!TextUtils.isEmpty(entrySource)) {
            valueMap.put("entersourcetype", entrySource);
        }
        // 页面类型（1面板2主页）
        valueMap.put("pagetype", String.valueOf(isPanel ? 1 : 2));

        if (tabAdapter != null) {
            DataShellMallTab currentTab = tabAdapter.getTab(tabPosition);
            if (currentTab != null) {
                valueMap.put("tabid", String.valueOf(currentTab.getId()));
            }
        }

        Analytics.getInstance().newEvent(getContext(), "default", "shellstore_page_show").setPage(getTrackingPageName())
            .setType("7").setParams(valueMap).send();

    }

    /**
     * 商城页-兑换按钮点击上报
     *
     */
    private void trackExchangeClick(DataShellMall mall) {
        // The product fields are added only for a non-null mall. The tab id falls back to position
        // 0 when there is no TabLayout.
        HashMap<String, String> valueMap = new HashMap<>(4);
        if (mall != null) {
            // 商品id
            valueMap.put("goodid", String.valueOf(mall.getId()));
            // 商品期限
            valueMap.put("period", String.valueOf(mall.getPeriod()));
            // 兑换所用的贝壳数
            valueMap.put("shellprice", String.valueOf(mall.getPrice()));
        }

        if (tabAdapter != null) {
            int currentIndex = (tabLayout != null ? tabLayout.getSelectedTabPosition() : 0);
            DataShellMallTab currentTab = tabAdapter.getTab(currentIndex);
            if (currentTab != null) {
                valueMap.put("tabid", String.valueOf(currentTab.getId()));
            }
        }
        Analytics.getInstance().newEvent(getContext(), "default", "shellstore_exchangebutton_click")
            .setPage(getTrackingPageName()).setType("1").setParams(valueMap).send();
    }

    /**
     * 创建贝壳货架Fragment实例
     * initialTabId <= 0 定位到第一个tab
     */
    public static ShellMallFragment newInstance(boolean isPanel, long initialTabId) {
        // Leaves ARG_FROM unset, so entrySource ends up null.
        ShellMallFragment fragment = new ShellMallFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PANEL, isPanel);
        // 传入 tab id 可直接跳转对应 tab
        args.putLong(ARG_TAB_ID, initialTabId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建贝壳货架Fragment实例
     * initialTabId <= 0 定位到第一个tab
     */
    public static ShellMallFragment newInstance(boolean isPanel, long initialTabId, String entryFrom) {
        // Same as the two-argument factory, but also stores the entry source that is later
        // reported by trackPageShow.
        ShellMallFragment fragment = new ShellMallFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PANEL, isPanel);
        // 传入 tab id 可直接跳转对应 tab
        args.putLong(ARG_TAB_ID, initialTabId);
        // 进入方式
        args.putString(ARG_FROM, entryFrom);
        fragment.setArguments(args);
        return fragment;
    }
}
