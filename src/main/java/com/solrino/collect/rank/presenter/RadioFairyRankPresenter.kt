/*
 * Reports two analytics events for a rank or list screen, and sends the anchor's rank stealth
 * switch to RankRepository, passing the result on to the attached DramaSwitchView. The stealth
 * request shows a loading state first. Both of its callbacks stop early if the view is already
 * detached; otherwise they dismiss the loading state. Only a successful response updates the
 * view's switch, so a failed request leaves the switch as it was and only logs.
 */
package com.solrino.collect.rank.presenter

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.common.analytics.Analytics
import com.solrino.base.network.ResponseNoData
import drama.view.DramaSwitchView
import logging.Logger2
import app.rank.RankRepository
import request.RequestTag
import java.util.HashMap

class RadioFairyRankPresenter : BaseMvpLifecycle<DramaSwitchView>() {
	
	fun reportXianqiListShow(tabId: Int, isRank: Boolean, nowPageName: String, hasStealth: Boolean) {
		val params = HashMap<String, String>(6)
		params["tabId"] = tabId.toString()
		// userType is sent only in the rank scene; for example, isRank=false sends just tabId and
		// scene "0".
		if (isRank) {
			params["scene"] = "1"
			params["userType"] = if (hasStealth) "1" else "0"
		} else {
			params["scene"] = "0"
		}
		Analytics.getInstance()
			.newEvent(getAttachedContext(), "default", "xianqilist_show")
			.setEventType("7")
			.setPageName(nowPageName)
			.setParams(params)
			.report()
	}
	
	fun reportCloakingSwitch(tabId: Int, isRank: Boolean, nowPageName: String) {
		val params = HashMap<String, String>(4)
		// The tab id is sent under the key switchType in this event.
		params["switchType"] = tabId.toString()
		params["scene"] = if (isRank) "1" else "0"
		Analytics.getInstance()
			.newEvent(getAttachedContext(), "default", "cloaking_switch")
			.setEventType("1")
			.setPageName(nowPageName)
			.setParams(params)
			.report()
	}
	
	fun setRankStealthState(pageName: String, rankType: Int, state: Boolean) {
		getViewModel()?.showDefaultLoading()
		RankRepository.instance.updateRankSwitchForAnchor(pageName, state, rankType, RequestTag(), object : BaseResponseObserver<ResponseNoData>() {
			
			override fun onSuccess(data: ResponseNoData?) {
				// The request can finish after the view has detached, so nothing is touched on the
				// view then.
				if (isViewModelEmpty()) {
					return
				}
				getViewModel()?.dismissLoading()
				// A null body or isSuccess=false still dismisses loading but keeps the old switch
				// state.
				if (data?.isSuccess == true) {
					getViewModel()?.updateSwitchState(state)
				}
			}
			
			override fun onErrorResult(throwable: Throwable) {
				if (isViewModelEmpty()) {
					return
				}
				getViewModel()?.dismissLoading()
				Logger2.log("RadioFairyMasterRankListFragment", "set rank stealth state error rankType=${rankType}, state=${state}")
			}
			
		})
	}
	
}
