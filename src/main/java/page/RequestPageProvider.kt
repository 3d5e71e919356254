package page

/** A view that names the page its requests are made from. */
interface RequestPageProvider {
    fun getRequestPage(): String
}
