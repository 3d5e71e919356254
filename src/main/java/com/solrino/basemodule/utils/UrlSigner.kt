package com.solrino.basemodule.utils

import com.solrino.base.utils.encrypt.CryptoUtils
import com.solrino.base.utils.encrypt.DigestUtils

object UrlSigner {

    private const val SIGN_PARAM = "sign"

    private const val QUERY_START = "?"

    private const val PARAM_SEPARATOR = "&"

    private const val EQUALS = "="

    private const val PLUS = "+"

    private const val MINUS = "-"

    private const val SLASH = "/"

    private const val UNDERSCORE = "_"


    /**
     * Appends a sign param to the url. The sign value is the digest of the secret followed by
     * the url; it is added with '&' when the url already has a query, otherwise with '?'.
     *
     * <br></br>
     * @param secret the sign secret.
     * @param url    the source full url string.
     * @return the url with the sign param, or the url itself when secret or url is null or empty.
     */
    private fun appendSign(secret: String?, url: String?): String? {
        //If either secret or url is null or empty return the url itself.
        if (secret.isNullOrEmpty() || url.isNullOrEmpty()) {
            return url
        }

        return if (url.contains(QUERY_START)) {
            val signature =DigestUtils.digest(secret + url)
            "${url}${PARAM_SEPARATOR}${SIGN_PARAM}${EQUALS}${signature}"
        } else {
            val signature: String = DigestUtils.digest(secret + url)
            "$url${QUERY_START}${SIGN_PARAM}${EQUALS}${signature}"
        }
    }

    /**
     * Builds a signed url string. First the sign param is appended with the secret. Then the url
     * is split at the first occurrence of the timestamp, the part from the timestamp on is
     * encrypted with the key, and in the result '+' is replaced with '-' and '/' with '_'.
     * Finally the first part and the encrypted part are joined to form the final url.
     *
     * <br></br>
     * @param key       the key used to encrypt the second part.
     * @param secret    the secret used for the sign param.
     * @param url       the source url.
     * @param timestamp the timestamp contained in the url.
     * @return the signed url, or the source url when an argument is missing or the timestamp is not found.
     */
    fun buildSignedUrl(key: String?, secret: String?, url: String?, timestamp: Long): String? {
        if (key.isNullOrEmpty() || secret.isNullOrEmpty() || url.isNullOrEmpty() || timestamp <= 0) {
            return url
        }

        // Both secret and url were checked above, so appendSign returns a non-null value here; the
        // elvis only narrows the type.
        val urlWithSign = appendSign(secret, url) ?: return url

        // Only the first occurrence of the timestamp digits counts, even if they also appear
        // earlier in the path. Example with timestamp 12345: "a?t=12345&sign=D" splits into "a?t="
        // and "12345&sign=D". The sign param is therefore part of the encrypted tail.
        val indexOfTimestamp = urlWithSign.indexOf(timestamp.toString())
        if (indexOfTimestamp == -1) {
            // This returns the original url, not urlWithSign, so no sign param is added either.
            return url
        }

        val firstPart = urlWithSign.substring(0, indexOfTimestamp)

        val secondPart = urlWithSign.substring(indexOfTimestamp)

        //Encrypt the second part with the given key.
        var hmacSha1: String = CryptoUtils.encrypt(secondPart, key)

        /*
         * Make the string url safe:
         * If '/' is found, replace it with '_'
         * If '+' is found, replace it with '-'
         */
        if (hmacSha1.contains(PLUS)) {
            // After the two replacements, the encrypted text takes the place of the timestamp and
            // everything after it. The plain timestamp and sign do not appear in the result.
            hmacSha1 = hmacSha1.replace(PLUS, MINUS)
        }
        if (hmacSha1.contains(SLASH)) {
            hmacSha1 = hmacSha1.replace(SLASH, UNDERSCORE)
        }

        //Now append both the parts to make the new signed url
        return "$firstPart$hmacSha1"
    }
}
