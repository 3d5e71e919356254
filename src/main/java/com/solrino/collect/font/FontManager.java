/*
 * Loads Typeface objects either from app assets or from font files whose paths a FontPathStore
 * holds, and keeps at most ten of them in one in-memory cache keyed by font name. One lazily
 * created instance owns both the cache and the path store. File loads run through loadFont, which
 * checks the cache, passes the file through FontEncryptHelper and caches the result. Asset fonts
 * use the same cache keys, so a name loaded one way is served from the cache for the other as
 * well.
 */
package com.solrino.collect.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import logging.Logger2;
import app.shared.AppContextHolder;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统一管理字体加载与缓存。
 */
class FontManager {

    private static final String TAG = "FontManager";

    private static final String FONT_PUHUI_MEDIUM = "PuHuiTiMedium";
    private static final String FONT_RUIZI = "RuiZiZhenYanTi";
    private static final String FONT_JIUZHOU = "jiuzhouzhenshu";
    private static final String FONT_KEYIN_FILE = "keyin.otf";

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully constructed instance.
     */
    private static volatile FontManager instance;

    /**
     * Cap on typefaceCache entries; an eleventh distinct name evicts the least recently used one.
     */
    private static final int MAX_CACHE_SIZE = 10;

    // 按访问顺序排列，便于淘汰最久未使用的字体
    private LinkedHashMap<String, Typeface> typefaceCache = new LinkedHashMap<>(16, 0.75f, true);

    private com.solrino.collect.font.FontPathStore fontPathStore;

    /**
     * Any exception from the helper calls is only logged, so the instance is still created.
     */
    private FontManager() {
        fontPathStore = new com.solrino.collect.font.FontPathStore();
        try {
            FontEncryptHelper.INSTANCE.clearTempFiles(AppContextHolder.getInstance().getContext());
            FontEncryptHelper.INSTANCE.migrateRoots();
        } catch (Exception e) {
            Logger2.log(TAG, "init clear font temp or schedule plain migration error：" + e.getStackTrace());
        }
    }

    /**
     * With ten entries cached, adding an eleventh removes the entry used longest ago, so the size
     * stays at ten.
     */
    private void cacheTypeface(String key, Typeface typeface) {
        typefaceCache.put(key, typeface);
        if (typefaceCache.size() > MAX_CACHE_SIZE) {
            evictOldest();
        }
    }

    /**
     * Returns null for an empty name, an empty path, a null context or any exception; a cache hit
     * returns before the file is touched.
     */
    private Typeface loadFont(Context context, String fontFileName, String path) {
        Logger2.log(TAG, "do getFont context=" + context + "   fontName=" + fontFileName + "  path=" + path);
        if (TextUtils.isEmpty(fontFileName)) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (context == null) {
            return null;
        }
        try {
            Typeface fromCache = getCachedTypeface(fontFileName);
            Logger2.log(TAG, "do getFont get font from memory +" + fromCache);
            if (fromCache != null) {
                return fromCache;
            }
            File plainFile = new File(path);
            if (plainFile.exists()) {
                File decryptedFile = null;
                Typeface typeface;
                try {
                    // Helper 可能返回一个临时文件，加载完成后删除
                    decryptedFile = FontEncryptHelper.INSTANCE.decryptToTempFile(context, fontFileName, plainFile);
                    // The helper may return null; the file at path is then loaded directly.
                    File fileToLoad = (decryptedFile != null) ? decryptedFile : plainFile;

                    typeface = Typeface.createFromFile(fileToLoad);
                } finally {
                    if (decryptedFile != null && decryptedFile != plainFile) {
                        FontEncryptHelper.INSTANCE.deleteFile2(decryptedFile);
                    }
                }
                cacheTypeface(fontFileName, typeface);
                return typeface;
            }

            Logger2.log(TAG, "do getFont file does not exist path=" + path);
            fontPathStore.clear(TAG);
            return null;
        } catch (Exception e) {
            Logger2.log(TAG, "do getFont Font exception" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * get also marks the entry as most recently used, since the map is access-ordered.
     */
    private Typeface getCachedTypeface(String fontName) {
        Typeface cached = typefaceCache.get(fontName);
        return cached;
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static FontManager getInstance() {
        if (instance != null) return instance;
        synchronized (FontManager.class) {
            if (instance == null) {
                instance = new FontManager();
            }
        }
        return instance;
    }

    /**
     * Keeps the view's bold and italic flags so the new typeface keeps them; bold italic gives 1 |
     * 2 = 3, and a view with no typeface gives NORMAL.
     */
    private int getTextStyle(TextView textView) {
        Typeface typeface = textView.getTypeface();
        int style = Typeface.NORMAL;
        if (typeface != null) {
            if (typeface.isBold()) {
                style |= Typeface.BOLD;
            }
            if (typeface.isItalic()) {
                style |= Typeface.ITALIC;
            }
        }
        return style;
    }

    /**
     * An access-ordered LinkedHashMap iterates from the least recently used entry, so the first
     * key is the one removed.
     */
    private void evictOldest() {
        Iterator<Map.Entry<String, Typeface>> iterator = typefaceCache.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, Typeface> oldest = iterator.next();
            typefaceCache.remove(oldest.getKey());
        }
    }

    public void clearTempFont(String key) {
        fontPathStore.clear(key);
    }

    /**
     * Only names with a path in FontPathStore can load; any other name returns null.
     */
    public Typeface loadFontByName(Context context, String fontName) {
        String path = fontPathStore.getPath(fontName);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return loadFont(context, fontName, path);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * A null context or an empty name returns null, and a null asset result is not cached.
     */
    public Typeface getFontFromAsset(Context context, String fontName) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(fontName)) {
            return null;
        }
        Typeface cached = getCachedTypeface(fontName);
        if (cached != null) {
            return cached;
        }
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        Logger2.log(TAG, " getFont from asset fontName=" + fontName + "   typeface=" + typeface);
        if (typeface != null) {
            cacheTypeface(fontName, typeface);
        }
        return typeface;
    }

    /**
     * A null view, a missing path or a failed load leaves the view unchanged; exceptions are
     * swallowed, so callers get no signal.
     */
    public void applyFont(Context context, TextView fontToApplyPreview, String fontName) {
        if (fontToApplyPreview == null) return;
        String path = fontPathStore.getPath(fontName);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            Typeface typeface = loadFont(context, fontName, path);
            if (typeface == null) return;
            int innerTextStyle = getTextStyle(fontToApplyPreview);
            fontToApplyPreview.setTypeface(typeface, innerTextStyle);
        }catch (Exception e){

        }
    }
}
