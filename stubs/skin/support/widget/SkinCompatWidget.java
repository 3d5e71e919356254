/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import helper.SkinSupportable;

/** The skin members that the skin-aware widgets share, kept in each widget's SkinViewHelper. */
public interface SkinCompatWidget extends SkinSupportable {

    SkinViewHelper getSkinViewHelper();

    default BackgroundTintHelper getBackgroundTintHelper() {
        return getSkinViewHelper().background;
    }

    default void setBackgroundColorId(int colorResId) {
        getSkinViewHelper().background.onSetBackgroundColorId(colorResId);
    }

    /** With false, skin changes leave this view as it is. */
    default void setApplySkinEnable(boolean enable) {
        getSkinViewHelper().setApplySkinEnable(enable);
    }

    @Override
    default void applySkin() {
        getSkinViewHelper().applySkin();
    }

    /** The skin-aware text views: text colour and compound drawables follow the skin too. */
    interface Text extends SkinCompatWidget {

        default TextHelper getTextHelper() {
            return getSkinViewHelper().text;
        }

        default void setTextColorById(int colorResId) {
            getSkinViewHelper().text.setTextColorId(colorResId);
        }
    }
}
