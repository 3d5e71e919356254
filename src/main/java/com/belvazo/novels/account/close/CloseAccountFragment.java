/*
 * Shows the account-closing screen: a numbered list of four notice strings, a cancel button that
 * finishes the host activity, and a confirm button that asks again in a dialog. createContentView
 * runs initView, initData and initListener in that order, because the later steps read the view
 * fields that initView sets. Confirming the dialog calls closeAccount on the presenter, and
 * closeAccountSuccess passes the context to the account handler's onAccountClosed.
 */
package com.belvazo.novels.account.close;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvazo.novels.R;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.collect.login.account.AccountManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CloseAccountFragment extends BaseMVPFragment<CloseAccountPresenter> implements CloseAccountUI {

    @Nullable
    private LayoutInflater layoutInflater;
    @Nullable
    private LinearLayout listContainer;
    @Nullable
    private AppCompatTextView btnCancel, btnConfirm;
    @NotNull
    private final String fullStopFlag = ".";
    @NotNull
    private List<String> list = new ArrayList<>();


    @Override
    @Nullable
    protected View createContentView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no inflater the root is null, so initView leaves the button and container fields
        // null and the null checks that follow skip that view work.
        final View rootView = inflater != null ? inflater.inflate(R.layout.fragment_close_account, container, false) : null;
        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    @SuppressLint("SetTextI18n")
    private void initData() {

        list.add(getString(R.string.setting_close_account_content_1));
        list.add(getString(R.string.setting_close_account_content_2));
        list.add(getString(R.string.setting_close_account_content_3));
        list.add(getString(R.string.setting_close_account_content_4));

        if (null != listContainer) {
            listContainer.removeAllViews();
        }

        // i is raised before each row is filled, so the four rows are labeled "1." through "4.",
        // using fullStopFlag as the suffix.
        int i = 0;
        for (String content : list) {

            i += 1;
            View item = null;
            if (layoutInflater != null) {
                // Inflating with listContainer as the parent but without attaching gives the row
                // the container's layout params; addView below then attaches it.
                item = layoutInflater.inflate(R.layout.layout_close_account_item, listContainer, false);
            }
            AppCompatTextView numberView = null;
            if (item != null) {
                numberView = item.findViewById(R.id.tv_number_close_account);
            }

            AppCompatTextView contentView = null;
            if (item != null) {
                contentView = item.findViewById(R.id.tv_content_close_account);
            }
            if (numberView != null) {
                numberView.setText(i + fullStopFlag);
            }
            if (contentView != null) {
                contentView.setText(content);
            }
            if (listContainer != null) {
                listContainer.addView(item);
            }
        }

    }


    private void initListener() {
        if (btnCancel != null) {
            btnCancel.setOnClickListener((view) -> {
                CloseAccountFragment.onCancelClick(this, view);
            });
        }
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener((view) -> {
                CloseAccountFragment.onConfirmClick(this, view);
            });
        }

    }

    /**
     * Finishes the host activity; getActivity returns null once the fragment is detached, and in
     * that case nothing happens.
     */
    private static final void onCancelClick(CloseAccountFragment fragment, View it) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    private static final void onConfirmClick(CloseAccountFragment fragment, View it) {
        //注销帐号
        fragment.showConfirmDialog();
    }

    private void initView(final View rootView) {
        btnCancel = rootView == null ? null : rootView.findViewById(R.id.tv_cancel_close_account);
        btnConfirm = rootView == null ? null : rootView.findViewById(R.id.tv_confirm_close_account);
        listContainer = rootView == null ? null : rootView.findViewById(R.id.ll_close_account_content);
        layoutInflater = LayoutInflater.from(getContext());
    }

    private void showConfirmDialog() {
        // Only the confirm listener is set on this dialog, so the presenter is reached only after
        // the user confirms a second time.
        CommonUseDialog dialog = new CommonUseDialog(getContext()).setTitleIntRes(R.string.setting_close_account_confirm_title).setMessge(R.string.setting_close_account_confirm_msg).setConfirmBtnText(R.string.setting_close_account_confirm).setCancelBtnText(R.string.dialog_cancel);
        dialog.setConfirmClickListener(v -> {
            // The null check skips the call when no presenter is available.
            CloseAccountPresenter presenter = CloseAccountFragment.this.getPresenter();
            if (presenter != null) {
                presenter.closeAccount();
            }
        });
        dialog.show();

    }

    @Override
    @NotNull
    protected CloseAccountPresenter createPresenter() {
        return new CloseAccountPresenter();
    }

    @Override
    @NotNull
    protected BaseView createViewCallback() {
        // Returns this fragment as the view callback, through which its CloseAccountUI method
        // closeAccountSuccess can be reached.
        return this;
    }

    @Override
    public void closeAccountSuccess() {
        AccountManager.getInstance().getAccountHandler().onAccountClosed(this.getContext());
    }

}
