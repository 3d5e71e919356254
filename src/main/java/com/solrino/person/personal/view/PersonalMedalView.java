/*
 * Shows up to three of a user's medals in a horizontal sliding list with a tappable title, and
 * hides itself when there is nothing to show. The owner calls setInitData first and then bindUser,
 * which stores the nickname and hands the medal list to bindMedals. The order matters because
 * bindMedals reads isSelf when it builds the title. Tapping a medal opens a reused preview dialog
 * and reports an event. Tapping the title works only on the user's own page, and opens either the
 * decoration center or the medal list link, depending on a configuration flag.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.decor.DecorCenterActivity;
import com.solrino.collect.decor.DecorPreviewDialog;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.DataUserMedal;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;

import java.util.List;

import app.core.ServiceLocator;
import decoration.BaseItemDecoration;
import app.config2.DeepLinks;
import stats.AnalyticsHelper;

/**
 * 个人信息勋章
 */
public class PersonalMedalView extends FrameLayout implements PersonalWidgetSlidingListView.SlidingListClickListener, OnItemClickListener {

    private Context context;
    private boolean isSelf;
    private PersonalWidgetSlidingListView slidingListView;
    private MedalAdapter medalAdapter;
    /**
     * Set only by bindUser. onTitleClick builds the medal list link with it, so it is still null
     * if the title is tapped before a successful bind.
     */
    private String nickname;
    private long userId;

    //装扮中心需要的属性
    private DecorPreviewDialog medalDialog;

    public PersonalMedalView(Context context) {
        this(context, null);
    }

    public PersonalMedalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalMedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void setListeners() {
        medalAdapter.setOnItemClickListener(this);
        slidingListView.setSlidingListClickListener(this);
    }

    private void initView() {
        medalAdapter = new MedalAdapter(context);
        slidingListView = new PersonalWidgetSlidingListView(context, medalAdapter);
        slidingListView.setTitleBottomMargin(11);
        slidingListView.setTitleTopMargin(10);
        slidingListView.setBottomLineVisibility(GONE);

        int leftSpace = DensityUtils.dip2px(getContext(), 10);
        int rightSpace = DensityUtils.dip2px(getContext(), 12);
        BaseItemDecoration itemDecoration = new BaseItemDecoration(leftSpace, 0, rightSpace, 0, rightSpace, 0);
        RecyclerView recyclerView = slidingListView.getRecyclerView();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Listeners are attached only after both the adapter and the sliding list exist, because
        // setListeners dereferences both.
        setListeners();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(slidingListView, layoutParams);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (medalAdapter == null) {
            return;
        }
        // A null item at this position ends the tap early, so no dialog opens and no event is
        // reported.
        DataUserMedal dataUserMedal = medalAdapter.getItem(position);
        if (dataUserMedal == null) {
            return;
        }
        showMedalDialog(dataUserMedal);
        trackMedalEvent("click_medal");
    }

    /**
     * Reports the same event name to both analytics paths; the builder call tags it with event
     * type "1".
     */
    private void trackMedalEvent(String eventName) {
        // 新老统计同步
        AnalyticsHelper.onEvent(context, eventName);
        Analytics.getInstance().buildEvent(context, "default", eventName)
                .setEventType("1")
                .report();
    }

    private void showMedalDialog(DataUserMedal dataUserMedal) {
        if (dataUserMedal == null) {
            return;
        }
        if (medalDialog == null) {
            medalDialog = new DecorPreviewDialog(context, R.style.customDialog);
        }
        // The dialog is refilled on every tap, so a reused instance shows the medal that was just
        // tapped.
        medalDialog.setData(dataUserMedal.getImg(), dataUserMedal.getName(), dataUserMedal.getDesc(), dataUserMedal.getAcceptTime());
        medalDialog.show();
    }

    public void setInitData(boolean isSelf, long userId) {
        this.isSelf = isSelf;
        this.userId = userId;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onTitleClick() {
        if (!isSelf) {
            return;
        }
        DataConfiguration configuration = ServiceLocator.getInstance().getAccountService().getConfiguration();
        if (configuration == null) {
            return;
        }
        // With the switch off, the title opens the medal list link built from userId and nickname,
        // and returns without reporting. Only the decoration center path below reports
        // medal_total_click.
        if (!configuration.isDressUpCenterSwitcher()) {
            String schema = DeepLinks.userMedalListUrl(userId, nickname);
            JumpUtils.jump(context, schema);
            return;
        }
        DecorCenterActivity.start(context, 999);
        trackMedalEvent("medal_total_click");
    }

    private void bindMedals(List<DataUserMedal> dataUserMedals) {
        // A null or empty list hides the whole view. A non-empty list makes it visible again, so
        // the view can switch back and forth across rebinds.
        if (dataUserMedals == null || dataUserMedals.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        slidingListView.setTitleFontSize(13);
        slidingListView.setTitleContent(-1, context.getString(R.string.person_data_medal), isSelf, 0);
        slidingListView.setIvGroupIconVisible(GONE);
        // 最多展示 3 个勋章
        if (dataUserMedals.size() > 3) {
            // subList returns a view backed by the original list, not a copy. For example, five
            // medals give indexes 0 to 2.
            medalAdapter.setData(dataUserMedals.subList(0, 3));
        } else {
            medalAdapter.setData(dataUserMedals);
        }
    }

    /**
     * 重置对话框
     */
    protected void dismissDialog() {
        if (medalDialog != null) {
            if (medalDialog.isShowing()) {
                medalDialog.dismiss();
            }
            medalDialog = null;
        }
    }

    /**
     * 绑定用户基本信息
     */
    public void bindUser(DataHomeUser user) {
        // A missing user, missing user details or missing medal info hides the view and leaves the
        // nickname and adapter unchanged.
        if (user == null || user.getUserResp() == null || user.getUserMedalInfoResp() == null) {
            setVisibility(GONE);
            return;
        }
        nickname = user.getUserResp().getNickname();
        bindMedals(user.getUserMedalInfoResp());
    }
}
