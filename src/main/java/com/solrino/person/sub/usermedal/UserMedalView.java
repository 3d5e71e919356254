/*
 * View contract for the medal screen: page-state handling plus delivery of the loaded medal list.
 */
package com.solrino.person.sub.usermedal;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.user.DataUserMedal;

import java.util.List;

public interface UserMedalView extends PageStateView {
	void showMedals(List<DataUserMedal> medalList);
}
