/*
 * Decides whether a source code string is allowed. The sixteen codes in the first branch return
 * false, and every other string returns true, so the second listed group behaves the same as any
 * unlisted code.
 */
package com.solrino.person.utils

class SourceCodeChecker {

    // Source codes listed in the first branch are not allowed
    fun isAllowedSource(from: String): Boolean = when (from) {
        "100",
        "108",
        "109",
        "110",
        "111",
        "112",
        "113",
        "114",
        "115",
        "116",
        "117",
        "118",
        "123",
        "124",
        "125",
        "127" -> false

        "102",
        "103",
        "105",
        "106",
        "107",
        "122",
        "136",
        "10000" -> true

        else -> true
    }
}
