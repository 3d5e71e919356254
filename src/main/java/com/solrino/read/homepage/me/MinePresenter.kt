/*
 * Supplies the mine tab with user info and menu items, and logs its analytics events. Both loaders
 * check the network first. When offline, the menu comes from getCachedMenuItems and the user from
 * LoginInfoManager; when online, BaseResponseObserver callbacks push results to the attached
 * UserMenuView. Menu items are kept in menuItems and mirrored as JSON in ReaderPrefs under
 * USER_MENU_LIST_KEY; cacheMenuItems writes both copies, and getCachedMenuItems reads the pref
 * only when memory is empty.
 */
package com.solrino.read.homepage.me

import api.novel.LiveApi
import app.api.CommentApi
import app.homepage.response.UserMenuResp
import app.read.buy.ReaderPrefs
import app.shared.AppContextHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.JsonUtils
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.read.homepage.network.data.DataUserMenu
import com.solrino.read.homepage.network.data.DataUserMenuItem
import com.solrino.read.utils.getAccountParams
import com.solrino.response.ResponseUser
import network.NetworkUtils

/**
 * 类说明 : 我的
 */
class MinePresenter : BaseMvpLifecycle<UserMenuView>() {
    /**
     * In-memory copy of the menu, filled by a successful fetch or loaded lazily from prefs.
     */
    private var menuItems: List<DataUserMenuItem>? = null
    companion object {
        const val USER_MENU_LIST_KEY = "userMenuList"
    }


    fun loadUserMenu() {
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().context)) {
            getViewModel()?.showUserMenu(getCachedMenuItems())
            return
        }

        LiveApi.getInstance().requestDetail(getViewModel()?.trackingPageName, object : BaseResponseObserver<UserMenuResp?>() {
            override fun onSuccess(data: UserMenuResp?) {
                // When isViewModelNotEmpty is false, the result is dropped without being shown or
                // cached.
                if (!isViewModelNotEmpty()) {
                    return
                }

                data?.let {
                    // Only a successful response with a non-null list is shown and cached; other
                    // responses and request errors leave the current rows untouched.
                    if (it.isSuccess) {
                        it.data?.list?.let { list ->
                            getViewModel()?.showUserMenu(list)
                            cacheMenuItems(list)
                        }
                    }
                }
            }

            override fun onErrorResult(e: Throwable) {
            }
        })
    }


    fun loadUserInfo() {
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().context)) {
            // Offline, the stored account is shown, or null when logged out, which makes the view
            // reset to its logged-out header.
            if (!LoginInfoManager.getInstance().isLogin) {
                getViewModel()?.updateUserInfo(null)
            } else {
                getViewModel()?.updateUserInfo(LoginInfoManager.getInstance().dataLogin)
            }
            return
        }
        val uid: Long = LoginInfoManager.getInstance().uid
        CommentApi.getInstance().getUserInfo(uid, getViewModel()?.trackingPageName ?: "", null, object : BaseResponseObserver<ResponseUser>() {
            override fun onSuccess(result: ResponseUser?) {
                if (result != null && result.isSuccess) {
                    val dataUser = result.data
                    getViewModel()?.updateUserInfo(dataUser)
                    // A returned uid of 0 or less clears the stored account, and a positive uid
                    // updates it through the login util, so the server reply decides the local
                    // login state.
                    if (dataUser.uid > 0) {
                        val loginUtil = LoginFactory.getInstance().loginUtil
                        loginUtil?.updateUserInfo(dataUser)
                    } else {
                        LoginInfoManager.getInstance().clearAccount()
                    }
                } else {
                    // A null or unsuccessful response and any request error all show the
                    // logged-out header, whatever the local login state is.
                    getViewModel()?.updateUserInfo(null)
                }
            }

            override fun onErrorResult(e: Throwable) {
                getViewModel()?.updateUserInfo(null)
            }
        })
    }

    fun getCachedMenuItems(): List<DataUserMenuItem>? {
        // Prefs are read only when the memory copy is null or empty, and the parsed list, which
        // may itself be null, replaces it.
        if (menuItems.isNullOrEmpty()) {
            val pref = ReaderPrefs.getPref(AppContextHolder.getInstance().context, USER_MENU_LIST_KEY, "")
            pref?.toString()
                ?.let {
                    JsonUtils.fromJson(it, DataUserMenu::class.java)
                }
                ?.let {
                    this.menuItems = it.list
                }
        }
        return menuItems
    }

    /**
     * The four tracking methods differ only in category, event name and event type, and each one
     * attaches getAccountParams as extras.
     */
    fun trackPageShow() {
        Analytics
            .getInstance()
            .event(getAttachedContext(), "default", "index_me_show")
            .eventType("7")
            .extras(getAccountParams())
            .commit()
    }

    fun trackRechargeClick() {
        Analytics
            .getInstance()
            .event(getAttachedContext(), "consume", "click_me_recharge")
            .eventType("1")
            .extras(getAccountParams())
            .commit()
    }

    fun trackPrimeClick() {
        Analytics
            .getInstance()
            .event(getAttachedContext(), "consume", "click_me_prime")
            .eventType("1").extras(getAccountParams())
            .commit()
    }

    fun trackWriterClick() {
        Analytics
            .getInstance()
            .event(getAttachedContext(), "consume", "click_me_bewriter")
            .eventType("1").extras(getAccountParams())
            .commit()
    }


    fun cacheMenuItems(list: List<DataUserMenuItem>?) {
        // Null or empty lists are not cached, so an earlier non-empty menu survives in both memory
        // and prefs.
        if (list.isNullOrEmpty()) return
        this.menuItems = list

        // Wrapping the list in DataUserMenu gives the stored JSON the same shape that
        // getCachedMenuItems parses back.
        val menu = DataUserMenu().also { it.list = list }
        val json = JsonUtils.toJson(menu, DataUserMenu::class.java)
        ReaderPrefs.setPref(getAttachedContext(), USER_MENU_LIST_KEY, json)
    }
}
