/*
 * Search input screen reached through ARouter, optionally with a default keyword that is copied
 * into the text field. It hosts a recommendation fragment that shows search history and
 * recommendations, asks its presenter to load search data, and shows any recommended keyword as
 * the field's hint. Both the keyboard search action and a tap on a history tag go through
 * startSearch. startSearch falls back to the hint when the field is empty, opens the result screen
 * and adds the keyword to the fragment's history. initContentView sets the order: inject extras,
 * inflate the layout, build the views, then load.
 */
package com.belvazo.novels.search

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.R
import com.belvazo.novels.router.RouteConstants
import com.belvazo.novels.search.network.data.DataSearchRecommendationItem
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils2

@Deprecated("")
@Route(path = RouteConstants.SEARCH_PATH)
class SearchActivity : BaseMVPActivity<SearchPresenter>(), SearchRecommendationView,
    TextView.OnEditorActionListener, SearchRecommendationFragment.KeywordSelectionListener {

    private var titleBar: TitleBar? = null

    private var searchEditText: EditText? = null
    
    private var recommendationFragment: SearchRecommendationFragment? = null
    
    /**
     * Holds the last recommended keyword, which startSearch uses in place of an empty query.
     */
    private var searchHint: String? = null

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun getTrackingPageName(): String {
        return PAGE_NAME
    }

    /**
     * Filled by the ARouter injector from the "defaultKeyword" extra; it stays "" when the screen
     * opens without that extra.
     */
    @Autowired(name = DEFAULT_KEYWORD_KEY)
    @JvmField
    var keyword: String? = ""

    private fun initView() {
        titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar?.centerTextView?.setText(ResourceUtils2.getString(R.string.search_result_activity_title))
        
        searchEditText = findViewById<EditText>(R.id.search_content)
        searchEditText?.setOnEditorActionListener(this)
        // Relies on initContentView calling inject first; otherwise this is still the default "".
        searchEditText?.setText(keyword)

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        
        // After recreation, the fragment manager can restore an old fragment under this tag. It is
        // removed so that only one instance exists and the one kept has the listener, which is not
        // restored with the fragment.
        val existingFragment = fragmentManager.findFragmentByTag(SearchRecommendationFragment.FRAGMENT_TAG)
        existingFragment?.let {
            fragmentTransaction.remove(it)
        }
        
        // Create new fragment
        recommendationFragment = SearchRecommendationFragment.newInstance()
        recommendationFragment?.setListener(this)
        recommendationFragment?.let {
            fragmentTransaction.add(R.id.search_recommendation_list, it, SearchRecommendationFragment.FRAGMENT_TAG)
            // The commit is allowed even after state has been saved, so it does not throw then,
            // but the change can be lost if that saved state is restored.
            fragmentTransaction.commitAllowingStateLoss()
        }
        
        focusSearchInput()
    }

    private fun focusSearchInput() {
        searchEditText?.requestFocus()
        
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any keyboard on the window is hidden first, then a keyboard is requested for the search
        // field, which has just taken focus.
        inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        inputMethodManager.showSoftInput(searchEditText, 0)
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        // Injection must run first, because initView copies keyword into the field.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_search)
        initLayout()
        initView()
        // Results arrive through showRecommendations and showRecommendedKeyword, and both need the
        // fragment and field that initView creates.
        presenter.loadSearchData()
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    override fun showRecommendations(recommendations: MutableList<DataSearchRecommendationItem?>?) {
        // Does nothing if the fragment has not been created.
        recommendationFragment?.showRecommendations(recommendations)
    }
    
    fun initLayout() {
        
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onKeywordSelected(keyword: String?) {
        startSearch(keyword)
    }

    override fun showRecommendedKeyword(str: String?) {
        searchEditText?.setHint(str)
        searchHint = str
    }

    override fun onEditorAction(
        textView: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // Only the search action is consumed; returning false for any other action keeps the
        // default handling.
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                startSearch(searchEditText?.getText().toString())
                return true
            }
        }
        return false
    }

    /**
     * Cases: "" with no hint returns without searching; "" with the hint "novel" searches "novel";
     * "abc" searches "abc"; null skips both checks and is passed on as null.
     */
    fun startSearch(keyword: String?) {
        if (keyword != null && keyword.length == 0
            && searchHint.isNullOrEmpty()
        ) {
            return;
        }

        var searchKeyword = keyword
        if (keyword != null && keyword.length == 0) {
            searchKeyword = searchHint
        }

        SearchResultActivity.navigateToSearchResult(this, searchKeyword)
        // The resolved keyword, including one taken from the hint, is recorded in history.
        recommendationFragment?.updateKeyword(searchKeyword)
    }

    companion object {
        const val PAGE_NAME: String = "search"
        private const val DEFAULT_KEYWORD_KEY = "defaultKeyword"

        /**
         * Logs each ARouter navigation callback and has no effect on where navigation goes.
         */
        class NavigationLogger : NavigationCallback {
            override fun onArrival(postcard: Postcard?) {
                android.util.Log.d("ARouter", "searchactivity onArrival")
            }

            override fun onFound(postcard: Postcard?) {
                android.util.Log.d("ARouter", "searchactivity onFound")
            }

            override fun onInterrupt(postcard: Postcard?) {
                android.util.Log.d("ARouter", "searchactivity onInterrupt")
            }

            override fun onLost(postcard: Postcard?) {
                android.util.Log.d("ARouter", "searchactivity onLost")
            }
        }

        /**
         * The keyword is sent as a string extra under DEFAULT_KEYWORD_KEY, the same key the
         * injector reads; a null keyword leaves the activity's field at its default.
         */
        fun navigateToSearch(context: Context?, defaultKeyword: String? = null) {
            ARouter.getInstance()
                .build(RouteConstants.SEARCH_PATH)
                .withString(DEFAULT_KEYWORD_KEY, defaultKeyword)
                .navigation(context, NavigationLogger() )
        }
    }
}
