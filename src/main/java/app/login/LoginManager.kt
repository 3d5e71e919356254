/*
 * Resolves an integer login type to a handler class name, builds that handler by reflection on
 * first use and caches it per type, all inside one lazily created shared instance. Setters return
 * the same instance so configuration can be chained. Auth results reach a handler only through the
 * cache, so getLoginImpl must have run for that type first.
 */
package app.login

import android.util.Log
import app.auth.AuthCompleteListener
import okhttp3.OkHttpClient
import java.lang.reflect.Constructor

class LoginManager {
	private val loginImplNames = mapOf<Int, String>(
		5 to "com.solrino.login.qq.QQLoginImpl",
		3 to "com.solrino.login.wechat.WechatLoginImpl",
		4 to "com.solrino.login.weibo.WeiboLoginImpl",
		6 to "com.solrino.login.google.GoogleLoginImpl"
	)

	private val loginImpls = mutableMapOf<Int, ThirdLoginHandler>()
	var httpClient: OkHttpClient? = null
		private set
	private var debug = false

	private var reporter: LoginReporter? = null
	private var logger: LoginLogger? = null

	companion object {
		/**
		 * SYNCHRONIZED lazy mode creates the instance once, even when several threads access it
		 * first.
		 */
		private val holder: LoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			LoginManager()
		}

		val instance: LoginManager
			@JvmName("instance") get() = holder

		@JvmStatic
		fun getInstance(): LoginManager = holder
	}

	fun enableDebug(enable: Boolean): LoginManager {
		debug = enable
		return this
	}

	fun setLogger(logger: LoginLogger): LoginManager {
		this.logger = logger
		return this
	}

	fun setReporter(reporter: LoginReporter): LoginManager {
		this.reporter = reporter
		return this
	}

	fun setHttpClient(okHttpClient: OkHttpClient): LoginManager {
		this.httpClient = okHttpClient
		return this
	}

	fun getLoginImpl(type: Int): ThirdLoginHandler? {
		val name = loginImplNames[type]
		if (name.isNullOrEmpty()) {
			return null
		}
		var impl = loginImpls[type]
		if (impl != null) {
			return impl
		}
		// No arguments are passed, so the class needs a public no-arg constructor; a failed load
		// returns null without caching, so the next call tries again.
		impl = instantiate(name) as ThirdLoginHandler?
		if (impl != null) {
			loginImpls[type] = impl
		}
		return impl
	}

	// uses the first public constructor whose parameter count matches the arguments
	private fun instantiate(className: String, vararg args: Any): Any? {
		try {
			val cls = Class.forName(className)
			var construct: Constructor<*>? = null
			for (cr in cls.constructors) {
				if (cr.parameterTypes.size == args.size) {
					construct = cr
					break
				}
			}
			return construct?.newInstance(*args)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return null
	}

	/**
	 * An injected logger takes precedence and receives only the message, not the tag; Android's
	 * log is used only in debug mode, with a null message logged as empty.
	 */
	fun log(tag: String, msg: String?) {
		if (logger != null) {
			logger!!.log(msg)
		} else if (debug) {
			Log.i(tag, msg ?: "")
		}
	}

	fun report(success: Boolean, code: String, msg: String?, obj: Any?) {
		if (reporter != null) {
			reporter!!.report(success, code, msg, obj)
		}
	}

	/**
	 * forwards an auth result to the wechat login implementation
	 * */
	fun dispatchAuthComplete(type: Int, code: Any?) {
		when (type) {
			// only applies to wechat auth
			3 -> {
				(loginImpls[type] as? AuthCompleteListener)?.authComplete(code)
			}
		}
	}
}
