/*
 * Holds route path strings used with the ARouter-based router.
 */
package app.router

class RouterPaths {
    companion object {
        const val MAKEFACE_MAIN_PATH = "/makeface/main"
        const val VIRTUAL_MODEL_SERVICE_PATH = "/virtualModel/service"
    }

}
