/*
 * Maps ids to light tag fill colours and hands out a fixed set of red colour and background
 * resources. The palette picks by remainder, so ids cycle through ten colours. The red getters
 * look up the app context's resources and return 0 when none are found.
 */
package com.solrino.sharedbox.group;

import android.content.res.Resources;

import app.config2.ResourceIds;
import app.shared.AppContextHolder;

public class GroupColorPalette {

    /**
     * Order matters: index 0 is a colour resource, and 1 and 2 are drawable resources, read by
     * index in the getters below.
     */
    private static final Integer[] RED_RESOURCES = new Integer[]{
         ResourceIds.ColorRes.color_FB5D51, ResourceIds.DrawableRes.rect_fb5d51_c100, ResourceIds.DrawableRes.tag_red_edge_bg
    };
    private static final Integer[] PALETTE_RESOURCES = new Integer[]{
        ResourceIds.ColorRes.color_DEE6FF,  // 淡紫色
        ResourceIds.ColorRes.color_FFE1F1,  // 淡粉色
        ResourceIds.ColorRes.color_D2F9F3,  // 淡青色
        ResourceIds.ColorRes.color_DAECFF,  // 淡蓝色
        ResourceIds.ColorRes.color_FFE2E2,  // 淡红色
        ResourceIds.ColorRes.color_EDE6DD,  // 米色
        ResourceIds.ColorRes.color_CEF5FF,  // 浅天蓝色
        ResourceIds.ColorRes.color_FFE4D0,  // 淡橙色
        ResourceIds.ColorRes.color_FEF1CC,  // 淡黄色
        ResourceIds.ColorRes.color_ECE0FF   // 淡紫色
    };
    /**
     * Returns a resource id, not a colour, and expects a non-negative index; for example, 17 gives
     * slot 7.
     */
    public static int getPaletteColor(int colorIndex) {
        return PALETTE_RESOURCES[colorIndex % 10];
    }

    /**
     * 返回红色圆角背景资源，参数当前未使用
     */
    public static int getRedRectBackgroundRes(String originName) {
        Resources resources = AppContextHolder.getInstance().getContext().getResources();
        if (resources != null) {
            // The id is returned unresolved; only getRedColor turns its entry into an ARGB value.
            return RED_RESOURCES[1];
        } else {
            return 0;
        }
    }

    /**
     * 返回红色色值，参数当前未使用
     */
    public static int getRedColor(String originName) {
        Resources resources = AppContextHolder.getInstance().getContext().getResources();
        if (resources != null) {
            return resources.getColor(RED_RESOURCES[0]);
        } else {
            return 0;
        }
    }

    /**
     * 返回红色描边背景资源，参数当前未使用
     */
    public static int getRedEdgeBackgroundRes(String originName) {
        Resources resources = AppContextHolder.getInstance().getContext().getResources();
        if (resources != null) {
            return RED_RESOURCES[2];
        } else {
            return 0;
        }
    }
}
