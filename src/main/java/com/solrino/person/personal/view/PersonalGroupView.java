/*
 * Shows a user's groups on a profile page as a titled sliding list. The constructor first builds
 * the adapter and list in initView and then attaches click handlers in bindListeners, which rely
 * on both objects already existing. Callers pass the viewer context through setInitData and the
 * profile data through bindUser, which hides the whole view when there is nothing to show. Tapping
 * a group opens its detail page and reports an analytics event. Tapping the title opens the full
 * group list, but only once a positive userId has been supplied.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;

import java.util.HashMap;
import java.util.List;

import decoration.BaseItemDecoration;
import app.jump.JumpServiceHub;

/**
 * 个人主页我的群组
 */
public class PersonalGroupView extends FrameLayout {
    private PersonalWidgetSlidingListView slidingListView;
    private Context context;

    /**
     * Stays 0 until setInitData is called, so title clicks are ignored before then.
     */
    private long userId;
    private boolean isSelf;

    private GroupListAdapter adapter;

    public PersonalGroupView(Context context) {
        this(context, null);
    }

    public PersonalGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PersonalGroupView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initView must run before bindListeners because the listeners are attached to the adapter
        // and sliding list that it creates.
        this.context = context;
        initView();
        bindListeners();
    }

    private void bindListeners() {
        // 我的群组item
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter == null) {
                    return;
                }

                DataGroupInfo item = adapter.getItem(position);
                // A null item is skipped, so neither a jump nor an event happens for it.
                if (item != null) {
                    JumpServiceHub.getInstance().getGroupJumpService().openGroupDetail(context, item.getId());
                    // Holds the single "group" key with the id as text, for example id 42 becomes
                    // "42".
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("group", String.valueOf(item.getId()));
                    Analytics.getInstance()
                            .newEvent(context, "default", "hisgroup_click")
                            .setType("1")
                            .setExtras(map)
                            .report();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Long presses on a group are deliberately ignored.
                return;
            }
        });

        slidingListView.setSlidingListClickListener(new PersonalWidgetSlidingListView.SlidingListClickListener() {
            @Override
            public void onTitleClick() {
                // Guards against the default 0 left when setInitData was never called.
                if (userId > 0) {
                    JumpServiceHub.getInstance()
                            .getGroupJumpService()
                            .openGroupList(context, userId, isSelf);

                    Analytics.getInstance().newEvent(context, "default", "hisgroup_list").setType("1").report();
                }
            }
        });
    }

    private void initView() {
        adapter = new GroupListAdapter(context);
        slidingListView = new PersonalWidgetSlidingListView(context, adapter);
        slidingListView.setTitleBottomMargin(10);
        slidingListView.setTitleTopMargin(16);
        slidingListView.setBottomLineVisibility(GONE);

        // Converts 12dp to pixels for the device density; the same pixel value is passed in three
        // positions of the decoration.
        int margin = DensityUtils.dip2px(context, 12f);
        RecyclerView.ItemDecoration horizontalDecoration =
                new BaseItemDecoration(margin, 0, margin, 0, margin, 0);
        slidingListView.getRecyclerView().addItemDecoration(horizontalDecoration);
        // The list fills the parent's width and wraps its content height.
        addView(slidingListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // 显示群组列表
    private void showGroups(List<DataGroupInfo> groups, int count) {
        slidingListView.setTitleFontSize(18);
        // The count in the title is the user's join count rather than groups.size(), so it can
        // exceed the number of groups listed.
        slidingListView.setTitleContent(-1, context.getString(R.string.person_data_group), true,
                count);
        slidingListView.setGroupTitleBold();
        slidingListView.setIvGroupIconVisible(GONE);
        adapter.setData(groups);
    }

    public void bindUser(DataHomeUser user) {
        // A null user hides the view instead of leaving stale groups visible.
        if (user == null) {
            setVisibility(GONE);
            return;
        }

        List<DataGroupInfo> groups = user.getGroupRespList();
        // Visibility is set on every call, so a view that an earlier bind hid reappears when
        // groups arrive; a null or empty list hides it.
        if (groups != null && groups.size() > 0) {
            setVisibility(VISIBLE);
            showGroups(groups, user.getJoinGroupCount());
        } else {
            setVisibility(GONE);
        }
    }

    public void setInitData(boolean isSelf, long userId) {
        this.userId = userId;
        this.isSelf = isSelf;
    }
}
