/*
 * Shows one user's dynamic feed as a tab of a personal page, on top of an auto-playing feed
 * fragment backed by PersonalDynamicPresenter. newInstance packs the uid, biz type, business type
 * and statistics page id into the arguments, and both the presenter and this fragment read them
 * back. The first load waits until the tab becomes visible. After each list update, a header tip
 * and the empty-view message are chosen from the presenter's playback visibility. When loading
 * ends on another user's page, the presenter's text is appended as a footer item, and closing the
 * tip is stored in preferences so it stays hidden.
 */
package com.solrino.person.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ServiceLocator;
import app.login2.ResultCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.dynamic.ui.BaseAutoPlayFeedFragment;
import com.solrino.collect.dynamic.ui.DynamicTimelinePresenter;
import com.solrino.data.live.DataLiveRange;
import com.solrino.person.R;
import com.solrino.person.setting.liverange.LiveRangeActivity;
import com.solrino.person.utils.PersonalPrefs;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import event.ChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import page.source.PageSource;

public class PersonalTabFragment extends BaseAutoPlayFeedFragment implements ResultCallback {
    /**
     * These argument keys are shared with PersonalDynamicPresenter, which reads UID_KEY,
     * BUSINESS_TYPE_KEY and BIZ_TYPE_KEY from the same bundle.
     */
    public static final String UID_KEY = "bundle_uid";

    public static final String BIZ_TYPE_KEY = "bundle_biz_type";

    public static final String UXA_PAGE_ID_KEY = "bundle_uxa_page_id";

    public static final String BUSINESS_TYPE_KEY = "bundle_business_type";

    /**
     * The preference is treated as true when absent and is set to false once the tip's close
     * button is pressed.
     */
    private static final String KEY_SHOW_PLAY_BACK_VISIBILITY_TIPS = "is_show_play_back_visibility_tips";

    private View playbackTipView;
    /**
     * This flag is cleared the first time the tab is visible with a presenter, so
     * setUserVisibleHint calls autoRefresh only once.
     */
    protected boolean pendingFirstLoad = true;

    private String getDynamicText() {
        // A null presenter or one of another type yields null, and the caller then treats it as
        // having no text.
        if (getPresenter() != null && getPresenter() instanceof PersonalDynamicPresenter) {
            PersonalDynamicPresenter presenter = (PersonalDynamicPresenter) getPresenter();
            return presenter.getDynamicText();
        }
        return null;
    }

    private DataLiveRange getPlaybackVisibility() {
        // This uses the same guard as getDynamicText; a null result makes the fragment fall back
        // to the default empty message and a hidden tip.
        if (getPresenter() != null && getPresenter() instanceof PersonalDynamicPresenter) {
            PersonalDynamicPresenter presenter = (PersonalDynamicPresenter) getPresenter();
            return presenter.getPlaybackVisibility();
        }
        return null;
    }

    public static PersonalTabFragment newInstance(String bizType, int businessType, long uid, String uxaPageId) {
        Bundle bundle = new Bundle();
        bundle.putString(BIZ_TYPE_KEY, bizType);
        bundle.putLong(UID_KEY, uid);
        bundle.putString(UXA_PAGE_ID_KEY, uxaPageId);
        bundle.putInt(BUSINESS_TYPE_KEY, businessType);
        PersonalTabFragment fragment = new PersonalTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public int getCurrentPosition() {
        return 9;
    }

    @Override
    public View getHeaderView() {
        if (playbackTipView == null) {
            // The tip is inflated once and reused, so later calls return the same view with the
            // same listeners.
            playbackTipView = View.inflate(getContext(),
                    R.layout.include_playback_visibility_ntfc, null);
            // The left, top and right margins get 12dp converted to pixels, and the bottom gets
            // none.
            int margin = DensityUtils.dpToPx(getContext(), 12.0F);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, margin, 0);
            playbackTipView.setLayoutParams(layoutParams);

            View viewIv = playbackTipView.findViewById(R.id.iv_to_open_ntfc_close);
            viewIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tip hides at once, but the preference is written only if an activity is
                    // still attached; otherwise it hides only for this view.
                    playbackTipView.setVisibility(View.GONE);
                    if (getActivity() == null) {
                        return;
                    }
                    PersonalPrefs.put(getActivity(), KEY_SHOW_PLAY_BACK_VISIBILITY_TIPS, false);
                }
            });

            View viewTv = playbackTipView.findViewById(R.id.tv_to_open_ntfc_setting);
            viewTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This opens the range settings screen, where the visibility behind the tip
                    // can be changed.
                    LiveRangeActivity.start(PersonalTabFragment.this.getContext());
                }
            });
        }
        return playbackTipView;
    }

    @Override
    protected DynamicTimelinePresenter createPresenter() {
        return new PersonalDynamicPresenter(getArguments());
    }

    @Override
    public void setAutoPlay(boolean b) {
        if (adapter == null) {
            return;
        }
        // The empty-view text is set before super.setAutoPlay so the message matches the latest
        // playback visibility.
        View view = adapter.getEmptyView();
        DataLiveRange range = getPlaybackVisibility();
        if (view == null) {
            return;
        }
        // Range type 3 selects the only-yourself message, and a null range or any other type falls
        // back to the default empty text.
        if (range != null && range.getType() == 3) {
            ((TextView) view.findViewById(R.id.tv_msg)).setText(getString(R.string.play_back_only_yourself_can_watch));
        } else {
            ((TextView) view.findViewById(R.id.tv_msg)).setText(getString(R.string.empty_view_text));
        }
        super.setAutoPlay(b);
    }

    @Override
    public long getSourceType() {
        return 18005L;
    }

    @Override
    public View getTitleBarView() {
        return null;
    }

    @Override
    public void updateItemList(List<TimelineItemResp> requestList) {
        // super runs first, so the list is updated even when one of the checks below stops early.
        super.updateItemList(requestList);
        if (getActivity() == null) {
            return;
        }
        // The tip view exists only after getHeaderView has been called.
        if (playbackTipView == null) {
            return;
        }
        // The tip is considered only when the presenter reports lazy loading.
        if (!getPresenter().isLazyLoad()) {
            return;
        }
        // The default is true, so the tip keeps showing until the close button has stored false.
        boolean isShow = (Boolean) PersonalPrefs.get(getActivity(), KEY_SHOW_PLAY_BACK_VISIBILITY_TIPS, true);
        if (!isShow) {
            return;
        }
        DataLiveRange range = getPlaybackVisibility();
        // This uses the same type 3 test as setAutoPlay, so the tip and the empty message agree.
        if (range != null && range.getType() == 3) {
            playbackTipView.setVisibility(View.VISIBLE);
        } else {
            playbackTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getFooterView() {
        return View.inflate(getContext(), R.layout.include_empty_view_feed, null);
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        // marginTopView is hidden only after super.bindViews has bound the views.
        marginTopView.setVisibility(View.GONE);
    }

    @Override
    public PageSource getPageSource() {
        return PageSource.MINE;
    }

    @Override
    public void setLoading(boolean isLoading) {
        super.setLoading(isLoading);
        String dynamicText = getDynamicText();
        // 如果是别人的页面
        if (!isLoading && !isSelfUser() && adapter != null && !TextUtils.isEmpty(dynamicText)) {
            TimelineItemResp itemResp = new TimelineItemResp();
            itemResp.setFooterLimitDesc(dynamicText);
            adapter.addFooterItem(itemResp);
        }
    }

    @Override
    public void onResult() {
        // The check is repeated inside the task because the view may be gone after the 200 ms
        // delay.
        if (recyclerView == null) {
            return;
        }
        // After 200 ms the list scrolls back to the top and then a refresh runs.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != recyclerView) {
                    recyclerView.scrollToPosition(0);
                }
                autoRefresh();
            }
        }, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the share service, whatever its request code.
        ServiceLocator.getInstance()
                .getShareService()
                .handleResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeEvent event) {
        if (getPresenter() == null) return;
        // Only a presenter with business type 3 resets paging on a ChangeEvent; other tabs ignore
        // the event.
        if ((getPresenter() instanceof PersonalDynamicPresenter && ((PersonalDynamicPresenter) getPresenter()).getBusinessType() == 3)) {
            getPresenter().resetPage();
        }
    }

    protected boolean isSelfUser() {
        // The uid is compared at call time, and the result is false when there are no arguments.
        return getArguments() != null && getArguments().getLong(UID_KEY) == ServiceLocator.getInstance().getAccountService().getUid();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load starts on first visibility; if the presenter is still null, the flag
        // stays set so a later visible call tries again.
        if (isVisibleToUser && pendingFirstLoad && getPresenter() != null) {
            autoRefresh();
            pendingFirstLoad = false;
        }
    }

    @Override
    public String getStatisticsPage() {
        // This returns null when there are no arguments.
        return getArguments() != null ? getArguments().getString(UXA_PAGE_ID_KEY) : null;
    }
}
