/*
 * Shows a DialogFragment listing a novel's authors. The novel id travels in the fragment
 * arguments. onCreateView inflates the list, attaches AuthorAdapter and starts one request; on
 * success, that request sets the title from the author count and fills the adapter. Failures leave
 * the list empty.
 */
package com.solrino.read.accesory.author

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.model.BookResponse
import app.api2.ApiClient
import com.solrino.base.network.BaseResponseObserver
import com.solrino.read.detail.AuthorAdapter
import reader.R

/**
 * The full author list of one novel, shown over the page that opens it. The authors come from the
 * novel's info (author_list).
 */
class AuthorFragment : DialogFragment() {

    companion object {
        const val TAG = "AuthorFragment"
        private const val KEY_NOVEL_ID = "novel_id"

        /** Opens nothing when the context is not a FragmentActivity. */
        fun start(context: Context?, novelId: Long?) {
            val activity = context as? FragmentActivity ?: return
            val fragment = AuthorFragment()
            // A null id is stored as 0 and is sent as 0 in the request.
            fragment.arguments = Bundle().apply { putLong(KEY_NOVEL_ID, novelId ?: 0) }
            fragment.show(activity.supportFragmentManager, TAG)
        }

        /**
         * Same as start, for callers that hold an Activity.
         */
        fun show(activity: Activity?, novelId: Long?) {
            start(activity, novelId)
        }
    }

    private val adapter = AuthorAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.reader_fragment_author, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_author)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        loadAuthors(view.findViewById(R.id.tv_author_title))
        return view
    }

    private fun loadAuthors(titleView: TextView?) {
        // Missing arguments, or arguments without the key, give 0.
        val novelId = arguments?.getLong(KEY_NOVEL_ID) ?: 0
        ApiClient.fetchUserInfo(TAG, novelId, object : BaseResponseObserver<BookResponse>() {
            override fun onSuccess(response: BookResponse?) {
                val book = response?.data ?: return
                // The response can arrive after the fragment is detached, when getString would
                // throw; isAdded guards against that.
                if (!isAdded) return
                // author_nums fills the string's format argument; a count of 3 puts 3 into its
                // placeholder.
                titleView?.text = getString(R.string.reader_detail_author_more, book.author_nums)
                adapter.setDataList(book.author_list)
            }

            // Errors are ignored, and the title keeps its layout text.
            override fun onErrorResult(throwable: Throwable) {
            }
        })
    }
}
