/*
 * Displays a user's guard ranking on a profile page using an inflated layout with a title, a row
 * of member avatars and the guard group name. bindUser fills these from the fans group carried by
 * DataHomeUser. The whole view is one click target that opens the user's live page. A click only
 * works after setInitData has stored a positive userId, and it reports the event to two analytics
 * systems.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.sharedbox.guard.view.GuardGroupView;

import java.util.List;

import app.jump.JumpServiceHub;
import analytics.AnalyticsHelper;

/**
 * 个人主页守护排行
 */
public class PersonalGuardRankView extends RelativeLayout implements OnClickListener {

    private Context context;
    private TextView titleView;
    private UserGroupMembersView membersView;
    private GuardGroupView guardGroupView;
    /**
     * Remains 0 until setInitData is called; clicks do nothing while it is not positive.
     */
    private long userId;

    public PersonalGuardRankView(Context context) {
        this(context, null);
    }

    public PersonalGuardRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalGuardRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PersonalGuardRankView(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout, so the returned view is this and
        // the lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.person_homepage_layout_guard_rank, this);
        titleView = view.findViewById(R.id.tv_title_bang);
        membersView = view.findViewById(R.id.ugmv_guard_bang);
        // Sets a 24dp square with a 10dp left margin for the arrow icon passed to the members
        // view.
        LinearLayout.LayoutParams backImagLayoutParams =
                new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24));
        backImagLayoutParams.leftMargin = DensityUtils.dip2px(context, 10);
        membersView.setEnterBackImag(R.drawable.person_homepage_icon_arrow,
                backImagLayoutParams);

        guardGroupView = view.findViewById(R.id.guard_group_view);

        // The listener is set on the container itself, so a tap anywhere on it that no child
        // handles counts as a click.
        setOnClickListener(this);
    }

    public void bindUser(DataHomeUser userInfo) {
        // userInfo must be non-null because it is used without a check. The title is set before
        // the guard check, so it appears even without a fans group.
        titleView.setText(R.string.person_guard_rank);
        FansGroupResp guard = userInfo.getFansGroupResp();
        // 守护排行布局
        if (guard == null) {
            // With no fans group, the members row and group name keep whatever an earlier bind
            // showed.
            return;
        }

        List<DataLogin> guardList = guard.getMemberList();
        // A non-empty member list is shown; a null or empty one makes resetRank clear the row.
        if (guardList != null && guardList.size() > 0) {
            membersView.setGroupList(guardList);
        } else {
            membersView.resetRank();
        }
        guardGroupView.setDataForHost(guard.getName());
    }

    public void setInitData(long userId) {
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        if (userId > 0) {
            JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveUser(context, userId);
            Analytics.getInstance()
                    .newEvent(context, "consume", "click_guard_group")
                    .setType("1")
                    .report();
            // The same event name is also sent through the second analytics helper.
            AnalyticsHelper.onEvent(context, "click_guard_group");
        }
    }
}
