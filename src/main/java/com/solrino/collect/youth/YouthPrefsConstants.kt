/*
 * Collects the preferences file name, the preference keys, the scene strings and a timer interval
 * used by the youth-mode code, as companion constants. trackEvent writes KEY_SCENE_TYPE with
 * SCENE_TYPE_1 or SCENE_TYPE_2. The age-setting presenter reads its cached config from
 * KEY_TEENAGER_MODE_DATA.
 */
package com.solrino.collect.youth

class YouthPrefsConstants {
    companion object {
        const val PREFS_FILE_NAME = "PrefsFileAboutPersonModule" // 个人模块的sp文件名称
        const val KEY_MODEL_STATUS = "youth_model_status" // 用户当前的模式，0：青壮年模式，非0青少年模式
        const val KEY_LAST_SHOW_DIALOG_TIME = "last_show_youth_model_dialog_time"   // 上一次弹出持续使用的弹窗时间
        const val KEY_IS_FIRST_LOGIN = "is_first_login_app"
        const val KEY_FIRST_LOGIN_CHECK_YOUTH = "is_first_login_and_check_youth"
        const val KEY_SCENE = "scene"
        const val KEY_TOTAL_PLAY_TIME = "youth_model_total_play_time"   // 青少年模式下视频播放总时长
        const val KEY_ANTIADDICTION_TIME = "teenager_antiaddiction_time"    // 青少年防沉迷时长
        const val KEY_CURFEW_START_TIME = "teenager_curfew_start_time"  // 青少年宵禁-开始时间
        const val KEY_CURFEW_END_TIME = "teenager_curfew_end_time"  // 青少年宵禁-结束时间
        const val KEY_CURFEW_IN_HOUR_SCOPE = "is_show_curfew_in_hour_scope"  // 判断当前时间是否在宵禁时间范围
        /**
         * Computed as 2 × 60 × 1000 = 120000 milliseconds; the explicit Long type keeps the
         * constant a Long.
         */
        const val TIMER_INTERVAL_MS: Long = 2 * 60 * 1000      // 2分钟
        const val KEY_TIMER_TASK_DATE = "youth_model_timer_task_today_date" // 播放总时长，每日清0
        const val MODE_DEFAULT = 0  // 当前默认模式
        const val SCENE_MAIN_SQUARE = "main_square" // 主页面
        const val KEY_SCENE_TYPE = "sceneType"
        const val SCENE_TYPE_0 = "0"
        const val SCENE_TYPE_1 = "1"
        const val SCENE_TYPE_2 = "2"

        /**
         * loadCachedAgeConfig reads this key with an empty-string default and parses the value as
         * DataYouthAgeConfig JSON.
         */
        const val KEY_TEENAGER_MODE_DATA = "teenager_mode_data" // 青少年年龄配置缓存
    }
}
