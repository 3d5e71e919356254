package event

import app.event.ListenerHost
import com.solrino.collect.skin.SkinResourceStore

/**
 * Listeners of the theme skin: worn when a skin resource id is stored, and that id.
 */
class ThemeListenerHost : ListenerHost() {
    override fun isEnabled(): Boolean = SkinResourceStore.hasSkinResource()

    override fun getDelay(): Long = SkinResourceStore.loadSkinResourceId()
}
