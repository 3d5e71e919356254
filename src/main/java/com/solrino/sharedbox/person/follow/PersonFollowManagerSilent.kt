/*
 * Singleton subclass whose shouldShowDialog returns false, so showCancelFollowDialog always sends
 * the request at once without a dialog. The instance is created when SingletonHolder is first
 * accessed.
 */
package com.solrino.sharedbox.person.follow

class PersonFollowManagerSilent private constructor(): PersonFollowManagerImpl() {

    companion object {

        @JvmStatic
        fun getInstance(): PersonFollowManagerSilent {
            return SingletonHolder.getInstance()
        }
    }

    private object SingletonHolder {
        private val instance = PersonFollowManagerSilent()
        fun getInstance() : PersonFollowManagerSilent{
            return instance
        }
    }

    override fun shouldShowDialog(): Boolean {
        return false
    }
}
