package novel.config;

import android.webkit.WebSettings;

/**
 * The settings every web page of the app runs with: its H5 pages use JavaScript (the JsInterface
 * bridge) and local storage.
 */
public final class WebViewSettings {

    private WebViewSettings() {
    }

    public static void applyDefaultSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
