package event

import app.event.ListenerHost
import com.solrino.collect.skin.SkinResourceStore

/**
 * Listeners of the progress bar skin: worn when a progress bar resource id is stored, and that id.
 */
class SeekBarListenerHost : ListenerHost() {
    override fun isEnabled(): Boolean = SkinResourceStore.hasProgressBarResource()

    override fun getDelay(): Long = SkinResourceStore.loadProgressBarResourceId()
}
