/*
 * Wraps ARouter to look up IUxProvider services and to open paths, caching each provider it finds
 * in a plain HashMap with no locking. Lookups by class key the cache by the class's simple name
 * and lookups by path key it by the path, so one provider can be stored under two keys. ARouter
 * needs init before other calls.
 */
package app.router

import android.app.Application
import app.log.Logger2
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.router.ali.IUxProvider

class UxRouter {
    private val providers: HashMap<String, IUxProvider> = hashMapOf()

    /**
     * 通过类路径找寻 数据服务提供者
     * @param clazz 具体服务类的Class类
     * @return 数据服务对应的类
     */
    fun <T : IUxProvider> getProvider(clazz: Class<out T>): T? {
        providers[clazz.simpleName]?.let {
            return it as T
        }

        // Only non-null results are cached, so a failed lookup is retried on the next call.
        ARouter.getInstance().navigation(clazz)?.let {
            providers[clazz.simpleName] = it
            return it
        }
        return null
    }

    /**
     * 通过path路径找寻 数据服务提供者
     * @param path 服务的路由路径
     * @return 数据服务对应的类
     */
    fun <T : IUxProvider> getProviderByPath(path: String): T? {
        providers[path]?.let {
            return it as T
        }

        ARouter.getInstance().build(path).navigation()?.let {
            // A result that is not an IUxProvider is neither cached nor returned, and the method
            // gives null.
            if (it is IUxProvider) {
                providers[path] = it
                try {
                    return it as T
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger2.error(TAG, "byPath Type error: $e")
                }
            }
        }
        return null
    }

    /**
     * 构造路由
     * @param path
     * @return Postcard
     */
    fun buildPostcard(path: String): Postcard {
        return ARouter.getInstance().build(path)
    }

    /**
     * 应用内页面跳转
     * @param path
     */
    fun navigate(path: String) {
        buildPostcard(path).navigation()
    }

    /**
     * 对于没有走路由的服务，可以调用该方法可以完成依赖注入
     * @param thiz this
     */
    fun inject(thiz: Any?) {
        ARouter.getInstance().inject(thiz)
    }


    companion object {

        /**
         * 线程安全的懒加载单例
         */
        @get:JvmName("instance")
        val instance: UxRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UxRouter() }

        /** Kotlin callers, as Java ones, ask for the router by getInstance(). */
        @JvmStatic
        fun getInstance(): UxRouter = instance

        const val TAG = "UxRouter"

        @JvmStatic
        fun init(debug: Boolean, application: Application) {
            // Logging and debug mode are switched on before ARouter.init so that they already
            // apply during initialisation.
            if (debug) {
                ARouter.openLog();
                ARouter.openDebug();
            }
            ARouter.init(application);
        }
    }
}
