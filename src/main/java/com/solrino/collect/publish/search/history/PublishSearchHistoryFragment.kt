/*
 * Shows past search keywords for the publish search screen as tappable tags and keeps them in
 * shared preferences. loadHistory picks the preference key from the content_type argument, and it
 * must run before persistHistory or a clear so that currentKey is set. Keywords are stored as one
 * string of URL-encoded entries joined by commas, so a comma inside a keyword survives the round
 * trip. addHistoryKeyword moves a keyword to the front, caps the list, redraws the tags and writes
 * the list back. Tapping a tag forwards its text to the hosting PublishSearchActivity.
 */
package com.solrino.collect.publish.search.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.SpUtils
import com.solrino.collect.publish.search.PublishSearchActivity
import com.solrino.ui.taglist.FlowTagLayout
import com.solrino.common.analytics.Analytics
import com.solrino.data.group.DataGroup
import logging.Logger
import resources.R
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

class PublishSearchHistoryFragment : BaseFragment() {

    private var historyText: TextView? = null
    private var deleteIcon: ImageView? = null
    private var tagLayout: FlowTagLayout? = null
    private var historyGroup: Group? = null
    private var tagAdapter: PublishSearchHistoryAdapter? = null
    /**
     * In-memory list, newest first, that backs both the tags on screen and the stored string.
     */
    private val history = ArrayList<String>()
    /**
     * Preference key chosen in loadHistory; it is null until then.
     */
    private var currentKey: String? = null

    companion object {
        const val TAG = "PublishSearchHistoryFragment"
        const val historyKey = "publish_search_history_keywords"
        const val historyKeyPoi = "publish_search_history_keywords_poi"
        /**
         * Cap on the number of kept keywords, enforced in addHistoryKeyword.
         */
        const val maxHistorySize = 10
        const val pageName = "bind_content_search_middle"
        const val showEventName = "bind_content_search_middle_show"

        /**
         * A null contentType leaves the argument absent. loadHistory then gets 0 from getInt and
         * uses the general key.
         */
        fun newInstance(contentType: Int?): PublishSearchHistoryFragment {
            val fragment = PublishSearchHistoryFragment()
            val bundle = Bundle()
            if (contentType != null) {
                bundle.putInt("content_type", contentType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search_publish_history, container, false)
        bindViews(view)
        // Views are bound first because loadHistory ends by filling tagAdapter and toggling
        // historyGroup.
        loadHistory()
        // 添加数据打点
        activity?.let {
            Analytics.getInstance().buildEvent(it, "default", showEventName)
                .setType("7")
                .send()
        }
        return view
    }

    override fun getStatisticsPage(): String {
        return pageName
    }

    private fun bindViews(view: View?) {
        historyText = view?.findViewById(R.id.tv_history_search)
        deleteIcon = view?.findViewById(R.id.iv_history_search_delete)
        tagLayout = view?.findViewById(R.id.fl_history_search_tag)
        historyGroup = view?.findViewById(R.id.group_history_view)

        val adapter = PublishSearchHistoryAdapter()
        tagAdapter = adapter
        tagLayout?.setTagAdapter(adapter)

        // 空的点击事件，拦截历史搜索区域的点击
        view?.findViewById<View>(R.id.cl_history)?.setOnClickListener { historyAreaView: View ->
            onHistoryAreaClick(historyAreaView)
        }
        deleteIcon?.setOnClickListener { deleteView: View -> onDeleteClick(this, deleteView) }
    }

    private fun onHistoryAreaClick(historyAreaView: View) {
    }

    /**
     * Only shows a confirmation dialog; nothing is cleared unless its confirm button is pressed.
     */
    private fun onDeleteClick(fragment: PublishSearchHistoryFragment, deleteView: View) {
        val deleteDialog = CommonUseDialog(fragment.context)
        deleteDialog
            .hideTitleView()
            .setMessge(R.string.search_dialog_message)
            .setConfirmClickListener { dialogView: View ->
                onClearConfirmed(fragment, dialogView)
            }
            .show()
    }

    private fun onClearConfirmed(fragment: PublishSearchHistoryFragment, dialogView: View?) {
        // Deletes the stored value under the current key, then empties memory and hides the
        // section so the stored data and the screen agree.
        SpUtils.remove(fragment.context, currentKey)
        fragment.history.clear()
        fragment.tagAdapter?.setData(null)
        fragment.historyGroup?.visibility = View.GONE
    }

    private fun loadHistory() {
        val contentType = arguments?.getInt("content_type")
        // 内容类型为 3 时使用 POI 的搜索历史
        currentKey =
            if (contentType != null && contentType == 3)
                historyKeyPoi else historyKey
        val historyText = SpUtils.get(context, currentKey, "") as String
        // With nothing stored, the method returns before showHistoryTags, so the group keeps its
        // layout visibility.
        if (historyText.isEmpty()) {
            Logger.log(TAG, "history keywords is empty")
            return
        }

        // A decoding failure stops the loop, but entries decoded before it are still shown.
        try {
            // Trailing empty pieces are dropped, so "a,b," gives [a, b]; empty pieces in the
            // middle are kept.
            val split: List<String> = historyText.split(",").dropLastWhile(String::isEmpty)
            val items: Array<String> = split.toTypedArray()
            for (item in items) {
                history.add(URLDecoder.decode(item, "UTF-8"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("PublishSearchHistoryFragment", e.message)
        }
        showHistoryTags(history)
    }

    private fun showHistoryTags(history: List<String>) {
        if (history.isNotEmpty()) {
            historyGroup?.visibility = View.VISIBLE
            val data = ArrayList<DataGroup>()
            for (i in history.indices) {
                val dataGroup = DataGroup()
                dataGroup.name = history[i]
                data.add(dataGroup)
            }
            tagAdapter?.setData(data)
            // The listener captures this data list, so it is set again on every redraw to match
            // the latest tags.
            tagAdapter?.setClickListener { view: View, ii: Int ->
                onTagItemClick(data, this, view, ii)
            }
        } else {
            historyGroup?.visibility = View.GONE
        }
    }

    private fun onTagItemClick(
        data: ArrayList<DataGroup>,
        fragment: PublishSearchHistoryFragment,
        view: View,
        position: Int
    ) {
        val item = data[position]
        // Only a PublishSearchActivity host receives the keyword; with any other host the tap does
        // nothing.
        if (fragment.activity is PublishSearchActivity) {
            val activity = fragment.activity as PublishSearchActivity
            activity.searchKeyword(item.name)
        }
    }

    fun addHistoryKeyword(keyword: String?) {
        if (keyword == null) return
        // Removing an existing copy first means a repeated search moves the keyword to the front
        // instead of duplicating it.
        if (history.contains(keyword)) {
            history.remove(keyword)
        }

        // Trims from the end, where the oldest entries are, until there is room. With 10 entries,
        // the last one is dropped and the new keyword brings the count back to 10.
        while (history.size >= maxHistorySize) {
            history.removeAt(history.size - 1)
        }

        history.add(0, keyword)
        showHistoryTags(history)
        persistHistory()
    }

    private fun persistHistory() {
        // Writes entries in list order with commas only between them; for example, [b, a] becomes
        // "b,a". An entry that fails to encode is skipped.
        val sb = StringBuilder()
        for (i in history.indices) {
            try {
                sb.append(URLEncoder.encode(history[i], "UTF-8"))
                if (i < history.size - 1) sb.append(",")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                Logger.log(TAG, e.message)
            }
        }
        // Nothing is written while the fragment has no context.
        context?.let {
            SpUtils.put(it, currentKey, sb.toString())
        }
    }
}
