package data.source

/**
 * One set of a skin's resources: its data by worn resource id, its default, and whether a
 * resource id has usable files.
 */
abstract class DataSource {

    abstract fun isValid(resourceId: Long): Boolean

    abstract fun getData(): Any?

    abstract fun getDataById(resourceId: Long): Any?

    abstract fun getDefault(): Any?
}
