/*
 * Holds an input stream together with a boolean flag named hasHeader.
 */
package secure.io

import java.io.InputStream

data class PayloadStreamResult(val inputStream: InputStream, val hasHeader: Boolean)
