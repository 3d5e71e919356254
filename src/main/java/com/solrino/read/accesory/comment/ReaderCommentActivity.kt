/*
 * Hosts one fragment, chosen at run time, for the work comment pages. start() packs the fragment's
 * class name, its argument bundle and the caller's source page into an Intent. onCreate() reads
 * them back, builds the fragment by reflection, places it in the container and keeps it in
 * currentFragment. Activity results, the back button and back key presses are then passed on to
 * that fragment.
 */
package com.solrino.read.accesory.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.BaseFragment
import com.solrino.router.RouterHub
import interfaces.HandleBackPressedInterface
import page.SourcePageProvider
import reader.R

/**
 * 作品评论页面的容器页面.
 */
class ReaderCommentActivity : BaseActivity(), SourcePageProvider {

    /**
     * Set only in onCreate when the named class builds a Fragment; it stays null otherwise, so the
     * forwarding methods below then do nothing extra.
     */
    private var currentFragment: Fragment? = null

    companion object {
        const val FRAGMENT_DATA = "fragment_data"
        const val FRAGMENT_CLASS_NAME = "fragment_class_name"

        fun start(
            context: Context, fragment: Class<*>, bundle: Bundle?
        ) {
            val intent = Intent(context, ReaderCommentActivity::class.java).apply {
                //携带来源页的信息
                (context as? SourcePageProvider)?.let {
                    putExtra("key_source_page", it.getSourcePage())
                }
                bundle?.let {
                    putExtra(FRAGMENT_DATA, it)
                }
                putExtra(FRAGMENT_CLASS_NAME, fragment.canonicalName)
                // Starting an activity from a non-Activity context, such as the application
                // context, needs a new task.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the shared activity router first and then to the hosted fragment, so both
        // see every result.
        RouterHub.serviceHub.get().activityRouter()
            .onActivityResult(requestCode, resultCode, data)
        currentFragment?.apply {
            onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // If the fragment implements the interface, it takes over back handling completely,
        // including whether the activity closes; super is then not called.
        if (getCurrentFragment() as? HandleBackPressedInterface != null) {
            getCurrentFragment()?.apply {
                (this as HandleBackPressedInterface).handleBackPressed(this@ReaderCommentActivity)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        val fragmentName: String? = intent.getStringExtra(FRAGMENT_CLASS_NAME)
        var bundle: Bundle? = intent.getBundleExtra(FRAGMENT_DATA)
        // An absent bundle becomes an empty one, so the source page key set below always has
        // somewhere to go.
        bundle = bundle ?: Bundle()
        try {
            // The class must have a no-argument constructor. Any failure to find or build it lands
            // in the catch and closes the activity. A class that builds but is not a Fragment
            // leaves the container empty without closing.
            val fClazz = fragmentName?.let { Class.forName(it).newInstance() }
            if (fClazz is Fragment) {
                val fragment = fClazz as Fragment
                currentFragment = fragment
                // The key_source_page value sent by start() is overwritten here with this
                // activity's own page id, so the fragment reports this container as its source.
                currentFragment?.apply {
                    //携带来源页的信息
                    bundle.putString("key_source_page", getCurrentPageId())
                    val fragmentManager: FragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    arguments = bundle
                    transaction.replace(R.id.rl, fragment).commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Only the down event of the back key is offered to a BaseFragment. A true from
            // handleKeyDown consumes it; otherwise the default key handling runs.
            KeyEvent.KEYCODE_BACK ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (currentFragment as? BaseFragment != null) {
                        if ((currentFragment as BaseFragment).handleKeyDown()) {
                            return true
                        }
                    }
                }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun getCurrentFragment(): Fragment? {
        currentFragment?.apply {
            return this
        }
        return null
    }
}
