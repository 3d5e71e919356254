/* Stand-in for the DTF face/OCR SDK's customisation resources (renamed app.customui.CustomResources here), which no registry serves: only the members the app calls. */
package app.customui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

/**
 * The custom look that the app hands the OCR screens: a JSON configuration, and images given as
 * Base64 or as a file path (Base64 wins when both are set).
 */
public class CustomResources {

    /** The configuration JSON; null when the app set none. */
    public static JSONObject customConfigJson;

    /** Texts and button labels of one of the SDK's error dialogs. */
    public static class DialogConfig {
        public String title;
        public String message;
        public String confirmText;
        public String cancelText;
    }

    public static Bitmap loadBitmap(String base64, String path) {
        if (base64 != null && !base64.isEmpty()) {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        if (path != null && !path.isEmpty()) {
            return BitmapFactory.decodeFile(path);
        }
        return null;
    }

    public static Drawable loadDrawable(String base64, String path) {
        Bitmap bitmap = loadBitmap(base64, path);
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
