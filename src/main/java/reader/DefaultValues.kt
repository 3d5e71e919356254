package reader

/**
 * The reader's layout defaults for a first run: no extra space between characters, and lines
 * justified to the full width.
 */
object DefaultValues {
    const val wordSpacing: Int = 0
    const val textFullJustify: Boolean = true
}
