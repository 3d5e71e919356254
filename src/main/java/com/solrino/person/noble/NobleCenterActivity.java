/*
 * Shows a two-layer pager screen for member and noble tiers: a top tab pager of tier cards and a
 * bottom pager of privilege detail fragments. The static launchers put the level, room and sub
 * scene into the Intent. initContentView reads them and asks the presenter to load the tabs, then
 * binds the views and covers them with skeleton placeholders. The presenter answers through
 * showNobleTabs, which caches the data, picks the starting page, fills both adapters and writes
 * the room, tier and sub scene into the shared NobleSession singleton. Page changes keep
 * selectedIndex and NobleSession in step, a RefreshEvent reloads the same way, and onDestroy
 * releases the adapters and clears the session.
 */
package com.solrino.person.noble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bus.EventBus;
import click.ViewClickListener;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.edge.EdgeUtilsKt;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.basemodule.utils.NobleResourceUtils;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.collect.certpin.PublicKeyManager;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.RouteManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PersonHelper;
import com.solrino.person.network.data.DataNobleTabs;
import com.solrino.person.recharge.BuyVipActivity;
import com.solrino.person.recharge.MemberRightPayDialogFragment;
import com.solrino.person.view.FollowPageListener;
import com.solrino.person.view.FollowViewPager;
import com.solrino.sharedbox.analytics.radio.RadioParams;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.tablayout.KilaTabLayout;
import events.ExitEvent;
import events.FinishEvent;
import logging.Logger2;
import noblesession.NobleSession;
import net.melsatia.RequestInfoProvider;
import app.ui.FragmentProvider;
import app.ui.ParamsCallback;
import payparams.PayParams;
import refresh.RefreshEvent;
import app.core.ServiceLocator;
import ui.util.TabStyles;
import analytics.AnalyticsHelper;
import transformer.TabPageTransformer;
import transformer.ZoomPageTransformer;
import userparams.UserParamsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter view, the tab and fragment callbacks and the parameter callbacks, so
 * the presenter, both adapters and child fragments can all call back into this one screen.
 */
public class NobleCenterActivity extends BaseMVPActivity<NobleTabPresenter> implements NobleTabView,
        NobleTabsProvider, NoblePrivilegeFragment.NoblePurchaseListener, MemberPrivilegeFragment.MemberFragmentAction,
        KilaTabLayout.OnTabChangeListener, FragmentProvider, ParamsCallback {
    private static final String TAG = NobleCenterActivity.class.getSimpleName();
    private static final int DEFAULT_PAGE_INDEX = 0;
    public static final String LOG_TAG = "Android_NobleCenterActivity";
    /**
     * Extra keys written by createIntent and the start methods and read back in initData; writer
     * and reader must use the same key.
     */
    private static final String EXTRA_ROOM_ID = "room_id";
    private static final String EXTRA_MEMBER_SHOW_PAY_DIALOG = "member_show_pay_dialog";

    private static final String EXTRA_NOBLE_LEVEL_ID = "noble_level_id";
    private static final String EXTRA_ROOM_NAME = "room_name";
    private static final String EXTRA_TAG_REMIND_TEXT = "tag_remind_text";
    private static final String EXTRA_SUB_SCENE = "key_sub_scene";
    /**
     * Paired with roomId in getNobleModel; room info is exposed only when both are set.
     */
    private String roomName;
    private String tagRemindText;
    /**
     * Read from the Intent and handed to the bottom adapter when it is built, so it must be read
     * before initBottomPager runs.
     */
    private String memberShowPayDialog;
    private MemberRightPayDialogFragment memberPayDialogFragment;
    /**
     * Kept so that showNobleTabs can pass fresh login data to the dialog while it is still on
     * screen.
     */
    private NobleBuyDialogFragment nobleBuyDialogFragment;

    /**
     * 控制页面数据是否加载，本地逻辑需要。
     */
    private boolean dataLoaded;
    /**
     * Starts null and is filled by onParamsReady; getHeaders merges it with the base headers on
     * each call.
     */
    private HashMap<String, String> analyticsParams;

    /**
     * The sub scene from the Intent; saveSubScene copies it into NobleSession only while the
     * session has none.
     */
    private String subScene;

    private ImageView backImageView;
    private KilaTabLayout tabLayout;

    /**
     * 上层拖动标签页面,精美的动画展示位置
     * ===拖动动画需要:绑定FollowViewPager===
     */
    private FollowViewPager topViewPager;
    /**
     * Built once in initTopPager on the first load and given new data on every later load.
     */
    private NobleTabPagerAdapter topAdapter;
    /**
     * 下层拉动查看详情页面(特权详情等)
     * ===拖动动画需要:绑定FollowViewPager===
     */
    private FollowViewPager bottomViewPager;
    private NoblePrivilegePagerAdapter bottomAdapter;


    /**
     * Content area covered by the bottom skeleton until hideSkeletonScreen is called.
     */
    private View skeletonView;
    private SkeletonScreen topSkeletonScreen;
    private SkeletonScreen bottomSkeletonScreen;

    /**
     * 缓存数据包
     * 开通贵族时复用当前数据
     */
    private DataNobleTabs tabsData;

    /**
     * 0 when the screen was not opened from a room; getNobleModel needs a value above 0.
     */
    private long roomId;

    /**
     * trackPayShow adds the default pay channel only when the tracked id equals this value.
     */
    private final int DEFAULT_NOBLE_ID = 18;//默认贵族ID

    /**
     * 指定的贵族等级，0 表示未指定，-1 选中会员页，-2 选中贵族页
     */
    private long nobleLevelId = -1;
    /**
     * Stays -1 until a page is chosen. Once it is 0 or more, resolveInitialPosition returns it
     * unchanged, and onPageSelected updates it, so a reload keeps the page the user is on.
     */
    int selectedIndex = -1;
    /**
     * Updated by onChannelChanged.
     */
    private int lastPosition = -1;

    /**
     * 外部进入
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NobleCenterActivity.class);
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. No level
        // extra is set here, so initData reads 0, which means no tier was asked for.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Source page and headers are passed on only when the caller supplies request info.
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
            intent.putExtra("key_source_data", ((RequestInfoProvider) context).getHeaders());
        }
        context.startActivity(intent);
    }

    /**
     * 通过直播间进入
     */
    public static void startWithRoom(Context context, long nobleLevelId, long roomId, String roomName, String memberDialog, String subScene) {
        // Also adds the room id, room name and pay dialog flag; getNobleModel uses the room fields
        // later.
        Intent intent = createIntent(context, nobleLevelId, subScene);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_ROOM_NAME, roomName);
        intent.putExtra(EXTRA_MEMBER_SHOW_PAY_DIALOG, memberDialog);
        context.startActivity(intent);
    }

    public static void startWithSubScene(Context context, long nobleLevelId, String subScene) {
        // Carries only the level, the sub scene and the caller's source info.
        Intent intent = createIntent(context, nobleLevelId, subScene);
        context.startActivity(intent);
    }

    public static void startWithPayDialog(Context context, long nobleLevelId, String memberDialog, String subScene) {
        // Adds the pay dialog flag, which initData reads and initBottomPager passes to the bottom
        // adapter.
        Intent intent = createIntent(context, nobleLevelId, subScene);
        intent.putExtra(EXTRA_MEMBER_SHOW_PAY_DIALOG, memberDialog);
        context.startActivity(intent);
    }

    public static void startWithRemindText(Context context, long nobleLevelId, String tagRemindText, String memberDialog, String subScene) {
        // Adds the remind text and the pay dialog flag on top of the level and sub scene.
        Intent intent = createIntent(context, nobleLevelId, subScene);
        intent.putExtra(EXTRA_TAG_REMIND_TEXT, tagRemindText);
        intent.putExtra(EXTRA_MEMBER_SHOW_PAY_DIALOG, memberDialog);
        context.startActivity(intent);
    }

    /**
     * Unlike start, this adds no NEW_TASK flag, so a caller using a non-Activity context must add
     * it before starting.
     */
    public static Intent createIntent(Context context, long nobleLevelId, String subScene) {
        Intent intent = new Intent(context, NobleCenterActivity.class);
        intent.putExtra(EXTRA_NOBLE_LEVEL_ID, nobleLevelId);
        intent.putExtra(EXTRA_SUB_SCENE, subScene);

        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
            intent.putExtra("key_source_data", ((RequestInfoProvider) context).getHeaders());
        }
        return intent;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    protected BaseView createViewCallback() {
        // The Activity itself is the view the presenter reports to.
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Order matters: the layout is inflated first, then initData reads the extras and starts
        // loading, initView binds the views, and the skeletons go over the tab bar and content
        // until hideSkeletonScreen.
        setContentView(R.layout.activity_noble_center);
        initData();
        initView();
        initSkeleton2();
    }

    @Override
    protected NobleTabPresenter createPresenter() {
        return new NobleTabPresenter();
    }

    @Override
    public void onOpenNobleRequested(DataNoble noble) {
        // A null noble opens the buy dialog with id 0.
        nobleBuyDialogFragment = NobleBuyDialogFragment.newInstance(null != noble ? noble.getNobleId() : 0L);
        nobleBuyDialogFragment.show(getSupportFragmentManager(), NobleBuyDialogFragment.class.getName());
    }

    @Override
    public DataNobleTabs getNobleTabs() {
        // Returns null until the first showNobleTabs call has cached data.
        return tabsData;
    }


    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        // Sends the pay-show event for the tier on the current top page; it does nothing if the
        // adapter or that tier is missing.
        if (topViewPager != null) {
            if (topAdapter == null) {
                return;
            }
            DataNoble noble = topAdapter.getNoble(topViewPager.getCurrentItem());
            if (noble == null) {
                return;
            }
            long nobleId = noble.getNobleId();
            trackPayShow(nobleId);
        }
    }

    @Override
    public void showNobleTabs(DataNobleTabs data) {
        // data is dereferenced at once, so the presenter must pass a non-null result.
        this.tabsData = data;
        DataLogin dataLogin = tabsData.getUserResp();

        //预选: 选中当前贵族等级!
        int postion = resolveInitialPosition(tabsData.getNobleRespList(), dataLogin);

        //将数据推送给子界面
        setupTabs(tabsData, postion);
        // An open buy dialog gets the new login info so it matches the refreshed tabs.
        if (nobleBuyDialogFragment != null && nobleBuyDialogFragment.isVisible()) {
            nobleBuyDialogFragment.onLoginInfoLoaded(dataLogin);
        }

        // Set only after setupTabs, so the first setupTabs call still sees false and builds the
        // pagers.
        this.dataLoaded = true;
    }

    @Override
    public void onParamsReady(HashMap<String, String> met) {
        analyticsParams = RadioParams.mergeParams(analyticsParams, met);
    }

    @Override
    public void showGoodsDialog(List<DataGoods> goodsRespList, String goodsType) {
        // A null or empty goods list is only logged, and nothing is launched.
        if (null == goodsRespList || 0 == goodsRespList.size()) {
            Logger2.log(TAG, " goodsRespList size = 0");
            return;
        }
        // Runs before the session's sub scene is read, so the launch gets the Intent's sub scene
        // when the session had none.
        saveSubScene();
        BuyVipActivity.launch(this, 0, true, NobleSession.getInstance().getSubScene(), "", false, "");
    }

    @Override
    public void onNobleGuideClick() {
        // findUserNobleIndex gives -1 only when no data is loaded; in every other case the pager
        // moves to the user's tier or to page 1.
        int position = findUserNobleIndex();
        if (-1 != position) {
            topViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onChannelChanged(int channel) {
        lastPosition = channel;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // The merged map is copied into a new HashMap before PayParams adds the pay fields to it.
        HashMap<String, String> headers = new HashMap<>(RadioParams.mergeParams(analyticsParams, super.getHeaders()));
        PayParams.fillPayParams(this, NobleSession.getInstance().getSubScene(), headers);
        return headers;
    }

    @Override
    public String getStatisticsPage() {
        return "member_and_noble";
    }

    /**
     * 根据用户的贵族标识与列表进行对比，预选处在第几页
     *
     * @return position，没有获取到值返回-1
     * 因内容很少，至少是非贵族，不考虑，找不到的情况(用户有贵族，而列表缺没有)
     */
    private int resolveInitialPosition(List<DataNoble> nobleRespList, DataLogin dataLogin) {
        // A page already chosen by the user or by an earlier call wins over every rule below.
        if (selectedIndex >= 0) {//找到系统自带，不修改
            return selectedIndex;
        } else if (dataLogin == null && nobleLevelId == -2) {
            selectedIndex = 1;
            return selectedIndex;
        }

        // Level 0 means no tier was requested, so the choice follows the user's own status.
        if (0 == nobleLevelId) {
            if (null == nobleRespList || 0 >= nobleRespList.size()) {
                return selectedIndex;
            }
            // With a single entry there is nothing to match, so index 0 is chosen.
            if (1 == nobleRespList.size()) {
                selectedIndex = 0;
            } else {
                // Without login data there is nothing to compare against, and -1 is returned.
                if (null == dataLogin) {
                    return selectedIndex;
                }
                DataNoble userNoble = dataLogin.getUserNobleResp();
                DataNoble data;
                //遍历找到相同的贵族
                for (int i = 0; i < nobleRespList.size(); ++i) {
                    data = nobleRespList.get(i);
                    // Noble users and users under renew protection select the entry with their own
                    // noble id. KVip users select the first non-noble entry, and all other users
                    // select the first noble entry.
                    if ((dataLogin.isNobleUser() ||dataLogin.isNobleRenewProtect()) && userNoble != null) {
                        if (data.getNobleId() == userNoble.getNobleId()) {
                            selectedIndex = i;
                            break;
                        }
                    } else if (dataLogin.isKVipUser()) {
                        if (!data.isNoble()) {
                            selectedIndex = i;
                            break;
                        }
                    } else if (data.isNoble()){
                        selectedIndex = i;
                        break;
                    }
                }
            }
        } else {
            // A specific level was requested: -1 asks for the member page, -2 for the noble page,
            // and any other value is a noble id.
            if (null == nobleRespList || 0 >= nobleRespList.size()) {
                return selectedIndex;
            }
            DataNoble noble;
            if (1 == nobleRespList.size()) {
                selectedIndex = 0;
            } else {
                // For example, with list [member, noble id 5, noble id 7] and level 7 the loop
                // stops at i = 2; level -1 gives 0. A level with no match leaves selectedIndex at
                // -1.
                for (int i = 0; i < nobleRespList.size(); ++i) {
                    noble = nobleRespList.get(i);
                    if (nobleLevelId == -1 && !noble.isNoble()) {
                        selectedIndex = i;
                        break;
                    } else if (nobleLevelId == -2 && noble.isNoble()) {
                        selectedIndex = i;
                        break;
                    } else if (nobleLevelId == noble.getNobleId()) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }
        return selectedIndex;
    }


    /**
     * 初始化贵族页面
     * 首次加载时初始化Tab与ViewPager，再次加载时刷新数据
     */
    private void setupTabs(DataNobleTabs data, int initialIndex) {
        //分离出系列贵族信息包含子项目，每个对应页面

        List<DataNoble> nobleRespList = data.getNobleRespList();
        DataLogin dataLogin = data.getUserResp();

        // Tab settings and the pager build run only before the first load; later loads reuse the
        // same adapters.
        if (!dataLoaded) {
            tabLayout.setTabMode(0);
            tabLayout.setTabGravity(1);
            tabLayout.setNeedSwitchAnimation(true);
            tabLayout.setIndicatorWidthWrapContent(false);
            initTopPager();
            initBottomPager();
        }

        // Indicator style is applied on every load, 22dp by 1dp in the color_FFDDA0 color.
        TabStyles.applyIndicatorStyle(
                tabLayout,
                ClientStatusChecker.getInstance().is14(),
                true,
                false,
                DensityUtils.dpToPx(22),
                DensityUtils.dpToPx(1),
                0,
                0,
                R.color.color_FFDDA0
        );


        // Both adapters get the new list. The bottom one also gets roomId so the privilege pages
        // know the room.
        topAdapter.setData(nobleRespList, dataLogin);
        bottomAdapter.setData(nobleRespList, dataLogin, roomId);

        // On a reload the existing fragments are refreshed so they show the new data.
        if (dataLoaded) {
            bottomAdapter.refreshFragments();
        }
        //将Tablayout与viewpager绑定
        tabLayout.setupWithViewPager(topViewPager);


        // A single non-noble tab gets the text layout and title style, a new tab mode, no
        // indicator and a 56dp right margin. For example, at density 3 that margin is 168px.
        if (tabLayout.getTabCount() == 1) {
            DataNoble noble = nobleRespList.get(0);
            if (noble != null && !noble.isNoble()) {//非贵族
                KilaTabLayout.Tab tab = tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.setCustomView(R.layout.tab_noble_text);
                    styleTabTitle(tab);
                }
                tabLayout.setTabMode(1);
                tabLayout.setSelectedTabIndicatorHeight(0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
                lp.rightMargin = (int) (DensityUtils.density * 56);
            }
        } else {
            // With several tabs, each gets the text layout, but styleTabTitle is not applied.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                KilaTabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(R.layout.tab_noble_text);
                }
            }
        }
        tabLayout.refreshTabs();
        //选中初始页面
        topViewPager.setCurrentItem(initialIndex);
        topAdapter.setSelectedPosition(initialIndex);

        // The id at the starting page is stored in the session as both the level id and the noble
        // id.
        long nobleId = getPresenter().getNobleIdAt(nobleRespList, initialIndex);
        saveSubScene();
        NobleSession.getInstance()
                .setRoomId(roomId)
                .setNobleLevelId(nobleId)
                .setNobleId(nobleId);

        // The session tracker is attached only when the starting page is past index 0 and is
        // detached otherwise.
        if (initialIndex > 0) {
            NobleSession.getInstance().getTracker(0).attachTo(this);
        } else {
            NobleSession.getInstance().getTracker(0).detachFrom(this);
        }

    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {
    }

    private void styleTabTitle(KilaTabLayout.Tab tab) {
        // Only the default and light text styles change the title. Both use 17sp bold, and when
        // both flags are set the default color wins.
        boolean defaultStyle = ClientStatusChecker.getInstance().isDefaultTextStyle();
        boolean lightStyle = ClientStatusChecker.getInstance().isLightTextStyle();
        if (!(defaultStyle || lightStyle)) {
            return;
        }
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView title = view.findViewById(android.R.id.text1);
        if (title == null) {
            return;
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        if (defaultStyle) {
            title.setTextColor(ResourceUtils2.getColor(R.color.color_text));
        } else {
            title.setTextColor(ResourceUtils2.getColor(R.color.color_F3EFE6));
        }
        title.setTypeface(null, Typeface.BOLD);
    }

    /**
     * 初始化topViewPager，并与bottomViewPager联动
     */
    private void initTopPager() {
        topAdapter = new NobleTabPagerAdapter(this);
        topViewPager.setAdapter(topAdapter);
        topViewPager.setPageTransformer(false, new TabPageTransformer(tabLayout));
        // The listener is given bottomViewPager, so moves on the top pager reach the bottom one.
        topViewPager.addOnPageChangeListener(new FollowPageListener(bottomViewPager) {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The highlighted position follows the scroll before the base listener handles the
                // offset.
                topAdapter.setSelectedPosition(position);
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Records the page for later reloads, makes sure the sub scene is set, stores the
                // page's noble id in the session and starts that card's animation.
                super.onPageSelected(position);
                selectedIndex = position;
                saveSubScene();
                NobleSession session = NobleSession.getInstance();
                session.setNobleId(getPresenter().getNobleIdFromTabs(tabsData, position));
                playNobleLottie(position);
            }

        });

    }

    private void playNobleLottie(int position) {
        if (null == topAdapter) {
            return;
        }
        View itemView = topAdapter.getItemView(position);
        DataNoble dataNoble = topAdapter.getNoble(position);
        if (null == itemView || null == dataNoble) {
            return;
        }
        View view = itemView.findViewById(R.id.iv_image);
        if (view instanceof LocalLottieAnimationView) {
            LocalLottieAnimationView lavImage = (LocalLottieAnimationView) view;
            // The tag marks a card whose animation was already started, so selecting the page
            // again does not restart it.
            Object tag = lavImage.getTag(R.id.person_noble_center_has_set_lottie_anim);
            if (tag instanceof Boolean && (Boolean) tag) {
                return;
            }
            // The static image is cleared before the Lottie animation starts, and the tag is set
            // only when the animation is supported.
            if (NobleResourceUtils.isSupportLottie(dataNoble.getPicLottieId())) {
                lavImage.setImageDrawable(null);
                lavImage.startLocalLottieAnimation(dataNoble.getPicLottieId(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }
                }, true);
                lavImage.setTag(R.id.person_noble_center_has_set_lottie_anim, true);
            }
        }
    }

    /**
     * 初始化bottomViewPager，并与topViewPager联动
     */
    private void initBottomPager() {
        // The pay dialog flag from the Intent goes to the adapter, and this Activity gets the
        // purchase and member actions from the fragments.
        bottomAdapter = new NoblePrivilegePagerAdapter(getSupportFragmentManager(),memberShowPayDialog);
        bottomAdapter.setListener(this);
        bottomViewPager.setAdapter(bottomAdapter);
        bottomViewPager.setPageTransformer(false, new ZoomPageTransformer());
        // Mirrors initTopPager: moves on the bottom pager are passed to topViewPager.
        bottomViewPager.addOnPageChangeListener(new FollowPageListener(topViewPager) {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
    }

    private void initSkeleton2() {
        // Each skeleton uses its own placeholder layout in the color_DCDCDC color;
        // hideSkeletonScreen removes both once data arrives.
        topSkeletonScreen = Skeleton.bind(tabLayout)
                .load(R.layout.person_skeleton_layout_noble_center_tablayout)
                .color(R.color.color_DCDCDC)
                .show();

        bottomSkeletonScreen = Skeleton.bind(skeletonView)
                .load(R.layout.person_skeleton_layout_member_privilege)
                .color(R.color.color_DCDCDC)
                .show();
    }

    ViewClickListener onBackClickListener = new ViewClickListener() {
        @Override
        public void onSingleClick(View view) {
            // The id check means the listener acts only for the back image.
            if (view.getId() == R.id.iv_back) {
                onBackPressed();
            }
        }
    };

    private void initView() {
        backImageView = findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.mTabLayout);
        topViewPager = findViewById(R.id.top_noble_pager);
        bottomViewPager = findViewById(R.id.bottom_noble_pager);
        skeletonView = findViewById(R.id.content_skeleton);
        View rootView = findViewById(R.id.rootView);

        // Keeps up to two pages on each side alive in both pagers, and each pager is given the
        // other as its follower.
        topViewPager.setOffscreenPageLimit(2);
        bottomViewPager.setOffscreenPageLimit(2);
        topViewPager.setFollowPager(bottomViewPager);
        bottomViewPager.setFollowPager(topViewPager);

        backImageView.setOnClickListener(onBackClickListener);
        tabLayout.addOnTabChangeListener(this);
        // The root gets padding for the navigation bar, and the back button and tab bar get
        // margins for the status bar.
        EdgeUtilsKt.applyNavigationBarPadding(rootView);
        EdgeUtilsKt.applyStatusBarMargin(backImageView);
        EdgeUtilsKt.applyStatusBarMargin(tabLayout);
        // Runs at view setup, before any tab data arrives, so it reads the login cached in
        // LoginInfoManager.
        trackShow();
    }

    private void trackShow() {
        String nobleName = getResources().getString(R.string.value_noble_normal);
        DataLogin loginInfo = LoginInfoManager.getInstance().getDataLogin();
        // The id is -2 by default, -1 for KVip users, and the user's noble id for noble users who
        // have noble data.
        long nobleId = -2;//统计判断用
        long uid = 0;
        if (null != loginInfo) {
            uid = loginInfo.getUid();
            if (loginInfo.isNobleUser()) {
                DataNoble noble = loginInfo.getUserNobleResp();
                if (null != noble) {
                    nobleId = noble.getNobleId();
                    nobleName = noble.getName();
                }
            } else if (loginInfo.isKVipUser()) {
                nobleName = getResources().getString(R.string.value_noble_member);
                nobleId = -1;
            }
        }
        Map<String, String> map = new HashMap<>(3);
        map.put("uid", String.valueOf(uid));
        map.put("user_noble_id", String.valueOf(nobleId));
        map.put("user_noble_name", nobleName);
        AnalyticsHelper.track(this, "show_member&noble_center", map);
    }

    private void trackPayShow(long nobleId) {
        // tabsData is read without a null check, so this must run only after showNobleTabs has
        // cached data.
        HashMap<String, String> params = UserParamsHelper.buildUserParams(tabsData.getUserResp());
        if (ServiceLocator.getInstance().getAccountService() != null) {
            params.put("user", String.valueOf(ServiceLocator.getInstance().getAccountService().getUid()));
        }
        params.put("nobleId", String.valueOf(nobleId));
        if (nobleId == DEFAULT_NOBLE_ID) {
            // The pay channel is either the fixed value when RouteManager is enabled or the one
            // from PersonHelper.
            int defaultPayChannel = RouteManager.getInstance().isEnabled() ? 15 : PersonHelper.getDefaultPayChannel(this);
            params.put("defaultpayChannel", String.valueOf(defaultPayChannel));
        }
        String subSceneTemp = NobleSession.getInstance().getSubScene();
        // An empty sub scene is left out of the parameters.
        if (!TextUtils.isEmpty(subSceneTemp)) {
            params.put("subScene", subSceneTemp);
        }

        // Pay parameters are merged in only when the map is non-null and not empty.
        Map<String, String> payParams = PayParams.buildPayParams(this, subSceneTemp);
        if (null != payParams && !payParams.isEmpty()) {
            params.putAll(payParams);
        }

        // Sent as event type 7 under this screen's statistics page, with the Activity's token.
        Analytics.getInstance().addParam("pay_amount", "member_and_noble_show")
                .setPage(this.getStatisticsPage())
                .setEventType("7")
                .setParams(params)
                .setToken(getToken())
                .send();
    }

    private void initData() {
        // A missing level extra reads as 0 (none requested), which replaces the field's -1 initial
        // value.
        nobleLevelId = getIntent().getLongExtra(EXTRA_NOBLE_LEVEL_ID, 0);
        roomId = getIntent().getLongExtra(EXTRA_ROOM_ID, 0L);
        roomName = getIntent().getStringExtra(EXTRA_ROOM_NAME);
        tagRemindText = getIntent().getStringExtra(EXTRA_TAG_REMIND_TEXT);
        memberShowPayDialog = getIntent().getStringExtra(EXTRA_MEMBER_SHOW_PAY_DIALOG);
        subScene = getIntent().getStringExtra(EXTRA_SUB_SCENE);


        // Starts the tab load that ends in showNobleTabs; the public key fetch runs asynchronously
        // beside it.
        getPresenter().loadNobleTabs();
        Logger2.log(TAG, "initData roomId = " + roomId);
        PublicKeyManager.Companion.getInstance().fetchPublicKeyAsync();

    }

    @Override
    public void onBackPressed() {
        // Back only finishes the Activity, with no other handling.
        finish();
    }


    @Override
    public void onDestroy() {
        // Locals keep the adapters while the fields are cleared. The bottom adapter is released
        // first, then both pagers lose their listeners and views, then the top adapter is
        // released.
        NobleTabPagerAdapter topAdapter1 = this.topAdapter;
        NoblePrivilegePagerAdapter adapter = this.bottomAdapter;
        if (adapter != null) {
            adapter.release();
        }
        if (null != topViewPager) {
            topViewPager.clearOnPageChangeListeners();
            topViewPager.removeAllViews();
            topViewPager = null;
        }
        if (null != bottomViewPager) {
            bottomViewPager.clearOnPageChangeListeners();
            bottomViewPager.removeAllViews();
            bottomViewPager = null;
        }
        if (null != topAdapter1) {
            topAdapter1.release();
            topAdapter = null;
        }

        if (null != adapter) {
            bottomAdapter = null;
        }

        // After the base teardown, other screens get an ExitEvent and the shared NobleSession is
        // cleared for the next visit.
        super.onDestroy();
        EventBus.post(new ExitEvent());
        NobleSession.getInstance().clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Reloads through the presenter; showNobleTabs then refreshes the fragments and keeps
        // selectedIndex.
        getPresenter().loadNobleTabs();
    }

    @Override
    public void hideSkeletonScreen() {
        // Each skeleton is hidden only if it was created.
        if (null != topSkeletonScreen) {
            topSkeletonScreen.hide();
        }
        if (null != bottomSkeletonScreen) {
            bottomSkeletonScreen.hide();
        }
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    private void saveSubScene() {
        // Fills the session only while it is empty. For example, session "" with extra "x" becomes
        // "x", while session "y" stays "y".
        if (TextUtils.isEmpty(NobleSession.getInstance().getSubScene()) && !TextUtils.isEmpty(subScene)) {
            NobleSession.getInstance().setSubScene(subScene);
        }
    }

    /**
     * Returns -1 only when no data is loaded. It returns the index of the user's own tier when
     * that tier is found, and 1 for a missing login, a missing list, a non-noble user or no match.
     */
    private int findUserNobleIndex() {
        if (tabsData == null) {
            return -1;
        } else {
            DataLogin userInfo = tabsData.getUserResp();
            if (userInfo == null) {
                return 1;
            } else {
                DataNoble noble = userInfo.getUserNobleResp();
                if (userInfo.isNobleUser() && noble != null) {
                    List<DataNoble> nobleInfoList = tabsData.getNobleRespList();
                    if (nobleInfoList == null) {
                        return 1;
                    }
                    for (int i = 0; i < nobleInfoList.size(); ++i) {
                        if (noble.getNobleId() == nobleInfoList.get(i).getNobleId()) {
                            return i;
                        }
                    }
                }
                return 1;
            }
        }
    }

    @Override
    public NobleRoomInfo getNobleModel() {
        // Room info exists only for a positive room id with a non-empty name; otherwise null is
        // returned.
        if (roomId > 0 && !TextUtils.isEmpty(roomName)) {
            NobleRoomInfo nobleRoomInfo = new NobleRoomInfo();
            nobleRoomInfo.setRoomId(roomId);
            nobleRoomInfo.setRoomName(roomName);
            return nobleRoomInfo;
        }
        return null;
    }

    @Override
    public BaseFragment getFragment() {
        BaseFragment fragment = null;
        // Any exception, such as bottomViewPager being null after onDestroy, is caught and null is
        // returned.
        try {
            int position = bottomViewPager.getCurrentItem();
            if (null != bottomAdapter) {
                fragment = bottomAdapter.getItem(position);
            }
        } catch (Exception e) {
        }
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

}
