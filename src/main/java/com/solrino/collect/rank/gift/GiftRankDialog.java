/*
 * Bottom sheet dialog that hosts the gift ranking: it inflates a frame with a title, a rules
 * button and a refresh button, and places GiftRankMainFragment inside it as a child fragment with
 * the dialog's own arguments. Rank data arrives through onRankDataChanged, which stores it for the
 * title and the rules link. The refresh button asks the fragment to reload and spins itself for
 * two seconds; while the spin runs, further refreshes are ignored. initExtraViews is the hook
 * subclasses use to add views once the shared ones exist.
 */
package com.solrino.collect.rank.gift;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import backend.R;
import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.rank.data.DataGiftRank;
import com.solrino.common.utils.JumpUtils;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;
import listener.ViewClickListener;
import logging.Logger2;

public class GiftRankDialog extends BaseMVPLandBottomSheetDialog<GiftRankPresenter> implements GiftRankDataCallback {

    /**
     * Length of the refresh spin, which also acts as the minimum gap between two refreshes.
     */
    public static final int ANIMATION_DURATION_MS = 2_000;

    private GiftRankMainFragment mContentFragment;

    private TextView titleView;
    protected ImageButton rulesButton;
    /* refresh */
    protected ImageButton refreshButton;
    private ObjectAnimator objectAnimator;
    /**
     * Stays null until onRankDataChanged has run, so a rules click before the first data does
     * nothing.
     */
    private DataGiftRank mRankData;

    @Override
    protected View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View contentView = inflater.inflate(R.layout.rank_dialog_gift_rank, container, false);
        // Gives the root full width and the height returned by getDialogHeight.
        applyContentLayoutParams(contentView);
        addContentFragment();

        /*
         * title.
         */
        titleView = contentView.findViewById(R.id.title_tv);

        /*
         * global rank rules entrance.
         */
        rulesButton = contentView.findViewById(R.id.ibn_rules);
        rulesButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Each guard logs and returns, so a click before data arrives, after the dialog
                // loses its context, or with an empty link opens nothing.
                if (mRankData == null) {
                    Logger2.log("rules info is null");
                    return;
                }
                if (getContext() == null) {
                    Logger2.log("context is null");
                    return;
                }
                String rulesUrl = mRankData.getRuleUrl();
                if (TextUtils.isEmpty(rulesUrl)) {
                    Logger2.log("ruleUrl is empty");
                    return;
                }
               JumpUtils.openUrl(getContext(), rulesUrl);
            }
        });
        /*
         * global rank refresh.
         */
        refreshButton = contentView.findViewById(R.id.ibn_refresh);
        refreshButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                refreshContent();
            }
        });

        // Called last, after every shared view is set up, so subclasses can look up and change any
        // of them.
        initExtraViews(contentView);

        return contentView;
    }

    protected void initExtraViews(View contentView) {
    }

    private void refreshContent () {
        // While the spin from the previous refresh is still running, this click is dropped.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            Logger2.log("refreshing... please wait");
            return;
        }

        if (mContentFragment == null) {
            Logger2.log("mContentFragment is null");
            return;
        }
        /* do refresh. */
        mContentFragment.onRefresh();

        // Starts the two-second spin on the refresh button, which also blocks new refreshes until
        // it ends.
        onDialogDismissed();
    }




    private void applyContentLayoutParams(View contentView) {
        contentView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight()));
    }

    private void addContentFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        mContentFragment = new GiftRankMainFragment();
        mContentFragment.setArguments(getArguments());
        transaction.add(R.id.container_gift_list, mContentFragment);
        transaction.commit();
    }


    @Override
    public void onRankDataChanged(DataGiftRank data) {
        if (data == null) {
            Logger2.log("data is null");
            return;
        }
        mRankData = data;
        if (titleView != null) {
            titleView.setText(mRankData.getTitle());
        }
        // The button is shown only when a link exists; this method never hides it again.
        if (!TextUtils.isEmpty(data.getRuleUrl()) && rulesButton != null) {
            rulesButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDialogDismissed() {
        if (objectAnimator != null && objectAnimator.isRunning()) {
            Logger2.log("it has be running.");
            return;
        }

        // Built once and then reused: rotation from 0 to 720 degrees, which is two full turns,
        // over 2000 ms with no repeats and an easing curve.
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(refreshButton, "rotation", 0F, 360F * 2);
            objectAnimator.setDuration(ANIMATION_DURATION_MS);
            objectAnimator.setRepeatCount(0);
            objectAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
        }
        objectAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and dropping the animator keeps it from driving the refresh button after the
        // dialog is destroyed.
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator.end();
            objectAnimator = null;
        }
    }

    @Override
    protected BaseView createMvpView() {
        return this;
    }

    @Override
    protected GiftRankPresenter createPresenter() {
        return new GiftRankPresenter();

    }

    @Override
    public void onRankRefresh() {
        // Closes this dialog and, when it is nested inside another gift rank dialog, closes that
        // parent as well.
        dismissAllowingStateLoss();
        if (getParentFragment() instanceof GiftRankDialog) {
            ((GiftRankDialog) getParentFragment()).dismissAllowingStateLoss();
        }
    }
}
