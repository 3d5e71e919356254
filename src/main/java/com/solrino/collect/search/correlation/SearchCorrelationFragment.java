/*
 * Shows search suggestions under a search box. The host passes typed text to setKeyword, the
 * presenter runs the search and answers through showResults or clearResults, and row taps come
 * back through the adapter listener methods. Input that arrives before the first onResume is only
 * stored, then replayed by applyPendingInput once isCreateEnd is true. Each click handler looks up
 * its row, opens a destination through a jump service, passes the tapped word to the host and asks
 * the presenter to report the click with a 1-based rank among data rows. Two exposure trackers
 * watch the list and forward what they see to the host and presenter.
 */
package com.solrino.collect.search.correlation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.common.BizType;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataWatchProgressInfoResp;
import com.solrino.data.read.Book;
import com.solrino.data.search.DataSearchCorrelationResp;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.unitydata.DataGoodsProductResp;

import app.config.AppConstants;
import app.config.R;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import click.ViewClickListener;

import java.util.List;

import decoration.SpaceItemDecoration;

/**
 * 搜索关联
 */
public class SearchCorrelationFragment
        extends BaseMVPFragment<SearchCorrelationPresenter>
        implements CorrelationResultCallback,
        SearchCorrelationAdapter.CorrelationItemListener,
        ExposureHelper.ExposureCallback,
        ExposureTracker.ExposureListener {


    private SearchCorrelationAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Pixel gap handed to SpaceItemDecoration. It is computed in initPresenter, which
     * createContentView runs before initRecyclerView, so it is already set when the decoration is
     * built.
     */
    private int itemSpacing;
    private ConstraintLayout container;
    private TextView personSearchHint;
    // 重复输入关键字时，过滤请求
    private String oldKeyword;

    /**
     * Host callbacks. The field may be null, so every use is guarded, and onDestroy clears it so
     * that late clicks or exposure events skip the host.
     */
    private SearchCorrelationView listener;

    /**
     * Built on the activity with this fragment as callback, and released and nulled in onDestroy.
     */
    private ExposureHelper exposureHelper;
    /**
     * Bound to the RecyclerView in createContentView and refreshed after each new result list.
     */
    private ExposureTracker analyticsHelper;
    /**
     * Becomes true on the first onResume. Until then setKeyword and setPersonHint only store
     * their input, because the views and presenter state are not ready.
     */
    private boolean isCreateEnd;
    /**
     * Set when setKeyword or setPersonHint is called before the first onResume. onResume replays
     * stored input only when this is set, and applyPendingInput clears it again.
     */
    private boolean isPendingUpdateSearchKeyword;
    /**
     * Latest keyword given to setKeyword, stored even when no search runs. showResults uses it
     * for highlighting and onPlayLetClick uses it for the scene.
     */
    private String pendingKeyword;
    /**
     * Latest text given to setPersonHint. It is replayed on the first resume when non-empty.
     */
    private String pendingPersonSearchKeyword;

    /**
     * Null-safe because the tracker only exists after createContentView. showResults calls this
     * after swapping data so exposure is measured against the new rows.
     */
    private void refreshExposure() {
        if (analyticsHelper == null) {
            return;
        }
        analyticsHelper.refresh();
    }

    /**
     * Null when the adapter is not built yet. Callers also treat a null item from the adapter as
     * nothing to do.
     */
    private DataSearchCorrelationResp getResultItem(int position) {
        if (adapter == null) {
            return null;
        }
        return adapter.getItem(position);
    }

    /**
     * Needs recyclerView from initViews and itemSpacing from initPresenter, so it must run after
     * both.
     */
    private void initRecyclerView() {
        adapter = new SearchCorrelationAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing));
    }

    private void initPresenter() {
        itemSpacing = DensityUtils.dip2px(getContext(), 110f);
        // Passes the listener value held at this moment. A later setListener call does not reach
        // the presenter through this call.
        getPresenter4().setCorrelationView(listener);
    }

    /**
     * This fragment receives the tracker's exposure callbacks for the list found by initViews.
     */
    private void initAnalytics() {
        analyticsHelper = new ExposureTracker();
        analyticsHelper.setExposureListener(this);
        analyticsHelper.bindRecyclerView(recyclerView);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order below matters: itemSpacing and recyclerView must exist before the exposure helpers
        // and the adapter use them. Inflating with a null parent means the layout params of the
        // root in the XML are not applied here.
        View view = inflater.inflate(R.layout.fragment_search_correlation, null);
        initPresenter();
        initViews(view);
        ensureContext();
        initExposureHelper();
        initAnalytics();
        initRecyclerView();
        return view;
    }

    private void ensureContext() {
        getContext();
    }

    /**
     * The scroll listener added here tells the host when the user starts dragging the list.
     */
    private void initExposureHelper() {
        exposureHelper = new ExposureHelper(getActivity());
        exposureHelper.setCallback(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The host is told only when a touch drag starts, not on fling settling or
                // scrollToPosition.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getCorrelationListener(SearchCorrelationFragment.this) != null) {
                    getCorrelationListener(SearchCorrelationFragment.this).onListDragging();
                }
            }
        });
    }

    private void initViews(View mContentView) {
        container = mContentView.findViewById(R.id.container);
        recyclerView = mContentView.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        personSearchHint = mContentView.findViewById(R.id.person_search_hint);

        // Only when this flag is true is the hint shown and clickable. Its color depends on is14,
        // and a tap passes "2" to the host's person-search callback.
        if (AppConstants.FLAG_TRUE_ALIAS3){
            personSearchHint.setTextColor(ContextCompat.getColor(getContext(),
                    ClientStatusChecker.getInstance().is14()
                            ? R.color.color_9D46F9 : R.color.app_main_color));
            personSearchHint.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (getCorrelationListener(SearchCorrelationFragment.this) != null) {
                        getCorrelationListener(SearchCorrelationFragment.this).onPersonSearchClick("2");
                    }
                }
            });
            personSearchHint.setVisibility(View.VISIBLE);
        } else {
            personSearchHint.setVisibility(View.GONE);
        }
        // is14 clients also get a tinted page background.
        if (ClientStatusChecker.getInstance().is14()) {
            mContentView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_FCF7FF, null));
        }

        // is801 and is802 clients give the hint a 24 dp bottom margin. The instanceof check
        // applies it only when the hint sits in a ConstraintLayout.
        if (ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802()) {
            ViewGroup.LayoutParams marginParam = personSearchHint.getLayoutParams();
            if (marginParam instanceof ConstraintLayout.LayoutParams){
                ((ConstraintLayout.LayoutParams) marginParam).bottomMargin= com.solrino.sharedbox.utils.DensityUtils.dp2px(24);
                personSearchHint.setLayoutParams(marginParam);
            }
        }

    }

    /**
     * Hands the tapped text to the host. Once onDestroy has cleared the listener, this does
     * nothing.
     */
    private void recordClickWord(String word) {
        if (listener == null) {
            return;
        }
        listener.onWordClick(word);
    }

    @Override
    protected SearchCorrelationPresenter createPresenter() {
        return new SearchCorrelationPresenter();
    }

    /**
     * Returns an empty string when there is no presenter. Otherwise it returns the presenter's
     * keyword, not pendingKeyword.
     */
    public String getSearchKeyword() {
        if (getPresenter4() == null) {
            return "";
        }
        return getPresenter4().getKeyword();
    }

    /**
     * 更新搜索关键字
     */
    public void setKeyword(String newKeyword) {

        this.pendingKeyword = newKeyword;
        // Before the first onResume the keyword is only stored. onResume replays it through
        // applyPendingInput.
        if (!isCreateEnd) {
            isPendingUpdateSearchKeyword = true;
            return;
        }

        //搜索框内容变化时才搜索，并设置人设文本
        if (newKeyword != null && !newKeyword.equals(oldKeyword)) {
            setPersonHint(newKeyword);
            scrollToTop();
            // The skeleton is shown before the request is sent, so the list shows loading while
            // the presenter works.
            showLoading(true);
            getPresenter4().searchCorrelation(newKeyword);
            oldKeyword = newKeyword;
        }
    }

    @Override
    public void onPlayLetClick(int position) {
        DataSearchCorrelationResp item = getResultItem(position);
        if (item == null) {
            return;
        }
        DataMultimediaPlayLetBean playLetBean = item.getMultimediaResp();
        if (playLetBean == null) {
            return;
        }
        // The scene carries the latest keyword from setKeyword plus the tapped drama's id and sub
        // type. The scene number is fixed.
        DataLocalBlackScene scene = DataLocalBlackScene.Builder
                .with()
                .setKeyword(pendingKeyword)
                .setScene(36)
                .setSubType(playLetBean.getSubType())
                .setDramaId(playLetBean.getId())
                .build();
        JumpServiceHub.getInstance().getVideoJumpService().jumpToContentCover(getContext(), scene);
        // The reported rank is position - headerCount + 1. With one header, the first data row
        // sits at position 1 and reports rank 1. The other handlers compute their rank the same
        // way.
        getPresenter4().reportPlayLetClick(
                item.getBizType(),
                playLetBean.getId(),
                position - adapter.getHeaderCount() + 1
        );
    }

    @Override
    protected CorrelationResultCallback createViewCallback() {
        return this;
    }

    @Override
    public void onNovelClick(int position) {
        if (adapter == null) {
            return;
        }
        DataSearchCorrelationResp item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        Book bookBean = item.getNovelV2Resp();
        if (bookBean == null) {
            return;
        }
        JumpServiceHub.getInstance().getReaderJumpService().jumpToBook(getContext(), bookBean);
    }

    public void showLoading(boolean show) {
        // Builds the skeleton on first use; if it still does not exist afterwards, the call does
        // nothing. Passing false hides it through hideSkeletonScreen.
        if (skeletonScreen == null) {
            initSkeleton();
        }
        if (skeletonScreen != null) {
            if (show) {
                skeletonScreen.show();
            } else {
                hideSkeletonScreen();
            }
        }
    }

    @Override
    public void clearResults() {
        if (adapter == null) {
            return;
        }
        adapter.clearData();
        // Resetting oldKeyword lets the next setKeyword with the same text search again instead of
        // being filtered out.
        oldKeyword = null;
    }

    public void setListener(SearchCorrelationView listener) {
        this.listener = listener;
    }

    @Override
    public void onWordBarClick(int position) {
        if (adapter == null || adapter.getItem(position) == null) {
            return;
        }
        DataSearchCorrelationResp item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        String keyword = item.getWordBar();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // Selecting the word, recording it and reporting the click all happen only while a host
        // listener is attached. Here the rank is sent as a string.
        if (listener != null) {
            listener.onWordBarSelected(keyword);
            recordClickWord(keyword);
            getPresenter4().reportWordBarClick(keyword,
                    String.valueOf(position - adapter.getHeaderCount() + 1)
            );
        }
    }

    /**
     * 设置搜索框提示信息
     */
    public void setPersonHint(String keyword) {
        this.pendingPersonSearchKeyword = keyword;
        // Before the first resume the keyword is stored and a replay is flagged. After that it is
        // formatted into the person_search_hint string.
        if (!isCreateEnd) {
            isPendingUpdateSearchKeyword = true;
            return;
        }
        personSearchHint.setText(String.format(getContext().getString(R.string.person_search_hint), keyword));
    }


    @Override
    public void showResults(List<DataSearchCorrelationResp> list) {
        if (adapter == null) {
            return;
        }
        // Set before the data so rows bound by setDataList highlight against the current keyword.
        adapter.setKeyword(pendingKeyword);
        // A null list empties the adapter without refreshing exposure. A non-null list replaces
        // all rows and never appends.
        if (list == null) {
            adapter.clearData();
            return;
        }
        adapter.clearData();
        adapter.setDataList(list);
        refreshExposure();
    }

    @Override
    public void onPoiClick(int position) {
        DataSearchCorrelationResp item = getResultItem(position);
        if (item == null) {
            return;
        }
        DataPOISimpleResp poiResp = item.getPoiResp();
        if (poiResp == null) {
            return;
        }

        // is11 clients open the POI's app jump URL and all other clients open its H5 URL. Either
        // way the POI name is recorded and the click reported with its rank.
        if(ClientStatusChecker.getInstance().is11()){
            JumpUtils.jumpByUrl(getContext(), poiResp.getJumpUrl());
        }else {
            JumpUtils.jumpByUrl(getContext(), poiResp.getJumpUrlH5());
        }
        recordClickWord(poiResp.getName());
        getPresenter4().reportPoiClick(poiResp, position - adapter.getHeaderCount() + 1);
    }

    @Override
    public void onGoodClick(int position) {
        DataSearchCorrelationResp item = getResultItem(position);
        if (item == null) {
            return;
        }
        DataGoodsProductResp goodsResp = item.getGoodsResp();
        if (goodsResp == null) {
            return;
        }

        // is11 picks the goods app schema URL; any other client gets the plain schema URL.
        if(ClientStatusChecker.getInstance().is11()){
            JumpUtils.jumpByUrl(getContext(),goodsResp.getAppSchemaUrl());
        }else {
            JumpUtils.jumpByUrl(getContext(), goodsResp.getSchemaUrl());
        }
        recordClickWord(goodsResp.getGoodsName());
        getPresenter4().reportGoodsClick(goodsResp, position - adapter.getHeaderCount() + 1);
    }

    @Override
    public void onPersonClick(int position) {

        if (adapter == null) {
            return;
        }
        DataSearchCorrelationResp item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        DataLogin personalInfo = item.getUserResp();
        if (personalInfo == null) {
            return;
        }
        // 在直播状态下，跳转到对应的直播间
        DataLiveRoomInfo roomInfo = item.getRoomResp();
        // A row with a live room opens the live room, passing a fixed numeric argument, instead of
        // the user profile. The click report still gets both the user and the room, which may be
        // null.
        if (roomInfo != null) {
            JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(getContext(),
                    getStatisticsPage(), roomInfo.getRoomId(), 17021L);
        } else {
            JumpServiceHub.getInstance().getPersonJumpService().jumpToUserProfile(getActivity(),
                    personalInfo.getUid());
        }
        recordClickWord(personalInfo.getNickname());
        getPresenter4().reportPersonClick(personalInfo, roomInfo, position - adapter.getHeaderCount() + 1);
    }

    @Override
    public void onVisibleChanged(boolean visible, int position) {
        // Ignored before the first onResume. Only the visible case triggers the presenter's
        // page-visible report.
        if (!isCreateEnd) {
            return;
        }
        if (visible) {
            getPresenter4().reportPageVisible();
        }
    }

    @Override
    public void onGroupClick(int position) {
        if (adapter == null || adapter.getItem(position) == null) {
            return;
        }
        DataSearchCorrelationResp item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        DataTag tagResp = item.getTagResp();
        if (tagResp == null) {
            return;
        }

        // Opens the group by tag id, records the tag name and reports the click rank.
        JumpServiceHub.getInstance().getGroupJumpService().jumpToGroup(getActivity(),
                tagResp.getId());
        recordClickWord(tagResp.getName());
        getPresenter4().reportGroupClick(tagResp, position - adapter.getHeaderCount() + 1);
    }

    /**
     * Static accessor used by the anonymous listeners. It returns null after onDestroy, so callers
     * check it before each use.
     */
    static SearchCorrelationView getCorrelationListener(SearchCorrelationFragment searchCorrelationFragment) {
        return searchCorrelationFragment.listener;
    }

    @Override
    public void onExposure(int startPosition, int endPosition) {
        // The host hears first; then the presenter gets the adapter and the exposed position range
        // for reporting.
        if (listener != null) {
            listener.onCorrelationExposure();
        }
        getPresenter4().reportExposure(adapter, startPosition, endPosition);
    }

    private void releaseExposureHelper() {
        // Clears the callback before release and then drops the reference. A second call finds
        // null and does nothing.
        if (exposureHelper != null) {
            exposureHelper.setCallback(null);
            exposureHelper.release();
            exposureHelper = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown. Clicks or exposure events arriving later skip the
        // host because the listener is null.
        releaseExposureHelper();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be set before applyPendingInput; otherwise setPersonHint and setKeyword would
        // store their input again instead of applying it.
        this.isCreateEnd = true;
        // Replay happens only on a resume that follows early input. Later resumes skip it because
        // applyPendingInput clears the flag.
        if (isPendingUpdateSearchKeyword) {
            applyPendingInput();
        }
        // The page-show analytics event is sent on every resume, not only the first.
        Analytics.getInstance().createEvent(
                getContext(),
                "default",
                "search_correlation_page_show"
        ).setEventType("7")
                .setPageName("search")
                .report();
    }

    /**
     * Empty stored values are skipped. setKeyword also calls setPersonHint with the search
     * keyword, so when both values are stored the hint ends up showing the search keyword.
     */
    private void applyPendingInput() {
        if (!TextUtils.isEmpty(pendingPersonSearchKeyword)) {
            setPersonHint(pendingPersonSearchKeyword);
        }
        if (!TextUtils.isEmpty(pendingKeyword)) {
            setKeyword(pendingKeyword);
        }
        this.isPendingUpdateSearchKeyword = false;
    }

    private void scrollToTop() {
        // Does nothing before the first resume or without a list. setKeyword calls it so that each
        // new search starts at the top.
        if (!isCreateEnd) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRadioClick(int position) {
        if (adapter == null) {
            return;
        }
        DataSearchCorrelationResp item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        DataRadioDrama dramaResp = item.getRadioDramaResp();
        if (dramaResp == null) {
            return;
        }

        // 上次看到集 相关信息不存在，正常跳转普通的播广播
        if (item.getBizType() == BizType.RADIO_DRAMA.getCode() &&
                dramaResp.getWatchProgressInfoResp() != null &&
                dramaResp.getWatchProgressInfoResp().getLastWatchSetId() != 0) {

            // 上次看到集 相关信息存在的情况
            DataWatchProgressInfoResp watchProgressInfoResp = dramaResp.getWatchProgressInfoResp();

            // The last set id and progress are saved through the radio module before jumping to
            // that set.
            ServiceLocator.getInstance().getRadioModuleService()
                    .saveWatchProgress(watchProgressInfoResp.getLastWatchSetId(), watchProgressInfoResp.getLastWatchProgress());

            RadioJumpExtra jumpExtra = RadioJumpExtra.build()
                    .setBizType(dramaResp.getBizType());
            JumpServiceHub.getInstance().getRadioJumpService()
                    .jumpToRadioSet(getContext(),
                            getStatisticsPage(),
                            watchProgressInfoResp.getLastWatchSetId(),
                            dramaResp.getRadioDramaId(),
                            jumpExtra
                    );
        } else {
            JumpServiceHub.getInstance().getRadioJumpService()
                    .jumpToRadioDrama(getActivity(),
                            dramaResp.getRadioDramaId(),
                            dramaResp.getBizType()
                    );
        }
        recordClickWord(dramaResp.getTitle());
        getPresenter4().reportRadioClick(dramaResp, position - adapter.getHeaderCount() + 1);
    }
}
