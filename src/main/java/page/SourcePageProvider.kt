package page

import com.solrino.base.baseclass.BaseView

/** A page that names itself to the pages it opens, as their source page. */
interface SourcePageProvider {

    /** This page's id: its page name. */
    fun getCurrentPageId(): String? = (this as? BaseView)?.getTrackingPageName()

    /** What a page opened from here gets as its source page. */
    fun getSourcePage(): String? = getCurrentPageId()
}
