/*
 * Supplies mini-player skin data as a DataSource. isValid checks a resource's config from
 * SkinConfigManager, and getDataById loads that config and caches it in data. getData replaces the
 * cache with a DefMiniSkinData. getDefault and getData2 return whatever was cached last.
 */
package skin.mini

import com.solrino.base.network.BaseData
import com.solrino.base.utils.file.FileUtils
import com.solrino.collect.skin.SkinConfigManager
import com.solrino.collect.skin.mini.DefMiniSkinData
import com.solrino.data.decor.skin.SkinMiniPlayerConfigData
import com.solrino.sharedbox.utils.ClientStatusChecker
import data.source.DataSource
import log.Logger2

class MiniSkinResModel : DataSource() {

    companion object {
        const val TAG = "MiniSkinResModel"
    }

    private var data: BaseData? = null

    /**
     * Checks run in order: the config must exist and its background image file must exist. If
     * is12() is false, the method returns true there; otherwise each of the seven logo lists must
     * be non-null and non-empty. The first failing check logs and returns false.
     */
    override fun isValid(resourceId: Long): Boolean {
        val data = SkinConfigManager.instance.getMiniPlayerConfig(resourceId)
        if (data == null) {
            Logger2.log(TAG, "mini player json obj is null")
            return false
        }

        if (!FileUtils.isFileExist(data.backgroundImage)) {
            Logger2.log(TAG, "backgroundImage file is not exist")
            return false
        }

        if (!ClientStatusChecker.getInstance().is12()) {
            return true
        }

        // A config whose logoSleep has size 0 fails here, and the later lists are not checked.
        if (data.logoSleep == null || data.logoSleep.size == 0) {
            Logger2.log(TAG, "logoSleep is illegal data")
            return false
        }

        if (data.getLogoPlayingRadio() == null || data.getLogoPlayingRadio().size == 0) {
            Logger2.log(TAG, "logoPlayingRadio is illegal data")
            return false
        }

        if (data.getLogoPlayingLive() == null || data.getLogoPlayingLive().size == 0) {
            Logger2.log(TAG, "logoPlayingLive is illegal data")
            return false
        }

        if (data.getLogoSleepToPlayingRadio() == null ||
            data.getLogoSleepToPlayingRadio().size == 0
        ) {
            Logger2.log(TAG, "logoSleepToPlayingRadio is illegal data")
            return false
        }

        if (data.getLogoPlayingToSleepRadio() == null ||
            data.getLogoPlayingToSleepRadio().size == 0
        ) {
            Logger2.log(TAG, "logoPlayingToSleepRadio is illegal data")
            return false
        }

        if (data.getLogoSleepToPlayingLive() == null ||
            data.getLogoSleepToPlayingLive().size == 0
        ) {
            Logger2.log(TAG, "logoSleepToPlayingLive is illegal data")
            return false
        }

        if (data.getLogoPlayingToSleepLive() == null ||
            data.getLogoPlayingToSleepLive().size == 0
        ) {
            Logger2.log(TAG, "logoPlayingToSleepLive is illegal data")
            return false
        }

        return true
    }

    /**
     * Each call creates a new DefMiniSkinData and overwrites whatever was cached before.
     */
    override fun getData(): Any? {
        data = DefMiniSkinData()
        return data
    }

    /**
     * Tags the loaded config with resourceId; when no config is found, data becomes null, so
     * getDefault also returns null.
     */
    override fun getDataById(resourceId: Long): Any? {
        val skinMiniPlayerConfigData =
            SkinConfigManager.instance.getMiniPlayerConfig(resourceId)
        skinMiniPlayerConfigData?.resourceId = resourceId
        data = skinMiniPlayerConfigData
        return skinMiniPlayerConfigData
    }

    /**
     * Returns the value last stored by getData, getDataById or setData, or null if none of them
     * has run.
     */
    override fun getDefault(): Any? = data
    fun getData2(): BaseData? {
        return data
    }

    fun setData(baseData: BaseData?) {
        data = baseData
    }
}
