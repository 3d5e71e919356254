/*
 * Shows a guard ranking screen made of a title bar above a container that holds a
 * GuardRankingContainerFragment. Callers launch it through start or startWithRestMode, which pack
 * the rank tag, id array, tab index and anchor flag (and optionally a room uid and rest mode) into
 * the Intent. initContentView reads these back with defaults, inflates the layout, binds and
 * styles the views, then passes the values on to the fragment. The rank tag picks the look: 0
 * keeps skin-managed theme colors, and any other value uses white title text over a dark tab
 * background.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.melsatia.RequestInfoProvider;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.utils.JumpUtils;
import app.shared.AppConfig;
import listener.ViewClickListener;
import app.config.AppResources;

/**
 * 守护排行榜主页
 */
public class GuardRankingActivity extends BaseMVPActivity {
    /**
     * Intent extra keys shared by the launch methods and initContentView; renaming a key on one
     * side only makes the read fall back to its default.
     */
    public static final String GUARD_RANKING_TAG_KEY = "guard_ranking_tag";
    public static final String ID_LIST_KEY = "id_list";
    public static final String IS_ANCHOR_KEY = "is_anchor";
    public static final String CURRENT_NAME_KEY = "current_name";
    public static final String CURR_ROOM_UID_KEY = "curr_room_uid";
    /**
     * tab索引
     */
    public static final String TAB_INDEX_KEY = "guard_ranking_tabindex";
    public static final String REST_MODE_KEY = "guard_ranking_rest_mode";
    /**
     * title栏高度
     */
    public static final String TITLE_HEIGHT_KEY = "guard_ranking_title_height";
    /**
     * Rank tag values; MODE_NONE is the default used when no tag extra is present, and here only
     * zero versus non-zero changes the styling.
     */
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_NONE = 0;
    public static final String TAG = "Android_GuardRankingActivity";
    /**
     * Filled from the Intent in initContentView, then handed unchanged (apart from rest-mode
     * trimming of idList) to the fragment.
     */
    private int rankTag;
    //需要显示的id
    private long[] idList;
    private boolean isAnchor;
    private int tabIndex = 0;
    private long currRoomUid;
    private boolean restMode;
    protected TitleBar titleBar;
    protected View tabMask;
    protected ViewGroup tabRoot;

    /**
     * Called from initView, so rankTag must already be read from the Intent before the title bar
     * is styled.
     */
    private void initTitleBar() {
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setShowRight(View.VISIBLE);
        skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, AppResources.Color2.color_background);
        titleBar.setTiteTextView(getString(AppResources.StringRes.title_fans_rank));
        titleBar.setRightTextView(getResources().getString(AppResources.StringRes.guard_ranking_right_title));
        // Tag 0 lets the skin library recolor the texts with the theme; otherwise fixed white text
        // and a white back arrow suit the dark background.
        if (rankTag == 0) {
            skin.support.SkinResourceHelper.setTextColor(titleBar.rightTextView, AppResources.Color2.color_text);
            skin.support.SkinResourceHelper.setTextColor(titleBar.titleTextView, AppResources.Color2.color_text);
        } else {
            titleBar.rightTextView.setTextColor(getResources().getColor(AppResources.Color2.white));
            titleBar.setTitleColor(AppResources.Color2.white);
            Drawable drawable = getResources().getDrawable(AppResources.DrawableRes.icon_return_left_white);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the arrow would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleBar.backTextView.setCompoundDrawables(drawable, null,null,null);
        }
        titleBar.setRightOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // Debug builds open the staging page and release builds the production page.
                if (AppConfig.isDebug()) {
                    url = "http://staging.example/forapp/group_fans";
                } else {
                    url = "https://app.example/forapp/group_fans";
                }
                JumpUtils.openUrl(GuardRankingActivity.this, url);
            }
        });
    }

    /**
     * Launches without room uid or rest mode, so the activity reads 0L and false for those.
     */
    public static void start(Context context, int rankTag, long[] id, int tabIndex, boolean isAnchor) {
        Intent intent = new Intent(context, GuardRankingActivity.class);
        intent.putExtra(GUARD_RANKING_TAG_KEY, rankTag);
        intent.putExtra(ID_LIST_KEY, id);
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        intent.putExtra(IS_ANCHOR_KEY, isAnchor);
        // The source channel is added only when the launching context can provide one.
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }

    /**
     * 带restMode的入口
     */
    public static void startWithRestMode(Context context, int rankTag, long[] id, int tabIndex, boolean isAnchor, long roomUid, boolean restMode) {
        // Same as start but also carries the room uid and rest mode; with restMode true the id
        // array must hold at least three entries.
        Intent intent = new Intent(context, GuardRankingActivity.class);
        intent.putExtra(GUARD_RANKING_TAG_KEY, rankTag);
        intent.putExtra(ID_LIST_KEY, id);
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        intent.putExtra(IS_ANCHOR_KEY, isAnchor);
        intent.putExtra(CURR_ROOM_UID_KEY, roomUid);
        intent.putExtra(REST_MODE_KEY, restMode);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }

    @Override
    protected Presenter createPresenter() {
        // An empty anonymous lifecycle presenter, so this screen adds no presenter logic of its
        // own.
        return new BaseMvpLifecycle() {
        };
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Missing extras fall back to MODE_NONE, false, 0L and tab 0; idList stays null when
        // absent.
        if (getIntent() != null) {
            rankTag = getIntent().getIntExtra(GUARD_RANKING_TAG_KEY, MODE_NONE);
            idList = getIntent().getLongArrayExtra(ID_LIST_KEY);
            isAnchor = getIntent().getBooleanExtra(IS_ANCHOR_KEY, false);
            currRoomUid = getIntent().getLongExtra(CURR_ROOM_UID_KEY, 0L);
            tabIndex = getIntent().getIntExtra(TAB_INDEX_KEY, 0);
            restMode = getIntent().getBooleanExtra(REST_MODE_KEY, false);
            //restMode下只保留第二、三个id
            if (restMode) {
                // Keeps only indices 1 and 2, e.g. {10, 20, 30} becomes {20, 30}; fewer than three
                // entries makes this indexing throw.
                idList = new long[]{idList[1], idList[2]};
            }
        }
        setContentView(AppResources.LayoutRes.rank_activity_tablayout_container);
        // Must follow setContentView, since findViewById needs the inflated layout; it also styles
        // the title bar.
        initView();
        // The tab mask is hidden in both branches; only the tab background differs.
        if (rankTag == 0) {
            tabMask.setVisibility(View.GONE);
            skin.support.SkinResourceHelper.setBackgroundColor(tabRoot, AppResources.Color2.color_background);
        }else {
            tabMask.setVisibility(View.GONE);
            tabRoot.setBackgroundColor(getResources().getColor(AppResources.Color2.color_6000000));
        }
        // Passes every launch value, an empty string after the room uid, and the title bar's
        // height as measured at this moment.
        GuardRankingContainerFragment fragment = GuardRankingContainerFragment.newInstanceWithRoom(this, rankTag, idList, tabIndex, isAnchor, currRoomUid, "", restMode, titleBar.getHeight());
        // replace removes whatever fragment already sits in fl_container, so one container
        // fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.fl_container, fragment).commit();
    }

    private void initView() {
        titleBar = findViewById(AppResources.IdRes.tb_bar);
        tabMask = findViewById(AppResources.IdRes.tab_mask);
        tabRoot = findViewById(AppResources.IdRes.tab_root);
        initTitleBar();
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    /**
     * Fixed page name used when this screen is reported for statistics.
     */
    @Override
    public String getStatisticsPage() {
        return "live_room_guard_rank";
    }
}
