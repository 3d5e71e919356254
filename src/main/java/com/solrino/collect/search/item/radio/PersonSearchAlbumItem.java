/*
 * Search-result row for a radio drama album, showing its cover, highlighted title and description,
 * play count and up to two category tags. The constructors inflate the layout and wire a one-line
 * flexbox tag list. setData binds a drama together with the search context, and both row clicks
 * and tag clicks read that stored state to navigate and to report analytics events. Skin callbacks
 * forward background changes to a SkinBackgroundHelper so the row can be re-themed.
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
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.view.HighlightUtils;

import listener.ViewClickListener;
import helper.SkinSupportable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.widget.SkinBackgroundHelper;

public class PersonSearchAlbumItem extends ConstraintLayout implements SearchRadioTagAdapter.OnTagClickListener, SkinSupportable {

    /**
     * setLabelData stops reading category labels once this many indexes have been visited.
     */
    private static final int MAX_LABEL_COUNT = 2;
    /**
     * Passed to the image loader's resize call for the cover; units are as ImageOptions interprets
     * them.
     */
    private final int coverWidth = 110;
    private final int coverHeight = 120;
    private ImageView coverView;
    private TextView titleView;
    private TextView detailsView;
    private TextView playCountView;
    private RecyclerView tagRecyclerView;

    /**
     * Set by setData or setKeyword; used for highlighting and sent in every analytics event.
     */
    private String searchWord;
    private String searchType;

    private SearchRadioTagAdapter tagAdapter;
    private DataRadioDrama radioDrama;
    private String moduleType;
    private int bizType;
    private String pageId;

    /**
     * Created in every constructor before initViews, so the null checks in the skin methods only
     * matter if a super constructor calls them early.
     */
    private SkinBackgroundHelper skinHelper;

    public PersonSearchAlbumItem(@NonNull Context context) {
        super(context);
        skinHelper = new SkinBackgroundHelper(this);
        initViews(context);
    }

    public PersonSearchAlbumItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper= new SkinBackgroundHelper(this);
        // Only the attribute-taking constructors load background attributes into the helper; the
        // plain-context constructor skips this.
        skinHelper.loadFromAttributes(attrs, 0);
        initViews(context);
    }

    public PersonSearchAlbumItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Needs tagRecyclerView already bound, so initViews calls it only after the findViewById
     * lookups.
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
     * Inflates with attachToRoot true, so the layout's views become direct children of this
     * ConstraintLayout and findViewById can reach them right after.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.person_item_search_album, this, true);

        // Makes the row fill its parent's width and size its height to its content.
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));

        coverView = findViewById(AppResources.IdRes.iv_cover);
        titleView = findViewById(AppResources.IdRes.tv_title);
        detailsView = findViewById(AppResources.IdRes.tv_details);
        tagRecyclerView = findViewById(AppResources.IdRes.rv_tag);
        playCountView = findViewById(AppResources.IdRes.tv_play_count);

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
        initTagList();
        // The background colour is applied and the skin run only when ClientStatusChecker.is14()
        // is false.
        if (!ClientStatusChecker.getInstance().is14()){
            SkinResourceHelper.setBackgroundColor(this, AppResources.ColorRes.color_background);
            SkinResourceHelper.applySkin(context,this);
        }
    }

    /**
     * 上报消费埋点事件
     */
    private void reportConsume() {
        // Sends a "consume" event with pageId as the second createEvent argument. label_id comes
        // from getCategoryLabelIds, and module_type is added only when non-null. The 7 is just the
        // map's initial capacity.
        HashMap<String, String> eventParams = new HashMap<>(7);
        eventParams.put("search_word", searchWord);
        eventParams.put("search_type", searchType);
        eventParams.put("biz_type", String.valueOf(bizType));
        eventParams.put("content_id", String.valueOf(radioDrama.getRadioDramaId()));
        eventParams.put("label_id", radioDrama.getCategoryLabelIds());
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
        // event named by event. Extra params are attached only when param is non-null. It reads
        // radioDrama, so setData must have run first.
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

        // A fresh list is always passed to the adapter, so a drama with null or no labels clears
        // the previous row's tags.
        List<DataInfiniteTag> tagList = new ArrayList<>();
        List<DataCategoryLabel> labels = radioDrama.getCategoryLabels();
        if (labels != null) {
            // Null entries use up one of the two index slots. For example, labels [A, null, B]
            // yield only A, because index 1 is skipped and index 2 hits the break.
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

        // The adapter receives only category tags (type 0) from this method.
        tagAdapter.setTags(tagList);
    }

    // region OnTagClickListener
    @Override
    public void onTagClick(DataInfiniteTag tag) {
        // Routes by tag type: 10002 behaves like a row click, 0 opens label details, and 10001
        // opens the tag's link. Any other type jumps nowhere but still reports with an empty event
        // name.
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

        HashMap<String, String> eventParams = new HashMap<>(2);
        // Stays empty unless one of the known types below sets it.
        String event = "";
        HashMap<String, String> param = null;
        // 无限标签类型 - 分类标签
        if (tag.getType() == 0) {
            JumpServiceHub.getInstance().getGroupJumpService().jumpToLabelDetail(getContext(), tag.getId());
            eventParams.put("label_id", String.valueOf(tag.getId()));
            event = "click_radio_label";
        }
        // 无限标签类型 - 荣耀标签
        else if (tag.getType() == 10001) {
            JumpUtils.openLink(getContext(), tag.getLink());
            param = new HashMap<>(3);
            // Here the list type recorded is the tag's own type value.
            param.put("radioplay_list_type", String.valueOf(tag.getType()));
            param.put("radioplay_list_present_rank", String.valueOf(tag.getPresentRank()));
            event = "click_radioplay_list_glory";
        }

        // Reports after the jump for both known types; the category case carries label_id, and the
        // honor case carries only the extra params.
        reportEvent(event, eventParams, param);
    }
    // endregion

    //region SkinComponentSupport

    @Override
    public void applySkin() {
        // Unlike initViews, this re-applies the background colour without checking is14().
        if (skinHelper !=null){
            skinHelper.applySkin();
        }
        SkinResourceHelper.setBackgroundColor(this, AppResources.ColorRes.color_background);
    }

    /**
     * Only informs the helper; the view's own background is not changed here.
     */
    public void setBackgroundColorId(int id) {
        if (skinHelper !=null){
            skinHelper.onSetBackgroundColorId(id);
        }
    }

    /**
     * The super call sets the drawable first, and the helper then records the resource so a later
     * skin change can resolve it again.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper !=null){
            skinHelper.onSetBackgroundResource(resid);
        }
    }
    //endregion

    /**
     * 设置数据
     *
     * @param radioDrama 电台剧对象
     */
    public void setData(DataRadioDrama radioDrama, String searchWord, String searchType, int bizType, String moduleType, String pageId) {
        // Returns early for the same instance, so calling again with the same drama but a
        // different searchWord, type or pageId keeps the old values and old highlighting.
        if (this.radioDrama == radioDrama) {
            return;
        }
        this.radioDrama = radioDrama;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.bizType = bizType;
        this.moduleType = moduleType;
        this.pageId = pageId;
        //封面图设置
        ImageLoader2.getInstance().load(coverView, radioDrama.getCoverPic(),
                ImageOptions.create()
                         .resize(coverWidth, coverHeight)
                        .placeholder(AppResources.DrawableRes.bg_placeholder_160_222_manbo));
        //名字
        titleView.setText(HighlightUtils.highlightWithTheme(radioDrama.getTitle(), searchWord,ClientStatusChecker.getInstance().is14()));
        // A null or empty description becomes "", and newlines become spaces, so the text reads as
        // one run of words before highlighting.
        String latestDesc = TextUtils.isEmpty(radioDrama.getDesc()) ? "" : radioDrama.getDesc().replaceAll("\n", " ");
        //简介
        detailsView.setText(HighlightUtils.highlightWithTheme(latestDesc, searchWord,ClientStatusChecker.getInstance().is14()));
        //播放数
        playCountView.setText(NumberFormatUtils.formatLargeCount(radioDrama.getWatchCount()));
        //加载标签信息
        setLabelData(radioDrama);
    }

    /**
     * 设置关键字
     *
     * @param searchWord 关键字
     */
    public void setKeyword(String searchWord) {

        // Only stores the word: the shown highlighting is not redrawn, but later analytics events
        // and the next setData with a different drama use it.
        this.searchWord = searchWord;
    }
}
