/*
 * Declares a file-private config entry point that takes a builder lambda receiving a ConfigScope.
 */
package dsl

import kotlin.SinceKotlin

@SinceKotlin("1.3")
private fun config(builder: (ConfigScope) -> Unit) {
}
