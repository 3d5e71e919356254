/*
 * Loads an anchor's wall data, keeps the last good result and hands it to the view, then sends
 * analytics events for the mission card, the "more" link, the homepage map and the achievement
 * icon. A successful load is the only path that fills the cached wall and the only caller here of
 * trackMissionCardShow, so the show event follows each successful load. getWall returns null until
 * a load succeeds. Each tracking method builds a small parameter map and tags the event with the
 * view's statistics page and a fixed position.
 */
package com.solrino.person.prinolia.racemap

import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.BaseScopePresenter
import com.solrino.base.network.BaseResponseObserver
import com.solrino.common.analytics.Analytics
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.response.ResponseDataPrinoLia

/**
 * 专辑任务卡片 Presenter
 */
class AlbumTaskPresenter : BaseScopePresenter<AlbumTaskView>() {

    /**
     * Last wall from a successful load. It is written only in onSuccess and never cleared, so a
     * later failed load leaves the previous wall in place.
     */
    private var wall: DataPrinoLia? = null

    fun loadPrinoLia(anchorId: Long) {
        ApiServiceHolder.instance.getAlbumPrinoLia(
            viewModel?.trackingPageName,
            anchorId,
            object : BaseResponseObserver<ResponseDataPrinoLia>() {
                override fun onSuccess(response: ResponseDataPrinoLia?) {
                    // A response that arrives after the view is gone is dropped, so nothing is
                    // cached or shown for a detached view.
                    if (isViewModelEmpty) return
                    // A null response or null data returns here, keeping the earlier wall and
                    // sending no show event.
                    val data = response?.data ?: return
                    wall = data
                    viewModel?.showWall(data)
                    // A null albumTaskResp or taskDetail reaches trackMissionCardShow as null,
                    // which returns without sending anything.
                    trackMissionCardShow(data.albumTaskResp?.taskDetail)
                }

                override fun onErrorResult(throwable: Throwable) {
                    // Errors change nothing; the view keeps whatever it showed before.
                    if (isViewModelEmpty) return
                }
            }
        )
    }

    fun getWall(): DataPrinoLia? = wall

    fun trackMissionCardClick(taskDetail: DataAlbumTaskDetail?) {
        taskDetail ?: return
        val params = HashMap<String, String>(2)
        // With no view model or anchor id, anchorId is sent as an empty string rather than left
        // out.
        params["anchorId"] = viewModel?.getAnchorId()?.toString() ?: ""
        params["missionid"] = taskDetail.id.toString()
        params["position"] = "1"
        Analytics.getInstance()
            .event(attachedContext, "default", "giftmissions_card_click")
            .setParams(params)
            .setPageName(viewModel?.statisticsPage)
            .setPosition("1")
            .send()
    }

    fun trackMissionMoreClick(taskDetail: DataAlbumTaskDetail?) {
        taskDetail ?: return
        // Unlike the card click, this event carries no position entry in its params.
        val params = HashMap<String, String>(2)
        params["anchorId"] = viewModel?.getAnchorId()?.toString() ?: ""
        params["missionid"] = taskDetail.id.toString()
        Analytics.getInstance()
            .event(attachedContext, "default", "giftmissionsmore_card_click")
            .setParams(params)
            .setPageName(viewModel?.statisticsPage)
            .setPosition("1")
            .send()
    }

    fun trackMissionCardShow(taskDetail: DataAlbumTaskDetail?) {
        taskDetail ?: return
        val params = HashMap<String, String>(3)
        params["anchorId"] = viewModel?.getAnchorId()?.toString() ?: ""
        params["missionid"] = taskDetail.id.toString()
        // The params carry position "1" while the event itself is sent with position "3".
        params["position"] = "1"
        Analytics.getInstance()
            .event(attachedContext, "default", "giftmissions_card_show")
            .setParams(params)
            .setPageName(viewModel?.statisticsPage)
            .setPosition("3")
            .send()
    }

    /**
     * Takes the anchor id as an argument instead of reading it from the view model.
     */
    fun trackHomepageMapShow(anchorId: Long) {
        val params = HashMap<String, String>(4)
        params["anchorId"] = anchorId.toString()
        Analytics.getInstance()
            .event(attachedContext, "default", "giftmap_homepage_show")
            .setParams(params)
            .setPageName(viewModel?.statisticsPage)
            .setPosition("7")
            .send()
    }

    /**
     * Sends iconposition "1", while the race page variant in GiftHandbookPresenter sends "3" under
     * the same event name.
     */
    fun trackAchievementIconClick(anchorId: Long) {
        val params = hashMapOf(
            "anchorId" to anchorId.toString(),
            "iconposition" to "1"
        )
        Analytics.getInstance()
            .event(attachedContext, "default", "achievements_icon_click")
            .setParams(params)
            .setPageName(viewModel?.statisticsPage)
            .setPosition("1")
            .send()
    }
}
