/*
 * Supplies the about-page text, the app number and the registration link, each taken from a stored
 * value when that value is a non-empty string, otherwise from a built-in default. loadAboutInfo
 * fetches fresh values with the "about" request, stores the non-empty ones under the three SP
 * keys, and then hands the response to the caller. Later calls to the getters return those stored
 * values. A failed or unsuccessful request leaves stored values untouched and does not call the
 * listener.
 */
package com.solrino.person.utils

import android.text.TextUtils
import app.person.api.ApiServiceHolder
import app.shared.AppContextHolder
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.route.RouteManager
import com.solrino.person.R
import com.solrino.person.network.data.DataAboutInfo
import com.solrino.person.network.response.ResponseAboutInfo

class AboutInfoHelper {
    /**
     * Called only after a successful response that carries data, and only once its non-empty
     * fields have been stored.
     */
    interface OnAboutInfoLoadedListener {
        fun onLoaded(dataAboutInfo: DataAboutInfo)
    }

    companion object {
        const val SP_KEY_MAIN = "sp_key_main"
        const val SP_KEY_APP_NO = "sp_key_app_no"
        const val SP_KEY_BEI_AN = "sp_key_bei_an"
        const val BEI_AN_URL = "https://beian.miit.gov.cn"

        fun getAppNo(): String? {
            var appNo = ResourceUtils2.getString(R.string.person_app_no)
            // The resource string is also passed as the fallback to PersonalPrefs.get, and the
            // check below still requires a non-empty String before it replaces the default.
            val saveAppNo = PersonalPrefs.get(AppContextHolder.getInstance().getContext(), SP_KEY_APP_NO, appNo)
            if (saveAppNo is String && !TextUtils.isEmpty(saveAppNo)) {
                appNo = saveAppNo
            }
            return appNo
        }

        fun getBeiAnUrl(): String {
            var beiAn = BEI_AN_URL
            val saveBeiAn = PersonalPrefs.get(AppContextHolder.getInstance().getContext(), SP_KEY_BEI_AN, beiAn)
            if (saveBeiAn is String && !TextUtils.isEmpty(saveBeiAn)) {
                beiAn = saveBeiAn
            }
            return beiAn
        }

        fun getCompanyAbout(): String? {
            var companyAbout = ResourceUtils2.getString(R.string.person_about_company_about)
            // The default text switches to the alternate resource when isGooglePlay() is true, and
            // a stored non-empty value then overrides either default.
            if (RouteManager.getInstance().isGooglePlay()) {
                companyAbout = ResourceUtils2.getString(R.string.person_about_company_about_gp)
            }
            val mainSave = PersonalPrefs.get(AppContextHolder.getInstance().getContext(), SP_KEY_MAIN, companyAbout)
            if (mainSave is String && !TextUtils.isEmpty(mainSave)) {
                companyAbout = mainSave
            }
            return companyAbout
        }

        fun loadAboutInfo(listener: OnAboutInfoLoadedListener?) {
            ApiServiceHolder.getService().requestAboutInfo(
                "about",
                object : BaseResponseObserver<ResponseAboutInfo>() {
                    override fun onSuccess(data: ResponseAboutInfo?) {
                        if (data?.isSuccess() == true) {
                            val resp = data.getData() ?: return
                            val mainBody = resp.mainBody
                            val appNo = resp.personAppNo
                            val url = resp.beiAnUrl
                            // Empty fields are not written, so an empty value from the server
                            // keeps whatever was stored earlier instead of clearing it.
                            if (!TextUtils.isEmpty(mainBody)) {
                                PersonalPrefs.put(AppContextHolder.getInstance().getContext(), SP_KEY_MAIN, mainBody)
                            }
                            if (!TextUtils.isEmpty(appNo)) {
                                PersonalPrefs.put(AppContextHolder.getInstance().getContext(), SP_KEY_APP_NO, appNo)
                            }
                            if (!TextUtils.isEmpty(url)) {
                                PersonalPrefs.put(AppContextHolder.getInstance().getContext(), SP_KEY_BEI_AN, url)
                            }
                            listener?.onLoaded(resp)
                        }
                    }

                    override fun onErrorResult(throwable: Throwable) {
                    }
                }
            )
        }
    }
}
