/*
 * Screen where the user picks which of their honors to display. The presenter loads pages and
 * calls back through the HonorView methods, and the adapter tracks the ticked rows. onViewReady
 * builds a header with a title bar, a rules link and a limit label, an empty-view link and a
 * bottom save button, then starts the first load. The first-page summary caches honorRules and
 * limitNum, which the rule dialog and the limit label read later. needRefresh is set by an anchor
 * click or a RefreshEvent and is turned into a single reload in onResume.
 */
package com.solrino.person.edit.honor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.user.UserHonorResp;
import com.solrino.person.R2;
import com.solrino.person.network.data.DataHonorList;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.ViewClickListener;

import app.jump.JumpServiceHub;

import refresh.RefreshEvent;

/**
 * 编辑荣誉
 */
public class EditHonorActivity extends BaseListMVPActivity<HonorPresenter, HonorListAdapter>
        implements HonorView {

    /**
     * Built lazily on first use and then reused on each later call.
     */
    private CommonUseDialog membershipDialog;
    /**
     * Set by events and anchor clicks. It is consumed in onResume so that the reload happens once
     * the screen is visible again.
     */
    private boolean needRefresh;
    /**
     * Created once, so the rule text is read only the first time the dialog is built. Summaries
     * that arrive later do not change it.
     */
    private Dialog ruleDialog;

    private TextView limitText;
    /**
     * Comes from the first-page summary. It stays null until that summary arrives.
     */
    private List<String> honorRules;

    /**
     * Starts at 0 until a summary arrives. It is reused by updateLimitText for each checkbox
     * toggle.
     */
    private int limitNum;

    @Nullable
    private CharSequence getRuleText() {
        // A null or empty rule list yields null, which leaves the dialog's text view as inflated.
        if (honorRules == null || honorRules.size() <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int size = honorRules.size();
        // Joins the rules with a newline between items but not after the last one, so ["a","b"]
        // becomes "a\nb".
        for (int i = 0; i < size; i++) {
            sb.append(honorRules.get(i));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditHonorActivity.class));
    }

    private void showRuleDialog() {
        if (ruleDialog == null) {
            ruleDialog = new Dialog(this, R2.StyleRes.live_LibraryDialog);
            View rootView = LayoutInflater.from(this)
                    .inflate(R2.LayoutRes.dialog_honor_rule, null);
            TextView ruleTip = rootView.findViewById(R2.Id.rule_tv);
            // Makes the text 24dp narrower than the screen width, keeping the dialog off the
            // screen edges.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 24f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ruleTip.setLayoutParams(lp);
            CharSequence ruleTxt = getRuleText();
            if (!TextUtils.isEmpty(ruleTxt)) {
                ruleTip.setText(ruleTxt);
            }
            ruleDialog.setContentView(rootView);
            ruleDialog.setCancelable(true);
            ruleDialog.setCanceledOnTouchOutside(true);
            Window window = ruleDialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Pins the dialog to the top of the window and pushes it 43dp down from there.
                window.setGravity(Gravity.TOP);
                params.y = DensityUtils.dp2px(this, 43f);
                window.setAttributes(params);
            }
        }
        ruleDialog.show();
    }

    @Override
    public void showMembershipDialog() {

        // Built once. The confirm button sends the user to the presenter's recharge page.
        if (null == membershipDialog) {
            membershipDialog = new CommonUseDialog(this);
            membershipDialog
                    .setCloseBtnVisibility(View.VISIBLE)
                    .setTitleIntRes(R2.StringRes.kindly_reminder)
                    .setMessge(R2.StringRes.honor_dialog_message)
                    .setCloseBtnVisibility(View.VISIBLE)
                    .justShowConfirmBtn()
                    .setConfirmBtnText(R2.StringRes.join_membership)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            getPresenter().openHonorRulePage();
                        }
                    });
        }
        membershipDialog.show();
    }

    @Override
    public void showHonors(List<UserHonorResp> honorList) {
        // Appends a later page. A null page is ignored, and the adapter adds that page's displayed
        // items to the selection.
        if (null != honorList) {
            getAdapter().addItemsDeprecated(honorList);
        }
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    public boolean useEventBus() {
        return true;
    }

    @Override
    protected HonorListAdapter createAdapter() {

        return new HonorListAdapter(this);
    }

    @Override
    protected int getEmptyTextResId() {
        return R2.StringRes.honor_edit_empty_text;
    }

    @Override
    protected PageStateView createPageInfo() {
        // The activity serves as its own page-state view, since HonorView extends PageStateView.
        return this;
    }

    @Override
    protected HonorPresenter createPresenter() {
        return new HonorPresenter();
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        // Shows the skeleton layout over swipeToLoadLayout while the first page loads.
        return new SkeletonConfig.Builder().load(R2.LayoutRes.person_skeleton_layout_edithonor)
                .bind(swipeToLoadLayout).build();
    }

    @Override
    protected boolean shouldRefreshOnStart() {
        // The first load is started explicitly at the end of onViewReady, after the header, the
        // footer and the adapter listener exist.
        return false;
    }

    @Override
    protected void onViewReady() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View topView = inflater.inflate(R2.LayoutRes.honor_header, null, false);
        limitText = topView.findViewById(R2.Id.limit_tv);
        // The inherited titleBar is replaced by the one inside the inflated header, so title calls
        // below affect the header.
        titleBar = topView.findViewById(R2.Id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTiteTextView(getString(R2.StringRes.user_info_my_honor));
        titleBar.setRightTextView(getString(R2.StringRes.my_question_rule));
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });
        setTopView(topView);
        // The empty view gets a clickable line that opens the same rule dialog as the title bar's
        // right text.
        TextView emptyTextClickable = emptyView.findViewById(R2.Id.empty_tv_clickable);
        emptyTextClickable.setVisibility(View.VISIBLE);
        emptyTextClickable.setText(R2.StringRes.how_to_get_honor);
        emptyTextClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });

        View bottomView = inflater.inflate(R2.LayoutRes.honor_bottom, null, false);
        bottomView.findViewById(R2.Id.save_tv).setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter() != null) {
                    List<UserHonorResp> honorList = getAdapter().getDataList();
                    // Saving goes ahead when a list exists and either has items or
                    // isMarkedDestroyed() returns true. Otherwise the empty text is shown as a
                    // toast. The adapter's current selection is what gets sent.
                    if (honorList != null && (honorList.size() > 0 || isMarkedDestroyed())) {
                        getPresenter().saveDisplayHonors(getAdapter().getSelectedHonors());
                    } else {
                        showToastRes(R2.StringRes.honor_edit_empty_text);
                    }
                }
            }
        });
        setBottomView(bottomView);
        if (getAdapter() != null) {
            getAdapter().setListener(new HonorListAdapter.OnAnchorClickListener() {
                @Override
                public void onAnchorClick(long uid) {
                    // Flags a reload so the list is fetched again when the user returns from the
                    // anchor room.
                    needRefresh = true;
                    JumpServiceHub.getInstance().getAppJumpService().openAnchorRoom(EditHonorActivity.this, uid, false, 10);
                }
            });
        }
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only flags the reload. The actual fetch waits for onResume.
        needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so several events in a row still cause one fetch.
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
    }

    @Override
    public void setHonorList(List<UserHonorResp> list) {
        // A null or empty first page just clears the adapter. Otherwise the data is replaced, and
        // the adapter rebuilds its selection from each item's isDisplay.
        if (list == null || list.size() == 0) {
            getAdapter().clearData();
            return;
        }
        getAdapter().clearData();
        getAdapter().setDataList(list);
    }

    @Override
    public void showHonorSummary(DataHonorList honorList) {

        if (honorList == null) {
            return;
        }
        honorRules = honorList.getHonorRule();
        limitNum = honorList.getLimitNum();
        int displayNum = honorList.getDisplayNum();
        // The adapter caps ticking at limitNum from here on, replacing its default of 5.
        getAdapter().setMaxDisplayNum(limitNum);
        // The format arguments are (limit, shown, limit). For example, a limit of 5 with 2
        // displayed passes 5, 2, 5. limitText must already be set by onViewReady.
        limitText.setText(String.format(getString(R2.StringRes.user_info_honor_limit), limitNum, displayNum, limitNum));
    }

    @Override
    public void updateLimitText(int displayNum) {
        // Called by the adapter after each checkbox change with the current selection size, paired
        // with the cached limitNum.
        limitText.setText(String.format(getString(R2.StringRes.user_info_honor_limit), limitNum, displayNum, limitNum));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Resets paging to page 1 in the presenter.
        getPresenter().loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // The presenter increments its page index and rolls it back itself if the page fails.
        getPresenter().loadNextPage();
    }

}
