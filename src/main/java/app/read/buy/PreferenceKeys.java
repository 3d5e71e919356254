/*
 * String constants naming preference entries for read settings, youth mode, cache clearing and VIP
 * renewal. As static final String constants they are inlined into calling classes at compile time,
 * so an edited value takes effect only where callers are recompiled.
 */
package app.read.buy;

// =============================================================================
// PREFERENCE KEYS
// =============================================================================

/**
 * Preference keys used by the reader module.
 */
public final class PreferenceKeys {

    private PreferenceKeys() {
        // Private constructor to prevent instantiation
    }

    /**
     * Shared instance; it holds no state, since every key is static.
     */
    @org.jetbrains.annotations.NotNull
    public final static PreferenceKeys INSTANCE = new PreferenceKeys();


    /**
     * 阅读配置
     */
    @org.jetbrains.annotations.NotNull
    public static final String READ_SETTING_CONFIG_KEY = "key_read_setting_config";
    /**
     * 少年模式
     */
    @org.jetbrains.annotations.NotNull
    public static final String YOUTH_READ_CONFIG_KEY = "key_youth_read_config";

    /**
     * 清除缓存数据
     */
    @org.jetbrains.annotations.NotNull
    public static final String CLEAR_CACHE_DATA_KEY = "key_clear_cache_data";

    /**
     * 续费vip
     */
    @org.jetbrains.annotations.NotNull
    public static final String RENEWAL_VIP_KEY = "sp_key_renewal_vip";
}
