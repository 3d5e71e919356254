/*
 * Holds two shared integer constants, one and two, in a companion object.
 */
package com.solrino.sharedbox.radio

/**
 * 电台常量定义
 */
class RadioConstants {
    companion object {
        const val VALUE_ONE = 1

        const val VALUE_TWO = 2
    }
}
