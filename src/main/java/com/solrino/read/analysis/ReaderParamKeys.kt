/*
 * Parameter key strings for reporting, kept private and exposed only through public accessors that
 * return the constants unchanged. Two accessor styles are mixed. uid, novels, moduleId and
 * subscene are properties. The rest are functions named getX, which Kotlin callers must call as
 * functions, since Kotlin makes properties only from Java getters. From Java all of them look the
 * same, as ReaderParamKeys.Companion.getX(), because none is marked JvmStatic.
 */
package com.solrino.read.analysis

class ReaderParamKeys {

    companion object {
        /**
         * Being private, these keys are unreachable from outside the companion. Each new key needs
         * an accessor below to be usable.
         */
        private const val UID = "uid"
        private const val MEMBER_TYPE = "member_type"
        private const val NOVEL_ID = "novel_id"

        /**
         * 章节ID
         */
        private const val CHAPTER_ID = "chapter_id"

        /**
         * 章节模式（付费、免费)
         */
        private const val CHAPTER_MODE = "chapter_mode"

        /**
         * 用户是否已解锁
         */
        private const val USER_UNLOCK = "user_unlock"

        /**
         * 阅读进度
         */
        private const val READ_PROGRESS = "read_progress"

        /**
         * 是否读完T
         */
        private const val IS_READ_FULL_T = "is_read_full_t"

        /**
         * 小说类型，如即写即更，准备更新
         */
        private const val NOVEL_TYPE = "novel_type"

        /**
         * 阅读页面的阅读模式，包括卷轴、仿真、左右
         */
        private const val READ_PATTERN = "read_pattern"

        /**
         * 收益计划类型(推荐期/正常期)
         */
        private const val PROFIT_TYPE = "profit_type"

        /**
         * 小说总字数
         */
        private const val WORD_NUMS = "word_nums"

        /**
         * 标签id
         */
        private const val TAG_ID = "tag_id"

        private const val MENU_ID = "menu_id"

        /**
         * 项目ids拼接，例1,2,3
         */
        private const val NOVELS = "novels"

        /**
         * 结果
         */
        private const val RESULT = "result"

        /**
         * 扣费类型
         */
        private const val CONSUME_TYPE = "consume_type"

        /**
         * 扣费id
         */
        private const val CONSUME_ID = "consume_id"

        /**
         * 是否为接口错误
         */
        private const val TYPE = "type"

        /**
         * 打开还是关闭
         */
        private const val SWITCH_TYPE = "switch_type"

        /**
         * 设置按钮类型
         */
        private const val SET_TYPE = "set_type"

        /**
         * 字体开关
         */
        private const val FONT_SWITCH = "font_switch"

        /**
         * 设置阅读器字体大小
         */
        private const val READER_FONT_SIZE = "reader_font_size"

        /**
         * 设置阅读器背景颜色
         */
        private const val READER_BACKGROUND_COLOR = "reader_background_color"

        /**
         * 阅读模式样式ID , 包括上下左右
         */
        private const val READ_MODE = "read_mode"

        /**
         * 设置阅读器间距
         */
        private const val SPACING_TYPE = "spacing_type"

        /**
         * 是否锁屏阅读
         */
        private const val LOCK_SCREEN = "lock_screen"

        /**
         * 跳转目的地
         */
        private const val LOCATION = "location"

        /**
         *  书评：1点赞、0取消点赞；
         */
        private const val LIKE_TYPE = "like_type"

        /**
         *  书籍详情页(来源页面)
         */
        private const val COLLECT_FROM = "collect_from"

        /**
         * 当前分区的id
         */
        private const val MODULE_ID = "module_id"

        /**
         * 来源页面
         */
        private const val SOURCE_PAGE = "source_page"

        /**
         *
         * 当前子分区序号(取值规范：0/1/2…)
         */
        private const val SUBSCENE = "subscene"

        /**
         * A computed property with no backing field: it reads UID on every access. Kotlin callers
         * write ReaderParamKeys.uid.
         */
        public val uid: String
            get() = UID

        /**
         * A function-style accessor, so Kotlin callers write getMemberType() and not memberType.
         * Switching a key between the two styles changes every call site.
         */
        public fun getMemberType(): String {
            return MEMBER_TYPE;
        }

        public fun getNovelId(): String {
            return NOVEL_ID;
        }

        public fun getChapterId(): String {
            return CHAPTER_ID;
        }

        public fun getChapterMode(): String {
            return CHAPTER_MODE;
        }

        public fun getUserUnlock(): String {
            return USER_UNLOCK;
        }

        public fun getReadProgress(): String {
            return READ_PROGRESS;
        }

        public fun getIsReadFullT(): String {
            return IS_READ_FULL_T;
        }

        public fun getNovelType(): String {
            return NOVEL_TYPE;
        }

        public fun getReadPattern(): String {
            return READ_PATTERN;
        }

        public fun getProfitType(): String {
            return PROFIT_TYPE;
        }

        public fun getWordNums(): String {
            return WORD_NUMS;
        }

        public fun getTagId(): String {
            return TAG_ID;
        }

        public fun getMenuId(): String {
            return MENU_ID;
        }

        /**
         * Property-style like uid. The value it names carries the joined ids described on NOVELS.
         */
        public val novels: String
            get() = NOVELS

        public fun getResult(): String {
            return RESULT;
        }

        public fun getConsumeType(): String {
            return CONSUME_TYPE;
        }

        public fun getConsumeId(): String {
            return CONSUME_ID;
        }

        public fun getType(): String {
            return TYPE;
        }

        public fun getSwitchType(): String {
            return SWITCH_TYPE;
        }

        public fun getSetType(): String {
            return SET_TYPE;
        }

        public fun getFontSwitch(): String {
            return FONT_SWITCH;
        }

        public fun getReaderFontSize(): String {
            return READER_FONT_SIZE;
        }

        public fun getReaderBackgroundColor(): String {
            return READER_BACKGROUND_COLOR;
        }

        public fun getReadMode(): String {
            return READ_MODE;
        }

        public fun getSpacingType(): String {
            return SPACING_TYPE;
        }

        public fun getLockScreen(): String {
            return LOCK_SCREEN;
        }

        public fun getLocation(): String {
            return LOCATION;
        }

        /**
         * These accessors drop the explicit public modifier. Kotlin members are public by default,
         * so their visibility matches the others.
         */
        fun getLikeType(): String {
            return LIKE_TYPE;
        }

        fun getCollectFrom(): String {
            return COLLECT_FROM;
        }

        /**
         * Property-style accessor, read as ReaderParamKeys.moduleId in Kotlin.
         */
        val moduleId: String
            get() = MODULE_ID

        fun getSourcePage(): String {
            return SOURCE_PAGE;
        }

        /**
         * Property-style accessor. Its value names the zero-based sub-section index described on
         * SUBSCENE.
         */
        val subscene: String
            get() = SUBSCENE
    }
}
