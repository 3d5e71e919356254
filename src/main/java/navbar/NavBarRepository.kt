package navbar

import app.floating.FloatingViewAction
import com.solrino.person.my.nvgbar.strategy.LocalCacheStrategy
import com.solrino.person.my.nvgbar.strategy.NvgBarTabStrategy
import com.solrino.person.my.nvgbar.strategy.TabBarFetchStrategy
import com.solrino.person.network.data.DataNvgBarResp

/**
 * The tabs of a "my" page by type: the list cached from the server, else the presets. The
 * server's list is fetched into the cache for the next time.
 */
object NavBarRepository {

    fun fetchNavBars(pageName: String?, type: Int, callback: (MutableList<DataNvgBarResp?>?) -> Unit) {
        val action = FloatingViewAction<List<DataNvgBarResp?>?, Unit?> { callback(it?.toMutableList()) }
        val chain = LocalCacheStrategy(type, pageName, action)
        chain.setNext(NvgBarTabStrategy(type, pageName, action))
        chain.load()
        TabBarFetchStrategy(type, pageName, action).load()
    }
}
