/*
 * Supplies UserInfoActivity's menu rows in two stages. loadMenuItems first hands the view three
 * fixed rows (edit profile, VIP record and transaction record), built from URL config and the
 * current uid, and then starts loadMenuFromServer. The server's list goes to the same
 * showUserMenu. Server errors are ignored, which leaves the local rows as the only content.
 */
package com.belvazo.novels.user

import com.belvazo.novels.R
import com.belvazo.novels.app.WebUrlConfig
import com.belvazo.novels.webview.ApiUrls
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.read.homepage.network.data.DataUserMenu
import com.solrino.read.homepage.network.data.DataUserMenuItem
import app.network.user.UserRequestManager
import app.homepage.response.UserMenuResp
import java.util.ArrayList

class UserInfoPresenter : BaseMvpLifecycle<UserMenuView?>() {
    private fun loadMenuFromServer() {
        UserRequestManager.getInstance().fetchUserInfo(
            this.getViewModel()?.getTrackingPageName(),
            object : BaseResponseObserver<UserMenuResp>() {
                override fun onErrorResult(e: Throwable) {
                }

                override fun onSuccess(userMenuResp: UserMenuResp?) {
                    // Results are dropped if no view is attached, the body is null, or the success
                    // flag is false.
                    if (!this@UserInfoPresenter.isViewModelNotEmpty || userMenuResp == null || !userMenuResp.isSuccess) {
                        return
                    }
                    val menuData: DataUserMenu? = userMenuResp.data
                    if (menuData != null) {
                        // A null data object or a null list produces no view call.
                        val menuItems: List<DataUserMenuItem>? = menuData.getList()
                        if (menuItems != null) {
                            this@UserInfoPresenter.getViewModel()?.showUserMenu(menuItems)
                        }
                    }
                }
            })
    }

    fun loadMenuItems() {
        // Rows are added in display order: edit profile, then VIP record, then transaction record.
        val mutableList: MutableList<DataUserMenuItem> = ArrayList<DataUserMenuItem>()
        val editInfoItem = DataUserMenuItem()
        editInfoItem.url = WebUrlConfig.getUrl("editUserInfo")
        // Titles are resolved through the attached context, so this must be called while the
        // presenter is attached.
        editInfoItem.title = this.getAttachedContext().getString(R.string.user_info_edit)
        mutableList.add(editInfoItem)

        val vipRecordItem = DataUserMenuItem()
        // The uid is converted to a string and embedded in the record page URL; the transaction
        // record row below does the same.
        vipRecordItem.url = ApiUrls.getVipRecordUrl(LoginInfoManager.getInstance().getUid().toString())
        vipRecordItem.title = this.getAttachedContext().getString(R.string.open_record)
        mutableList.add(vipRecordItem)

        val chipsRecordItem = DataUserMenuItem()
        chipsRecordItem.url = ApiUrls.getChipsRecordUrl(LoginInfoManager.getInstance().getUid().toString())
        chipsRecordItem.title = this.getAttachedContext().getString(R.string.transaction_record)
        mutableList.add(chipsRecordItem)

        val view = this.getViewModel()
        if (view != null) {
            view.showUserMenu(mutableList)
        }
        // The server request starts after the local rows are shown, so the screen has content
        // before the network answers.
        this.loadMenuFromServer()
    }
}
