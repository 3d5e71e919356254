/*
 * Maps a guard level from 1 to 12 to drawable and colour resource ids, held in three static
 * SparseArray tables that the static initializer fills once: five text-style icons, a front/after
 * medal pair and one colour per level. Every lookup falls back to the level 1 entry when the level
 * is zero, negative or has no entry, so callers get a real array or resource id. getIconForText
 * adds a second step, picking one of the five style icons by the length of a string. getTextColor
 * resolves the colour id through the application context held by AppContextHolder.
 */
package com.solrino.sharedbox.guard.utils;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import app.config2.ResourceIds;

/**
 * 守护-图标样式工具类
 *
 */
public class GuardIconUtils {

    /**
     * Level to its five style icon ids, where index 0 to 4 serves texts of one to five characters;
     * keys run from 1 to 12.
     */
    private static SparseArray<int[]> styleIconsByLevel = new SparseArray<>();
    /**
     * Level to colour resource id; a missing key reads as 0, which getLevelColor treats as absent.
     */
    private static SparseIntArray levelColors = new SparseIntArray();

    /**
     * Level to a two-element array with the front drawable at index 0 and the after drawable at
     * index 1.
     */
    private static SparseArray<int[]> medalIconsByLevel = new SparseArray<>();

    /**
     * Each style array keeps str1 to str5 in this order because getIconForText indexes it by text
     * length minus one, so reordering changes which icon a given length gets.
     */
    private static int[] style1Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_1_str1, ResourceIds.drawable.icon_guard_style_1_str2,
            ResourceIds.drawable.icon_guard_style_1_str3, ResourceIds.drawable.icon_guard_style_1_str4,
            ResourceIds.drawable.icon_guard_style_1_str5
    };
    private static int[] style2Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_2_str1, ResourceIds.drawable.icon_guard_style_2_str2,
            ResourceIds.drawable.icon_guard_style_2_str3, ResourceIds.drawable.icon_guard_style_2_str4,
            ResourceIds.drawable.icon_guard_style_2_str5
    };
    private static int[] style3Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_3_str1, ResourceIds.drawable.icon_guard_style_3_str2,
            ResourceIds.drawable.icon_guard_style_3_str3, ResourceIds.drawable.icon_guard_style_3_str4,
            ResourceIds.drawable.icon_guard_style_3_str5
    };
    private static int[] style4Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_4_str1, ResourceIds.drawable.icon_guard_style_4_str2,
            ResourceIds.drawable.icon_guard_style_4_str3, ResourceIds.drawable.icon_guard_style_4_str4,
            ResourceIds.drawable.icon_guard_style_4_str5
    };
    private static int[] style5Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_5_str1, ResourceIds.drawable.icon_guard_style_5_str2,
            ResourceIds.drawable.icon_guard_style_5_str3, ResourceIds.drawable.icon_guard_style_5_str4,
            ResourceIds.drawable.icon_guard_style_5_str5
    };
    private static int[] style6Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_6_str1, ResourceIds.drawable.icon_guard_style_6_str2,
            ResourceIds.drawable.icon_guard_style_6_str3, ResourceIds.drawable.icon_guard_style_6_str4,
            ResourceIds.drawable.icon_guard_style_6_str5
    };
    private static int[] style7Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_7_str1, ResourceIds.drawable.icon_guard_style_7_str2,
            ResourceIds.drawable.icon_guard_style_7_str3, ResourceIds.drawable.icon_guard_style_7_str4,
            ResourceIds.drawable.icon_guard_style_7_str5
    };
    private static int[] style8Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_8_str1, ResourceIds.drawable.icon_guard_style_8_str2,
            ResourceIds.drawable.icon_guard_style_8_str3, ResourceIds.drawable.icon_guard_style_8_str4,
            ResourceIds.drawable.icon_guard_style_8_str5
    };
    private static int[] style9Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_9_str1, ResourceIds.drawable.icon_guard_style_9_str2,
            ResourceIds.drawable.icon_guard_style_9_str3, ResourceIds.drawable.icon_guard_style_9_str4,
            ResourceIds.drawable.icon_guard_style_9_str5
    };
    private static int[] style10Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_10_str1, ResourceIds.drawable.icon_guard_style_10_str2,
            ResourceIds.drawable.icon_guard_style_10_str3, ResourceIds.drawable.icon_guard_style_10_str4,
            ResourceIds.drawable.icon_guard_style_10_str5
    };
    private static int[] style11Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_11_str1, ResourceIds.drawable.icon_guard_style_11_str2,
            ResourceIds.drawable.icon_guard_style_11_str3, ResourceIds.drawable.icon_guard_style_11_str4,
            ResourceIds.drawable.icon_guard_style_11_str5
    };
    private static int[] style12Icons = new int[]{
            ResourceIds.drawable.icon_guard_style_12_str1, ResourceIds.drawable.icon_guard_style_12_str2,
            ResourceIds.drawable.icon_guard_style_12_str3, ResourceIds.drawable.icon_guard_style_12_str4,
            ResourceIds.drawable.icon_guard_style_12_str5
    };

    /**
     * Every medal pair keeps the same front, after order, so index 0 and 1 mean the same thing for
     * each level.
     */
    private static int[] medalIcons1 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_1, ResourceIds.drawable.kl_guardian_group_medal_grade_after_1};
    private static int[] medalIcons2 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_2, ResourceIds.drawable.kl_guardian_group_medal_grade_after_2};
    private static int[] medalIcons3 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_3, ResourceIds.drawable.kl_guardian_group_medal_grade_after_3};
    private static int[] medalIcons4 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_4, ResourceIds.drawable.kl_guardian_group_medal_grade_after_4};
    private static int[] medalIcons5 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_5, ResourceIds.drawable.kl_guardian_group_medal_grade_after_5};
    private static int[] medalIcons6 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_6, ResourceIds.drawable.kl_guardian_group_medal_grade_after_6};
    private static int[] medalIcons7 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_7, ResourceIds.drawable.kl_guardian_group_medal_grade_after_7};
    private static int[] medalIcons8 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_8, ResourceIds.drawable.kl_guardian_group_medal_grade_after_8};
    private static int[] medalIcons9 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_9, ResourceIds.drawable.kl_guardian_group_medal_grade_after_9};
    private static int[] medalIcons10 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_10, ResourceIds.drawable.kl_guardian_group_medal_grade_after_10};
    private static int[] medalIcons11 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_11, ResourceIds.drawable.kl_guardian_group_medal_grade_after_11};
    private static int[] medalIcons12 = new int[]{ResourceIds.drawable.kl_guardian_group_medal_grade_front_12, ResourceIds.drawable.kl_guardian_group_medal_grade_after_12};

    static {
        // Level 1 must stay in the table because every lookup falls back to it, and getStyleCount
        // reports the number of keys put here.
        styleIconsByLevel.put(1, style1Icons);
        styleIconsByLevel.put(2, style2Icons);
        styleIconsByLevel.put(3, style3Icons);
        styleIconsByLevel.put(4, style4Icons);
        styleIconsByLevel.put(5, style5Icons);
        styleIconsByLevel.put(6, style6Icons);
        styleIconsByLevel.put(7, style7Icons);
        styleIconsByLevel.put(8, style8Icons);
        styleIconsByLevel.put(9, style9Icons);
        styleIconsByLevel.put(10, style10Icons);
        styleIconsByLevel.put(11, style11Icons);
        styleIconsByLevel.put(12, style12Icons);


        // Same key range of 1 to 12 as the style table, with level 1 again the fallback entry.
        medalIconsByLevel.put(1, medalIcons1);
        medalIconsByLevel.put(2, medalIcons2);
        medalIconsByLevel.put(3, medalIcons3);
        medalIconsByLevel.put(4, medalIcons4);
        medalIconsByLevel.put(5, medalIcons5);
        medalIconsByLevel.put(6, medalIcons6);
        medalIconsByLevel.put(7, medalIcons7);
        medalIconsByLevel.put(8, medalIcons8);
        medalIconsByLevel.put(9, medalIcons9);
        medalIconsByLevel.put(10, medalIcons10);
        medalIconsByLevel.put(11, medalIcons11);
        medalIconsByLevel.put(12, medalIcons12);

        // Levels 3 and 4, 5 and 6, 9 and 10, and 11 and 12 share one colour resource, so changing
        // one of them changes both.
        levelColors.put(1, ResourceIds.color.color_A6770E);
        levelColors.put(2, ResourceIds.color.color_985519);
        levelColors.put(3, ResourceIds.color.color_B1441D);
        levelColors.put(4, ResourceIds.color.color_B1441D);
        levelColors.put(5, ResourceIds.color.color_5F1EC2);
        levelColors.put(6, ResourceIds.color.color_5F1EC2);
        levelColors.put(7, ResourceIds.color.color_C3265A);
        levelColors.put(8, ResourceIds.color.color_DB3838);
        levelColors.put(9, ResourceIds.color.color_2352B9);
        levelColors.put(10, ResourceIds.color.color_2352B9);
        levelColors.put(11, ResourceIds.color.color_1D8475);
        levelColors.put(12, ResourceIds.color.color_1D8475);
    }

    public static int getLevelColor(int level) {
        if (level > 0) {
            // SparseIntArray.get returns 0 for a missing key, so level 15 reads 0, fails the check
            // below and falls through to the level 1 colour; level 0 or below skips the lookup
            // entirely.
            int color = levelColors.get(level);
            if (color > 0) {
                return color;
            }
        }
        return levelColors.get(1);
    }

    public static int[] getMedalIcons(int level) {
        if (level > 0) {
            // SparseArray.get returns null for an absent key; level 13, for example, returns null
            // and is replaced by the level 1 pair.
            int[] icons = medalIconsByLevel.get(level);
            if (icons == null) {
                return medalIconsByLevel.get(1);
            }
            return icons;
        }
        return medalIconsByLevel.get(1);
    }

    /**
     * Returns the stored static array itself rather than a new one, so writing into the result
     * changes what every later lookup for that level returns.
     */
    public static int[] getStyleIcons(int level) {
        if (level > 0) {
            int[] icons = styleIconsByLevel.get(level);
            if (icons == null) {
                return styleIconsByLevel.get(1);
            }
            return icons;
        }
        return styleIconsByLevel.get(1);
    }

    /**
     * Name of the drawable for a guard style: the one-character icon of that level, with the
     * same fallback to level 1 as getStyleIcons.
     */
    public static String getIconName(int level) {
        // Example: level 7 gives "icon_guard_style_7_str1", while level 0 or 20 gives
        // "icon_guard_style_1_str1"; the name always uses the str1 variant, the first element of
        // the style array.
        int styleLevel = (level > 0 && styleIconsByLevel.get(level) != null) ? level : 1;
        return "icon_guard_style_" + styleLevel + "_str1";
    }

    /**
     * The text colour value of a guard style, from getLevelColor's colour resource.
     */
    public static int getTextColor(int level) {
        // Colours are resolved against the application context rather than a view's context; with
        // no context set the method returns 0, which as a colour int is fully transparent.
        android.content.Context context = app.shared.AppContextHolder.getInstance().appContext;
        if (context == null) {
            return 0;
        }
        return androidx.core.content.ContextCompat.getColor(context, getLevelColor(level));
    }

    /**
     * Counts the keys in the style table, 12 as the static initializer fills it.
     */
    public static int getStyleCount() {
        return styleIconsByLevel.size();
    }

    /**
     * get style icon matching the text length
     *
     * @param text:  text whose length selects the icon
     * @param level: guard level
     */
    public int getIconForText(String text, int level) {
        // Non-positive levels become 1 before the lookup, matching the fallback getStyleIcons
        // applies itself.
        if (level <= 0) {
            level = 1;
        }
        int[] icons = getStyleIcons(level);
        try {
            // Null or empty text leaves len at 0 and takes icons[0].
            int len = 0;
            if (!TextUtils.isEmpty(text)) {
                len = text.length();
            }
            if (len > 0) {
                // Example: "abc" gives len 3 and icons[2], the str3 drawable; text of six or more
                // characters indexes past the five-element array, and the catch below returns
                // icons[0] instead.
                return icons[len - 1];
            } else {
                return icons[0];
            }
        } catch (Exception e) {
            return icons[0];
        }
    }
}
