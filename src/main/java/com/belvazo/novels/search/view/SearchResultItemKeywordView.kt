/*
 * Renders one keyword-type search result as a padded white row and opens the novel's detail page
 * when it is tapped. The three-argument constructor is the only one that calls initView. initView
 * inflates the layout into this view, caches the child views and installs the click listener.
 * setData then fills the children from a DataSearchResultKeyword and highlights the current
 * keyword in the title. The listener reads the novel id that the latest setData stored, so a
 * rebound view opens the new result.
 */
package com.belvazo.novels.search.view

import listener.ViewClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvazo.novels.R
import com.belvazo.novels.search.network.data.DataSearchResultKeyword
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.utils.ReadNavigator
import com.solrino.ui.view.HighlightUtils
import logger.Logger

open class SearchResultItemKeywordView : ConstraintLayout {
    private val logTag = "SearchResultItemKeywordView"
    private val heightDp = 82
    private val widthDp = 110
    private val horizontalPadding = 12 //dp
    private val topPadding = 14 //dp

    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var stateView: TextView? = null

    private var clickHelper: ViewClickListener? = null
    /**
     * Read at click time by KeywordClickListener. It is null until setData runs, and null again
     * after setData gets null data.
     */
    private var novelId: Long? = null
    private var readChapterId: Long? = null
    private var keywordTitle: String? = null
    var vSeperator: View? = null
    var keyword: String? = null

    constructor(context: Context) : this(context, null)

    /**
     * The other two constructors delegate here, so initView runs exactly once per instance. It
     * runs after the property initializers above, so the padding constants are already set.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Runs from the constructor, so a subclass override runs before that subclass's own property
     * initializers. Inflating with this as root attaches the layout's children directly to this
     * view, which is why the findViewById calls below can find them.
     */
    open fun initView(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.item_search_result_keyword,
            this
        )
        this.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setPadding(
            DensityUtils.dp2px(horizontalPadding),
            DensityUtils.dp2px(topPadding),
            DensityUtils.dp2px(horizontalPadding),
            0
        )

        setBackgroundResource(R.color.white)
        titleView = findViewById<TextView>(R.id.title)
        descriptionView = findViewById<TextView>(R.id.description)
        stateView = findViewById<TextView>(R.id.state)
        vSeperator = findViewById<View>(R.id.v_seperator)

        setOnClickListener(KeywordClickListener(context, this))
    }

    private class KeywordClickListener(
        private val context: Context,
        private val owner: SearchResultItemKeywordView
    ) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            // Passes the id as it is at click time, which is null if no data was ever bound.
            ReadNavigator.openDetailById(context, owner.novelId)
            Logger.log(owner.logTag, "click keyword view of search result item type")
        }
    }

    /**
     * keyword must be assigned before this call, because the title highlight is built only here
     * and does not follow later changes to keyword. Null data clears the stored ids and passes
     * null to every text view.
     */
    open fun setData(data: DataSearchResultKeyword?, showTopPadding: Boolean) {
        novelId = data?.novel_id
        readChapterId = data?.read_chapter_id
        keywordTitle = data?.title

        titleView?.text = HighlightUtils.highlight(
            ResourceUtils2.getColor(R.color.app_main_color),
            data?.title, keyword,
            Int.MAX_VALUE
        )
        descriptionView?.text = data?.introduce

        // The template's placeholders receive, in order, the category title, the serialization
        // flag and the word count.
        val stateTemplate = ResourceUtils.getString(R.string.search_item_state)
        val state = String.format(
            stateTemplate,
            data?.category_title,
            data?.is_serialized,
            data?.word_nums
        )
        stateView?.text = state
    }
}
