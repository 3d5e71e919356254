/*
 * Shows up to five honor tags for a user in a skinnable horizontal sliding list. bindUser turns
 * each UserHonorResp into a DataTag through buildTags and hides the view when the user, the honor
 * list or the resulting tags are missing. setInitData stores whether the profile belongs to the
 * viewer and sets the title. Only the viewer's own profile makes the title open the honor editor
 * and report an event.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.user.UserHonorResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.honor.EditHonorActivity;
import com.solrino.person.network.data.DataHomeUser;

import java.util.ArrayList;
import java.util.List;

import decoration.BaseItemDecoration;
import skin.support.SkinResourceHelper;
import skin.support.widget.SkinCompatFrameLayout;
import analytics.AnalyticsHelper;

/**
 * 个人主页荣誉
 */
public class PersonalHonorView extends SkinCompatFrameLayout {

    private Context context;
    private PersonalWidgetSlidingListView slidingListView;

    private HonorTagAdapter adapter;

    /**
     * False until setInitData is called, so the title stays inert by default.
     */
    private boolean isSelf;

    public PersonalHonorView(Context context) {
        this(context, null);
    }

    public PersonalHonorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalHonorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        bindListeners();
    }

    /**
     * list must be non-null; bindUser checks this before calling.
     */
    private List<DataTag> buildTags(List<UserHonorResp> list) {
        List<DataTag> tags = new ArrayList<>();
        if (list.size() == 0) {
            return tags;
        }

        // Only the first five entries are examined. A skipped entry is not replaced, so with eight
        // honors of which the third lacks fans data, four tags result.
        int size = Math.min(list.size(), 5);
        for (int i = 0; i < size; i++) {
            UserHonorResp honor = list.get(i);
            DataTag tag = new DataTag();
            // The link is copied only when it is non-empty, so the tag never receives an empty
            // link.
            if (!TextUtils.isEmpty(honor.getLinkUrl())) {
                tag.setLink(honor.getLinkUrl());
            }
            // Type 13 becomes tag type 4 and needs both fans group data and level data; if either
            // is missing, the whole entry is dropped.
            if (honor.getType() == 13) {
                // 粉丝团等级
                tag.setType(4);
                FansGroupResp fansGroup = honor.getFansGroupResp();
                DataFansGroupLevelInfoResp fansLevel = honor.getFansGroupLevelInfoResp();
                if (fansGroup == null || fansLevel == null) {
                    continue;
                }
                // 粉丝团名称
                tag.setName(fansGroup.getName());
                // 粉丝团等级样式
                tag.setStyleId(fansGroup.getStyleId());
                tag.setFansGroupLevelInfoResp(fansLevel);
                tags.add(tag);
            } else {
                // Every other type becomes tag type 2 and is always added, even when it has no
                // icon or names.
                tag.setType(2);
                if (!TextUtils.isEmpty(honor.getIconUrl())) {
                    tag.setIconUrl(honor.getIconUrl());
                }
                if (!TextUtils.isEmpty(honor.getItemName())) {
                    tag.setName(honor.getItemName());
                }
                // Honor text, rank and rank type are set only when the honor has a name.
                if (!TextUtils.isEmpty(honor.getName())) {
                    String content;
                    // For example, rank 0 gives just the name. Rank 15 with type 2 gives the name
                    // plus the on_the_list string. Rank 3 with the name "Star" gives " Star NO.3"
                    // with a leading space. Rank 15 with type 5 also uses the NO. form.
                    if (honor.getPresentRank() <= 0) {
                        // 荣誉名称
                        content = honor.getName();
                    } else if (honor.getPresentRank() > 10
                            && (honor.getType() == 2 || honor.getType() == 3)) {
                        // 名次大于10并且类型为2或3的时候
                        content = honor.getName()
                                + context.getResources().getString(R.string.on_the_list);
                    } else {
                        // 荣誉名称 + NO+名次
                        content = String.format(" %s NO.%s", honor.getName(), honor.getPresentRank());
                    }
                    tag.setHonor(content);
                    tag.setPresentRank(honor.getPresentRank());
                    tag.setRankType(honor.getType());
                }
                tags.add(tag);
            }
        }
        return tags;
    }

    private void bindListeners() {
        slidingListView.setSlidingListClickListener(new PersonalWidgetSlidingListView.SlidingListClickListener() {
            @Override
            public void onTitleClick() {
                // Editing is offered only on the viewer's own profile.
                if (isSelf) {
                    EditHonorActivity.start(context);
                    trackEvent("honor_total_click");
                }
            }
        });
    }

    private void initView() {
        adapter = new HonorTagAdapter(context, 0);
        slidingListView = new PersonalWidgetSlidingListView(context, adapter);
        slidingListView.setTitleBottomMargin(1);
        slidingListView.setTitleTopMargin(9);
        slidingListView.setBottomLineVisibility(GONE);
        slidingListView.setTitleFontSize(13);
        slidingListView.setIvGroupIconVisible(GONE);

        RecyclerView groupTagRecyclerView = slidingListView.getRecyclerView();
        SkinResourceHelper.setBackgroundResource(groupTagRecyclerView, R.drawable.person_bg_item_honor_view);
        int marginWidth = DensityUtils.dip2px(context, 12);
        // The cast requires the sliding list to place its RecyclerView inside a LinearLayout; any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams rvParams = (LinearLayout.LayoutParams) groupTagRecyclerView.getLayoutParams();
        rvParams.leftMargin = marginWidth;
        rvParams.rightMargin = marginWidth;
        groupTagRecyclerView.setLayoutParams(rvParams);

        // Converts 10dp to pixels for the device density; the same value is passed in three
        // positions of the decoration.
        int margin = DensityUtils.dip2px(getContext(), 10);
        RecyclerView.ItemDecoration horizontalDecoration =
                new BaseItemDecoration(margin, 0, margin, 0, margin, 0);
        groupTagRecyclerView.addItemDecoration(horizontalDecoration);

        // Fades 50dp at the horizontal ends to show that the tag row scrolls.
        groupTagRecyclerView.setFadingEdgeLength(DensityUtils.dip2px(context, 50));
        groupTagRecyclerView.setHorizontalFadingEdgeEnabled(true);
        addView(slidingListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        SkinResourceHelper.applySkin(getContext(), slidingListView);
    }

    protected void resetContent() {
    }

    // 点击事件
    private void trackEvent(String eventName) {
        // Reports the same event name to both analytics systems.
        AnalyticsHelper.onEvent(context, eventName);
        Analytics.getInstance()
                .newEvent(context, "default", eventName)
                .setType("1")
                .report();
    }

    public void bindUser(DataHomeUser info) {
        // Both the profile and its user record are required because the adapter needs the user
        // record.
        if (info == null || info.getUserResp() == null) {
            setVisibility(GONE);
            return;
        }

        DataLogin userInfo = info.getUserResp();
        // 荣誉榜
        List<UserHonorResp> honorTags = info.getUserHonorRespList();
        // A null list hides the view; an empty list also ends up hidden because buildTags then
        // returns no tags.
        if (honorTags == null) {
            setVisibility(GONE);
            return;
        }

        List<DataTag> dataTags = buildTags(honorTags);
        // This can still be zero when every examined entry was a type-13 honor without fans data.
        if (dataTags.size() > 0) {
            setVisibility(VISIBLE);
            adapter.setLogin(userInfo);
            adapter.setData(dataTags);
        } else {
            setVisibility(GONE);
        }

    }

    public void setInitData(boolean isSelf) {
        this.isSelf = isSelf;
        // The title shows the honor label, with isSelf and a count of 0 passed through to the
        // sliding list.
        slidingListView.setTitleContent(-1, context.getString(R.string.person_honor), isSelf, 0);
    }
}
