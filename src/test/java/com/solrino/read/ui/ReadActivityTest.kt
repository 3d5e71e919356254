package com.solrino.read.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.read.buy.ReadBookFileUtil
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.StartTest
import com.solrino.collect.share.SocialShareActivity
import com.solrino.read.accesory.catalog.CatalogActivity
import com.solrino.read.comment.ReadCommentActivity
import com.solrino.read.detail.ReadDetailActivityTest.Companion.item
import com.solrino.read.detail.ReadDetailActivityTest.Companion.openDetail
import com.solrino.read.detail.ReadDetailActivityTest.Companion.shared
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import com.solrino.read.page.ContentTextView
import com.solrino.read.page.ReadBook
import com.solrino.read.page.ReadView
import com.solrino.read.page.VerticalScrollContentTextView
import com.solrino.read.page.VerticalScrollReadView
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.widget.ReadBgSelectorView
import com.solrino.read.page.db.BookDBHelper
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.subscribe.notice.SubscribeNoticeActivity
import com.solrino.read.ui.menu.setting.lock.ReadLockScreenModeDialog
import com.solrino.read.ui.menu.setting.more.ReadSettingMoreDialog
import com.solrino.read.ui.menu.setting.turn.ReadTurnPageModeDialog
import com.solrino.read.utils.DimensionUtils
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The reader as the app opens it (the detail page's read button, or a chapter of the catalogue):
 * the stand-in's chapter text on the page, page turning into the next chapter, the reading place
 * kept, the menu's catalogue and more settings, and a paid chapter locked until it is bought with gold.
 */
@RunWith(RobolectricTestRunner::class)
class ReadActivityTest : BackendTest() {

    companion object {
        /** Builds the reader that the app just asked Android to start. */
        fun startReader(): ActivityController<ReadActivity> {
            val intent = ShellTestSupport.nextStarted()
            assertEquals(ReadActivity::class.java.name, intent?.component?.className)
            return Robolectric.buildActivity(ReadActivity::class.java, intent).setup()
        }

        /** Opens book novelId's detail page and taps its read button, in page mode pageAnim. */
        fun openReader(novelId: Long, title: String, pageAnim: Int): ActivityController<ReadActivity> {
            ReadBookConfig.pageAnim = pageAnim
            val detail = openDetail(novelId)
            assertTrue(ShellTestSupport.await { title in texts(detail.window.decorView) })
            detail.findViewById<View>(reader.R.id.tv_detail_read_now).performClick()
            return startReader()
        }

        /** The text of the page that the horizontal reader shows. */
        fun shownText(activity: ReadActivity): String =
            activity.findViewById<ContentTextView>(reader.R.id.content_text_view)?.curVisiblePage?.text ?: ""

        /** What the horizontal reader's header shows: the book's title over a chapter's first page. */
        fun header(activity: ReadActivity): List<String> =
            texts(activity.findViewById(reader.R.id.top_view_horizontal))

        /** The first list under view that holds items. */
        fun list(view: View): RecyclerView? = when (view) {
            is RecyclerView -> view.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
            else -> null
        }

        /** A tap at x on the horizontal reader: the right third turns on, the left back. */
        fun tap(activity: ReadActivity, x: Float) {
            val view = activity.findViewById<ReadView>(reader.R.id.read_view_horizontal_root)
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 300f, 0))
            ShellTestSupport.settle()
        }

        /** Turns pages to the right until chapter index chapterIndex shows (at most 20 taps). */
        fun turnToChapter(activity: ReadActivity, chapterIndex: Int) {
            repeat(20) { if (ReadBook.durChapterIndex < chapterIndex) tap(activity, 300f) }
        }
    }

    /**
     * Opens the book's reader in page mode and waits for its first page: the title in the header over
     * text. ReadBook outlives each reader (the last test's chapter and place stay in it until this book
     * opens), so a test waits, as a reader would, for this book's own page.
     */
    private fun openAt(novelId: Long, title: String, text: String): ActivityController<ReadActivity> {
        val read = openReader(novelId, title, 2)
        assertTrue(ShellTestSupport.await { title in header(read.get()) && text in shownText(read.get()) })
        return read
    }

    @Test
    fun readButtonShowsTheFirstChaptersText() {
        // seed.json: book 1's first chapter starts "By morning the river had risen".
        val read = openReader(1, "The Ninth Sword", 3).get()
        val scroll = read.findViewById<VerticalScrollReadView>(reader.R.id.read_view_vertical_root)
        val pages = scroll.findViewById<RecyclerView>(reader.R.id.rv_page)
        // The page at the list's top, where the reader looks, holds the text, not the loading sign.
        assertTrue(ShellTestSupport.await {
            val top = pages.getChildAt(0)
            top != null && top.findViewById<View>(reader.R.id.tv_read_loading)?.isShown != true &&
                scroll.getList()?.getOrNull(pages.getChildAdapterPosition(top))?.page?.text?.contains("By morning the river") == true
        })
    }

    /** With native graphics, so that the lines have widths. The lines' texts are caught as the view draws them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scrollingStartsTheFirstLineAtTheLeftMargin() {
        val read = openReader(1, "The Ninth Sword", 3).get()
        val pages = read.findViewById<VerticalScrollReadView>(reader.R.id.read_view_vertical_root).findViewById<RecyclerView>(reader.R.id.rv_page)
        fun content() = pages.getChildAt(0)?.findViewById<VerticalScrollContentTextView>(reader.R.id.scroll_content_view)
        val lines = ArrayList<Pair<Float, Float>>()
        val canvas = object : Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { lines.add(x to paint.measureText(text)) }
        }
        assertTrue(ShellTestSupport.await { content()?.isShown == true && lines.also { it.clear(); content()!!.draw(canvas) }.isNotEmpty() })
        val (x, width) = lines.first()
        assertTrue(width > 0f)
        assertEquals(DimensionUtils.dpToPx(ReadBookConfig.paddingLeft.toFloat()), x, 0.5f)
        // The right margin stays as wide as set.
        assertTrue(lines.all { it.first + it.second <= content()!!.width - DimensionUtils.dpToPx(ReadBookConfig.paddingRight.toFloat()) + 0.5f })
    }

    @Test
    fun turningPagesGoesOnIntoTheNextChapter() {
        val read = openAt(1, "The Ninth Sword", "By morning the river").get()
        turnToChapter(read, 1)
        // seed.json: only book 1's second chapter has the bell that nobody looks up at.
        assertTrue(ShellTestSupport.await { "Nobody in the street looked up" in shownText(read) })
        assertEquals(1, ReadBook.durChapterIndex)
    }

    /** With native graphics, as text has no font metrics under the legacy mode, so that a chapter outgrows the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scrollingGoesOnIntoTheNextChapter() {
        val read = openReader(1, "The Ninth Sword", 3).get()
        val scroll = read.findViewById<VerticalScrollReadView>(reader.R.id.read_view_vertical_root)
        fun shows(text: String) = scroll.getList()?.any { it.page?.text?.contains(text) == true } == true
        assertTrue(ShellTestSupport.await { shows("By morning the river") && ReadBook.durChapterIndex == 0 })
        val pages = scroll.findViewById<RecyclerView>(reader.R.id.rv_page)
        // A reader flings the list up, a screen at a time, until the second chapter is at the top.
        assertTrue(ShellTestSupport.await {
            ReadBook.durChapterIndex == 1 || false.also { if (pages.scrollState == RecyclerView.SCROLL_STATE_IDLE) pages.smoothScrollBy(0, 400) }
        })
        // seed.json: only book 1's second chapter has the bell that nobody looks up at.
        assertTrue(ShellTestSupport.await { shows("Nobody in the street looked up") })
    }

    @Test
    fun theReadingPlaceIsKeptAndOpensAgain() {
        // seed.json: book 2's first chapter opens on a lamp in a window; only its second tells of low voices.
        val first = openAt(2, "Moonlit Harbour", "A lamp flickered")
        turnToChapter(first.get(), 1)
        assertTrue(ShellTestSupport.await { "They spoke in low voices" in shownText(first.get()) })
        first.pause().stop().destroy()
        // seed.json: book 2's second chapter is 50005.
        assertTrue(ShellTestSupport.await { BookDBHelper.queryRecordById("2")?.chapterId == 50005L })
        val again = openReader(2, "Moonlit Harbour", 2).get()
        assertTrue(ShellTestSupport.await { "They spoke in low voices" in shownText(again) })
        assertEquals(1, ReadBook.durChapterIndex)
    }

    @Test
    fun theMenusCatalogueOpensAnotherChapter() {
        val read = openAt(1, "The Ninth Sword", "By morning the river")
        // A tap in the middle third shows the menu.
        tap(read.get(), 160f)
        val catalogue = read.get().findViewById<View>(reader.R.id.tv_catalogue)
        assertTrue(ShellTestSupport.await { catalogue.isShown })
        catalogue.performClick()
        val catalog = startNext(CatalogActivity::class.java)
        // seed.json: book 1 has three chapters; the third is tapped.
        assertEquals(3, StartTest.awaitListItems(catalog.window.decorView))
        val row = item(list(catalog.window.decorView)!!, 2)
        assertTrue("Chapter 3" in texts(row))
        row.performClick()
        read.newIntent(ShellTestSupport.nextStarted())
        assertTrue(ShellTestSupport.await { "Chapter 3" in shownText(read.get()) })
        assertEquals(2, ReadBook.durChapterIndex)
    }

    /** The background colours of the horizontal reader's pages. */
    private fun pageColours(activity: ReadActivity): List<Int> {
        val colours = ArrayList<Int>()
        fun walk(view: View) {
            if (view.id == reader.R.id.bg_page_view) (view.background as? ColorDrawable)?.let { colours.add(it.color) }
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.findViewById(reader.R.id.read_view_horizontal_root))
        return colours
    }

    /** The height of the first line of chapter text on the page that the horizontal reader shows. */
    private fun lineHeight(activity: ReadActivity): Float =
        activity.findViewById<ContentTextView>(reader.R.id.content_text_view)?.curVisiblePage?.lines
            ?.firstOrNull { !it.isTitle }?.let { it.lineBottom - it.lineTop } ?: 0f

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSettingPanelsPlusEnlargesTheText() {
        ReadBookConfig.textSize = 20
        val read = openAt(1, "The Ninth Sword", "By morning the river").get()
        val before = lineHeight(read)
        assertTrue(before > 0f)
        tap(read, 160f)
        read.findViewById<View>(reader.R.id.tv_setting).performClick()
        read.findViewById<View>(reader.R.id.tv_text_size_add).performClick()
        assertTrue("size ${ReadBookConfig.textSize}, line $before -> ${lineHeight(read)}, page ${shownText(read).take(30)}",
            ShellTestSupport.await { "By morning the river" in shownText(read) && lineHeight(read) > before })
    }

    @Test
    fun theSettingPanelsSwatchColoursThePage() {
        ReadBookConfig.theme = 0
        val read = openAt(1, "The Ninth Sword", "By morning the river").get()
        tap(read, 160f)
        read.findViewById<View>(reader.R.id.tv_setting).performClick()
        // The second swatch is the green page.
        val green = read.getColor(reader.R.color.reader_color_bg_green)
        assertFalse(green in pageColours(read))
        read.findViewById<ReadBgSelectorView>(reader.R.id.bg_selector_view).getChildAt(1).performClick()
        assertTrue(ShellTestSupport.await { green in pageColours(read) })
        ReadBookConfig.theme = 0
    }

    @Test
    fun theTurnModeDialogSwitchesTheReaderToScrolling() {
        val read = openAt(1, "The Ninth Sword", "By morning the river").get()
        tap(read, 160f)
        read.findViewById<View>(reader.R.id.tv_setting).performClick()
        read.findViewById<View>(reader.R.id.tv_page_turn_style).performClick()
        fun dialog() = read.supportFragmentManager.findFragmentByTag(ReadTurnPageModeDialog.TAG)?.view
        assertTrue(ShellTestSupport.await { dialog()?.findViewById<View>(reader.R.id.tv_vertical_scrolling)?.isShown == true })
        dialog()!!.findViewById<View>(reader.R.id.tv_vertical_scrolling).performClick()
        assertEquals(3, ReadBookConfig.pageAnim)
        val scroll = read.findViewById<VerticalScrollReadView>(reader.R.id.read_view_vertical_root)
        assertTrue(ShellTestSupport.await {
            scroll.isShown && scroll.getList()?.any { it.page?.text?.contains("By morning the river") == true } == true
        })
    }

    @Test
    fun theMenusCommentButtonListsTheChaptersCommentsAndPostsOne() {
        val token = ShellTestSupport.signIn()
        val read = openAt(1, "The Ninth Sword", "By morning the river")
        tap(read.get(), 160f)
        val comment = read.get().findViewById<View>(reader.R.id.tv_chapter_comment)
        assertTrue(ShellTestSupport.await { comment.isShown })
        comment.performClick()
        val activity = startNext(ReadCommentActivity::class.java)
        val page = activity.window.decorView
        // seed.json: one comment on book 1's first chapter (50001); the book's own comments are not the chapter's.
        assertTrue(ShellTestSupport.await { "What a flood to open the story with." in texts(page) })
        assertFalse("Waiting for the next chapter!" in texts(page))

        // The new-comment bar opens the input; what is sent lists under the chapter, here and in the store.
        activity.findViewById<View>(reader.R.id.tv_new_comment).performClick()
        fun input() = ShellTestSupport.fragments(activity.supportFragmentManager)
            .firstNotNullOfOrNull { it.view?.findViewById<TextView>(com.belvazo.novels.R.id.et_common_comment_input) }
        assertTrue(ShellTestSupport.await { input() != null })
        input()!!.text = "The flood chapter hooked me."
        (input()!!.rootView).findViewById<View>(com.belvazo.novels.R.id.tv_comment_send).performClick()
        assertTrue(ShellTestSupport.await { "The flood chapter hooked me." in texts(page) })
        assertTrue("The flood chapter hooked me." in ShellTestSupport.post("comment/list", "rootId=1&parentId=50001", token).body())
    }

    @Test
    fun theMenusMoreButtonOpensTheShareSheetForTheBook() {
        val read = openAt(1, "The Ninth Sword", "By morning the river").get()
        tap(read, 160f)
        val more = read.findViewById<View>(reader.R.id.toolbar_more)
        assertTrue(ShellTestSupport.await { more.isShown })
        more.performClick()
        // the reader service (found through ARouter's providers) fetches novel/share and opens the sheet
        val info = shared(startNext(SocialShareActivity::class.java))
        assertEquals("The Ninth Sword", info.shareScene.title)
        assertTrue(info.shortLinkBean.url.endsWith("novel_library/getNovelInfo?novel_id=1"))
    }

    @Test
    fun moreSettingsUnlockTheNextChapterByItselfAndKeepTheScreenOn() {
        val token = ShellTestSupport.signIn()
        fun autoBooks() = ShellTestSupport.post("user/novelAutoSubList", "offset=0", token).body()
        ReadBookConfig.pageAnim = 2
        // seed.json: book 3 is sold by the chapter; its first chapter is free.
        ReadActivity.start(RuntimeEnvironment.getApplication(), 3L, 50007L)
        val read = startReader().get()
        assertTrue(ShellTestSupport.await { "City of Quiet Engines" in header(read) && "The old clock" in shownText(read) })
        tap(read, 160f)
        read.findViewById<View>(reader.R.id.tv_setting).performClick()
        read.findViewById<View>(reader.R.id.tv_more_setting).performClick()
        fun more() = read.supportFragmentManager.findFragmentByTag(ReadSettingMoreDialog.TAG)?.view
        assertTrue(ShellTestSupport.await { more()?.findViewById<View>(reader.R.id.iv_auto_unlock_next_chapter)?.isShown == true })
        assertFalse("City of Quiet Engines" in autoBooks())
        more()!!.findViewById<View>(reader.R.id.iv_auto_unlock_next_chapter).performClick()
        assertTrue(ShellTestSupport.await { "City of Quiet Engines" in autoBooks() })

        more()!!.findViewById<View>(reader.R.id.tv_lock_screen_mode).performClick()
        fun lock() = read.supportFragmentManager.fragments.filterIsInstance<ReadLockScreenModeDialog>().firstOrNull()?.view
        assertTrue(ShellTestSupport.await { lock()?.findViewById<View>(reader.R.id.tv_keep_screen_on)?.isShown == true })
        lock()!!.findViewById<View>(reader.R.id.tv_keep_screen_on).performClick()
        assertTrue(lock()!!.findViewById<View>(reader.R.id.tv_keep_screen_on).isSelected)
        assertFalse(lock()!!.findViewById<View>(reader.R.id.tv_follow_system).isSelected)
    }

    @Test
    fun aPaidChapterStaysLockedUntilItIsBoughtWithGold() {
        ShellTestSupport.signIn()
        ReadBookConfig.pageAnim = 2
        // seed.json: chapter 3 of book 3 (50009) costs 20 gold; the reader holds 120.
        ReadActivity.start(RuntimeEnvironment.getApplication(), 3L, 50009L)
        val read = startReader().get()
        assertTrue(ShellTestSupport.await { read.findViewById<View>(reader.R.id.btn_buy)?.isShown == true })
        assertFalse("They spoke in low voices" in shownText(read))
        read.findViewById<View>(reader.R.id.btn_buy).performClick()
        assertTrue(ShellTestSupport.await { "They spoke in low voices" in shownText(read) })
        assertFalse(read.findViewById<View>(reader.R.id.btn_buy).isShown)
    }

    @Test
    fun aPaidChaptersNoteOpensTheSubscriptionNotice() {
        ShellTestSupport.signIn()
        ReadBookConfig.pageAnim = 2
        // seed.json: chapter 3 of book 3 (50009) is paid, and the store holds the notice (protocol/conf).
        ReadActivity.start(RuntimeEnvironment.getApplication(), 3L, 50009L)
        val read = startReader().get()
        assertTrue(ShellTestSupport.await { read.findViewById<View>(reader.R.id.tv_auto_subscribe_hint)?.isShown == true })
        read.findViewById<View>(reader.R.id.tv_auto_subscribe_hint).performClick()
        val notice = startNext(SubscribeNoticeActivity::class.java)
        assertEquals("A bought chapter stays yours. Gold pays for chapters; members pay half.",
            notice.findViewById<TextView>(reader.R.id.tv_subscribe_notice).text.toString())
    }

    @Test
    fun closingTheReaderTrimsTheChapterCacheByOnlyWhatIsNeeded() {
        ShellTestSupport.signIn()
        val read = openAt(1, "The Ninth Sword", "By morning the river")
        // Six cached chapters of 20M each, cached one after another: 120M is over the 100M limit,
        // and the three oldest free the 50M that the trim wants.
        val files = (1..6).map { n ->
            val chapter = BookChapter(novel_title = "The Ninth Sword", content_url = "cached-$n")
            SystemClock.sleep(10)
            BookDBHelper.cacheChapter(chapter)
            File(ReadBookFileUtil.getChapterCachePath(chapter)).apply {
                parentFile!!.mkdirs()
                RandomAccessFile(this, "rw").use { it.setLength(20L * 1024 * 1024) }
            }
        }
        // The daily check runs when a signed-in reader leaves the book.
        read.get().finish()
        assertTrue(ShellTestSupport.await { !files[2].exists() })
        ShellTestSupport.settle()
        assertEquals(listOf(false, false, false, true, true, true), files.map { it.exists() })
    }

    @Test
    fun aChapterRefreshedFromTheServerTakesItsLastChapterFlag() {
        // The reader refreshes a loaded chapter with the chapter info the server answers, as
        // ChapterInfoCallback does; a chapter published since then makes the once last one not last.
        val chapter = BookChapter(chapter_id = 50009, is_last_chapter = 1)
        assertFalse(chapter.hasNextChapter())
        chapter.updateChapterInfo(BookChapter(chapter_id = 50009, is_last_chapter = 0))
        assertTrue(chapter.hasNextChapter())
    }
}
