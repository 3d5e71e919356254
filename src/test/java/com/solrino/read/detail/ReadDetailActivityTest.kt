package com.solrino.read.detail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api2.ApiClient
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.StartTest
import com.belvazo.novels.homepage.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.network.BaseResponseObserver
import app.api.model.BookResponse
import com.solrino.collect.share.SocialShareActivity
import com.solrino.router.share.SocialShareInfo
import com.solrino.read.accesory.catalog.CatalogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A book's detail as the bookshelf tab opens it: the stand-in's book, the shelf button that puts it
 * on the signed-in reader's shelf, and the chapter line that opens the catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class ReadDetailActivityTest : BackendTest() {

    companion object {
        /** Builds the next activity that the app asks Android to start, which must be of type. */
        fun <T : Activity> startNext(type: Class<T>): T {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            ShellTestSupport.await { app.peekNextStartedActivity() != null }
            val intent = app.nextStartedActivity
            assertEquals(type.name, intent?.component?.className)
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        /** Every text shown under view. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun item(list: RecyclerView, position: Int): View {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        fun openDetail(novelId: Long): ReadDetailActivity {
            ReadDetailActivity.navigate(RuntimeEnvironment.getApplication(), novelId)
            return startNext(ReadDetailActivity::class.java)
        }

        /** What the share sheet was opened to share. */
        fun shared(sheet: SocialShareActivity): SocialShareInfo =
            sheet.intent.getSerializableExtra(SocialShareActivity.SHARE_DATA_KEY) as SocialShareInfo
    }

    /** A book request without an id goes out as it is, and its answer reaches the caller. */
    @Test
    fun aBookRequestWithoutAnIdIsSent() {
        var answered = false
        ApiClient.fetchUserInfo("detail", null, object : BaseResponseObserver<BookResponse>() {
            override fun onSuccess(response: BookResponse?) { answered = true }
            override fun onErrorResult(throwable: Throwable) { answered = true }
        })
        assertTrue(ShellTestSupport.await { answered })
    }

    @Test
    fun shelfBookOpensItsDetail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navi_bottom).selectedItemId = R.id.menu_shelf
        val pager = main.findViewById<ViewPager>(R.id.vp_content)
        val shelf = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem).requireView()
        assertTrue(StartTest.awaitListItems(shelf) > 0)
        val book = item(shelf.findViewById(reader.R.id.rv_book_shelf), 0)
        val title = book.findViewById<TextView>(reader.R.id.tv_book_title).text.toString()
        book.performClick()
        val detail = startNext(ReadDetailActivity::class.java)
        assertTrue(ShellTestSupport.await { title in texts(detail.window.decorView) })
    }

    @Test
    fun addShelfPutsTheBookOnTheReadersShelfAndTakesItOff() {
        val token = ShellTestSupport.signIn()
        // seed.json: "Moonlit Harbour" (book 2) is not on the first reader's shelf.
        val detail = openDetail(2)
        val label = detail.findViewById<TextView>(reader.R.id.tv_detail_add_shelf)
        val add = detail.getString(reader.R.string.reader_add_shelf)
        val added = detail.getString(reader.R.string.reader_added_shelf)
        assertTrue(ShellTestSupport.await { label.text.toString() == add })
        fun onShelf() = "Moonlit Harbour" in ShellTestSupport.post("collect/list", "pageNo=1&pageSize=50", token).body()

        detail.findViewById<View>(reader.R.id.detail_add_shelf_click).performClick()
        assertTrue(ShellTestSupport.await { label.text.toString() == added })
        assertTrue(onShelf())

        // A second tap, after the button's half-second guard against double taps, takes it off again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        detail.findViewById<View>(reader.R.id.detail_add_shelf_click).performClick()
        assertTrue(ShellTestSupport.await { label.text.toString() == add })
        assertFalse(onShelf())
    }

    @Test
    fun shareIconOpensTheShareSheetForTheBook() {
        val detail = openDetail(2)
        assertTrue(ShellTestSupport.await { "Moonlit Harbour" in texts(detail.window.decorView) })
        // the title bar's right view holds the share icon; the reader service that ARouter's providers
        // give fetches novel/share for the book and opens the sheet
        val right = detail.findViewById<TitleBar>(reader.R.id.title_detail).rightViewGroup as ViewGroup
        right.getChildAt(right.childCount - 1).performClick()
        val sheet = startNext(SocialShareActivity::class.java)
        assertTrue(sheet.findViewById<RecyclerView>(R.id.share_recycler_view).adapter!!.itemCount > 0)
        // the title it shares and the link that its copy-link item copies
        assertEquals("Moonlit Harbour", shared(sheet).shareScene.title)
        assertTrue(shared(sheet).shortLinkBean.url.endsWith("novel_library/getNovelInfo?novel_id=2"))
    }

    @Test
    fun chapterLineOpensTheCatalogueOfTheBooksChapters() {
        val detail = openDetail(1)
        assertTrue(ShellTestSupport.await { "The Ninth Sword" in texts(detail.window.decorView) })
        detail.findViewById<View>(reader.R.id.tv_book_chapter).performClick()
        val catalog = startNext(CatalogActivity::class.java)
        // seed.json: book 1 has three chapters.
        assertEquals(3, StartTest.awaitListItems(catalog.window.decorView))
        assertTrue("Chapter 1" in texts(catalog.window.decorView))
    }
}
