package com.solrino.read.page

import com.solrino.read.page.db.BookDBHelper
import com.solrino.read.page.entities.TextChapter
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.page.provider.ReadPageProvider
import com.solrino.read.page.provider.ReadPageProviders
import app.read.buy.ReadBookFileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ReadBook {
    class LoadContent(private val chapter: BookChapter, private val upContent: Boolean, private val upChapterList: Boolean) {
        suspend fun invoke(scope: CoroutineScope) {
            //如果文件存在读取io缓存内容
            val fileContent = ReadBookFileUtil.readChapter(chapter)
            // Null and empty file content both take the download path.
            if (fileContent.isNullOrEmpty()) {
                //进入下载流程
                logDebug("load chapter content cache file is empty,go to download")
                //调用章节下载
                startChapterLoad(chapter, upContent,upChapterList)
            } else {
                logDebug("load chapter content cache file is exited,go to io reader")
                //调用章节缓存
                saveChapterContent(chapter, fileContent, upContent,upChapterList)
                //将这条记录插入数据库
                BookDBHelper.cacheChapter(chapter)
            }
        }
    }

    class DownloadContent(private val chapter: BookChapter, private val upContent: Boolean, private val upChapterList: Boolean) {
        suspend fun invoke(scope: CoroutineScope, fileContent : String) {
            // An empty download counts as a failure and is never saved or recorded in the
            // database.
            val isLoaded = fileContent.isNotEmpty()
            if (isLoaded) {
                //下载并缓存章节
                saveChapterContent(chapter, fileContent, upContent,upChapterList)
                //将这条记录插入数据库
                BookDBHelper.cacheChapter(chapter)
            } else {
                // The message and the error chapter are handled on the main thread.
                withContext(Dispatchers.Main) {
                    logMessage("\u7ae0\u8282\u4e0b\u8f7d\u5931\u8d25")
                    //构建错误章节内容
                    buildErrorChapterContent(chapter, upContent,upChapterList)
                }
                logDebug("download chapter content is empty,please check download code")
            }
        }
    }

    class DownloadFinishedCallback(val finishedCallback: (() -> Unit)?) {
        suspend fun invoke(scope: CoroutineScope) {
            // With a null callback, finishing does nothing.
            finishedCallback?.invoke()
        }
    }

    class DownloadCancel() {
        suspend fun invoke(scope: CoroutineScope) {
            logDebug("cancel download chapter content")
        }
    }

    class DownloadError() {
        suspend fun invoke(scope: CoroutineScope,ex: Throwable) {
            logMessage("\u7ae0\u8282\u4e0b\u8f7d\u5931\u8d25")
            logDebug("download chapter content error:${ex.message}")
        }
    }

    class BuildErrorChapterContent(private val chapter: BookChapter, private val upContent: Boolean, private val upChapterList: Boolean) {
        suspend fun invoke(scope: CoroutineScope) {
            val novelFileName = chapter.novel_title
            val requestFileName = chapter.novel_id.toString()
            // The provider is looked up by the novel title and the id as text.
            val provider = ReadPageProviders.get(novelFileName,requestFileName)
            val bookContent = provider.getContent(chapter,"error", false)
            // With no book loaded, no error chapter is built.
            ReadBook.book?.let {
                //构建虚拟的TextChapter内容
                val virtualTextChapter: TextChapter = ReadPageProvider.buildVirtualTextChapter(it, chapter, bookContent, chapterSize)
                withContext(Dispatchers.Main) {
                    // Checked on the main thread, just before the chapter is placed, so nothing is
                    // shown once reading is disabled.
                    if (!isReadEnabled()) return@withContext
                    // Only neighbours of the current chapter are placed. For example, index 5 with
                    // durChapterIndex 4 gives offset 1, the next slot; any other offset is
                    // dropped.
                    when (val offset = chapter.index - durChapterIndex) {
                        -1 -> {
                            setPrevTextChapter(virtualTextChapter)
                            if(upContent) callback?.updateContent(offset, upChapterList)
                        }
                        0 -> {
                            setCurTextChapter(virtualTextChapter)
                            if(upContent) callback?.updateContent(offset, upChapterList)
                            // Only the current chapter resets its position; prev and next keep
                            // theirs.
                            resetCurrentChapter()
                        }
                        1 -> {
                            setNextTextChapter(virtualTextChapter)
                            if(upContent) callback?.updateContent(offset, upChapterList)
                        }
                    }
                }
            }
        }
    }

    class GetContent(private val chapter: BookChapter) {
        suspend fun invoke(scope: CoroutineScope): String? {
            return getContent(chapter)
        }
    }

    class ClearReadCache() {
        suspend fun invoke(scope: CoroutineScope)  {
            //清理数据库缓存
            BookDBHelper.clearAllCache()
            ReadBookFileUtil.clearCache();
        }
    }

    class IsContentCached(private val chapter: BookChapter,private val fileContent: String) {
        suspend fun invoke(scope: CoroutineScope): Boolean {
           // This writes the content to the file cache and returns whatever saveChapter reports.
           return ReadBookFileUtil.saveChapter(chapter, fileContent);
        }

    }

}
