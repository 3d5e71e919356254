/*
 * Backs the reader's "more settings" menu, covering two server-side subscription switches and two
 * local reading settings. A switch change first needs a logged-in user; if there is none, the
 * login/permission page opens and nothing is sent. Otherwise `requestSwitchChanged` shows a
 * loading state, posts the new status to an endpoint chosen by type, and updates the view only
 * after a successful reply. Line spacing and one-hand mode skip the network and are written
 * straight into `ReadBookConfig` and saved.
 */
package com.solrino.read.ui.menu.setting.more

import android.app.Activity
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.base.network.ResponseNoData
import com.solrino.read.page.ReadBook
import com.solrino.read.page.config.ReadBookConfig
import app.bus.EventBus
import g8.Logger2
import app.jump.JumpServiceHub
import app.api2.ApiClient
import event.ConfigChangeEvent
import event.NextChapterSubscribeEvent

class ReadSettingMorePresenter() : BaseMvpLifecycle<MoreSettingView>() {

    companion object{
        const val TAG = "ReadSettingMorePresenter"

        /**
         * 下一章订阅状态
         */
        const val TYPE_NEXT_CHAPTER_SUBSCRIBE = 0x1001
        /**
         *小说订阅状态
         */
        const val TYPE_NOVEL_SUBSCRIBE = 0x1002
    }

    /**
     * 展示登录页面
     */
    private fun showLoginPage() {
        // The jump service needs an Activity, so with any other kind of context the jump is
        // skipped silently.
        val activity = attachedContext
        if (activity is Activity) {
            JumpServiceHub.getInstance().appJumpService.jumpToPermission(activity, true)
        }
    }

    private fun requestSwitchChanged(isOn: Boolean, type: Int) {
        viewModel?.showDefaultLoading()
        // The server encoding is 1 for on and 2 for off, so turning a switch off sends 2. The
        // local book field uses 0 for off instead.
        val status = if (isOn) 1 else 2
        // With no open book the request still goes out, with novel id 0.
        val novelId = ReadBook.book?.novel_id ?: 0L
        val observer = object  : BaseResponseObserver<ResponseNoData>(){
            override fun onSuccess(response: ResponseNoData?) {
                // If the view detached while the request was running, the reply is dropped: no
                // switch update, no event and no book update.
                if (isViewModelEmpty) {
                    Logger2.warn(TAG, "requestSwitchChanged failure  , isActivityDestoryed")
                    return
                }
                viewModel?.dismissLoading()

                // Only a non-null successful response flips the switch, so a failed call leaves
                // the view showing its old state.
                if (null != response && response.isSuccess) {
                    viewModel?.setMoreOption(type, isOn)
                    if (type == TYPE_NEXT_CHAPTER_SUBSCRIBE) {
                        EventBus.post(NextChapterSubscribeEvent(novelId, isOn, isOn))
                        Logger2.info(TAG, "user change auto subscribe next chapter status:$isOn")
                    }else if (type == TYPE_NOVEL_SUBSCRIBE){
                            //记录
                            updateBookAutoSubscribe(novelId,isOn)
                    }
                } else {
                    Logger2.warn(TAG, "requestSwitchChanged failure , is not success")
                }
            }

            // The error is logged before the view check, so failures are recorded even after the
            // view has gone.
            override fun onErrorResult(throwable: Throwable) {
                Logger2.warn(TAG, "requestSwitchChanged failure throwable = " + throwable.message)
                if (isViewModelEmpty) {
                    return
                }

                viewModel?.dismissLoading()
            }
        }

        // The type picks the endpoint. Next-chapter uses `postReadProgress` and novel subscribe
        // uses `updateReadStatus`, and both take the same status code.
        when(type){
            TYPE_NEXT_CHAPTER_SUBSCRIBE-> {
                ApiClient.postReadProgress(viewModel?.getTrackingPageName(), novelId, status, observer)
            }
            TYPE_NOVEL_SUBSCRIBE ->{
                ApiClient.updateReadStatus(viewModel?.getTrackingPageName(), novelId, status, observer)
            }
        }
    }

    /**
     * 更新自动订阅信息
     */
    private fun updateBookAutoSubscribe(novelId: Long,autoSuscribe:Boolean){
        ReadBook.book?.let {
            // The field is written only if the open book is still the one the request was for, so
            // a book switched mid-request is left untouched.
            if (novelId==it.novel_id){
                it.novel_update_auto_subscribe_status = if (autoSuscribe) 1 else 0
            }
        }

    }
    /**
     * 修改行间距
     */
    fun changeLineSpacing(lineSpace: Float) {
        // An unchanged value returns early, so nothing is saved or posted.
        if (ReadBookConfig.lineSpacing == lineSpace) {
            return
        }

        ReadBookConfig.lineSpacing = lineSpace
        ReadBookConfig.saveLineSpacingConfig()
        // Unlike one-hand mode, a line-spacing change broadcasts a `ConfigChangeEvent` so
        // listeners can re-lay out the text.
        EventBus.post(ConfigChangeEvent(5))
    }

    /**
     * 修改单手模式
     */
    fun changeOneHandMode(oneHandModeSwitch: Boolean) {
        if (oneHandModeSwitch == ReadBookConfig.oneHandModeSwitch) {
            return
        }

        ReadBookConfig.oneHandModeSwitch = oneHandModeSwitch
        // This saves the whole current config, not just the one-hand field.
        ReadBookConfig.saveCurrentConfig()
    }

    /**
     * 设置更多选项中的开关设置
     */
    fun onSettingSwitchChanged(type: Int, isOn: Boolean) {
        // Login is checked on every toggle, not cached.
        val isLogin = LoginInfoManager.getInstance().isLogin

        if (isLogin) {
            requestSwitchChanged(isOn, type)
        } else {
            showLoginPage()
        }
    }

}
