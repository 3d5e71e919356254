/*
 * Checks how OcrConfigManager caches the doc config parsed from CustomResources.customConfigJson.
 * Both are static state shared across tests, so each test resets the manager first. tearDown then
 * clears the JSON and resets again.
 */
package app.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;

import app.customui.CustomResources;

public class OcrConfigManagerTest {

    @After
    public void tearDown() {
        // Otherwise the next test would start with this test's JSON and cached config.
        CustomResources.customConfigJson = null;
        OcrConfigManager.getInstance().reset();
    }

    /** The custom JSON is parsed once; a later change shows only after reset. */
    @Test
    public void configIsParsedOnceUntilReset() {
        OcrConfigManager.getInstance().reset();
        CustomResources.customConfigJson = JSONObject.parseObject("{\"cleanIconPath\":\"/sdcard/a.png\"}");
        assertEquals("/sdcard/a.png", OcrConfigManager.getDocConfig().getCleanIconPath());

        CustomResources.customConfigJson = JSONObject.parseObject("{\"cleanIconPath\":\"/sdcard/b.png\"}");
        // The JSON has changed, but the cached config still holds the first path.
        assertEquals("/sdcard/a.png", OcrConfigManager.getDocConfig().getCleanIconPath());

        // reset drops the cache, so the next read parses the current JSON.
        OcrConfigManager.getInstance().reset();
        assertEquals("/sdcard/b.png", OcrConfigManager.getDocConfig().getCleanIconPath());
    }

    /** Without a custom JSON the manager hands out an empty default config, never null. */
    @Test
    public void missingJsonGivesDefaultConfig() {
        OcrConfigManager.getInstance().reset();
        assertNotNull(OcrConfigManager.getDocConfig());
        assertNull(OcrConfigManager.getDocConfig().getCleanIconPath());
    }
}
