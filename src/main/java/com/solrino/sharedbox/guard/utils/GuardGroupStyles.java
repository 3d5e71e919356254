/*
 * Holds fixed style tables for guard group grades and maps a level number to a grade index with
 * getLevelIndex. The index is the position of the first level range that contains the level. That
 * range table can be replaced at run time by setLevelRanges, and until then the twelve built-in
 * ranges apply. The drawable and color tables each hold twelve entries, one per built-in range,
 * and their getters hand out the arrays themselves. Everything is static, so a replaced range
 * table is shared by every caller in the process.
 */
package com.solrino.sharedbox.guard.utils;

import app.config2.ResourceIds;
import com.solrino.data.guard.DataFansGroupLevelRange;

import java.util.ArrayList;

public class GuardGroupStyles {
    public static final int LEVEL_MIN_C = 2;
    public static final int LEVEL_MAX_A = 10;
    public static final int LEVEL_MAX_B = 19;
    /**
     * Each row is an inclusive {start, end} pair, so level 6 falls in row 0 and level 7 in row 1;
     * the last row is open-ended up to Integer.MAX_VALUE, and levels below 1 fall in no row.
     */
    private static final int [] [] DEFAULT_LEVEL_RANGES = {
            {1, 6},
            {7, 12},
            {13, 20},
            {21, 24},
            {25, 27},
            {28, 29},
            {30, 31},
            {32, 33},
            {34, 35},
            {36, 37},
            {38, 39},
            {40, Integer.MAX_VALUE},
    };

    // Level ranges set at runtime; DEFAULT_LEVEL_RANGES is used while unset
    private static volatile int[][] levelRanges = null;

    public static final float SCALE_D = 8.0f;
    public static final int SIZE_E = 8;
    public static final int MIN_F = 1;
    public static final int COUNT_G = 10;
    public static final int MIN_H = 1;
    public static final float SCALE_I = 6.0f;
    public static final int SIZE_J = 12;
    public static final int SIZE_K = 18;

    public static final int SIZE_LARGE_j = 23;
    public static final int COUNT_k = 5;
    public static final int COUNT_l = 6;
    public static final int SIZE_m = 8;
    public static final int SIZE_n = 12;
    public static final int COUNT_o = 2;
    public static final float SCALE_p = 8.0f;
    public static final int SIZE_q = 8;
    public static final int MIN_r = 0;
    public static final int SIZE_s = 9;
    public static final int COUNT_t = 2;
    public static final float SCALE_u = 6.0f;
    public static final int SIZE_v = 11;
    public static final int SIZE_w = 15;
    public static final int SIZE_x = 30;
    public static final int SIZE_y = 7;
    public static final int SIZE_z = 7;

    /**
     * One row per grade, twelve rows: rows 0 to 7 give the same color twice, while rows 8 to 11
     * give two different colors.
     */
    private static final int[][] NAME_GRADIENT_COLORS= {
            {ResourceIds.Colors.color_DE97AF, ResourceIds.Colors.color_DE97AF},
            {ResourceIds.Colors.color_E56464, ResourceIds.Colors.color_E56464},
            {ResourceIds.Colors.color_D68C54, ResourceIds.Colors.color_D68C54},
            {ResourceIds.Colors.color_BB9B2D, ResourceIds.Colors.color_BB9B2D},
            {ResourceIds.Colors.color_899FD0, ResourceIds.Colors.color_899FD0},
            {ResourceIds.Colors.color_70AAA1, ResourceIds.Colors.color_70AAA1},
            {ResourceIds.Colors.color_B68BF9, ResourceIds.Colors.color_B68BF9},
            {ResourceIds.Colors.color_D68C54, ResourceIds.Colors.color_D68C54},
            {ResourceIds.Colors.color_78A3D8, ResourceIds.Colors.color_966DE0},
            {ResourceIds.Colors.color_83BFBF, ResourceIds.Colors.color_88A03C},
            {ResourceIds.Colors.color_AF82C5, ResourceIds.Colors.color_B77E6B},
            {ResourceIds.Colors.color_BF9676, ResourceIds.Colors.color_5FB8C2},
    };
    /**
     * Rows differ in length: rows 0 to 9 hold two colors and rows 10 and 11 hold three, so code
     * reading this table must use each row's own length rather than assume a pair.
     */
    private static final int[][] BADGE_COLORS = {
            {ResourceIds.Colors.color_FFE0EA, ResourceIds.Colors.color_FFE0EA},
            {ResourceIds.Colors.color_FFC5C5, ResourceIds.Colors.color_FFC5C5},
            {ResourceIds.Colors.color_FBDCC3, ResourceIds.Colors.color_FBDCC3},
            {ResourceIds.Colors.color_FFEBA3, ResourceIds.Colors.color_FFEBA3},
            {ResourceIds.Colors.color_DCE5FB, ResourceIds.Colors.color_DCE5FB},
            {ResourceIds.Colors.color_CEF9F3, ResourceIds.Colors.color_CEF9F3},
            {ResourceIds.Colors.color_EDE2FF, ResourceIds.Colors.color_EDE2FF},
            {ResourceIds.Colors.color_F8D8BA, ResourceIds.Colors.color_FF9EBD},
            {ResourceIds.Colors.color_CAEEFF, ResourceIds.Colors.color_F1D1FF},
            {ResourceIds.Colors.color_ABF2F2, ResourceIds.Colors.color_F2FFAC},
            {ResourceIds.Colors.color_E5B5FF, ResourceIds.Colors.color_FFF8C7, ResourceIds.Colors.color_FFC8B3},
            {ResourceIds.Colors.color_B6F3FF, ResourceIds.Colors.color_FFF8BE, ResourceIds.Colors.color_FF91EB},
    };
    /**
     * One text color per grade, twelve entries; unlike the color tables above, each grade has a
     * single value rather than a row.
     */
    private static final int[] LEVEL_TEXT_COLORS = {
            ResourceIds.Colors.color_C3265A,
            ResourceIds.Colors.color_DB3838,
            ResourceIds.Colors.color_B1441D,
            ResourceIds.Colors.color_985519,
            ResourceIds.Colors.color_2352B9,
            ResourceIds.Colors.color_1D8475,
            ResourceIds.Colors.color_5F1EC2,
            ResourceIds.Colors.color_B1441D,
            ResourceIds.Colors.color_614B9B,
            ResourceIds.Colors.color_3C8B62,
            ResourceIds.Colors.color_8E3848,
            ResourceIds.Colors.color_903E37,
    };

    /**
     * Index i holds the grade_(i+1) drawable, twelve entries to match the twelve default ranges;
     * the big medal head, name background and heart tables below follow the same layout.
     */
    private static final int [] MEDAL_HEAD_RES = {
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_1,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_2,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_3,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_4,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_5,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_6,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_7,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_8,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_9,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_10,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_11,
            ResourceIds.Drawables.base_guardian_group_medal_head_grade_12,
    };

    private static final int [] BIG_MEDAL_HEAD_RES = {
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_1,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_2,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_3,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_4,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_5,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_6,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_7,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_8,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_9,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_10,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_11,
            ResourceIds.Drawables.base_guardian_group_big_medal_head_grade_12,
    };

    private static final int[] NAME_BG_RES = {
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_1,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_2,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_3,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_4,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_5,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_6,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_7,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_8,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_9,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_10,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_11,
            ResourceIds.Drawables.base_guardian_group_name_bg_grade_12,
    };

    /**
     * As in BADGE_COLORS, rows 10 and 11 carry three colors and the other rows two.
     */
    private static final int[][] MEDAL_COLORS = {
            {ResourceIds.Colors.color_FFE0EA, ResourceIds.Colors.color_CA5A7F},
            {ResourceIds.Colors.color_FFE6E6, ResourceIds.Colors.color_FF7171},
            {ResourceIds.Colors.color_FFF8F2, ResourceIds.Colors.color_FFBB84},
            {ResourceIds.Colors.color_FEFAE7, ResourceIds.Colors.color_EAAC2E},
            {ResourceIds.Colors.color_ECF1FF, ResourceIds.Colors.color_A2BDFF},
            {ResourceIds.Colors.color_EDFFFC, ResourceIds.Colors.color_6CEBDA},
            {ResourceIds.Colors.color_F3ECFF, ResourceIds.Colors.color_BC94FE},
            {ResourceIds.Colors.color_F8D6BA, ResourceIds.Colors.color_FF9EBD},
            {ResourceIds.Colors.color_E5EBFE, ResourceIds.Colors.color_E6ADFF},
            {ResourceIds.Colors.color_ABF2F2, ResourceIds.Colors.color_F2FFAC},
            {ResourceIds.Colors.color_E5B5FF, ResourceIds.Colors.color_FFF8C7, ResourceIds.Colors.color_FFC9B3},
            {ResourceIds.Colors.color_FFBAF1, ResourceIds.Colors.color_FFEB9E, ResourceIds.Colors.color_C3F4F3},
    };

    private static final int [] HEART_RES = {
            ResourceIds.Drawables.base_guardian_group_heart_grade_1,
            ResourceIds.Drawables.base_guardian_group_heart_grade_2,
            ResourceIds.Drawables.base_guardian_group_heart_grade_3,
            ResourceIds.Drawables.base_guardian_group_heart_grade_4,
            ResourceIds.Drawables.base_guardian_group_heart_grade_5,
            ResourceIds.Drawables.base_guardian_group_heart_grade_6,
            ResourceIds.Drawables.base_guardian_group_heart_grade_7,
            ResourceIds.Drawables.base_guardian_group_heart_grade_8,
            ResourceIds.Drawables.base_guardian_group_heart_grade_9,
            ResourceIds.Drawables.base_guardian_group_heart_grade_10,
            ResourceIds.Drawables.base_guardian_group_heart_grade_11,
            ResourceIds.Drawables.base_guardian_group_heart_grade_12,
    };

    /**
     * Returns the array itself, not a copy, so writing into it changes the table for every other
     * caller; the same holds for each of the other table getters.
     */
    public static int[][] getBadgeColors(){
        return BADGE_COLORS;
    }

    public static int[] getBigMedalHeadRes() {
        return BIG_MEDAL_HEAD_RES;
    }

    public static int[][] getNameGradientColors() {
        return NAME_GRADIENT_COLORS;
    }

    public static int[] getLevelTextColors(){
        return LEVEL_TEXT_COLORS;
    }

    public static int[] getHeartRes() {
        return HEART_RES;
    }

    public static int[] getMedalHeadRes() {
        return MEDAL_HEAD_RES;
    }

    public static int getLevelIndex(int level) {
        // Fetched once into a local so the loop reads one table even if setLevelRanges swaps it
        // during the scan.
        final int[][] ranges = getLevelRanges();

        // Linear scan from row 0, so with overlapping ranges the first matching row wins. Example:
        // level 15 fails {1, 6} and {7, 12}, then matches {13, 20}, giving 2; level 40 gives 11.
        for (int i = 0; i < ranges.length; ++i) {
            final int[] range = ranges[i];
            if (level >= range[0] && level <= range[1]) {
                return i;
            }
        }
        // A level covered by no row, such as 0, a negative value, or one falling in a gap of a
        // runtime table, maps to index 0 just like level 1.
        return 0;
    }

    public static int[][] getLevelRanges() {
        // setLevelRanges never writes null, so once a runtime table is set the defaults are not
        // returned again.
        if (levelRanges != null) {
            return levelRanges;
        } else {
            return DEFAULT_LEVEL_RANGES;
        }
    }

    public static int[] getNameBgRes() {
        return NAME_BG_RES;
    }

    public static int[][] getMedalColors() {
        return MEDAL_COLORS;
    }

    public static void setLevelRanges(ArrayList<DataFansGroupLevelRange> levelRanges) {
        // A null or empty list leaves the current table, runtime or default, untouched, so this
        // method cannot reset the ranges to the defaults.
        if (levelRanges == null) {
            return;
        }
        final int length = levelRanges.size();
        if (length <= 0) {
            return;
        }
        // Each element's start and end are copied into a fresh array; a null element throws
        // NullPointerException from getLevelStart before anything is published. Order and gaps are
        // not checked, so getLevelIndex takes the ranges exactly as given.
        final int[][] nums = new int[length][2];
        for (int i = 0; i < length; ++i) {
            final DataFansGroupLevelRange range = levelRanges.get(i);
            final int[] num = nums[i];
            num[0] = range.getLevelStart();
            num[1] = range.getLevelEnd();
        }
        // The table is fully filled before this single volatile write, so a reader sees either the
        // old table or the complete new one. The class name qualifies the field because the
        // parameter shadows it.
        GuardGroupStyles.levelRanges = nums;
    }

}
