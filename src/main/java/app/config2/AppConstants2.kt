/*
 * Compile-time constants: an enabled flag, and a default level equal to the maximum level of nine.
 */
package app.config2

/**
 * 应用常量
 */
class AppConstants2 {
    companion object {
        const val ENABLED = true
        const val MAX_LEVEL = 9
        const val DEFAULT_LEVEL = 9
    }
}
