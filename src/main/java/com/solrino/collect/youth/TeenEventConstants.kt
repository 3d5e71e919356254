/*
 * Defines the analytics event name strings for the teen-mode flows as compile-time constants in a
 * companion object, so callers use them without an instance. Each value is a lowercase snake_case
 * key. The restriction presenter's reportSceneClick sends two of these same strings as inline
 * literals, so renaming a value here does not change those reports.
 */
package com.solrino.collect.youth

class TeenEventConstants {
    companion object {
        const val CLICK_TEEN_IKNOW = "click_teen_iknow" // 点击-我知道了

        const val TEEN_LAYER_SHOW = "teen_layer_show" // 弹面显示（限制层）

        const val TEEN_RULE_SHOW = "teen_rule_show" // 弹面显示（盾康指南）

        const val CLICK_TURN_OFF_TEEN_MODE = "click_turn_off_teen_mode" // 点击-已满18岁，退出青少年模式

        const val CLICK_TURN_ON_TEEN_MODE = "click_turn_on_teen_mode" // 点击-确认并开启青少年模式

        const val CLICK_TEEN_AUTHENTICATION = "click_teen_authentication" // 点击-国家反诈中心

        const val CLICK_MANUAL_APPEAL  = "click_manual_appeal" // 点击-人工申诉

        const val VERIFY_TEEN_PASSWORD_SHOW = "verify_teen_password_show" // 弹面显示（验证青少年密码弹面）

        const val SET_TEEN_PASSWORD_SHOW = "set_teen_password_show" // 弹面显示（设置青少年密码弹面）

        const val TURN_ON_TEEN_MODE_SUCCESS = "turn_on_teen_mode_success" // 事件-你在前期已设置密码，开启青少年模式成功

        const val TURN_OFF_TEEN_MODE_SUCCESS = "turn_off_teen_mode_success" // 事件-满18岁，退出青少年模式成功

        const val TEEN_AUTHENTICATION_SUCCEEDED = "teen_authentication_succeeded" // 事件-实名认证成功

        const val CLICK_TEEN_NATIONAL_NETWORK_AUTHENTICATION = "click_teen_national_network_authentication" // 点击-原地认证

        const val TEEN_NATIONAL_NETWORK_AUTHENTICATION_SUCCEEDED = "teen_national_network_authentication_succeeded" // 事件-原地认证成功
    }
}
