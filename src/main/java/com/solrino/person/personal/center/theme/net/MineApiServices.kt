/*
 * Keeps one shared instance of each of the two service interfaces. Each is built on first access
 * through a SYNCHRONIZED lazy delegate, so concurrent first calls still create only one instance,
 * and the public getters return that instance.
 */
package com.solrino.person.personal.center.theme.net

import com.solrino.base.network.HttpClientManager

object MineApiServices {
    /**
     * Renaming the generated private getter to lazyListApi keeps it from clashing with the public
     * getListApi() function, which has the same JVM signature.
     */
    @get:JvmName("lazyListApi")
    private val listApi: BookListApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy createListApi()
    }

    @get:JvmName("lazyAccountApi")
    private val accountApi: PersonalCenterApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy createAccountApi()
    }

    private fun createListApi(): BookListApi {
        return HttpClientManager.createSecondaryService(
            BookListApi::class.java
        )
    }

    private fun createAccountApi(): PersonalCenterApi {
        return HttpClientManager.createService(
            PersonalCenterApi::class.java
        )
    }

    fun getListApi(): BookListApi {
        return listApi
    }

    fun getAccountApi(): PersonalCenterApi {
        return accountApi
    }
}
