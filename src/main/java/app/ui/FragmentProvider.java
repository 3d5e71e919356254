/*
 * Lets a holder hand out a BaseFragment on request without exposing how it is made.
 */
package app.ui;

import com.solrino.base.baseclass.BaseFragment;

public interface FragmentProvider {
    BaseFragment getFragment();
}
