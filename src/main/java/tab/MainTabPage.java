package tab;

import com.solrino.collect.skin.data.NvgSkinData;

/**
 * A page of the main tabs: told when its tab is selected (reselect: it was already the current tab).
 */
public interface MainTabPage {
    void onPageSelected(boolean reselect);

    /** The main page's skin changed (data: the new skin). */
    void onSkinChanged(NvgSkinData data);
}
