/*
 * Shows a user's live works as an auto-play timeline feed inside the personal page, fed by a
 * PersonalLiveWorksPresenter built from the arguments that newInstance packs. The first onResume
 * starts autoRefresh, and a RefreshEvent resets the presenter's page. When a loading pass ends
 * with data still left and the presenter has footer text, a footer item carrying that text is
 * appended. After item list updates, a playback-visibility banner header is shown or hidden from
 * the live range type and a stored preference, and a listener set by the parent receives the
 * presenter's total and live counts.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.dynamic.ui.BaseAutoPlayFeedFragment;
import com.solrino.collect.dynamic.ui.DynamicTimelinePresenter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.live.DataLiveRange;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.person.R;
import com.solrino.person.setting.liverange.LiveRangeActivity;
import com.solrino.person.utils.PersonalPrefs;
import com.solrino.unitydata.TimelineItemResp;
import app.core.ServiceLocator;
import refresh.RefreshEvent;
import page.source.PageSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalLiveWorksListFragment extends BaseAutoPlayFeedFragment implements Companion {
    private static final String TAG = "PersonalLiveWorksListFragment";
    public static String PAGE_ID = "Android_PersonalLiveWorksListFragment";

    /**
     * Set through setDataListener; while it is null, notifyDataListener does nothing.
     */
    private PersonalWorksAdapter.OnSubTabCountChangedListener dataListener;

    /**
     * Makes onResume call autoRefresh only on the first resume of this instance.
     */
    protected boolean isFirstResume = true;
    // 回放可见性banner的header view
    private View privacyBannerView;

    /**
     * 本次进入的曝光是否已经上报
     */
    private boolean bannerExposed = false;

    @Override
    public int getCurrentPosition() {
        return 9;
    }

    /**
     * Both helpers cast the presenter, so they depend on createPresenter returning a
     * PersonalLiveWorksPresenter; any other type throws ClassCastException.
     */
    private String getFooterDesc() {
        return ((PersonalLiveWorksPresenter) getPresenter()).getFooterText();
    }

    private DataLiveRange getLiveRange() {
        return ((PersonalLiveWorksPresenter) getPresenter()).getLiveRangeData();
    }

    /**
     * Arguments go through setArguments; the presenter receives them in createPresenter, and
     * getStatisticsPage reads the page id back.
     */
    public static PersonalLiveWorksListFragment newInstance(DataPersonalSubTabList subTabList, long uid, String pageId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_data_tab_resp", subTabList);
        bundle.putLong("key_uid", uid);
        bundle.putString("key_uxa_page_id", pageId);
        PersonalLiveWorksListFragment fragment = new PersonalLiveWorksListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 通知 PARENT 直播动态的数目信息
     */
    private void notifyDataListener() {
        // Reports only when a listener, an adapter and its header item all exist, passing the
        // presenter's total count first and its live count second.
        if (null != dataListener && null != getAdapter() && null != getAdapter().getHeaderItem()) {
            dataListener.onSubTabCountChanged(((PersonalLiveWorksPresenter) getPresenter()).getSubTabTotal(),
                    ((PersonalLiveWorksPresenter) getPresenter()).getSubTabLive());
        }
    }

    @Override
    protected DynamicTimelinePresenter createPresenter() {
        return new PersonalLiveWorksPresenter(getArguments());
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // Hides the inherited title bar, clears the root background, turns on load-more and gives
        // the adapter the screen width.
        titleBarContainer.setVisibility(View.GONE);
        rootLayout.setBackground(null);
        adapter.setLoadMoreEnabled(true);
        adapter.setScreenWidth(DeviceUtils.getScreenWidth());
    }

    @Override
    public PageSource getPageSource() {
        return PageSource.MINE;
    }

    @Override
    public boolean isRefreshing() {
        return true;
    }

    @Override
    public void setLoading(boolean loading) {
        // Runs the base logic first; when loading has finished, the presenter has more to load and
        // footer text is non-empty, a footer item with that text is appended.
        super.setLoading(loading);
        String footerDesc = getFooterDesc();
        if (!loading && !((PersonalLiveWorksPresenter) getPresenter()).isAllLoaded() && adapter != null && !TextUtils.isEmpty(footerDesc)) {
            TimelineItemResp footerModel = new TimelineItemResp();
            footerModel.setFooterLimitDesc(footerDesc);
            adapter.addFooterItem(footerModel);
        }
    }

    @Override
    public void autoRefresh() {
        // Marks the empty state before the base refresh begins.
        setEmptyState(true);
        super.autoRefresh();
    }

    @Override
    public View getHeaderView() {
        // Built lazily with wrap-content size and 12dp margins on the left, top and right and none
        // below. Closing hides it, sends a click event when an activity is present and stores
        // false in the preference that updateItemList checks, so it stays hidden on later updates.
        // The settings link sends the same event and opens LiveRangeActivity.
        if (privacyBannerView == null) {
            privacyBannerView = View.inflate(getContext(), R.layout.include_playback_visibility_ntfc, null);
            int margin = DensityUtils.dp2px(getContext(), 12f);
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, margin, 0);
            privacyBannerView.setLayoutParams(layoutParams);
            privacyBannerView.findViewById(R.id.iv_to_open_ntfc_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    privacyBannerView.setVisibility(View.GONE);
                    if (getActivity() == null) {
                        return;
                    }
                    sendTrackEvent(getActivity(),
                            "default",
                            "live_privacy_anner_click",
                            "1",
                            getExtraParams());
                    PersonalPrefs.put(getActivity(),
                            "is_show_play_back_visibility_tips",
                            Boolean.FALSE);
                }
            });
            privacyBannerView.findViewById(R.id.tv_to_open_ntfc_setting).setOnClickListener(new View.OnClickListener
                    () {

                @Override
                public void onClick(View v) {
                    sendTrackEvent(getActivity(),
                            "default",
                            "live_privacy_anner_click",
                            "1",
                            getExtraParams());
                    LiveRangeActivity.start(getContext());
                }
            });
        }
        return privacyBannerView;
    }

    @Override
    public View getFooterView() {
        // Inflates a new empty-feed view on each call.
        return View.inflate(getContext(), R.layout.include_empty_view_feed, null);
    }

    @Override
    public View getTitleBarView() {
        return null;
    }

    @Override
    public void showItemDetail(TimelineItemResp itemResp) {
        super.showItemDetail(itemResp);
        notifyDataListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to the share service instead of the base implementation.
        ServiceLocator.getInstance().getShareService().handleResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Runs on the main thread and only resets the presenter's paging.
        if (getPresenter() != null) {
            getPresenter().resetPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isFirstResume) {
            autoRefresh();
            isFirstResume = false;
        }
    }

    public void setDataListener(PersonalWorksAdapter.OnSubTabCountChangedListener listener) {
        dataListener = listener;
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> hashMap = new HashMap<>(2);
        if (((PersonalLiveWorksPresenter) getPresenter()).getUid() > 0) {
            hashMap.put("user", String.valueOf(((PersonalLiveWorksPresenter) getPresenter()).getUid()));
        }
        return hashMap;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // Picks the empty-view message before the base call: live range type 3 shows the
        // only-yourself-can-watch text, any other or null range the generic empty text. Returns
        // early, skipping the base call, when the adapter or its empty view is missing.
        if (adapter == null) {
            return;
        }
        View view = adapter.getEmptyView();
        DataLiveRange liveRange = getLiveRange();
        if (view == null) {
            return;
        }
        if (liveRange != null && liveRange.getType() == 3) {
            ((TextView) view.findViewById(R.id.tv_msg)).setText(getString(R.string.play_back_only_yourself_can_watch));
        } else {
            ((TextView) view.findViewById(R.id.tv_msg)).setText(getString(R.string.empty_view_text));
        }
        super.setAutoPlay(autoPlay);
    }

    private void sendTrackEvent(Context context, String category, String eventCode, String value, Map<String, String> params) {
        Analytics
                .getInstance()
                .trackEvent(context, category, eventCode)
                .setValue(value)
                .setParams(params)
                .send();
    }

    @Override
    public long getSourceType() {
        return 18005L;
    }

    @Override
    public String getStatisticsPage() {
        // Page id passed to newInstance, or null when there are no arguments.
        if (getArguments() != null) {
            return getArguments().getString("key_uxa_page_id");
        }
        return null;
    }

    @Override
    public void updateItemList(List<TimelineItemResp> itemList) {
        // Any early return here also skips notifyDataListener. The banner is shown only after the
        // presenter reports lazy loading done, the dismiss preference is still true (its default),
        // and the live range type is 3; then the exposure event with value "3" is sent once. Other
        // range types hide the banner.
        super.updateItemList(itemList);

        if (getActivity() == null) {
            return;
        }
        if (privacyBannerView == null) {
            return;
        }
        // 懒加载完成，且未关闭提示的情况下展示回放可见性banner
        if (!getPresenter().isLazyLoad()) {
            return;
        }

        if (!(Boolean) PersonalPrefs.get(getActivity(), "is_show_play_back_visibility_tips", Boolean.TRUE)) {
            return;
        }

        DataLiveRange liveRange = getLiveRange();

        if (liveRange != null && liveRange.getType() == 3) {
            privacyBannerView.setVisibility(View.VISIBLE);
            if (!bannerExposed) {
                sendTrackEvent(getActivity(),
                        "default",
                        "live_privacy_anner_show",
                        "3",
                        getExtraParams());
                bannerExposed = true;
            }
        } else {
            privacyBannerView.setVisibility(View.GONE);
        }
        notifyDataListener();
    }
}
