/*
 * Fetches and submits youth age settings for YouthAgeView through AldaTecManager. requestAgeConfig
 * and loadCachedAgeConfig both end in showAgeConfig: one gets the config from the server, the
 * other from JSON cached in preferences. submitAge sends the chosen id and status, and only on
 * success calls onAgeSettingNext, which lets the view decide the next screen.
 */
package com.solrino.collect.youth.setting

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.JsonUtils
import com.solrino.collect.youth.YouthPrefsConstants
import com.solrino.collect.youth.utils.PersonPrefs
import com.solrino.base.network.ResponseNoData
import com.solrino.data.teenager.DataYouthAgeConfig
import com.solrino.response.ResponseYouthAgeConfig
import app.shared.AppContextHolder
import aldatec.AldaTecManager

/**
 * 青少年年龄设置页面Presenter
 */
class YouthAgeSettingPresenter : BaseMvpLifecycle<YouthAgeView>() {

    /**
     * 请求年龄配置
     */
    fun requestAgeConfig() {
        AldaTecManager.getInstance().getYouthAgeConfig(viewModel.trackingPageName, object : BaseResponseObserver<ResponseYouthAgeConfig>() {
            override fun onSuccess(data: ResponseYouthAgeConfig?) {
                // The callback returns early when isViewModelEmpty is true, before touching the
                // view.
                if (isViewModelEmpty()) {
                    return
                }
                // The view is updated only for a successful response with non-null data; any other
                // response is ignored.
                if (data?.isSuccess() == true) {
                    val dataYouthAgeConfig = data.data
                    if (dataYouthAgeConfig != null) {
                        viewModel.showAgeConfig(dataYouthAgeConfig)
                    }
                }
            }

            // Request errors are ignored, so showAgeConfig is not called and the screen keeps its
            // initial state.
            override fun onErrorResult(throwable: Throwable) {

            }
        })
    }

    /**
     * 加载缓存的年龄配置
     */
    fun loadCachedAgeConfig() {
        val json =
            PersonPrefs.getValue(
                AppContextHolder.getInstance().getContext(),
                YouthPrefsConstants.KEY_TEENAGER_MODE_DATA, ""
            )
        // Continues only when PersonPrefs returns a String; a value of any other type stops here.
        if (json !is String) {
            return
        }
        // JsonUtils parses the cached JSON; a null result leaves the view unchanged.
        val dataYouthAgeConfig = JsonUtils.fromJson(json, DataYouthAgeConfig::class.java)
        if (dataYouthAgeConfig != null) {
            viewModel.showAgeConfig(dataYouthAgeConfig)
        }
    }

    /**
     * 提交年龄设置
     * @param age 年龄配置 id
     * @param status 设置模式
     */
    fun submitAge(age: Long, status: Int) {
        viewModel?.showDefaultLoading()
        // Sends the age config id, not a numeric age, together with the status the view read from
        // the server.
        AldaTecManager.getInstance().updateYouthStatus(viewModel?.trackingPageName, age, status, object : BaseResponseObserver<ResponseNoData>() {

            override fun onSuccess(data: ResponseNoData?) {
                if (isViewModelEmpty()) {
                    return
                }
                viewModel?.dismissLoading()
                viewModel?.onAgeSettingNext()
            }

            // A failure only hides the loading, so the user stays on the screen and can confirm
            // again.
            override fun onErrorResult(throwable: Throwable) {
                if (isViewModelEmpty()) {
                    return
                }
                viewModel?.dismissLoading()
            }
        })
    }

}
