/*
 * Lets a host show a given fragment, passing a refreshDecor flag along with it.
 */
package com.solrino.collect.decor;

import androidx.fragment.app.Fragment;

public interface DecorFragmentCallback {
    void showFragment(Fragment fragment, boolean refreshDecor);
}
