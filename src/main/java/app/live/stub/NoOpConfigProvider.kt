package app.live.stub

import android.content.Context
import app.core.ConfigService
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.data.config.DataConfiguration
import page.source.StatInfo
import java.util.HashMap

class NoOpConfigProvider : ConfigService {
    override val content: String? get() = ""
    override val configInfo: DataConfiguration? get() = null
    override val title: String? get() = ""
    override fun getTabCounts(): HashMap<String, Int>? = null
    override val hint: String get() = ""
    override val popupData: StatInfo? get() = null
    override val isEnabled: Boolean get() = false
    override val isVisible: Boolean get() = false
    override val isCancelable: Boolean get() = false
    override val isDialogShowing: Boolean get() = false
    override fun showConfirm(context: Context?, listener: CommonUseDialog.OnConfirmClickListener) {}
    override fun dismissDialog() {}
    override fun showDialog(context: Context?) {}
    override fun showTip(context: Context?) {}
    override fun refreshDialog() {}
    override fun recordDialog(eventKey: String?, jumpPage: Long) {}
}
