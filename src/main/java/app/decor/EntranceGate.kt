/*
 * Decides whether the package entrance is shown, reading the flag from the logged-in user's
 * configuration and falling back to a boolean stored under DecorConfig's current suit-mall key.
 */
package app.decor

import app.shared.AppContextHolder
import com.solrino.base.utils.SpUtils
import com.solrino.collect.login.account.LoginInfoManager

class EntranceGate private constructor() {

    companion object {
        @JvmStatic
        val instance: EntranceGate by lazy {
            EntranceGate()
        }
    }

    fun isPackageEntranceShown(): Boolean {
        // Server configuration wins; the locally stored flag is only the fallback
        val storedValue = SpUtils.get(
            AppContextHolder.getInstance().context,
            DecorConfig.getSuitMallKey(),
            false
        ) as? Boolean ?: false
        // If the manager, its configuration or the flag is null, the stored value is used.
        return LoginInfoManager.getInstance()?.dataConfigurationSub?.isShowPackageEntrance
            ?: storedValue
    }
}
