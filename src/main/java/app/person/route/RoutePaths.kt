/*
 * Holds the page route strings of the person module as constants. Being const val in a companion
 * object, they are inlined at Kotlin use sites and exposed to Java as static fields of RoutePaths.
 */
package app.person.route

/**
 * 个人模块路由地址
 */
class RoutePaths {

    /**
     * Because const values are copied into each compiled caller, changing a path requires
     * rebuilding every module that uses it.
     */
    companion object {
        /**
         * 购买列表页路由地址
         */
        const  val MY_PURCHASE_PATH: String = "/person/my_purchase"

        /**
         * 我的下载页
         */
        const  val MY_DOWNLOAD_PATH: String = "/person/my_download"

        /**
         * 编辑作者信息页
         */
        const  val EDIT_AUTHOR_INFO_PATH: String = "/person/edit_author_info"

        /**
         * 小说作品列表页
         */
        const  val  NOVEL_WORKS_LIST_PATH: String = "/person/novel_works_list"

        /**
         * 收藏列表页
         */
        const  val  NOVEL_COLLECT_LIST_PATH: String = "/person/novel_collect_list"

        /**
         * 用户主页
         */
        const  val  USER_PROFILE_PAGE_PATH: String = "/person/user_profile_page"

        /**
         * 关注/粉丝列表页
         */
        const  val  FANS_LIST_PATH: String = "/person/fans_list"

        /**
         * 播放设置页
         */
        const  val  PLAYER_SETTING_PATH: String = "/person/player_setting"
    }

}
