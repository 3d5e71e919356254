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
    /**
     * Errors are ignored, so the local entries stay as the whole menu.
     */
    private fun loadMenuFromServer() {
        UserRequestManager.getInstance().fetchUserInfo(
            this.getViewModel()?.getPageName2(),
            object : BaseResponseObserver<UserMenuResp>() {
                override fun onErrorResult(e: Throwable) {
                }

                override fun onSuccess(userMenuResp: UserMenuResp?) {
                    // Results are dropped once the view is detached or the response is
                    // unsuccessful.
                    if (!this@UserInfoPresenter.isViewModelNotEmpty || userMenuResp == null || !userMenuResp.isSuccess) {
                        return
                    }
                    val menuData: DataUserMenu? = userMenuResp.data
                    if (menuData != null) {
                        // A null list delivers nothing; server entries reach the same showUserMenu
                        // as the local ones.
                        val menuItems: List<DataUserMenuItem>? = menuData.getList()
                        if (menuItems != null) {
                            this@UserInfoPresenter.getViewModel()?.showUserMenu(menuItems)
                        }
                    }
                }
            })
    }

    /**
     * These entries are shown immediately, before and independent of the server request.
     */
    fun loadMenuItems() {
        val mutableList: MutableList<DataUserMenuItem> = ArrayList<DataUserMenuItem>()
        val item1 = DataUserMenuItem()
        item1.url = WebUrlConfig.getUrl("editUserInfo")
        item1.title = this.getContext3().getString(R.string.user_info_edit)
        mutableList.add(item1)

        val item2 = DataUserMenuItem()
        // The record URLs embed the uid current when the menu is built.
        item2.url = ApiUrls.getVipRecordUrl(LoginInfoManager.getInstance().getUid().toString())
        item2.title = this.getContext3().getString(R.string.open_record)
        mutableList.add(item2)

        val item4 = DataUserMenuItem()
        item4.url = ApiUrls.getChipsRecordUrl(LoginInfoManager.getInstance().getUid().toString())
        item4.title = this.getContext3().getString(R.string.transaction_record)
        mutableList.add(item4)

        val view = this.getViewModel()
        if (view != null) {
            view.showUserMenu(mutableList)
        }
        this.loadMenuFromServer()
    }
}
