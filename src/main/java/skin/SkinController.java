/*
 * Declares showing, hiding, visibility checking and access to NvgSkinData.
 */
package skin;

import com.solrino.collect.skin.data.NvgSkinData;

public interface SkinController {

    void show();

    void hide();

    boolean isShowing();

    NvgSkinData getSkinData();
}
