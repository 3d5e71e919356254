/*
 * Holds the route path strings shared by ARouter @Route annotations and navigation builders; a
 * path must match exactly on both sides, or navigation finds no destination.
 */
package com.belvazo.novels.router

class RouteConstants {
    companion object {
        /**
         * Used both to register SearchActivity and to navigate to it.
         */
        const val SEARCH_PATH = "/ch/search"
        const val MAIN_ACTIVITY_PATH = "/ch/mainactivity"
        const val SEARCH_RESULT_PATH = "/ch/search_result"
        const val USER_PAGE_PATH = "/ch/user_page"
        const val EDIT_USER_INFO_PATH = "/ch/edit_user_info"
        const val TEENAGER_HOME_PATH = "/ch/teenager_home"
        const val AUDIT_PUBLISH_PATH = "/ch/audit_publish"
        const val SHARE_PATH = "/ch/share"
        const val RECEIVE_WELFARE_PATH = "/ch/receive_welfare"
        const val UI_MODULE_PATH = "/ch/ui_module"
    }
}
