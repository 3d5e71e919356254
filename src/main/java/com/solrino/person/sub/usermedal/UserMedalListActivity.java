/*
 * Screen that lists the medals of one user, whose uid arrives in the launch extras. The static
 * starters pack the uid and name into the intent. onViewReady reads them back and picks the title
 * and analytics event by whether the uid is the current user. It then calls onRefresh, which asks
 * UserMedalPresenter to load medals for that uid. The presenter answers through showMedals, which
 * hands a non-empty list to UserMedalAdapter.
 */
package com.solrino.person.sub.usermedal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.user.DataUserMedal;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;

import java.util.List;

public class UserMedalListActivity extends BaseListMVPActivity<UserMedalPresenter, UserMedalAdapter> implements UserMedalView {

	public static final String KEY_USER_UID = "user_uid";
	public static final String KEY_USER_NAME = "user_name";

	/**
	 * Stays 0 when the activity starts without a data bundle, and that 0 is then the uid onRefresh
	 * requests.
	 */
	private long userUid = 0;

	public static void startByUid(Context context, long uid, String name) {

		Intent i = new Intent(context, UserMedalListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong(KEY_USER_UID, uid);
		bundle.putString(KEY_USER_NAME, name);
		i.putExtras(bundle);
		context.startActivity(i);
	}

	/**
	 * A null login does nothing, so no screen is opened.
	 */
	public static void startByLogin(Context context, DataLogin dataLogin) {

		if (dataLogin == null) {
			return;
		}
		Intent intent = new Intent(context, UserMedalListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong(KEY_USER_UID, dataLogin.getId());
		bundle.putString(KEY_USER_NAME, dataLogin.getNickname());
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onViewReady() {

		super.onViewReady();
		setRetryEnabled(false);

		if (getDataBundle() != null) {
			userUid = getDataBundle().getLong(KEY_USER_UID);
			if (CurrentUserUtils.isCurrentUser(userUid)) {
				titleBar.setTiteTextView(getString(R2.StringRes.my_achievements));
				trackPageShow(true);
			} else {
				String userName = getDataBundle().getString(KEY_USER_NAME);
				// With an empty or missing name the title is left unchanged.
				if (!TextUtils.isEmpty(userName)) {
					titleBar.setTiteTextView(String.format(getString(R2.StringRes.other_achievements), userName));
				}
				trackPageShow(false);
			}
		}

		// Loading is started here by hand, since shouldRefreshOnStart returns false.
		onRefresh();
	}

	@Override
	protected int getEmptyTextResId() {
		return R2.StringRes.empty_achievements;
	}

	@Override
	protected PageStateView createPageInfo() {
		return this;
	}

	@Override
	protected boolean shouldRefreshOnStart() {
		return false;
	}

	@Override
	public boolean isEdgeSupported() {
		return true;
	}

	/**
	 * A null or empty list leaves the adapter's previous items in place and only calls
	 * setLoadingVisible(true).
	 */
	@Override
	public void showMedals(List<DataUserMedal> medalList) {
		if (getAdapter() != null) {
			if (medalList != null && medalList.size() > 0) {
				setLoadingVisible(false);
				getAdapter().setDataList(medalList);
			} else {
				setLoadingVisible(true);
			}
		}
	}

	@Override
	protected UserMedalAdapter createAdapter() {
		return new UserMedalAdapter();
	}

	@Override
	protected UserMedalPresenter createPresenter() {
		return new UserMedalPresenter();
	}

	@Override
	public void onRefresh() {
		getPresenter().loadMedals(userUid);
	}

	/**
	 * Does nothing; this screen loads only through onRefresh.
	 */
	@Override
	public void onLoadMore() {

	}

	/**
	 * isMine chooses between the own-list and the other-user event and page names, and both cases
	 * report with the same remaining arguments.
	 */
	public void trackPageShow(boolean isMine) {
		String eventName;
		String pageName;
		if (isMine) {
			eventName = "kila_myhonorlist_show";
			pageName = "kila_myhonorlist";
		} else {
			eventName = "kila_hishonorlist_show";
			pageName = "kila_hishonorlist";
		}
		AnalyticsHelper.reportEvent("default", eventName, "7", null, pageName, AnalyticsHelper.getSourcePageId(this));
	}

	@Override
	protected SkeletonConfig createSkeletonConfig() {
		return new SkeletonConfig.Builder()
				.load(R2.Layout2.person_skeleton_layout_usermedal)
				.bind(swipeToLoadLayout)
				.build();
	}
}
