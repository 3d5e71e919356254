/*
 * Full-page variant of the gift-rank screen, opened by GiftRankNavigator.launch. It turns on
 * silent refresh and light style before inflation finishes, then styles the title bar, wires a
 * rules button to the rank's rule URL, and applies light style to the header and adapter. Anchor
 * clicks open the user's profile link, and the more button opens this page again with type 1. Each
 * of these two actions sends an analytics event when a presenter is present.
 */
package com.solrino.collect.rank.gift;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.config.AppResources;
import app.config2.DeepLinks;
import com.solrino.collect.rank.data.DataGiftRank;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.rank.DataAnchorsRank;

import click.ViewClickListener;
import log.Logger2;

public class IndependentGiftRankFragment extends GiftRankMainFragment {
    public final String TAG5 = "IndependentGiftRankFragment";


    @Override
    protected void onPreInflate(ViewGroup parent, Bundle savedInstanceState) {
        super.onPreInflate(parent, savedInstanceState);
        // Both flags are set in onPreInflate so they are already in place when onPostInflate runs.
        silentRefresh = true;
        lightStyle = true;
    }

    @Override
    protected void onPostInflate(ViewGroup parent, Bundle savedInstanceState) {
        super.onPostInflate(parent, savedInstanceState);
        titleBar.titleTextView.setTextSize(18);
        titleBar.titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleBar.setRightTextView(getString(AppResources.StringRes.rank_rules));
        titleBar.setRightOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Until rankData is set, a tap on rules only logs.
                if (rankData == null) {
                    Logger2.info("rules info is null");
                } else if (getContext() == null) {
                    Logger2.info("context is null");
                } else {
                    JumpUtils.openUrl(getContext(), rankData.getRuleUrl());

                }
            }
        });
        // Header and adapter switch to light style right after inflation.
        headerView.setLightStyle();
        adapter2.enableLightStyle();
    }

    @Override
    protected boolean shouldShowTopContainer() {
        return true;
    }

    @Override
    public String getRankTabType() {
        // Sent as the pagetype of analytics events from this page.
        return "2";
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void onAnchorClick(DataAnchorsRank data) {
        if (data != null && data.getUserResp() != null) {
            JumpUtils.openUrl(getContext(), DeepLinks.userInfoUrl(data.getUserResp().getId()));
            if (getPresenter() != null) {
                getPresenter().trackUserInfoClick(goodsId, data.getUserResp().getId(), getRankTabType());
            }
        } else {
            Logger2.warn(TAG5, "userInfo is null");
        }
    }

    @Override
    public void onMoreClick() {
        // Type 1 is the value showDialog maps to the last-week dialog; here the same page class is
        // opened with it.
        GiftRankNavigator.launch(getContext(), 1, goodsId, userId, sourcePage);
        if (getPresenter() != null) {
            getPresenter().trackMoreClick(goodsId, getRankTabType());
        }

    }

    @Override
    public void showRankTitle(@NonNull DataGiftRank resp) {
        titleBar.setTiteTextView(resp.getTitle());
        // The rules button is only ever made visible here, when the rule URL is non-empty; an
        // empty URL leaves it unchanged.
        if (!TextUtils.isEmpty(resp.getRuleUrl())) {
            titleBar.setShowRight(View.VISIBLE);
        }
    }
}
