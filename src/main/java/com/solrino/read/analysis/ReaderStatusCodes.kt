/*
 * Holds two Int values, 1 and 2, as non-const companion values.
 */
package com.solrino.read.analysis

class ReaderStatusCodes {

    companion object {
        val FIRST_VALUE = 1;

        val SECOND_VALUE = 2;
    }
}
