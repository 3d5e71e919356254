/*
 * Binds one radio drama search result into a card and handles its clicks and analytics. The card
 * shows a cover, highlighted text, up to two category tags, a horizontal list of sets, a cast list
 * and a play button. The constructor inflates the layout, wires both RecyclerViews, the click
 * listener, the scroll listener and the exposure tracker; setAdapter must supply a
 * SearchRadioSetAdapter before setData fills the views. Tapping the card opens the drama detail,
 * while the play button picks a set from the last-watched record or the first playable one and
 * routes it to a link, a live room or the set player. Every report method casts the constructor
 * context to SearchView to read the search word and type, so the card must live inside a
 * SearchView.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.core.ServiceLocator;
import decoration.BaseItemDecoration;
import app.jump.JumpServiceHub;
import listener.ViewClickListener;
import log.Logger2;
import searchpage.SearchView;
import app.ui.ParamsCallback;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.JustifyContent;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.search.data.DataSearchBestRadioDramaResp;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.collect.search.item.radio.FlexboxLayoutManagerCustom;
import com.solrino.collect.search.item.radio.SearchRadioTagAdapter;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.analytics.radio.RadioParams;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.radio.RadioDetailPlayButton;
import com.solrino.sharedbox.radio.RadioUnlockUtils;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.view.HighlightUtils;

import helper.SkinSupportable;

import liveroom.GiftSendState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.a_2;

/**
 * Card view for the best-matching radio drama. It implements OnTagClickListener so the tag adapter
 * can call back into it, and SkinSupportable so applySkin reaches skinHelper.
 */
public class SearchBestRadioDramaView extends RelativeLayout implements SearchRadioTagAdapter.OnTagClickListener, SkinSupportable {

    /**
     * Used only as the log tag for the null checks in openLiveRoom.
     */
    private static final String TAG = SearchBestRadioDramaView.class.getName();
    private ImageView coverImage;
    private ImageView symbolImage;
    private ImageView recordImage;
    private TextView titleText;
    private TextView descText;
    private TextView cvText;
    private RecyclerView tagRecycler;
    private TextView lookerNumText;
    private LinearLayout playButtonLayout;
    private ImageView playIcon;
    private TextView playText;
    private RecyclerView setRecycler;
    private BaseListAdapter adapter;
    private SearchBestRadioDramaScListView scListView;
    private View coverFrame;
    /**
     * Drama currently bound by setData; null until then. Click handling and every report method
     * return early while it is null, and setPlayButton writes the last-watched set id into it.
     */
    private DataRadioDrama drama;
    private SearchRadioTagAdapter tagAdapter;
    /**
     * Constructor context, cast to SearchView by the report methods, so any other host context
     * throws ClassCastException on the first report.
     */
    private Context context;
    private String pagerName;
    /**
     * Created and attached to setRecycler once in the constructor, then reset each time setData
     * binds a non-empty set list.
     */
    private ExposureTracker exposureTracker;
    /**
     * Rebuilt on every setPlayButton call; the play-button click reads its current set to cache
     * watch progress.
     */
    private RadioDetailPlayButton playHelper;
    /**
     * Pixel size of 110dp, computed once in the constructor; used as the cover height for both
     * layouts and as the width of the square one.
     */
    private int coverSize;
    /**
     * Pixel size of 100dp, used as the cover width when bizType is 106.
     */
    private int narrowCoverSize;
    private int pageType = 1;
    /**
     * Options for the small mark image on bizType 105 covers: fixed height of 18 with width fitted
     * to the image.
     */
    private final ImageOptions coverOptions;
    /**
     * Cap on how many category labels setLabelData turns into tags.
     */
    private static final int MAX_LABEL_COUNT = 2;

    /**
     * Shared by the card root and the play button; it tells the two apart by view id.
     */
    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            if (drama == null) {
                return;
            }
            int id = view.getId();
            // The root gets this id through setId in the constructor, so this branch handles taps
            // anywhere on the card outside the play button.
            if (id == AppResources.getIdRes.rl_bast_radio_drama) {
                reportClickEvent(drama, "best_card_click", 0);
                JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioDetail(getContext(), drama.getRadioDramaId(), drama.getBizType());
            } else if (id == AppResources.getIdRes.ll_play_btn) {
                reportClickEvent(drama, "best_card_click", 0);

                // 将最后一次播放的集及进度同步到播放器
                if (playHelper != null) {
                    // playHelper is non-null here whenever drama is, because setData calls
                    // setPlayButton right after binding a non-null drama.
                    DataRadioDramaSet currentSet = playHelper.getCurrentSet();
                    if (currentSet != null) {
                        ServiceLocator.getInstance().getRadioModuleService().cacheLastWatchProgress(currentSet.getLastWatchSetId(), currentSet.getLastWatchProgress());
                    }
                }
                // 已解锁时直接打开上次观看或第一集，否则打开可播放的集
                if (RadioUnlockUtils.isDramaUnlocked(drama)) {
                    resolveOpenSet();
                } else {
                    resolvePlayableSet();
                }
            }
        }
    };
    /**
     * Item type of the bound search item, reported as module_type and passed to the set adapter
     * and cast list.
     */
    private int itemType;

    /**
     * Reports a click with eventType "1". String params carry the search word and type, the drama
     * id twice (radioId and content_id), bizType and itemType; label_id is added only when labelId
     * is positive. For example, a card click passes 0 and omits it, while a tag click passes the
     * tag id. When the context is a ParamsCallback, page params are pushed to it before the event
     * is sent.
     */
    private void reportClickEvent(DataRadioDrama dataRadioDrama, String actionEventId, int labelId) {
        HashMap<String, String> eventMap = new HashMap<>(8);
        eventMap.put("search_word", ((SearchView) context).getSearchWord());
        eventMap.put("search_type", ((SearchView) context).getSearchType());
        eventMap.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));
        eventMap.put("content_id", String.valueOf(dataRadioDrama.getRadioDramaId()));
        eventMap.put("biz_type", String.valueOf(dataRadioDrama.getBizType()));
        eventMap.put("module_type", String.valueOf(itemType));
        if (labelId > 0) {
            eventMap.put("label_id", String.valueOf(labelId));
        }
        if (getContext() instanceof ParamsCallback) {
            HashMap<String, String> paramsMap = RadioParams.buildPageParams(getContext(), dataRadioDrama, 0);
            ((ParamsCallback) getContext()).onParamsReady(paramsMap);
        }

        HashMap<String, Object> params = RadioParams.buildExtraParams(dataRadioDrama, 0);

        Analytics.getInstance().newEvent(context, "consume",
                actionEventId)
                .setEventType("1")
                .setParams(eventMap)
                .setExtraParams(params)
                .report();
    }

    /**
     * Binds a search item into the card. A null item, null response or null drama returns before
     * any view is touched. Otherwise it sets cover layout by bizType, highlights text with the
     * search word, sets up the play button and tags, fills the set list and shows or hides the
     * cast list.
     */
    public void setData(DataSearchItem dataSearchItem, String word) {
        if (dataSearchItem == null) {
            return;
        }
        DataSearchBestRadioDramaResp bestRadioDramaResp = dataSearchItem.getBestRadioDramaResp();
        if (bestRadioDramaResp != null) {
            itemType = dataSearchItem.getItemType();
            drama = bestRadioDramaResp.getRadioDramaResp();
            if (drama == null) {
                return;
            }
            // Width hint for the cover image request. It stays 110 unless bizType is 106, so a 105
            // cover loads at 110x110 into a square coverSize frame, and a 106 cover loads at
            // 100x110 into a narrowCoverSize by coverSize frame.
            int coverWidth = 110;
            if (drama.getBizType() == 105) {
                String url = drama.getMarkUrl();
                if (!TextUtils.isEmpty(url)) {
                    symbolImage.setVisibility(VISIBLE);
                    ImageLoader2.getInstance().load(symbolImage, url, coverOptions);
                } else {
                    symbolImage.setVisibility(GONE);
                }
                recordImage.setVisibility(GONE);
                RelativeLayout.LayoutParams coverParam = (RelativeLayout.LayoutParams) coverFrame.getLayoutParams();
                coverParam.width = coverParam.height = coverSize;
                coverFrame.setLayoutParams(coverParam);

                // An endStatus of 0 picks the serial-in-progress string; any other value picks the
                // finished string. It is then combined with the formatted watch count in one
                // format string.
                String endStatusStr = drama.getEndStatus() == 0
                        ? context.getString(AppResources.getStringRes.person_search_radio_in_the_serial)
                        : context.getString(AppResources.getStringRes.person_search_radio_has_finished);
                // For bizType 105 the count line shows both watch count and end status; the 106
                // branch below shows only the watch count.
                lookerNumText.setText(context.getString(AppResources.getStringRes.person_search_radio_watchcount_endstatus,
                        NumberFormatUtils.formatCount(drama.getWatchCount()), endStatusStr));
            } else if (drama.getBizType() == 106) {
                symbolImage.setVisibility(GONE);
                recordImage.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverFrame.getLayoutParams();
                layoutParams.width = narrowCoverSize;
                layoutParams.height = coverSize;
                coverFrame.setLayoutParams(layoutParams);
                lookerNumText.setText(NumberFormatUtils.formatCount(drama.getWatchCount()));
                coverWidth = 100;
            }
            String avatar = drama.getCoverPic();

            ImageLoader2.getInstance().load(coverImage, avatar, ImageOptions.create()
                .setPlaceholder(AppResources.getDrawableRes.bg_placeholder_94_53)
                .setSize(coverWidth,110));

            titleText.setText(HighlightUtils.highlightWithTheme(drama.getTitle(), word, ClientStatusChecker.getInstance().is14()));

            // When a cv line is shown the description is limited to one line; without it the
            // description gets the freed line and may use two.
            if (!TextUtils.isEmpty(drama.getCvNameStr())) {
                cvText.setText(HighlightUtils.highlightWithTheme(drama.getCvNameStr(),word, ClientStatusChecker.getInstance().is14()));
                cvText.setVisibility(View.VISIBLE);
                descText.setMaxLines(1);
            } else {
                cvText.setVisibility(View.GONE);
                descText.setMaxLines(2);
            }

            // Newlines become spaces so the description wraps within its maxLines, and a null or
            // empty description becomes an empty string before highlighting.
            String desc = drama.getDesc();
            if (!TextUtils.isEmpty(drama.getDesc())) {
                desc = desc.replaceAll("\n", " ");
            } else {
                desc = "";
            }

            descText.setText(HighlightUtils.highlightWithTheme(desc, word, ClientStatusChecker.getInstance().is14()));

            // Runs before setLabelData and the set list. It also copies the helper's current set
            // id into drama.lastWatchSetId, which resolvePlayableSet later reads.
            setPlayButton(drama);

            setLabelData(drama);

            // Without an adapter from setAdapter the set list is left untouched.
            if (adapter != null) {
                List<DataRadioDramaSet> setRespList = drama.getSetRespList();
                if (setRespList != null && setRespList.size() > 0) {
                    setRecycler.setVisibility(VISIBLE);
                    // The extra entry is appended to the drama's own set list, so getFirstSetOrPv,
                    // getFirstFreeSetOrPv and getLastWatchSet also see it. Clearing the more flag
                    // afterwards keeps a rebind of the same response from appending a second
                    // entry.
                    if (bestRadioDramaResp.isMore()) {
                        // 添加更多类型的集
                        DataRadioDramaSet dataRadioDramaSet = new DataRadioDramaSet();
                        // The appended entry has only setId -777 and the drama id filled in.
                        dataRadioDramaSet.setSetId(-777);
                        dataRadioDramaSet.setRadioDramaId(drama.getRadioDramaId());
                        setRespList.add(dataRadioDramaSet);
                        bestRadioDramaResp.setMore(false);
                    }

                    // Both casts require the adapter given to setAdapter to be a
                    // SearchRadioSetAdapter; reportContentShow makes the same cast.
                    adapter.setDataList(drama.getSetRespList());
                    ((SearchRadioSetAdapter) adapter).setModuleType(itemType);
                    ((SearchRadioSetAdapter) adapter).setRadioDrama(drama);
                    if (exposureTracker != null) {
                        exposureTracker.reset();
                    }
                } else {
                    setRecycler.setVisibility(View.GONE);
                }
            }
            // The cast list is shown only when the drama has at least one cv entry; itemType is
            // passed to it as a string.
            if (scListView != null) {
                if ((drama != null && drama.getCvRespList() != null && drama.getCvRespList().size() > 0)) {
                    scListView.setVisibility(VISIBLE);
                    scListView.setData(drama, word, pagerName, ((SearchView) context).getSearchType(), String.valueOf(itemType));
                } else {
                    scListView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Called once from the constructor. The listener forwards each exposed position range to
     * reportContentShow, which treats end as exclusive.
     */
    private void initExposureTracker() {
        if (exposureTracker == null) {
            exposureTracker = new ExposureTracker();
        }
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int start, int end) {
                reportContentShow(start, end);
            }
        });
        exposureTracker.attach(setRecycler);
    }

    /**
     * Turns the first MAX_LABEL_COUNT category labels into tags of type 0 and always hands a list
     * to the adapter, so a drama without labels clears the tags. Null labels are skipped but still
     * use up an index: labels [null, A, B] yield only A, because the loop stops at index 2.
     */
    private void setLabelData(DataRadioDrama drama) {
        if (tagAdapter == null) {
            return;
        }
        List<DataInfiniteTag> list = new ArrayList<>();
        List<DataCategoryLabel> categoryLabels = drama.getCategoryLabels();
        if (categoryLabels != null) {
            for (int i = 0; i < categoryLabels.size() && i < MAX_LABEL_COUNT; i++) {
                DataCategoryLabel label = categoryLabels.get(i);
                if (label != null) {
                    DataInfiniteTag tag = new DataInfiniteTag();
                    tag.setType(0);
                    tag.setId(label.getId());
                    tag.setName(label.getName());
                    list.add(tag);
                }
            }
        }
        tagAdapter.setTags(list);
    }

    /**
     * Tags built by setLabelData are type 0 and take the second branch. A type 10002 tag is routed
     * through performClick, so it acts like a card tap and opens the drama detail.
     */
    @Override
    public void onTagClick(DataInfiniteTag tag) {
        if (tag.getType() == 10002) {
            performClick();
        } else {
            JumpServiceHub.getInstance().getGroupJumpService().jumpToTagDetail(getContext(), tag.getId());
            // Passes the tag id so it is reported as label_id.
            reportClickEvent(drama, "best_radio_card_label_click", tag.getId());
        }
    }

    /**
     * Builds a fresh play helper for each bind, then derives the button text, visibility and icon
     * from it. A playable drama shows the button at full alpha with the animated play icon;
     * otherwise the button is hidden and gets the static icon.
     */
    private void setPlayButton(DataRadioDrama dataRadioDrama) {
        if (dataRadioDrama == null) {
            return;
        }
        // 初始化播放帮助类，并从帮助类中获取播放按钮的状态
        playHelper = new RadioDetailPlayButton();
        playHelper.setRadioDrama(dataRadioDrama);
        playHelper.refresh();

        // 将上次播放的集记录到剧目上
        DataRadioDramaSet currentSet = playHelper.getCurrentSet();
        if (currentSet != null) {
            // Writes into the field drama rather than the parameter. setData passes the same
            // object, so the bound drama records the helper's current set.
            drama.setLastWatchSetId(currentSet.getSetId());
        }

        playText.setText(playHelper.getPlayText());

        boolean canClickPlayButton = playHelper.isPlayable();
        playButtonLayout.setVisibility(canClickPlayButton ? VISIBLE : GONE);
        playButtonLayout.setAlpha(canClickPlayButton ? 1f : 0.4f);
        if (canClickPlayButton) {
            ImageLoader2.getInstance().loadResource(playIcon, AppResources.getDrawableRes.person_mb_icon_detailpage_play_gif);
        } else {
            playIcon.setImageResource(AppResources.getDrawableRes.person_mb_icon_detailpage_play);
        }
    }

    /**
     * Lays the tags out left-aligned in one flex row, limited by the custom manager to a single
     * line; taps come back through onTagClick.
     */
    private void initTagList() {
        FlexboxLayoutManagerCustom flexboxLayoutManagerCustom = new FlexboxLayoutManagerCustom(getContext(), FlexDirection.ROW);
        flexboxLayoutManagerCustom.setMaxLineLimit(1);
        flexboxLayoutManagerCustom.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManagerCustom.setAlignItems(AlignItems.FLEX_START);
        tagRecycler.setLayoutManager(flexboxLayoutManagerCustom);
        tagAdapter = new SearchRadioTagAdapter(getContext());
        tagAdapter.setOnTagClickListener(this);
        tagRecycler.setAdapter(tagAdapter);
    }

    /**
     * Reports set exposure with eventType "3". Each visible position from start up to end minus
     * one becomes an entry whose radioId holds the set id, and null items are skipped. For
     * example, start 0 and end 3 give at most three entries. contentArray is added only when at
     * least one entry exists, and label_id only when the drama has category label ids.
     */
    private void reportContentShow(int start, int end) {
        if (drama == null) {
            return;
        }

        List<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = start; i < end; i++) {
            // Assumes the adapter is a SearchRadioSetAdapter; null items are skipped below.
            DataRadioDramaSet item = ((SearchRadioSetAdapter) adapter).getItem(i);
            if (item != null) {
                HashMap<String, Object> eventMap1 = new HashMap<>(4);
                eventMap1.put("radioId", item.getSetId());
                eventMap1.put("biz_type", item.getBizType());
                list.add(eventMap1);
            }
        }

        HashMap<String, Object> eventMap = new HashMap<>(4);
        eventMap.put("search_word", ((SearchView) context).getSearchWord());
        eventMap.put("search_type", ((SearchView) context).getSearchType());
        eventMap.put("content_id", String.valueOf(drama.getRadioDramaId()));
        eventMap.put("biz_type", String.valueOf(drama.getBizType()));
        eventMap.put("module_type", String.valueOf(itemType));
        if (!list.isEmpty()) {
            eventMap.put("contentArray", list);
        }
        String ids = drama.getCategoryLabelIds();
        if (!TextUtils.isEmpty(ids)) {
            eventMap.put("label_id", ids);
        }

        Analytics.getInstance().newEvent(context, "consume",
                "best_card_content_show")
                .setEventType("3")
                .setParams(eventMap)
                .report();
    }

    // 单集卡片滑动后上报
    private void reportOneSetSlide() {
        // Reports with eventType "4". module_type is 207 for radio dramas and 208 for record ones,
        // and is left out for any other drama.
        if (drama == null) {
            return;
        }

        HashMap<String, String> eventMap = new HashMap<>(8);
        eventMap.put("search_word", ((SearchView) context).getSearchWord());
        eventMap.put("search_type", ((SearchView) context).getSearchType());

        if (drama.isRadio()) {
            eventMap.put("module_type", String.valueOf(207));
        } else if (drama.isRecord()) {
            eventMap.put("module_type", String.valueOf(208));
        }
        eventMap.put("radioId", String.valueOf(drama.getRadioDramaId()));
        eventMap.put("biz_type", String.valueOf(drama.getBizType()));

        Analytics.getInstance().newEvent(getContext(), "consume",
                "best_radio_card_oneset_slide")
                .setEventType("4")
                .setParams(eventMap)
                .report();
    }

    /**
     * Horizontal, non-reversed list of sets. The decoration is added only when none exists, so a
     * second call does not stack spacing; the 10dp and 12dp values go to BaseItemDecoration's
     * spacing arguments.
     */
    private void initSetLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setRecycler.setLayoutManager(manager);
        if (setRecycler.getItemDecorationCount() == 0) {
            setRecycler.addItemDecoration(new BaseItemDecoration(DensityUtils.dip2px(context, 10),
                    0, 0, 0, DensityUtils.dip2px(context, 12), 0));
        }
    }

    public SearchBestRadioDramaView(Context context) {
        this(context, null);
    }

    public SearchBestRadioDramaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here. skinHelper's field initializer has already run by
     * the time the body starts, because Java runs instance initializers right after super returns.
     */
    public SearchBestRadioDramaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.o(attrs, defStyleAttr);
        coverOptions = ImageOptions.create().setHeight(18).fitWidth();
        this.context = context;
        // Inflates with attachToRoot true, so the layout's views become children of this
        // RelativeLayout and findViewById below finds them.
        LayoutInflater.from(context).inflate(AppResources.getLayoutRes.item_search_best_radio_drama_layout, this, true);
        // Gives the root the id that clickListener checks for card taps.
        setId(AppResources.getIdRes.rl_bast_radio_drama);
        coverImage = findViewById(AppResources.getIdRes.iv_work_cover);
        symbolImage = findViewById(AppResources.getIdRes.iv_symbol);
        recordImage = findViewById(AppResources.getIdRes.iv_record);
        descText = findViewById(AppResources.getIdRes.tv_search_radio_desc);
        cvText = findViewById(AppResources.getIdRes.tv_cv);
        tagRecycler = findViewById(AppResources.getIdRes.rv_search_radio_tags);
        lookerNumText = findViewById(AppResources.getIdRes.tv_search_radio_looker_num);
        playButtonLayout = findViewById(AppResources.getIdRes.ll_play_btn);
        playIcon = findViewById(AppResources.getIdRes.iv_play);
        playText = findViewById(AppResources.getIdRes.tv_play);
        setRecycler = findViewById(AppResources.getIdRes.mRecyclerView);
        scListView = findViewById(AppResources.getIdRes.search_best_sc_list);
        titleText = findViewById(AppResources.getIdRes.tv_search_radio_title);
        coverFrame = findViewById(AppResources.getIdRes.fl_radio_cover);
        // Clips the cover to its frame's outline.
        coverFrame.setClipToOutline(true);
        coverSize = DensityUtils.dip2px(context, 110);
        narrowCoverSize = DensityUtils.dip2px(context, 100);
        // Both list setups need setRecycler and tagRecycler, which are looked up just above.
        initSetLayoutManager();
        initTagList();
        setOnClickListener(clickListener);
        playButtonLayout.setOnClickListener(clickListener);
        // Reports a set-list slide whenever scrolling settles back to idle, including after a
        // fling.
        setRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportOneSetSlide();
                }
            }
        });
        // The tracker is attached here, before any adapter or data, so exposure reporting covers
        // every later bind.
        initExposureTracker();
        a_2.a(context, this);
    }

    /**
     * Stores the adapter that setData and reportContentShow use, but installs it on the
     * RecyclerView only when it has none yet. It must be a SearchRadioSetAdapter because of the
     * casts elsewhere.
     */
    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        if (setRecycler.getAdapter() == null) {
            setRecycler.setAdapter(adapter);
        }
    }

    public void setPagerName(String pagerName) {
        this.pagerName = pagerName;
    }

    public void setType(int type) {
        this.pageType = type;
    }

    /**
     * update sc state
     */
    public void setEventSyncContent(DynamicEvent dynamicEvent) {
        // Only follow-type events are forwarded, as content id and follow status, to the cast
        // list; all other events and a null event are ignored.
        if (dynamicEvent == null) {
            return;
        }

        if (dynamicEvent.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            if (scListView != null)
                scListView.updateFollowState(dynamicEvent.getContentId(), dynamicEvent.getFollowStatus());
        }

    }

    private skin.support.widget.d_2 skinHelper = new skin.support.widget.d_2(this);

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // The null check matters because setBackgroundResource can run during the superclass
        // constructor, before the skinHelper field initializer has run.
        if (skinHelper != null) {
            skinHelper.p(resid);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.n();
        }
    }

    /**
     * Returns the first non-null entry of the drama's set list, or null when there is no drama,
     * the list is null or empty, or every entry is null. For example, [null, S1] yields S1.
     */
    public DataRadioDramaSet getFirstSetOrPv() {
        if (drama == null) {
            return null;
        }
        List<DataRadioDramaSet> list = drama.getSetRespList();
        int size;
        if (list != null && (size = list.size()) != 0) {
            DataRadioDramaSet dataRadioDramaSet;
            for (int i = 0; i < size; i++) {
                dataRadioDramaSet = list.get(i);
                if (dataRadioDramaSet != null) {
                    return dataRadioDramaSet;
                }
            }

        }

        return null;
    }

    /**
     * Scans the set list in order. Video and live sets are returned at once with no paywall check.
     * Radio or radio-video sets are returned only when they are neither VIP-free nor
     * purchase-only, and other types are skipped. For example, [radio needing purchase, free
     * radio] yields the second. Returns null when nothing matches or the drama is null.
     */
    public DataRadioDramaSet getFirstFreeSetOrPv() {

        if (drama != null) {
            List<DataRadioDramaSet> list = drama.getSetRespList();
            DataRadioDramaSet dataRadioDramaSet;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    dataRadioDramaSet = list.get(i);
                    if (dataRadioDramaSet != null) {
                        if (dataRadioDramaSet.isVideoType() || dataRadioDramaSet.isLiveType()) {
                            return dataRadioDramaSet;
                        }
                        if (dataRadioDramaSet.isRadioOrRadioVideoType()) {
                            if (dataRadioDramaSet.isVipFree() || dataRadioDramaSet.isSetNeedBuy()) {
                                continue;
                            }

                            return dataRadioDramaSet;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Prefers the drama's explicit last-watched set. Otherwise it uses lastWatchSetId: zero or
     * below returns the first list entry, which may be null, and a positive id returns the
     * matching set, or null when no set has that id. Returns null when there is no drama or the
     * list is empty.
     */
    public DataRadioDramaSet getLastWatchSet() {

        if (drama != null) {
            if (drama.getLastWatchSetResp() != null) {
                return drama.getLastWatchSetResp();
            } else {
                long setId = drama.getLastWatchSetId();
                List<DataRadioDramaSet> list = drama.getSetRespList();
                if (list != null && list.size() > 0) {
                    if (setId <= 0) {
                        return list.get(0);
                    } else {
                        for (DataRadioDramaSet dataRadioDramaSet : list) {
                            if (dataRadioDramaSet != null) {
                                if (setId == dataRadioDramaSet.getSetId()) {
                                    return dataRadioDramaSet;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Opens one set. A non-empty link url wins: it jumps to the url, reports the link open with
     * the drama's lastWatchSetId, and marks this set as playing. Otherwise live sets enter their
     * room and all other sets go to the set player with the drama's bizType. A null set does
     * nothing.
     */
    private void openSet(DataRadioDramaSet lastWatchSet) {
        if (lastWatchSet == null) {
            return;
        }

        if (!TextUtils.isEmpty(lastWatchSet.getLinkurl())) {
            JumpUtils.jumpByUrl(context, lastWatchSet.getLinkurl());
            ServiceLocator.getInstance().getRadioModuleService().reportSetLinkOpen(pagerName, drama.getLastWatchSetId());
            ServiceLocator.getInstance().getRadioModuleService().setPlayingSetId(lastWatchSet.getSetId());
        } else {
            if (lastWatchSet.isLiveType()) {
                openLiveRoom(lastWatchSet);
            } else {
                JumpServiceHub.getInstance().getRadioJumpService().jumpToSetPlay(context, pagerName, lastWatchSet.getSetId(),
                        drama.getRadioDramaId(), RadioJumpExtra.build().setBizType(drama.getBizType()));
            }
        }

    }

    /**
     * Used for unlocked dramas: takes the last-watched set, or else the first non-null set, opens
     * it and returns it. Returns null without opening anything when neither exists.
     */
    private DataRadioDramaSet resolveOpenSet() {
        DataRadioDramaSet lastWatchSet = getLastWatchSet();
        if (lastWatchSet == null) {
            DataRadioDramaSet dataRadioDramaSet = getFirstSetOrPv();
            lastWatchSet = dataRadioDramaSet;
        }

        if (lastWatchSet == null) {
            return lastWatchSet;
        }

        openSet(lastWatchSet);

        return lastWatchSet;
    }


    /**
     * Used for locked dramas. If nothing has been watched, it opens the first free set, and
     * openSet ignores a null. If something has been watched, a radio set that needs purchase or is
     * VIP-free falls back to the first free set, while a free radio set goes straight to the set
     * player without openSet's link and live checks. Non-radio sets follow the link url or enter a
     * live room.
     */
    private DataRadioDramaSet resolvePlayableSet() {

        // drama is not null-checked here; the only caller, clickListener, has already returned
        // when drama is null.
        if (drama.getLastWatchSetId() <= 0) {
            // 没有看过剧集
            DataRadioDramaSet dataRadioDramaSet = getFirstFreeSetOrPv();
            openSet(dataRadioDramaSet);
            return dataRadioDramaSet;
        } else {
            // 有看过的剧集
            DataRadioDramaSet lastWatchSet = getLastWatchSet();
            if (lastWatchSet == null) {
                return lastWatchSet;
            }

            if (lastWatchSet.isRadioOrRadioVideoType()) {
                if (lastWatchSet.isSetNeedBuy() || lastWatchSet.isVipFree()) {
                    DataRadioDramaSet dataRadioDramaSet = getFirstFreeSetOrPv();
                    openSet(dataRadioDramaSet);
                } else {
                    JumpServiceHub.getInstance().getRadioJumpService().jumpToSetPlay(context,
                            pagerName, lastWatchSet.getSetId(), drama.getRadioDramaId(),
                            RadioJumpExtra.build().setBizType(drama.getBizType()));
                }
            } else {
                if (!TextUtils.isEmpty(lastWatchSet.getLinkurl())) {
                    JumpUtils.jumpByUrl(context, lastWatchSet.getLinkurl());

                    // Like openSet, reports the link open with the drama's lastWatchSetId rather
                    // than this set's id.
                    ServiceLocator.getInstance().getRadioModuleService().reportSetLinkOpen(pagerName, drama.getLastWatchSetId());
                    ServiceLocator.getInstance().getRadioModuleService().setPlayingSetId(lastWatchSet.getSetId());
                } else {
                    if (lastWatchSet.isLiveType()) {
                        openLiveRoom(lastWatchSet);
                    }
                }
            }

            return lastWatchSet;
        }
    }

    /**
     * Enters the live room attached to a set. It logs and returns when the set, its room bundle or
     * the room info is null. After the jump it marks the set as playing.
     */
    private void openLiveRoom(DataRadioDramaSet lastWatchSet) {
        if (lastWatchSet == null) {
            Logger2.log(TAG, "lastWatchSet is null");
            return;
        }
        DataRadioDramaRoomAssembleResp roomResp = lastWatchSet.getRoomAssembleResp();
        if (roomResp == null) {
            Logger2.log(TAG, "roomAssembleResp is null");
            return;
        }

        DataLiveRoomInfo liveRoomInfo = roomResp.getRoomResp();
        if (liveRoomInfo == null) {
            Logger2.log(TAG, "roomResp is null");
            return;
        }

        // senderId is 22010 for radio dramas and 23010 otherwise, and endTime carries the drama
        // id; both keep their defaults when drama is null.
        GiftSendState sendState = new GiftSendState();
        if (drama != null) {
            sendState.senderId = drama.isRadio() ? 22010L : 23010L;
            sendState.endTime = drama.getRadioDramaId();
        }
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveEnter(context, pagerName, liveRoomInfo.getId(), sendState);
        ServiceLocator.getInstance().getRadioModuleService().setPlayingSetId(lastWatchSet.getSetId());
    }

}
