package com.solrino.person.claw

import android.graphics.Bitmap
import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.network.BaseResponseObserver
import com.solrino.person.claw.data.DataClawTaskList
import com.solrino.person.claw.data.DataMyClaw
import com.solrino.person.claw.data.ResponseClawGet
import com.solrino.person.claw.data.ResponseMyClaw
import java.util.TimeZone

/**
 * The my-claw page: loads the page (count, task groups, ad plans) and receives the daily award.
 */
class MyClawPresenter : BaseMvpLifecycle<ClawView>() {

    private var myClaw: DataMyClaw? = null

    /** Set while a receive runs, so that taps during it send nothing more. */
    private var requesting = false

    fun getMyClaw(): DataMyClaw? = myClaw

    fun setRequesting(requesting: Boolean) {
        this.requesting = requesting
    }

    fun requestClawData() {
        ApiServiceHolder.getInstance().getClawGiftPage(viewModel?.getTrackingPageName(), TimeZone.getDefault().id,
            object : BaseResponseObserver<ResponseMyClaw>() {
                override fun onSuccess(response: ResponseMyClaw?) {
                    if (isViewModelEmpty()) {
                        return
                    }
                    val data = response?.getData() ?: return
                    myClaw = data
                    viewModel.showClawInfos(toInfos(data))
                    viewModel.showClawNum(data.getNum())
                }

                override fun onErrorResult(throwable: Throwable) {
                }
            })
    }

    /** The rows of the page: the count header, then each group (ad plans, or a title and its tasks). */
    private fun toInfos(data: DataMyClaw): ArrayList<ClawInfo> {
        val infos = ArrayList<ClawInfo>()
        infos.add(ClawInfo().apply { limit = data.getNum() })
        for (group in data.getData().orEmpty()) {
            if (group.type == DataClawTaskList.TYPE_ADV) {
                infos.add(ClawInfo().apply { adPlans = group.advPlanRespList.orEmpty() })
                continue
            }
            if (!group.title.isNullOrEmpty()) {
                infos.add(ClawInfo().apply { title = group.title })
            }
            for (task in group.dataList.orEmpty()) {
                infos.add(ClawInfo().apply { this.task = task })
            }
        }
        return infos
    }

    fun receiveClaw() {
        if (requesting) {
            return
        }
        requesting = true
        ApiServiceHolder.getInstance().claimClawDailyMission(viewModel?.getTrackingPageName(),
            object : BaseResponseObserver<ResponseClawGet>() {
                override fun onSuccess(response: ResponseClawGet?) {
                    requesting = false
                    if (isViewModelEmpty()) {
                        return
                    }
                    viewModel.showClawGet(response?.getData())
                }

                override fun onErrorResult(throwable: Throwable) {
                    requesting = false
                    if (isViewModelEmpty()) {
                        return
                    }
                    viewModel.showClawGet(null)
                }
            })
    }

    /** A task whose button receives (click type "get") takes its award the way the receive button does. */
    fun doTask() {
        receiveClaw()
    }

    /** Loads the prop image of a received award; the callback gets null when there is none or it fails. */
    fun loadPropImage(url: String?, callback: (Bitmap?) -> Unit) {
        val context = getAttachedContext()
        if (url.isNullOrEmpty() || context == null) {
            callback(null)
            return
        }
        ImageLoader.loadBitmap(context, ImageOptions.create().buildUrl(url), 0, 0, object : ImageLoader.Callback {
            override fun onSuccess(bitmap: Bitmap) {
                callback(bitmap)
            }

            override fun onError(e: Exception) {
                callback(null)
            }
        })
    }
}
