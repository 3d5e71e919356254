/*
 * Shows one purchasable skin item: a looping carousel of effect previews kept in step with an icon
 * strip and a description image, plus sale-time, stock and price texts and a buy button whose
 * label and enabled state follow the item's display status. Creation binds views, reads the panel
 * type, passes the arguments to the presenter and builds both adapters; onResume asks the
 * presenter to load the detail, which comes back through showSuitDetail. Buying runs from the
 * throttled click through a capability check and a balance refresh to onBalanceUpdated, a confirm
 * dialog, a balance comparison, and then either the low-balance dialog or presenter.buySuit, with
 * onResourcesLoaded showing the success dialog. Auto-scroll state is one shared Runnable plus the
 * autoScrolling flag, toggled by touches, icon clicks and pause/resume.
 */
package com.solrino.collect.suit.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.collect.decor.SuitBuyConfirmDialog;
import com.solrino.collect.login.visitor.ThrottledClickListener;
import com.solrino.collect.strategy.capability.CapabilityPermissionManager;
import com.solrino.collect.strategy.capability.CapabilityScene;
import com.solrino.collect.strategy.capability.StrategyTask;
import com.solrino.collect.suit.view.SkinBuyerAnimView;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.common.DataSuitMallRadioReportBean;
import com.solrino.data.decor.DataSuitDetailInfo;
import com.solrino.data.decor.DataSuitEffectInfo;
import com.solrino.live.network.entity.data.DataLogin;

import app.core.AccountService;
import app.core.ServiceLocator;
import app.config2.DeepLinks;
import analytics.Tracker;
import app.config.AppResources;
import app.shared.AppContextHolder;
import app.time.QuantityStrings;

import java.util.List;

/**
 * 皮肤商品页面,配合外层容器使用,支持 竖屏(商城)/横屏(房间面板)/平板，三种模式.
 */
public class SuitMallDetailFragment extends BaseMVPFragment<SuitDetailPresenter> implements SuitDetailView {

    /**
     * Values stored under KEY_PANEL_TYPE. Only 1 (room) changes behaviour: description margin,
     * pager offset, guideline percent, preview adapter mode and closing the panel after a
     * purchase. Any other value is handled like the mall.
     */
    public static final int PANEL_TYPE_MALL = 0;
    public static final int PANEL_TYPE_ROOM = 1;

    /**
     * Written by newInstance. Only KEY_PANEL_TYPE is read here; the whole bundle is handed to
     * presenter.initFromBundle.
     */
    public static final String KEY_SUIT_ID = "BUNDLE_PAGE_SUIT_ID";
    public static final String KEY_PANEL_TYPE = "BUNDLE_PAGE_PANEL_TYPE";

    public static final String KEY_FROM_ROOM_ID = "BUNDLE_PAGE_FROM_ROOM_ID";

    /**
     * Used both for the first post in startAutoScroll and for each re-post from the runnable, so
     * the carousel advances every 5 seconds.
     */
    private static final int AUTO_SCROLL_DELAY_MS = 5000;

    /** 轮播图 ViewPager2 */
    private ViewPager2 effectPager;
    /** 效果描述图 */
    private ImageView descImage;
    /** 效果图标列表 */
    private RecyclerView effectIconList;
    /** 售卖时间文本 */
    private TextView saleTimeView;
    /** 库存文本 */
    private TextView stockView;
    /** 购买按钮 */
    private Button buyButton;
    /** 原价文本 */
    private TextView originPriceView;
    /** 皮肤购买动画 */
    private SkinBuyerAnimView skinBuyerAnimView;
    /** 原价删除线视图 */
    private View originPriceStrikeView;
    /** 价格区域引导线 */
    private Guideline priceGuideline;

    /** 轮播 Adapter / 图标 Adapter */
    private SuitPreviewAdapter effectPagerAdapter;
    /**
     * Both adapters are created in setupViews during createContentView, so showSuitDetail and the
     * page callback rely on them already existing.
     */
    private SuitEffectAdapter effectIconAdapter;
    /**
     * 是否正在自动轮播.
     */
    private boolean autoScrolling;
    /**
     * Created once, in showSuitDetail, and only when the item has at least two effects. While it
     * is null, startAutoScroll and stopAutoScroll do nothing, so an item with one effect or none
     * never auto-scrolls.
     */
    private Runnable autoScrollRunnable;

    /** 空布局 ViewStub */
    private ViewStub emptyViewStub;
    /** 空布局视图 */
    private View emptyView;
    /** onResume 时是否需要刷新详情 */
    private boolean needRefreshRecord = true;
    /** 面板回调 */
    private PanelListener panelListener;

    /** 购买成功弹窗 */
    private CommonUseDialog buyDialog;
    /**
     * URL last passed to the image loader; loadDescImage skips a request for the same URL.
     */
    private String currentDescUrl;
    /**
     * Set by computeDescImageSize and passed as override size when loading the description image.
     */
    private int descImageWidth;
    private int descImageHeight;

    /**
     * Last detail shown; null until showSuitDetail gets data, and purchase handling and
     * onResourcesLoaded return early while it is null.
     */
    private DataSuitDetailInfo suitInfo;
    /** 面板类型：商城 / 房间面板 */
    private int panelType = 0;

    /**
     * Guideline fractions chosen by updatePriceGuideline: 0.5 for the room panel, 0.6 otherwise.
     */
    private final float landscapeGuidePercent = 0.5f;
    private final float portraitGuidePercent = 0.6f;

    /**
     * Throttled handler for the buy button. After the id check it asks the capability manager
     * about the idle scene, and only on allow tracks the click and refreshes the balance. The
     * purchase itself continues when the view callback onBalanceUpdated is invoked.
     */
    private final ThrottledClickListener buyClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == AppResources.IdRes.btn_buy) {
                CapabilityPermissionManager.INSTANCE
                        .check(
                                CapabilityScene.IdleScene.INSTANCE,
                                new StrategyTask() {
                                    @Override
                                    public void onAllow() {
                                        getPresenter().trackSaleClick();
                                        getPresenter().refreshBalance();
                                    }
                                });
            }
        }
    };

    /**
     * bindViews must run before initArguments, because setupViews, called at its end, uses the
     * bound views and the panel type.
     */
    @Override
    protected View createContentView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the returned view is attached by the fragment machinery.
        View contentView = inflater.inflate(AppResources.LayoutRes.suit_fragment_mall_detail, container, false);
        bindViews(contentView);
        initArguments();
        return contentView;
    }

    /**
     * 绑定布局控件并初始化监听.
     *
     * @param rootView 根视图.
     */
    private void bindViews(View rootView) {
        effectPager = rootView.findViewById(AppResources.IdRes.vp2_effect);
        descImage = rootView.findViewById(AppResources.IdRes.iv_desc);
        effectIconList = rootView.findViewById(AppResources.IdRes.rv_effect_icon);
        saleTimeView = rootView.findViewById(AppResources.IdRes.tv_sale_time);
        stockView = rootView.findViewById(AppResources.IdRes.tv_stock);
        buyButton = rootView.findViewById(AppResources.IdRes.btn_buy);
        originPriceView = rootView.findViewById(AppResources.IdRes.tv_origin_price);
        skinBuyerAnimView = rootView.findViewById(AppResources.IdRes.skin_buyer_anim_view);
        priceGuideline = rootView.findViewById(AppResources.IdRes.guide_line);
        originPriceStrikeView = rootView.findViewById(AppResources.IdRes.view_price_delete);
        emptyViewStub = rootView.findViewById(AppResources.IdRes.vs_empty_layout);

        // The only click handler on the button, so performBuyClick also goes through throttling
        // and the capability check.
        buyButton.setOnClickListener(buyClickListener);
    }

    /**
     * The listener is kept in a field, not in the arguments. A fragment recreated from saved state
     * therefore starts without it, and getRadioReportBean returns null.
     */
    public static SuitMallDetailFragment newInstance(
            long suitId, long fromRoomId, int type, PanelListener listener) {
        SuitMallDetailFragment fragment = new SuitMallDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SUIT_ID, suitId);
        bundle.putInt(KEY_PANEL_TYPE, type);
        bundle.putLong(KEY_FROM_ROOM_ID, fromRoomId);
        fragment.setArguments(bundle);
        fragment.setPanelListener(listener);
        return fragment;
    }

    /**
     * 显示皮肤信息.
     *
     * @param suitInfo 皮肤信息.
     */
    @Override
    public void showSuitDetail(DataSuitDetailInfo suitInfo) {
        // Null data is ignored and whatever was shown before stays.
        if (suitInfo == null) return;

        // A successful load hides the error view if it was ever inflated.
        showLoadError(false);
        this.suitInfo = suitInfo;
        skinBuyerAnimView.setData(
                suitInfo.getFansNumResp(), suitInfo.getBuyRecordResp(), suitInfo.getBottomColor(),
                suitInfo.isShowFansNum());
        // Starts the buyer animation only if the fragment is resumed. Otherwise onResume starts
        // it.
        updateFansAnimation();

        // Text and enabled state are set before the button is made visible, so a stale label is
        // never shown.
        updateBuyButtonText(suitInfo);
        buyButton.setVisibility(View.VISIBLE);
        updateOriginPrice(suitInfo);

        // Sale time needs both start and end. If either is empty, saleTime stays null and the view
        // is hidden.
        String saleTime = null;
        if (!TextUtils.isEmpty(suitInfo.getStartTime()) && !TextUtils.isEmpty(suitInfo.getEndTime())) {
            saleTime = ResourceUtils.getStringFormatted(
                    AppResources.StringRes.suit_mall_goods_sale_time,
                    suitInfo.getStartTime(), suitInfo.getEndTime());
        }

        setTextIfVisible(!TextUtils.isEmpty(saleTime), saleTimeView, saleTime, suitInfo.getDisplayStatus());

        // The stock text is always built but shown only for stock >= 0. For example, -1 hides the
        // line, while 0 shows a zero stock.
        String stockText = ResourceUtils.getStringFormatted(
                AppResources.StringRes.suit_mall_goods_stock,
                NumberFormatUtils.formatGroupedLong(suitInfo.getStock()));
        boolean showStock = suitInfo.getStock() >= 0;
        setTextIfVisible(showStock, stockView, stockText, suitInfo.getDisplayStatus());

        List<DataSuitEffectInfo> suitEffects = suitInfo.getGoodsPackEffectRespList();

        // With a null or empty effect list, the carousel, icons and auto-scroll keep their
        // previous state.
        if (suitEffects != null && suitEffects.size() > 0) {
            int suitEffectSize = suitEffects.size();
            // Up to six icons get 30dp start and end margins. This is applied only when the params
            // are ConstraintLayout params.
            if (suitEffectSize <= 6) {
                ViewGroup.LayoutParams params = effectIconList.getLayoutParams();
                if (params instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams cl_params = (ConstraintLayout.LayoutParams) params;
                    cl_params.setMarginStart(DensityUtils.dpToPx(30));
                    cl_params.setMarginEnd(DensityUtils.dpToPx(30));
                    effectIconList.setLayoutParams(params);
                }
            }

            // Both adapters get the same list, so icon index i and real pager position i refer to
            // the same effect.
            effectPagerAdapter.setDataList(suitEffects);
            effectIconAdapter.setDataList(suitEffects);

            // Jumps without animation to the adapter's start index. Pager positions are mapped
            // back through getRealPosition, so the adapter can expose more pages than effects,
            // which lets the carousel keep moving forward.
            effectPager.setCurrentItem(effectPagerAdapter.getStartIndex(suitEffects.size()), false);

            // Built only once per fragment. While autoScrolling is true, each run advances one
            // page and re-posts itself. Once the flag is cleared, a run that is already queued
            // does nothing.
            if (autoScrollRunnable == null && suitEffectSize > 1) {
                autoScrollRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (autoScrolling) {
                            // Smooth-scrolls to the next adapter position; wrapping back to the
                            // first effect comes from the adapter's position mapping.
                            effectPager.setCurrentItem(effectPager.getCurrentItem() + 1);
                            effectPager.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY_MS);
                        }
                    }
                };
            }

            // A single effect disables swiping; two or more allow it.
            effectPager.setUserInputEnabled(suitEffectSize != 1);
            // Does nothing if scrolling is already running or no runnable exists.
            startAutoScroll();

            // 布局完成后按当前方向调整图标列表
            effectIconList.post(new Runnable() {
                @Override
                public void run() {
                    boolean isLandscapeNow = DeviceUtils.isLandscape(getContext());
                    updateBuyButtonLayout(isLandscapeNow);
                }
            });
        }
    }

    /**
     * Reports a sale-show event with the current detail, which is still null before the first
     * load. It does not look at the item's status.
     */
    public void checkBuyStatus() {
        if (getPresenter() != null) {
            getPresenter().trackSaleShow(suitInfo);
        }
    }

    /**
     * 余额不足时弹窗，确认后跳转充值页.
     *
     * @param context 上下文.
     * @param price   价格.
     */
    @Override
    public void openSuitPage(Context context, long price) {
        // With a null context the low-balance dialog is not shown at all.
        if (context == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(context.getString(AppResources.StringRes.regift_tv_balance_low_title))
                .setMessge(AppResources.StringRes.regift_tv_balance_low_content)
                .setConfirmBtnText(AppResources.StringRes.regift_tv_balance_low_confirmt)
                .setCancelBtnText(AppResources.StringRes.common_cancel)
                .setClickConfirmDismiss(true)
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                AccountService accountService = ServiceLocator.getInstance().getAccountService();
                                // A negative total is clamped to 0 before the charge deep link is
                                // built from it.
                                long totalGain = accountService.getTotalGain();
                                if (totalGain < 0) {
                                    totalGain = 0;
                                }
                                // The tracker's sub-scene is set just before the charge page
                                // opens.
                                Tracker.getInstance().setSubScene("136");
                                JumpUtils.open(context, DeepLinks.chargeUrl(totalGain, 13));
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    @Override
    public DataSuitMallRadioReportBean getRadioReportBean() {
        // Delegates to the panel listener and returns null when none is attached, including after
        // onDestroy or onDetach clear it.
        if (panelListener != null) {
            return panelListener.getRadioReportBean();
        }
        return null;
    }

    /**
     * 更新原价.
     */
    private void updateOriginPrice(DataSuitDetailInfo suitInfo) {
        // Shows the original price with its strike line only when it is positive, status is
        // non-zero and displayStatus is neither 3 nor 4 (the sold-out and unavailable codes in
        // updateBuyButtonText). For example, price 500, status 1 and displayStatus 1 shows it;
        // displayStatus 3 hides both views.
        if (null == suitInfo) return;

        long originPrice = suitInfo.getOriginPrice();
        int displayStatus = suitInfo.getDisplayStatus();
        if (originPrice > 0
                && suitInfo.getStatus() != 0
                && displayStatus != 3
                && displayStatus != 4) {
            originPriceView.setVisibility(View.VISIBLE);
            originPriceStrikeView.setVisibility(View.VISIBLE);
            // The plural form is chosen by originPrice, and the number is shown with grouping.
            originPriceView.setText(QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(), AppResources.PluralRes.suit_mall_origin_price, originPrice, NumberFormatUtils.formatGroupedLong(originPrice)));
        } else {
            originPriceView.setVisibility(View.GONE);
            originPriceStrikeView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新购买按钮文案和状态.
     */
    private void updateBuyButtonText(DataSuitDetailInfo dataSuitDetailInfo) {
        if (null == dataSuitDetailInfo) {
            return;
        }
        // Statuses 2, 4 and 3 set a fixed label (sale start time, unavailable, sold out), disable
        // the button and return. Only 1 goes on. Any other status leaves the previous text and
        // enabled state in place.
        int displayStatus = dataSuitDetailInfo.getDisplayStatus();
        if (displayStatus == 2) {
            buyButton.setText(String.format(ResourceUtils2.getString(AppResources.StringRes.suit_sale_start_time), dataSuitDetailInfo.getSaleTime()));
            buyButton.setEnabled(false);
            return;
        } else if (displayStatus == 4) {
            buyButton.setText(AppResources.StringRes.suit_mall_goods_unavailable);
            buyButton.setEnabled(false);
            return;
        } else if (displayStatus == 3) {
            buyButton.setText(AppResources.StringRes.suit_mall_goods_sold_out);
            buyButton.setEnabled(false);
            return;
        }

        if (displayStatus == 1) {
            // A permanent item (-1) that is already owned shows the bought label, disabled. An
            // owned timed item falls through to the renew label.
            if (dataSuitDetailInfo.getValidityPeriod() == -1L && dataSuitDetailInfo.isHasBuy()) {
                buyButton.setText(AppResources.StringRes.suit_mall_had_buy);
                buyButton.setEnabled(false);
                return;
            }
            buyButton.setEnabled(true);
            Context context = AppContextHolder.getInstance().getContext();
            // The plural form is chosen by the price itself, and the number is formatted with
            // grouping.
            String buyPrice = QuantityStrings.quantityStringLong(context, AppResources.PluralRes.text_hong_dou, dataSuitDetailInfo.getPrice(), NumberFormatUtils.formatGroupedLong(dataSuitDetailInfo.getPrice()));
            String suitDate;
            // -1 means permanent. Otherwise the day plural is used with the period, for example 30
            // gives the 30-day form.
            if (dataSuitDetailInfo.getValidityPeriod() == -1) {
                suitDate = getString(AppResources.StringRes.suit_mall_permanent);
            } else {
                suitDate = QuantityStrings.quantityStringInt(context, AppResources.PluralRes.suit_day, dataSuitDetailInfo.getValidityPeriod(), dataSuitDetailInfo.getValidityPeriod());
            }
            // Renew is chosen only for an owned item with a positive period. An owned item with
            // period 0 gets the buy label.
            if (dataSuitDetailInfo.isHasBuy() && dataSuitDetailInfo.getValidityPeriod() > 0) {
                //续费
                buyButton.setText(ResourceUtils.getStringFormatted(AppResources.StringRes.suit_mall_renew, buyPrice, suitDate));
            } else {
                //购买
                buyButton.setText(ResourceUtils.getStringFormatted(AppResources.StringRes.suit_mall_buy, buyPrice, suitDate));
            }
        }
    }

    /**
     * 计算效果描述图尺寸.
     */
    private void computeDescImageSize() {
        // Width is 288/375 of the capped screen width, and height keeps a 288:244 ratio. For
        // example, 375px gives 288x244 and 750px gives 576x488. The height set in the first line
        // is overwritten on the next.
        descImageWidth = descImageHeight = ScreenSizeUtils.getCappedScreenWidth(getContext()) * 288 / 375;
        descImageHeight = descImageWidth * 244 / 288;

        // The cast requires the description image to sit in a ConstraintLayout. Only the room
        // panel zeroes its bottom margin.
        ConstraintLayout.LayoutParams descParams = (ConstraintLayout.LayoutParams) descImage.getLayoutParams();
        descParams.width = descImageWidth;
        descParams.height = descImageHeight;
        if (panelType == PANEL_TYPE_ROOM) {
            descParams.bottomMargin = 0;
        }
        descImage.setLayoutParams(descParams);
    }

    /**
     * 设置文本隐藏或显示.
     */
    private void setTextIfVisible(
            boolean show, TextView view, String text, int status) {
        // A null view is ignored.
        if (view == null) return;
        if (!show) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Statuses 3 and 4 grey the text with translucent white. Other statuses keep whatever
        // colour the view already has, so a grey applied earlier stays.
        if (status == 3
                || status == 4) {
            view.setTextColor(
                    ResourcesCompat.getColor(
                            getResources(), AppResources.ColorRes.color_99FFFFFF, null));
        }
        view.setText(text);
    }

    /**
     * 按面板类型调整效果轮播区顶部偏移.
     */
    private void adjustEffectPagerMargin() {
        // The room panel pulls the pager up by 15dp. In the mall the params are reapplied
        // unchanged.
        ViewGroup.MarginLayoutParams rvParams = (ConstraintLayout.LayoutParams) effectPager.getLayoutParams();
        if (panelType == PANEL_TYPE_ROOM) {
            rvParams.topMargin = -DensityUtils.dpToPx(15);
        }
        effectPager.setLayoutParams(rvParams);
    }

    /**
     * 调整价格区域引导线比例.
     */
    private void updatePriceGuideline() {
        // The room panel uses 0.5; any other panel type uses 0.6.
        if (panelType == PANEL_TYPE_ROOM) {
            priceGuideline.setGuidelinePercent(landscapeGuidePercent);
        } else {
            priceGuideline.setGuidelinePercent(portraitGuidePercent);
        }
    }

    /**
     * 初始化列表.
     */
    private void setupViews() {

        // Runs from initArguments after panelType is read, because sizing, margin, guideline and
        // the preview adapter mode all depend on it.
        computeDescImageSize();
        adjustEffectPagerMargin();
        updatePriceGuideline();
        effectIconList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        effectIconAdapter = new SuitEffectAdapter();
        effectIconAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the icon that is already selected does nothing.
                if (position == effectIconAdapter.getSelectedIndex()) {
                    return;
                }
                // Stopping and restarting around the jump restarts the 5-second delay from the
                // tap.
                stopAutoScroll();
                effectIconAdapter.setSelectedIndex(position);
                int realSize = effectPagerAdapter.getRealCount();
                // Stays in the current cycle of realSize pages and moves to the tapped effect. For
                // example, realSize 4, current 10 and tap 1 gives (10/4)*4+1 = 9. The page
                // callback then loads that effect's image.
                effectPager.setCurrentItem((effectPager.getCurrentItem() / realSize) * realSize + position);
                DataSuitEffectInfo selected = effectIconAdapter.getItem(position);
                if (selected != null) {
                    loadDescImage(currentDescUrl);
                }
                startAutoScroll();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        effectIconList.setAdapter(effectIconAdapter);
        // Built after panelType is known; the flag tells the adapter it is in room mode.
        effectPagerAdapter = new SuitPreviewAdapter(panelType == PANEL_TYPE_ROOM);
        effectPager.setAdapter(effectPagerAdapter);
        // The only place that maps a pager position to an effect index. It syncs the icon
        // selection, scrolls the icon strip and loads the selected effect's name picture into the
        // description image.
        effectPager.registerOnPageChangeCallback(
                new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        int realPosition = effectPagerAdapter.getRealPosition(position);
                        effectIconAdapter.setSelectedIndex(realPosition);
                        effectIconList.scrollToPosition(realPosition);
                        DataSuitEffectInfo selected = effectIconAdapter.getItem(realPosition);
                        if (selected != null) {
                            loadDescImage(selected.getNamePicUrl());
                        }
                    }
                });

        // 监听 ViewPager2 内部 RecyclerView 的触摸：按下时停止轮播，抬起或取消时恢复
        View recyclerView = effectPager.getChildAt(0);
        if (recyclerView != null) {
            recyclerView.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    stopAutoScroll();
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    startAutoScroll();
                                    break;
                            }
                            return false;
                        }
                    });
        }
    }

    @Override
    protected SuitDetailPresenter createPresenter() {
        return new SuitDetailPresenter();
    }

    /**
     * 购买成功后的处理.
     */
    @Override
    public void onResourcesLoaded() {

        // Without loaded detail there is nothing to confirm or refresh.
        if (suitInfo == null) {
            return;
        }

        // Shows the success dialog, then lets the presenter handle the detail and track the
        // purchase. In the room panel the listener is then told to close the panel.
        showBuySuccessDialog(getContext());

        getPresenter().handleSuitDetail(suitInfo);
        getPresenter().trackBuySuccess();
        // 房间面板中通知关闭面板
        if (panelType == PANEL_TYPE_ROOM && panelListener != null) {
            panelListener.onPanelDismiss();
            return;
        }
    }

    /**
     * 显示购买成功提示.
     */
    private void showBuySuccessDialog(@Nullable Context context) {
        if (context == null) {
            return;
        }
        // Built once and reused. Its confirm button reloads the detail before dismissing. onDetach
        // clears it, so a later attach builds one with a fresh context.
        if (buyDialog == null) {
            buyDialog = new CommonUseDialog(context);
            buyDialog
                    .hideTitleView()
                    .setMessge(AppResources.StringRes.suit_mall_buy_success)
                    .setConfirmBtnText(AppResources.StringRes.suit_know_it)
                    .justShowConfirmBtn()
                    .setConfirmClickListener(
                            new CommonUseDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(View v) {
                                    getPresenter().loadSuitDetail(getTrackingPageName());
                                    if (null != buyDialog && buyDialog.isShowing()) {
                                        buyDialog.dismiss();
                                    }
                                }
                            });
        }
        buyDialog.show();
    }

    /**
     * Goes through the same throttled listener as a real tap.
     */
    public void performBuyClick() {
        buyButton.performClick();
    }

    /**
     * Placeholder layout shown over the container while loading.
     */
    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(contentView.findViewById(AppResources.IdRes.cl_container))
                .load(AppResources.LayoutRes.suit_skeleton_mall_fragment)
                .build();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * 显示或隐藏加载失败视图.
     */
    @Override
    public void showLoadError(boolean showError) {
        // Showing the error inflates the stub on first use. Hiding only applies once the view has
        // been inflated.
        if (showError) {
            showEmptyView();
        }
        if (emptyView != null) {
            emptyView.setVisibility(showError ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示空布局
     */
    private void showEmptyView() {
        // The stub is inflated at most once; a non-null emptyView marks that. The message view is
        // found in contentView after inflation.
        if (emptyView == null) {
            emptyView = emptyViewStub.inflate();
            TextView emptyMessage = contentView.findViewById(AppResources.IdRes.empty_tv);
            emptyMessage.setText(AppResources.StringRes.publish_live_net_disconnect);
        }
    }

    /**
     * 为 true 时重新加载皮肤详情.
     */
    @Override
    public void setBuyLoading(boolean isLoading) {
        // Only true triggers a reload; false does nothing.
        if (isLoading) {
            getPresenter().loadSuitDetail(getTrackingPageName());
        }
    }

    /**
     * 停止购买动画.
     */
    public void stopBuyAnimation() {
        // Called on pause and on destroy.
        if (skinBuyerAnimView != null) {
            skinBuyerAnimView.reset();
        }
    }

    /**
     * 余额刷新后进入购买确认流程.
     */
    @Override
    public void onBalanceUpdated() {
        // Reached after the balance refresh requested by the buy click, so the checks below use
        // the fresh balance.
        onBuyClick();
    }

    /**
     * 购买前检验余额是否足够.
     */
    private void onBuyClick() {
        Context context = getContext();
        if (null == suitInfo || null == context) {
            return;
        }
        // Everything after the confirm dialog runs in onConfirm.
        SuitBuyConfirmDialog.Launcher.show(context, suitInfo, new SuitBuyConfirmDialog.ConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Tracked before the guest check, so guest attempts are counted too.
                getPresenter().trackBuyClick();
                AccountService accountService = ServiceLocator.getInstance().getAccountService();
                if (accountService == null) {
                    return;
                }
                // Guests get a toast and no purchase.
                if (accountService.isGuest()) {
                    ToastUtils.show(SuitMallDetailFragment.this.getString(AppResources.StringRes.underage_ban_consumption));
                    return;
                }
                // Spendable amount is total gain plus, for a noble user who is not new, the coin
                // balance clamped at 0. For example, 300 plus 250 against price 500 gives 550 and
                // buySuit runs. A new user with the same values has 300 and sees the low-balance
                // dialog.
                long mediuCoin = accountService.getTotalGain();
                boolean isNewUser = accountService.isNewUser();
                DataLogin data = accountService.getAccount();
                long noblePrice = 0;
                if (null != data && data.isNobleUser() && !isNewUser) {
                    noblePrice = accountService.getCoinBalance();
                    if (0 > noblePrice) {
                        noblePrice = 0;
                    }
                }
                mediuCoin = mediuCoin + noblePrice;
                // Uses the suitInfo field as it is at confirm time, which a refresh may have
                // replaced since the dialog opened.
                if (mediuCoin < suitInfo.getPrice()) {
                    openSuitPage(context, suitInfo.getPrice());
                    return;
                }
                getPresenter().buySuit(suitInfo.getId());
            }
        });
    }

    /**
     * 启动自动轮播.
     */
    private void startAutoScroll() {
        // The flag prevents double posting, so at most one delayed callback is pending.
        if (autoScrollRunnable != null && !autoScrolling) {
            autoScrolling = true;
            effectPager.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY_MS);
        }
    }

    private void stopAutoScroll() {
        // Removes the pending post. A run that is already executing checks the flag and does not
        // re-post.
        if (autoScrollRunnable != null && autoScrolling) {
            autoScrolling = false;
            effectPager.removeCallbacks(autoScrollRunnable);
        }
    }

    /**
     * Implemented by the hosting container, which closes the room panel after a purchase and
     * supplies report data.
     */
    public interface PanelListener {
        /**
         * 购买成功后关闭面板.
         */
        void onPanelDismiss();

        /**
         * 获取上报数据.
         */
        DataSuitMallRadioReportBean getRadioReportBean();
    }

    public void setPanelListener(PanelListener listener) {
        panelListener = listener;
    }

    /**
     * 按需刷新皮肤动画.
     */
    public void updateFansAnimation() {
        // Animates only while resumed and only when fans or buy records exist. Data shown before
        // resume is animated by onResume.
        if (null == skinBuyerAnimView || !isResumed()) {
            return;
        }
        if (null != suitInfo && (suitInfo.getFansNumResp() != null && suitInfo.getFansNumResp().size() > 0 || (suitInfo.getBuyRecordResp() != null && suitInfo.getBuyRecordResp().size() > 0))) {
            skinBuyerAnimView.startAnim();
        }
    }

    /**
     * 加载描述图.
     */
    private void loadDescImage(String descImageUrl) {
        // Null or repeated URLs are skipped, so swiping between pages with the same picture does
        // not reload it.
        if (descImageUrl == null || descImageUrl.equals(currentDescUrl)) {
            return;
        }

        currentDescUrl = descImageUrl;
        // Loads at the size from computeDescImageSize with a 300 ms fade.
        ImageLoader.getInstance()
                .load(descImageUrl)
                .into(descImage)
                .overrideWidth(descImageWidth)
                .overrideHeight(descImageHeight)
                .fadeDuration(300)
                .start();
    }

    @Override
    public void onPause() {
        // Stops the buyer animation and the carousel; onResume restarts both.
        super.onPause();
        stopBuyAnimation();
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefreshRecord starts true, so the first resume loads. Later resumes reload only
        // while the error view is visible.
        if (null != emptyView && View.VISIBLE == emptyView.getVisibility()) {
            needRefreshRecord = true;
        }
        if (needRefreshRecord) {
            getPresenter().loadSuitDetail(getTrackingPageName());
            needRefreshRecord = false;
        }
        // Runs after the load request, animating any data already present.
        updateFansAnimation();
        startAutoScroll();
    }

    @Override
    public void onDestroy() {
        // onDetach clears the listener again and also drops the success dialog.
        super.onDestroy();
        stopBuyAnimation();
        panelListener = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        panelListener = null;
        buyDialog = null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the new configuration's orientation; non-tablets are unaffected.
        updateBuyButtonLayout(DeviceUtils.isLandscapeConfig(newConfig));
    }

    /**
     * 平板上按图标数量调整图标列表布局.
     */
    private void updateBuyButtonLayout(boolean isLandscapeNow) {
        // Phones keep the layout from the XML and from showSuitDetail.
        if (!DeviceUtils.isTablet(getContext())) return;

        // Fresh params replace the old ones, dropping the 30dp side margins from showSuitDetail.
        // The list is 40dp tall, sits 50dp above the buy button and is centred between the parent
        // edges.
        ConstraintLayout.LayoutParams lp =
                new ConstraintLayout.LayoutParams(
                        0,
                        DensityUtils.dpToPx(getContext(), 40));

        lp.bottomMargin = DensityUtils.dpToPx(getContext(), 50);
        lp.bottomToTop = AppResources.IdRes.btn_buy;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        int suitEffectSize = 0;
        float effectItemWidth = 0;
        if (effectIconAdapter != null) {
            // Before the adapter exists the count stays 0, which leads to wrap_content.
            suitEffectSize = effectIconAdapter.getItemCount();
            effectItemWidth = effectIconAdapter.updateItemWidth();
        }
        // Six or fewer icons wrap. More icons wrap only if their total width is below the screen
        // width; otherwise width 0 stretches between the parent edges. For example, 8 icons of
        // 60px (480px on 1080px) wrap, while 20 icons (1200px) stretch.
        if (suitEffectSize <= 6) {
            lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        } else if (effectItemWidth * suitEffectSize < DensityUtils.getScreenWidth(getContext())) {
            lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = 0;
        }
        if (effectIconList != null) {
            effectIconList.setLayoutParams(lp);
        }
    }

    /**
     * panelType is read before setupViews uses it. Missing arguments leave it at 0 (mall), and the
     * presenter receives the bundle even when it is null.
     */
    private void initArguments() {
        if (getArguments() != null) {
            panelType = getArguments().getInt(KEY_PANEL_TYPE);
        }
        getPresenter().initFromBundle(getArguments());

        setupViews();
    }
}
