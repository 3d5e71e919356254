package skin.support.ui_module;

import android.content.res.Resources;
import android.view.View;

/** The UI dev tools' helpers: names of the resources that views show. */
public class SkinUiModule {

    private static final SkinUiModule INSTANCE = new SkinUiModule();

    private SkinUiModule() {
    }

    public static SkinUiModule getInstance() {
        return INSTANCE;
    }

    /** "type/name" of the resource, e.g. "drawable/bg_card", or "" when the view's app has none. */
    public String getResourceName(View view, int resId) {
        if (view == null || resId == 0) {
            return "";
        }
        try {
            Resources resources = view.getResources();
            return resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
