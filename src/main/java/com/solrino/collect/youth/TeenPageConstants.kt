/*
 * Holds page identifier strings for the teen-mode screens. sendAnalytics in the restriction
 * presenter attaches INDEX_RECOMMEND as the page id of every event it reports.
 */
package com.solrino.collect.youth

class TeenPageConstants {
    companion object {
        const val TEEN_LAYER_PAGE = "teen_layer_page" // 限制层弹面

        const val TEEN_RULE_PAGE = "teen_rule_page" // 盾康指南弹面

        const val SET_TEEN_PASSWORD_PAGE = "set_teen_password_page" // 设置青少年模式密码弹面

        const val VERIFY_TEEN_PASSWORD_QUIT_PAGE = "verify_teen_password_quit_page" // 全局退出青少年密码确认，退出青少年模式密码弹面

        const val INDEX_RECOMMEND = "index_recommend"
    }
}
