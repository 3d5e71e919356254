/*
 * Requests the tab bar for key and type from the server. A successful response with at least one
 * tab is stored as JSON in PersonalPrefs, under a name that ends with the type. load itself does
 * not call the callback; it only refreshes the stored copy. Failed, unsuccessful or empty
 * responses leave any earlier stored list as it was.
 */
package com.solrino.person.my.nvgbar.strategy

import app.floating.FloatingViewAction
import app.person.api.ApiServiceHolder
import app.shared.AppContextHolder
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.JsonUtils
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.person.network.response.ResponseMyTabBar
import com.solrino.person.utils.PersonalPrefs

class TabBarFetchStrategy(
    type: Int,
    key: String?,
    callback: FloatingViewAction<in List<DataNvgBarResp?>?, Unit?>?,
) :
    NvgBarStrategy(type, key, callback) {
    override fun load() {
        ApiServiceHolder.getInstance().requestMyTabBar(
            key,
            type,
            object : BaseResponseObserver<ResponseMyTabBar>() {
                override fun onSuccess(resp: ResponseMyTabBar?) {
                    // A null response, data or tab list exits onSuccess here, before isSuccess is
                    // checked.
                    val tabList: List<DataNvgBarResp?> = resp?.data?.tabList ?: return
                    if (!resp.isSuccess || tabList.isEmpty()) {
                        return
                    }
                    cacheTabList(tabList)
                }

                override fun onErrorResult(throwable: Throwable) {
                }
            },
        )
    }

    private fun cacheTabList(tabList: List<DataNvgBarResp?>?) {
        if (tabList.isNullOrEmpty()) {
            return
        }
        val strDt = JsonUtils.toJson(tabList)
        // Example: type 2 is stored under my_tab_bar_data2, so each type has its own entry and a
        // new fetch overwrites it.
        PersonalPrefs.put(
            AppContextHolder.getInstance().getContext(),
            "my_tab_bar_data" + type,
            strDt,
        )
    }
}
