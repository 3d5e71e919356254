package transform

/**
 * Which corners of a loaded image are rounded.
 */
enum class RoundedCornerType {
    ALL,
}
