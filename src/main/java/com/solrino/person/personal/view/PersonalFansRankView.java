/*
 * Shows the profile's fan ranking as a title and a row of member avatars ending in an arrow, and
 * the whole view acts as one button. setData sets the title and either passes the users from the
 * rank entries to the members row or resets the row when there are no entries. A tap opens the
 * anchor's live seat and sends two analytics events, but only after setInitData has set a positive
 * anchor id.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.jump.JumpServiceHub;
import analytics.AnalyticsHelper;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PersonHelper;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.sharedbox.guard.view.GuardGroupView;

import java.util.ArrayList;
import java.util.List;

public class PersonalFansRankView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView titleText;
    private UserGroupMembersView membersView;
    private long anchorId;
    private GuardGroupView guardGroupView;

    public PersonalFansRankView(Context context) {
        this(context, null);
    }

    public PersonalFansRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalFansRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PersonalFansRankView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.person_homepage_layout_guard_rank, this);
        titleText = rootView.findViewById(R.id.tv_title_bang);
        membersView = rootView.findViewById(R.id.ugmv_guard_bang);
        // The arrow icon is 24dp square with a 10dp left margin, each converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 24.0F), DensityUtils.dp2px(context, 24.0F));
        layoutParams.leftMargin = DensityUtils.dp2px(context, 10.0F);
        membersView.setEnterBackImag(R.drawable.person_homepage_icon_arrow, layoutParams);

        guardGroupView = rootView.findViewById(R.id.guard_group_view);
        // This class hides the guard group view here and never shows it.
        guardGroupView.setVisibility(View.GONE);
        // Taps anywhere on the view arrive in onClick.
        setOnClickListener(this);
    }

    /**
     * homeUser must not be null, because its rank list is read without a check.
     */
    public void setData(DataHomeUser homeUser) {
        titleText.setText(R.string.person_fans_rank);
        ArrayList<DataGuardRanking> anchorRankList = homeUser.getAnchorRankList();
        // A null or empty list resets the row instead of leaving the old avatars in place.
        if (anchorRankList != null && anchorRankList.size() > 0) {
            setRankList(homeUser.getAnchorRankList());
        } else {
            membersView.resetRank();
        }
    }

    /**
     * Null rankings and rankings with no user are skipped, so the row can hold fewer avatars than
     * there are entries; the order of entries is kept.
     */
    public void setRankList(ArrayList<DataGuardRanking> anchorRankList) {
        //获取用户头像
        List<DataLogin> minLoginList = new ArrayList<>();
        for (DataGuardRanking dataGuardRanking : anchorRankList) {
            if (dataGuardRanking == null) {
                continue;
            }
            DataLogin userResp = dataGuardRanking.getUserResp();
            if (userResp == null) {
                continue;
            }
            minLoginList.add(userResp);
        }
        membersView.setGroupList(minLoginList);
    }

    @Override
    public void onClick(View v) {
        // anchorId is 0 until setInitData runs, so taps before that are ignored.
        if (anchorId > 0) {
            JumpServiceHub.getInstance().getLiveJumpService()
                    .jumpToLiveSeat(context, anchorId, 1, PersonHelper.isHost(anchorId));
            Analytics.getInstance()
                    .event(this.context, "consume", "click_guard_rank")
                    .type("1")
                    .report();

            // The same click is also recorded under its own name by a second tracker.
            AnalyticsHelper.trackClickEvent(context,"click_guard_rank");
        }
    }

    public void setInitData(long anchorId) {
        this.anchorId = anchorId;
    }
}
