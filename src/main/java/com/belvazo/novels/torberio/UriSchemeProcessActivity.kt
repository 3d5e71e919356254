/*
 * Activity that shows the splash layout and starts the app's launch intent using the incoming
 * intent's flags. It then finishes in onResume, first calling LinkedME's setImmediate(true) when
 * the intent has FLAG_ACTIVITY_BROUGHT_TO_FRONT.
 */
package com.belvazo.novels.torberio

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvazo.novels.R
import com.microquation.linkedme.android.LinkedME

class UriSchemeProcessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.style_splash)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val launch = getPackageManager().getLaunchIntentForPackage(getPackageName())
        launch?.setFlags(getIntent().flags)
        startActivity(launch)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, onResume would read the flags of the first intent instead of this
        // one.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (getIntent().flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            LinkedME.getInstance().setImmediate(true)
        }
        finish()
    }

}
