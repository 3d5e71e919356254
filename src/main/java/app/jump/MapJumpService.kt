package app.jump

/**
 * The map module's main page, which the publish entrance opens.
 */
interface MapJumpService {
    fun toMainActivity()
}
