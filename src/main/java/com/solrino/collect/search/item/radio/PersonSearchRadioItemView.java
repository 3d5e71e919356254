/*
 * Search-result row for a radio drama, showing its cover, an optional corner mark, a highlighted
 * title, CV names and description, play count with finished or ongoing status, and a single line
 * of tags. Those tags are up to two category labels plus one extra tag. The extra tag is the
 * owner's best-ranked honor when the owner has any, and otherwise the drama's collection text.
 * setData stores the drama and search context that row clicks and tag clicks later read to
 * navigate and report analytics. Skin methods forward background changes to a
 * SkinBackgroundHelper.
 */
package com.solrino.collect.search.item.radio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.jump.JumpServiceHub;
import skin.support.SkinResourceHelper;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.user.UserHonorResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.common.utils.JumpUtils;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.view.HighlightUtils;

import listener.ViewClickListener;
import helper.SkinSupportable;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.widget.SkinBackgroundHelper;

public class PersonSearchRadioItemView extends ConstraintLayout implements SearchRadioTagAdapter.OnTagClickListener, SkinSupportable {
    // 名次相同时荣誉类型的优先顺序，越靠前越优先
    private static final int[] rankTypeOrder = new int[]{19, 21, 25, 22, 23, 24, 26, 27};
    private ImageView coverView;
    private ShapeableImageView markView;
    private TextView titleView;
    private TextView detailsView;
    private TextView playCountView;
    private TextView cvView;
    private RecyclerView tagRecyclerView;

    private String searchWord;
    private String searchType;

    private SearchRadioTagAdapter tagAdapter;
    private DataRadioDrama radioDrama;
    private String moduleType;
    private int bizType;
    private String pageId;
    private SkinBackgroundHelper skinHelper;
    // 角标配置
    private ImageOptions markImageOptions;
    /**
     * setLabelData stops reading category labels once this many indexes have been visited.
     */
    private static final int MAX_LABEL_COUNT = 2;

    /**
     * Leaves pageId null, so consume events from a row built this way pass a null page id.
     */
    public PersonSearchRadioItemView(@NonNull @NotNull Context context) {
        super(context);
        skinHelper = new SkinBackgroundHelper(this);
        initViews();
    }

    public PersonSearchRadioItemView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initViews();
    }

    public PersonSearchRadioItemView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews();
    }


    /**
     * The only constructor that sets pageId; setData has no pageId parameter, so the value stays
     * fixed for the view's lifetime.
     */
    public PersonSearchRadioItemView(@NonNull @NotNull Context context, String pageId) {
        super(context);
        this.pageId = pageId;
        skinHelper = new SkinBackgroundHelper(this);
        initViews();
    }

    /**
     * Builds a type 10001 tag whose name is the person_tag_rank string formatted with the honor's
     * name and present rank. It also carries the link, the honor type as rankType and the rank,
     * for use when the tag is clicked. A null honor gives null, which setLabelData skips.
     */
    private DataInfiniteTag buildRankTag(UserHonorResp userHonorResp) {
        if (userHonorResp == null) {
            return null;
        }
        DataInfiniteTag tag = new DataInfiniteTag();
        tag.setType(10001);
        String name = getContext().getResources().getString(AppResources.StringRes.person_tag_rank, userHonorResp.getName(), userHonorResp.getPresentRank());
        tag.setName(name);
        tag.setLink(userHonorResp.getLinkUrl());
        tag.setRankType(userHonorResp.getType());
        tag.setPresentRank(userHonorResp.getPresentRank());
        return tag;
    }

    /**
     * 选出名次最靠前的荣誉，名次相同时按 rankTypeOrder 中的顺序优先
     */
    private UserHonorResp pickTopHonor(List<UserHonorResp> userHonorResps) {
        // Returns null for a null list, and also when no best-ranked honor has a type listed in
        // rankTypeOrder, since the second pass only assigns result on a match.
        if (userHonorResps == null) {
            return null;
        }
        List<UserHonorResp> honorRespList = new ArrayList<>();
        int lastRankLevel = Integer.MAX_VALUE;
        int lastRankPresentRankValue = Integer.MAX_VALUE;
        //找出名次最靠前的列表
        for (UserHonorResp item : userHonorResps) {
            // First pass keeps every honor sharing the lowest presentRank. For example, ranks 3
            // (type 22), 1 (type 24) and 1 (type 21) leave the two rank-1 items.
            if (item.getPresentRank() < lastRankPresentRankValue) {
                honorRespList.clear();
                honorRespList.add(item);
                lastRankPresentRankValue = item.getPresentRank();
            } else if (item.getPresentRank() == lastRankPresentRankValue) {
                honorRespList.add(item);
            }
        }
        // Only reachable with an empty input list, because the first item always beats the
        // Integer.MAX_VALUE start value.
        if (honorRespList.size() <= 0) {
            return null;
        }
        UserHonorResp result = null;
        //名次相同时按类型优先级选取
        for (UserHonorResp item : honorRespList) {
            // Second pass keeps the item whose type has the smallest index in rankTypeOrder. In
            // the example, type 24 is at index 5 and type 21 at index 1, so the type 21 honor is
            // returned.
            for (int i = 0; i < rankTypeOrder.length; i++) {
                if (item.getType() == rankTypeOrder[i]) {
                    if (i < lastRankLevel) {
                        result = item;
                        lastRankLevel = i;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Order matters: the mark options must exist before setData uses them, and bindViews must run
     * before initTagList because it binds tagRecyclerView.
     */
    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.person_item_search_radio, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        // Built once and reused for every mark image this view loads.
        initMarkImageOptions();
        bindViews();
        initTagList();
        if (!ClientStatusChecker.getInstance().is14()) {
            SkinResourceHelper.setBackgroundColor(this, AppResources.ColorRes.color_background);
            SkinResourceHelper.applySkin(getContext(), this);
        }
    }

    private void initMarkImageOptions() {
        // Gives the mark a corner radius of 18 dp, center-cropped into its view.
        int dpValue = 18;
        markImageOptions = ImageOptions.create()
                .setRadiusDp(dpValue)
                .setCenterCrop();
    }


    /**
     * Keeping the flexbox manager to one line means any tags that do not fit in a single row are
     * not shown.
     */
    private void initTagList() {

        FlexboxLayoutManagerCustom layoutManagerCustom = new FlexboxLayoutManagerCustom(getContext(), FlexDirection.ROW);
        //设置RecyclerView最多只能1行
        layoutManagerCustom.setMaxLineLimit(1);

        layoutManagerCustom.setJustifyContent(JustifyContent.FLEX_START);
        layoutManagerCustom.setAlignItems(AlignItems.FLEX_START);

        tagRecyclerView.setLayoutManager(layoutManagerCustom);
        tagAdapter = new SearchRadioTagAdapter(getContext());
        tagAdapter.setOnTagClickListener(this);
        tagRecyclerView.setAdapter(tagAdapter);
    }

    /**
     * Looks up the children of the inflated layout and installs the row click that opens radio
     * details and reports consume.
     */
    private void bindViews() {
        coverView = findViewById(AppResources.IdRes.iv_cover);
        markView = findViewById(AppResources.IdRes.iv_mark);
        titleView = findViewById(AppResources.IdRes.tv_title);
        detailsView = findViewById(AppResources.IdRes.tv_details);
        playCountView = findViewById(AppResources.IdRes.tv_play_count);
        tagRecyclerView = findViewById(AppResources.IdRes.rv_tag);
        cvView = findViewById(AppResources.IdRes.tv_cv);
        //设置点击事件
        setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Until setData has run, radioDrama is null and clicks on the row do nothing; this
                // guard is also what keeps reportConsume from reading a null drama.
                if (radioDrama != null) {
                    JumpServiceHub.getInstance().getRadioJumpService()
                            .jumpToRadioDetail(getContext(), radioDrama.getRadioDramaId());
                    reportConsume();
                }
            }
        });
    }

    /**
     * 上报消费埋点事件
     */
    private void reportConsume() {
        // Sends a "consume" event keyed by pageId with the search fields and content_id;
        // module_type is added only when non-null.
        HashMap<String, String> eventParams = new HashMap<>(7);
        eventParams.put("search_word", searchWord);
        eventParams.put("search_type", searchType);
        eventParams.put("biz_type", String.valueOf(bizType));
        eventParams.put("content_id", String.valueOf(radioDrama.getRadioDramaId()));
        if (moduleType != null) {
            eventParams.put("module_type", moduleType);
        }
        Analytics.getInstance().createEvent(getContext(), "consume", pageId)
                .setEventType("1")
                .setParams(eventParams)
                .report();
    }

    /**
     * 上报标签点击埋点事件
     */
    private void reportEvent(String event, HashMap<String, String> eventParams, HashMap<String, String> param) {
        // Adds the shared search fields into the caller's eventParams map and reports a "consume"
        // event named by event, attaching extra params only when param is non-null. Callers check
        // radioDrama first because it is read here.
        eventParams.put("search_word", searchWord);
        eventParams.put("search_type", searchType);
        eventParams.put("biz_type", String.valueOf(bizType));
        eventParams.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        if (moduleType != null) {
            eventParams.put("module_type", moduleType);
        }
        Analytics.AnalyticsEventBuilder builder = Analytics.getInstance().createEvent(getContext(), "consume", event)
                .setEventType("1")
                .setParams(eventParams);
        if (param != null) {
            builder.setExtraParams(param);
        }
        builder.report();
    }

    /**
     * tagAdapter is created in the constructors, so this guard only matters if it were called
     * before initTagList.
     */
    private void setLabelData(DataRadioDrama radioDrama) {
        if (tagAdapter == null) {
            return;
        }

        List<DataInfiniteTag> tagList = new ArrayList<>();
        List<DataCategoryLabel> labels = radioDrama.getCategoryLabels();
        if (labels != null) {
            // Null entries use up one of the two index slots. For example, labels [A, null, B]
            // yield only A.
            for (int index = 0; index < labels.size(); index++) {
                if (index < MAX_LABEL_COUNT) {
                    DataCategoryLabel label = labels.get(index);

                    if (label != null) {
                        DataInfiniteTag tag = new DataInfiniteTag();
                        tag.setType(0);
                        tag.setId(label.getId());
                        tag.setName(label.getName());
                        tagList.add(tag);
                    }
                } else {
                    break;
                }
            }
        }
        //如果有荣耀数据，展示荣耀数据，如果没有，展示合集文案
        DataLogin mOwnerResp = radioDrama.getOwnerResp();
        // A non-empty honor list takes precedence even when pickTopHonor returns null. Then no
        // extra tag is added at all, and the collection text is not used as a fallback.
        if (mOwnerResp != null && mOwnerResp.getUserHonorRespList() != null && mOwnerResp.getUserHonorRespList().size() > 0) {
            DataInfiniteTag tag = buildRankTag(pickTopHonor(mOwnerResp.getUserHonorRespList()));
            if (tag != null) {
                tagList.add(tag);
            }
        } else if (!TextUtils.isEmpty(radioDrama.getCollectionFormatText())) {
            DataInfiniteTag tag = new DataInfiniteTag();
            tag.setType(10002);
            tag.setName(radioDrama.getCollectionFormatText());
            tagList.add(tag);
        }
        // A fresh list is always passed, so tags from the previously bound drama never remain.
        tagAdapter.setTags(tagList);
    }

    // region OnTagClickListener
    @Override
    public void onTagClick(DataInfiniteTag tag) {
        // Routes by tag type: 10002 acts as a row click, 0 opens label details, and 10001 opens
        // the honor link. Other types report with an empty event name and no jump.
        if (tag == null) {
            return;
        }

        //无限标签类型 - 父项
        if (tag.getType() == 10002) {
            // Reuses the row's click listener, so it navigates and reports consume instead of a
            // tag event.
            performClick();
            return;
        }

        // Nothing is reported before setData, since reportEvent reads radioDrama.
        if (getContext() != null && radioDrama != null) {
            HashMap<String, String> eventParams = new HashMap<>(2);
            String event = "";
            HashMap<String, String> param = null;

            if (tag.getType() == 0) {
                // 无限标签类型 - 分类标签
                JumpServiceHub.getInstance().getGroupJumpService().jumpToLabelDetail(getContext(), tag.getId());
                eventParams.put("label_id", String.valueOf(tag.getId()));
                event = "click_radio_label";
            } else if (tag.getType() == 10001) {
                // 无限标签类型 - 荣耀标签
                JumpUtils.openLink(getContext(), tag.getLink());
                param = new HashMap<>(3);
                // Records the honor's rankType set in buildRankTag, not the tag type 10001.
                param.put("radioplay_list_type", String.valueOf(tag.getRankType()));
                param.put("radioplay_list_present_rank", String.valueOf(tag.getPresentRank()));
                event = "click_radioplay_list_glory";
            }
            reportEvent(event, eventParams, param);
        }
    }
    // endregion

    //region SkinComponentSupport

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        SkinResourceHelper.setBackgroundColor(this, AppResources.ColorRes.color_background);
    }

    public void setBackgroundColorId(int id) {
        if (skinHelper != null) {
            skinHelper.onSetBackgroundColorId(id);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }
    //endregion

    /**
     * 设置数据
     *
     * @param radioDrama 电台剧对象
     */
    public void setData(DataRadioDrama radioDrama, String searchWord, String searchType, int bizType, String moduleType) {
        // Returns early for the same instance, so calling again with the same drama but a
        // different searchWord or type keeps the old values and old highlighting.
        if (this.radioDrama == radioDrama) {
            return;
        }
        this.radioDrama = radioDrama;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.bizType = bizType;
        this.moduleType = moduleType;
        // The cover is resized to a square of this size.
        int coverSize = 110;
        //封面图设置
        ImageLoader2.getInstance().load(
                coverView, this.radioDrama.getCoverPic(),
                ImageOptions.create().placeholder(AppResources.DrawableRes.bg_placeholder_160_222_manbo)
                        .resize(coverSize, coverSize));
        //角标设置
        String markUrl = this.radioDrama.getMarkUrl();
        // An empty or null mark URL hides the mark with GONE, so no space is left for it;
        // otherwise the mark is shown and loaded with the rounded options.
        if (!TextUtils.isEmpty(markUrl)) {
            markView.setVisibility(VISIBLE);
            ImageLoader2.getInstance().load(
                    markView, markUrl, markImageOptions
            );
        } else {
            markView.setVisibility(GONE);
        }

        //名字
        titleView.setText(HighlightUtils.highlightWithTheme(this.radioDrama.getTitle(), searchWord,ClientStatusChecker.getInstance().is14()));
        String latestDesc = TextUtils.isEmpty(this.radioDrama.getDesc()) ? "" : this.radioDrama.getDesc().replaceAll("\n", " ");
        //简介
        if (!TextUtils.isEmpty(radioDrama.getCvNameStr())) {
            // When CV names are shown, the description is limited to one line, and it gets two
            // lines when they are absent.
            cvView.setText(HighlightUtils.highlightWithTheme(radioDrama.getCvNameStr(), searchWord,ClientStatusChecker.getInstance().is14()));
            cvView.setVisibility(View.VISIBLE);
            detailsView.setMaxLines(1);
        } else {
            cvView.setVisibility(View.GONE);
            detailsView.setMaxLines(2);
        }
        detailsView.setText(HighlightUtils.highlightWithTheme(latestDesc, searchWord,ClientStatusChecker.getInstance().is14()));
        //播放数及完结状态
        String playedSateStr = radioDrama.getEndStatus() == 1 ?
                getContext().getResources().getString(AppResources.StringRes.search_has_finished) :
                getContext().getResources().getString(AppResources.StringRes.search_in_the_serial);
        // An end status of 1 selects the finished string, and any other value selects the ongoing
        // one. That string is formatted after the compact play count into the
        // person_paly_count_end_status template.
        String playedSate = String.format(getContext().getResources().getString(AppResources.StringRes.person_paly_count_end_status),
                NumberFormatUtils.formatLargeCount(radioDrama.getWatchCount()), playedSateStr);
        playCountView.setText(playedSate);
        //加载标签信息
        setLabelData(radioDrama);
    }
}
