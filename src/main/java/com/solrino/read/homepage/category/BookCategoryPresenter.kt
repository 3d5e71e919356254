/*
 * Loads category groups from the network and shows them through the attached view. A non-empty
 * result is also cached as JSON in reader prefs on a pool thread. loadLocalLabels reads that cache
 * on a pool thread, parses it, and posts it to the main thread. There the cached list is shown
 * only if network categories have not been shown yet. The networkCategoriesShown flag is the state
 * both paths share, and a later cached result never replaces a non-empty network list.
 * reportCategoryShow sends a separate analytics event.
 */
package com.solrino.read.homepage.category

import android.os.Looper
import app.api2.ApiClient
import app.api.model.CategoryGroupListResponse
import com.google.gson.reflect.TypeToken
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.threadpool.ThreadPool
import com.solrino.base.utils.JsonUtils
import com.solrino.common.analytics.Analytics
import com.solrino.read.network.data.DataCategoryGroup
import logging.Logger2
import app.read.buy.ReaderPrefs

/**
 * 切换分类Presenter
 */
class BookCategoryPresenter : BaseMvpLifecycle<CategoryView>() {
    companion object {
        const val TAG = "BookCategoryPresenter"
        private const val PREFS_FILE_NAME = "PrefsFileAboutReaderCategory"
        const val KEY_LABEL_LIST_JSON = "book_category_label_list_json"
    }

    /**
     * Main-looper handler that carries parsed cache results from the pool thread back to the main
     * thread before the view is touched.
     */
    private val handler = LeakSafeHandler(Looper.getMainLooper())

    /**
     * Set on the main thread once network categories are shown, so the cached list is not shown
     * over them.
     */
    private var networkCategoriesShown = false

    /**
     * 请求分类
     */
    fun requestCategoryGroups() {
        // The tracking page name comes from the view and is null when no view is attached.
        ApiClient.fetchCategoryGroupList(viewOf()?.getTrackingPageName(), 0, object :
            BaseResponseObserver<CategoryGroupListResponse>() {
            override fun onSuccess(resp: CategoryGroupListResponse?) {
                // When no view model is attached, nothing is cached or shown for the gone screen.
                if (isActivityDestroyed()) {
                    Logger2.log(TAG, "getCategoryGroupList failure , activity destroyed")
                    return
                }
                viewOf()?.hideSkeletonScreen()
                viewOf()?.showError()
                // A null response and an unsuccessful one take the same path, and the cache is
                // left untouched.
                if (resp == null || !resp.isSuccess()) {
                    Logger2.log(TAG, "getCategoryGroupList failure , response not success")
                    viewOf()?.setLoading(true)
                    return
                }
                val categoryList = resp.data?.group_list
                // Called even for a null or empty list; saveCategoryGroups then skips the write,
                // so an older cached list survives.
                cacheCategoryGroups(categoryList)
                // setLoading gets true for a null or empty list, the same value the failure paths
                // pass.
                viewOf()?.setLoading(categoryList.isNullOrEmpty())
                viewOf()?.showCategories(categoryList)
                // Only a non-empty list blocks the cached list, so an empty network result still
                // lets cached categories appear.
                if (!categoryList.isNullOrEmpty()) {
                    networkCategoriesShown = true
                }
            }

            override fun onErrorResult(error: Throwable) {
                Logger2.log(TAG, "getCategoryGroupList failure , throwable = ${error.message}")
                // The error path checks attachment itself before touching the view, since it does
                // not go through the destroyed check above.
                if (isViewAttached()) {
                    viewOf()?.hideSkeletonScreen()
                    viewOf()?.showError()
                    viewOf()?.setLoading(true)
                }
            }
        })
    }

    /**
     * 保持数据到本地
     */
    private fun cacheCategoryGroups(categoryList: List<DataCategoryGroup>?) {
        // Serialization and the prefs write run off the calling thread.
        ThreadPool.getInstance().execute(Runnable { saveCategoryGroups(categoryList) })
    }

    /**
     * 加载本地缓存的数据
     */
    fun loadLocalLabels() {
        ThreadPool.getInstance().execute(Runnable { readLocalLabels() })
    }

    private fun saveCategoryGroups(categoryList: List<DataCategoryGroup>?) {
        // Empty or null lists are never written, so the last non-empty list stays cached.
        if (categoryList.isNullOrEmpty()) {
            return
        }
        val jsonStr = JsonUtils.toJson(categoryList)
        ReaderPrefs.setPrefIn(attachedContext, PREFS_FILE_NAME, KEY_LABEL_LIST_JSON, jsonStr)
    }

    private fun readLocalLabels() {
        // A stored value that is not a String ends the read; an empty one ends it at the next
        // check.
        val value = ReaderPrefs.getPrefFrom(attachedContext, PREFS_FILE_NAME, KEY_LABEL_LIST_JSON, "") as? String
            ?: return
        if (value.isEmpty()) {
            return
        }
        var categoryGroups: List<DataCategoryGroup>?
        try {
            val type = CategoryGroupListType().type
            categoryGroups = JsonUtils.fromJson<List<DataCategoryGroup>>(value, type)
        } catch (e: Exception) {
            Logger2.log(TAG,"getBookCategoryLabelDataToLocal failure , e = ${e.message}")
            categoryGroups = null
            e.printStackTrace()
        }
        if (categoryGroups.isNullOrEmpty()) {
            return
        }
        // The flag is checked inside the posted runnable, not before posting, so a network list
        // shown in the meantime still wins.
        handler.post(Runnable {
            if (networkCategoriesShown) {
                return@Runnable
            }
            viewOf()?.hideSkeletonScreen()
            viewOf()?.showCategories(categoryGroups)
        })
    }

    /**
     * 上报
     */
    fun reportCategoryShow() {
        // Sends a report on each call; nothing here prevents duplicate reports.
        Analytics.getInstance()
            .createEvent(attachedContext,"action_topic", "index_categorization_show")
            .setType("7")
            .report()
    }

    /**
     * A TypeToken subclass keeps the generic List<DataCategoryGroup> type, so the parser can
     * rebuild typed elements despite erasure.
     */
    private class CategoryGroupListType : TypeToken<List<DataCategoryGroup>>() {}

    private fun viewOf() = getViewModel()

    /**
     * isViewAttached and isActivityDestroyed are opposite checks of the same view model state.
     */
    private fun isViewAttached() = isViewModelNotEmpty()

    private fun isActivityDestroyed() = isViewModelEmpty()
}
