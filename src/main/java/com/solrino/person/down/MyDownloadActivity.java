/*
 * Hosts the download-list screen: the activity places one MyDownloadFragment in its container and
 * drives it from a title bar with tab and filter controls, plus a bottom bar for selection and
 * deletion. Selecting a tab sets a filter string on the fragment, rebuilds the title bar with a
 * description chosen from the fragment's downloading and completed counts, reloads the data and
 * reports a page-show event. A local broadcast receiver, registered in onCreate and removed in
 * onDestroy, refreshes those counts when a download-complete action arrives. Deletion goes through
 * a confirm dialog and DownloadFileHelper, whose finish callback refreshes the title bar, clears
 * the fragment list and resets the bottom bar.
 */
package com.solrino.person.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.threadpool.ThreadPool;
import com.solrino.collect.dbdownload.DownOptBean;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.person.R;
import com.solrino.person.view.NReferBottomBarView;
import com.solrino.person.view.NReferTitleLayout;

import analytics.AnalyticsHelper;
import logging.Logger2;
import net.melsatia.RequestInfoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDownloadActivity extends BaseActivity {

    private static final String TAG = "MyDownloadActivity";

    /**
     * Set only by createFragment, which onCreate calls when it adds the fragment; the receiver,
     * the filter listener, the bottom-bar listener and the title-bar callbacks all read it.
     */
    private MyDownloadFragment mDownFragment;

    private NReferTitleLayout mProtelTitleBar;

    private NReferBottomBarView mDeleteBottom;
    private Handler mHandler;

    /**
     * Business-type values carried by the title-bar tabs; onTabSelected maps each to a filter
     * string for the fragment: TYPE_ROOM to "0", TYPE_CAST to "1" and TYPE_SONG to "2".
     */
    protected static final int TYPE_ROOM = 1;

    // 节目
    protected static final int TYPE_CAST = 5;

    // 歌曲
    protected static final int TYPE_SONG = 7;

    /**
     * Channel that start passes under "key_source_page"; it is null when the launching context was
     * not a RequestInfoProvider, and getToken then falls back to the statistics page name.
     */
    private String mSourcePage;

    private NReferTitleLayout.FilterListener mFilterSwitchListener =
            new NReferTitleLayout.FilterListener() {

                @Override
                public void onFilterChanged(boolean isOnlyMine) {
                    // When the switch turns on, the delete bar is shown and set as the fragment's
                    // item listener so item selection reaches it. Turning it off hides the bar,
                    // clears its selection, detaches it from the fragment and resets the adapter,
                    // in that order.
                    if (isOnlyMine) {
                        MiniPlayerManager.getInstance().setPlayerPosition(500);

                        mDeleteBottom.setVisibility(View.VISIBLE);
                        mDownFragment.setItemListener(mDeleteBottom);
                    } else {
                        MiniPlayerManager.getInstance().setBottomOffset(500);

                        mDeleteBottom.setVisibility(View.GONE);
                        mDeleteBottom.reset();

                        mDownFragment.setItemListener(null);
                        mDownFragment.resetAdapter();
                    }
                }
            };

    private BroadcastReceiver downloadReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Passing -1 as the title resource makes getCountDesc use the generic
                    // description, so a finished download replaces any tab-specific wording with
                    // the default text.
                    updateTitleBar(
                            mDownFragment.getDownloadingCount(),
                            mDownFragment.getCompletedCount(),
                            -1);
                }
            };

    private BaseFragment createFragment() {
        mDownFragment = new MyDownloadFragment();
        return mDownFragment;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyDownloadActivity.class);
        // The source channel is attached only when the caller implements RequestInfoProvider;
        // otherwise the extra is absent.
        if (context instanceof RequestInfoProvider) {
            intent.putExtra(
                    "key_source_page",
                    ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }

    private void registerDownloadReceiver() {
        // Registered with LocalBroadcastManager, so only broadcasts sent through that in-process
        // manager reach the receiver.
        IntentFilter intentFilter =
                new IntentFilter("com.belvazo.novels.download.action.DOWNLOAD_COMPLETE");
        LocalBroadcastManager.getInstance(MyDownloadActivity.this)
                .registerReceiver(downloadReceiver, intentFilter);
    }

    private void unregisterDownloadReceiver() {
        LocalBroadcastManager.getInstance(MyDownloadActivity.this)
                .unregisterReceiver(downloadReceiver);
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    public void setTitleLayoutVisible(boolean visible) {
        // Does nothing until onCreate has looked up the title bar.
        if (mProtelTitleBar != null) {
            if (visible) {
                mProtelTitleBar.setRightVisibility(View.VISIBLE);
            } else {
                mProtelTitleBar.setRightVisibility(View.GONE);
            }
        }
    }

    /**
     * Each call installs a new TabSelectListener that captures renNum, finishTaskNum and
     * titleBarRes, so the count text stays fixed until the next call. A titleBarRes of -1 means
     * the generic description is used instead of a tab-specific one.
     */
    protected void updateTitleBar(int renNum, int finishTaskNum, @StringRes int titleBarRes) {
        mProtelTitleBar.setIReferProtelBarCompat(
                new NReferTitleLayout.TabSelectListener() {
                    // Built once per listener; getTabList indexes both arrays with the same i, so
                    // they must keep equal length and matching order.
                    private final int[] tabTypes = tabTypes();
                    private final int[] tabNameResIds = tabNameResIds();

                    @Override
                    public void onTabSelected(DataTabResp tab) {
                        if (mDownFragment != null) {
                            // The completed count decides, for each tab, between the
                            // with-completed wording and the no-completed wording.
                            int nowFinishTaskNum = mDownFragment.getCompletedCount();
                            int nowTitleRes = -1;
                            if (tab.getBusinessType() == TYPE_CAST) {
                                mDownFragment.setFilter("1");
                                nowTitleRes =
                                        nowFinishTaskNum > 0
                                                ? R.string.down_title_desc_cast
                                                : R.string.down_title_desc_cast_no_current;
                            } else if (tab.getBusinessType() == TYPE_SONG) {
                                mDownFragment.setFilter("2");
                                nowTitleRes =
                                        nowFinishTaskNum > 0
                                                ? R.string.down_title_desc_song
                                                : R.string.down_title_desc_song_no_current;
                            } else if (tab.getBusinessType() == TYPE_ROOM) {
                                mDownFragment.setFilter("0");
                                nowTitleRes =
                                        nowFinishTaskNum > 0
                                                ? R.string.down_title_desc_room
                                                : R.string.down_title_desc_room_no_current;
                            } else if (tab.getBusinessType() == 8) {
                                mDownFragment.setFilter(null);
                                nowTitleRes =
                                        nowFinishTaskNum > 0
                                                ? R.string.down_title_desc
                                                : R.string.down_title_desc_no_current;
                            }
                            // Re-installs the listener with the selected tab's description so
                            // getCountDesc formats the new wording; for any other type nowTitleRes
                            // stays -1, which gives the generic text.
                            updateTitleBar(
                                    mDownFragment.getDownloadingCount(),
                                    mDownFragment.getCompletedCount(),
                                    nowTitleRes);
                            mDownFragment.reloadData();
                            sendPageShowEvents("my_download_list_show", tab);
                        }
                    }

                    @Override
                    public String getCountDesc() {
                        // With completed tasks, both counts are formatted; with none, only the
                        // downloading count is passed, so the no-current string takes a single
                        // argument.
                        if (titleBarRes == -1) {
                            if (finishTaskNum > 0) {
                                return String.format(
                                        getString(R.string.down_title_desc),
                                        renNum,
                                        finishTaskNum);
                            } else {
                                return String.format(
                                        getString(R.string.down_title_desc_no_current), renNum);
                            }

                        } else {
                            if (finishTaskNum > 0) {
                                return String.format(
                                        getString(titleBarRes), renNum, finishTaskNum);
                            } else {
                                // The cut runs up to one character before the placeholder.
                                // Example: "%1$d / %2$d" has "%2$d" at index 7, so substring(0, 6)
                                // yields "%1$d /", and formatting 3 gives "3 /". This drops the
                                // placeholder, the character before it and everything after it.
                                String num_tv_str = getString(titleBarRes);
                                // 没有已完成数时去掉第二个占位符
                                if (num_tv_str.contains("%2$d")) {
                                    num_tv_str =
                                            num_tv_str.substring(
                                                    0, num_tv_str.indexOf("%2$d") - 1);
                                }
                                return String.format(num_tv_str, renNum);
                            }
                        }
                    }

                    @Override
                    public List<DataTabResp> getTabList() {

                        // The tabs are rebuilt on every call, in tabTypes order: cast, then song,
                        // then room.
                        List<DataTabResp> tabList = new ArrayList<>();
                        for (int i = 0; i < tabTypes.length; i++) {
                            DataTabResp tab = new DataTabResp();
                            tab.setName(getString(tabNameResIds[i]));
                            tab.setBusinessType(tabTypes[i]);
                            tabList.add(tab);
                        }
                        return tabList;
                    }
                });
    }

    private void sendPageShowEvents(String pageStr, DataTabResp tabResp) {
        // Reports the same show to two sinks. Analytics gets event type "7" and an optional
        // tab_type extra; AnalyticsHelper gets a fixed event name that ignores pageStr and the
        // tab.
        Map<String, String> map = new HashMap<>(2);
        if (tabResp != null) {
            map.put("tab_type", tabResp.getBizType());
        }
        Analytics.getInstance()
                .createEvent("default", pageStr)
                .setEventType("7")
                .setCurrentPage(getStatisticsPage())
                .setSourcePage(getToken())
                .setExtras(map)
                .send();

        HashMap<String, String> umMap = new HashMap<>(2);
        umMap.put("Um_Key_NowPage", getStatisticsPage());
        umMap.put("Um_Key_SourcePage", getToken());
        AnalyticsHelper.onEvent(
                this,
                "Um_Event_my_download_list_show",
                umMap);
    }

    private int[] tabNameResIds() {
        // Index-aligned with tabTypes: radio_palyer pairs with TYPE_CAST, base_music with
        // TYPE_SONG and radio_room with TYPE_ROOM.
        return new int[] {
                R.string.radio_palyer,
                R.string.base_music,
                R.string.radio_room,
        };
    }

    private int[] tabTypes() {
        return new int[] {TYPE_CAST, TYPE_SONG, TYPE_ROOM};
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    public void showDeleteDialog(List<DownOptBean> beans, boolean isManualDeleteAll) {
        // Does nothing when the fragment is missing or the list is null or empty; otherwise
        // deletion starts only after the user confirms.
        if (mDownFragment != null && beans != null && beans.size() > 0) {
            CommonUseDialog mCommonUseDialog = new CommonUseDialog(this);
            mCommonUseDialog.hideTitleView();
            mCommonUseDialog.setMessge(R.string.del_download_task_des);
            mCommonUseDialog.setConfirmBtnText(R.string.common_confirm);
            mCommonUseDialog.setCancelBtnText(R.string.common_cancel);
            mCommonUseDialog.setConfirmClickListener(
                    new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // The loading indicator stays up until DownloadFileHelper calls
                            // finish, which dismisses it.
                            showDefaultLoading();
                            Logger2.log(TAG, "showDelDialog");
                            DownloadFileHelper.getInstance()
                                    .deleteBeans(
                                            beans,
                                            new DownloadFileHelper.FinishCallback() {
                                                @Override
                                                public void finish() {
                                                    Logger2.log(TAG, "deleteSelectBeans finish");
                                                    dismissLoading();
                                                    // Counts are read from the fragment after the
                                                    // deletion and before clearDownloadList runs; -1
                                                    // restores the generic description.
                                                    updateTitleBar(
                                                            mDownFragment.getDownloadingCount(),
                                                            mDownFragment.getCompletedCount(),
                                                            -1);
                                                    // Only the bottom bar's delete path passes true, so
                                                    // only that path triggers the title bar's click.
                                                    if (isManualDeleteAll) {
                                                        if (mProtelTitleBar != null) {
                                                            mProtelTitleBar.triggerOnlyMainClick();
                                                        }
                                                    }
                                                    mDownFragment.clearDownloadList();
                                                    if (mDeleteBottom != null) {
                                                        mDeleteBottom.reset();
                                                    }
                                                }
                                            });
                        }
                    });
            mCommonUseDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_down);
        mSourcePage = getIntent().getStringExtra("key_source_page");
        mProtelTitleBar = (NReferTitleLayout) findViewById(R.id.refer_title_layout);
        mProtelTitleBar.setShowFilterSwitch(true); // 顶部显示switch
        mProtelTitleBar.setShowFilterButton(true);
        mDeleteBottom = (NReferBottomBarView) findViewById(R.id.ll_edit_group);
        mProtelTitleBar.setTitleBarContent(getString(R.string.me_my_download));
        mProtelTitleBar.setFilterSwitchListener(mFilterSwitchListener);
        // Paired with unregisterDownloadReceiver in onDestroy.
        registerDownloadReceiver();
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // selectAll returns the fragment's selected items to the bar; onDelete always passes true
        // as isManualDeleteAll.
        mDeleteBottom.setBottomSelectListener(
                new NReferBottomBarView.BottomSelectListener() {
                    @Override
                    public List<DownOptBean> selectAll(boolean isAll) {
                        return mDownFragment.takeSelectedItems(isAll);
                    }

                    @Override
                    public void onDelete(List<DownOptBean> listBeans) {
                        showDeleteDialog(listBeans, true);
                    }
                });

        // createFragment assigns mDownFragment while this argument is evaluated, so the listeners
        // set above can reach the fragment from this point on.
        getSupportFragmentManager()
                .u()
                .f(R.id.fl_down_container, createFragment())
                .q();

        // Preloading runs on the thread pool, off the main thread, so onCreate does not wait for
        // it.
        ThreadPool.getInstance()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                DownloadFileHelper.getInstance().preload();
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterDownloadReceiver();
    }

    @Override
    public String getToken() {
        // Source page for analytics: the launching channel when one was passed, otherwise this
        // screen's own statistics page name.
        return mSourcePage != null ? mSourcePage : getStatisticsPage();
    }

    @Override
    public String getStatisticsPage() {
        return "my_download_list";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume with an empty tab, so the tab_type extra comes from a fresh
        // DataTabResp rather than from the selected tab.
        sendPageShowEvents("my_download_list_show", new DataTabResp());
    }
}
