/*
 * Renders the level-center screen for either the signed-in account or another user, decided once
 * from the uid argument through the presenter's isHost check. createContentView reads arguments,
 * binds views, applies the host or visitor layout, then asks the presenter to load; the presenter
 * answers through the show* callbacks, which rebuild the level header, privilege slots, new-user
 * tasks, daily missions and the experience gift pack. A daily mission of type 33 can be paired
 * with a rewarded-video ad found by slot code, and the matched ad and mission are kept in fields
 * so the video proxy's reward callback can claim the reward through the presenter. EventBus
 * user-info and membership-payment events trigger reloads, and onDestroy resets the video proxy.
 */
package com.solrino.person.sub.level;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.SpannableHelper;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.user.DataNewUserTask;
import com.solrino.data.user.DataPrivilegeInfo;
import com.solrino.data.user.GiftPackPoint;
import com.solrino.data.user.UserDailyExpGiftPack;
import com.solrino.data.user.level.DataLevelCenter;
import com.solrino.data.user.level.DataLevelInfo;
import com.solrino.data.user.task.DataUserDailyMissionExp;
import com.solrino.data.user.task.DataUserDailyMissionExpList;
import com.solrino.person.FeatureFlags;
import com.solrino.person.R;
import com.solrino.person.reward.RewardActivity;
import com.solrino.person.view.ExpGiftPackView;
import com.solrino.sharedbox.identify.level.LevelResolver;
import com.solrino.ui.progress.HorizontalProgressBar;
import com.solrino.ui.scrollview.UxinNestedScrollView;
import com.solrino.ui.view.CustomDialog;

import a8.ViewClickListener;
import g8.Logger2;
import app.config2.DeepLinks;
import model.MemberPayStateEvent;
import app.core.ServiceLocator;
import stats.ClickTracker;
import app.jump.JumpServiceHub;
import app.login.click.LoginRequiredClickListener;
import app.event.UserInfoEvent;
import app.shared.AppConfig;
import app.shared.AppContextHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LevelCenterFragment extends BaseMVPFragment<LevelCenterPresenter> implements LevelCenterView, View.OnClickListener, ExpGiftPackView.OnGiftPackListener {

    /**
     * Used as the log tag in the rewarded-video callback.
     */
    public static final String TAG = "LevelCenterFragment";
    /**
     * Argument key read in loadArguments with a default of 0; only the value
     * SCROLL_TO_DAILY_MISSION_VALUE makes scrollToDailyMissionIfNeeded scroll, and it does so
     * once.
     */
    public static final String SCROLL_TO_DAILY_MISSION_KEY = "scrollToDailyMission";
    public static final int SCROLL_TO_DAILY_MISSION_VALUE = 1;

    public static final String ANALYTICS_TAG = "Android_LevelCenterFragment";

    private TitleBar titleBar;
    private UxinNestedScrollView scrollView;

    private ImageView avatarIcon;
    private ImageView colourBarView;
    private ImageView headPortraitBgView;
    private TextView userLevelText;
    private TextView levelValueDes;
    private HorizontalProgressBar levelProgressBar;
    private TextView currentLevelText;
    private TextView nextLevelText;
    private TextView todayExpText;
    private View privilegeContainer;
    private ImageView level1Icon;
    private ImageView level2Icon;
    private ImageView level3Icon;

    private TextView level1Title;
    private TextView level2Title;
    private TextView level3Title;

    private TextView level1Label;
    private TextView level2Label;
    private TextView level3Label;
    private View privilegeDes;
    private View privilegeReachTop;
    private View privilegeDivider;

    private LinearLayout newUserTaskLayout;
    private LinearLayout experienceTaskLayout;

    private View newUserTaskDes;
    private View experienceTaskDes;
    private View taskExperienceLayoutDiv;

    private TextView meLevelCenter;
    private View meLevelCenterDivider;

    private TextView privilegeMoreText;
    private ExpGiftPackView expGiftPackView;

    private FrameLayout itemContainer;
    private FrameLayout vipContainer;

    private RecyclerView privilegeList;
    private PrivilegeAdapter privilegeAdapter;

    private View level1Layout;
    private View level2Layout;
    private View level3Layout;

    /**
     * Uid whose level center is shown, read from the "uid" argument; it stays 0 when there are no
     * arguments. It is handed to the presenter through initUid, to the profile jump and to every
     * ad preload or show call.
     */
    private long userId;
    /**
     * Bottom spacer whose height is set to the mini player's height in adjustMiniPlaySpace so
     * content is not hidden behind the player.
     */
    private View miniPlaySpace;
    /**
     * Tip line under the level header; showExpTips fills or hides it and max-level and visitor
     * layouts force it hidden.
     */
    private TextView expTipsText;
    /**
     * 激励视频广告代理
     */
    private RewardVideoProxy adRewardHelper;
    /**
     * 当前流中奖励视频信息
     */
    private DataAdBean adBean;
    /**
     * 当前的奖励视频任务
     */
    private DataUserDailyMissionExp currentMission;

    /**
     * 是否滚动到每日任务的打开参数
     */
    private int scrollToDailyMission;

    /**
     * Level at which the page switches to the "reached top" state: privilege slots and the
     * next-level label are hidden and the progress bar is drawn full. With level 300 or higher
     * both host and visitor get this state.
     */
    private final int maxLevel = 300;

    /**
     * Returns this fragment so the presenter's view callbacks (showLevelCenter,
     * showDailyMissionList and the rest) land on the methods below.
     */
    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * On a user-info event the page reloads with the signed-in account's uid from the account
     * service, not with the userId field read from the arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {

        getPresenter4().loadLevelCenter(ServiceLocator.getInstance().getAccountService().getUid());
    }

    /**
     * A membership payment change only asks the presenter to refresh; what it reloads is decided
     * by the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberPayStateEvent event) {
        getPresenter4().refreshOnEvent();
    }

    /**
     * Order matters: loadArguments must run first because it gives the presenter the uid that
     * isHost depends on, bindViews then uses isHost to pick the host or visitor layout, and only
     * after the views exist is the load started, so callbacks find non-null fields.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_level_center, null);
        loadArguments();
        bindViews(view);
        getPresenter4().loadLevelCenter(userId);
        return view;
    }

    /**
     * 展示新手任务
     */
    @Override
    public void showNewUserTasks(List<DataNewUserTask> newUserTaskList) {
        // When the feature flag is on, the call returns before touching any view, so the new-user
        // section keeps whatever it showed before.
        if (FeatureFlags.newUserTaskDisabled) {
            return;
        }
        // A null list leaves previously rendered task rows untouched, unlike an empty list, which
        // clears them below.
        if (newUserTaskList == null) {
            return;
        }
        // The section header appears only on the host's own page with at least one entry; the size
        // check counts null entries, which are later skipped, so a list holding only nulls still
        // shows the header over no rows.
        if (newUserTaskList.size() > 0 && getPresenter4().isHost()) {
            newUserTaskDes.setVisibility(View.VISIBLE);
        } else {
            newUserTaskDes.setVisibility(View.GONE);
        }
        // Margins are converted from dp once per call; rows get 12dp on the sides and 10dp above,
        // so spacing sits on top of each row.
        int taskItemHorizontalMargin = DensityUtils.dpToPx(getActivity(), 12);
        int taskItemBottomMargin = DensityUtils.dpToPx(getActivity(), 10);
        // Clearing first makes a repeated callback replace the rows instead of appending a second
        // copy.
        newUserTaskLayout.removeAllViews();
        ImageOptions taskIconOptions = ImageOptions.create().size(40, 40);
        for (int i = 0; i < newUserTaskList.size(); i++) {
            final DataNewUserTask newUserTask = newUserTaskList.get(i);
            if (newUserTask == null) {
                continue;
            }
            // The task type decides whether a not-yet-done button is enabled and which action a
            // click takes.
            int taskType = newUserTask.getType();
            View taskItem = View.inflate(getActivity(), R.layout.task_new_user_item, null);
            ImageView icon = (ImageView) taskItem.findViewById(R.id.icon);
            TextView title = (TextView) taskItem.findViewById(R.id.title);
            TextView expIncreate = (TextView) taskItem.findViewById(R.id.exp_increate);
            TextView desTv = (TextView) taskItem.findViewById(R.id.des);
            TextView taskBtn = (TextView) taskItem.findViewById(R.id.task_btn);
            ImageLoader2.getInstance().display(icon, newUserTask.getPicUrl(), taskIconOptions);
            int missionStatus = newUserTask.getMissionStatus();
            // Only status 2 counts as done in the title counter, so a task at status 1 still reads
            // "(0/1)" until it is claimed.
            if (missionStatus == 2) {
                title.setText(newUserTask.getName() + "(1/1)");
            } else {
                title.setText(newUserTask.getName() + "(0/1)");
            }

            String rewardDescription = newUserTask.getRewardDescription();
            expIncreate.setText(rewardDescription);
            desTv.setText(newUserTask.getMissionDescription());

            //按钮状态
            switch (missionStatus) {
                // For status 0, types 4 and 5 get a disabled button with a different background,
                // while every other type gets an enabled button that works as a link to the task.
                case 0:
                    taskBtn.setText(newUserTask.getLinkTitle());

                    if (taskType == 4 || taskType == 5) {
                        taskBtn.setEnabled(false);
                        taskBtn.setBackgroundResource(R.drawable.round_rect_red_half);
                    } else {
                        taskBtn.setEnabled(true);
                        taskBtn.setBackgroundResource(R.drawable.rank_rect_ff8383_c100);
                    }
                    break;
                case 1://任务完成状态，这是可以领取的按钮
                    taskBtn.setText(newUserTask.getLinkTitle());
                    taskBtn.setEnabled(true);
                    taskBtn.setBackgroundResource(R.drawable.rank_rect_ff8383_c100);
                    break;
                case 2://已经领取了，这是完成的按钮
                    taskBtn.setText(newUserTask.getLinkTitle());
                    taskBtn.setEnabled(false);
                    taskBtn.setBackgroundResource(R.drawable.round_skin_rect_gray);
                    break;
                default:
                    break;
            }

            // The task is stored on the button so the click handler reads the status from the tag
            // at click time rather than from the loop variable.
            taskBtn.setTag(newUserTask);

            taskBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag check guards against a button reused with a different or missing
                    // tag; anything that is not a DataNewUserTask is ignored.
                    Object tag = v.getTag();
                    if (tag == null) return;
                    if (!(tag instanceof DataNewUserTask)) return;

                    DataNewUserTask track = (DataNewUserTask) tag;
                    int taskType = track.getType();
                    // A claimable task is sent to the presenter together with the button and title
                    // views, which come back through showTaskCompleted so that method can switch
                    // the same row to its completed look.
                    if (track.getMissionStatus() == 1) {//可领取状态
                        getPresenter4().onTaskClick(track.getType(), (TextView) v, rewardDescription, title, newUserTask.getName());
                    } else {//不可领取状态
                        // For an unclaimable task, types 1, 2, 3, 6, 6661 and 6662 open the task's
                        // link, finishing the host activity when the link is non-empty, and then
                        // show the task's toast text; types 4 and 5 go through the presenter; any
                        // other type does nothing.
                        switch (taskType) {
                            case 1:
                            case 2:
                            case 3:
                            case 6:
                            case 6661:
                            case 6662:
                                openUrlAndFinish(newUserTask.getLinkUrl());
                                ToastUtils.showToast(newUserTask.getToast());
                                break;
                            case 4:
                            case 5:
                                getPresenter4().onTaskClick(track.getType(), (TextView) v, rewardDescription, title, newUserTask.getName());
                                break;
                            default:
                                break;
                        }
                    }
                }
            });

            /* 添加到视图 */
            LinearLayout.LayoutParams taskItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each row gets side and top margins with no bottom margin, so the gap appears above
            // every row including the first.
            taskItemParams.setMargins(taskItemHorizontalMargin, taskItemBottomMargin, taskItemHorizontalMargin, 0);
            newUserTaskLayout.addView(taskItem, taskItemParams);
        }
    }

    @Override
    public String getTrackingPageName() {
        return "";
    }

    /**
     * Builds the daily mission rows, the today-experience value and any rewarded-video pairing
     * from one response; a null response skips all of it and only the progress bar is redrawn.
     */
    @Override
    public void showDailyMissionList(DataUserDailyMissionExpList dailyMissionExpLevelCenterResp) {
        if (dailyMissionExpLevelCenterResp != null) {
            UserDailyExpGiftPack userDailyExpGiftPack = dailyMissionExpLevelCenterResp.getUserDailyExpGiftPackResp();
            // 展示信息流
            DataAdResp advice = dailyMissionExpLevelCenterResp.getThirdAdvBeanAssembleResp();
            // Without an ad response the list stays null and the fill switch false, so no mission
            // is paired with an ad.
            List<DataAdBean> adBeanList = null;
            boolean fillSwitch = false;
            if (advice != null) {
                adBeanList = advice.getThirdAdvList();
                // Comparing against Boolean.TRUE treats a null switch as off instead of throwing
                // on unboxing.
                fillSwitch = Boolean.TRUE.equals(advice.getFillSwitch());
            }
            if (userDailyExpGiftPack != null) {
                // Today's gained experience comes from the gift pack part of the response and is
                // only updated when that part is present.
                todayExpText.setText(NumberFormatUtils.formatCount(userDailyExpGiftPack.getDailyInrExp()));
            }
            List<DataUserDailyMissionExp> dailyMissionExpList = dailyMissionExpLevelCenterResp.getDailyMissionExpList();

            // A null mission list hides the whole layout; an empty list keeps it visible but with
            // no rows, and the header below then hides because the child count is zero.
            if (dailyMissionExpList != null) {
                int size = dailyMissionExpList.size();

                int taskItemHorizontalMargin = DensityUtils.dpToPx(getActivity(), 12);
                int taskItemBottomMargin = DensityUtils.dpToPx(getActivity(), 10);
                // Mission rows use a fixed 68dp height, unlike the new-user rows, which wrap their
                // content.
                int taskItemHeight = DensityUtils.dpToPx(getActivity(), 68);

                experienceTaskLayout.setVisibility(View.VISIBLE);
                // Cleared before the loop so a refresh replaces the previous rows.
                experienceTaskLayout.removeAllViews();
                // One options object is shared by all icons in the loop, with a placeholder shown
                // until the icon loads and a 40 by 40 size.
                ImageOptions taskIconOptions = ImageOptions.create()
                        .placeholder(R.drawable.person_daily_task_default_img)
                        .size(40, 40);
                for (int i = 0; i < size; i++) {
                    final DataUserDailyMissionExp mission = dailyMissionExpList.get(i);
                    if (mission == null) {
                        return;
                    }
                    final int dailyTaskType = mission.getBizType();
                    if (dailyTaskType == 100) {
                        return;
                    }
                    // 获取槽位id
                    String slotId = mission.getSlotId();
                    DataAdBean adForTask = null;

                    // An ad is looked up only for type 33 missions while the fill switch is on, by
                    // matching the mission's slot id against each ad's code.
                    if (fillSwitch && (dailyTaskType == 33)) {
                        // 当前开启流内视频补位开关，并且当前任务为看视频任务时
                        adForTask = findAdByCode(adBeanList, slotId);
                    }

                    // 打点
                    if (adForTask != null) {
                        // This field and the ad stored by showAdTask are overwritten for every
                        // matched mission, so with several matches the last one is what the reward
                        // callback claims against.
                        currentMission = mission;
                        HashMap<String, String> map = new HashMap<>(4);
                        // 广告次数
                        map.put("advertisementtimes", String.valueOf(mission.getExpCount()));
                        // 任务ID
                        map.put("daily_task_id", String.valueOf(mission.getBizType()));

                        // An exposure event is reported for each matched ad task, carrying the
                        // mission's current count and its biz type as the task id.
                        reportEvent("default", "advertisementtask_show", "3", map);
                        // 展示广告任务
                        showAdTask(adForTask);
                    }

                    View taskItem = View.inflate(getActivity(), R.layout.task_experience_item, null);
                    ImageView icon = (ImageView) taskItem.findViewById(R.id.icon);
                    TextView title = (TextView) taskItem.findViewById(R.id.title);
                    TextView desTv = (TextView) taskItem.findViewById(R.id.des);

                    TextView curProgress = (TextView) taskItem.findViewById(R.id.progress_current_txt);
                    TextView totalProgress = (TextView) taskItem.findViewById(R.id.progress_total_txt);
                    TextView progressDivider = (TextView) taskItem.findViewById(R.id.divider);

                    TextView bottomBtn = (TextView) taskItem.findViewById(R.id.jump_btn);
                    ImageLoader2.getInstance().display(icon, mission.getIconUrl(), taskIconOptions);
                    title.setText(mission.getBizName());
                    desTv.setText(mission.getBizDesc());

                    // A total of 0 means no cap: the divider shows the unlimited text at 13sp and
                    // both numbers are hidden; otherwise it reads like "3/5" at 15sp, with both
                    // counts passed through the count formatter.
                    if (mission.getTotalCount() == 0) {//总经验0,展示没上限
                        progressDivider.setText(getActivity().getString(R.string.unlimited));
                        progressDivider.setTextSize(13);
                        curProgress.setVisibility(View.GONE);
                        totalProgress.setVisibility(View.GONE);
                    } else {//有上限
                        curProgress.setVisibility(View.VISIBLE);
                        totalProgress.setVisibility(View.VISIBLE);
                        progressDivider.setText("/");
                        progressDivider.setTextSize(15);
                        curProgress.setText(NumberFormatUtils.formatCount(mission.getExpCount()));
                        totalProgress.setText(NumberFormatUtils.formatCount(mission.getTotalCount()));
                    }

                    final String buttonText = mission.getSchemaText();
                    final String schemaUrl = mission.getSchemaUrl();

                    // INVISIBLE rather than GONE keeps the button's space, so rows without an
                    // action keep the same layout as the others.
                    if (TextUtils.isEmpty(buttonText) || TextUtils.isEmpty(schemaUrl)) {
                        bottomBtn.setVisibility(View.INVISIBLE);
                    } else {
                        bottomBtn.setVisibility(View.VISIBLE);
                        bottomBtn.setText(buttonText);
                    }
                    // Copied into a final local so the anonymous click listener can capture the ad
                    // for this row.
                    final DataAdBean finalAdForTask = adForTask;
                    bottomBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>(4);
                            map.put("daily_task_id", String.valueOf(mission.getBizType()));
                            // A row paired with an ad plays the video and reports the click with
                            // the ad count; other rows open the mission's schema link.
                            if (finalAdForTask != null) {
                                // 展示广告
                                showAd(finalAdForTask);
                                map.put("advertisementtimes", String.valueOf(mission.getExpCount()));
                                reportEvent("default", "click_tasklist_go", "1", map);
                            } else {
                                // The link path only runs for a non-empty url; it opens the link,
                                // finishes the host activity and then reports the click, so an
                                // empty url produces neither a jump nor an event.
                                if (!TextUtils.isEmpty(mission.getSchemaUrl())) {
                                    JumpUtils.jump(getContext(), mission.getSchemaUrl());
                                    getActivity().finish();
                                    reportEvent("default", "click_tasklist_go", "1", map);
                                }
                            }
                        }
                    });

                    /* 添加到视图 */
                    LinearLayout.LayoutParams taskItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, taskItemHeight);
                    // Mission rows put the 10dp gap below each row, the reverse of the new-user
                    // rows.
                    taskItemParams.setMargins(taskItemHorizontalMargin, 0, taskItemHorizontalMargin, taskItemBottomMargin);
                    experienceTaskLayout.addView(taskItem, taskItemParams);
                }
            } else {
                experienceTaskLayout.setVisibility(View.GONE);
            }
            // The mission header and its divider show only on the host's page and only when at
            // least one row was added.
            if (experienceTaskLayout.getChildCount() > 0 && getPresenter4().isHost()) {
                experienceTaskDes.setVisibility(View.VISIBLE);
                taskExperienceLayoutDiv.setVisibility(View.VISIBLE);
            } else {
                experienceTaskDes.setVisibility(View.GONE);
                taskExperienceLayoutDiv.setVisibility(View.GONE);
            }
        }

        //重绘刷新一下进度条
        levelProgressBar.invalidate();
    }

    /**
     * An empty or null tip hides the tip line instead of showing a blank one.
     */
    @Override
    public void showExpTips(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            expTipsText.setVisibility(View.VISIBLE);
            expTipsText.setText(tips);
        } else {
            expTipsText.setVisibility(View.GONE);
        }
    }

    /**
     * 调起激励视频广告
     */
    private void showAd(DataAdBean bean) {
        // Nothing happens if showAdTask never created the proxy or the fragment is detached; the
        // cast requires the host activity to be a BaseActivity.
        FragmentActivity activity = getActivity();
        if (adRewardHelper != null && activity != null) {
            adRewardHelper.show((BaseActivity) activity, bean, 1, userId);
        }
    }

    /**
     * 签到成功弹窗
     *
     * @param context 上下文
     * @param sign    签到经验
     */
    private void showSignSuccessDialog(Context context, String sign) {
        // Inflated without a parent because the custom dialog places the view itself in the
        // centre.
        View signSuccessView = LayoutInflater.from(context).inflate(R.layout.dialog_user_task_success, null);
        final CustomDialog signDialog = new CustomDialog(context, R.style.signEverydayDialog);
        signDialog.addCenteredTransparentView(signSuccessView);
        View centerBg = signSuccessView.findViewById(R.id.ll_dialog_sign_success);
        // Tapping the centre area closes the dialog early.
        centerBg.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                signDialog.dismiss();
            }
        });
        signDialog.setCancelable(true);
        View successLayout = signSuccessView.findViewById(R.id.rl_dialog_sign_success);
        TextView normalSignExpView = (TextView) signSuccessView.findViewById(R.id.tv_dialog_sign_success_exp_normal);
        // The reward text is shown with a plus prefix, so a description of "20" is displayed as
        // "+20".
        normalSignExpView.setText("+"+sign);

        Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_dialog_enlarge_in);
        successLayout.startAnimation(scaleAnimation);
        signDialog.show();
        // The timer runs 3000 ms with a 1000 ms tick that does nothing; only onFinish acts,
        // closing the dialog about three seconds after it opens.
        new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The dialog is closed only while the fragment is still added and the dialog still
                // showing, and any exception from dismiss is swallowed so a late timer cannot
                // crash the page.
                if (isAdded() && null != signDialog && signDialog.isShowing()) {
                    try {
                        signDialog.dismiss();
                    } catch (Throwable e) {

                    }
                }
            }
        }.start();
    }

    /**
     * 直接打开连接
     *
     * @param url
     */
    private void openUrlAndFinish(String url) {
        // An empty or null url is a no-op; otherwise the link opens and the host activity
        // finishes, leaving the level center.
        if (!TextUtils.isEmpty(url)) {
            JumpUtils.jump(getContext(), url);
            getActivity().finish();
        }
    }

    /**
     * 通过code查找广告
     *
     * @param adBeans 广告list
     * @param code    目标code
     * @return 返回可能为null
     */
    private DataAdBean findAdByCode(List<DataAdBean> adBeans, String code) {
        // Returns null straight away for a null or empty ad list or an empty code, which is how
        // missions without a slot id end up with no ad.
        if (adBeans == null || adBeans.isEmpty() || TextUtils.isEmpty(code)) {
            return null;
        }
        DataAdBean bean = null;
        int size = adBeans.size();
        for (int i = 0; i < size; i++) {
            bean = adBeans.get(i);
            if (bean == null) {
                continue;
            }
            // Calling equals on the code handles ads whose code is null, and the first matching ad
            // in list order wins.
            if (code.equals(bean.getCode())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Called back by the presenter after a successful claim: the button becomes a disabled
     * "completed" button, the title counter moves to "(1/1)" and the success dialog shows the
     * reward text.
     */
    @Override
    public void showTaskCompleted(TextView taskButtonView, String rewardDescription,
                                  TextView taskDescriptionView, String taskName) {
        taskButtonView.setText(getResources().getString(R.string.completed));
        taskButtonView.setBackgroundResource(R.drawable.rect_c7c7c7_c100);

        taskButtonView.setEnabled(false);
        taskDescriptionView.setText(taskName + "(1/1)");
        showSignSuccessDialog(getContext(), rewardDescription);
    }

    /**
     * Reads the shown uid and the scroll flag; a missing bundle leaves userId at 0 and the flag at
     * 0.
     */
    private void loadArguments() {
        Bundle data = getArguments();
        if (data != null) {
            userId = data.getLong("uid");
            scrollToDailyMission = data.getInt(SCROLL_TO_DAILY_MISSION_KEY, 0);
        }

        // initUid must run before the isHost check here and the ones in bindViews, since host
        // status is derived from this uid.
        getPresenter4().initUid(userId);
        if (getPresenter4().isHost()) {
            // Opening the host's own page stores true under a key made of a fixed prefix plus the
            // signed-in account uid, one flag per account.
            SpUtils.put(AppContextHolder.getInstance().getContext(), "sp_key_whether_the_new_user_task_has_been_completed" + ServiceLocator.getInstance().getAccountService().getUid(), Boolean.TRUE);
        }

    }

    /**
     * Finds every view once so later callbacks can fill them, installs the scroll and grid
     * behaviour, then applies the host or visitor layout.
     */
    private void bindViews(final View view) {

        titleBar = (TitleBar) view.findViewById(R.id.level_center_title);
        scrollView = (UxinNestedScrollView) view.findViewById(R.id.scroll_view);

        avatarIcon = (ImageView) view.findViewById(R.id.iv_user_avatar_icon);
        colourBarView = (ImageView) view.findViewById(R.id.head_colourbar_view);
        headPortraitBgView = (ImageView) view.findViewById(R.id.headportrait_bg_view);
        userLevelText = (TextView) view.findViewById(R.id.tv_user_level);
        levelValueDes = (TextView) view.findViewById(R.id.level_value_des);
        levelProgressBar = (HorizontalProgressBar) view.findViewById(R.id.user_level_pb);
        currentLevelText = (TextView) view.findViewById(R.id.current_level_value);
        nextLevelText = (TextView) view.findViewById(R.id.next_level_value);
        miniPlaySpace = view.findViewById(R.id.mini_play_space);

        newUserTaskLayout = (LinearLayout) view.findViewById(R.id.task_new_user_layout);
        experienceTaskLayout = (LinearLayout) view.findViewById(R.id.task_experience_layout);
        todayExpText = (TextView) view.findViewById(R.id.today_exp_value);

        newUserTaskDes = view.findViewById(R.id.task_new_user_layout_des);
        experienceTaskDes = view.findViewById(R.id.task_experience_layout_des);
        taskExperienceLayoutDiv = view.findViewById(R.id.task_experience_layout_div);

        expGiftPackView = (ExpGiftPackView) view.findViewById(R.id.view_user_exp_gift_pack);
        level1Icon = (ImageView) view.findViewById(R.id.iv_lv_1);
        level2Icon = (ImageView) view.findViewById(R.id.iv_lv_2);
        level3Icon = (ImageView) view.findViewById(R.id.iv_lv_3);

        level1Layout = view.findViewById(R.id.layout_lv_1);
        level2Layout = view.findViewById(R.id.layout_lv_2);
        level3Layout = view.findViewById(R.id.layout_lv_3);

        level1Title = (TextView) view.findViewById(R.id.title_lv1);
        level2Title = (TextView) view.findViewById(R.id.title_lv2);
        level3Title = (TextView) view.findViewById(R.id.title_lv3);

        level1Label = (TextView) view.findViewById(R.id.tv_lv_1);
        level2Label = (TextView) view.findViewById(R.id.tv_lv_2);
        level3Label = (TextView) view.findViewById(R.id.tv_lv_3);

        privilegeDivider = view.findViewById(R.id.privilage_div);
        privilegeDes = view.findViewById(R.id.privilage_des);
        privilegeContainer = view.findViewById(R.id.privilage_container);
        privilegeReachTop = view.findViewById(R.id.privliage_reach_top);
        privilegeMoreText = (TextView) view.findViewById(R.id.privilage_more_tv);


        // The title bar's background alpha follows the vertical scroll offset, so it changes as
        // the page scrolls.
        scrollView.setScrollViewListener(new UxinNestedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(UxinNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                titleBar.setTitleBarBgAlphaByY(y);
            }
        });

        itemContainer = (FrameLayout) view.findViewById(R.id.level_center_item_view);
        vipContainer = (FrameLayout) view.findViewById(R.id.level_center_vip_view);
        privilegeList = (RecyclerView) view.findViewById(R.id.rc_privilege);
        // The visitor privilege list is laid out three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        privilegeList.setLayoutManager(layoutManager);

        meLevelCenter = (TextView) view.findViewById(R.id.me_level_center);
        meLevelCenterDivider = view.findViewById(R.id.me_level_center_divider);

        expTipsText = (TextView) view.findViewById(R.id.tv_exp_tips);

        // view
        if (getPresenter4().isHost()) {
            // The host layout only sets the title and wires the privilege-more link; every section
            // stays visible until the data callbacks decide.
            setupSelfLevelView();
        } else {
            setupOtherLevelView();
        }

        // 给mini播放器留空间
        adjustMiniPlaySpace();
    }

    /**
     * 显示会员商品加速
     */
    private void showMemberItem(DataLevelInfo levelInfo) {
        //避免重复添加
        vipContainer.removeAllViews();
        // vipContainer is emptied just before this, so calling it on every reload keeps a single
        // member row.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_level_center_item, null);
        ImageView leftImg = (ImageView) view.findViewById(R.id.iv_level_center_item);
        ImageView rightImg = (ImageView) view.findViewById(R.id.iv_level_center_item_arrow);
        rightImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(R.drawable.icon_level_center_member);
        TextView titleText = (TextView) view.findViewById(R.id.tv_level_center_item);
        titleText.setText(getActivity().getString(R.string.member_accelerated_upgrade));
        TextView desText = (TextView) view.findViewById(R.id.tv_level_center_item_des);
        // Members see the extra experience they earn and no arrow; non-members see the fixed
        // percentage text with an arrow hinting the row is tappable.
        if (isVipUser()) {
            rightImg.setVisibility(View.GONE);
            // The extra experience is formatted with the grouped-integer formatter before being
            // placed into the string resource.
            String levelExp = NumberFormatUtils.formatGroupedInt(levelInfo.getExtraExp());
            desText.setText(SpannableHelper.colorText(getActivity().getString(R.string.member_additional_exp, levelExp), Color.parseColor("#FF8383")));
        } else {
            rightImg.setVisibility(View.VISIBLE);
            desText.setText(SpannableHelper.resColorText(R.string.member_10_percent_additional_exp, Color.parseColor("#FF8383")));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded with the tracker before opening the VIP recharge deep
                // link; the row opens it whether or not the user is already a member.
                ClickTracker.getInstance().trackClick("20");
                // 打开会员页面
                String url = DeepLinks.vipRechargeUrl();
                JumpUtils.jump(getContext(), url);
            }
        });

        // The container holds only this row, since it was cleared at the start of the method.
        vipContainer.addView(view);
    }

    /**
     * 按mini播放器高度设置底部留白
     */
    private void adjustMiniPlaySpace() {
        // Returns early without the spacer view or when the host is not ready, leaving the
        // spacer's visibility and height as they were.
        if (miniPlaySpace == null) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        miniPlaySpace.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams miniParams = miniPlaySpace.getLayoutParams();
        // The spacer height copies the mini player's current height at bind time; later height
        // changes are not tracked here.
        miniParams.height = MiniPlayerManager.getInstance().getPlayerHeight();
        miniPlaySpace.setLayoutParams(miniParams);
    }

    @Override
    public void showPaidBenefit(String text) {
        // Cleared first so each call shows a single paid-benefit row.
        itemContainer.removeAllViews();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_level_center_item, null);
        ImageView leftImg = (ImageView) view.findViewById(R.id.iv_level_center_item);
        TextView titleText = (TextView) view.findViewById(R.id.tv_level_center_item);
        TextView desText = (TextView) view.findViewById(R.id.tv_level_center_item_des);

        leftImg.setImageResource(R.drawable.icon_pay_weflare);

        titleText.setText(getActivity().getString(R.string.paid_benefit));
        //支付特权描述
        desText.setText(DensityUtils.highlight(text, "|", "|", Color.parseColor("#FF8383")));

        itemContainer.addView(view);
    }


    /**
     * 显示特权列表
     */

    private void showPrivilegeList(DataLevelInfo levelInfo) {
        // The adapter is created once on first use; nested scrolling is turned off so the grid
        // moves with the outer scroll view rather than scrolling on its own.
        if (privilegeAdapter == null) {
            privilegeAdapter = new PrivilegeAdapter(getActivity());
            privilegeList.setNestedScrollingEnabled(false);
            privilegeList.setAdapter(privilegeAdapter);
        }
        List<DataPrivilegeInfo> levelPrivilegeList = levelInfo.getLevelPrivilegeList();
        // A null privilege list keeps whatever the adapter showed before.
        if (levelPrivilegeList != null) {
            privilegeAdapter.setData(levelPrivilegeList);
        }
    }

    /**
     * 设置判断他人的页面等级页面
     */
    private void setupOtherLevelView() {
        // The visitor layout names the page as someone else's level center and offers a right-hand
        // button to that user's profile.
        titleBar.setTiteTextView(getActivity().getString(R.string.other_level_center));
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightTextView(getActivity().getString(R.string.view_me_profile));
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile jump is skipped when no positive uid came in the arguments.
                if (userId > 0) {
                    JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(getActivity(), userId);
                }
            }
        });

        // Visitors do not see host-only parts: the more link, paid benefit and member rows, both
        // task sections, the privilege slots, the gift pack, the tip line and the mini player
        // spacer.
        privilegeMoreText.setVisibility(View.GONE);
        itemContainer.setVisibility(View.GONE);
        vipContainer.setVisibility(View.GONE);

        newUserTaskDes.setVisibility(View.GONE);
        newUserTaskLayout.setVisibility(View.GONE);
        experienceTaskLayout.setVisibility(View.GONE);
        experienceTaskDes.setVisibility(View.GONE);
        taskExperienceLayoutDiv.setVisibility(View.GONE);

        privilegeContainer.setVisibility(View.GONE);
        privilegeList.setVisibility(View.VISIBLE);
        meLevelCenter.setVisibility(View.VISIBLE);
        meLevelCenterDivider.setVisibility(View.VISIBLE);
        // The "my level center" entry opens another level center page for the signed-in account's
        // uid from its onNotLoggedIn callback, passing the mini player flag in the bundle.
        meLevelCenter.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onNotLoggedIn(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("uid", ServiceLocator.getInstance().getAccountService().getUid());
                bundle.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.startFragment(getActivity(), LevelCenterFragment.class, bundle);
            }
        });
        expGiftPackView.setVisibility(View.GONE);
        expTipsText.setVisibility(View.GONE);
        miniPlaySpace.setVisibility(View.GONE);
    }

    /**
     * 设置判断自己的页面等级页面
     */
    private void setupSelfLevelView() {
        // The host page hides the right-hand title button and routes the privilege-more link to
        // this fragment's onClick.
        titleBar.setTiteTextView(getActivity().getString(R.string.person_host_level_center));
        titleBar.setShowRight(View.GONE);

        privilegeMoreText.setOnClickListener(this);
    }

    private void bindPrivilegeLevels(DataLevelInfo levelInfo) {
        // Fills up to three fixed privilege slots from the level's privilege list; entries past
        // the third are not shown.
        int currentUserLevel = levelInfo.getLevel();
        List<DataPrivilegeInfo> levelPrivilegeList = levelInfo.getLevelPrivilegeList();
        if (levelPrivilegeList != null && levelPrivilegeList.size() >= 3) {
            bindPrivilegeItem(currentUserLevel, levelPrivilegeList.get(0), level1Icon, level1Label, level1Title, level1Layout);
            bindPrivilegeItem(currentUserLevel, levelPrivilegeList.get(1), level2Icon, level2Label, level2Title, level2Layout);
            bindPrivilegeItem(currentUserLevel, levelPrivilegeList.get(2), level3Icon, level3Label, level3Title, level3Layout);
        } else if (levelPrivilegeList != null && levelPrivilegeList.size() == 2) {
            bindPrivilegeItem(currentUserLevel, levelPrivilegeList.get(0), level1Icon, level1Label, level1Title, level1Layout);
            bindPrivilegeItem(currentUserLevel, levelPrivilegeList.get(1), level2Icon, level2Label, level2Title, level2Layout);
            level3Icon.setImageResource(R.drawable.grade_open_more);
            level3Title.setSingleLine(false);
            level3Title.setText(R.string.privilage_open_more);
            level3Label.setVisibility(View.GONE);
        } else if (levelPrivilegeList != null && levelPrivilegeList.size() == 1) {
            bindPrivilegeItem(currentUserLevel, levelPrivilegeList.get(0), level1Icon, level1Label, level1Title, level1Layout);
            level2Icon.setImageResource(R.drawable.grade_open_more);
            level2Title.setSingleLine(false);
            level2Title.setText(R.string.privilage_open_more);
            level2Label.setVisibility(View.GONE);
            level3Icon.setVisibility(View.GONE);
            level3Title.setVisibility(View.GONE);
            level3Title.setVisibility(View.GONE);
            level3Label.setVisibility(View.GONE);
        } else {
            //隐藏特权
            privilegeContainer.setVisibility(View.GONE);
            // With no privileges (null or empty list) the slot container, its divider and its
            // description are all hidden.
            privilegeDivider.setVisibility(View.GONE);
            privilegeDes.setVisibility(View.GONE);
        }
    }

    private void bindPrivilegeItem(int userLevel, final DataPrivilegeInfo info, ImageView iv, TextView label,
                                   TextView title, View layout) {
        // Any null argument skips the slot entirely, leaving its previous content.
        if (info == null || iv == null || label == null || title == null || layout == null) {
            return;
        }
        // A privilege counts as open once the user's level reaches the privilege's level: at level
        // 12 a level-10 privilege is open and a level-15 one is locked.
        boolean isOpen = userLevel >= info.getLevel() ? true : false;
        //ICON图标
        ImageLoader2.getInstance().display(iv, info.getIconUrl(), ImageOptions
                .create()
                .placeholder(R.drawable.person_daily_task_default_img)
                .size(64, 64));

        // The label inserts the privilege's level into the string resource, formatted with the
        // Chinese locale.
        label.setText(String.format(Locale.CHINA, getString(R.string.privilage_text), info.getLevel()));
        title.setText(info.getPrivilegeText());
        // Titles are forced to one line here, which undoes the multi-line setting a teaser may
        // have left on the same slot.
        title.setSingleLine(true);
        if (isOpen) {
            label.setBackgroundResource(R.drawable.round_rect_stroke_user_level_pink);
            label.setTextColor(com.solrino.base.utils.ResourceUtils2.resolveColor(LevelResolver.getInstance().getLevelColorHex(info.getLevel())));
            // The cast requires the pink stroke background to be a shape drawable; its stroke and
            // fill are then recoloured with colours chosen by the privilege's level.
            GradientDrawable drawable = (GradientDrawable) label.getBackground();
            drawable.setStroke(1, com.solrino.base.utils.ResourceUtils2.resolveColor(LevelResolver.getInstance().getLevelColorHex(info.getLevel())));
            drawable.setColor(com.solrino.base.utils.ResourceUtils2.resolveColor(LevelResolver.getInstance().getLevelColor(info.getLevel())));
            label.setBackground(drawable);
            // Only open privileges get a click handler; locked ones just turn grey.
            layout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    //前往等级特权页
                    if (!TextUtils.isEmpty(info.getJumpUrl()) && getContext() != null) {
                        // A jump url takes priority over the toast, and the presenter is told
                        // about the click in either case; with neither, the tap does nothing and
                        // nothing is reported.
                        JumpUtils.jump(getContext(), info.getJumpUrl());
                        getPresenter4().onPrivilegeClicked(info.getLevel());
                    } else if (!TextUtils.isEmpty(info.getToast())) {
                        ToastUtils.show(info.getToast());
                        getPresenter4().onPrivilegeClicked(info.getLevel());
                    }
                }
            });
        } else {
            //未开放级别的文字维持为灰色
            label.setBackgroundResource(R.drawable.round_rect_stroke_user_level_gray);
            // Locked slots use the grey stroke background and the secondary text colour.
            label.setTextColor(com.solrino.base.utils.ResourceUtils2.resolveColor(R.color.color_text_2nd));
        }
    }

    /**
     * 展示用户当前等级经验
     *
     * @param levelCenterResp
     */
    @Override
    public void showLevelCenter(DataLevelCenter levelCenterResp) {
        // Fills the header from the level-center response; the avatar always updates, while
        // everything else depends on the level info being present.
        ImageLoader2.getInstance().display(avatarIcon, levelCenterResp.getHeadPortraitUrl(), ImageOptions.create()
                .scale(76)
                .placeholder(R.drawable.pic_me_avatar));

        // With no level info only the avatar changes and the rest of the header keeps its previous
        // values.
        DataLevelInfo levelInfo = levelCenterResp.getLevelInfo();
        if (levelInfo != null) {
            userLevelText.setText("Lv." + levelInfo.getLevel());

            // The current-level label reads like "Lv.25(1,200)", combining the level with this
            // level's threshold experience.
            String startLavel = "Lv." + levelInfo.getLevel() + "(" + NumberFormatUtils.formatGroupedInt(levelInfo.getThisExp()) + ")";
            SpannableStringBuilder cssStart = new SpannableStringBuilder(startLavel);
            // The grey span covers just the "Lv.N" prefix: its end is 3 plus the digit count from
            // log10, so level 25 gives 3 + 1.39 + 1 = 5.39, truncated to 5, which is the length of
            // "Lv.25"; the max with 1 keeps log10 defined for level 0.
            cssStart.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_989A9B)), 0, (int) (3 + Math.log10(Math.max(levelInfo.getLevel(), 1)) + 1), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            currentLevelText.setText(cssStart);

            // The next-level label shows the following level with the experience needed to reach
            // it.
            String endLevel = "Lv." + (levelInfo.getLevel() + 1) + "(" + NumberFormatUtils.formatGroupedInt(levelInfo.getNextExp()) + ")";
            SpannableStringBuilder cssEnd = new SpannableStringBuilder(endLevel);
            // Here the digit count is taken from level plus one, so level 9 gives log10(10) = 1,
            // an end of 5, covering "Lv.10".
            cssEnd.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_989A9B)), 0, (int) (3 + Math.log10(Math.max(levelInfo.getLevel(), 1) + 1) + 1), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nextLevelText.setText(cssEnd);

            // The bar runs from 0 to the next level's experience, and the current experience is
            // set as progress further down, after the bar colour.
            levelProgressBar.setMax(levelInfo.getNextExp());
            levelProgressBar.setBackgroundColor(Color.parseColor("#E9E8E8"));
            // Shows the user's total current experience after the label text.
            levelValueDes.setText(getString(R.string.current_exp_value) + NumberFormatUtils.formatGroupedInt(levelInfo.getExp()));


            // 只有他人的主页隐藏
            if (!getPresenter4().isHost()) {
                // Visitors get the three-column privilege grid instead of the fixed slots.
                privilegeList.setVisibility(View.VISIBLE);
                privilegeContainer.setVisibility(View.GONE);
                privilegeReachTop.setVisibility(View.GONE);
                showPrivilegeList(levelInfo);
            } else {
                privilegeList.setVisibility(View.GONE);
                // At the host's top level the slots are replaced with the "reached top" view
                // instead of being bound.
                if (levelInfo.getLevel() >= maxLevel) {
                    privilegeContainer.setVisibility(View.GONE);
                    privilegeReachTop.setVisibility(View.VISIBLE);
                } else {
                    privilegeContainer.setVisibility(View.VISIBLE);
                    bindPrivilegeLevels(levelInfo);
                }
                // The member acceleration row is built only for the host's own page.
                showMemberItem(levelInfo);
            }

            // The portrait background and colour bar images are chosen by the level.
            headPortraitBgView.setImageResource(LevelResolver.getInstance().getGradeHeadPortrait(levelInfo.getLevel()));
            colourBarView.setImageResource(LevelResolver.getInstance().getGradeColourbar(levelInfo.getLevel()));
            levelProgressBar.setProgressColor(ContextCompat.getColor(getActivity(), LevelResolver.getInstance().getLevelColorHex(levelInfo.getLevel())));


            levelValueDes.setTextColor(ContextCompat.getColor(getActivity(), LevelResolver.getInstance().getLevelColorHex(levelInfo.getLevel())));
            // Progress is set after the max and colour so the bar draws the right fill.
            levelProgressBar.setProgress(levelInfo.getExp());

            // This top-level block runs for host and visitor alike and overrides the earlier
            // visibility and progress choices.
            if (levelInfo.getLevel() >= maxLevel) {
                privilegeList.setVisibility(View.GONE);
                privilegeContainer.setVisibility(View.GONE);
                privilegeReachTop.setVisibility(View.VISIBLE);
                TextView reachTopText = (TextView) privilegeReachTop.findViewById(R.id.reach_top_text);
                // The "reached top" text differs between the user's own page and a visitor's view.
                int text = getPresenter4().isHost() ? R.string.privilage_reach_top : R.string.privilage_reach_top_ta;
                reachTopText.setText(text);

                //满级后进度条为全满
                levelProgressBar.setMax(100.0f);
                levelProgressBar.setProgress(100L);

                //隐藏下个等级的等级经验
                nextLevelText.setVisibility(View.GONE);
                expTipsText.setVisibility(View.GONE);
                privilegeDes.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the privilege-more link is handled; it is the one view wired to this listener in
        // setupSelfLevelView.
        if (v.getId() == R.id.privilage_more_tv) {
            String url;
            // Debug builds open a test server address and release builds the production one, both
            // at the same path.
            if (AppConfig.isDebug()) {
                url = "http://test-server.example/forapp/liveshow";
            } else {
                url = "https://api.example/forapp/liveshow";
            }
            JumpUtils.jump(getContext(), url);
            // The presenter is notified after the jump, and only if it exists.
            if (getPresenter4() != null) {
                getPresenter4().onPrivilegeMore();
            }

        }
    }

    /**
     * Binds a placeholder skeleton layout over the scroll view while data loads.
     */
    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(scrollView)
                .load(R.layout.person_skeleton_layout_level_center)
                .build();
    }


    /**
     * Membership is read from the account service each time, so the member row shows the current
     * state when it is rebuilt.
     */
    public boolean isVipUser() {
        return ServiceLocator.getInstance().getAccountService().isVipUser();
    }

    /**
     * A new presenter for each fragment instance; createContentView accesses it through
     * getPresenter4.
     */
    @Override
    protected LevelCenterPresenter createPresenter() {
        return new LevelCenterPresenter();
    }

    /**
     * One-shot scroll to the daily mission header, requested when the page was opened with the
     * scroll flag.
     */
    @Override
    public void scrollToDailyMissionIfNeeded() {
        if (scrollToDailyMission != SCROLL_TO_DAILY_MISSION_VALUE) {
            return;
        }
        // The flag is cleared before any checks so later calls never scroll again, even if this
        // one bails out.
        scrollToDailyMission = 0;
        if (scrollView == null || experienceTaskDes == null) {
            return;
        }

        // The scroll is delayed 100 ms and the views are rechecked inside the runnable, since the
        // fragment may have lost them by then.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView == null || experienceTaskDes == null) {
                    return;
                }
                // Scrolls so the mission header's top offset becomes the scroll position.
                scrollView.scrollTo(0, experienceTaskDes.getTop());
            }
        }, 100);
    }

    /**
     * 展示整个今日经验领取
     *
     * @param pack
     */
    @Override
    public void showExpGiftPack(final UserDailyExpGiftPack pack) {
        // The gift pack is shown only on the host's own page; a null pack hides it, and visitors
        // leave it untouched (their layout already hid it).
        if (getPresenter4().isHost() && expGiftPackView != null) {
            if (pack != null) {
                expGiftPackView.setVisibility(View.VISIBLE);
                // setData is posted so it runs after the current main-thread work, following the
                // visibility change; the drawables are the bright-over, grey and bright gift
                // states plus the progress background.
                expGiftPackView.post(new Runnable() {
                    @Override
                    public void run() {
                        expGiftPackView.setData(pack.getDailyInrExp(), pack.getMaxExp(),
                                pack.getGiftPackRespList(),
                                R.drawable.kl_button_me_experience_gift_bright_over,
                                R.drawable.kl_button_me_experience_gift_gray,
                                R.drawable.kl_button_me_experience_gift_bright,
                                R.drawable.rect_skin_dedede_c10, 0.1f);
                        expGiftPackView.updateProgress();
                    }
                });
                // This fragment receives the gift pack's click callbacks through onGiftPackClick.
                expGiftPackView.setOnGiftPackListener(this);
            } else {
                expGiftPackView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onGiftPackClick(GiftPackPoint giftPackPoint, int giftPackExp) {
        // Draw status 1 shows an "already claimed" toast, status 2 a "cannot claim" toast with the
        // pack's experience formatted in, and any other status opens the reward screen for that
        // pack type.
        if (giftPackPoint.getDrawStatus() == 1) {
            ToastUtils.show(getContext().getResources().getString(R.string.cur_gift_pack_have_get));
        } else if (giftPackPoint.getDrawStatus() == 2) {
            ToastUtils.show(String.format(getContext().getResources().getString(R.string.cur_gift_pack_ban_get), giftPackPoint.getGiftPackExp()));
        } else {
            RewardActivity.startWithGiftPack(getActivity(), giftPackPoint.getGiftPackType());
        }

        // The click is reported for every status, including claimed or blocked packs.
        reportRewardClick("default", "click_tasklist_reward", "1", giftPackPoint.getGiftPackType());
    }

    /**
     * 埋点-日任务礼包按钮埋点
     *
     * @param page      页面
     * @param eventId   事件id
     * @param bussiness 业务类型
     * @param giftNum   礼包位置枚举值
     */
    private void reportRewardClick(String page, String eventId, String bussiness, int giftNum) {
        // Sends one analytics event whose only parameter is the gift pack type, on the page name
        // from getStatisticsPage.
        HashMap<String, String> map = new HashMap<>(2);
        // 奖励图标
        map.put("tasklist_reward", String.valueOf(giftNum));

        Analytics.getInstance().module(page, eventId).event(bussiness)
                .page(getStatisticsPage()).params(map).send();
    }

    /**
     * 埋点
     *
     * @param page      页面
     * @param eventId   事件id
     * @param bussiness 业务类型
     * @param map       参数
     */
    private void reportEvent(String page, String eventId, String bussiness, HashMap<String, String> map) {
        // Shared sender for the mission events; the caller's map supplies the parameters and the
        // page name comes from getStatisticsPage.
        Analytics.getInstance().module(page, eventId).event(bussiness)
                .page(getStatisticsPage()).params(map).send();
    }

    @Override
    public String getStatisticsPage() {
        // Host pages report as "level_host" and visitor pages as "view_level_host"; before the
        // presenter exists the visitor name is used.
        if (getPresenter4() != null && getPresenter4().isHost()) {
            return "level_host";
        }

        return "view_level_host";
    }

    @Override
    public void onResume() {
        // The presenter is told about the resume before the base class runs its own onResume.
        if (getPresenter4() != null) {
            getPresenter4().onPageResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The video proxy, if one was ever created, is reset after the base teardown.
        super.onDestroy();
        if (adRewardHelper != null) {
            adRewardHelper.reset();
        }

    }

    /**
     * 展示可展示的广告任务
     */
    private void showAdTask(DataAdBean adBean) {
        // A detached fragment skips the whole setup, so no proxy is created and the ad is not
        // stored.
        if (getActivity() == null) {
            return;
        }
        // The stored ad is replaced on each call; the callbacks read this field when they fire, so
        // they always act on the latest matched ad.
        this.adBean = adBean;
        // The proxy and its callback are created once and reused, while the preload at the end
        // runs on every call with the newly stored ad.
        if (adRewardHelper == null) {
            adRewardHelper = new RewardVideoProxy();
            adRewardHelper.setCallback(new RewardVideoProxy.RewardCallback() {
                @Override
                public void onReward(boolean isRewardValid, int rewardType, @Nullable Bundle extraInfo) {
                    // Logs the reward outcome whether it is valid or not.
                    Logger2.log(TAG, "onRewardArrived: isRewardValid: " + isRewardValid + " rewardType: " + rewardType + "extraInfo: " + (extraInfo == null ? "" : extraInfo.toString()));
                    if (isRewardValid) {
                        // Only a valid reward is claimed, using the stored ad's extra data and the
                        // mission saved in currentMission.
                        getPresenter4().claimAdReward(LevelCenterFragment.this.adBean.getExtra(), currentMission);
                    }
                }

                // After the video closes, another ad is preloaded with the stored ad so the next
                // tap can play without waiting.
                @Override
                public void onClose() {
                    // 预加载广告
                    adRewardHelper.preloadAd((BaseActivity) getActivity(), LevelCenterFragment.this.adBean, 0, userId);
                }

                @Override
                public void onLoadingChanged(boolean isLoading, boolean error) {
                    // Loading shows the default spinner; when loading ends the spinner closes, and
                    // a retry-later toast appears first if it ended with an error and the fragment
                    // still has a context.
                    if (isLoading) {
                        showDefaultLoading();
                    } else {
                        if (error && getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.person_retry_latter));
                        }
                        dismissLoading();
                    }
                }
            });
        }
        // 预加载广告
        adRewardHelper.preloadAd((BaseActivity) getActivity(), this.adBean, 0, userId);
    }
}
