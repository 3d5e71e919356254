/*
 * Moves a chat input bar above the soft keyboard and pads a list's bottom by the same amount,
 * driven by window insets. The constructor registers an insets listener on a host view, by default
 * the input's root view or else the input itself, then asks for an insets pass so the first
 * adjustment runs without waiting for a change. Each dispatch recomputes the keyboard offset and
 * reapplies translation and padding from scratch. release detaches the listener. If the host is
 * null, nothing is registered.
 */
package com.solrino.im.utils

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.solrino.im.view.ChatInputLayout
import logging.Logger2

class ChatKeyBoardHelper(
    val activity: Activity?,
    val inputLayout: ChatInputLayout?,
    val listView: View?,
    private val hostView: View? = inputLayout?.rootView ?: inputLayout
) {
    /**
     * Starts at Int.MIN_VALUE so the first computed offset, which is never negative, always
     * differs and gets logged; it only gates logging.
     */
    private var lastKeyboardOffset: Int = Int.MIN_VALUE
    /**
     * Read once at construction, so padding is always base plus offset and repeated insets never
     * stack: base 16 with offset 780 gives 796, and back to 16 when the keyboard hides.
     */
    private var basePaddingBottom: Int = listView?.paddingBottom ?: 0

    companion object {
        private const val TAG = "ChatKeyBoardHelper"
    }

    init {
        hostView?.let { view ->
            Logger2.log(TAG, "init host=${view::class.java.simpleName}, inputNull=${inputLayout == null}, listNull=${listView == null}")
            // Returns the insets unchanged, so they are not consumed and still reach other views.
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                adjustForKeyboard(insets)
                insets
            }
            // Forces an insets dispatch now, so a keyboard that is already open is handled at
            // once.
            ViewCompat.requestApplyInsets(view)
        } ?: Logger2.log(TAG,"init host=null inputNull=${inputLayout == null}, listNull=${listView == null}")
    }

    // Lifts the input above the keyboard and pads the list by the same offset
    private fun adjustForKeyboard(insets: WindowInsetsCompat) {
        val input = inputLayout ?: run {
            Logger2.log(TAG,"adjust abort inputNull=${inputLayout == null}, listNull=${listView == null}")
            return
        }
        val list = listView ?: run {
            Logger2.log(TAG,"adjust abort inputNull=${inputLayout == null}, listNull=${listView == null}")
            return
        }
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // The offset is the IME inset above the navigation bar inset. Example: imeBottom 900 and
        // navBottom 120 give 780; with the keyboard hidden, 0 minus 120 is clamped to 0.
        val keyboardOffset = (imeBottom - navBottom).coerceAtLeast(0)

        // Translation moves the input visually without a relayout; the negative value shifts it up
        // by the offset.
        input.translationY = -keyboardOffset.toFloat()
        list.setPadding(
            list.paddingLeft,
            list.paddingTop,
            list.paddingRight,
            basePaddingBottom + keyboardOffset
        )

        if (lastKeyboardOffset != keyboardOffset) {
            Logger2.log(TAG,"keyboardOffset change imeVisible=${insets.isVisible(WindowInsetsCompat.Type.ime())}, imeBottom=$imeBottom, navBottom=$navBottom, keyboardOffset=$keyboardOffset, inputHeight=${input.height}, listHeight=${list.height}")
            lastKeyboardOffset = keyboardOffset
        }
    }

    /**
     * After this, inset changes no longer adjust the views; the last translation and padding stay
     * as they were.
     */
    fun release() {
        hostView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
            Logger2.log(TAG,"release host=${it::class.java.simpleName}")
        }
    }
}
