/*
 * Maps a user's numeric level, and for some icons the user ID, to Android drawable and color
 * resource IDs for level badges, header portraits, enter effects, comment colors, profile cards
 * and fan icons. Most methods are plain threshold chains or switches over toBucket's
 * multiple-of-ten value, so they keep no state and can be called in any order.
 * getLevelIconAndColor is different: on first use it loads each level band's icon array from app
 * resources into a static map, then picks one of four icons by userId modulo 4. Resource arrays
 * are always read through AppContextHolder's context, so that holder must hold a context before
 * icon lookups run.
 */
package com.solrino.sharedbox.identify.level;

import android.content.Context;

import kotlin.Pair;

import app.config2.ResourceIds;

import app.shared.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 等级解析器 - 根据用户等级返回 UI 资源 ID
 *
 * 【使用方式】
 *   int level = 35;
 *   int headPortrait = LevelResolver.getInstance().getGradeHeadPortrait(level);
 *   int levelColor = LevelResolver.getInstance().getLevelColor(level);
 */
public class LevelResolver {

    /**
     * Number of icon variants per level band. It sizes each cached array in cacheResourceIds and
     * is the modulus in pickSlot, so changing it changes both together.
     */
    private static final int ICON_SLOT_COUNT = 4;
    /**
     * The single shared instance, created on the first getInstance call. The icon cache is a
     * static field, so every caller sees the same cached IDs through this object.
     */
    private static LevelResolver INSTANCE;

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private LevelResolver() {}

    public static LevelResolver getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check, made
        // while holding the class lock, stops two threads that both saw null from each creating an
        // object.
        if (INSTANCE == null) {
            synchronized (LevelResolver.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LevelResolver();
                }
            }
        }
        return INSTANCE;
    }

    // 等级常量
    public static final int LEVEL_0 = 0;
    /**
     * The switch statements below use only multiples of ten, because toBucket never returns
     * anything else. For example, level 35 reaches the LEVEL_30 case and never LEVEL_35.
     */
    public static final int LEVEL_10 = 10;
    public static final int LEVEL_20 = 20;
    public static final int LEVEL_30 = 30;
    public static final int LEVEL_35 = 35;
    public static final int LEVEL_40 = 40;
    public static final int LEVEL_45 = 45;
    public static final int LEVEL_50 = 50;
    public static final int LEVEL_55 = 55;
    public static final int LEVEL_60 = 60;
    public static final int LEVEL_65 = 65;
    public static final int LEVEL_70 = 70;
    public static final int LEVEL_75 = 75;
    public static final int LEVEL_80 = 80;
    public static final int LEVEL_90 = 90;
    public static final int LEVEL_100 = 100;
    public static final int LEVEL_110 = 110;
    public static final int LEVEL_120 = 120;
    public static final int LEVEL_130 = 130;
    public static final int LEVEL_140 = 140;
    public static final int LEVEL_150 = 150;
    public static final int LEVEL_160 = 160;
    public static final int LEVEL_170 = 170;
    public static final int LEVEL_180 = 180;
    public static final int LEVEL_190 = 190;
    public static final int LEVEL_200 = 200;
    public static final int LEVEL_210 = 210;
    public static final int LEVEL_220 = 220;
    public static final int LEVEL_230 = 230;
    public static final int LEVEL_240 = 240;
    public static final int LEVEL_250 = 250;
    public static final int LEVEL_260 = 260;
    public static final int LEVEL_270 = 270;
    public static final int LEVEL_280 = 280;
    public static final int LEVEL_290 = 290;
    public static final int LEVEL_300 = 300;

    /**
     * Rounds a level down to its band of ten for the switch statements. For 35, 35 / 10 = 3, and 3
     * * 10 = 30. Any level below 10, including zero and negatives, collapses to LEVEL_0; for -15,
     * -15 / 10 = -1, which is at most 0. There is no upper clamp, so 450 returns 450, and each
     * switch sends that to its default branch along with LEVEL_300.
     */
    private int toBucket(int level) {
        int bucket = level / 10;
        return bucket <= 0 ? LEVEL_0 : bucket * 10;
    }

    /**
     * Holds icon resource IDs keyed by the band start used in getLevelIconAndColor (LEVEL_0,
     * LEVEL_20, LEVEL_40, ...), filled on first use. Entries are never removed, and that switch
     * uses 28 distinct keys, so the map never passes its initial capacity of 50.
     */
    private static final Map<Integer, Integer[]> resourceIdCache = new HashMap<>(50);

    /**
     * Picks which of the four icon variants a user sees, so the same user ID always gets the same
     * variant. For userId 10, 10 % 4 = 2, which is the third slot; non-negative IDs land in 0 to
     * 3.
     */
    private int pickSlot(long userId) {
        return (int) (userId % ICON_SLOT_COUNT);
    }

    /**
     * Opens the typed array resource resForArrayId and stores its first ICON_SLOT_COUNT resource
     * IDs under the key level. Items past the fourth are ignored. Android's getResourceId returns
     * the default 0 for an item that is not a resource reference.
     */
    private void cacheResourceIds(int level, int resForArrayId) {
        android.content.res.TypedArray icons =
                AppContextHolder.getInstance().getContext().getResources().obtainTypedArray(resForArrayId);
        Integer[] resourceIds = new Integer[ICON_SLOT_COUNT];
        // Math.min keeps the loop inside both the four-slot Java array and the resource array,
        // whichever is shorter.
        final int length = Math.min(ICON_SLOT_COUNT, icons.length());
        for (int i = 0; i < length; i++) {
            resourceIds[i] = icons.getResourceId(i, 0);
        }
        resourceIdCache.put(level, resourceIds);
        // recycle hands the TypedArray back to the framework. It runs only after the IDs are
        // copied into a plain Integer array, because the TypedArray must not be read after
        // recycling.
        icons.recycle();
    }

    /**
     * Returns the cached ID at the user's slot for a band key. If nothing has been cached under
     * that key, it returns live_lv_head_a_one instead of failing. getLevelIconAndColor always
     * fills the key just before calling this.
     */
    private int getCachedResourceId(int level, long userId) {
        Integer[] cachedIds = resourceIdCache.get(level);
        int index = pickSlot(userId);
        // Slot access is guarded by the length check. With four slots and pickSlot's range of 0 to
        // 3 for non-negative IDs, the check passes.
        if (cachedIds != null && index < cachedIds.length) {
            return cachedIds[index];
        }
        return ResourceIds.drawable.live_lv_head_a_one;
    }

    /**
     * 获取等级大头像资源
     */
    public int getGradeHeadPortrait(int level) {
        // In an ascending chain the first bound the level is below wins, so each resource covers
        // the levels from the previous bound up to one less than its suffix. For example, 35 fails
        // < 20 and passes < 40, giving grade_head_headportrait_40. Levels of 200 and above get
        // _max, and zero or negative levels get _20.
        return level < 20 ? ResourceIds.drawable.grade_head_headportrait_20
                : level < 40 ? ResourceIds.drawable.grade_head_headportrait_40
                : level < 60 ? ResourceIds.drawable.grade_head_headportrait_60
                : level < 70 ? ResourceIds.drawable.grade_head_headportrait_70
                : level < 80 ? ResourceIds.drawable.grade_head_headportrait_80
                : level < 90 ? ResourceIds.drawable.grade_head_headportrait_90
                : level < 100 ? ResourceIds.drawable.grade_head_headportrait_100
                : level < 120 ? ResourceIds.drawable.grade_head_headportrait_120
                : level < 140 ? ResourceIds.drawable.grade_head_headportrait_140
                : level < 160 ? ResourceIds.drawable.grade_head_headportrait_160
                : level < 180 ? ResourceIds.drawable.grade_head_headportrait_180
                : level < 200 ? ResourceIds.drawable.grade_head_headportrait_200
                : ResourceIds.drawable.grade_head_headportrait_max;
    }

    /**
     * 获取等级色条资源
     */
    public int getGradeColourbar(int level) {
        // Uses exactly the same bounds as getGradeHeadPortrait, so a header's portrait and color
        // bar always come from the same band; for example, 95 gives grade_head_colourbar_100. Edit
        // the two chains together.
        return level < 20 ? ResourceIds.drawable.grade_head_colourbar_20
                : level < 40 ? ResourceIds.drawable.grade_head_colourbar_40
                : level < 60 ? ResourceIds.drawable.grade_head_colourbar_60
                : level < 70 ? ResourceIds.drawable.grade_head_colourbar_70
                : level < 80 ? ResourceIds.drawable.grade_head_colourbar_80
                : level < 90 ? ResourceIds.drawable.grade_head_colourbar_90
                : level < 100 ? ResourceIds.drawable.grade_head_colourbar_100
                : level < 120 ? ResourceIds.drawable.grade_head_colourbar_120
                : level < 140 ? ResourceIds.drawable.grade_head_colourbar_140
                : level < 160 ? ResourceIds.drawable.grade_head_colourbar_160
                : level < 180 ? ResourceIds.drawable.grade_head_colourbar_180
                : level < 200 ? ResourceIds.drawable.grade_head_colourbar_200
                : ResourceIds.drawable.grade_head_colourbar_max;
    }

    /**
     * 获取等级背景颜色
     */
    public int getLevelColor(int level) {
        // Bands are 20 levels wide below 60 and 10 wide from 60 up to 300, with one fallback from
        // 300 upward. For example, 105 fails every bound up to < 100, passes < 110 and gets
        // color_33FFABA8. The bounds and band order match getLevelColorHex line for line.
        return level < 20 ? ResourceIds.color.color_33FA81AA
                : level < 40 ? ResourceIds.color.color_33FFDD6F
                : level < 60 ? ResourceIds.color.color_33FF8C8C
                : level < 70 ? ResourceIds.color.color_3356D6C4
                : level < 80 ? ResourceIds.color.color_339EBBFB
                : level < 90 ? ResourceIds.color.color_33C8AEF0
                : level < 100 ? ResourceIds.color.color_33FF9B70
                : level < 110 ? ResourceIds.color.color_33FFABA8
                : level < 120 ? ResourceIds.color.color_337ADCBC
                : level < 130 ? ResourceIds.color.color_338BCCEE
                : level < 140 ? ResourceIds.color.color_33AFC1FF
                : level < 150 ? ResourceIds.color.color_33DAACEE
                : level < 160 ? ResourceIds.color.color_33FFA0A0
                : level < 170 ? ResourceIds.color.color_338EB5FE
                : level < 180 ? ResourceIds.color.color_33FE7FF5
                : level < 190 ? ResourceIds.color.color_337DC5EF
                : level < 200 ? ResourceIds.color.color_33FF92C0
                : level < 210 ? ResourceIds.color.color_33FFA866
                : level < 220 ? ResourceIds.color.color_3300821F
                : level < 230 ? ResourceIds.color.color_3317979C
                : level < 240 ? ResourceIds.color.color_332B74C0
                : level < 250 ? ResourceIds.color.color_335338A8
                : level < 260 ? ResourceIds.color.color_33613090
                : level < 270 ? ResourceIds.color.color_338C2BAA
                : level < 280 ? ResourceIds.color.color_33C437A0
                : level < 290 ? ResourceIds.color.color_33A73535
                : level < 300 ? ResourceIds.color.color_33943939
                : ResourceIds.color.color_337E4D4D;
    }

    /**
     * 从 TypedArray 中获取资源 ID
     */
    public int getResourceIdFromArray(Context context, int headArrayId, long userId) {
        // Opens the typed array headArrayId from AppContextHolder's context on every call, with no
        // caching. It reads the item at the user's slot; for example, userId 7 reads index 3
        // because 7 % 4 = 3. The result is 0 when that item holds no resource reference.
        android.content.res.TypedArray icons =
                AppContextHolder.getInstance().getContext().getResources().obtainTypedArray(headArrayId);
        int defaultId = icons.getResourceId(pickSlot(userId), 0);
        // Recycled right after the single read. The returned int is a copy, so it does not depend
        // on the TypedArray afterwards.
        icons.recycle();
        return defaultId;
    }

    /**
     * 获取聊天列表头像资源
     */
    public int getChatListHead(Context context, long userId) {
        // Delegates to getResourceIdFromArray with the chat_list_heads array, so a given user ID
        // always maps to the same chat-list avatar.
        return getResourceIdFromArray(AppContextHolder.getInstance().getContext(),
                ResourceIds.array.chat_list_heads, userId);
    }

    /**
     * 获取等级标签图标和颜色
     *
     * @param userId 用户 ID（用于选择图标）
     * @param level 等级
     * @param isExpand 未使用
     */
    public Pair<Integer, Integer> getLevelIconAndColor(Context context,
            long userId, int level, boolean isExpand) {
        // Math.max(level, 1) keeps getCommentColor from returning -1 for levels at or below zero,
        // since getColor could not resolve that. Level 0 is treated as 1 and gets the 1 to 19
        // comment color. getColor returns a resolved color int, not a resource ID.
        int color = context.getResources().getColor(getCommentColor(Math.max(level, 1)));
        int icon;

        // Each case loads its band's icon array on first use and reads from the cache after that.
        // Some neighboring buckets share a key: 0 and 10 use LEVEL_0, 20 and 30 use LEVEL_20, and
        // 40 and 50 use LEVEL_40. Trace for level 35 and userId 10: the bucket is 30, so the
        // LEVEL_20 key is filled from chat_list_level_40 and slot 2 is returned.
        switch (toBucket(level)) {
            case LEVEL_0:
            case LEVEL_10:
                // The containsKey check means each key's array is loaded only once. Without it,
                // every call would reopen and copy the resource array.
                if (!resourceIdCache.containsKey(LEVEL_0)) {
                    // Below 100 the array name is one band ahead of the cache key, so key LEVEL_0
                    // reads chat_list_level_20 and key LEVEL_90 reads chat_list_level_100. From
                    // 110 upward the key and the array suffix are the same.
                    cacheResourceIds(LEVEL_0, ResourceIds.array.chat_list_level_20);
                }
                icon = getCachedResourceId(LEVEL_0, userId);
                break;

            case LEVEL_20:
            case LEVEL_30:
                if (!resourceIdCache.containsKey(LEVEL_20)) {
                    cacheResourceIds(LEVEL_20, ResourceIds.array.chat_list_level_40);
                }
                icon = getCachedResourceId(LEVEL_20, userId);
                break;

            case LEVEL_40:
            case LEVEL_50:
                if (!resourceIdCache.containsKey(LEVEL_40)) {
                    cacheResourceIds(LEVEL_40, ResourceIds.array.chat_list_level_60);
                }
                icon = getCachedResourceId(LEVEL_40, userId);
                break;

            case LEVEL_60:
                if (!resourceIdCache.containsKey(LEVEL_60)) {
                    cacheResourceIds(LEVEL_60, ResourceIds.array.chat_list_level_70);
                }
                icon = getCachedResourceId(LEVEL_60, userId);
                break;

            case LEVEL_70:
                if (!resourceIdCache.containsKey(LEVEL_70)) {
                    cacheResourceIds(LEVEL_70, ResourceIds.array.chat_list_level_80);
                }
                icon = getCachedResourceId(LEVEL_70, userId);
                break;

            case LEVEL_80:
                if (!resourceIdCache.containsKey(LEVEL_80)) {
                    cacheResourceIds(LEVEL_80, ResourceIds.array.chat_list_level_90);
                }
                icon = getCachedResourceId(LEVEL_80, userId);
                break;

            case LEVEL_90:
                if (!resourceIdCache.containsKey(LEVEL_90)) {
                    cacheResourceIds(LEVEL_90, ResourceIds.array.chat_list_level_100);
                }
                icon = getCachedResourceId(LEVEL_90, userId);
                break;

            case LEVEL_100:
                if (!resourceIdCache.containsKey(LEVEL_100)) {
                    // Band 100 reads chat_list_level_100_h, because chat_list_level_100 already
                    // fills key LEVEL_90.
                    cacheResourceIds(LEVEL_100, ResourceIds.array.chat_list_level_100_h);
                }
                icon = getCachedResourceId(LEVEL_100, userId);
                break;

            case LEVEL_110:
                if (!resourceIdCache.containsKey(LEVEL_110)) {
                    cacheResourceIds(LEVEL_110, ResourceIds.array.chat_list_level_110);
                }
                icon = getCachedResourceId(LEVEL_110, userId);
                break;

            case LEVEL_120:
                if (!resourceIdCache.containsKey(LEVEL_120)) {
                    cacheResourceIds(LEVEL_120, ResourceIds.array.chat_list_level_120);
                }
                icon = getCachedResourceId(LEVEL_120, userId);
                break;

            case LEVEL_130:
                if (!resourceIdCache.containsKey(LEVEL_130)) {
                    cacheResourceIds(LEVEL_130, ResourceIds.array.chat_list_level_130);
                }
                icon = getCachedResourceId(LEVEL_130, userId);
                break;

            case LEVEL_140:
                if (!resourceIdCache.containsKey(LEVEL_140)) {
                    cacheResourceIds(LEVEL_140, ResourceIds.array.chat_list_level_140);
                }
                icon = getCachedResourceId(LEVEL_140, userId);
                break;

            case LEVEL_150:
                if (!resourceIdCache.containsKey(LEVEL_150)) {
                    cacheResourceIds(LEVEL_150, ResourceIds.array.chat_list_level_150);
                }
                icon = getCachedResourceId(LEVEL_150, userId);
                break;

            case LEVEL_160:
                if (!resourceIdCache.containsKey(LEVEL_160)) {
                    cacheResourceIds(LEVEL_160, ResourceIds.array.chat_list_level_160);
                }
                icon = getCachedResourceId(LEVEL_160, userId);
                break;

            case LEVEL_170:
                if (!resourceIdCache.containsKey(LEVEL_170)) {
                    cacheResourceIds(LEVEL_170, ResourceIds.array.chat_list_level_170);
                }
                icon = getCachedResourceId(LEVEL_170, userId);
                break;

            case LEVEL_180:
                if (!resourceIdCache.containsKey(LEVEL_180)) {
                    cacheResourceIds(LEVEL_180, ResourceIds.array.chat_list_level_180);
                }
                icon = getCachedResourceId(LEVEL_180, userId);
                break;

            case LEVEL_190:
                if (!resourceIdCache.containsKey(LEVEL_190)) {
                    cacheResourceIds(LEVEL_190, ResourceIds.array.chat_list_level_190);
                }
                icon = getCachedResourceId(LEVEL_190, userId);
                break;

            case LEVEL_200:
                if (!resourceIdCache.containsKey(LEVEL_200)) {
                    cacheResourceIds(LEVEL_200, ResourceIds.array.chat_list_level_200);
                }
                icon = getCachedResourceId(LEVEL_200, userId);
                break;

            case LEVEL_210:
                if (!resourceIdCache.containsKey(LEVEL_210)) {
                    cacheResourceIds(LEVEL_210, ResourceIds.array.chat_list_level_210);
                }
                icon = getCachedResourceId(LEVEL_210, userId);
                break;

            case LEVEL_220:
                if (!resourceIdCache.containsKey(LEVEL_220)) {
                    cacheResourceIds(LEVEL_220, ResourceIds.array.chat_list_level_220);
                }
                icon = getCachedResourceId(LEVEL_220, userId);
                break;

            case LEVEL_230:
                if (!resourceIdCache.containsKey(LEVEL_230)) {
                    cacheResourceIds(LEVEL_230, ResourceIds.array.chat_list_level_230);
                }
                icon = getCachedResourceId(LEVEL_230, userId);
                break;

            case LEVEL_240:
                if (!resourceIdCache.containsKey(LEVEL_240)) {
                    cacheResourceIds(LEVEL_240, ResourceIds.array.chat_list_level_240);
                }
                icon = getCachedResourceId(LEVEL_240, userId);
                break;

            case LEVEL_250:
                if (!resourceIdCache.containsKey(LEVEL_250)) {
                    cacheResourceIds(LEVEL_250, ResourceIds.array.chat_list_level_250);
                }
                icon = getCachedResourceId(LEVEL_250, userId);
                break;

            case LEVEL_260:
                if (!resourceIdCache.containsKey(LEVEL_260)) {
                    cacheResourceIds(LEVEL_260, ResourceIds.array.chat_list_level_260);
                }
                icon = getCachedResourceId(LEVEL_260, userId);
                break;

            case LEVEL_270:
                if (!resourceIdCache.containsKey(LEVEL_270)) {
                    cacheResourceIds(LEVEL_270, ResourceIds.array.chat_list_level_270);
                }
                icon = getCachedResourceId(LEVEL_270, userId);
                break;

            case LEVEL_280:
                if (!resourceIdCache.containsKey(LEVEL_280)) {
                    cacheResourceIds(LEVEL_280, ResourceIds.array.chat_list_level_280);
                }
                icon = getCachedResourceId(LEVEL_280, userId);
                break;

            case LEVEL_290:
                if (!resourceIdCache.containsKey(LEVEL_290)) {
                    cacheResourceIds(LEVEL_290, ResourceIds.array.chat_list_level_290);
                }
                icon = getCachedResourceId(LEVEL_290, userId);
                break;

            // Reached by bucket 300 and by every bucket above it (for example, level 420 gives
            // bucket 420), so all levels from 300 up share key LEVEL_300 and the
            // chat_list_level_300 icons.
            case LEVEL_300:
            default:
                if (!resourceIdCache.containsKey(LEVEL_300)) {
                    cacheResourceIds(LEVEL_300, ResourceIds.array.chat_list_level_300);
                }
                icon = getCachedResourceId(LEVEL_300, userId);
        }
        // The Pair holds the icon resource ID first and the resolved color int second. Other
        // methods here return color resource IDs instead.
        return new Pair<>(icon, color);
    }

    /**
     * 获取进场文本颜色
     */
    public int getEnterColor(int level) {
        // Buckets 0 to 30 share one enter color and 40 to 50 share another; from 60 on, each
        // bucket has its own. Levels above 300 fall to the default, so 350 gives bucket 350 and
        // then color_level_300_for_enter.
        switch (toBucket(level)) {
            case LEVEL_0:
            case LEVEL_10:
            case LEVEL_20:
            case LEVEL_30:
                return ResourceIds.color.color_level_30_for_enter;
            case LEVEL_40:
            case LEVEL_50:
                return ResourceIds.color.color_level_50_for_enter;
            case LEVEL_60:
                return ResourceIds.color.color_level_60_for_enter;
            case LEVEL_70:
                return ResourceIds.color.color_level_70_for_enter;
            case LEVEL_80:
                return ResourceIds.color.color_level_80_for_enter;
            case LEVEL_90:
                return ResourceIds.color.color_level_90_for_enter;
            case LEVEL_100:
                return ResourceIds.color.color_level_100_for_enter;
            case LEVEL_110:
                return ResourceIds.color.color_level_110_for_enter;
            case LEVEL_120:
                return ResourceIds.color.color_level_120_for_enter;
            case LEVEL_130:
                return ResourceIds.color.color_level_130_for_enter;
            case LEVEL_140:
                return ResourceIds.color.color_level_140_for_enter;
            case LEVEL_150:
                return ResourceIds.color.color_level_150_for_enter;
            case LEVEL_160:
                return ResourceIds.color.color_level_160_for_enter;
            case LEVEL_170:
                return ResourceIds.color.color_level_170_for_enter;
            case LEVEL_180:
                return ResourceIds.color.color_level_180_for_enter;
            case LEVEL_190:
                return ResourceIds.color.color_level_190_for_enter;
            case LEVEL_200:
                return ResourceIds.color.color_level_200_for_enter;
            case LEVEL_210:
                return ResourceIds.color.color_level_210_for_enter;
            case LEVEL_220:
                return ResourceIds.color.color_level_220_for_enter;
            case LEVEL_230:
                return ResourceIds.color.color_level_230_for_enter;
            case LEVEL_240:
                return ResourceIds.color.color_level_240_for_enter;
            case LEVEL_250:
                return ResourceIds.color.color_level_250_for_enter;
            case LEVEL_260:
                return ResourceIds.color.color_level_260_for_enter;
            case LEVEL_270:
                return ResourceIds.color.color_level_270_for_enter;
            case LEVEL_280:
                return ResourceIds.color.color_level_280_for_enter;
            case LEVEL_290:
                return ResourceIds.color.color_level_290_for_enter;
            case LEVEL_300:
            default:
                return ResourceIds.color.color_level_300_for_enter;
        }
    }

    /**
     * 获取进场背景资源（上、下），270 级以下为 0
     */
    public Pair<Integer, Integer> getEnterBackground(int level) {
        // Only levels 270 and above get enter background drawables, in bands of ten ending with
        // one fallback from 300 upward. Below 270 both halves are 0, and callers must check for
        // that before using either as a resource, since Android never assigns 0 as a resource ID.
        int first, second;
        if (level < 270) {
            first = 0;
            second = 0;
        } else if (level < 280) {
            // first is the upper drawable and second the lower one in every band; for example,
            // level 275 gives the _270_up and _270_down pair.
            first = ResourceIds.drawable.live_lv_enter_bg_z_270_up;
            second = ResourceIds.drawable.live_lv_enter_bg_z_270_down;
        } else if (level < 290) {
            first = ResourceIds.drawable.live_lv_enter_bg_z_280_up;
            second = ResourceIds.drawable.live_lv_enter_bg_z_280_down;
        } else if (level < 300) {
            first = ResourceIds.drawable.live_lv_enter_bg_z_290_up;
            second = ResourceIds.drawable.live_lv_enter_bg_z_290_down;
        } else {
            first = ResourceIds.drawable.live_lv_enter_bg_z_300_up;
            second = ResourceIds.drawable.live_lv_enter_bg_z_300_down;
        }
        return new Pair<>(first, second);
    }

    /**
     * 获取等级颜色
     */
    public int getLevelColorHex(int level) {
        // Same bounds and band order as getLevelColor, returning the color names without the 33
        // prefix. For example, 215 fails < 210, passes < 220 and gives color_00821F.
        return level < 20 ? ResourceIds.color.color_FA81AA
                : level < 40 ? ResourceIds.color.color_FFDD6F
                : level < 60 ? ResourceIds.color.color_FF8C8C
                : level < 70 ? ResourceIds.color.color_56D6C4
                : level < 80 ? ResourceIds.color.color_9EBBFB
                : level < 90 ? ResourceIds.color.color_C8AEF0
                : level < 100 ? ResourceIds.color.color_FF9B70
                : level < 110 ? ResourceIds.color.color_FFABA8
                : level < 120 ? ResourceIds.color.color_7ADCBC
                : level < 130 ? ResourceIds.color.color_8BCCEE
                : level < 140 ? ResourceIds.color.color_AFC1FF
                : level < 150 ? ResourceIds.color.color_DAACEE
                : level < 160 ? ResourceIds.color.color_FFA0A0
                : level < 170 ? ResourceIds.color.color_8EB5FE
                : level < 180 ? ResourceIds.color.color_FE7FF5
                : level < 190 ? ResourceIds.color.color_7DC5EF
                : level < 200 ? ResourceIds.color.color_FF92C0
                : level < 210 ? ResourceIds.color.color_FFA866
                : level < 220 ? ResourceIds.color.color_00821F
                : level < 230 ? ResourceIds.color.color_17979C
                : level < 240 ? ResourceIds.color.color_2B74C0
                : level < 250 ? ResourceIds.color.color_5338A8
                : level < 260 ? ResourceIds.color.color_613090
                : level < 270 ? ResourceIds.color.color_8C2BAA
                : level < 280 ? ResourceIds.color.color_C437A0
                : level < 290 ? ResourceIds.color.color_A73535
                : level < 300 ? ResourceIds.color.color_943939
                : ResourceIds.color.color_7E4D4D;
    }

    /**
     * 获取升级图标
     */
    public int getUpgradeIcon(int level) {
        // Each lower-bound check is always true once the branch before it has failed, so this
        // behaves like the other plain chains: 1 to 19, 20 to 39 and so on, with 200 and above
        // giving upgrade_200. Levels 100 to 119 return upgrade_110_119. Zero and negative levels
        // return upgrade_1_19.
        return level < 20 ? ResourceIds.drawable.upgrade_1_19
                : level >= 20 && level < 40 ? ResourceIds.drawable.upgrade_20_39
                : level >= 40 && level < 60 ? ResourceIds.drawable.upgrade_40_59
                : level >= 60 && level < 70 ? ResourceIds.drawable.upgrade_60_69
                : level >= 70 && level < 80 ? ResourceIds.drawable.upgrade_70_79
                : level >= 80 && level < 90 ? ResourceIds.drawable.upgrade_80_89
                : level >= 90 && level < 100 ? ResourceIds.drawable.upgrade_90_99
                : level >= 100 && level < 120 ? ResourceIds.drawable.upgrade_110_119
                : level >= 120 && level < 140 ? ResourceIds.drawable.upgrade_120_139
                : level >= 140 && level < 160 ? ResourceIds.drawable.upgrade_140_159
                : level >= 160 && level < 180 ? ResourceIds.drawable.upgrade_160_179
                : level >= 180 && level < 200 ? ResourceIds.drawable.upgrade_180_199
                : ResourceIds.drawable.upgrade_200;
    }

    /**
     * 获取评论等级颜色，等级不大于 0 时返回 -1
     */
    public int getCommentColor(int level) {
        // Returns -1 instead of a resource ID for level 0 or below. Callers must guard before
        // passing the result to a resource lookup, as getLevelIconAndColor does with Math.max.
        // Above zero the bands match getLevelColor; for example, 65 passes < 70 and gives
        // color_level_60_for_comment.
        return level <= 0 ? -1
                : level < 20 ? ResourceIds.color.color_level_10_for_comment
                : level < 40 ? ResourceIds.color.color_level_30_for_comment
                : level < 60 ? ResourceIds.color.color_level_50_for_comment
                : level < 70 ? ResourceIds.color.color_level_60_for_comment
                : level < 80 ? ResourceIds.color.color_level_70_for_comment
                : level < 90 ? ResourceIds.color.color_level_80_for_comment
                : level < 100 ? ResourceIds.color.color_level_90_for_comment
                : level < 110 ? ResourceIds.color.color_level_100_for_comment
                : level < 120 ? ResourceIds.color.color_level_110_for_comment
                : level < 130 ? ResourceIds.color.color_level_120_for_comment
                : level < 140 ? ResourceIds.color.color_level_130_for_comment
                : level < 150 ? ResourceIds.color.color_level_140_for_comment
                : level < 160 ? ResourceIds.color.color_level_150_for_comment
                : level < 170 ? ResourceIds.color.color_level_160_for_comment
                : level < 180 ? ResourceIds.color.color_level_170_for_comment
                : level < 190 ? ResourceIds.color.color_level_180_for_comment
                : level < 200 ? ResourceIds.color.color_level_190_for_comment
                : level < 210 ? ResourceIds.color.color_level_200_for_comment
                : level < 220 ? ResourceIds.color.color_level_210_for_comment
                : level < 230 ? ResourceIds.color.color_level_220_for_comment
                : level < 240 ? ResourceIds.color.color_level_230_for_comment
                : level < 250 ? ResourceIds.color.color_level_240_for_comment
                : level < 260 ? ResourceIds.color.color_level_250_for_comment
                : level < 270 ? ResourceIds.color.color_level_260_for_comment
                : level < 280 ? ResourceIds.color.color_level_270_for_comment
                : level < 290 ? ResourceIds.color.color_level_280_for_comment
                : level < 300 ? ResourceIds.color.color_level_290_for_comment
                : ResourceIds.color.color_level_300_for_comment;
    }

    /**
     * 获取个人信息卡片图标
     */
    public int getPersonalCardIcon(int level) {
        // There is no separate low band: every level below 40, including 0 and negatives, gets the
        // 30_39 card icon. The bounds match getPersonalCardTopIcon so the card body and its top
        // icon stay paired.
        return level < 40 ? ResourceIds.drawable.icon_live_personal_card_30_39
                : level < 60 ? ResourceIds.drawable.icon_live_personal_card_40_59
                : level < 70 ? ResourceIds.drawable.icon_live_personal_card_60_69
                : level < 80 ? ResourceIds.drawable.icon_live_personal_card_70_79
                : level < 90 ? ResourceIds.drawable.icon_live_personal_card_80_89
                : level < 100 ? ResourceIds.drawable.icon_live_personal_card_90_99
                : level < 120 ? ResourceIds.drawable.icon_live_personal_card_100_119
                : level < 140 ? ResourceIds.drawable.icon_live_personal_card_120_139
                : level < 160 ? ResourceIds.drawable.icon_live_personal_card_140_159
                : level < 180 ? ResourceIds.drawable.icon_live_personal_card_160_179
                : level < 200 ? ResourceIds.drawable.icon_live_personal_card_180_199
                : ResourceIds.drawable.icon_live_personal_card_200;
    }

    /**
     * 获取个人信息卡片顶部图标
     */
    public int getPersonalCardTopIcon(int level) {
        // Mirrors getPersonalCardIcon bound for bound and returns the _top variant. For example,
        // 130 fails < 120, passes < 140 and gives icon_live_personal_card_120_139_top.
        return level < 40 ? ResourceIds.drawable.icon_live_personal_card_30_39_top
                : level < 60 ? ResourceIds.drawable.icon_live_personal_card_40_59_top
                : level < 70 ? ResourceIds.drawable.icon_live_personal_card_60_69_top
                : level < 80 ? ResourceIds.drawable.icon_live_personal_card_70_79_top
                : level < 90 ? ResourceIds.drawable.icon_live_personal_card_80_89_top
                : level < 100 ? ResourceIds.drawable.icon_live_personal_card_90_99_top
                : level < 120 ? ResourceIds.drawable.icon_live_personal_card_100_119_top
                : level < 140 ? ResourceIds.drawable.icon_live_personal_card_120_139_top
                : level < 160 ? ResourceIds.drawable.icon_live_personal_card_140_159_top
                : level < 180 ? ResourceIds.drawable.icon_live_personal_card_160_179_top
                : level < 200 ? ResourceIds.drawable.icon_live_personal_card_180_199_top
                : ResourceIds.drawable.icon_live_personal_card_200_top;
    }

    /**
     * 获取房间内等级图标和等级背景
     */
    public Pair<Integer, Integer> getInsideGradeIconAndBg(int level) {
        int first, second;
        // Buckets up to 100 map to icon_live_inside_grade_above and
        // bg_privileger_add_msg_level_above drawables, grouped as 0 to 30, then 40 to 50, then one
        // per bucket. From 110 on, each bucket maps to its own live_lv_enter_head and
        // live_lv_enter_bg pair. first is always the icon and second the background.
        switch (toBucket(level)) {
            case LEVEL_0:
            case LEVEL_10:
            case LEVEL_20:
            case LEVEL_30:
                first = ResourceIds.drawable.icon_live_inside_grade_above20;
                second = ResourceIds.drawable.bg_privileger_add_msg_level_above20;
                break;
            case LEVEL_40:
            case LEVEL_50:
                first = ResourceIds.drawable.icon_live_inside_grade_above40;
                second = ResourceIds.drawable.bg_privileger_add_msg_level_above40;
                break;
            case LEVEL_60:
                first = ResourceIds.drawable.icon_live_inside_grade_above60;
                second = ResourceIds.drawable.bg_privileger_add_msg_level_above60;
                break;
            case LEVEL_70:
                first = ResourceIds.drawable.icon_live_inside_grade_above70;
                second = ResourceIds.drawable.bg_privileger_add_msg_level_above70;
                break;
            case LEVEL_80:
                first = ResourceIds.drawable.icon_live_inside_grade_above80;
                second = ResourceIds.drawable.bg_privileger_add_msg_level_above80;
                break;
            case LEVEL_90:
                first = ResourceIds.drawable.icon_live_inside_grade_above90;
                second = ResourceIds.drawable.bg_privileger_add_msg_level_above90;
                break;
            // Bucket 100 is the last bucket that uses the inside-grade and add-message drawables;
            // bucket 110 starts the enter head and background drawables.
            case LEVEL_100:
                first = ResourceIds.drawable.icon_live_inside_grade_above100;
                second = ResourceIds.drawable.bg_privileger_add_msg_level_above100;
                break;
            case LEVEL_110:
                first = ResourceIds.drawable.live_lv_enter_head_n;
                second = ResourceIds.drawable.live_lv_enter_bg_n;
                break;
            case LEVEL_120:
                first = ResourceIds.drawable.live_lv_enter_head_o;
                second = ResourceIds.drawable.live_lv_enter_bg_o;
                break;
            case LEVEL_130:
                first = ResourceIds.drawable.live_lv_enter_head_p;
                second = ResourceIds.drawable.live_lv_enter_bg_p;
                break;
            case LEVEL_140:
                first = ResourceIds.drawable.live_lv_enter_head_q;
                second = ResourceIds.drawable.live_lv_enter_bg_q;
                break;
            case LEVEL_150:
                first = ResourceIds.drawable.live_lv_enter_head_r;
                second = ResourceIds.drawable.live_lv_enter_bg_r;
                break;
            case LEVEL_160:
                first = ResourceIds.drawable.live_lv_enter_head_s;
                second = ResourceIds.drawable.live_lv_enter_bg_s;
                break;
            case LEVEL_170:
                first = ResourceIds.drawable.live_lv_enter_head_t;
                second = ResourceIds.drawable.live_lv_enter_bg_t;
                break;
            case LEVEL_180:
                first = ResourceIds.drawable.live_lv_enter_head_u;
                second = ResourceIds.drawable.live_lv_enter_bg_u;
                break;
            case LEVEL_190:
                first = ResourceIds.drawable.live_lv_enter_head_v;
                second = ResourceIds.drawable.live_lv_enter_bg_v;
                break;
            case LEVEL_200:
                first = ResourceIds.drawable.live_lv_enter_head_w;
                second = ResourceIds.drawable.live_lv_enter_bg_w;
                break;
            case LEVEL_210:
                first = ResourceIds.drawable.live_lv_enter_head_x_210;
                second = ResourceIds.drawable.live_lv_enter_bg_x_210;
                break;
            case LEVEL_220:
                first = ResourceIds.drawable.live_lv_enter_head_y_220;
                second = ResourceIds.drawable.live_lv_enter_bg_y_220;
                break;
            case LEVEL_230:
                first = ResourceIds.drawable.live_lv_enter_head_z_230;
                second = ResourceIds.drawable.live_lv_enter_bg_z_230;
                break;
            case LEVEL_240:
                first = ResourceIds.drawable.live_lv_enter_head_z_240;
                second = ResourceIds.drawable.live_lv_enter_bg_z_240;
                break;
            case LEVEL_250:
                first = ResourceIds.drawable.live_lv_enter_head_z_250;
                second = ResourceIds.drawable.live_lv_enter_bg_z_250;
                break;
            case LEVEL_260:
                first = ResourceIds.drawable.live_lv_enter_head_z_260;
                second = ResourceIds.drawable.live_lv_enter_bg_z_260;
                break;
            case LEVEL_270:
                first = ResourceIds.drawable.live_lv_enter_head_z_270;
                second = ResourceIds.drawable.live_lv_enter_bg_z_270;
                break;
            case LEVEL_280:
                first = ResourceIds.drawable.live_lv_enter_head_z_280;
                second = ResourceIds.drawable.live_lv_enter_bg_z_280;
                break;
            case LEVEL_290:
                first = ResourceIds.drawable.live_lv_enter_head_z_290;
                second = ResourceIds.drawable.live_lv_enter_bg_z_290;
                break;
            case LEVEL_300:
            // Bucket 300 and every bucket above it share the 300 pair; for example, level 365
            // gives bucket 360 and then live_lv_enter_head_z_300.
            default:
                first = ResourceIds.drawable.live_lv_enter_head_z_300;
                second = ResourceIds.drawable.live_lv_enter_bg_z_300;
        }
        // Trace: level 125 gives bucket 120 and returns live_lv_enter_head_o with
        // live_lv_enter_bg_o.
        return new Pair<>(first, second);
    }

    /**
     * 获取房间内等级图标和背景，隐身时返回隐身资源
     *
     * @param level 等级
     * @param isInvisible 是否隐身
     */
    public Pair<Integer, Integer> getPrivilegedIconAndBg(int level,
            boolean isInvisible) {
        // Invisibility takes priority over level. The level is not read when isInvisible is true,
        // so every invisible user gets the same icon and background pair, in the same icon-first
        // order as getInsideGradeIconAndBg.
        if (isInvisible) {
            return new Pair<>(
                    ResourceIds.drawable.icon_live_inside_grade_invisible,
                    ResourceIds.drawable.bg_privileger_add_msg_invisible);
        }
        return getInsideGradeIconAndBg(level);
    }

    /**
     * 获取粉丝图标
     *
     * @param level 等级
     */
    public int getFansIcon(int level, boolean isLogin) {
        // When isLogin is true, the level chain is skipped and kl_icon_live_fans_12 is returned
        // for every level.
        if (isLogin) {
            return ResourceIds.drawable.kl_icon_live_fans_12;
        }
        // Below 40 all levels share fans_2, and the bounds then follow the usual bands up to 140,
        // with an extra split at 150. Levels 160 to 179 return fans_12, the same icon as the
        // isLogin branch. The 180 to 199 band and the final fallback both return fans_13, so every
        // level from 180 up gets fans_13.
        return level < 40 ? ResourceIds.drawable.kl_icon_live_fans_2
                : level < 60 ? ResourceIds.drawable.kl_icon_live_fans_3
                : level < 70 ? ResourceIds.drawable.kl_icon_live_fans_4
                : level < 80 ? ResourceIds.drawable.kl_icon_live_fans_5
                : level < 90 ? ResourceIds.drawable.kl_icon_live_fans_6
                : level < 100 ? ResourceIds.drawable.kl_icon_live_fans_7
                : level < 120 ? ResourceIds.drawable.kl_icon_live_fans_8
                : level < 140 ? ResourceIds.drawable.kl_icon_live_fans_9
                : level < 150 ? ResourceIds.drawable.kl_icon_live_fans_10
                : level < 160 ? ResourceIds.drawable.kl_icon_live_fans_11
                : level < 180 ? ResourceIds.drawable.kl_icon_live_fans_12
                : level < 200 ? ResourceIds.drawable.kl_icon_live_fans_13
                : ResourceIds.drawable.kl_icon_live_fans_13;
    }
}
