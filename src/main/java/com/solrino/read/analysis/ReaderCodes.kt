/*
 * Holds two string codes, "101" and "105", as non-const companion values.
 */
package com.solrino.read.analysis

class ReaderCodes {

    companion object {
        val FIRST_CODE = "101"

        val SECOND_CODE = "105"
    }
}
