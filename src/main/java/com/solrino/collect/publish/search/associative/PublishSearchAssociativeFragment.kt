/*
 * Inflates the associative search layout and attaches a click listener to its associative area.
 * The listener runs an empty handler, so the listener itself is the only effect. Registering it
 * marks that view clickable, so taps on it are not passed on to views behind it.
 */
package com.solrino.collect.publish.search.associative

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrino.base.baseclass.BaseFragment
import app.config.AppResources

class PublishSearchAssociativeFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =
            inflater.inflate(
                AppResources.LayoutRes.fragment_search_publish_associative,
                container,
                false
            )
        root.findViewById<View>(AppResources.IdRes.cl_associative).setOnClickListener {
            onAssociativeClick(it)
        }
        return root
    }

    // Clicks on the associative area are consumed without any action
    private fun onAssociativeClick(v: View) {
    }

    companion object {
        /**
         * Fixed tag string for this fragment, kept in the companion object so it can be read
         * without an instance.
         */
        const val TAG = "PublishSearchAssociativeFragment"
    }
}
