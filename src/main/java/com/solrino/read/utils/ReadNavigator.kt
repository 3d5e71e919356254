package com.solrino.read.utils

import android.content.Context
import com.solrino.data.read.Book
import com.solrino.read.detail.ReadDetailActivity
import com.solrino.read.ui.ReadActivity

/**
 * 阅读器跳转
 */
class ReadNavigator {
    companion object {
        fun openNovelDetail(context: Context?, book: Book?) {
            if (context == null || book == null) return
            ReadDetailActivity.launcher.start(context, book.novel_id)
        }

        /**
         * Unlike openNovelDetail, a null bookId is passed through to the launcher.
         */
        fun openDetailById(context: Context?, bookId: Long?) {
            if (context == null) return
            ReadDetailActivity.launcher.start(context, bookId)
        }

        fun openFirstChapter(context: Context?, bookId: Long?) {
            // Chapter id 0 is passed when the book is opened without a specific chapter.
            openChapter(context, bookId, 0)
        }

        fun openChapter(context: Context?, novelId: Long?, chapterId: Long?) {
            // Any null argument skips the launch without notice.
            if (context == null || novelId == null || chapterId == null) return
            ReadActivity.LAUNCHER.start(context, novelId, chapterId)
        }

        fun openBookByHistory(context: Context?, book: Book?) {
            if (context == null || book == null) return
            // Only flag value 1 resumes reading at chapter 0. Any other value opens the detail
            // page.
            if (book.read_history_flag == 1) {
                openChapter(context, book.novel_id, 0)
            } else {
                ReadDetailActivity.launcher.start(context, book.novel_id)
            }
        }
    }
}
