/*
 * Implements ConfigService with fixed do-nothing answers: the text getters return empty strings,
 * the object and map getters return null, every Boolean query returns false, and each dialog, tip,
 * record and unlock method ignores its arguments. The class is open, so a subclass can override
 * only the members it needs.
 */
package app.live.stub

import android.content.Context
import app.core.ConfigService
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.data.config.DataConfiguration
import page.source.StatInfo
import java.util.HashMap

open class NoOpConfigProvider : ConfigService {
    /**
     * Callers get an empty string here rather than null, even though the return type allows null.
     */
    override fun getContent(): String? = ""
    override fun getConfigInfo(): DataConfiguration? = null
    override fun getTitle(): String? = ""
    override fun getTabCounts(): HashMap<String, Int>? = null
    override fun getHint(): String = ""
    override fun getPopupData(): StatInfo? = null
    override fun isEnabled(): Boolean = false
    override fun isBlocked(): Boolean = false
    override fun isVisible(): Boolean = false
    override fun isCancelable(): Boolean = false
    override fun isDialogShowing(): Boolean = false
    override fun showConfirm(context: Context?, listener: CommonUseDialog.OnConfirmClickListener) {}
    override fun dismissDialog() {}
    override fun showDialog(context: Context?) {}
    override fun showTip(context: Context?) {}
    override fun refreshDialog() {}
    override fun recordDialog(eventKey: String?, jumpPage: Long) {}
    override fun openBookAutoUnlockManager(ctx: Context?) {}
}
