/*
 * Drives an auto-unlock settings list in two modes, chosen by autoUnlockType, which selects both
 * the endpoints called and the switch labels shown. loadMoreData pages through the list with a
 * lastId/offset cursor; reload resets that cursor so the next answer replaces the list rather than
 * appending to it. updateSwitch sends one switch change and reports the result back to the view.
 * The type must be set, through setAutoUnlockType or restoreState, before loading or switching,
 * since any other value makes both methods send nothing.
 */
package com.solrino.read.unlock

import android.os.Bundle
import app.api2.ApiClient
import app.bus.EventBus
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.ResponseNoData
import event.AutoUnlockSwitchEvent
import log.Logger
import res.R2
import app.homepage.response.BookAutoUnlockResp

class AutoUnlockPresenter : BaseMvpLifecycle<AutoUnlockView>() {

    // 4097: next-chapter auto unlock, 4098: new-chapter auto unlock
    private var autoUnlockType: Int? = null

    private var lastId: Int = 0
    private var offset: Int = 0
    private var isLoading: Boolean = false

    fun getAutoUnlockType(): Int? = autoUnlockType

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle leaves the type null, while a bundle without the key yields 0, because
        // Bundle.getInt defaults to 0; neither value matches a request branch below.
        autoUnlockType = savedInstanceState?.getInt("auto_unlock_type")
    }

    fun setAutoUnlockType(autoUnlockType: Int?) {
        this.autoUnlockType = autoUnlockType
    }

    /**
     * Only 4097 selects the next-chapter strings, so null and every other value fall back to the
     * new-chapter ones.
     */
    fun getSwitchTextRes(isChecked: Boolean): Int {
        return if (isChecked) {
            when (autoUnlockType) {
                4097 -> R2.string.reader_auto_unlock_next_chapter_open
                else -> R2.string.reader_auto_unlock_new_chapter_open
            }
        } else {
            when (autoUnlockType) {
                4097 -> R2.string.reader_auto_unlock_next_chapter_close
                else -> R2.string.reader_auto_unlock_new_chapter_close
            }
        }
    }

    fun updateSwitch(position: Int, isChecked: Boolean, bookId: Long) {
        getViewModel()?.showDefaultLoading()
        // The server takes 1 for on and 2 for off, not a boolean.
        val isAutoStatus = if (isChecked) 1 else 2

        val updateStatusObserver = object : BaseResponseObserver<ResponseNoData>() {

            override fun onSuccess(data: ResponseNoData?) {
                // A view that is gone by the time the answer arrives is not touched.
                if (isViewModelEmpty()) {
                    Logger.log(TAG, "updateSwitch failure , isActivityDestoryed")
                    return
                }

                getViewModel()?.dismissLoading()

                if (data != null && data.isSuccess) {
                    getViewModel()?.setAutoUnlock(position, isChecked)

                    // Only next-chapter changes are broadcast; new-chapter changes stay local to
                    // this screen.
                    if (getAutoUnlockType() == 4097) {
                        EventBus.post(AutoUnlockSwitchEvent(bookId, isChecked))
                    }
                    return
                }
                Logger.log(TAG, "updateSwitch failure , is not success")
            }

            override fun onErrorResult(throwable: Throwable) {
                Logger.log(TAG, "updateSwitch failure throwable = ${throwable.message}")

                if (isViewModelEmpty()) {
                    return
                }

                getViewModel()?.dismissLoading()
                // On error the view gets the same position and state as on success, so whatever it
                // does for that row still runs.
                getViewModel()?.setAutoUnlock(position, isChecked)
            }
        }

        if (autoUnlockType == 4097) {
            ApiClient.postReadProgress(getViewModel()?.getTrackingPageName(), bookId, isAutoStatus, updateStatusObserver)
        } else if (autoUnlockType == 4098) {
            ApiClient.updateReadStatus(getViewModel()?.getTrackingPageName(), bookId, isAutoStatus, updateStatusObserver)
        }
    }

    /**
     * Clearing both cursor fields makes isFirstPage true, so the coming answer replaces the list
     * instead of appending.
     */
    fun reload() {
        lastId = 0
        offset = 0
        loadMoreData()
    }

    fun loadMoreData() {

        // One request at a time: a scroll-triggered call during a load is dropped, not queued.
        if (isLoading) {
            return
        }

        isLoading = true

        val responseObserver = object : BaseResponseObserver<BookAutoUnlockResp>() {

            override fun onSuccess(resp: BookAutoUnlockResp?) {

                // Cleared before the view check so a destroyed view cannot block later loads.
                isLoading = false

                if (isViewModelEmpty()) {
                    Logger.log(TAG, "getMoreData failure")
                    return
                }

                getViewModel()?.dismissLoading()
                // The skeleton shown while the list loads goes once it is answered.
                getViewModel()?.hideSkeletonScreen()
                // reloadData runs on every answer, before the list itself is changed.
                getViewModel()?.reloadData()

                if (resp != null && resp.isSuccess) {

                    val data = resp.data
                    val list = data?.list
                    val isEmpty = list.isNullOrEmpty()

                    if (!isEmpty) {
                        getViewModel()?.setLoadingVisible(false)
                        getViewModel()?.setRetryEnabled(true)

                        // The cursor still holds the values sent with this request, so 0/0 means
                        // this was the first page.
                        if (isFirstPage()) {
                            // Non-null here because isNullOrEmpty was false.
                            getViewModel()?.showAutoUnlockList(list!!)
                        } else {
                            getViewModel()?.appendAutoUnlockList(list!!)
                        }

                        // The next page continues from the server's cursor; for example, offset 20
                        // and lastId 9876 make the next call append. Missing values fall back to
                        // 0, and 0/0 makes the next answer replace the list as a first page again.
                        offset = data?.offset ?: 0
                        lastId = data?.lastId ?: 0
                        return
                    }

                    // A successful but empty answer lands here; on later pages it only disables
                    // retry, which marks the end of paging.
                    handleFirstPageFailure()
                    return
                }

                Logger.log(TAG, "getMoreData failure")

                // A failed answer changes the view only when it was the first page; a failed later
                // page leaves the shown list and retry state as they were.
                handleFirstPageEmpty()
            }

            override fun onErrorResult(throwable: Throwable) {

                isLoading = false

                Logger.log(TAG, "getMoreData failure throwable = ${throwable.message}")

                if (isViewModelEmpty()) {
                    return
                }

                getViewModel()?.dismissLoading()
                // The skeleton shown while the list loads goes once it is answered.
                getViewModel()?.hideSkeletonScreen()
                getViewModel()?.reloadData()

                handleFirstPageEmpty()
            }
        }

        if (autoUnlockType == 4097) {
            ApiClient.fetchRecommendList(getViewModel()?.getTrackingPageName(), PAGE_SIZE, lastId, offset, responseObserver)
        } else if (autoUnlockType == 4098) {
            ApiClient.searchBooks(getViewModel()?.getTrackingPageName(), PAGE_SIZE, lastId, offset, responseObserver)
        }
    }

    /**
     * The first page hides the list and shows the loading area with retry off; a later page only
     * turns retry off.
     */
    private fun handleFirstPageFailure() {
        if (isFirstPage()) {
            getViewModel()?.hideUnlockList()
            getViewModel()?.setLoadingVisible(true)
            getViewModel()?.setRetryEnabled(false)
            return
        }
        getViewModel()?.setRetryEnabled(false)
    }

    private fun handleFirstPageEmpty() {
        if (isFirstPage()) {
            getViewModel()?.hideUnlockList()
            getViewModel()?.setLoadingVisible(true)
            getViewModel()?.setRetryEnabled(false)
        }
    }

    private fun isFirstPage(): Boolean {
        // True only before any page has been kept, or after a response that returned no cursor.
        return offset == 0 && lastId == 0
    }

    companion object {
        const val TAG = "BookAutoUnlockFragmentPresenter"
        /**
         * Sent as the page size on each list request.
         */
        const val PAGE_SIZE = 20
    }
}
