/*
 * Launch screen that first checks the app's signing certificate and, on mismatch, shows a
 * confirm-only dialog whose button exits the process. Next, it finishes at once when the launch
 * only brought an existing task to the front. Otherwise it hands off to PrivacyPolicyHelper:
 * disagreeing closes the screen, and agreeing schedules navigation after SPLASH_DELAY_MS on a
 * main-looper handler. Navigation picks the teenager-mode home, user-info completion or
 * MainActivity, then finishes the splash.
 */
package com.belvazo.novels.lanuch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.belvazo.novels.R
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.privacy.PrivacyPolicyHelper
import com.belvazo.novels.user.CompleteUserInfoActivity
import com.belvazo.novels.youth.TeenagerModeHomeActivity
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.encrypt.SignatureVerifier
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.youth.utils.TeenagerModeUtils
import ui.overlay.PlayerHostListener

/**
 * 启动页面
 */
class SplashActivity : BaseActivity() {

    private val mHandler = LeakSafeHandler(Looper.getMainLooper())

    private fun emptyHook() {}

    /**
     * 校验签名
     *
     * @return true 校验失败，false 校验成功
     */
    private fun checkSignature(): Boolean {
        if (!SignatureVerifier(
                this,
                "10:BD:3E:F2:29:8C:BC:EE:CE:D4:CB:29:B0:A1:0A:CE:DD:59:05:E9"
            ).verify()
        ) {
            // 签名失败提示
            CommonUseDialog(this).apply {
                hideTitleView()
                setMessge(R.string.invalid_sign_tips)
                justShowConfirmBtn()
                setConfirmClickListener { exitApp() }
            }.show()
            return true
        }
        return false
    }

    /**
     * 根据判断走不同的页面和逻辑
     */
    private fun navigateToNextPage() {
        // Read once; when null, only the teenager-mode branch or MainActivity can be chosen.
        val dataLogin = LoginInfoManager.getInstance().getDataLogin()

        // 检查是否需要进入青少年模式
        if (LoginInfoManager.getInstance().isLogin &&
            TeenagerModeUtils.isTeenagerModeEnabled(this)
        ) {
            TeenagerModeHomeActivity.launch(this)
        } else if (dataLogin != null && dataLogin.isNewUser() && !dataLogin.isLegalForThirdLogin) {
            // 新用户需要补充信息
            CompleteUserInfoActivity.navigate(this, 2)
        } else {
            MainActivity.start(this)
        }
        // Finishing removes the splash from the back stack, so back from the next page does not
        // return here.
        finish()
    }

    /**
     * 延迟跳转
     */
    private fun navigateAfterDelay() {
        // The checks stop navigation when the screen was closed during the 500 ms wait, such as
        // after back was pressed.
        mHandler.postDelayed({ if (!isFinishing && !isDestroyed) navigateToNextPage() }, SPLASH_DELAY_MS)
    }

    override fun isEdgeSupported(): Boolean = true


    public override fun isImmersiveEnabled(): Boolean = false

    public override fun getListener(): PlayerHostListener = pageHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // A true result means verification failed; returning leaves only the exit dialog and skips
        // the privacy check and navigation.
        if (checkSignature()) return

        // The flag is set when an already running task is reused, so the splash closes without
        // repeating navigation.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        // Navigation starts only from onAgree; onDisagree just closes this screen.
        PrivacyPolicyHelper.checkPrivacyPolicy(this, object : PrivacyPolicyHelper.PrivacyCallback {
            override fun onAgree() = navigateAfterDelay()
            override fun onDisagree() = finish()
        })
    }
    companion object {

        const val TAG = "SplashActivity"

        /**
         * 启动页展示时长
         */
        const val SPLASH_DELAY_MS = 500L

        /**
         * 启动SplashActivity
         */
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // Starting an activity from a non-activity context needs NEW_TASK, or startActivity
            // throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        private fun exitApp() {
            // Ends the whole process with status 0, not just this screen.
            System.exit(0)
        }
    }
}
