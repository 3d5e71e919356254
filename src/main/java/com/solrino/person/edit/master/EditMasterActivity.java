/*
 * Shows a checkbox list of staff entries, lets the user change which ones are selected within a
 * limit, and saves the choice. onViewReady builds the header and footer, then calls onRefresh,
 * which asks EditMasterPresenter to load. The presenter answers through setMasterStaffList and
 * setLimitInfo, which fill MasterStaffAdapter and store the rule text and the limit. Each checkbox
 * click reports back through the adapter's listener to update the count label. The save button
 * passes the adapter's selected list to the presenter, and onSaveSuccess closes the screen.
 */
package com.solrino.person.edit.master;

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

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.person.R;

import java.util.List;

import listener.ViewClickListener;

/**
 * 称号编辑
 */
public class EditMasterActivity extends BaseListMVPActivity<EditMasterPresenter, MasterStaffAdapter> implements EditMasterView {

    private TextView limitTextView;
    private Dialog ruleDialog;
    private LayoutInflater inflater;
    /**
     * Rule text for the dialog; it stays empty until setLimitInfo supplies it, and while it is
     * empty the title bar's right button does nothing.
     */
    private String copyWriting = "";
    /**
     * Starts at 5, the same value as EditMasterPresenter.DEFAULT_LIMIT, and is replaced by the
     * limit that setLimitInfo receives.
     */
    private int maxCount = 5;

    private CharSequence getRuleText() {
        return copyWriting;
    }

    private void createBottomView() {
        // Uses the inflater field, so onViewReady must assign it before calling this method.
        View bottomView = inflater.inflate(R.layout.honor_bottom, null, false);
        bottomView.findViewById(R.id.save_tv).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (getAdapter() != null) {
                    List<DataMasterStaff> masterStaffList = getAdapter().getDataList();
                    // Saving goes ahead when the list has entries or isMarkedDestroyed() is true;
                    // the presenter itself sends nothing when the selected list is null or empty.
                    if (masterStaffList != null && (masterStaffList.size() > 0 || isMarkedDestroyed())) {
                        getPresenter().saveMasterStaff(getAdapter().getSelectedList());
                    } else {
                        showToastRes(R.string.person_master_empty_text);
                    }
                }
            }
        });
        setBottomView(bottomView);
    }

    private void createTopView() {
        View headerView = inflater.inflate(R.layout.person_layout_master_header, null, false);
        // limitTextView is assigned only here, and the selection listener and setLimitInfo both
        // write to it, so the header must exist before any data arrives.
        limitTextView = headerView.findViewById(R.id.tv_limit_master);
        titleBar = headerView.findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTiteTextView(getString(R.string.person_master_identity_title));
        titleBar.setRightTextView(getString(R.string.my_question_rule));
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the rule dialog only after non-empty rule text has been received.
                if (!TextUtils.isEmpty(copyWriting)) {
                    showRuleDialog();
                }
            }
        });
        setTopView(headerView);
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        return new SkeletonConfig.Builder()
                .bind(swipeToLoadLayout)
                .load(R.layout.person_skeleton_layout_master)
                .build();
    }

    @Override
    protected MasterStaffAdapter createAdapter() {
        MasterStaffAdapter adapter = new MasterStaffAdapter(this);
        adapter.setOnSelectChangedListener(new MasterStaffAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<DataMasterStaff> selectList) {
                // The format takes the maximum, the current count and the maximum again; with a
                // limit of 5 and 2 boxes checked, the arguments are (5, 2, 5).
                if (selectList != null)
                    limitTextView.setText(String.format(getResources().getString(R.string.person_master_limit), maxCount, selectList.size(), maxCount));
            }
        });
        return adapter;
    }

    @Override
    protected boolean shouldRefreshOnStart() {
        // Loading is not left to the base class here, because onViewReady calls onRefresh itself.
        return false;
    }

    @Override
    protected EditMasterPresenter createPresenter() {
        return new EditMasterPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EditMasterActivity.class);
        context.startActivity(intent);
    }

    private void showRuleDialog() {
        // The dialog is built only once, so its text is whatever copyWriting held at the first
        // opening; later setLimitInfo calls do not change it.
        if (ruleDialog == null) {
            int style = R.style.live_LibraryDialog;
            ruleDialog = new Dialog(this, style);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_honor_rule, null);
            TextView ruleTv = contentView.findViewById(R.id.rule_tv);
            // Makes the text as wide as the screen minus 24dp.
            ruleTv.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 24), ViewGroup.LayoutParams.WRAP_CONTENT));
            CharSequence ruleText = getRuleText();
            if (!TextUtils.isEmpty(ruleText)) {
                ruleTv.setText(ruleText);
            }
            ruleDialog.setContentView(contentView);
            ruleDialog.setCancelable(true);
            ruleDialog.setCanceledOnTouchOutside(true);
            Window window = ruleDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                window.setGravity(Gravity.TOP);
                // Together with top gravity, this places the dialog 43dp below the top of the
                // window.
                layoutParams.y = DensityUtils.dip2px(this, 43);
                window.setAttributes(layoutParams);
            }
        }
        ruleDialog.show();
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.person_master_empty_text;
    }

    @Override
    protected PageStateView createPageInfo() {
        // The activity serves as its own page-state view, since EditMasterView extends
        // PageStateView.
        return this;
    }

    @Override
    protected void onViewReady() {
        // The inflater must be set before the two builders below, and both views must exist before
        // onRefresh can deliver data to them.
        inflater = LayoutInflater.from(this);
        createTopView();
        createBottomView();
        setRetryEnabled(false);
        onRefresh();
    }

    @Override
    public void onSaveSuccess() {
        finish();
    }

    /**
     * Left empty because the whole list arrives in one request and no further pages are fetched.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void setLimitInfo(String limit, int limitNum, int checked) {
        // Also called on a load error with empty text, a limit of 5 and 0 checked, which keeps the
        // rule button inactive.
        copyWriting = limit;
        maxCount = limitNum;
        // The adapter needs the new limit so that its checkbox handler refuses selections beyond
        // it.
        getAdapter().setMaxCount(maxCount);
        limitTextView.setText(String.format(getResources().getString(R.string.person_master_limit), maxCount, checked, maxCount));
    }

    @Override
    public void onRefresh() {
        getPresenter().loadMasterStaff();

    }

    @Override
    public void setMasterStaffList(List<DataMasterStaff> allStaffList, List<DataMasterStaff> selectedList) {
        // The selected list is set even when the full list is empty; the adapter turns null into
        // an empty list, so later clicks can count it.
        getAdapter().setSelectedList(selectedList);
        if (allStaffList != null && allStaffList.size() != 0) {
            getAdapter().setDataList(allStaffList);
        } else {
            getAdapter().clearData();
        }
    }

}
