/*
 * Enumerates pet animation kinds, each pairing an integer type id with a priority from 1 to 6 and
 * a label. The companion repeats the ids as Int constants, so raw ids can be classified without an
 * enum lookup. Helpers sort raw ids into PK, clickable and fixed-position groups, and compare an
 * enum value's priority against PK_DEFAULT. Other helpers turn an id, a gift level or an enum
 * value into a kind or an analytics code.
 */
package com.solrino.data.gift.petanim

enum class PetAnimationType(
    val typeId: Int,
    val priority: Int,
    val description: String
) {
    /**
     * Entries run from priority 6 down to 1, and several share a rank, e.g. every PK kind has 5.
     */
    ADD_GUARD(15, 6, "Add Guard"),
    HOURLY_RANK(16, 6, "Hourly Rank"),
    PK_DEFAULT(8, 5, "PK Default"),
    PK_ATTACK(9, 5, "PK Attack"),
    PK_BE_ATTACK(10, 5, "PK BeAttack"),
    PK_TRAJECTORY(11, 5, "PK Trajectory"),
    PK_VICTORY(12, 5, "PK Victory"),
    PK_FAIL(13, 5, "PK Fail"),
    PK_RACE_TALENT(19, 5, "PK Race Talent"),
    PK_PET_SKILL(20, 5, "PK Pet Skill"),
    FLOAT_SCREEN(14, 4, "Float Screen"),
    MIDDLE_GIFT(4, 3, "Medium Large Gift"),
    OPEN_NOBLE(5, 3, "Open Noble"),
    ENTER_WELCOME(7, 3, "Enter Welcome"),
    BIG_GIFT(17, 3, "Big  Gift"),
    LARGE_GIFT(18, 3, "Big Big Gift"),
    SMALL_GIFT(3, 2, "Small Gift"), //小礼物
    WALL_UP(6, 2, "Wall Up"), //上墙动画
    NORMAL_STYLE(2, 1, "Normal Style");

    companion object {
        const val TAG = "PetAnimationResp"

        //小宠物动画
        const val TYPE_POPUP_FLOAT = 1
        /**
         * Id 1 above has no enum entry, so getByTypeId(1) returns null.
         */
        const val TYPE_NORMAL_STYLE = 2
        const val TYPE_SMALL_GIFT = 3
        const val TYPE_MEDIUM_GIFT = 4
        const val TYPE_OPEN_NOBLE = 5
        const val TYPE_WALL_UP = 6
        const val TYPE_ENTER_WELCOME = 7
        const val TYPE_PK_DEFAULT_STATE = 8
        const val TYPE_PK_ATTACK = 9// 发起攻击/被攻击
        const val TYPE_PK_BE_ATTACK = 10// 发起攻击/被攻击
        const val TYPE_PK_TRAJECTORY = 11// 攻击轨迹
        const val TYPE_PK_VICTORY = 12
        const val TYPE_PK_FAIL = 13
        const val TYPE_FLOAT_SCREEN = 14
        const val TYPE_ADD_GUARD = 15
        const val TYPE_HOURLY_RANK = 16
        const val TYPE_BIG_GIFT = 17
        const val TYPE_LARGE_GIFT = 18
        const val TYPE_PK_RACE_TALENT = 19
        const val TYPE_PK_PET_SKILL = 20

        fun getByTypeId(typeId: Int): PetAnimationType? {
            // Scans every entry in declaration order; an id with no entry, such as 0 or 21, yields
            // null.
            return values().find {
                it.typeId == typeId
            }
        }

        /**
         * 获取PK相关type类型
         */
        fun isPkType(typeId: Int): Boolean {
            // Covers ids 8 through 13 only, so PK_RACE_TALENT (19) and PK_PET_SKILL (20) fall to
            // else and give false.
            return when (typeId) {
                TYPE_PK_DEFAULT_STATE,
                TYPE_PK_ATTACK,
                TYPE_PK_BE_ATTACK,
                TYPE_PK_TRAJECTORY,
                TYPE_PK_VICTORY,
                TYPE_PK_FAIL -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        // gift level: 1 = large, 2 = big, 3 = medium, others = small
        fun getPetAnimationType(isOpenNoble: Boolean, level: Int): PetAnimationType {
            // Opening a noble takes precedence over the level, so (true, 1) gives OPEN_NOBLE; a
            // level outside 1 to 3, e.g. 0 or 7, gives SMALL_GIFT.
            return if (isOpenNoble) {
                OPEN_NOBLE
            } else {
                when (level) {
                    3 -> {
                        MIDDLE_GIFT
                    }
                    2 -> {
                        BIG_GIFT
                    }
                    1 -> {
                        LARGE_GIFT
                    }
                    else -> {
                        SMALL_GIFT
                    }
                }
            }
        }

        fun getPetAnimAnalyticsType(type: PetAnimationType?): String? {
            // Several kinds share a code, e.g. the medium, big, large gift and noble kinds all
            // report 2; PK_TRAJECTORY and a null type reach else and get null.
            return when (type) {
                NORMAL_STYLE -> {
                    "0"
                }
                SMALL_GIFT, WALL_UP -> {
                    "1"
                }
                MIDDLE_GIFT, BIG_GIFT, LARGE_GIFT, OPEN_NOBLE -> {
                    "2"
                }
                ENTER_WELCOME -> {
                    "3"
                }
                PK_DEFAULT -> {
                    "4"
                }
                PK_ATTACK -> {
                    "5"
                }
                PK_BE_ATTACK -> {
                    "6"
                }
                PK_VICTORY -> {
                    "7"
                }
                PK_FAIL -> {
                    "8"
                }
                FLOAT_SCREEN -> {
                    "9"
                }
                ADD_GUARD -> {
                    "10"
                }
                HOURLY_RANK -> {
                    "11"
                }
                PK_RACE_TALENT -> {
                    "12"
                }
                PK_PET_SKILL -> {
                    "13"
                }
                else -> {
                    null
                }
            }
        }

        fun isSupportPetClickable(typeId: Int): Boolean {
            // True for PK ids 8 to 13 and for ids 2, 3, 4, 5, 6, 14, 17 and 18; ids 1, 7, 15, 16,
            // 19 and 20 give false.
            return isPkType(typeId) ||
                typeId == TYPE_MEDIUM_GIFT ||
                typeId == TYPE_OPEN_NOBLE ||
                typeId == TYPE_BIG_GIFT ||
                typeId == TYPE_LARGE_GIFT ||
                typeId == TYPE_FLOAT_SCREEN ||
                isFixedPositionType(typeId) ||
                typeId == TYPE_NORMAL_STYLE
        }

        fun isFixedPositionType(typeId: Int): Boolean {
            return typeId == TYPE_SMALL_GIFT || typeId == TYPE_WALL_UP
        }

        fun isHighPriorityPk(type: PetAnimationType?): Boolean {
            // A null type counts as high priority here, and isLowerPriorityPk also returns true
            // for null, so null passes both checks.
            if (type == null) {
                return true
            }

            // Only priority 6, held by ADD_GUARD and HOURLY_RANK, exceeds PK_DEFAULT's 5.
            return type.priority > PK_DEFAULT.priority
        }

        fun isLowerPriorityPk(type: PetAnimationType?): Boolean {
            if (type == null) {
                return true
            }

            // Matches priority 4 and below, e.g. FLOAT_SCREEN or any gift kind; every PK kind
            // shares 5 and so returns false.
            return type.priority < PK_DEFAULT.priority
        }

    }

    /**
     * Unlike isFixedPositionType, which accepts only ids 3 and 6, this also covers the medium, big
     * and large gift, noble and welcome kinds.
     */
    fun isFixedPositionAndMove(): Boolean {
        return this == SMALL_GIFT || this == WALL_UP
            || this == MIDDLE_GIFT || this == OPEN_NOBLE
            || this == ENTER_WELCOME || this == BIG_GIFT
            || this == LARGE_GIFT
    }
}
