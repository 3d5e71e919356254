/*
 * Declares font handling: loading a Typeface by name through loadTypeface or loadTypefaceSafe,
 * applying a font to a TextView, and preloading and clearing a font. It also lists the known font
 * names as constants. Both load methods may return null, and every name parameter is nullable.
 */
package com.solrino.sharedbox.route.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 管理各种字体相关的逻辑
 */
public interface IFontService extends IUxProvider {
    /**
     * 根据字体名称加载字体对象
     * @param context 上下文
     * @param fontName 字体名称
     */
    @Nullable
    Typeface loadTypeface(@Nullable Context context, @Nullable String fontName);

    /**
     * 根据字体名称加载字体对象
     * @param context 上下文
     * @param fontName 字体名称
     */
    @Nullable
    Typeface loadTypefaceSafe(@Nullable Context context, @Nullable String fontName);

    /**
     * 为TextView应用指定字体
     * @param textView 要应用字体的TextView
     * @param fontName 字体名称
     */
    void applyFont(@Nullable Context context, @Nullable TextView textView, @Nullable String fontName);

    /** 预加载字体
     *
     * @param fontName 字体名称
     */
    void preloadFont(@Nullable String fontName);

    /** Forgets the stored file of the font. */
    void clearFont(@Nullable String fontName);
    /**
     * Five of these values are plain names; only FONT_KEYIN_FILE ends in a .otf file extension.
     */
    @NotNull
    String FONT_JIUZHOU = "jiuzhouzhenshu";
    @NotNull
    String FONT_PUHUI_MEDIUM = "PuHuiTiMedium";
    @NotNull
    String FONT_RUIZI = "RuiZiZhenYanTi";
    @NotNull
    String FONT_KEYIN_FILE = "keyin.otf";
    @NotNull
    String FONT_ALIBABA_BLACK = "AlibabaPuHuiTi_2_115_Black_2";
    @NotNull
    String FONT_LIBRE_BASKERVILLE = "LibreBaskerVilleBold";
    /**
     * 预定义的字体名称常量
     */
    @NotNull
    FontConstants CONSTANTS = FontConstants.INSTANCE;

    /**
     * Mirrors the six interface constants with identical values, in a different order. Both sets
     * must change together whenever a font is added or renamed.
     */
    final class FontConstants {
        @NotNull
        public static final String FONT_JIUZHOU = "jiuzhouzhenshu";
        @NotNull
        public static final String FONT_RUIZI = "RuiZiZhenYanTi";
        @NotNull
        public static final String FONT_PUHUI_MEDIUM = "PuHuiTiMedium";
        @NotNull
        public static final String FONT_ALIBABA_BLACK = "AlibabaPuHuiTi_2_115_Black_2";
        @NotNull
        public static final String FONT_LIBRE_BASKERVILLE = "LibreBaskerVilleBold";
        @NotNull
        public static final String FONT_KEYIN_FILE = "keyin.otf";
        /**
         * A package-private single instance, reachable from outside only through
         * IFontService.CONSTANTS.
         */
        static final FontConstants INSTANCE = new FontConstants();

        private FontConstants() {
            // 私有构造，防止外部实例化
        }
    }
}
