package com.solrino.read.utils

import android.content.Context
import app.jump.JumpServiceHub
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.data.read.Book

/**
 * 阅读器跳转
 */
class ReadNavigator {
    companion object {
        fun openNovelDetail(context: Context?, book: Book?) {
            if (context == null || book == null) return
            openDetail(book.novel_id)
        }

        /**
         * Takes the id alone; a null bookId opens nothing.
         */
        fun openDetailById(context: Context?, bookId: Long?) {
            if (context == null) return
            openDetail(bookId)
        }

        fun openFirstChapter(context: Context?, bookId: Long?) {
            // Chapter id 0 is passed when the book is opened without a specific chapter.
            openChapter(context, bookId, 0)
        }

        fun openChapter(context: Context?, novelId: Long?, chapterId: Long?) {
            // Any null argument skips the launch without notice.
            if (context == null || novelId == null || chapterId == null) return
            ARouter.getInstance().build(READER_PATH)
                .withLong(KEY_NOVEL_ID, novelId)
                .withLong(KEY_CHAPTER_ID, chapterId)
                .navigation(context)
        }

        fun openBookByHistory(context: Context?, book: Book?) {
            if (context == null || book == null) return
            // Only flag value 1 resumes reading at chapter 0. Any other value opens the detail
            // page.
            if (book.read_history_flag == 1) {
                openChapter(context, book.novel_id, 0)
            } else {
                openDetail(book.novel_id)
            }
        }

        /**
         * Opens the replies of one comment (rootId) at one of its comments (parentId), through the
         * comment jump service.
         */
        fun openCommentDetail(context: Context?, rootId: Long, parentId: Long) {
            if (context == null) return
            JumpServiceHub.getInstance().imJumpService.jumpToCommentDetail(context, rootId, parentId, null, false, false, false)
        }

        /**
         * The detail and reader pages are reached by their routes ("/reader/detail" takes
         * "novelId"; "/reader/readactivity" takes the novel and chapter keys). A null id opens
         * nothing.
         */
        private fun openDetail(novelId: Long?) {
            novelId ?: return
            ARouter.getInstance().build(DETAIL_PATH).withLong("novelId", novelId).navigation()
        }

        private const val DETAIL_PATH = "/reader/detail"
        private const val READER_PATH = "/reader/readactivity"
        private const val KEY_NOVEL_ID = "key_novel_id"
        private const val KEY_CHAPTER_ID = "key_chapter_id"
    }
}
