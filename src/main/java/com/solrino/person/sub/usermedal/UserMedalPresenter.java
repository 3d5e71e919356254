/*
 * Fetches one user's medal list from the API service and pushes the result to a UserMedalView.
 * Each callback first checks that the view is still present.
 */
package com.solrino.person.sub.usermedal;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.user.DataUserMedal;
import com.solrino.data.user.DataUserMedalList;
import com.solrino.response.ResponseUserMedalList;

import java.util.List;

import app.person.api.ApiServiceHolder;

public class UserMedalPresenter extends BaseMvpLifecycle<UserMedalView> {

	/**
	 * Both callbacks do nothing once the view is gone. Otherwise they call hideSkeletonScreen and
	 * reloadData before showing medals.
	 */
	public void loadMedals(long uid) {
		// The view's tracking page name is sent with the request, so the view must still be
		// present when loadMedals is called.
		ApiServiceHolder.getService().getUserMedals(getViewModel().getTrackingPageName(), uid, new BaseResponseObserver<ResponseUserMedalList>() {
			@Override
			public void onErrorResult(Throwable e) {
				if (isViewModelNotEmpty()) {
					getViewModel().hideSkeletonScreen();
					getViewModel().reloadData();
					getViewModel().showMedals(null);
				}
			}

			@Override
			public void onSuccess(ResponseUserMedalList responseUserMedalList) {
				if (isViewModelNotEmpty()) {
					getViewModel().hideSkeletonScreen();
					getViewModel().reloadData();
					// A null response never calls showMedals, while a response without data calls
					// it with null.
					if (responseUserMedalList != null) {
						DataUserMedalList data = responseUserMedalList.getData();
						if (data != null) {
							List<DataUserMedal> userMedalList = data.getUserMedalInfoRespList();
							getViewModel().showMedals(userMedalList);
						} else {
							getViewModel().showMedals(null);
						}
					}
				}
			}
		});
	}
}
