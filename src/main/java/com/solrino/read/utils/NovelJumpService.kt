package com.solrino.read.utils

import android.content.Context
import android.net.Uri
import app.jump.JumpServiceHub
import app.jump.NovelJumpRouter
import app.jump2.NovelRouter
import app.reader.route.ReaderRouter
import com.solrino.base.baseclass.BaseActivity
import com.solrino.data.novel.DataNovelDetailWithUserInfo
import com.solrino.read.label.BookLabelListActivity

/**
 * The novel router (JumpServiceHub.novelJumpService): a book's detail page, and the links of a label's books,
 * the home page and the rank centre. Every other call answers as app.jump2's NovelRouter does.
 */
class NovelJumpService : NovelJumpRouter by NovelRouter() {

    private val hosts = setOf("category", "home", "rank")

    override fun isSchemeSupported(scheme: String?): Boolean = scheme in hosts

    override fun handleUri(uri: Uri?, host: String?, context: Context?, source: String?): Boolean {
        if (uri == null || context == null) return true
        when (host) {
            "category" -> BookLabelListActivity.launch(context, uri.getQueryParameter("categoryid")?.toIntOrNull(), "")
            "home" -> ReaderRouter.openMain()
            // the rank centre, as the reader's rankCenter link opens it
            "rank" -> JumpServiceHub.getInstance().readerJumpService.handleUri(uri, "rankCenter", context, source)
        }
        return true
    }

    override fun jumpToNovelDetail(context: BaseActivity?, source: String?, novelData: DataNovelDetailWithUserInfo?) {
        openNovelDetail(context, source, novelData)
    }

    override fun openNovelDetail(context: Context?, source: String?, novelData: DataNovelDetailWithUserInfo?) {
        ReadNavigator.openDetailById(context, novelData?.novelId)
    }

    /** My history's and My purchases' book rows: the book's detail page. */
    override fun jumpToNovelShare(context: Context?, action: String?, data: DataNovelDetailWithUserInfo?) {
        openNovelDetail(context, action, data)
    }
}
