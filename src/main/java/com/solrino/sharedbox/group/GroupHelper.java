/*
 * Derives group display colours from colour strings carried on group data, and formats counts for
 * display. Each colour getter parses the classification description of the theme or assist colour
 * with Color.parseColor. On a parse failure it logs and falls back to a fixed default. The
 * translucent variants insert alpha 99 after the '#', and the gradient variant blends an #RRGGBB
 * colour toward white by a ratio.
 */
package com.solrino.sharedbox.group;

import android.graphics.Color;
import android.text.TextUtils;

import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataGroupInfo;

import app.config2.ResourceIds;
import app.shared.AppContextHolder;
import logging.Logger2;

public class GroupHelper {
    private static final String TAG = "GroupHelper";
    private static final String DEFAULT_THEME_COLOR = "#46589A";
    private static final String DEFAULT_SECONDARY_COLOR = "#DEE6FF";

    public static final int STYLE_SOLID = 0;
    public static final int STYLE_GRADIENT = 1;

    // 格式化数量显示，超过999时返回资源中的文案
    public static String formatCount(long hotValue) {
        // There are three ranges: above 999, such as 1000, gives the resource text; 0 and
        // negatives give "0"; 1 to 999 print as digits.
        if (hotValue > 999) {
            return AppContextHolder.getInstance().getContext().getString(ResourceIds.StringRes.common_below_thousand);
        } else if (hotValue <= 0) {
            return "0";
        } else {
            return String.valueOf(hotValue);
        }
    }

    /**
     * 获取次要颜色<br>
     * 如果接口返回颜色，可以通过AssistColor获取
     */
    public static int getSecondaryColor(DataGroup groupInfo) {
        // A null group, a null assist colour or an empty description all go straight to the
        // default #DEE6FF.
        if (groupInfo != null && groupInfo.getAssistColor() != null) {
            String assistStringColor = groupInfo.getAssistColor().getClassificationDesc();
            if (!TextUtils.isEmpty(assistStringColor)) {
                try {
                    // parseColor throws IllegalArgumentException on an unknown format; the catch
                    // logs it and falls through to the default.
                    int assistColor = Color.parseColor(assistStringColor);
                    return assistColor;
                } catch (Exception e) {
                    Logger2.log(TAG, "getSecondaryColor " + e.getMessage());
                }
            }
        }
        return Color.parseColor(DEFAULT_SECONDARY_COLOR);
    }

    /**
     * 获取主题直色（具有一定透明度）<br>
     */
    public static int getSoftThemeColor(String assistStringColor) {
        // Only strings that start with '#' are used; anything else, including null, returns the
        // opaque secondary default.
        if (!TextUtils.isEmpty(assistStringColor) && assistStringColor.startsWith("#")) {
            try {
                // Prepends alpha 0x99, which is 153 of 255, or about 60% opaque: "#46589A" becomes
                // "#9946589A". Input that already carries alpha, such as "#FF46589A", grows to ten
                // digits, fails to parse and takes the default.
                String softThemeColor = "#" + "99" + assistStringColor.substring(
                        1, assistStringColor.length());
                int assistColor = Color.parseColor(softThemeColor);
                return assistColor;
            } catch (Exception e) {
                Logger2.log(TAG, "getThemeColor " + e.getMessage());
            }
        }
        return Color.parseColor(DEFAULT_SECONDARY_COLOR);
    }

    /**
     * 获取主题颜色<br>
     * 如果接口返回颜色，可以通过ThemeColor获取
     */
    public static int getThemeColor(DataGroupInfo groupInfo) {
        // Reads the theme colour rather than the assist colour, and falls back to the opaque
        // #46589A.
        if (groupInfo != null && groupInfo.getThemeColor() != null) {
            String assistStringColor = groupInfo.getThemeColor().getClassificationDesc();
            if (!TextUtils.isEmpty(assistStringColor)) {
                try {
                    int assistColor = Color.parseColor(assistStringColor);
                    return assistColor;
                } catch (Exception e) {
                    Logger2.log(TAG, "getThemeColor " + e.getMessage());
                }
            }
        }
        return Color.parseColor(DEFAULT_THEME_COLOR);
    }

    /**
     *  获取主题颜色<br>
     *  赋值时 在原有颜色基础上添加透明度99
     */
    public static int getTranslucentGroupColor(DataGroup groupInfo) {
        // Same steps as getSoftThemeColor, but the source is the group's theme colour and the
        // fallback is the translucent theme default.
        if (groupInfo != null && groupInfo.getThemeColor() != null) {
            String assistStringColor = groupInfo.getThemeColor().getClassificationDesc();
            if (!TextUtils.isEmpty(assistStringColor) && assistStringColor.startsWith("#")) {
                try {
                    String softThemeColor = "#" + "99" + assistStringColor.substring(
                            1, assistStringColor.length());
                    int assistColor = Color.parseColor(softThemeColor);
                    return assistColor;
                } catch (Exception e) {
                    Logger2.log(TAG, "getThemeColor " + e.getMessage());
                }
            }
        }
        // The default with alpha added is "#9946589A".
        return Color.parseColor("#99" + DEFAULT_THEME_COLOR.substring(1));
    }
    /**
     * 获取主题颜色<br>
     * 赋值时 在原有颜色基础上添加透明度99
     */
    public static int getTranslucentInfoColor(DataGroupInfo groupInfo) {
        // Same logic as getTranslucentGroupColor, but it takes a DataGroupInfo.
        if (groupInfo != null && groupInfo.getThemeColor() != null) {
            String assistStringColor = groupInfo.getThemeColor().getClassificationDesc();
            if (!TextUtils.isEmpty(assistStringColor) && assistStringColor.startsWith("#")) {
                try {
                    String softThemeColor = "#" + "99" + assistStringColor.substring(
                            1, assistStringColor.length());
                    int assistColor = Color.parseColor(softThemeColor);
                    return assistColor;
                } catch (Exception e) {
                    Logger2.log(TAG, "getThemeColor " + e.getMessage());
                }
            }
        }
        return Color.parseColor("#99" + DEFAULT_THEME_COLOR.substring(1));
    }
    /**
     * 根据颜色和比例获取渐变色
     *
     * @param stringColor 颜色字符串，格式为 #RRGGBB
     * @param ratio       渐变比例
     * @return 渐变后的颜色，格式不符或解析失败时返回黑色
     */
    private static int getGradientColor(String stringColor, double ratio) {
        if (TextUtils.isEmpty(stringColor)) {
            return Color.BLACK;
        } else {
            // Only the six-digit form is blended; named colours or eight-digit values skip to
            // black.
            if (stringColor.startsWith("#") && stringColor.length() == 7) {
                try {
                    int r = Integer.parseInt(stringColor.substring(1, 3), 16);
                    int g = Integer.parseInt(stringColor.substring(3, 5), 16);
                    int b = Integer.parseInt(stringColor.substring(5, 7), 16);

                    // 计算渐变后的颜色
                    int newR = (int) (r + (255 - r) * (1 - ratio));
                    int newG = (int) (g + (255 - g) * (1 - ratio));
                    int newB = (int) (b + (255 - b) * (1 - ratio));

                    return Color.rgb(newR, newG, newB);
                } catch (Exception e) {
                    Logger2.log(TAG, "getGradientColor: " + e.getMessage());
                }
            }

        }

        return Color.BLACK;
    }

    public static int getGradientSecondaryColor(DataGroup groupInfo, double ratio) {
        if (groupInfo != null && groupInfo.getAssistColor() != null) {
            String assistStringColor = groupInfo.getAssistColor().getClassificationDesc();
            // An assist value that is present but not in #RRGGBB form yields black, not the
            // default blend.
            if (!TextUtils.isEmpty(assistStringColor)) {
                try {
                    return getGradientColor(assistStringColor, ratio);
                } catch (Exception e) {
                    Logger2.log(TAG, "getGradientSecondaryColor " + e.getMessage());
                }
            }
        }
        // For example, with ratio 1 this returns #DEE6FF unchanged.
        return getGradientColor(DEFAULT_SECONDARY_COLOR, ratio);
    }

}
