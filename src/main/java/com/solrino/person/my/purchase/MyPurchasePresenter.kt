/*
 * Presenter for a paged list of purchased content, and for opening, reporting, collecting and
 * refunding its items. The list loads through loadPurchaseList, which sends the page number,
 * cursor and bizType, and returns results to the attached view. The shared fields mLoading,
 * mHasNextPage, mPageNo and mCursor decide whether a request is sent and which page it fetches. A
 * radio refund takes two requests: restoreRadio shows a return dialog, and its confirm button
 * either calls restoreBean, which shows a success dialog, or opens the noble center.
 */
package com.solrino.person.my.purchase

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.api.CommentApi
import app.config2.DeepLinks
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import log.Logger2
import app.person.api.ApiServiceHolder
import app.time.QuantityStrings
import tracker.AnalyticsTracker
import tracker.PayTracker
import app.ui.ParamsCallback
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.collect.yocamediaplayer.transition.TransitionManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.analytics.AnalyticsHelper
import com.solrino.common.utils.JumpUtils
import com.solrino.base.network.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.person.R2
import com.solrino.person.colection.ColectionActivity
import com.solrino.person.network.response.ResponsePurchase
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.response.ResponseDataNum
import com.solrino.sharedbox.analytics.radio.RadioParams
import com.solrino.unitydata.TimelineItemResp

class MyPurchasePresenter : BaseMvpLifecycle<PurchaseTabView>() {

    /**
     * Read from the arguments bundle and sent with every list request. Compared with the RECORD
     * code text to choose analytics event names.
     */
    private var bizType
            : String? = null
    /**
     * Read from the arguments bundle and used only as the tab_type of exposure reports.
     */
    private var businessType
        : Int? = null
    /**
     * Starts as null, so loadPurchaseList sends nothing until refresh sets it to true. After that,
     * only successful loads and applyRefreshFailureState change it.
     */
    private var mHasNextPage: Boolean? = null
    /**
     * Created on the first successful bean restore and reused afterwards, so later restores only
     * replace its message.
     */
    private var mSuccessDialog: CommonUseDialog? = null

    /**
     * Created on the first return-bean result and reused. Its message, confirm text and listener
     * are set again on each show.
     */
    private var mReturnBeanDialog: CommonUseDialog? = null
    private var mLoading = false
    /**
     * One-based page number. It goes up only after a successful page that reports more pages.
     */
    private var mPageNo = 1
    /**
     * Sent with each request together with mPageNo. It is set back to DEFAULT_CURSOR on refresh
     * and replaced by the cursor of each shown page.
     */
    private var mCursor: Long? = DEFAULT_CURSOR

    fun setBizType(bizType: String?) {
        this.bizType = bizType
    }

    fun getBizType(): String? {
        return bizType
    }

    fun setHasNextPage(hasNextPage: Boolean?) {
        mHasNextPage = hasNextPage
    }

    fun getHasNextPage(): Boolean? {
        return mHasNextPage
    }


    fun openRadioPlayer(timelineItemResp: TimelineItemResp?) {
        timelineItemResp ?: return
        // Opens the item in the content tab, passing 10 as given.
        JumpServiceHub.getInstance().videoJumpService.jumpToContentTab(attachedContext, timelineItemResp, 10)
    }

    fun loadPurchaseList() {
        // Only one request runs at a time, and paging stops once mHasNextPage is false or null. A
        // refresh() called while a load is still running loads the first page when that load
        // returns. mLoading is cleared on every callback path, including when the view is gone.
        if (mLoading || mHasNextPage != true) {
            return
        }
        mLoading = true
        // Holds the page this request was sent for. For example, while page 3 is in flight,
        // refresh sets mPageNo to 1 and its own load returns early because mLoading is set. When
        // page 3 answers, 3 != 1, so the result is dropped and page 1 is requested. If mPageNo was
        // already 1, the two values match and the answer is shown as the first page.
        val requestPage = mPageNo
        ApiServiceHolder.getApi().getPurchaseList(viewModel?.trackingPageName,bizType, mPageNo, PAGE_SIZE, mCursor, object : BaseResponseObserver<ResponsePurchase>() {
            override fun onErrorResult(throwable: Throwable) {
                Logger2.info(
                    TAG,
                    "getPurchaseList failure throwable = " + throwable.message
                )
                if (isViewModelEmpty) {
                    mLoading = false
                    return
                }
                if (requestPage != mPageNo) {
                    mLoading = false
                    loadPurchaseList()
                    return
                }
                // The error leaves mHasNextPage, mPageNo and mCursor unchanged, so the next load
                // asks for the same page again.
                viewModel?.hideSkeletonScreen()
                applyLoadFailureState()

                mLoading = false
            }

            /**
             * 成功
             *
             * @param dataPurchaseResp 返回结果
             */
            override fun onSuccess(dataPurchaseResp: ResponsePurchase?) {
                if (isViewModelEmpty) {
                    Logger2.info(TAG, "getPurchaseList failure , activity destoryed")
                    mLoading = false
                    return
                }
                if (requestPage != mPageNo) {
                    mLoading = false
                    loadPurchaseList()
                    return
                }
                viewModel?.hideSkeletonScreen()
                // Runs on every callback that reaches this point, before the response is checked.
                viewModel?.showEmpty()
                if (dataPurchaseResp?.isSuccess == true) {
                    val dataPurchase = dataPurchaseResp.data
                    val list = dataPurchase?.buyList
                    // A success response with no data counts as having more pages. In that case
                    // list is null, mPageNo still goes up and mCursor becomes null.
                    val hasNextPage = dataPurchaseResp.data == null || dataPurchaseResp.data.isHasNextPage

                    // An empty or null list with no further pages goes to
                    // applyRefreshFailureState, which stops paging.
                    if (list?.isNotEmpty() == true || hasNextPage) {
                        viewModel?.setEditMode(false)
                        if (isFirstPage) {
                            viewModel?.showTimelineItems(list)
                            viewModel?.setLoadMoreEnabled(false)
                        } else {
                            viewModel?.appendTimelineItems(list)
                        }
                        // For example, page 1 with more pages sets mPageNo to 2, so the next load
                        // appends page 2 and isFirstPage becomes false.
                        if (hasNextPage) {
                            viewModel?.setRefreshing(true)
                            setHasNextPage(true)
                            mPageNo++
                        } else {
                            viewModel?.setRefreshing(false)
                            setHasNextPage(false)
                        }
                        mCursor = dataPurchaseResp.data?.cursor
                    } else {
                        applyRefreshFailureState()
                    }
                } else {
                    Logger2.info(TAG, "getPurchaseList failure , response not success")
                    applyLoadFailureState()
                }
                mLoading = false
            }
        })
    }

    fun onRadioClicked(drama: DataRadioDrama?) {
        drama ?: return
        // 电台内部参数
        if (attachedContext is ParamsCallback) {
            val fromParams = RadioParams.buildPageParams(attachedContext, drama, 0)
            (attachedContext as ParamsCallback).onParamsReady(fromParams)
        }

        // 客户端埋点
        val params: MutableMap<String, String> = HashMap(8)
        params["radioId"] = drama.radioDramaId.toString()
        val extra = RadioParams.buildDramaParams(drama, 0L)
        // A null bizType is reported as the text "null".
        extra["tab_type"] = bizType.toString()
        // Example: if bizType equals the RECORD code as a string, the event is click_CD; any other
        // value, null included, gives click_radioplay.
        val click = if (TextUtils.equals(bizType, BizType.RECORD.code.toString())) {
            "click_CD"
        } else {
            "click_radioplay"
        }
        Analytics.getInstance()
            .begin(
                attachedContext,
                "consume",
                click
            )
            .setPosition("1")
            .setExtras(extra)
            .setParams(params)
            .report()
    }

    fun refundRadio(timelineItemResp: TimelineItemResp?) {
        timelineItemResp ?: return
        val radioDramaResp = timelineItemResp.radioDramaResp ?: return
        // Only a refundableStatus of 2 goes on to tracking and the restore request; any other
        // value returns quietly.
        if (radioDramaResp.refundableStatus != 2) {
            return
        }
        val params = HashMap<String, String>(4)
        params["contentid"] = radioDramaResp.radioDramaId.toString()
        params["biz_type"] = radioDramaResp.bizType.toString()
        params["radio_charge_type"] = radioDramaResp.chargeType.toString()
        // The presenter's hash code is passed to the tracker with the content, biz and charge
        // parameters.
        AnalyticsTracker.getInstance().track(params, this.hashCode())
        requestRestoreRadio(radioDramaResp.radioDramaId)
    }

    /**
     * Resets the paging state before loading, so the guard in loadPurchaseList passes unless a
     * request is still in flight.
     */
    fun refresh() {
        mHasNextPage = true
        mPageNo = 1
        mCursor = DEFAULT_CURSOR
        viewModel?.setRefreshing(true)
        loadPurchaseList()
    }

    /**
     * 播放视频
     *
     * @param timelineItemResp 视频
     */

    fun openVideo(timelineItemResp: TimelineItemResp?) {
        timelineItemResp ?: return
        val videoResp = timelineItemResp.videoResp ?: return
        val dramaResp = videoResp.multimediaResp ?: return
        // Clears the transition view and info on the shared TransitionManager before the
        // full-screen jump.
        TransitionManager.getInstance().transitionView = null
        TransitionManager.getInstance().setTransitionInfo(null, 0)
        // Describes the opened video: page 1, the drama and video ids, the subtype, and scene 52,
        // which is passed as given.
        val localBlackScene = DataLocalBlackScene.Builder.with()
            .setPageNo(1)
            .setDramaId(dramaResp.id)
            .setSubType(timelineItemResp.videoResp.subType)
            .setVideoId(timelineItemResp.videoResp.id)
            .setScene(52)
            .build()
        JumpServiceHub.getInstance().videoJumpService.jumpToContentFull(
            attachedContext, timelineItemResp, localBlackScene, false
        )
    }

    fun openNovel(timelineItemResp: TimelineItemResp?) {
        // Passes novelV2Resp straight to the reader jump service; it is null when the item is
        // null.
        JumpServiceHub.getInstance().readerJumpService.jumpToBookReader(
            attachedContext, timelineItemResp?.novelV2Resp
        )
    }
    fun openNovelDetail(timelineItemResp: TimelineItemResp?) {
        timelineItemResp ?: return
        // Uses novelResp, not novelV2Resp, and returns when it is absent.
        val novelResp = timelineItemResp.novelResp ?: return
        JumpServiceHub.getInstance().novelJumpService.jumpToNovelShare(
            attachedContext, viewModel?.trackingPageName, novelResp
        )
    }

    fun openRadioDrama(item: TimelineItemResp) {
        // The item itself is non-null; only an item without radioDramaResp is skipped.
        val radioDramaResp = item.radioDramaResp ?: return
        JumpServiceHub.getInstance().radioJumpService.jumpToRadioDrama(
            attachedContext, radioDramaResp
        )
    }

    fun openCategory(item: TimelineItemResp?) {
        item ?: return
        val data = item.categoryResp ?: return
        // Builds a category deep link from the category id and opens it through JumpUtils.
        JumpUtils.jump(attachedContext, DeepLinks.categoryUrl(data.categoryId))
    }

    fun openLiveRoom(item: TimelineItemResp?) {
        if (item != null) {
            val dataLiveRoomInfo = item.roomResp
            if (dataLiveRoomInfo != null) {
                // Opens the room through the live follow jump, passing the page name and the
                // source value 18005 as given.
                JumpServiceHub.getInstance().liveJumpService.jumpToLiveFollow(
                    attachedContext, viewModel?.trackingPageName, dataLiveRoomInfo.roomId, 18005
                )
            }
        }
    }

    /**
     * 上报直播间点击
     */
    fun reportLiveRoomClick(info: DataLiveRoomInfo?) {
        info ?: return
        // Reports a consume event, live_work_click, at position 1 with the room id, plus the
        // view's statistics page and token.
        val params = HashMap<String, String>(2)
        params["living_room"] = info.roomId.toString()
        AnalyticsHelper.trackEvent(
            "consume",
            "live_work_click",
            "1",
            params,
            viewModel?.statisticsPage,
            viewModel?.token
        )
    }

    fun collectContent(item: TimelineItemResp?) {
        item ?: return
        // Sends the collection request under the collection page tag, with the item's content id
        // and type and 0 as given. Errors are ignored.
        CommentApi.getService().collectContent(
            ColectionActivity.PAGE_TAG,
            item.contentId,
            item.itemType,
            0,
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    // Nothing is touched once the view reports it is destroyed.
                    if (viewModel?.isDestroyedState == true) {
                        return
                    }
                    viewModel?.hideLoading()
                }

                override fun onErrorResult(throwable: Throwable) {}
            }
        )
    }

    // 上报已购内容曝光
    fun reportConsumeExposure(
        list: List<TimelineItemResp?>?, start: Int, end: Int, radioStr: String
    ) {
        // Nothing is reported when the range holds no radio ids.
        val radioSb = buildRadioIds(list, start, end) ?: return
        val pm = HashMap<String, Any>(4)
        // uid and member_type are added only when an account is present.
        val account = ServiceLocator.getInstance().accountService?.account
        if (account != null) {
            pm["uid"] = account.uid.toString()
            pm["member_type"] = account.memberType.toString()
        }
        pm["radioId"] = radioSb
        // Uses businessType, which only restoreArguments sets. Before that it is reported as "null".
        pm["tab_type"] = businessType.toString()
        val param = HashMap<String, String>(2)
        param["radios"] = radioStr
        // The event name is chosen by bizType, the same way as in onRadioClicked.
        val pmName = if (TextUtils.equals(bizType, BizType.RECORD.code.toString())) {
            "my_purchase_content"
        } else {
            "radio_show"
        }
        Analytics.getInstance()
            .begin(
                attachedContext,
                "consume",
                pmName
            )
            .setPosition("3")
            .setExtras(pm)
            .setParams(param)
            .report()
    }

    // 将 start..end 范围内电台条目的 id 用 "-" 拼接
    private fun buildRadioIds(list: List<TimelineItemResp?>?, start: Int, end: Int): String? {
        list ?: return null
        val size = list.size
        val sb = StringBuilder()
        for (i in start..end) {
            if (size > i) {
                val `object` = list[i]
                // Only items of type 105 or 106 that carry a radioDramaResp add an id.
                if (`object` != null && (`object`.itemType == 106 || `object`.itemType == 105)) {
                    val resp = `object`.radioDramaResp
                    if (resp != null) {
                        sb.append(resp.radioDramaId).append("-")
                    }
                }
            }
        }
        // Drops the trailing dash. For example, ids 12 and 34 build "12-34-", which becomes
        // "12-34". An empty builder returns null.
        if (sb.length > 1) {
            sb.deleteCharAt(sb.length - 1)
            return sb.toString()
        }
        return null
    }

    private fun restoreBean(radioId: Long) {
        // Shows loading before the request. On error, loading is dismissed only while the view is
        // attached.
        viewModel.showDefaultLoading()

        ApiServiceHolder.getApi().restoreBean(viewModel.trackingPageName, radioId, object : BaseResponseObserver<ResponseDataNum>() {
            override fun onErrorResult(throwable: Throwable) {
                if (isViewModelNotEmpty) {
                    viewModel.dismissLoading()
                }
            }

            override fun onSuccess(responseDataNum: ResponseDataNum?) {
                if (isViewModelEmpty) {
                    return
                }
                viewModel.dismissLoading()
                if (responseDataNum?.isSuccess == true && responseDataNum.data != null) {
                    // The grouped text is shown in the message, while the raw nums value selects
                    // the plural form.
                    var beanNum = NumberFormatUtils.formatGroupedInt(responseDataNum.data.nums)
                    if (mSuccessDialog == null) {
                        mSuccessDialog = CommonUseDialog(attachedContext)
                        mSuccessDialog?.setTitle(attachedContext.getString(R2.StringRes.person_get_bean_success))
                            ?.setTitleTextBold(true)
                            ?.justShowConfirmBtn()
                            ?.setCloseBtnVisibility(View.VISIBLE)
                            ?.setConfirmBtnText(R2.StringRes.base_ok)
                    }
                    mSuccessDialog?.setMessge(QuantityStrings.quantityStringInt(attachedContext,R2.PluralRes.person_has_get_some_bean, responseDataNum.data.nums, beanNum))
                        ?.show()

                    // The success event is logged only after a successful response with data.
                    logRadioEvent(attachedContext, radioId, "radio_restoration_success_show", "3")
                    viewModel.hideLoading()
                }
            }
        })
    }

    /**
     * Logs the restore click first, then sends the request. A successful answer is passed to
     * showReturnBeanDialog.
     */
    private fun requestRestoreRadio(radioId: Long) {
        logRadioEvent(attachedContext, radioId, "click_radio_restoration", "1")
        viewModel.showDefaultLoading()

        ApiServiceHolder.getApi().restoreRadio(viewModel.trackingPageName, radioId, object : BaseResponseObserver<ResponseDataNum>() {
            override fun onErrorResult(throwable: Throwable) {
                if (isViewModelNotEmpty) {
                    viewModel.dismissLoading()
                }
            }

            override fun onSuccess(responseDataNum: ResponseDataNum?) {
                showReturnBeanDialog(responseDataNum, radioId)
            }
        })
    }

    private fun showReturnBeanDialog(responseDataNum: ResponseDataNum?, radioId: Long) {
        if (isViewModelEmpty) {
            return
        }
        // Loading is dismissed whenever the view is attached. The dialog is shown only for a
        // successful response with data.
        viewModel.dismissLoading()
        if (responseDataNum != null && responseDataNum.isSuccess && responseDataNum.data != null) {
            val returnBeanCount = NumberFormatUtils.formatGroupedInt(responseDataNum.data.nums)
            if (mReturnBeanDialog == null) {
                mReturnBeanDialog = CommonUseDialog(attachedContext).setTitle(
                    attachedContext.getString(R2.StringRes.person_radio_return_bean_title)
                ).setTitleTextBold(true)
                    .setCancelBtnText(attachedContext.getString(R2.StringRes.person_cancel))
                    .setCloseBtnVisibility(View.VISIBLE)
            }
            // VIP status is read once per show and is captured by the confirm listener below, so
            // the label and the action match.
            val isVip = ServiceLocator.getInstance().accountService.account?.isPayVipUser == true
            val returnBeanDescTemplet = QuantityStrings.quantityStringInt(
                attachedContext,
                if (isVip) {
                    R2.PluralRes.person_vip_radio_return_bean_content
                } else {
                    R2.PluralRes.person_radio_return_bean_content
                },
                responseDataNum.data.nums
            ,returnBeanCount)

            mReturnBeanDialog?.setMessge(returnBeanDescTemplet)?.setConfirmBtnText(
                attachedContext.getString(
                    if (isVip) {
                        R2.StringRes.person_get_bean
                    } else {
                        R2.StringRes.person_open_vip
                    }
                )
            )?.setConfirmClickListener {
                // A VIP starts the second request, restoreBean. Anyone else opens the noble center
                // with sub scene "10", after setting the same sub scene on PayTracker.
                if (isVip) {
                    restoreBean(radioId)
                } else {
                    PayTracker.getInstance().setSubScene("10")
                    NobleCenterActivity.startWithSubScene(attachedContext, -1, "10")
                }
            }?.show()
        }
    }

    /**
     * 数据加载失败监听
     */
    private fun applyLoadFailureState() {
        viewModel?.showEmpty()
        if (isFirstPage) {
            viewModel?.setEditMode(true)
            viewModel?.setRefreshing(false)
        }
    }

    private fun applyRefreshFailureState() {
        // Stops paging until refresh sets mHasNextPage to true again.
        mHasNextPage = false
        viewModel?.showEmpty()
        if (isFirstPage) {
            viewModel?.setEditMode(true)
            viewModel?.setRefreshing(false)
        } else {
            // On later pages, load-more is enabled again and refreshing stops, while the items
            // already shown stay in place.
            viewModel?.setRefreshing(false)
            viewModel?.setLoadMoreEnabled(true)
        }
    }

    /**
     * True until a page with more pages arrives, and true again after refresh.
     */
    private val isFirstPage: Boolean
        /**
         * 是否是首次请求数据
         *
         * @return 结果
         */
        get() = mPageNo == 1

    fun restoreArguments(bundle: Bundle?) {
        // A null bundle leaves both values null. For a bundle without the key, getInt gives 0.
        bizType = bundle?.getString("bizType")
        businessType = bundle?.getInt("businessType")
    }

    /**
     * Reports in the default category with only the radio id, unlike the consume events above.
     */
    private fun logRadioEvent(context: Context, radioId: Long, pmName: String, position: String) {
        val params = HashMap<String, String>(2)
        params["radioId"] = radioId.toString()
        Analytics.getInstance()
            .begin(
                context,
                "default",
                pmName
            )
            .setPosition(position)
            .setParams(params).report()
    }

    companion object {
        /**
         * Tag used in the list request logs.
         */
        const val TAG = "MyPurchaseFragmentPresenter"
        /**
         * Cursor sent with the first page, set both at start and on refresh.
         */
        const val DEFAULT_CURSOR = 0L
        /**
         * Number of items asked for on each list request.
         */
        const val PAGE_SIZE = 20
    }

}
