package com.solrino.basemodule.utils;

import android.content.Context;

import app.bus.EventBus;
import app.time.TimeFormatter;
import com.solrino.base.utils.SpUtils;
import event.PersonalizedRecommendChangedEvent;

/**
 * 个性化设置数据缓存
 *
 */
public class PersonalizedAdSettings {
    /**
     * 是否开启个性化推荐 key
     */
    private static final String KEY_RECOMMENDATION_LAST_CLOSE_TIME = "key_sp_personalized_recommendation_last_close_time";
    /**
     * 关闭有效天数
     */
    private static final int CLOSE_EXPIRE_DAYS = 90;

    /**
     * 是否接收广告
     */
    private static final String KEY_ADV_SHOW = "key_sp_personalized_adv_show";

    /**
     * 是否允许鲨鱼接入广告展示
     */
    private static final String KEY_ADV_SHARK_SHOW = "key_sp_personalized_adv_shark_show";

    /**
     * 个性化推荐开关状态缓存
     */
    private static Boolean recommendationCache;

    /**
     * 广告开关状态缓存
     */
    private static Boolean advShowCache;

    /**
     * 鲨鱼接入广告展示开关状态缓存
     */
    private static Boolean advSharkShowCache;


    /**
     * 个性化推荐是否开启，关闭超过有效期后自动重新开启
     */
    public static boolean isRecommendationValid(Context context) {
        long closeTime = 0L;
        Object obj = SpUtils.get(context, KEY_RECOMMENDATION_LAST_CLOSE_TIME, 0L);

        if (obj != null) {
            closeTime = (long) obj;
        }

        // 距上次关闭超过有效期，重新打开
        if (closeTime > 0) {
            int days = TimeFormatter.daysBetween(closeTime, System.currentTimeMillis());
            if (days > CLOSE_EXPIRE_DAYS) {
                setRecommendationEnabled(context, true);
                closeTime = 0L;
            }
        }
        return closeTime == 0;
    }

    /**
     * 获取鲨鱼接入广告展示开关状态
     *
     * @return 是否允许鲨鱼接入广告展示 1-允许 0-关闭
     */
    public static int getAdvSharkShowState(Context context) {
        if (advSharkShowCache == null) {
            return loadAdvSharkShowState(context) ? 1 : 0;
        }

        return advSharkShowCache ? 1 : 0;
    }

    /**
     * 获取广告开关状态
     *
     * @return 是否展示广告 1-展示 0-关闭
     */
    public static int getAdvShowState(Context context) {
        if (advShowCache == null) {
            return loadAdvShowState(context) ? 1 : 0;
        }

        return advShowCache ? 1 : 0;
    }

    /**
     * 获取个性化推荐开关状态
     *
     * @return 是否个性化推荐 1-开启 0-关闭
     */
    public static int getRecommendationState(Context context) {
        if (recommendationCache == null) {
            return loadRecommendationState(context) ? 1 : 0;
        }

        return recommendationCache ? 1 : 0;
    }

    /**
     * 从SP中加载个性化推荐开关状态
     *
     * @return 是否个性化推荐
     */
    private static boolean loadRecommendationState(Context context) {
        Object obj = SpUtils.get(context, KEY_RECOMMENDATION_LAST_CLOSE_TIME, 0L);
        if (obj == null) {
            recommendationCache = true;
        } else {
            long lastCloseTime = (long) obj;
            recommendationCache = lastCloseTime == 0;
        }

        return recommendationCache;
    }

    /**
     * 从SP中加载鲨鱼接入广告展示开关状态
     *
     * @return 是否允许鲨鱼接入广告展示
     */
    private static boolean loadAdvSharkShowState(Context context) {
        Object obj = SpUtils.get(context, KEY_ADV_SHARK_SHOW, 0L);
        if (obj == null) {
            advSharkShowCache = true;
        } else {
            advSharkShowCache = (long) obj == 0;
        }

        return advSharkShowCache;
    }

    /**
     * 是否允许鲨鱼接入广告展示
     *
     * @return true-允许, false-关闭
     */
    public static boolean isAdvSharkShowEnabled(Context context) {
        return getAdvSharkShowState(context) == 1;
    }

    /**
     * 从SP中加载广告开关状态
     *
     * @return 是否允许广告展示
     */
    private static boolean loadAdvShowState(Context context) {
        Object obj = SpUtils.get(context, KEY_ADV_SHOW, 0L);
        if (obj == null) {
            advShowCache = true;
        } else {
            advShowCache = (long) obj == 0;
        }

        return advShowCache;
    }

    /**
     * 是否允许广告展示
     *
     * @return true-允许, false-关闭
     */
    public static boolean isAdvShowEnabled(Context context) {
        return getAdvShowState(context) == 1;
    }

    /**
     * 是否允许个性化推荐
     *
     * @return true-允许, false-关闭
     */
    public static boolean isRecommendationEnabled(Context context) {
        return getRecommendationState(context) == 1;
    }

    /**
     * 设置鲨鱼接入广告展示
     *
     * @param show    是否允许鲨鱼接入广告展示
     */
    public static void setAdvSharkShow(Context context, boolean show) {
        advSharkShowCache = show;
        SpUtils.put(context, KEY_ADV_SHARK_SHOW, show ? 0L : 1L);
    }

    /**
     * 设置广告显示
     *
     * @param show    是否允许广告显示
     */
    public static void setAdvShow(Context context, boolean show) {
        advShowCache = show;
        SpUtils.put(context, KEY_ADV_SHOW, show ? 0L : 1L);
    }


    /**
     * 设置个性化推荐开关
     *
     * @param enable  是否开启
     */
    public static void setRecommendationEnabled(Context context, boolean enable) {
        recommendationCache = enable;
        SpUtils.put(context, KEY_RECOMMENDATION_LAST_CLOSE_TIME, enable ? 0L : System.currentTimeMillis());

        // 发布事件，通知UI更新
        EventBus.post(new PersonalizedRecommendChangedEvent());
    }
}
