/*
 * Binds search result adapters and row views to built or fetched data under Robolectric, then
 * checks what the rows show, which activities they start and which analytics events they log. rows
 * puts an adapter in a RecyclerView inside a fresh SearchHost, adds the items and lays the list
 * out tall enough for every row to get a child view. shown does the same for a single view.
 * reported scans ShadowLog for lines under the "Analytics" tag, and opened reads the next activity
 * the host started. Several expectations come from SearchHost's fixed answers rather than from
 * what each adapter was given.
 */
package com.solrino.collect.search.item

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.collect.search.data.DataSearchResult
import com.solrino.collect.search.item.book.BookListItemView
import com.solrino.collect.search.item.book.SearchResultAdapter
import com.solrino.collect.dynamic.flow.view.bindview.BindGoodView
import com.solrino.collect.dynamic.flow.view.bindview.BindPoiView
import com.solrino.collect.dynamic.flow.view.bindview.BindRadioView
import com.solrino.collect.dynamic.flow.view.bindview.DynamicBindView
import com.solrino.collect.search.data.DataSearchBestPlayLetBean
import com.solrino.collect.search.data.DataSearchItem
import com.solrino.collect.search.item.best.SearchBestPlayLetView
import com.solrino.collect.search.item.best.SearchBookAdapter
import com.solrino.collect.search.item.best.SearchPlayletAdapter
import com.solrino.collect.search.item.post.SearchPostAdapter
import com.solrino.collect.search.item.post.SearchPostDramaView
import com.solrino.collect.search.item.virtual.SearchVirtualBoyFriendView
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.data.read.Book
import com.solrino.unitydata.DataBindParentResp
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataBindType
import com.solrino.unitydata.DataGoodsProductResp
import com.solrino.unitydata.TimelineItemResp
import com.solrino.collect.search.item.best.SearchRadioDramaAdapter
import com.solrino.collect.search.item.live.PersonSearchLiveAdapter
import com.solrino.collect.search.item.playlet.SearchPlayLetAdapter
import com.solrino.collect.search.item.radio.PersonSearchAlbumItem
import com.solrino.collect.search.item.radio.SearchRadioItemAdapter
import com.solrino.collect.search.item.radio.SearchRadioMixedAdapter
import com.solrino.collect.search.item.user.PersonSearchUserView
import com.solrino.collect.search.item.shops.SearchShopAdapter
import com.solrino.collect.search.item.user.UserSearchAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import res.R
import searchpage.SearchView

/**
 * The search result rows of collect.search.item, as the search pages' adapters bind them. The page
 * that holds them (collect.search.main.SearchActivity) is opened by nothing, so the adapters run in
 * a host that is a search page to them (it answers the search word and type).
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultRowsTest : BackendTest() {

    /** A page that hosts result rows, as the search page does: it answers the word and type searched. */
    class SearchHost : Activity(), SearchView {
        /**
         * Holds the last index passed to switchToTab, and -1 until one is.
         */
        var tab = -1
        /**
         * Rows that ask their hosting page for the word get "sword". That is why reports expect
         * search_word=sword even where the adapter was set up with "night" or "reading".
         */
        override fun getSearchWord() = "sword"
        /**
         * The live row's report expects search_type=2, which comes from this answer.
         */
        override fun getSearchType() = "2"
        override fun switchToTab(tab: Int) {
            this.tab = tab
        }
    }

    /**
     * Generic over the item type, so each test passes its own model list. The RecyclerView is
     * created with the SearchHost as its context, which lets row views reach the SearchView
     * answers through it.
     */
    private fun <T> rows(adapter: BaseListAdapter<T>, items: List<T>): Pair<SearchHost, RecyclerView> {
        val host = Robolectric.buildActivity(SearchHost::class.java).setup().get()
        val list = RecyclerView(host)
        list.layoutManager = LinearLayoutManager(host)
        // The adapter is attached before addAllItems, so the list already observes it when the
        // items arrive.
        list.adapter = adapter
        host.setContentView(list)
        adapter.addAllItems(items)
        // A RecyclerView creates no child views without a measure and layout pass, so getChildAt
        // would return null. At 1080 by 6000 exact, every row in these tests is bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // The host is returned too, so tests can read its strings and the activities it started.
        return host to list
    }

    /**
     * One overload takes a JsonElement already taken from a response's data; the other takes a
     * JSON literal. Both give a DataSearchResp.
     */
    private fun item(json: JsonElement): DataSearchResp = Gson().fromJson(json, DataSearchResp::class.java)

    private fun item(json: String): DataSearchResp = Gson().fromJson(json, DataSearchResp::class.java)

    /**
     * A line matches when its message starts with "consume/", the event and a space, and contains
     * every given fragment as a substring, in any order. For example, reported("goods_click",
     * "goodsid=71") needs a message starting "consume/goods_click " that contains "goodsid=71".
     */
    private fun reported(event: String, vararg values: String) = ShadowLog.getLogsForTag("Analytics").any { log ->
        log.msg.startsWith("consume/$event ") && values.all { log.msg.contains(it) }
    }

    /** The book rows show the stand-in's books for a word, and a tap on a book reports it with the word. */
    @Test
    fun bookRowsShowTheFoundBooksAndReportTheTappedOne() {
        val token = ShellTestSupport.signIn()
        // data(...)!! unwraps the response's data object. Its "list" array holds the books in the
        // order the query returns them, and the row checks below depend on that order.
        val books = ShellTestSupport.data(ShellTestSupport.get("search/result/query?keyword=sword", token))!!.getAsJsonArray("list")
        val adapter = SearchResultAdapter().apply { searchWord = "sword"; searchType = "1" }
        // Each JSON book is wrapped as the novelV2Resp of a DataSearchResp, the field the book row
        // binds from.
        val (_, list) = rows(adapter, books.map { DataSearchResp().apply { novelV2Resp = Gson().fromJson(it, com.solrino.data.read.Book::class.java) } })

        // The cast fails at once if the adapter chose another row type for a book.
        val first = list.getChildAt(0) as BookListItemView
        val texts = ShellTestSupport.texts(first)
        assertTrue(texts.toString(), texts.contains("The Ninth Sword"))
        assertTrue(ShellTestSupport.texts(list.getChildAt(1)).contains("Ash and Lantern"))

        first.performClick()
        // The expected content_id is read from the first book's id in the response, so it matches
        // whatever id the query returns.
        val id = books[0].asJsonObject.get("id").asString
        assertTrue(reported("search_result_content_click", "search_word=sword", "content_id=$id"))
    }

    /** A user row shows the user with fans; its follow button follows the user on the stand-in. */
    @Test
    fun userRowShowsTheUserAndItsButtonFollows() {
        val token = ShellTestSupport.signIn()
        // A lambda, so each call fetches the follow state again; await keeps calling it until the
        // follow request has taken effect.
        val following = { ShellTestSupport.data(ShellTestSupport.get("personal/homepage/getUserDataInfo?uid=20002", token))!!.get("isFollow").asBoolean }
        // Precondition: if the user were already followed, the later await would pass without the
        // button doing anything.
        assertEquals(false, following())
        // The base info data is parsed straight into DataSearchResp, which fills its userResp
        // field.
        val user = item(ShellTestSupport.data(ShellTestSupport.get("personal/homepage/getUserBaseInfo?uid=20002", token))!!)
        val adapter = UserSearchAdapter("search_result").apply { setSearchParams("sword", "2", null, null) }
        val (host, list) = rows(adapter, listOf(user))

        val row = list.getChildAt(0) as PersonSearchUserView
        val texts = ShellTestSupport.texts(row)
        assertTrue(texts.toString(), texts.contains(user.userResp.nickname))
        // The fans line must begin with the localized search_fans label followed by ": ".
        assertTrue(texts.toString(), texts.any { it.startsWith(host.getString(R.string.search_fans) + ": ") })

        row.findViewById<View>(R.id.tv_search_user_follow).performClick()
        assertTrue(ShellTestSupport.await { following() })
    }

    /** A group row without a leader says so; joining an unjoined group reports the join with the page's word. */
    @Test
    fun groupRowShowsTheGroupAndReportsAJoin() {
        // The group adapter takes DataSearchResult rather than DataSearchResp. The tag has no
        // leader field, so the row is expected to show the no_group_leader text, and isJoin 0
        // keeps the join button active.
        val group = Gson().fromJson("""{"itemType":4,"bizType":4,"tagResp":{"id":31,"name":"Night Owls",
            "groupDesc":"Readers who read at night","hotScore":1200,"memberNum":35,"isJoin":0}}""", DataSearchResult::class.java)
        val (host, list) = rows(SearchGroupAdapter("night"), listOf(group))

        val texts = ShellTestSupport.texts(list.getChildAt(0))
        assertTrue(texts.toString(), texts.contains("Night Owls"))
        assertTrue(texts.toString(), texts.contains(host.getString(R.string.no_group_leader)))

        list.getChildAt(0).findViewById<View>(R.id.tv_group_join).performClick()
        // group=31 is the tagResp id from the JSON above.
        assertTrue(reported("click_search_result_group_join", "search_word=sword", "group=31"))
    }

    /** A live room row shows the room's title; a tap reports the room with the page's word and type. */
    @Test
    fun liveRowShowsTheRoomAndReportsATap() {
        val room = item("""{"itemType":5,"bizType":5,"roomResp":{"roomId":7001,"title":"Midnight reading","status":4,
            "watchNumber":88,"userResp":{"uid":20002,"id":20002,"nickname":"Mo Han"}}}""")
        val adapter = PersonSearchLiveAdapter("search_result").apply { setSearchWord("reading") }
        val (_, list) = rows(adapter, listOf(room))

        val texts = ShellTestSupport.texts(list.getChildAt(0))
        // any with contains, because the title may sit inside a longer text view.
        assertTrue(texts.toString(), texts.any { it.contains("Midnight reading") })
        list.getChildAt(0).performClick()
        assertTrue(reported("search_result_content_click", "search_word=sword", "search_type=2"))
    }

    /** Radio rows show the drama; the mixed list gives an album its album row and a drama set the audio row. */
    @Test
    fun radioRowsShowTheDramaAndTheMixedListPicksTheRowByType() {
        // A raw JSON fragment, without braces, that is spliced into several items so they all
        // share one drama.
        val drama = """"radioDramaResp":{"radioDramaId":501,"title":"Sword of the Night Rain","playCount":2000,"bizType":3}"""
        val radio = SearchRadioItemAdapter("search_result").apply { setKeyword("sword") }
        val (_, list) = rows(radio, listOf(item("""{"itemType":8,"bizType":3,$drama}""")))
        assertTrue(ShellTestSupport.texts(list.getChildAt(0)).joinToString().contains("Sword of the Night Rain"))

        val mixed = SearchRadioMixedAdapter("search_result").apply { setKeyword("sword") }
        // The same drama appears as itemType 106 and as itemType 109. The mixed adapter gives the
        // first the album row and the second the audio row. The audio row shows the setTitle of
        // radioDramaSetResp.
        val (_, mixedList) = rows(mixed, listOf(item("""{"itemType":106,"bizType":3,$drama}"""),
            item("""{"itemType":109,"bizType":3,$drama,"radioDramaSetResp":{"setId":9,"setTitle":"Episode one: the sword","radioDramaId":501}}""")))
        assertTrue(mixedList.getChildAt(0) is PersonSearchAlbumItem)
        assertTrue(mixedList.getChildAt(1) is PersonSearchAudioItem)
        assertTrue(ShellTestSupport.texts(mixedList.getChildAt(1)).contains("Episode one: the sword"))
    }

    /** A place row shows the place; a tap opens the place's web page (this client has no app link) and reports it. */
    @Test
    fun placeRowShowsThePlaceAndOpensItsPage() {
        // The place carries both jumpUrlH5 and jumpUrl; the test expects the jumpUrlH5 page to be
        // opened.
        val place = item("""{"itemType":30,"bizType":30,"poiResp":{"id":66,"name":"Lantern Book Cafe","address":"3 River Road",
            "jumpUrlH5":"https://reader.example/place/66","jumpUrl":"chnovels://place?id=66"}}""")
        val adapter = SearchShopAdapter().apply { setKeyword("lantern"); setSourceId("search_result") }
        val (host, list) = rows(adapter, listOf(place))

        assertTrue(ShellTestSupport.texts(list.getChildAt(0)).joinToString().contains("Lantern Book Cafe"))
        list.getChildAt(0).performClick()
        // The extra's key is not fixed here, so any extra whose string form contains the web
        // address counts.
        val opened = shadowOf(host).nextStartedActivity
        val extras = opened.extras!!
        assertTrue(opened.toString(), extras.keySet().any { extras.get(it).toString().contains("reader.example/place/66") })
        assertTrue(reported("search_result_content_click", "content_id=66"))
    }

    /** A short drama row shows the drama from the item's multimedia part; a tap reports the short drama click. */
    @Test
    fun playletRowShowsTheDramaAndReportsATap() {
        val drama = item("""{"itemType":40,"bizType":40,"multimediaResp":{"id":801,"title":"The sword at dawn",
            "mediaDesc":"A swordsmith's daughter","playCount":12000,"subType":1}}""")
        // The constructor gets the same value as the item's itemType.
        val adapter = SearchPlayLetAdapter(40).apply { keyword = "sword"; searchType = "2" }
        val (_, list) = rows(adapter, listOf(drama))

        val texts = ShellTestSupport.texts(list.getChildAt(0))
        assertTrue(texts.toString(), texts.contains("The sword at dawn"))
        list.getChildAt(0).performClick()
        assertTrue(reported("click_shortvideotab_shortvideo", "search_word=sword"))
    }

    /** The radio drama card lists the author's works, and its "more" tile opens the author's profile. */
    @Test
    fun radioDramaCardOpensTheAuthorsProfileFromMore() {
        ShellTestSupport.routeFromThisApp()
        val author = Gson().fromJson("""{"uid":20002,"id":20002,"nickname":"Mo Han"}""", com.solrino.live.network.entity.data.DataLogin::class.java)
        // The third entry uses MORE_ID as its radioDramaId, which makes it the trailing "more"
        // tile rather than a work.
        val works = listOf(501L, 502L, SearchRadioDramaAdapter.MORE_ID.toLong()).map {
            Gson().fromJson("""{"radioDramaId":$it,"title":"Night Rain $it","bizType":3}""", com.solrino.data.radio.DataRadioDrama::class.java)
        }
        val context = Robolectric.buildActivity(SearchHost::class.java).setup().get()
        val (host, list) = rows(SearchRadioDramaAdapter(context, author, 2), works)
        assertTrue(ShellTestSupport.texts(list.getChildAt(0)).contains("Night Rain 501"))

        list.getChildAt(2).findViewById<View>(R.id.card_more).performClick()
        val opened = shadowOf(context).nextStartedActivity ?: shadowOf(host).nextStartedActivity
        // The profile is started with user_id equal to the author's uid from the JSON.
        assertEquals(20002L, opened.getLongExtra("user_id", 0))
        assertTrue(reported("click_more_recommend", "user=20002"))
    }

    /** The short drama card's episode lane: a tapped episode reports its drama and episode, the trailing tile the "more". */
    @Test
    fun playletEpisodeLaneReportsTheTappedEpisodeAndTheMoreTile() {
        // mapIndexed numbers the episodes setNo 1 and 2. The report's episodeid=1 is the first
        // episode's setNo, and video=901 is its id.
        val episodes = listOf(901L, SearchPlayletAdapter.MORE_CARD_ID).mapIndexed { i, id ->
            Gson().fromJson("""{"id":$id,"setNo":${i + 1},"bizType":40,"subType":1}""", com.solrino.data.video.DataHomeVideoContent::class.java)
        }
        val context = Robolectric.buildActivity(SearchHost::class.java).setup().get()
        // dramaId 801 appears as dramaid=801 in both the episode report and the "more" report.
        val adapter = SearchPlayletAdapter(context).apply { dramaId = 801; searchWord = "sword"; searchType = "2"; moduleType = "209" }
        val (_, list) = rows(adapter, episodes)

        list.getChildAt(0).findViewById<View>(R.id.bg_episode).performClick()
        assertTrue(reported("best_shortvideo_card_oneset_click", "dramaid=801", "episodeid=1", "video=901"))
        list.getChildAt(1).findViewById<View>(R.id.card_more).performClick()
        assertTrue(reported("click_more_recommend", "dramaid=801"))
    }

    /**
     * Width exact, height AT_MOST 6000, so the view takes its own height. It is then laid out at
     * that height, which lets nested RecyclerViews bind their rows.
     */
    private fun shown(host: Activity, view: View): View {
        host.setContentView(view)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
        return view
    }

    /**
     * Returns false instead of throwing when nothing was started. Otherwise it is true if any
     * extra's string form contains url.
     */
    private fun opened(host: Activity, url: String): Boolean {
        val extras = shadowOf(host).nextStartedActivity?.extras ?: return false
        return extras.keySet().any { extras.get(it).toString().contains(url) }
    }

    /** A post's bound place and goods show as cards, the goods are reported seen, and a tapped goods card is reported and opens its page. */
    @Test
    fun postBindingsShowThePlaceAndGoodsAndATappedGoodsOpensItsPage() {
        val post = Gson().fromJson("""{"dynamicModel":{"id":77,"dynamicBindResp":{"bindType":118,
            "bindPoiRespList":[{"id":66,"name":"Lantern Book Cafe","address":"3 River Road","jumpUrlH5":"https://reader.example/place/66"}],
            "bindGoodsRespList":[{"goodsId":71,"goodsName":"Sword bookmark","goodsPrice":1999,"schemaUrl":"https://reader.example/goods/71"},
                {"goodsId":72,"goodsName":"Lantern mug","goodsPrice":2500,"schemaUrl":"https://reader.example/goods/72"}]}}}""", TimelineItemResp::class.java)
        val host = Robolectric.buildActivity(SearchHost::class.java).setup().get()
        val view = DynamicBindView(host)
        view.setData(post)
        shown(host, view)

        val list = view.getChildAt(0) as RecyclerView
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(list.getChildAt(0) is BindPoiView)
        assertTrue(ShellTestSupport.texts(list.getChildAt(0)).containsAll(listOf("Lantern Book Cafe", "3 River Road")))
        // goodsPrice 1999 is shown as 19.99 after the currency unit, so the price is divided by
        // 100.
        assertTrue(ShellTestSupport.texts(list.getChildAt(1)).containsAll(listOf("Sword bookmark", host.getString(R.string.person_currency_unit) + "19.99")))
        assertTrue(reported("goods_show"))

        list.getChildAt(1).performClick()
        // The report is expected with location=1 for the card at list position 1, the first goods,
        // and with dynamic=77 from the post id.
        assertTrue(reported("goods_click", "goodsid=71", "location=1", "dynamic=77"))
        assertTrue(opened(host, "reader.example/goods/71"))
    }

    /** A found post's bound items show by their kind with the word searched; a place opens its page. The post's drama card shows the drama. */
    @Test
    fun foundPostShowsItsBoundItemsByKindAndItsDrama() {
        val poi = Gson().fromJson("""{"id":66,"name":"Lantern Book Cafe","jumpUrlH5":"https://reader.example/place/66"}""", com.solrino.data.poi.DataPOISimpleResp::class.java)
        val goods = Gson().fromJson("""{"goodsId":71,"goodsName":"Sword bookmark","goodsPrice":1999}""", DataGoodsProductResp::class.java)
        val drama = Gson().fromJson("""{"bindType":105,"bindDramaResp":{"radioDramaId":501,"title":"Sword of the Night Rain","bizType":3}}""", DataBindResp::class.java)
        val adapter = SearchPostAdapter().apply { keyword = "sword"; fullWidth = true }
        // Each parent wraps a different DataBindType (place, goods, other), and the row type
        // follows the wrapper. The place is at position 0, the goods row at 1 and the drama's
        // radio row at 2.
        val (host, list) = rows(adapter, listOf(DataBindParentResp(DataBindType.DataBindTypePoi(poi)),
            DataBindParentResp(DataBindType.DataBindTypeGoods(goods)), DataBindParentResp(DataBindType.DataBindTypeOther(drama))))

        assertTrue(list.getChildAt(1) is BindGoodView)
        assertTrue(ShellTestSupport.texts(list.getChildAt(1)).contains("Sword bookmark"))
        assertTrue(list.getChildAt(2) is BindRadioView)
        assertTrue(ShellTestSupport.texts(list.getChildAt(2)).contains("Sword of the Night Rain"))
        list.getChildAt(0).performClick()
        assertTrue(opened(host, "reader.example/place/66"))

        val card = SearchPostDramaView(host)
        card.setData(Gson().fromJson("""{"itemType":42,"imgTxtResp":{"bindDramaResp":{"radioDramaId":501,
            "title":"Sword of the Night Rain","bizType":3,"isFavorite":0,"watchCount":2000}}}""", TimelineItemResp::class.java),
            "sword", "2", "sword", "209")
        shown(host, card)
        assertEquals(View.VISIBLE, card.visibility)
        assertTrue(ShellTestSupport.texts(card).contains("Sword of the Night Rain"))
        // With isFavorite 0 in the bound drama, the collection control is expected to be visible.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.tv_drama_collection).visibility)
    }

    /** The best match's book lane opens the tapped book's page and the author's page from "more"; the short drama card lists its episodes and a "more" tile. */
    @Test
    fun bestBookLaneOpensTheBookAndTheAuthorAndThePlayletCardListsItsEpisodes() {
        ShellTestSupport.routeFromThisApp()
        val token = ShellTestSupport.signIn()
        val found = ShellTestSupport.data(ShellTestSupport.get("search/result/query?keyword=sword", token))!!.getAsJsonArray("list")
        val book = Gson().fromJson(found[0], Book::class.java)
        val host = Robolectric.buildActivity(SearchHost::class.java).setup().get()
        val adapter = SearchBookAdapter(host).apply {
            loginUser = Gson().fromJson("""{"uid":20002,"id":20002,"nickname":"Mo Han"}""", com.solrino.live.network.entity.data.DataLogin::class.java)
        }
        // A second Book with MORE_ID as its id becomes the "more" tile after the real book.
        val (_, list) = rows(adapter, listOf(book, Book(id = SearchBookAdapter.MORE_ID)))

        assertTrue(ShellTestSupport.texts(list.getChildAt(0)).contains(book.title))
        list.getChildAt(0).findViewById<View>(R.id.cl_ta_books).performClick()
        assertEquals(book.novel_id, ShellTestSupport.nextStarted()!!.getLongExtra("novelId", 0))
        // content_id is the loginUser's uid, while sub_content_id is the tapped book's novel_id.
        assertTrue(reported("best_card_content_click", "sub_content_id=${book.novel_id}", "content_id=20002"))
        list.getChildAt(1).findViewById<View>(R.id.card_more).performClick()
        assertEquals(20002L, ShellTestSupport.nextStarted()!!.getLongExtra("user_id", 0))

        val playlet = Gson().fromJson("""{"id":801,"title":"The sword at dawn","bizType":40,"subType":1,
            "videoResps":[{"id":901,"setNo":1,"bizType":40,"subType":1}]}""", DataMultimediaPlayLetBean::class.java)
        val card = SearchBestPlayLetView(host)
        card.setData(DataSearchBestPlayLetBean(playlet, true), "sword")
        shown(host, card)
        assertTrue(ShellTestSupport.texts(card).contains("The sword at dawn"))
        val episodes = card.findViewById<RecyclerView>(R.id.rv_episodes).adapter!!
        // One episode in videoResps plus the "more" tile gives an item count of 2.
        assertEquals(2, episodes.itemCount)
    }

    /** A found virtual friend shows its name, line and tags; a tap on one with a room reports the room with the page's word. */
    @Test
    fun virtualFriendRowShowsTheFriendAndReportsItsRoom() {
        val found = Gson().fromJson("""{"itemType":48,"virtualBoyFriendResp":{"uid":30001,"id":30001,"nickname":"Ash",
            "introduction":"Reads by lantern light","constellationDesc":"Leo","roomResp":{"roomId":7002,"uid":30001}}}""", DataSearchItem::class.java)
        val host = Robolectric.buildActivity(SearchHost::class.java).setup().get()
        val row = SearchVirtualBoyFriendView(host)
        row.setData(1, found)
        shown(host, row)

        val texts = ShellTestSupport.texts(row)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ash", "Reads by lantern light", "Leo")))
        row.performClick()
        // content_id is the roomId from roomResp, not the friend's uid, and module_type repeats
        // the item's itemType.
        assertTrue(reported("search_result_content_click", "search_word=sword", "content_id=7002", "module_type=48"))
    }
}
